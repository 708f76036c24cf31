/*
 * Resets a forgotten password on the reset screen opened from login. fill enters the account, asks
 * for a code and checks the button disables, enters both passwords and the code StandIn.lastCode
 * holds for the screen's country and the account, then confirms. Tests then log in to show which
 * password works, or check the refusals for mismatched passwords and an unknown account.
 */
package com.smart.trampoline.activity.user;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting a forgotten password with a verification code.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    static ForgetPasswordActivity openReset() throws Exception {
        LoginActivity login = LoginActivityTest.openLogin();
        login.binding.btnForgetPassword.performClick();
        return AppTestSupport.next(login, ForgetPasswordActivity.class);
    }

    static void fill(ForgetPasswordActivity reset, String account, String pwd, String rePwd) throws Exception {
        reset.binding.etPhone.setText(account);
        // The code button enables once the account field has text and disables after the request.
        assertTrue(reset.binding.btnGetValidateCode.isEnabled());
        reset.binding.btnGetValidateCode.performClick();
        AppTestSupport.settle();
        assertFalse(reset.binding.btnGetValidateCode.isEnabled());
        reset.binding.etPassword.setText(pwd);
        reset.binding.etRepassword.setText(rePwd);
        // Uses reset.countryCode, so after choosing +44 the code looked up is the one sent for 44
        // and this account.
        reset.binding.etVerificationCode.setText(StandIn.lastCode(reset.countryCode, account));
        assertTrue(reset.binding.btnConfirm.isEnabled());
        reset.binding.btnConfirm.performClick();
        AppTestSupport.settle();
    }

    @Test
    public void resetPhonePasswordThenLogInWithTheNewOne() throws Exception {
        LoginActivityTest.account("44", "7700900777", "oldpw");
        ForgetPasswordActivity reset = openReset();
        // Row 1 with code 44, matching the account made above.
        LoginActivityTest.chooseCountry(reset, reset.binding.tvCountryCode, 1, "44");
        assertEquals("+44", reset.binding.tvCountryCode.getText().toString());
        fill(reset, "7700900777", "newpw", "newpw");
        assertTrue(reset.isFinishing());

        LoginActivity login = LoginActivityTest.openLogin();
        // Login keeps its own country, so 44 is chosen again; without it the lookup would use
        // another code.
        LoginActivityTest.chooseCountry(login, login.binding.tvCountryCode, 1, "44");
        LoginActivityTest.logIn(login, "7700900777", "oldpw");
        // The old password no longer works and no screen is opened.
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        LoginActivityTest.logIn(login, "7700900777", "newpw");
        AppTestSupport.next(login, HomeActivity.class);
    }

    @Test
    public void resetEmailPassword() throws Exception {
        LoginActivityTest.account("86", "cara@example.com", "oldpw");
        fill(openReset(), "cara@example.com", "newpw", "newpw");

        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.logIn(login, "cara@example.com", "newpw");
        AppTestSupport.next(login, HomeActivity.class);
    }

    @Test
    public void mismatchedPasswordsAndUnknownAccountAreRefused() throws Exception {
        LoginActivityTest.account("86", "13800000020", "oldpw");
        ForgetPasswordActivity reset = openReset();
        // fill still fetches a code; only the confirm is refused, because newpw and newpx differ.
        fill(reset, "13800000020", "newpw", "newpx");
        assertEquals(reset.getString(R.string.pwd_and_repwd_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        ForgetPasswordActivity other = openReset();
        // Unknown account: the code request fails and the button is enabled again for another try.
        other.binding.etPhone.setText("dan@example.com");
        other.binding.btnGetValidateCode.performClick();
        AppTestSupport.settle();
        assertEquals("This account does not exist.", ShadowToast.getTextOfLatestToast());
        assertTrue(other.binding.btnGetValidateCode.isEnabled());
    }
}
