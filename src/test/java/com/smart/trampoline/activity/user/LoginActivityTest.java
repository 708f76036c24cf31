/*
 * Tests login by phone or e-mail and supplies the helpers other tests build on. account registers
 * through AppTestSupport.register and then logs out of Tuya, so the app starts with an existing
 * but logged-out user. chooseCountry skips the picker screen by delivering a made-up OK result
 * with the extras position and country_code. logIn is tapLogIn plus settle; tapLogIn alone lets a
 * test look at the screen while background work is still held. Tests check the current user, a
 * profile already in the database, error toasts, field-driven buttons and remembered credentials.
 */
package com.smart.trampoline.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.HomeActivity;
import com.smart.trampoline.activity.SelectCountryActivity;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by phone or e-mail, the input checks and the password field's helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    /**
     * An account made at the account service (with the code it sends), then logged out, as a user
     * registered on another phone would have it.
     */
    public static User account(String countryCode, String account, String password) throws Exception {
        User made = AppTestSupport.register(countryCode, account, password);
        // Both callbacks are empty, so a failed logout goes unnoticed; settle waits for the logout
        // to finish.
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        AppTestSupport.settle();
        return made;
    }

    public static LoginActivity openLogin() throws Exception {
        // setup() takes the activity through create, start and resume before the settle.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.settle();
        return login;
    }

    /** The user taps the country code and picks the row at position with that code. */
    static void chooseCountry(Activity screen, View countryCode, int position, String code) throws Exception {
        countryCode.performClick();
        // Checks the picker was started, then answers it directly with the extras the screen
        // reads.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("position", position).putExtra("country_code", code));
    }

    public static void logIn(LoginActivity login, String account, String password) throws Exception {
        tapLogIn(login, account, password);
        AppTestSupport.settle();
    }

    /** Fills in the fields and taps login, without waiting for what follows. */
    static void tapLogIn(LoginActivity login, String account, String password) {
        login.binding.etPhone.setText(account);
        login.binding.etPassword.setText(password);
        // Asserts the button is enabled so a bad fill fails here instead of the click doing
        // nothing.
        assertTrue(login.binding.btnLogin.isEnabled());
        login.binding.btnLogin.performClick();
    }

    @Test
    public void logsInByPhoneAndByEmailWithCountryCode() throws Exception {
        User phoneUser = account("44", "7700900123", "pass44");
        // Both accounts use country 44, so one choice of 44 serves both logins.
        User mailUser = account("44", "anna@example.com", "mailpass");

        LoginActivity login = openLogin();
        chooseCountry(login, login.binding.tvCountryCode, 1, "44");
        assertEquals("+44", login.binding.tvCountryCode.getText().toString());
        logIn(login, "7700900123", "pass44");
        AppTestSupport.next(login, HomeActivity.class);
        RunDaoUser current = MyApplication.getInstance().getCurrentUser();
        assertEquals(phoneUser.getUid(), current.getUserId());
        assertEquals("7700900123", current.getMobile());
        assertEquals("44", current.getPhoneCode());

        login = openLogin();
        chooseCountry(login, login.binding.tvCountryCode, 1, "44");
        // while the user lookup waits on a busy worker, home is not opened
        CountDownLatch busy = AppTestSupport.holdWorker();
        tapLogIn(login, "anna@example.com", "mailpass");
        // Runs everything posted to the main thread; home still not started shows home waits for
        // the lookup.
        ShadowLooper.idleMainLooper();
        // peek keeps the queue intact so next() below can still find home once the worker runs.
        assertNull(shadowOf(login).peekNextStartedActivity());
        busy.countDown();
        AppTestSupport.settle();
        AppTestSupport.next(login, HomeActivity.class);
        assertEquals(mailUser.getUid(), MyApplication.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void storedUserComesFromTheDatabase() throws Exception {
        User user = account("86", "13800000001", "secret");
        // A profile stored before login with height 182 and weight 77.5, which the current user is
        // later checked against.
        RunDaoUser stored = new RunDaoUser();
        stored.setUserId(user.getUid());
        stored.setUserName("13800000001");
        stored.setHeight(182);
        stored.setWeight(77.5F);
        // Submitted to the app's executor and awaited with get(), so the row exists before login
        // starts.
        TaskExecutor.getInstance().executor.submit(
                () -> DataManager.getInstance(MyApplication.getInstance()).insertUser(stored)).get();

        LoginActivity login = openLogin();
        logIn(login, "13800000001", "secret");
        AppTestSupport.next(login, HomeActivity.class);
        RunDaoUser current = MyApplication.getInstance().getCurrentUser();
        assertEquals(user.getUid(), current.getUserId());
        assertEquals(182, current.getHeight());
        // A float delta of 0.01 allows for rounding of 77.5 on the way through the database.
        assertEquals(77.5F, current.getWeight(), 0.01F);
    }

    @Test
    public void wrongPasswordAndBadInputStayOnLogin() throws Exception {
        account("86", "13800000002", "right");
        LoginActivity login = openLogin();

        logIn(login, "13800000002", "wrong");
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(MyApplication.getInstance().getCurrentUser());
        // Any dialog login showed is closed again after the refused login.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Input that is neither a phone number nor an e-mail gets the local phone_error toast and
        // opens nothing.
        logIn(login, "not an account", "right");
        assertEquals(login.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void fieldsDriveTheButtonsAndThePasswordToggle() throws Exception {
        LoginActivity login = openLogin();
        // Login stays disabled until both account and password have text, and again once the
        // password is cleared.
        assertFalse(login.binding.btnLogin.isEnabled());
        login.binding.etPhone.setText("13800000003");
        assertFalse(login.binding.btnLogin.isEnabled());
        assertEquals(View.VISIBLE, login.binding.btnClear.getVisibility());
        login.binding.etPassword.setText("pw");
        assertTrue(login.binding.btnLogin.isEnabled());
        login.binding.etPassword.setText("");
        assertFalse(login.binding.btnLogin.isEnabled());
        login.binding.etPassword.setText("pw");

        // The password starts hidden; each tap on the switch flips it between hidden and shown.
        assertTrue(login.binding.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.binding.ivPasswordSwitch.performClick();
        assertFalse(login.binding.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.binding.ivPasswordSwitch.performClick();
        assertTrue(login.binding.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Clearing the account hides the clear button with GONE and disables login again.
        login.binding.btnClear.performClick();
        assertEquals("", login.binding.etPhone.getText().toString());
        assertEquals(View.GONE, login.binding.btnClear.getVisibility());
        assertFalse(login.binding.btnLogin.isEnabled());
    }

    @Test
    public void rememberedAccountIsFilledIn() throws Exception {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(MyApplication.getInstance());
        // Written under the keys the login screen reads, with the flag set to true, before the
        // screen opens.
        prefs.saveString("RUNDAO_INFO_REMEMBER_PHONE", "13800000004");
        prefs.saveString("RUNDAO_INFO_REMEMBER_PWD", "kept");
        prefs.saveBoolean("RUNDAO_INFO_IS_REMEMBER_INFO", true);

        LoginActivity login = openLogin();
        assertEquals("13800000004", login.binding.etPhone.getText().toString());
        assertEquals("kept", login.binding.etPassword.getText().toString());
        assertTrue(login.binding.btnLogin.isEnabled());
    }
}
