/*
 * Binds the activity_data_sync layout to its title section and a RecyclerView. inflate builds the
 * view tree and bind finds each view by id. If a view is missing, bind ends with a
 * NullPointerException holding the resource name of its id.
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
 * The constructor stores whatever it is given without checks, so a binding is only as complete as
 * the bind call that created it.
 */
public final class ActivityDataSyncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityDataSyncBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDataSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataSyncBinding bind(@NonNull View rootView) {
    int id;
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

      return new ActivityDataSyncBinding((LinearLayout) rootView, binding_layoutTopTitle,
          recyclerView);
    }
    // This point is reached only through a break, when id holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
