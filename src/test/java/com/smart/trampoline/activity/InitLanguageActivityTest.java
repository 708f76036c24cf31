/*
 * Robolectric tests walk through the first-use language screens reached from the launcher,
 * checking the selection marks, the saved language code and the "isFirstUse" flag, and that
 * LoginActivity opens in the chosen language. firstUse launches through LaunchActivityTest.launch
 * and takes the started InitLanguageActivity with AppTestSupport.next. The expected texts come
 * from in, which looks up a string under a given locale.
 */
package com.smart.trampoline.activity;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On first use the user picks Chinese, English or one of the six others; it is saved and
 * login opens in it.
 */
@RunWith(RobolectricTestRunner.class)
public class InitLanguageActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    /** A string as the phone shows it in the given language. */
    static String in(Locale locale, int res) {
        // A copy of the application's configuration gets the new locale, and
        // createConfigurationContext gives resources for that locale without changing the app's
        // own configuration.
        Configuration configuration = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        configuration.setLocale(locale);
        return RuntimeEnvironment.getApplication().createConfigurationContext(configuration).getString(res);
    }

    static SharedPrefsHelper prefs() {
        return SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static InitLanguageActivity firstUse() throws Exception {
        // The launcher opens language setup only while isFirstUse is unset, which phoneReady
        // leaves it.
        return AppTestSupport.next(LaunchActivityTest.launch(), InitLanguageActivity.class);
    }

    @Test
    public void englishConfirmedOpensLoginInEnglish() throws Exception {
        InitLanguageActivity screen = firstUse();
        screen.binding.layoutLanguageEn.performClick();
        assertEquals(View.VISIBLE, screen.binding.ivChooseLanguageEn.getVisibility());
        assertEquals(View.GONE, screen.binding.ivChooseLanguageCh.getVisibility());
        screen.binding.btnConfirm.performClick();

        // The default of true makes a missing key fail, so the assertion proves the flag was
        // actually saved as false.
        assertFalse(prefs().getBoolean("isFirstUse", true));
        // English is saved as 1; Chinese, in the next test, is saved as 0.
        assertEquals(1, prefs().getSelectLanguage());
        LoginActivity login = AppTestSupport.next(screen, LoginActivity.class);
        assertEquals(in(Locale.ENGLISH, R.string.btn_login), login.binding.btnLogin.getText().toString());
    }

    @Test
    public void chineseAfterEnglishOpensLoginInChinese() throws Exception {
        InitLanguageActivity screen = firstUse();
        screen.binding.layoutLanguageEn.performClick();
        screen.binding.layoutLanguageCh.performClick();
        assertEquals(View.GONE, screen.binding.ivChooseLanguageEn.getVisibility());
        screen.binding.btnConfirm.performClick();

        assertEquals(0, prefs().getSelectLanguage());
        LoginActivity login = AppTestSupport.next(screen, LoginActivity.class);
        assertEquals(in(Locale.SIMPLIFIED_CHINESE, R.string.btn_login), login.binding.btnLogin.getText().toString());
    }

    @Test
    public void moreListsTheSixOthersAndSavesThePickedCode() throws Exception {
        InitLanguageActivity screen = firstUse();
        screen.binding.btnMore.performClick();
        InitOtherLanguageActivity more = AppTestSupport.next(screen, InitOtherLanguageActivity.class);
        RecyclerView list = more.binding.recyclerView;
        int[] names = {R.string.language_japanese, R.string.language_italian, R.string.language_french,
                R.string.language_german, R.string.language_polish, R.string.language_spanish};
        // getChildCount counts only the children laid out, so all six languages must fit on
        // screen.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_language);
            assertEquals(more.getString(names[i]), name.getText().toString());
        }
        // Confirm stays disabled until a language is picked.
        assertFalse(more.binding.btnConfirm.isEnabled());

        // Position 4 is the fifth name, language_polish, and it is saved as code 6 below.
        list.getChildAt(4).performClick();
        AppTestSupport.settle();
        // settle lets the list rebind, so the tick on the picked row is shown.
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.iv_selected).getVisibility());
        assertTrue(more.binding.btnConfirm.isEnabled());
        more.binding.btnConfirm.performClick();

        assertEquals(6, prefs().getSelectLanguage());
        assertFalse(prefs().getBoolean("isFirstUse", true));
        AppTestSupport.next(more, LoginActivity.class);
    }
}
