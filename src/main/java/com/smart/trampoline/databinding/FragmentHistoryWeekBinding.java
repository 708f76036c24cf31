/*
 * Binds the fragment_history_week layout, which has no child views that need lookup, so the
 * binding holds only its LinearLayout root. Inflate passes the root straight to bind, which checks
 * it for null and casts it.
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

public final class FragmentHistoryWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentHistoryWeekBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryWeekBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what makes a null root fail at once
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHistoryWeekBinding((LinearLayout) rootView);
  }
}
