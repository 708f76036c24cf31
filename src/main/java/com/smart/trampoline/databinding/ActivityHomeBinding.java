package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

/**
 * A view binding object that holds the inflated layout view and provides direct access to its views.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /** The root view of the inflated layout that this binding object represents. */
  public final LinearLayout rootView;

  /**
   * View reference for the {@code layout_top_title} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_top_title)}
   */
  public final LayoutTopTitleBinding layoutTopTitle;

  /**
   * View reference for the {@code recyclerView} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.recyclerView)}
   */
  public final RecyclerView recyclerView;

  public ActivityHomeBinding(LinearLayout rootView, LayoutTopTitleBinding layoutTopTitle,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTopTitle = layoutTopTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both views are required. The title include is checked first, so if both are missing it is the
   * one reported.
   */
  public static ActivityHomeBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Found as a plain View because it is wrapped by its own binding class rather than stored as
      // a widget.
      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, binding_layoutTopTitle, recyclerView);
    }
    // Reached only when a lookup broke out of the block, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
