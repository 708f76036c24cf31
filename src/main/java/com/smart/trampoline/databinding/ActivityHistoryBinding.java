package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding object that holds the inflated layout view and provides direct access to its views.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /** The root view of the inflated layout that this binding object represents. */
  public final LinearLayout rootView;

  /**
   * View reference for the {@code layout_container} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_container)}
   */
  public final LinearLayout layoutContainer;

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

  /**
   * View reference for the {@code tabLayout} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.tabLayout)}
   */
  public final TabLayout tabLayout;

  /**
   * Fields are assigned without checks; bind is the path that guarantees each one is non-null.
   */
  public ActivityHistoryBinding(LinearLayout rootView, LinearLayout layoutContainer,
      LayoutTopTitleBinding layoutTopTitle, RecyclerView recyclerView,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.layoutTopTitle = layoutTopTitle;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null for the addView call.
   */
  public static ActivityHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; parent, when given, only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four views are looked up in order and the first absent one ends the search. The root must
   * be a LinearLayout.
   */
  public static ActivityHistoryBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_container;
      LinearLayout layoutContainer = (LinearLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The title view is an included layout, so it is bound through its own binding class before
      // lookups continue.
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

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, layoutContainer,
          binding_layoutTopTitle, recyclerView, tabLayout);
    }
    // id still holds the ID that was not found, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
