/*
 * Binds a device-selection dialog to a cancel control and a RecyclerView for the device list.
 * inflate builds the layout and bind finds both children by id, returning a binding or throwing a
 * NullPointerException for whichever is missing first.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutDialogSelectDeviceBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as a TextView, so the layout's btn_cancel must be a TextView or a subclass of it.
   */
  public final TextView btnCancel;

  /**
   * Only the view is bound; adapter and layout manager are left for the caller to set.
   */
  public final RecyclerView recyclerView;

  public LayoutDialogSelectDeviceBinding(LinearLayout rootView, TextView btnCancel,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogSelectDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDialogSelectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent is fine unless attachToParent is true, since addView below is called on it.
    View root = inflater.inflate(R.layout.layout_dialog_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogSelectDeviceBinding bind(View rootView) {
    int id;
    // Cancel is checked before the list, so its id is reported when both are absent.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutDialogSelectDeviceBinding((LinearLayout) rootView, btnCancel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
