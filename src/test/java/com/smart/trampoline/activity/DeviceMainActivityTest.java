/*
 * Exercises DeviceMainActivity for a paired trampoline. setUp opens home and then the device
 * screen through PairedTrampoline, and each test works on the shared home and main fields. The
 * setting dialog's ruler and type buttons are driven, then both what the screen shows and what
 * PairedTrampoline.storedDevice reads back are checked. Other tests follow the menu's profile
 * entry and the history button through the intents they start. DeviceSettingActivity is also run
 * on its own to check its result and how its type group wraps.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.DeviceSettingDialog;
import app.util.DeviceTypeUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.view.FlowRadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.smart.trampoline.activity.PairedTrampoline.ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device screen, its menu, the target and type dialog, history, and
 * DeviceSettingActivity's result.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMainActivityTest {

    public HomeActivity home;
    /**
     * Reassigned when the screen is reopened, so later assertions see the new instance.
     */
    public DeviceMainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
        home = PairedTrampoline.openHome();
        main = PairedTrampoline.openDeviceScreen(home);
    }

    public void assertNoTargetShown() {
        // A missing target shows in two ways, as the not-set text and as the gray background, and
        // both are checked.
        assertEquals(main.getString(R.string.target_not_set), main.binding.btnSetTarget.getText().toString());
        assertEquals(R.drawable.small_button_gray_radius_11, shadowOf(main.binding.btnSetTarget.getBackground()).getCreatedFromResId());
    }

    @Test
    public void settingDialogStoresTargetAndType() throws Exception {
        assertEquals(PairedTrampoline.NAME, main.binding.layoutTopTitle.tvTitle.getText().toString());
        assertNoTargetShown();

        DeviceSettingDialog dialog = PairedTrampoline.openSettingDialog(main);
        // The target is ten times the slide: 300 gives 3000 here, and 150 gives 1500 in the
        // DeviceSettingActivity test.
        PairedTrampoline.slide(dialog.binding.rulerTarget, 300);
        assertEquals("3000", dialog.binding.tvTarget.getText().toString());
        dialog.binding.rbType6.performClick();
        dialog.binding.btnConfirm.performClick();
        AppTestSupport.settle();

        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.target_count, 3000), main.binding.btnSetTarget.getText().toString());
        // The step view's maximum follows the confirmed target.
        assertEquals(3000, main.binding.stepView.maxStep);
        PairedTrampoline.frame(main.binding.stepView);
        String type = main.getString(R.string.device_type_hint, main.getString(R.string.type_6_8_foot));
        assertEquals(type, main.binding.tvDeviceType.getText().toString());
        DeviceInfo stored = PairedTrampoline.storedDevice();
        assertEquals(3000, stored.getTargetCount());
        assertEquals("TYPE_6_8_FOOT", stored.getDeviceType());

        // Opened again, the screen and the dialog start from what is stored.
        main.finish();
        // A fresh screen from home shows the values come from storage, not from the old instance's
        // fields.
        main = PairedTrampoline.openDeviceScreen(home);
        assertEquals(type, main.binding.tvDeviceType.getText().toString());
        dialog = PairedTrampoline.openSettingDialog(main);
        assertEquals("3000", dialog.binding.tvTarget.getText().toString());
        assertTrue(dialog.binding.rbType6.isChecked());
    }

    @Test
    public void dialogLeftWithoutConfirmStoresNothing() throws Exception {
        DeviceSettingDialog dialog = PairedTrampoline.openSettingDialog(main);
        // At ten per step, 2000 would be 20000, but the target is capped at 10000.
        PairedTrampoline.slide(dialog.binding.rulerTarget, 2000);
        // The ruler stops at its end.
        assertEquals("10000", dialog.binding.tvTarget.getText().toString());
        dialog.binding.rbType8.performClick();
        // Leaving through placeHolder instead of btnConfirm must close the dialog and keep the
        // earlier target and type.
        dialog.binding.placeHolder.performClick();
        AppTestSupport.settle();

        assertFalse(dialog.isShowing());
        assertNoTargetShown();
        // The stored target stays 0 and the type stays TYPE_36_60_INCH, which the device had
        // before.
        assertEquals(0, PairedTrampoline.storedDevice().getTargetCount());
        assertEquals(main.getString(R.string.device_type_hint, DeviceTypeUtil.getDeviceTypeName(main, "TYPE_36_60_INCH")),
                main.binding.tvDeviceType.getText().toString());
    }

    @Test
    public void menuUserOpensProfileToEditAndHistoryOpensTheDevicesHistory() throws Exception {
        PairedTrampoline.openMenu(main).binding.layoutViewUser.performClick();
        ShadowActivity shadow = shadowOf(main);
        // Intents come off in the order they were started, so the next read after this one is the
        // history button's.
        Intent profile = shadow.getNextStartedActivity();
        assertEquals(BindSexAndBirthActivity.class.getName(), profile.getComponent().getClassName());
        // The updateUser flag is what opens the profile screen for editing.
        assertTrue(profile.getBooleanExtra("updateUser", false));

        main.binding.btnViewHistoryData.performClick();
        Intent history = shadow.getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // History is told which device to show through the BLEDeviceId extra, set to the paired
        // device's ID.
        assertEquals(ID, history.getStringExtra("BLEDeviceId"));
    }

    @Test
    public void deviceSettingActivityReturnsTargetAndType() throws Exception {
        // Built on its own rather than started from main, so only its own result intent is
        // checked.
        DeviceSettingActivity setting = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent(main, DeviceSettingActivity.class)).setup().get();
        PairedTrampoline.slide(setting.binding.rulerTarget, 150);
        assertEquals("1500", setting.binding.tvTarget.getText().toString());
        setting.binding.rbType6.performClick();
        setting.binding.btnConfirm.performClick();

        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals(1500, result.getIntExtra("exercise_target", -1));
        assertEquals("6英寸", result.getStringExtra("device_type"));

        // on a screen too narrow for two types side by side, the lines are evenly spaced
        FlowRadioGroup types = setting.binding.radioGroup;
        // The widest single button becomes the group's width, which leaves room for one button per
        // line.
        int width = 0;
        for (int i = 0; i < types.getChildCount(); i++) {
            width = Math.max(width, types.getChildAt(i).getWidth());
        }
        // An exact width and an unspecified height let the group wrap its children and report the
        // height it needs.
        types.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        types.layout(0, 0, width, types.getMeasuredHeight());
        int line = types.getChildAt(1).getTop() - types.getChildAt(0).getTop();
        // With one button per line, evenly spaced lines put the third child exactly two line steps
        // below the first.
        assertEquals(2 * line, types.getChildAt(2).getTop() - types.getChildAt(0).getTop());
        // The fourth child's bottom equals the measured height, so the height fits the last line
        // with no extra space below it.
        assertEquals(types.getMeasuredHeight(), types.getChildAt(3).getBottom());
    }
}
