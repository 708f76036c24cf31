/*
 * Registers through the register screen opened from login. getCode enters the account and requests
 * a code; register and tapRegister enter password and code and confirm, with or without settling.
 * Tests read the code from StandIn.lastCode, hold the worker to show home waits for the user
 * lookup, and check the 60-second countdown, the remember option, the new_account flag on home and
 * refusals for a wrong code or a taken account.
 */
package com.smart.trampoline.activity.user;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.HomeActivity;
import com.smart.trampoline.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering with a verification code, the resend countdown and the remember option.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    public static RegisterActivity openRegister() throws Exception {
        LoginActivity login = LoginActivityTest.openLogin();
        login.binding.btnRegister.performClick();
        return AppTestSupport.next(login, RegisterActivity.class);
    }

    public static void getCode(RegisterActivity register, String account) throws Exception {
        register.binding.etPhone.setText(account);
        // The code button enables once the account field has text.
        assertTrue(register.binding.btnGetValidateCode.isEnabled());
        register.binding.btnGetValidateCode.performClick();
        AppTestSupport.settle();
    }

    public static void register(RegisterActivity register, String password, String code) throws Exception {
        tapRegister(register, password, code);
        AppTestSupport.settle();
    }

    /** Fills in the fields and taps confirm, without waiting for what follows. */
    static void tapRegister(RegisterActivity register, String password, String code) {
        register.binding.etPassword.setText(password);
        register.binding.etVerificationCode.setText(code);
        assertTrue(register.binding.btnConfirm.isEnabled());
        register.binding.btnConfirm.performClick();
    }

    @Test
    public void phoneRegisterRemembersAndOpensHome() throws Exception {
        RegisterActivity register = openRegister();
        LoginActivityTest.chooseCountry(register, register.binding.tvCountryCode, 1, "44");
        assertEquals("+44", register.binding.tvCountryCode.getText().toString());
        getCode(register, "7700900555");
        // The code sent to 44 plus this number; null would mean no code was sent.
        String code = StandIn.lastCode("44", "7700900555");
        assertTrue(code != null);
        // Ticking remember makes the next login screen fill in this account and password.
        register.binding.checkbox.setChecked(true);
        // while the user lookup waits on a busy worker, home is not opened
        CountDownLatch busy = AppTestSupport.holdWorker();
        tapRegister(register, "newpass", code);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(register).peekNextStartedActivity());
        busy.countDown();
        AppTestSupport.settle();

        HomeActivity home = AppTestSupport.next(register, HomeActivity.class);
        // Home is told by the new_account extra that the account was just made.
        assertTrue(home.getIntent().getBooleanExtra("new_account", false));
        assertEquals("7700900555", MyApplication.getInstance().getCurrentUser().getMobile());
        assertEquals("44", MyApplication.getInstance().getCurrentUser().getPhoneCode());

        LoginActivity login = LoginActivityTest.openLogin();
        assertEquals("7700900555", login.binding.etPhone.getText().toString());
        assertEquals("newpass", login.binding.etPassword.getText().toString());
    }

    @Test
    public void getCodeStartsTheCountdown() throws Exception {
        RegisterActivity register = openRegister();
        assertFalse(register.binding.btnGetValidateCode.isEnabled());
        getCode(register, "13800000010");
        assertFalse(register.binding.btnGetValidateCode.isEnabled());
        // Right after the request the button shows the countdown at 60 and stays disabled.
        assertEquals(String.format(register.getString(R.string.count_down_timer), 60),
                register.binding.btnGetValidateCode.getText().toString());

        // Advancing the main looper clock by 60 s runs the countdown out, enabling the button with
        // its first label again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(register.binding.btnGetValidateCode.isEnabled());
        assertEquals(register.getString(R.string.get_validate_code),
                register.binding.btnGetValidateCode.getText().toString());
    }

    @Test
    public void emailRegisterUsesTheRegisterCode() throws Exception {
        RegisterActivity register = openRegister();
        getCode(register, "ben@example.com");
        // No country was chosen, so the code is looked up under 86, the code lastCode is asked for
        // here.
        register(register, "mailpw", StandIn.lastCode("86", "ben@example.com"));
        AppTestSupport.next(register, HomeActivity.class);
        assertEquals("ben@example.com", MyApplication.getInstance().getCurrentUser().getUserName());

        RegisterActivity again = openRegister();
        getCode(again, "ben@example.com");
        // Asking again for a registered e-mail is refused at the code request, and the button is
        // enabled again.
        assertEquals("This account is already registered.", ShadowToast.getTextOfLatestToast());
        assertTrue(again.binding.btnGetValidateCode.isEnabled());
    }

    @Test
    public void wrongCodeOrExistingAccountIsRefused() throws Exception {
        LoginActivityTest.account("86", "13800000011", "taken");
        RegisterActivity register = openRegister();
        getCode(register, "13800000012");
        String code = StandIn.lastCode("86", "13800000012");
        // Picks 000000, or 000001 when 000000 is the real code, so the entered code is always
        // wrong.
        register(register, "pw", code.equals("000000") ? "000001" : "000000");
        assertEquals("The verification code is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        register = openRegister();
        getCode(register, "13800000011");
        register(register, "pw", StandIn.lastCode("86", "13800000011"));
        assertEquals("This account is already registered.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
        // After both refusals no user is logged in.
        assertNull(MyApplication.getInstance().getCurrentUser());
    }
}
