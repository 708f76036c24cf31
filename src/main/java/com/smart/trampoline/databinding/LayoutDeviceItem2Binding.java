/*
 * Wraps a device list item whose root doubles as the clickable item, exposing address and name
 * text views. inflate builds the layout and bind checks both text views by id, returning the
 * binding or throwing a NullPointerException that names the missing one.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutDeviceItem2Binding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The same object as rootView; no separate child is looked up for it.
   */
  public final LinearLayout layoutItem;

  public final TextView tvDeviceAddress;

  public final TextView tvDeviceName;

  public LayoutDeviceItem2Binding(LinearLayout rootView, LinearLayout layoutItem,
      TextView tvDeviceAddress, TextView tvDeviceName) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDeviceItem2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceItem2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaches to parent only when asked, so a null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.layout_device_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeviceItem2Binding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-id message; id is first assigned just below,
      // before any break can reach the throw.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = rootView.findViewById(id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutDeviceItem2Binding((LinearLayout) rootView, layoutItem, tvDeviceAddress,
          tvDeviceName);
    }
    // Reached only by a break, with id holding the address or name id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
