/*
 * Wraps the activity_trampoline_connect layout in an object with typed fields for a cancel button,
 * an image and two text views. Inflate creates the tree and passes its root to bind, which finds
 * the four views in a fixed order. Bind throws naming the first ID not found, and otherwise casts
 * the root to RelativeLayout before building the binding.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class ActivityTrampolineConnectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final TextView tvConnectHint;

  @NonNull
  public final TextView tvConnecting;

  /**
   * Assigns the views as given; only bind ensures they were found under rootView.
   */
  public ActivityTrampolineConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView ivConnect, @NonNull TextView tvConnectHint,
      @NonNull TextView tvConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivConnect = ivConnect;
    this.tvConnectHint = tvConnectHint;
    this.tvConnecting = tvConnecting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrampolineConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrampolineConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means attachment happens only through the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_trampoline_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrampolineConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this block with id set to that view's ID; for example, a
    // missing tv_connect_hint means the tv_connecting lookup never runs.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.tv_connect_hint;
      TextView tvConnectHint = rootView.findViewById(id);
      if (tvConnectHint == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView tvConnecting = rootView.findViewById(id);
      if (tvConnecting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityTrampolineConnectBinding((RelativeLayout) rootView, btnCancel, ivConnect,
          tvConnectHint, tvConnecting);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
