/*
 * Binds the activity_change_language layout to two references: a title section held as its own
 * binding and a RecyclerView. inflate inflates the layout and hands the root to bind. bind finds
 * both views by id and throws a NullPointerException naming the first id it could not find.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

/**
 * Both references are fixed at construction, and getRoot returns the same LinearLayout that was
 * passed in.
 */
public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopTitleBinding layoutTopTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTopTitle = layoutTopTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, addView does the
    // attaching instead, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked before the RecyclerView, so if both are missing the title id is the one
    // reported.
    missingId: {
      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityChangeLanguageBinding((LinearLayout) rootView, binding_layoutTopTitle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
