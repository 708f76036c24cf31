/*
 * Creates an account from a phone number or email, a password and a verification code, then opens
 * the home screen as that user. The code button sends a code through TuyaHomeService and starts a
 * 60-second CountDownTimer; codeSendable and the timer together keep that button off until the
 * countdown ends. submitRegistration checks the account text and registers. It can store the phone
 * and password for the login screen to fill in, then resolves the local RunDaoUser on TaskExecutor
 * before opening HomeActivity with new_account set. The dialling code comes from
 * SelectCountryActivity and defaults to 86.
 */
package com.smart.trampoline.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.smart.trampoline.databinding.ActivityRegisterBinding;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * True while a new code may be requested. It is set false when a countdown starts and back to
     * true in onFinish. The phone watcher checks it, so typing cannot re-enable the code button
     * during a countdown.
     */
    public boolean codeSendable = true;
    /**
     * Created lazily on the first successful send and reused for later ones; cancelled and cleared
     * in onDestroy.
     */
    public CountDownTimer countDownTimer = null;
    public int countryIndex = 0;
    public String countryCode = "86";

    @Override
    public ActivityRegisterBinding createViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons start disabled; the watchers and the countdown decide when they come on.
        AppUtils.enableBtn(binding.btnConfirm, false);
        AppUtils.enableBtn(binding.btnGetValidateCode, false);
        bindInputWatchers();
        setSecureFlag();
    }

    public final void bindInputWatchers() {
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm needs all three trimmed fields non-empty, and each of the three watchers
                // checks its own text plus the other two. The code button depends on the phone
                // field only, and this watcher enables it only when codeSendable allows.
                String phone = s.toString().trim();
                // An empty phone disables both buttons even outside a countdown; onFinish repeats
                // this check when the timer ends.
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.enableBtn(binding.btnConfirm, false);
                    AppUtils.enableBtn(binding.btnGetValidateCode, false);
                } else {
                    String psw = binding.etPassword.getText().toString().trim();
                    String vCode = binding.etVerificationCode.getText().toString().trim();
                    if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(vCode)) {
                        AppUtils.enableBtn(binding.btnConfirm, false);
                    } else {
                        AppUtils.enableBtn(binding.btnConfirm, true);
                    }
                    if (codeSendable) {
                        AppUtils.enableBtn(binding.btnGetValidateCode, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password and code watchers leave the code button alone, since it depends
                // only on the phone.
                String psw = s.toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    AppUtils.enableBtn(binding.btnConfirm, false);
                } else {
                    String phone = binding.etPhone.getText().toString().trim();
                    String vCode = binding.etVerificationCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vCode)) {
                        AppUtils.enableBtn(binding.btnConfirm, false);
                    } else {
                        AppUtils.enableBtn(binding.btnConfirm, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String vCode = s.toString().trim();
                if (TextUtils.isEmpty(vCode)) {
                    AppUtils.enableBtn(binding.btnConfirm, false);
                } else {
                    String phone = binding.etPhone.getText().toString().trim();
                    String psw = binding.etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw)) {
                        AppUtils.enableBtn(binding.btnConfirm, false);
                    } else {
                        AppUtils.enableBtn(binding.btnConfirm, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.btnGetValidateCode.setOnClickListener(v -> requestValidateCode());
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnConfirm.setOnClickListener(v -> {
            AppUtils.hideSoftKeyboard(RegisterActivity.this);
            submitRegistration();
        });
        binding.tvCountryCode.setOnClickListener(v -> openCountrySelector());
    }

    public final void requestValidateCode() {
        String phone = binding.etPhone.getText().toString().trim();
        // Same account check as submitRegistration: an email or something AppUtils.isInteger
        // accepts; otherwise a toast is shown and no request is sent.
        if(!ValidatorUtil.isEmail(phone) && !AppUtils.isInteger(phone)) {
            AppUtils.centerToast(this, getString(R.string.phone_error), Toast.LENGTH_SHORT);
            return;
        }
        // The countdown starts only in onSuccess, so a failed send shows the error and leaves the
        // button available to retry.
        TuyaHomeService.getInstance().sendValidateCodeByType(countryCode, phone, true, new IValidateCallback() {
            @Override
            public void onSuccess() {
                startCountDown();
            }

            @Override
            public void onError(String code, String error) {
                AppUtils.centerToast(RegisterActivity.this, error, Toast.LENGTH_SHORT);
            }
        });
    }

    public final void startCountDown() {
        // A second send reuses the existing timer; start() restarts it from the full 60 seconds.
        if (countDownTimer == null) {
            // 60000 ms in total, with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is disabled again on every tick. This also undoes an enable the
                    // phone watcher could make before codeSendable is cleared.
                    AppUtils.enableBtn(binding.btnGetValidateCode, false);
                    // Remaining seconds are truncated: 45999 ms left formats as 45 into the
                    // count_down_timer string.
                    String tips = String.format(getString(R.string.count_down_timer), millisUntilFinished / 1000L);
                    binding.btnGetValidateCode.setText(tips);
                }

                @Override
                public void onFinish() {
                    codeSendable = true;
                    // The code button comes back only if a phone is still entered, matching the
                    // phone watcher's rule.
                    if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                        AppUtils.enableBtn(binding.btnGetValidateCode, false);
                    } else {
                        AppUtils.enableBtn(binding.btnGetValidateCode, true);
                    }
                    binding.btnGetValidateCode.setText(R.string.get_validate_code);
                }
            };
        }
        countDownTimer.start();
        // Cleared after start(); until onFinish sets it back, the phone watcher will not enable
        // the code button.
        codeSendable = false;
    }

    public final void submitRegistration() {
        String phone = binding.etPhone.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        String verificationCode = binding.etVerificationCode.getText().toString().trim();
        // Read before the asynchronous call, so the callback uses the box's state at the moment of
        // submitting, together with the captured phone and password.
        boolean rememberPassword = binding.checkbox.isChecked();
        if(!ValidatorUtil.isEmail(phone) && !AppUtils.isInteger(phone)) {
            AppUtils.centerToast(this, getString(R.string.phone_error), Toast.LENGTH_SHORT);
            return;
        }
        LoadingDialog.getInstance().show(RegisterActivity.this);
        TuyaHomeService.getInstance().register(countryCode, phone, password, verificationCode, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                LoadingDialog.getInstance().dismiss();
                // These are the keys LoginActivity reads on creation to fill in its phone and
                // password fields.
                if (rememberPassword) {
                    SharedPrefsHelper.getInstance(RegisterActivity.this).saveString("RUNDAO_INFO_REMEMBER_PHONE", phone);
                    SharedPrefsHelper.getInstance(RegisterActivity.this).saveString("RUNDAO_INFO_REMEMBER_PWD", password);
                    SharedPrefsHelper.getInstance(RegisterActivity.this).saveBoolean("RUNDAO_INFO_IS_REMEMBER_INFO", true);
                }
                TaskExecutor.getInstance().execute(() -> {
                    // Same local lookup as after login: an existing RunDaoUser with this uid is
                    // reused; otherwise a converted user is made current and saved.
                    RunDaoUser runDaoUser = DataManager.getInstance(RegisterActivity.this).getUser(user.getUid());
                    if (runDaoUser == null) {
                        RunDaoUser newUser = AppUtils.transferUser(user);
                        MyApplication.getInstance().setCurrentUser(newUser);
                        TuyaHomeService.getInstance().saveUser(RegisterActivity.this, newUser);
                    } else {
                        MyApplication.getInstance().setCurrentUser(runDaoUser);
                    }
                });
                // Queued behind the lookup, so home opens once the current user is set.
                TaskExecutor.getInstance().execute(() -> runOnUiThread(()-> {
                    Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Marks this launch as coming from a fresh registration, a flag the login path
                    // never sets.
                    intent.putExtra("new_account", true);
                    startActivity(intent);
                }));
            }

            @Override
            public void onError(String code, String error) {
                LoadingDialog.getInstance().dismiss();
                AppUtils.centerToast(RegisterActivity.this, error, Toast.LENGTH_SHORT);
            }
        });
    }


    public final void openCountrySelector() {
        Intent intent = new Intent(RegisterActivity.this, SelectCountryActivity.class);
        intent.putExtra("position", countryIndex);
        startActivityForResult(intent, 0x1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the selection result the same way as the login screen: null data keeps the
        // current choice, and an empty code falls back to 86, shown as "+86".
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to this screen's button after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
