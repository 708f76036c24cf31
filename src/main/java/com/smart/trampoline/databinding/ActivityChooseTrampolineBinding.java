/*
 * Binds the activity_choose_trampoline layout to two references: a RelativeLayout held as
 * btnConnect and the title section held as a LayoutTopTitleBinding. bind looks up each one by id.
 * It either returns a fully filled binding or throws a NullPointerException naming the first id it
 * could not find. inflate is a shortcut that inflates the layout first.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class ActivityChooseTrampolineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or the lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnConnect;

  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  public ActivityChooseTrampolineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnConnect, @NonNull LayoutTopTitleBinding layoutTopTitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.layoutTopTitle = layoutTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTrampolineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTrampolineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; addView below does the adding.
    View root = inflater.inflate(R.layout.activity_choose_trampoline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTrampolineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_connect;
      RelativeLayout btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      // The cast requires the inflated or given root to be a LinearLayout.
      return new ActivityChooseTrampolineBinding((LinearLayout) rootView, btnConnect,
          binding_layoutTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
