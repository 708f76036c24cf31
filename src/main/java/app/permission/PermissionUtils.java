/*
 * Helpers for the permission flow. They provide a grant check, a non-cancelable dialog that can
 * open system settings, and a localized message built from a list of permissions.
 */
package app.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.JinkAiLi.Rundao.R;

import java.util.List;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The cancel button runs the caller's listener. The settings button opens the general system
     * settings screen, not the app's own details page. Back and outside touches do not dismiss the
     * dialog.
     */
    public static void showSettingsDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.request_permission_request))
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.request_permission_cancel), listener)
                .setPositiveButton(context.getString(R.string.request_permission_setting), (dialog1, which) -> {
                    Intent settingIntent = new Intent();
                    settingIntent.setAction(Settings.ACTION_SETTINGS);
                    context.startActivity(settingIntent);
                })
                .create();
        dialog.show();
        // The buttons and message view exist only after show(), and getButton returns null before
        // it, so colors are applied afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.text_selected_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.text_color_6));
        ((TextView)dialog.findViewById(android.R.id.message)).setTextColor(context.getResources().getColor(R.color.text_color_6));
    }

    public static String buildRationaleMessage(Context context, List<String> permissions) {
        StringBuilder rationale = new StringBuilder();
        String appName = context.getString(R.string.app_name);
        // The opening string is formatted with the app name for both of its placeholders.
        rationale.append(String.format(context.getString(R.string.request_permission_open), appName, appName));
        // One sentence is added per feature group found, in this fixed order whatever the list
        // order. Each check uses contains, so duplicates add nothing twice.
        if (permissions.contains(Manifest.permission.CAMERA)) {
            rationale.append(context.getString(R.string.request_permission_camera));
        }
        if (permissions.contains(Manifest.permission.READ_CONTACTS)) {
            rationale.append(context.getString(R.string.request_permission_read_contacts));
        }
        if (permissions.contains(Manifest.permission.WRITE_CONTACTS)) {
            rationale.append(context.getString(R.string.request_permission_write_contacts));
        }
        if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            rationale.append(context.getString(R.string.request_permission_record_audio));
        }
        // Coarse and fine location share one sentence, as do read and write storage below.
        if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            rationale.append(context.getString(R.string.request_permission_access_location));
        }
        if (permissions.contains(Manifest.permission.CALL_PHONE)) {
            rationale.append(context.getString(R.string.request_permission_call_phone));
        }
        if (permissions.contains(Manifest.permission.BODY_SENSORS)) {
            rationale.append(context.getString(R.string.request_permission_body_sensors));
        }
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rationale.append(context.getString(R.string.request_permission_external_storage));
        }
        if (permissions.contains(Manifest.permission.SEND_SMS)) {
            rationale.append(context.getString(R.string.request_permission_send_sms));
        }
        if (permissions.contains(Manifest.permission.READ_SMS)) {
            rationale.append(context.getString(R.string.request_permission_read_sms));
        }

        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            rationale.append(context.getString(R.string.request_permission_read_phone_status));
        }

        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            rationale.append(context.getString(R.string.request_permission_alert_window));
        }

        // The two closing sentences are always added, so an empty list yields only the opening and
        // closing text.
        rationale.append(context.getString(R.string.request_permission));
        rationale.append(context.getString(R.string.request_permission_normal_function));

        return rationale.toString();
    }
}
