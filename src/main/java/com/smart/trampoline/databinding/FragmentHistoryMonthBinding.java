/*
 * Binds the fragment_history_month layout, with a LinearLayout root, to fields for a BarChart, two
 * image views and two NoPaddingTextView fields. Inflate passes the new root to bind, which looks
 * up each view by ID in turn. The first view not found makes bind throw with that ID's resource
 * name; otherwise the views are handed to the constructor.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.NoPaddingTextView;
import com.smart.trampoline.view.chart.BarChart;

public final class FragmentHistoryMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as BarChart, so the element with the chart ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTime1;

  /**
   * Typed as NoPaddingTextView; a view of another class under tv_calories would fail the implicit
   * cast in bind.
   */
  @NonNull
  public final NoPaddingTextView tvCalories;

  @NonNull
  public final NoPaddingTextView tvTotalTime;

  public FragmentHistoryMonthBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull ImageView ivTime, @NonNull ImageView ivTime1, @NonNull NoPaddingTextView tvCalories,
      @NonNull NoPaddingTextView tvTotalTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivTime = ivTime;
    this.ivTime1 = ivTime1;
    this.tvCalories = tvCalories;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_history_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so with both iv_time1 and tv_total_time missing, only
    // iv_time1 is reported.
    missingId: {
      id = R.id.chart;
      BarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time1;
      ImageView ivTime1 = rootView.findViewById(id);
      if (ivTime1 == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      NoPaddingTextView tvCalories = rootView.findViewById(id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      NoPaddingTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHistoryMonthBinding((LinearLayout) rootView, chart, ivTime, ivTime1,
          tvCalories, tvTotalTime);
    }
    // id still holds the failed lookup, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
