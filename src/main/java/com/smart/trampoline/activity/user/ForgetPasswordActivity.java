/*
 * Password reset form in which the user picks a country code, enters a phone number or email,
 * requests a validation code, then submits a new password twice together with that code. Text
 * watchers keep the confirm button enabled only while all four fields hold non-blank text. The
 * send-code button is enabled only while the account field is non-blank and no countdown is
 * running. A successful code request starts a 60-second countdown that blocks resends, and a
 * successful reset closes the screen. The country picker returns its choice through
 * onActivityResult under request code 4097.
 */
package com.smart.trampoline.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import app.view.dialog.LoadingDialog;
import app.ui.tuya.service.TuyaHomeService;
import app.util.AppUtils;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.activity.SelectCountryActivity;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityForgetPasswordBinding;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding> {
    /**
     * Set to false when a countdown starts and back to true when it finishes; the phone watcher
     * reads it before enabling the send-code button.
     */
    public boolean canSendCode = true;
    /**
     * Created on the first successful code request and reused after that; onDestroy cancels it so
     * no tick runs after the activity is gone.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * The last picked row and its dialing code; they start at row 0 and "86", and the code is sent
     * with both the code request and the reset.
     */
    public int countryPosition = 0;
    public String countryCode = "86";

    @Override
    public ActivityForgetPasswordBinding createViewBinding() {
        return ActivityForgetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4097 matches the request code used by openCountryPicker; a null data intent, as when the
        // picker is closed with back, leaves the current country as it was.
        if(requestCode == 4097){
            if(data == null){
                return;
            }
            countryPosition = data.getIntExtra("position", 0);
            countryCode = data.getStringExtra("country_code");
            // A missing or empty code falls back to "86", so the label and later requests always
            // carry a code.
            if(TextUtils.isEmpty(countryCode)){
                countryCode = "86";
            }
            binding.tvCountryCode.setText("+" + countryCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both buttons start disabled; only the watchers attached in bindTextWatchers enable them
        // as fields are filled.
        AppUtils.enableBtn(binding.btnConfirm, false);
        AppUtils.enableBtn(binding.btnGetValidateCode, false);

        bindTextWatchers();

        setSecureFlag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(){
        if(countDownTimer == null){
            // Runs 60 000 ms in 1 000 ms steps. Each tick shows the remaining whole seconds
            // through the count_down_timer string; for example, 59 400 ms left gives 59.
            countDownTimer = new CountDownTimer(60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is disabled again on every tick, keeping it off for the whole
                    // minute whatever the watchers did in between.
                    AppUtils.enableBtn(binding.btnGetValidateCode, false);

                    String remainSecond = String.format(ForgetPasswordActivity.this.getString(R.string.count_down_timer), (millisUntilFinished / 1000));
                    binding.btnGetValidateCode.setText(remainSecond);
                }

                @Override
                public void onFinish() {
                    // Resending is allowed again, but the button is enabled only if the account
                    // field holds non-blank text right now.
                    canSendCode = true;

                    if(TextUtils.isEmpty(binding.etPhone.getText().toString().trim())){
                        AppUtils.enableBtn(binding.btnGetValidateCode, false);
                    }else{
                        AppUtils.enableBtn(binding.btnGetValidateCode, true);
                    }
                    binding.btnGetValidateCode.setText(R.string.get_validate_code);
                }
            };
        }
        // start() also restarts a reused timer from 60 s. canSendCode is cleared right after, so
        // the phone watcher stops enabling the button during the countdown.
        countDownTimer.start();
        canSendCode = false;
    }

    public final void submitResetPassword(){
        String phone = binding.etPhone.getText().toString().trim();
        String pwd = binding.etPassword.getText().toString().trim();
        String rePwd = binding.etRepassword.getText().toString().trim();
        String validateCode = binding.etVerificationCode.getText().toString().trim();

        // The account must be an email or pass AppUtils.isInteger; anything else is rejected with
        // a toast before any request is sent.
        if(!(ValidatorUtil.isEmail(phone) || AppUtils.isInteger(phone))){
            AppUtils.centerToast(this, getString(R.string.phone_error),  Toast.LENGTH_SHORT);
            return;
        }

        // Both values were trimmed, so leading or trailing spaces are ignored in this comparison
        // and are also stripped from the password that is sent.
        if(!pwd.equals(rePwd)){
            AppUtils.centerToast(this, R.string.pwd_and_repwd_not_match, Toast.LENGTH_SHORT);
            return;
        }

        // The loading dialog stays up until one of the two callbacks below dismisses it.
        LoadingDialog.getInstance().show(this);

        // validateCode is not checked here: the confirm button is enabled only when it is
        // non-blank, and whether it is correct is left to the reset call.
        TuyaHomeService.getInstance().resetPassword(countryCode, phone, pwd, validateCode, new IResetPasswordCallback() {
            @Override
            public void onError(String code, String error) {
                LoadingDialog.getInstance().dismiss();
                // The error text from the reset call is shown unchanged, and the form stays open
                // for another attempt.
                AppUtils.centerToast(ForgetPasswordActivity.this, error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.getInstance().dismiss();
                finish();
            }
        });
    }

    public final void sendValidateCode(){
        String phone = binding.etPhone.getText().toString().trim();
        if(!(ValidatorUtil.isEmail(phone) || AppUtils.isInteger(phone))){
            AppUtils.centerToast(this, getString(R.string.phone_error), Toast.LENGTH_SHORT);
            return;
        }

        // The countdown starts only after the request succeeds; on error the message is shown and
        // the send-code button stays as it was.
        TuyaHomeService.getInstance().sendValidateCode(countryCode, phone, new IValidateCallback() {
            @Override
            public void onError(String code, String error) {
                AppUtils.centerToast(ForgetPasswordActivity.this, error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess() {
                startCountDown();
            }
        });
    }

    public final void openCountryPicker(){
        Intent intent = new Intent(this, SelectCountryActivity.class);
        // The current row is passed so the picker can mark it, and 4097 routes the answer back to
        // onActivityResult.
        intent.putExtra("position", countryPosition);
        this.startActivityForResult(intent, 4097);
    }

    public final void bindTextWatchers(){
        // The phone watcher drives both buttons. The other three watchers drive only confirm, each
        // testing its own new text together with the other three fields.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s.toString().trim())){
                    AppUtils.enableBtn(binding.btnConfirm, false);
                    AppUtils.enableBtn(binding.btnGetValidateCode, false);
                }else{
                    if(!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())
                            && !TextUtils.isEmpty(binding.etRepassword.getText().toString().trim())
                            && !TextUtils.isEmpty(binding.etVerificationCode.getText().toString().trim())){
                        AppUtils.enableBtn(binding.btnConfirm, true);
                    }else{
                        AppUtils.enableBtn(binding.btnConfirm, false);
                    }

                    // Enabled only when no countdown is running. Non-empty text never disables the
                    // button here, so the tick handler is what keeps it off.
                    if(canSendCode){
                        AppUtils.enableBtn(binding.btnGetValidateCode, true);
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
                if(!TextUtils.isEmpty(s.toString().trim())
                        && !TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etRepassword.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etVerificationCode.getText().toString().trim())){
                    AppUtils.enableBtn(binding.btnConfirm, true);
                }else{
                    AppUtils.enableBtn(binding.btnConfirm, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etRepassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s.toString().trim())
                        && !TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etPassword.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etVerificationCode.getText().toString().trim())){
                    AppUtils.enableBtn(binding.btnConfirm, true);
                }else{
                    AppUtils.enableBtn(binding.btnConfirm, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s.toString().trim())
                        && !TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etPassword.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etRepassword.getText().toString().trim())){
                    AppUtils.enableBtn(binding.btnConfirm, true);
                }else{
                    AppUtils.enableBtn(binding.btnConfirm, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.btnGetValidateCode.setOnClickListener((v)->{
            sendValidateCode();
        });
        binding.btnBack.setOnClickListener((v)->{
            finish();
        });
        binding.btnConfirm.setOnClickListener((v)->{
            AppUtils.hideSoftKeyboard(this);
            submitResetPassword();
        });
        binding.tvCountryCode.setOnClickListener((v)->{
            openCountryPicker();
        });
    }
}
