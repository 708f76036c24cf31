/*
 * Binds a history-data list row showing date, calories, counter and total time, with the root
 * LinearLayout reused as the item container. inflate builds the row and bind resolves the four
 * text views by id; only when all are present does it return the binding, else it throws a
 * NullPointerException naming the first missing id.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.NoPaddingTextView;

public final class LayoutHistoryDataItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, taken from the root by a cast.
   */
  public final LinearLayout layoutItem;

  public final NoPaddingTextView tvCalories;

  public final NoPaddingTextView tvCounter;

  /**
   * A plain TextView, unlike the other three value fields which use NoPaddingTextView.
   */
  public final TextView tvDate;

  public final NoPaddingTextView tvTotalTime;

  public LayoutHistoryDataItemBinding(LinearLayout rootView, LinearLayout layoutItem,
      NoPaddingTextView tvCalories, NoPaddingTextView tvCounter, TextView tvDate,
      NoPaddingTextView tvTotalTime) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvCalories = tvCalories;
    this.tvCounter = tvCounter;
    this.tvDate = tvDate;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutHistoryDataItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHistoryDataItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params; the row is added to parent below only if
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_history_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHistoryDataItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast precedes every lookup, so a non-LinearLayout root throws ClassCastException
      // before any missing-id check; id is assigned right after, before the first break.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_calories;
      NoPaddingTextView tvCalories = rootView.findViewById(id);
      if (tvCalories == null) {
        break missingId;
      }

      // If both tv_calories and tv_counter are missing, the break above has already fired, so only
      // tv_calories is named.
      id = R.id.tv_counter;
      NoPaddingTextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      NoPaddingTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new LayoutHistoryDataItemBinding((LinearLayout) rootView, layoutItem, tvCalories,
          tvCounter, tvDate, tvTotalTime);
    }
    // Reached only via a break, so id is always one of the four text view ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
