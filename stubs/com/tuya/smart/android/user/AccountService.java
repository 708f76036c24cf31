/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.user;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;

import standin.Cloud;

/**
 * The account service. Verification codes are sent to the log (tag "StandIn"), as an SMS or mail
 * would reach the user; standin.StandIn.lastCode reads them back.
 */
public class AccountService {

    /** A code for a phone number; it serves both registering and resetting the password. */
    public void getValidateCode(String countryCode, String phone, IValidateCallback callback) {
        Cloud.run(() -> Cloud.sendCode(Cloud.PURPOSE_ANY, countryCode, phone), callback::onSuccess, callback::onError);
    }

    /** A code to reset the password of an e-mail account. */
    public void getEmailValidateCode(String countryCode, String email, IValidateCallback callback) {
        Cloud.run(() -> Cloud.sendCode(Cloud.PURPOSE_RESET, countryCode, email), callback::onSuccess, callback::onError);
    }

    /** A code to register an e-mail address that has no account yet. */
    public void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback callback) {
        Cloud.run(() -> Cloud.sendCode(Cloud.PURPOSE_REGISTER, countryCode, email), callback::onSuccess, callback::onError);
    }

    /** Registers and logs in the new account. */
    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback callback) {
        Cloud.call(() -> Cloud.register(countryCode, phone, passwd, code), callback::onSuccess, callback::onError);
    }

    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback callback) {
        Cloud.call(() -> Cloud.register(countryCode, email, passwd, code), callback::onSuccess, callback::onError);
    }

    public void resetPhonePassword(String countryCode, String phone, String newPasswd, String code, IResetPasswordCallback callback) {
        Cloud.run(() -> Cloud.resetPassword(countryCode, phone, code, newPasswd), callback::onSuccess, callback::onError);
    }

    public void resetEmailPassword(String countryCode, String email, String newPasswd, String code, IResetPasswordCallback callback) {
        Cloud.run(() -> Cloud.resetPassword(countryCode, email, code, newPasswd), callback::onSuccess, callback::onError);
    }

    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback) {
        Cloud.call(() -> Cloud.login(countryCode, phone, passwd), callback::onSuccess, callback::onError);
    }

    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        Cloud.call(() -> Cloud.login(countryCode, email, passwd), callback::onSuccess, callback::onError);
    }

    public boolean isLogin() {
        return Cloud.currentUser() != null;
    }

    /** The logged-in user, or null when logged out. */
    public User getUser() {
        return Cloud.currentUser();
    }

    public void logout(ILogoutCallback callback) {
        Cloud.run(Cloud::logout, callback::onSuccess, callback::onError);
    }
}
