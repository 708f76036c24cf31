/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.ble.BleService;
import com.tuya.smart.android.user.AccountService;
import com.tuya.smart.sdk.DeviceInstance;
import com.tuya.smart.sdk.api.ITuyaDevice;

import standin.Cloud;

/**
 * Entry to the SDK: account, homes, devices and Bluetooth. State lives in standin.Cloud; the
 * trampoline's side is played through standin.StandIn.
 */
public class TuyaHomeSdk {
    public static final AccountService userInstance = new AccountService();
    public static final HomeManager homeManager = new HomeManager();
    public static final BleService bleManager = new BleService();

    /** Called once from Application.onCreate; the stand-in's state starts empty. */
    public static void init(Application application) {
        // Unlike the real SDK, whose accounts and homes live on the cloud, a second init here
        // wipes them, because Cloud.init clears every map.
        Cloud.init(application);
        PreferencesUtil.init(application);
    }

    public static AccountService getUserInstance() {
        return userInstance;
    }

    public static HomeManager getHomeManagerInstance() {
        return homeManager;
    }

    public static HomeInstance newHomeInstance(long homeId) {
        return new HomeInstance(homeId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new DeviceInstance(devId);
    }

    public static BleService getBleManager() {
        return bleManager;
    }
}
