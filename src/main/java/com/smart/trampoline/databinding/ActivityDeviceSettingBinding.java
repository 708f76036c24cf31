/*
 * Keeps typed references to the views of the activity_device_setting layout. These are a confirm
 * button, a bottom LinearLayout, a plain placeholder View, a FlowRadioGroup, four RadioButton
 * fields, a RulerView2 and a TextView. Unlike the other bindings here it has no nested title
 * binding, so every field is a view found directly under the root. inflate builds the tree and
 * hands it to bind, which checks each id in field order and throws a NullPointerException naming
 * the first missing one.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.FlowRadioGroup;
import com.smart.trampoline.view.ruler.RulerView2;

/**
 * Instances come from bind or inflate, and the constructor stores its arguments exactly as given.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Held as a plain View, so a view of any type under place_holder satisfies the lookup.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final FlowRadioGroup radioGroup;

  /**
   * rbType5 through rbType8 are each looked up by their own id. The binding holds them separately
   * from radioGroup and does not link them to it.
   */
  @NonNull
  public final RadioButton rbType5;

  @NonNull
  public final RadioButton rbType6;

  @NonNull
  public final RadioButton rbType7;

  @NonNull
  public final RadioButton rbType8;

  @NonNull
  public final RulerView2 rulerTarget;

  @NonNull
  public final TextView tvTarget;

  public ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout layoutBottom, @NonNull View placeHolder,
      @NonNull FlowRadioGroup radioGroup, @NonNull RadioButton rbType5, @NonNull RadioButton rbType6,
      @NonNull RadioButton rbType7, @NonNull RadioButton rbType8, @NonNull RulerView2 rulerTarget,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutBottom = layoutBottom;
    this.placeHolder = placeHolder;
    this.radioGroup = radioGroup;
    this.rbType5 = rbType5;
    this.rbType6 = rbType6;
    this.rbType7 = rbType7;
    this.rbType8 = rbType8;
    this.rulerTarget = rulerTarget;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is built without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. attachToParent is handled by addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order starting with btn_confirm, so if several views are missing only
    // the first one checked is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.radio_group;
      FlowRadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_type_5;
      RadioButton rbType5 = rootView.findViewById(id);
      if (rbType5 == null) {
        break missingId;
      }

      id = R.id.rb_type_6;
      RadioButton rbType6 = rootView.findViewById(id);
      if (rbType6 == null) {
        break missingId;
      }

      id = R.id.rb_type_7;
      RadioButton rbType7 = rootView.findViewById(id);
      if (rbType7 == null) {
        break missingId;
      }

      id = R.id.rb_type_8;
      RadioButton rbType8 = rootView.findViewById(id);
      if (rbType8 == null) {
        break missingId;
      }

      id = R.id.ruler_target;
      // Typed as RulerView2, so a view of another type under ruler_target makes this assignment
      // throw ClassCastException.
      RulerView2 rulerTarget = rootView.findViewById(id);
      if (rulerTarget == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      return new ActivityDeviceSettingBinding((LinearLayout) rootView, btnConfirm, layoutBottom,
          placeHolder, radioGroup, rbType5, rbType6, rbType7, rbType8, rulerTarget, tvTarget);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
