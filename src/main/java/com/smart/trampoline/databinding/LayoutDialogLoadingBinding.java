/*
 * Binds a loading dialog layout to its progress bar and tip label. inflate creates the layout and
 * bind requires both children by id, returning the binding or throwing a NullPointerException
 * naming the first one missing.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutDialogLoadingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progressBar2;

  /**
   * The label text is set by callers through this field; the binding itself assigns nothing.
   */
  public final TextView tipLabel;

  public LayoutDialogLoadingBinding(LinearLayout rootView, ProgressBar progressBar2,
      TextView tipLabel) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.tipLabel = tipLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only after inflation and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogLoadingBinding bind(View rootView) {
    int id;
    // progressBar2 is checked first, so when both views are missing the message names
    // progressBar2.
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tipLabel;
      TextView tipLabel = rootView.findViewById(id);
      if (tipLabel == null) {
        break missingId;
      }

      return new LayoutDialogLoadingBinding((LinearLayout) rootView, progressBar2, tipLabel);
    }
    // Converts the failing numeric id to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
