/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.common.utils;

import android.util.Log;

/** The SDK's log. */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
