/*
 * Binds a dialog layout with a title, a content text, an editable name field and left and right
 * buttons. inflate builds the view tree and bind looks up all five children by id, returning a
 * binding only if none is missing. A missing child ends in a NullPointerException that names its
 * id.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Left and right are just the field names here; what each button does is set by the code that
   * uses this binding.
   */
  public final Button btnLeft;

  public final Button btnRight;

  /**
   * Required like the rest: a layout without et_name cannot be bound even if the caller never
   * shows the field.
   */
  public final EditText etName;

  public final TextView tvContent;

  public final TextView tvTitle;

  public LayoutDialogBinding(LinearLayout rootView, Button btnLeft, Button btnRight, EditText etName,
      TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etName = etName;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A one-argument form that leaves the root without a parent, so its own layout params from a
   * container are not applied.
   */
  public static LayoutDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogBinding bind(View rootView) {
    int id;
    // Checks run btnLeft, btnRight, etName, tvContent, tvTitle; the first null stops the block, so
    // later views are not looked up.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogBinding((LinearLayout) rootView, btnLeft, btnRight, etName,
          tvContent, tvTitle);
    }
    // The id name comes from the view's resources, so it reflects the resource package of the tree
    // being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
