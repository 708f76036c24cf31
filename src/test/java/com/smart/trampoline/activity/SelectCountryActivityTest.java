/*
 * Drives the country picker from the login, register and reset screens. pick taps the caller's
 * code field, takes the started picker and its request, checks that only the expected one of the
 * eight rows is marked, then taps a row or Back. The picker's own result code and intent are then
 * delivered to the caller by hand. Tests read the caller's shown +code and, on login, its
 * countryCode field; a second pick shows the earlier choice marked.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.ForgetPasswordActivity;
import com.smart.trampoline.activity.user.LoginActivity;
import com.smart.trampoline.activity.user.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The country list opens with the caller's choice marked; a tap returns position and code,
 * which login, register and reset show as +code.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
        LaunchActivityTest.notFirstUse();
    }

    static LoginActivity login() throws Exception {
        // Launch lands on login because setUp leaves no user logged in.
        return AppTestSupport.next(LaunchActivityTest.launch(), LoginActivity.class);
    }

    /** Taps the caller's code, checks which row is marked, then taps row (or Back when -1). */
    static void pick(Activity caller, TextView code, int marked, int row) throws Exception {
        code.performClick();
        SelectCountryActivity picker = AppTestSupport.next(caller, SelectCountryActivity.class);
        // The request is kept so the picker's answer can be delivered to the caller for the same
        // request.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        RecyclerView list = picker.binding.recyclerView;
        // All eight rows must be child views, or getChildAt below could not index them by
        // position.
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // The unmarked rows use INVISIBLE, not GONE, so exactly the row at marked is VISIBLE;
            // marked = 0 means the first row.
            assertEquals(i == marked ? View.VISIBLE : View.INVISIBLE,
                    list.getChildAt(i).findViewById(R.id.iv_selected).getVisibility());
        }
        if (row < 0) {
            picker.findViewById(R.id.btn_back).performClick();
        } else {
            list.getChildAt(row).performClick();
        }
        assertTrue(picker.isFinishing());
        // Whatever result the picker set is passed on, so Back delivers whatever result Back
        // leaves and the caller keeps its code.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.settle();
    }

    @Test
    public void pickedCountryShowsOnLoginAndIsMarkedNextTime() throws Exception {
        LoginActivity login = login();
        // Row 2 gives +81; the next pick expects row 2 marked, so the login screen passes its
        // choice back into the picker.
        pick(login, login.binding.tvCountryCode, 0, 2);
        assertEquals("+81", login.binding.tvCountryCode.getText().toString());
        assertEquals("81", login.countryCode);
        pick(login, login.binding.tvCountryCode, 2, 5);
        assertEquals("+49", login.binding.tvCountryCode.getText().toString());
    }

    @Test
    public void backFromTheListKeepsTheCode() throws Exception {
        LoginActivity login = login();
        pick(login, login.binding.tvCountryCode, 0, 1);
        // Back with row 1 marked leaves the +44 that the first pick set.
        pick(login, login.binding.tvCountryCode, 1, -1);
        assertEquals("+44", login.binding.tvCountryCode.getText().toString());
        assertEquals("44", login.countryCode);
    }

    @Test
    public void registerAndResetShowThePickedCode() throws Exception {
        LoginActivity login = login();
        login.binding.btnRegister.performClick();
        RegisterActivity register = AppTestSupport.next(login, RegisterActivity.class);
        // Register opens with row 0 marked, independent of login, and row 7 gives +34.
        pick(register, register.binding.tvCountryCode, 0, 7);
        assertEquals("+34", register.binding.tvCountryCode.getText().toString());

        login.binding.btnForgetPassword.performClick();
        ForgetPasswordActivity reset = AppTestSupport.next(login, ForgetPasswordActivity.class);
        // The reset screen also starts at row 0 before row 3 gives +39.
        pick(reset, reset.binding.tvCountryCode, 0, 3);
        assertEquals("+39", reset.binding.tvCountryCode.getText().toString());
    }
}
