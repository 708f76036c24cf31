/*
 * Handles the two entries of the device screen's top-right popup menu. The user entry opens
 * BindSexAndBirthActivity with an updateUser flag. The setting entry shows a settings dialog that
 * starts from the activity's current target and device type, and writes the chosen values back.
 * Each handler dismisses the popup after starting its work.
 */
package app.ui;

import android.content.Intent;

import app.dialog.DeviceSettingDialog;

import com.smart.trampoline.activity.BindSexAndBirthActivity;
import com.smart.trampoline.activity.DeviceMainActivity;
import com.smart.trampoline.view.dialog.RightTopPopupWindow;

public class DeviceMainMenuListener implements RightTopPopupWindow.ActionListener {
    public final DeviceMainActivity activity;
    public final RightTopPopupWindow popupWindow;

    public DeviceMainMenuListener(DeviceMainActivity activity, RightTopPopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onUserClick() {
        Intent intent = new Intent(activity, BindSexAndBirthActivity.class);
        intent.putExtra("updateUser", true);
        activity.startActivity(intent);
        popupWindow.dismiss();
    }

    @Override
    public void onSettingClick() {
        DeviceSettingDialog dialog = new DeviceSettingDialog(activity,
                activity.target,
                activity.deviceType);
        dialog.setOnSettingListener((target, deviceType) -> {
            dialog.dismiss();
            // Both fields are assigned before updateViews and saveTargetAndType, so the redraw and
            // the saved copy use the new values.
            activity.target = target;
            activity.deviceType = deviceType;
            activity.updateViews();
            activity.saveTargetAndType(activity.target, activity.deviceType);
        });
        dialog.show();
        popupWindow.dismiss();
    }
}
