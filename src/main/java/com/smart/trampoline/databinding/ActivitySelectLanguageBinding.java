/*
 * Holds typed references to the views of the activity_select_language layout so callers can use
 * them without repeated lookups. Either inflate overload creates the view tree and hands its root
 * to bind, which finds the ten required child views in a fixed order. It fails on the first view
 * it cannot find and otherwise builds the instance; bind can also be called directly on a tree
 * that was already inflated. The root must be a RelativeLayout because bind casts it, and every
 * field is set once in the constructor and never reassigned.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class ActivitySelectLanguageBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; every other field is a descendant of it found by
   * bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivChooseLanguageCh;

  @NonNull
  public final ImageView ivChooseLanguageEn;

  @NonNull
  public final ImageView ivLanguageCh;

  @NonNull
  public final ImageView ivLanguageEn;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final RelativeLayout layoutLanguageCh;

  @NonNull
  public final RelativeLayout layoutLanguageEn;

  @NonNull
  public final TextView tv1;

  /**
   * Only stores the given views and does not check that they belong to rootView; that relationship
   * holds only when the instance comes from bind.
   */
  public ActivitySelectLanguageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView btnMore, @NonNull ImageView ivChooseLanguageCh,
      @NonNull ImageView ivChooseLanguageEn, @NonNull ImageView ivLanguageCh,
      @NonNull ImageView ivLanguageEn, @NonNull LinearLayout layoutCenter,
      @NonNull RelativeLayout layoutLanguageCh, @NonNull RelativeLayout layoutLanguageEn,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMore = btnMore;
    this.ivChooseLanguageCh = ivChooseLanguageCh;
    this.ivChooseLanguageEn = ivChooseLanguageEn;
    this.ivLanguageCh = ivLanguageCh;
    this.ivLanguageEn = ivLanguageEn;
    this.layoutCenter = layoutCenter;
    this.layoutLanguageCh = layoutLanguageCh;
    this.layoutLanguageEn = layoutLanguageEn;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching
    // happens below through addView; the parent is still passed so the root's layout attributes
    // are resolved against it.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so only the earliest missing
    // view is reported; for example, if both btn_more and tv_1 were absent, the message would name
    // btn_more.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_choose_language_ch;
      ImageView ivChooseLanguageCh = rootView.findViewById(id);
      if (ivChooseLanguageCh == null) {
        break missingId;
      }

      id = R.id.iv_choose_language_en;
      ImageView ivChooseLanguageEn = rootView.findViewById(id);
      if (ivChooseLanguageEn == null) {
        break missingId;
      }

      id = R.id.iv_language_ch;
      ImageView ivLanguageCh = rootView.findViewById(id);
      if (ivLanguageCh == null) {
        break missingId;
      }

      id = R.id.iv_language_en;
      ImageView ivLanguageEn = rootView.findViewById(id);
      if (ivLanguageEn == null) {
        break missingId;
      }

      id = R.id.layout_center;
      LinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_language_ch;
      RelativeLayout layoutLanguageCh = rootView.findViewById(id);
      if (layoutLanguageCh == null) {
        break missingId;
      }

      id = R.id.layout_language_en;
      RelativeLayout layoutLanguageEn = rootView.findViewById(id);
      if (layoutLanguageEn == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout this cast throws ClassCastException, even when all ten
      // views were found.
      return new ActivitySelectLanguageBinding((RelativeLayout) rootView, btnConfirm, btnMore,
          ivChooseLanguageCh, ivChooseLanguageEn, ivLanguageCh, ivLanguageEn, layoutCenter,
          layoutLanguageCh, layoutLanguageEn, tv1);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // that integer into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
