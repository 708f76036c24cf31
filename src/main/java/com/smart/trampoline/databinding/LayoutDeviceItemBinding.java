/*
 * Binds a device item row holding an image, a connection-state text and a device-name text, with
 * the root itself serving as the item container. inflate creates the tree and bind resolves the
 * three children in order, returning the filled binding or throwing on the first missing id.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutDeviceItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivDeviceImg;

  /**
   * Set from the root by a cast in bind, so it is always identical to rootView.
   */
  public final LinearLayout layoutItem;

  public final TextView tvConnectState;

  public final TextView tvDeviceName;

  public LayoutDeviceItemBinding(LinearLayout rootView, ImageView ivDeviceImg,
      LinearLayout layoutItem, TextView tvConnectState, TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImg = ivDeviceImg;
    this.layoutItem = layoutItem;
    this.tvConnectState = tvConnectState;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDeviceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeviceItemBinding bind(View rootView) {
    int id;
    // Order of checks is image, connect state, name; the cast between the first two lookups cannot
    // break out, only a null lookup can.
    missingId: {
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = rootView.findViewById(id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_connect_state;
      TextView tvConnectState = rootView.findViewById(id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutDeviceItemBinding((LinearLayout) rootView, ivDeviceImg, layoutItem,
          tvConnectState, tvDeviceName);
    }
    // Builds the readable resource name of whichever id failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
