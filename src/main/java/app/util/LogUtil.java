/*
 * Writes debug lines to logcat, under the tag "Rundao" unless another is given.
 */
package app.util;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "Rundao";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // A null message logs as "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }
}
