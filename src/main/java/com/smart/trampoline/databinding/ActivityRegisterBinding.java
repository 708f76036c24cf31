package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

/**
 * A view binding object that holds the inflated layout view and provides direct access to its views.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /** The root view of the inflated layout that this binding object represents. */
  public final LinearLayout rootView;

  /**
   * View reference for the {@code btn_back} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_back)}
   */
  public final ImageView btnBack;

  /**
   * View reference for the {@code btn_clear} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_clear)}
   */
  public final ImageView btnClear;

  /**
   * View reference for the {@code btn_confirm} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_confirm)}
   */
  public final Button btnConfirm;

  /**
   * View reference for the {@code btn_get_validate_code} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_get_validate_code)}
   */
  public final Button btnGetValidateCode;

  /**
   * View reference for the {@code checkbox} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.checkbox)}
   */
  public final CheckBox checkbox;

  /**
   * View reference for the {@code et_password} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.et_password)}
   */
  public final EditText etPassword;

  /**
   * View reference for the {@code et_phone} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.et_phone)}
   */
  public final EditText etPhone;

  /**
   * View reference for the {@code et_verification_code} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.et_verification_code)}
   */
  public final EditText etVerificationCode;

  /**
   * View reference for the {@code tv_country_code} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.tv_country_code)}
   */
  public final TextView tvCountryCode;

  /**
   * Keeps the nine child views and the root as given, with no checks of its own.
   */
  public ActivityRegisterBinding(LinearLayout rootView, ImageView btnBack,
      ImageView btnClear, Button btnConfirm, Button btnGetValidateCode,
      CheckBox checkbox, EditText etPassword, EditText etPhone,
      EditText etVerificationCode, TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.btnGetValidateCode = btnGetValidateCode;
    this.checkbox = checkbox;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, because the root is added to it.
   */
  public static ActivityRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that root is always the inflated layout itself. A non-null
    // parent only provides its layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine views are required and are checked in the order below. Whichever is missing first is
   * named, and later ones are not looked up.
   */
  public static ActivityRegisterBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = (ImageView) rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_validate_code;
      Button btnGetValidateCode = (Button) rootView.findViewById(id);
      if (btnGetValidateCode == null) {
        break missingId;
      }

      // The checkbox must be a CheckBox widget. A different view carrying this ID fails at the
      // cast, not at the null check.
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = (EditText) rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnBack, btnClear, btnConfirm,
          btnGetValidateCode, checkbox, etPassword, etPhone, etVerificationCode, tvCountryCode);
    }
    // Only a null lookup leads here, and id still names that view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
