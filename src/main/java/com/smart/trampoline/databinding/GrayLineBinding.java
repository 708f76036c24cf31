/*
 * Binds the gray_line layout, which exposes no child views, so the only field is its LinearLayout
 * root. Inflate hands the root to bind, which rejects null and casts the root to LinearLayout.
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

public final class GrayLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GrayLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gray_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayLineBinding bind(@NonNull View rootView) {
    // A cast lets null through, so this check makes a null root fail here, naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrayLineBinding((LinearLayout) rootView);
  }
}
