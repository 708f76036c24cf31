package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

/**
 * A view binding object that holds the inflated layout view and provides direct access to its views.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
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
   * View reference for the {@code et_repassword} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.et_repassword)}
   */
  public final EditText etRepassword;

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
   * Keeps the given views as they are without validating them. The nine children must come from
   * the same inflated LinearLayout as rootView.
   */
  public ActivityForgetPasswordBinding(LinearLayout rootView, ImageView btnBack,
      ImageView btnClear, Button btnConfirm, Button btnGetValidateCode,
      EditText etPassword, EditText etPhone, EditText etRepassword,
      EditText etVerificationCode, TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.btnGetValidateCode = btnGetValidateCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etRepassword = etRepassword;
    this.etVerificationCode = etVerificationCode;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent is given, so no container layout parameters are
   * applied.
   */
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the addView call below throws, so a parent is
   * required in that case.
   */
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All nine views must be present. A view with the right ID but the wrong widget type fails at
   * its cast rather than at the null check.
   */
  public static ActivityForgetPasswordBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first, here
      // btn_back, is reported.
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

      id = R.id.et_repassword;
      EditText etRepassword = (EditText) rootView.findViewById(id);
      if (etRepassword == null) {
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

      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnBack, btnClear,
          btnConfirm, btnGetValidateCode, etPassword, etPhone, etRepassword, etVerificationCode,
          tvCountryCode);
    }
    // Only a failed lookup reaches this point, and id still names that view. A missing view is
    // signalled as a NullPointerException, not as a separate exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
