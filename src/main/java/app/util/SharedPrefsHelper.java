/*
 * Wraps one private SharedPreferences file behind a lazily built singleton. The first caller's
 * context is used only for its application context, so later contexts are ignored and no activity
 * is kept. Writes go through apply, so they are visible at once in memory and reach disk in the
 * background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings: first use, the chosen language and the remembered account.
 */
public class SharedPrefsHelper {
    public static final String PREFS_NAME = "rundao_prefs";
    public static final String KEY_SELECT_LANGUAGE = "selectLanguage";

    public static volatile SharedPrefsHelper instance;

    public final SharedPreferences prefs;

    public SharedPrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance(Context context) {
        // Double-checked: the volatile field lets later callers skip the lock once the instance
        // exists.
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A language code of LanguageUtils; Chinese (0) until one is chosen.
     */
    public int getSelectLanguage() {
        // Stored as an int; a value of another type under this key would make getInt throw
        // ClassCastException.
        return prefs.getInt(KEY_SELECT_LANGUAGE, 0);
    }

    public void saveSelectedLanguage(int language) {
        prefs.edit().putInt(KEY_SELECT_LANGUAGE, language).apply();
    }
}
