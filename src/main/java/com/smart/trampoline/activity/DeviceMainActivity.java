/*
 * Live dashboard for one device: jump count, exercise time, battery and calories come from sticky
 * EventBus messages, kept only when their device id matches deviceId, while target and device type
 * are loaded from the local database off the main thread. onCreate sets deviceId from the intent
 * before registering, because registering can replay a sticky message into bleDpUpdate at once.
 * updateViews draws the defaults first and runs again after the database load. saveTargetAndType
 * writes a new target and type back to the stored device and posts its id as a sticky event.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.database.dao.DataManager;
import app.ui.DeviceMainMenuListener;
import app.executor.TaskExecutor;
import app.util.AppUtils;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;
import app.util.LogUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.databinding.ActivityDeviceMainBinding;
import com.smart.trampoline.eventbus.DeviceConnectWrapper;
import com.smart.trampoline.eventbus.DpMessageWrapper;
import com.smart.trampoline.view.dialog.RightTopPopupWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import de.greenrobot.event.ThreadMode;

public class DeviceMainActivity extends BaseActivity<ActivityDeviceMainBinding> {
    
    public String deviceId;
    public int count = 0;
    public int target = 0;
    public int battery;
    public int exerciseTime;
    public float calories;
    /**
     * Default shown until loadDeviceInfo replaces it with the stored type.
     */
    public String deviceType = "TYPE_36_60_INCH";

    @Override
    public ActivityDeviceMainBinding createViewBinding() {
        return ActivityDeviceMainBinding.inflate(getLayoutInflater());
    }

    // 从本地数据库加载设备信息
    public final void loadDeviceInfo() {
        // Without a device id there is nothing to look up, so no task is started.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        TaskExecutor.getInstance().execute(() -> {
            String uid = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                uid = MyApplication.getInstance().getCurrentUser().getUserId();
            }
            DeviceInfo info = DataManager.getInstance(DeviceMainActivity.this).getDevice(uid, deviceId);
            if (info != null) {
                // Fields are written on the worker thread and then read by updateViews on the UI
                // thread.
                deviceType = info.getDeviceType();
                target = info.getTargetCount();
                runOnUiThread(this::updateViews);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so this only updates the stored record;
     * the screen's target, type and views stay unchanged.
     */
    public final void saveTargetAndType(int target, String deviceType) {
        TaskExecutor.getInstance().execute(() -> {
            String uid = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                uid = MyApplication.getInstance().getCurrentUser().getUserId();
            }
            DeviceInfo info = DataManager.getInstance(DeviceMainActivity.this).getDevice(uid, deviceId);
            if (info != null) {
                info.setTargetCount(target);
                info.setDeviceType(deviceType);
                DataManager.getInstance(DeviceMainActivity.this).updateDevice(info);
                EventBus.getDefault().postSticky(info.getDevId());
            }
        });
    }

    public final void setupListeners() {
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());

        binding.layoutTopTitle.btnAdd.setOnClickListener(v -> {
            RightTopPopupWindow popup = new RightTopPopupWindow(DeviceMainActivity.this);
            // The menu listener receives both this activity and the popup.
            popup.setListener(new DeviceMainMenuListener(this, popup));
            popup.showAsDropDown(binding.layoutTopTitle.btnAdd);
        });

        binding.btnViewHistoryData.setOnClickListener(v -> {
            Intent intent = new Intent(DeviceMainActivity.this, HistoryActivity.class);
            intent.putExtra("BLEDeviceId", deviceId);
            startActivity(intent);
        });
    }

    public final void updateViews() {
        // With a target, the step view spans it, e.g. target 500 and count 120 give max 500,
        // current 120 and a green button with the formatted target; otherwise both are zeroed and
        // a gray "not set" button is shown.
        if (target > 0) {
            binding.stepView.setMaxStep(target);
            binding.stepView.setCurrentStep(count);
            binding.btnSetTarget.setText(String.format(getString(R.string.target_count), target));
            binding.btnSetTarget.setBackgroundResource(R.drawable.small_button_green_bg_radius_11);
            binding.btnSetTarget.setTextColor(getResources().getColor(R.color.text_color_green));
        } else {
            binding.stepView.setMaxStep(0);
            binding.stepView.setCurrentStep(0);
            binding.btnSetTarget.setBackgroundResource(R.drawable.small_button_gray_radius_11);
            binding.btnSetTarget.setText(R.string.target_not_set);
            binding.btnSetTarget.setTextColor(getResources().getColor(R.color.text_color_9b));
        }
        // The type text is refreshed on both branches.
        binding.tvDeviceType.setText(String.format(getString(R.string.device_type_hint), DeviceTypeUtil.getDeviceTypeName(this, deviceType)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void connectStateChange(DeviceConnectWrapper wrapper) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void bleDpUpdate(DpMessageWrapper wrapper) {
        if (wrapper == null)
            return;
        // Messages for other devices are ignored, so several devices can share the same sticky
        // stream.
        if (!wrapper.getDevId().equals(deviceId))
            return;
        LogUtil.debug("DeviceMainActivity   " + wrapper.toString());
        count = wrapper.getCount();
        binding.stepView.setCurrentStep(count);
        binding.tvCounter.setText(String.valueOf(count));
        exerciseTime = wrapper.getTimes();
        // The raw time value goes through DateUtil.getMinutes before display.
        binding.tvExerciseTime.setText(String.valueOf(DateUtil.getMinutes(exerciseTime)));
        battery = wrapper.getBattery();
        // Battery 80 becomes "80%" and is formatted into the power hint string.
        binding.tvPowerPercent.setText(String.format(getString(R.string.power_hint), battery + "%"));
        // Calories are updated only while a current user exists; otherwise the previous value
        // stays on screen.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            calories = wrapper.getCalories();
            LogUtil.debug("calculate calories:" + calories);
            binding.tvCalories.setText(AppUtils.formatNum(calories));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("BLEDeviceId");
        String deviceName = getIntent().getStringExtra("BLEDeviceName");
        if (TextUtils.isEmpty(deviceName)) {
            binding.layoutTopTitle.tvTitle.setText(R.string.device_trampoline);
        } else {
            binding.layoutTopTitle.tvTitle.setText(deviceName);
        }
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnAdd.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnAdd.setImageResource(R.mipmap.more);
        // Shows 0% until the first device message arrives.
        binding.tvPowerPercent.setText(String.format(getString(R.string.power_hint), "0%"));
        binding.tvDeviceType.setText(String.format(getString(R.string.device_type_hint), DeviceTypeUtil.getDeviceTypeName(this, deviceType)));
        updateViews();
        // Registering after the bindings and deviceId are ready lets a replayed sticky message
        // update the views safely.
        EventBus.getDefault().register(this);
        setupListeners();
        loadDeviceInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
