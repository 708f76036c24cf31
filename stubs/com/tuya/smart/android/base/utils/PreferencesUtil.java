// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's own settings, kept in the app's SharedPreferences file "sdk_preferences". TuyaHomeSdk.init
 * sets it up at application start.
 */
public class PreferencesUtil {
    public static final String PREFS_NAME = "sdk_preferences";
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A copy of the stored set, which the caller may change; empty when none is stored.
     */
    public static HashSet<String> getStringSet(String key) {
        return new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
    }

    /**
     * The stored value, or 0.
     */
    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public static void set(String key, Set<String> value) {
        prefs.edit().putStringSet(key, new HashSet<String>(value)).apply();
    }

    public static void set(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
