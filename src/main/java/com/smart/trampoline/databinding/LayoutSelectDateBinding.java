/*
 * Binds a date-selection panel whose root is a RelativeLayout, with cancel and confirm text
 * controls, a DatePicker and a divider. The divider is an included layout: bind finds its root
 * view by id and wraps it in a GrayLineBinding. inflate builds the tree and delegates to bind,
 * which returns the binding only when all four ids are found.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.timepicker.DatePicker;

public final class LayoutSelectDateBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final DatePicker datePicker;

  /**
   * A nested binding rather than a view, so the divider's own children are reached through it.
   */
  public final GrayLineBinding divider;

  public LayoutSelectDateBinding(RelativeLayout rootView, TextView btnCancel, TextView btnConfirm,
      DatePicker datePicker, GrayLineBinding divider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.datePicker = datePicker;
    this.divider = divider;
  }

  /**
   * Returns a RelativeLayout, unlike the LinearLayout roots of the other item and dialog bindings.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutSelectDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSelectDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; adding to it happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSelectDateBinding bind(View rootView) {
    int id;
    missingId: {
      // Checks run cancel, confirm, picker, divider; a null at any step jumps to the throw with
      // that step's id.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View because the included layout's root is passed on to
      // GrayLineBinding.bind below.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after the divider view was found, so its id check cannot report the divider as
      // missing here.
      GrayLineBinding binddivider = GrayLineBinding.bind(divider);

      return new LayoutSelectDateBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          datePicker, binddivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
