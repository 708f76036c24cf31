/*
 * Binds the activity_select_other_language layout, whose root must be a LinearLayout, to typed
 * fields for a confirm button, a RecyclerView and a nested top-title section. Inflation hands the
 * root to bind, which finds each view in order and fails on the first one missing. The included
 * title section is wrapped by passing its root view to LayoutTopTitleBinding.bind.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class ActivitySelectOtherLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Holds a binding object rather than a view, so callers reach the title section's children
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySelectOtherLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull LayoutTopTitleBinding layoutTopTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutTopTitle = layoutTopTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOtherLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOtherLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, while the parent is still given so layout
    // attributes resolve against it; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_select_other_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOtherLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      // Runs only after the included root was found, so the nested binding never receives null;
      // any exception it throws propagates out of this bind unchanged.
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySelectOtherLanguageBinding((LinearLayout) rootView, btnConfirm,
          binding_layoutTopTitle, recyclerView);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
