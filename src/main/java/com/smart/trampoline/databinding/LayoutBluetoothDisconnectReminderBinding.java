/*
 * Binds the layout_bluetooth_disconnect_reminder layout, whose LinearLayout root holds one
 * required Button, btn_iknown. Inflate passes the new root to bind, which looks the button up and
 * either builds the binding or throws naming the missing ID.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutBluetoothDisconnectReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnIknown;

  public LayoutBluetoothDisconnectReminderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIknown) {
    this.rootView = rootView;
    this.btnIknown = btnIknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDisconnectReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDisconnectReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the addView below does that only on request, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bluetooth_disconnect_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDisconnectReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With a single lookup, the labelled block still sends a failure to the shared throw below, so
    // the message has the same form as in the multi-view bindings.
    missingId: {
      id = R.id.btn_iknown;
      Button btnIknown = rootView.findViewById(id);
      if (btnIknown == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutBluetoothDisconnectReminderBinding((LinearLayout) rootView, btnIknown);
    }
    // getResourceName gives the package-qualified name of btn_iknown for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
