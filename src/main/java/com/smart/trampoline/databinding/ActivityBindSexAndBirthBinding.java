/*
 * Keeps typed references to the views of the activity_bind_sex_and_birth layout, including a
 * DatePicker, a RadioGroup and two AppCompatRadioButton fields. inflate builds the view tree and
 * passes its root to bind, and bind can also be called on its own with an existing root. Lookups
 * run in field order, and the first missing id ends the search with a NullPointerException naming
 * that id's resource. After success all fields are set and final.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.view.timepicker.DatePicker;

/**
 * Exposes each view as a public final field, so callers read them without calling findViewById.
 */
public final class ActivityBindSexAndBirthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Wraps the included title view in its own binding, so its children are reached through
   * layoutTopTitle.
   */
  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbMan;

  @NonNull
  public final AppCompatRadioButton rbWoman;

  @NonNull
  public final TextView tvBirthday;

  public ActivityBindSexAndBirthBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull DatePicker datePicker, @NonNull LayoutTopTitleBinding layoutTopTitle,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbMan,
      @NonNull AppCompatRadioButton rbWoman, @NonNull TextView tvBirthday) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.datePicker = datePicker;
    this.layoutTopTitle = layoutTopTitle;
    this.radioGroup = radioGroup;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.tvBirthday = tvBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSexAndBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSexAndBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_sex_and_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSexAndBirthBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the failed lookup, and the message below turns that id into a
    // resource name.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      View layoutTopTitle = rootView.findViewById(id);
      if (layoutTopTitle == null) {
        break missingId;
      }
      // LayoutTopTitleBinding.bind runs on the found view straight away, so a failure inside it
      // shows up before the radio group and later views are checked.
      LayoutTopTitleBinding binding_layoutTopTitle = LayoutTopTitleBinding.bind(layoutTopTitle);

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_man;
      AppCompatRadioButton rbMan = rootView.findViewById(id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      AppCompatRadioButton rbWoman = rootView.findViewById(id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      return new ActivityBindSexAndBirthBinding((LinearLayout) rootView, btnNext, datePicker,
          binding_layoutTopTitle, radioGroup, rbMan, rbWoman, tvBirthday);
    }
    // Resolves the numeric id to its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
