/*
 * Opens the login screen from any activity, by default as the root of a fresh task.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.smart.trampoline.activity.user.LoginActivity;

public class LoginNavigator {

    public static void jumpToLogin(Activity activity) {
        jumpToLogin(activity, true);
    }

    /**
     * With clearTask the screens behind login are closed, so back from login does not return to
     * them.
     */
    public static void jumpToLogin(Activity activity, boolean clearTask) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (clearTask) {
            // CLEAR_TASK takes effect only with NEW_TASK, so both are set together.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}
