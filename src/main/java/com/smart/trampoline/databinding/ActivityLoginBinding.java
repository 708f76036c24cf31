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
public final class ActivityLoginBinding implements ViewBinding {
  /** The root view of the inflated layout that this binding object represents. */
  public final LinearLayout rootView;

  /**
   * View reference for the {@code btn_clear} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_clear)}
   */
  public final ImageView btnClear;

  /**
   * View reference for the {@code btn_forget_password} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_forget_password)}
   */
  public final TextView btnForgetPassword;

  /**
   * View reference for the {@code btn_login} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_login)}
   */
  public final Button btnLogin;

  /**
   * View reference for the {@code btn_register} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.btn_register)}
   */
  public final TextView btnRegister;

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
   * View reference for the {@code iv_password_switch} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.iv_password_switch)}
   */
  public final ImageView ivPasswordSwitch;

  /**
   * View reference for the {@code tv_country_code} ID.
   * FindViewById call equivalent: {@code findViewById(R.id.tv_country_code)}
   */
  public final TextView tvCountryCode;

  /**
   * Views are stored unchecked. bind is the only path shown here that proves all eight are
   * present.
   */
  public ActivityLoginBinding(LinearLayout rootView, ImageView btnClear,
      TextView btnForgetPassword, Button btnLogin, TextView btnRegister,
      EditText etPassword, EditText etPhone, ImageView ivPasswordSwitch,
      TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivPasswordSwitch = ivPasswordSwitch;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on it.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root stays the layout's own top view and is
    // the view handed to bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight views are mandatory, and the first one missing in lookup order is reported. A
   * matching ID on a different widget type fails at its cast instead.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = (ImageView) rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextView btnForgetPassword = (TextView) rootView.findViewById(id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = (TextView) rootView.findViewById(id);
      if (btnRegister == null) {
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

      id = R.id.iv_password_switch;
      ImageView ivPasswordSwitch = (ImageView) rootView.findViewById(id);
      if (ivPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded. The root is cast here, so a non-LinearLayout
      // root fails even though all children were found.
      return new ActivityLoginBinding((LinearLayout) rootView, btnClear, btnForgetPassword, btnLogin,
          btnRegister, etPassword, etPhone, ivPasswordSwitch, tvCountryCode);
    }
    // id is left at the first ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
