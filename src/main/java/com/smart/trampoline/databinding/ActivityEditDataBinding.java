package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

/**
 * A view binding object that holds the inflated layout view and provides direct access to its views.
 */
public final class ActivityEditDataBinding implements ViewBinding {
  /** The root view of the inflated layout that this binding object represents. */
  public final LinearLayout rootView;

  /**
   * View reference for the {@code btn_delete} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_delete)}
   */
  public final TextView btnDelete;

  /**
   * View reference for the {@code btn_edit} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_edit)}
   */
  public final TextView btnEdit;

  /**
   * View reference for the {@code et_frequency} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.et_frequency)}
   */
  public final EditText etFrequency;

  /**
   * View reference for the {@code layout_date} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_date)}
   */
  public final LinearLayout layoutDate;

  /**
   * View reference for the {@code layout_duration} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_duration)}
   */
  public final LinearLayout layoutDuration;

  /**
   * View reference for the {@code layout_edit} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_edit)}
   */
  public final RelativeLayout layoutEdit;

  /**
   * View reference for the {@code layout_frequency} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_frequency)}
   */
  public final LinearLayout layoutFrequency;

  /**
   * View reference for the {@code layout_top_title} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.layout_top_title)}
   */
  public final LayoutTopTitleBinding layoutTopTitle;

  /**
   * View reference for the {@code tv_date} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.tv_date)}
   */
  public final TextView tvDate;

  /**
   * View reference for the {@code tv_time} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.tv_time)}
   */
  public final TextView tvTime;

  /**
   * Stores the views exactly as passed without checking them, so any caller other than bind must
   * supply non-null views taken from this same layout.
   */
  public ActivityEditDataBinding(LinearLayout rootView, TextView btnDelete,
      TextView btnEdit, EditText etFrequency, LinearLayout layoutDate,
      LinearLayout layoutDuration, RelativeLayout layoutEdit,
      LinearLayout layoutFrequency, LayoutTopTitleBinding layoutTopTitle,
      TextView tvDate, TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.etFrequency = etFrequency;
    this.layoutDate = layoutDate;
    this.layoutDuration = layoutDuration;
    this.layoutEdit = layoutEdit;
    this.layoutFrequency = layoutFrequency;
    this.layoutTopTitle = layoutTopTitle;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  public static ActivityEditDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it
   * directly.
   */
  public static ActivityEditDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. A
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_edit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required. The first one missing, in the order looked up below, is the one
   * named in the exception. The root itself must be a LinearLayout, or the final cast fails.
   */
  public static ActivityEditDataBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = (TextView) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = (TextView) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.et_frequency;
      EditText etFrequency = (EditText) rootView.findViewById(id);
      if (etFrequency == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = (LinearLayout) rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      LinearLayout layoutDuration = (LinearLayout) rootView.findViewById(id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      RelativeLayout layoutEdit = (RelativeLayout) rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_frequency;
      LinearLayout layoutFrequency = (LinearLayout) rootView.findViewById(id);
      if (layoutFrequency == null) {
        break missingId;
      }

      // The included title layout is found as a plain View and then wrapped in its own binding
      // object instead of being stored directly.
      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityEditDataBinding((LinearLayout) rootView, btnDelete, btnEdit, etFrequency,
          layoutDate, layoutDuration, layoutEdit, layoutFrequency, binding_layoutTopTitle, tvDate,
          tvTime);
    }
    // Reached only through a break above, so id holds the ID whose lookup returned null. The
    // resource name makes the message readable, for example a name ending in "id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
