package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

/**
 * A view binding object that holds the inflated layout view and provides direct access to its views.
 */
public final class ActivityLauncherBinding implements ViewBinding {
  /** The root view of the inflated layout that this binding object represents. */
  public final LinearLayout rootView;

  public ActivityLauncherBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLauncherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This layout has no child views to find, so the only check is on the root itself.
   */
  public static ActivityLauncherBinding bind(View rootView) {
    // Without this check a null root would reach the constructor unnoticed, since no lookup calls
    // a method on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws.
    return new ActivityLauncherBinding((LinearLayout) rootView);
  }
}
