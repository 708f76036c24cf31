/*
 * Binds the views of a popup panel that has a divider and two clickable rows, giving callers typed
 * references to them. inflate builds the view tree from its layout resource and hands the root to
 * bind. bind checks divider, then the device-setting row, then the user row, and stops at the
 * first one not found. That failure becomes a NullPointerException carrying the resource name of
 * the missing ID. The root must be a LinearLayout, because bind casts it to build the holder.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutTopRightPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutDeviceSetting;

  @NonNull
  public final LinearLayout layoutViewUser;

  public LayoutTopRightPopupBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutDeviceSetting, @NonNull LinearLayout layoutViewUser) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutDeviceSetting = layoutDeviceSetting;
    this.layoutViewUser = layoutViewUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopRightPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopRightPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_right_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopRightPopupBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so the error built after the block reports
    // the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_device_setting;
      LinearLayout layoutDeviceSetting = rootView.findViewById(id);
      if (layoutDeviceSetting == null) {
        break missingId;
      }

      id = R.id.layout_view_user;
      LinearLayout layoutViewUser = rootView.findViewById(id);
      if (layoutViewUser == null) {
        break missingId;
      }

      return new LayoutTopRightPopupBinding((LinearLayout) rootView, divider, layoutDeviceSetting,
          layoutViewUser);
    }
    // Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
