/*
 * Gives typed, final references to the views of a data-sync item row: a sync button plus counter
 * and total-time text views. Both inflate overloads build the view tree and pass it to bind, which
 * looks up each required child by id and either returns a full binding or throws on the first one
 * missing.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.NoPaddingTextView;

public final class LayoutDataSyncItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnSync;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself instead of
   * searching for a child.
   */
  public final LinearLayout layoutItem;

  public final NoPaddingTextView tvCounter;

  public final NoPaddingTextView tvTotalTime;

  public LayoutDataSyncItemBinding(LinearLayout rootView, Button btnSync,
      LinearLayout layoutItem, NoPaddingTextView tvCounter, NoPaddingTextView tvTotalTime) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.layoutItem = layoutItem;
    this.tvCounter = tvCounter;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDataSyncItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDataSyncItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params, while false keeps the
    // view detached; it is attached below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_data_sync_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDataSyncItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id that failed, so the message below
    // names the first missing view in check order.
    missingId: {
      id = R.id.btn_sync;
      Button btnSync = rootView.findViewById(id);
      if (btnSync == null) {
        break missingId;
      }

      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_counter;
      NoPaddingTextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      NoPaddingTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new LayoutDataSyncItemBinding((LinearLayout) rootView, btnSync, layoutItem, tvCounter,
          tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
