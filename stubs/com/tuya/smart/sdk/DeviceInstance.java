/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.sdk;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import standin.Cloud;

public class DeviceInstance implements ITuyaDevice {
    public final String devId;
    public IDevListener listener;

    public DeviceInstance(String devId) {
        this.devId = devId;
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        Cloud.run(() -> Cloud.renameDevice(devId, name), callback::onSuccess, callback::onError);
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        Cloud.run(() -> Cloud.removeDevice(devId), callback::onSuccess, callback::onError);
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        unRegisterDevListener();
        this.listener = listener;
        Cloud.addListener(devId, listener);
    }

    @Override
    public void unRegisterDevListener() {
        if (listener != null) {
            Cloud.removeListener(devId, listener);
            listener = null;
        }
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }
}
