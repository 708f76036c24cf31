/*
 * Reacts to a logout request made from the settings screen. An error message is shown as a short
 * centered toast. On success it clears the app's current user, asks the geofence service to remove
 * all geofences and sends the activity to the login screen.
 */
package app.ui;

import android.widget.Toast;

import app.util.AppUtils;
import app.util.LoginNavigator;

import com.smart.trampoline.activity.SettingActivity;
import com.smart.trampoline.app.MyApplication;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.common.GeofenceService;
import com.tuya.smart.common.ServiceLocator;

public class SettingLogoutCallback implements ILogoutCallback {

    public final SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String error) {
        AppUtils.centerToast(activity, error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess() {
        // Cleared before the jump, so the login screen starts with no current user.
        MyApplication.getInstance().setCurrentUser(null);
        // The account's fences are not needed without a logged-in user.
        ServiceLocator.getService(GeofenceService.class).removeAllGeofences(null);
        LoginNavigator.jumpToLogin(activity);
    }
}
