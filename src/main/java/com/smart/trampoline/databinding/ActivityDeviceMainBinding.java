/*
 * Keeps typed references to the views of the activity_device_main layout so callers can update
 * them directly. inflate inflates the layout and passes its root to bind. bind looks up nine
 * children by id in a fixed order, wraps the title view in its own binding and stores everything
 * in final fields. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming that id's resource, and no partial binding is returned.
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
import com.smart.trampoline.view.CustomerStepView;
import com.smart.trampoline.view.NoPaddingTextView;

/**
 * getRoot returns the LinearLayout that bind received, and every field points into that same tree.
 */
public final class ActivityDeviceMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSetTarget;

  @NonNull
  public final Button btnViewHistoryData;

  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  /**
   * Declared as CustomerStepView, so the view found under its id must be of that type or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CustomerStepView stepView;

  @NonNull
  public final TextView tvCalories;

  /**
   * Declared as NoPaddingTextView rather than TextView, so callers can use that type's own members
   * without a cast.
   */
  @NonNull
  public final NoPaddingTextView tvCounter;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvPowerPercent;

  public ActivityDeviceMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetTarget,
      @NonNull Button btnViewHistoryData, @NonNull LayoutTopTitleBinding layoutTopTitle,
      @NonNull CustomerStepView stepView, @NonNull TextView tvCalories,
      @NonNull NoPaddingTextView tvCounter, @NonNull TextView tvDeviceType,
      @NonNull TextView tvExerciseTime, @NonNull TextView tvPowerPercent) {
    this.rootView = rootView;
    this.btnSetTarget = btnSetTarget;
    this.btnViewHistoryData = btnViewHistoryData;
    this.layoutTopTitle = layoutTopTitle;
    this.stepView = stepView;
    this.tvCalories = tvCalories;
    this.tvCounter = tvCounter;
    this.tvDeviceType = tvDeviceType;
    this.tvExerciseTime = tvExerciseTime;
    this.tvPowerPercent = tvPowerPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so after a break id names exactly the missing view, and
    // later views are not checked.
    missingId: {
      id = R.id.btn_set_target;
      Button btnSetTarget = rootView.findViewById(id);
      if (btnSetTarget == null) {
        break missingId;
      }

      id = R.id.btn_view_history_data;
      Button btnViewHistoryData = rootView.findViewById(id);
      if (btnViewHistoryData == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      // The nested binding is built before stepView is looked up, so any failure inside it comes
      // first.
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.stepView;
      CustomerStepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = rootView.findViewById(id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      NoPaddingTextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = rootView.findViewById(id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_exercise_time;
      TextView tvExerciseTime = rootView.findViewById(id);
      if (tvExerciseTime == null) {
        break missingId;
      }

      id = R.id.tv_power_percent;
      TextView tvPowerPercent = rootView.findViewById(id);
      if (tvPowerPercent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. bind given any other root throws
      // ClassCastException once every lookup succeeds.
      return new ActivityDeviceMainBinding((LinearLayout) rootView, btnSetTarget,
          btnViewHistoryData, binding_layoutTopTitle, stepView, tvCalories, tvCounter, tvDeviceType,
          tvExerciseTime, tvPowerPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
