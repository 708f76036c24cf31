/*
 * Signs a user in with a phone number or email and a password, then opens the home screen. Input
 * watchers keep the login button enabled only while both trimmed fields are non-empty. doLogin
 * checks the account text, calls TuyaHomeService.login, and on success resolves the local
 * RunDaoUser on TaskExecutor before switching to HomeActivity. The chosen dialling code lives in
 * countryCode and countryIndex; SelectCountryActivity sets them and every login attempt reads
 * them. Credentials saved by the registration screen are filled in on creation.
 */
package com.smart.trampoline.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import app.database.dao.DataManager;
import app.view.dialog.LoadingDialog;
import app.executor.TaskExecutor;
import app.ui.tuya.service.TuyaHomeService;
import app.util.AppUtils;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.activity.HomeActivity;
import com.smart.trampoline.activity.SelectCountryActivity;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityLoginBinding;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * False at start, matching the masked field, so the first tap on the switch reveals the
     * password.
     */
    public boolean passwordVisible;
    /**
     * Row chosen in the country list, sent back to SelectCountryActivity so it reopens on the same
     * entry; countryCode holds the matching dialling code, defaulting to 86.
     */
    public int countryIndex = 0;
    public String countryCode = "86";

    @Override
    public ActivityLoginBinding createViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button starts disabled; the watchers below are the only place that enables it.
        AppUtils.enableBtn(binding.btnLogin, false);
        // Watchers are attached before the remembered values are written, so those setText calls
        // fire them and a prefilled phone and password enable login straight away.
        bindInputWatchers();

        // Only RegisterActivity writes the flag and both values, when its remember box is ticked;
        // missing keys fall back to false and empty strings.
        if (SharedPrefsHelper.getInstance(this).getBoolean("RUNDAO_INFO_IS_REMEMBER_INFO", false)) {
            String phone = SharedPrefsHelper.getInstance(this).getString("RUNDAO_INFO_REMEMBER_PHONE", "");
            String password = SharedPrefsHelper.getInstance(this).getString("RUNDAO_INFO_REMEMBER_PWD", "");
            binding.etPhone.setText(phone);
            binding.etPassword.setText(password);
        }

        setSecureFlag();
    }

    public final void bindInputWatchers() {
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers apply the same rule: login is enabled only when the trimmed phone
                // and trimmed password are both non-empty, so a field of spaces counts as empty.
                // The clear button follows the phone field alone.
                String phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    binding.btnClear.setVisibility(View.GONE);
                    AppUtils.enableBtn(binding.btnLogin, false);
                } else {
                    binding.btnClear.setVisibility(View.VISIBLE);
                    String psw = binding.etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(psw)) {
                        AppUtils.enableBtn(binding.btnLogin, false);
                    } else {
                        AppUtils.enableBtn(binding.btnLogin, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String psw = s.toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    AppUtils.enableBtn(binding.btnLogin, false);
                } else {
                    String phone = binding.etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        AppUtils.enableBtn(binding.btnLogin, false);
                    } else {
                        AppUtils.enableBtn(binding.btnLogin, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the phone fires its watcher, which hides this button and disables login.
        binding.btnClear.setOnClickListener(v -> binding.etPhone.setText(""));
        binding.ivPasswordSwitch.setOnClickListener(v -> togglePasswordVisibility());
        binding.btnRegister.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, RegisterActivity.class)));
        binding.btnForgetPassword.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class)));
        binding.btnLogin.setOnClickListener(v -> {
            AppUtils.hideSoftKeyboard(LoginActivity.this);
            doLogin();
        });
        binding.tvCountryCode.setOnClickListener(v -> openCountrySelector());
    }

    public final void doLogin() {
        String phone = binding.etPhone.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();

        // The account text must pass either the email check or AppUtils.isInteger; anything else
        // stops here with a toast and sends no request. The password is not checked beyond the
        // non-empty rule the button already enforces.
        if(!ValidatorUtil.isEmail(phone) && !AppUtils.isInteger(phone)) {
            AppUtils.centerToast(this, getString(R.string.phone_error), Toast.LENGTH_SHORT);
            return;
        }
        // Both callback paths dismiss the loading dialog, so every request that gets this far
        // closes it.
        LoadingDialog.getInstance().show(LoginActivity.this);
        TuyaHomeService.getInstance().login(countryCode, phone, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                LoadingDialog.getInstance().dismiss();
                TaskExecutor.getInstance().execute(() -> {
                    // A user already stored locally under this uid is reused as is; otherwise
                    // AppUtils.transferUser converts the account, which is then made current and
                    // saved so later logins find it.
                    RunDaoUser runDaoUser = DataManager.getInstance(LoginActivity.this).getUser(user.getUid());
                    if (runDaoUser == null) {
                        RunDaoUser newUser = AppUtils.transferUser(user);
                        MyApplication.getInstance().setCurrentUser(newUser);
                        TuyaHomeService.getInstance().saveUser(LoginActivity.this, newUser);
                    } else {
                        MyApplication.getInstance().setCurrentUser(runDaoUser);
                    }
                });
                // Queued behind the lookup, so home opens once the current user is set.
                TaskExecutor.getInstance().execute(() -> runOnUiThread(()-> {
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    // Clearing the task removes the login screen from the back stack, so back from
                    // home does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }));
            }

            @Override
            public void onError(String code, String error) {
                LoadingDialog.getInstance().dismiss();
                AppUtils.centerToast(LoginActivity.this, error, Toast.LENGTH_SHORT);
            }
        });
    }


    public final void openCountrySelector() {
        Intent intent = new Intent(LoginActivity.this, SelectCountryActivity.class);
        intent.putExtra("position", countryIndex);
        // 0x1001 is the request code matched in onActivityResult.
        startActivityForResult(intent, 0x1001);
    }

    public final void togglePasswordVisibility() {
        // Swapping the transformation method masks or unmasks the text in place, and the icon
        // switches to match the new state.
        if (passwordVisible) {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
            binding.ivPasswordSwitch.setImageResource(R.mipmap.close);
        } else {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = true;
            binding.ivPasswordSwitch.setImageResource(R.mipmap.open);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a null Intent leaves the current choice untouched. An
        // empty or missing country_code falls back to 86, so the label shows "+86".
        if (requestCode == 0x1001) {
            if (data == null) {
                return;
            }
            countryIndex = data.getIntExtra("position", 0);
            countryCode = data.getStringExtra("country_code");
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "86";
            }
            binding.tvCountryCode.setText("+" + countryCode);
        }
    }

    // Back on the login screen ends the whole process.
    @Override
    public void onBackPressed() {
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
