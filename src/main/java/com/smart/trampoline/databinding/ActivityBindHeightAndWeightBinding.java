/*
 * Holds typed references to the views of the activity_bind_height_and_weight layout so callers can
 * skip repeated lookups. Callers either call inflate, which inflates the layout and passes the new
 * root to bind, or call bind on a root they already have. bind looks up each required child by id
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * it. If every lookup succeeds, all fields are set once and never change.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.ruler.RulerView;

/**
 * Implements ViewBinding, so getRoot can hand the LinearLayout root to code that accepts any
 * binding.
 */
public final class ActivityBindHeightAndWeightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * This is a nested binding built from the included title view, not the view itself; the title's
   * children are reached through it.
   */
  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final RulerView rulerHeight;

  @NonNull
  public final RulerView rulerWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  public ActivityBindHeightAndWeightBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull LayoutTopTitleBinding layoutTopTitle,
      @NonNull RulerView rulerHeight, @NonNull RulerView rulerWeight, @NonNull TextView tvHeight,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutTopTitle = layoutTopTitle;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindHeightAndWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindHeightAndWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching always
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_height_and_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindHeightAndWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it. If two views are missing, the one checked first is
    // reported.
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
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.ruler_height;
      RulerView rulerHeight = rootView.findViewById(id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.ruler_weight;
      RulerView rulerWeight = rootView.findViewById(id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityBindHeightAndWeightBinding((LinearLayout) rootView, btnConfirm,
          binding_layoutTopTitle, rulerHeight, rulerWeight, tvHeight, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
