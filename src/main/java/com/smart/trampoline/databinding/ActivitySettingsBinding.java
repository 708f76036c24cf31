/*
 * Gives typed access to the activity_settings layout: a logout text view, a language image, a
 * language row layout, a chosen-language text view and a nested top-title binding. Inflate
 * delegates to bind, which looks up each view by ID, stops at the first one missing and throws
 * with its resource name. Otherwise bind casts the root to RelativeLayout and builds the binding.
 * The included title section uses the same LayoutTopTitleBinding type as the select-other-language
 * screen.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final RelativeLayout layoutSelectLanguage;

  /**
   * Nested binding for the included title, built in bind from the view found under
   * layout_top_title.
   */
  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final TextView tvChooseLanguage;

  public ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogout,
      @NonNull ImageView ivLanguage, @NonNull RelativeLayout layoutSelectLanguage,
      @NonNull LayoutTopTitleBinding layoutTopTitle, @NonNull TextView tvChooseLanguage) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivLanguage = ivLanguage;
    this.layoutSelectLanguage = layoutSelectLanguage;
    this.layoutTopTitle = layoutTopTitle;
    this.tvChooseLanguage = tvChooseLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment to the explicit addView below, so it happens only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookup order decides which ID is reported when several are missing; layout_top_title is
    // fourth, so its nested bind runs only after the first three views were found.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.layout_select_language;
      RelativeLayout layoutSelectLanguage = rootView.findViewById(id);
      if (layoutSelectLanguage == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate as they are, not through the missing-ID path
      // below.
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.tv_choose_language;
      TextView tvChooseLanguage = rootView.findViewById(id);
      if (tvChooseLanguage == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((RelativeLayout) rootView, btnLogout, ivLanguage,
          layoutSelectLanguage, binding_layoutTopTitle, tvChooseLanguage);
    }
    // Builds the message from the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
