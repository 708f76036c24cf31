/*
 * Checks settings for a logged-in user whose home opened straight from launch. settings opens the
 * screen from home's top-left button; tapLanguage opens the language list, checks that row 0
 * (Chinese) is marked and taps a row, which raises a ChangeLanguageDialog that languageDialog
 * finds. Confirming restarts the task so home and settings show English; cancelling leaves the
 * stored selection at 0. Logging out clears the current user and the Tuya login, so both the next
 * screen and the next launch are login.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.LoginActivity;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.view.dialog.ChangeLanguageDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings shows the language, changes it (ChangeLanguageActivity) and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Created anew by setUp for every test.
     */
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
        LaunchActivityTest.notFirstUse();
        LaunchActivityTest.loggedIn();
        // Launch goes straight to home because setUp marked the user logged in.
        home = AppTestSupport.next(LaunchActivityTest.launch(), HomeActivity.class);
    }

    static SettingActivity settings(HomeActivity home) throws Exception {
        // On home the top-left button opens settings.
        home.binding.layoutTopTitle.btnBack.performClick();
        return AppTestSupport.next(home, SettingActivity.class);
    }

    /** Opens the language list from settings (Chinese marked) and taps a row. */
    static ChangeLanguageActivity tapLanguage(SettingActivity settings, int row) throws Exception {
        settings.binding.tvChooseLanguage.performClick();
        ChangeLanguageActivity change = AppTestSupport.next(settings, ChangeLanguageActivity.class);
        RecyclerView list = change.binding.recyclerView;
        // Row 0 is marked, which only holds while the stored selection is the default Chinese.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        list.getChildAt(row).performClick();
        AppTestSupport.settle();
        return change;
    }

    static ChangeLanguageDialog languageDialog() {
        // getShownDialogs includes dialogs already dismissed, so only one still showing counts;
        // none at all fails the test.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChangeLanguageDialog && dialog.isShowing()) {
                return (ChangeLanguageDialog) dialog;
            }
        }
        throw new AssertionError("no language dialog");
    }

    @Test
    public void changeToEnglishShowsEnglishEverywhere() throws Exception {
        SettingActivity settings = settings(home);
        assertEquals(settings.getString(R.string.language_chinese), settings.binding.tvChooseLanguage.getText().toString());
        ChangeLanguageActivity change = tapLanguage(settings, 1);
        ChangeLanguageDialog dialog = languageDialog();
        assertEquals(settings.getString(R.string.change_language_to, settings.getString(R.string.language_english)),
                dialog.binding.tvContent.getText().toString());
        // Tapping the content text is what confirms the change; the dialog then closes.
        dialog.binding.tvContent.performClick();
        assertFalse(dialog.isShowing());

        // peek leaves the intent queued so next() below can still find it; CLEAR_TASK means the
        // old screens are dropped.
        Intent intent = shadowOf(change).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        HomeActivity english = AppTestSupport.next(change, HomeActivity.class);
        // Compared with the same resource in English, so the restarted home is in English.
        assertEquals(InitLanguageActivityTest.in(Locale.ENGLISH, R.string.my_devices),
                english.binding.layoutTopTitle.tvTitle.getText().toString());
        SettingActivity again = settings(english);
        assertEquals(InitLanguageActivityTest.in(Locale.ENGLISH, R.string.language_english),
                again.binding.tvChooseLanguage.getText().toString());
        assertEquals(InitLanguageActivityTest.in(Locale.ENGLISH, R.string.setting_title),
                again.binding.layoutTopTitle.tvTitle.getText().toString());
    }

    @Test
    public void cancelKeepsTheLanguage() throws Exception {
        SettingActivity settings = settings(home);
        ChangeLanguageActivity change = tapLanguage(settings, 2);
        ChangeLanguageDialog dialog = languageDialog();
        // Drops anything already started so the null check after Cancel sees only what Cancel
        // itself started.
        shadowOf(change).clearNextStartedActivities();
        dialog.binding.btnCancel.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(change).getNextStartedActivity());
        // 0 is the selection row 0 (Chinese) has, so Cancel stored nothing.
        assertEquals(0, InitLanguageActivityTest.prefs().getSelectLanguage());
        // A fresh settings screen opened from home still shows Chinese.
        assertEquals(settings.getString(R.string.language_chinese), settings(home).binding.tvChooseLanguage.getText().toString());
    }

    @Test
    public void logoutOpensLoginAndTheNextLaunchToo() throws Exception {
        // Precondition: setUp's launch left a user in the application.
        assertNotNull(MyApplication.getInstance().getCurrentUser());
        SettingActivity settings = settings(home);
        settings.binding.btnLogout.performClick();
        AppTestSupport.settle();
        AppTestSupport.next(settings, LoginActivity.class);
        assertNull(MyApplication.getInstance().getCurrentUser());
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
        // A new launch also opens login, so the logout lasts beyond this screen.
        AppTestSupport.next(LaunchActivityTest.launch(), LoginActivity.class);
    }
}
