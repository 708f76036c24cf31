/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.ble;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.ble.api.BleScanListener;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;

import standin.Cloud;

/** Bluetooth: linking bound trampolines, scanning for new ones and pairing them into a home. */
public class BleService {

    /**
     * Takes a JSON array of device ids, e.g. ["abc"]. Each bound device not linked yet is linked
     * if its trampoline is in range, else as soon as it comes in range; its listeners then hear
     * onStatusChanged(true).
     */
    public void addScanLinkTaskIds(String devIdsJson) {
        Cloud.addLinkTasks(JSON.parseArray(devIdsJson, String.class));
    }

    /** Whether the phone holds a Bluetooth link to the device. */
    public boolean isBleLocalOnline(String devId) {
        return Cloud.isLinked(devId);
    }

    /**
     * Reports each trampoline in range that is not paired yet, now and as more come in range,
     * until stopLeScan. A new scan replaces the running one.
     */
    public void startLeScan(BleScanListener listener) {
        Cloud.startScan(listener);
    }

    public void stopLeScan() {
        Cloud.stopScan();
    }

    /**
     * Pairs the trampoline with this id (ScanDeviceBean.getId) into the home of the logged-in
     * account; it is then bound under that id and linked. Fails when not logged in, the home is
     * not the account's, the trampoline is out of range or already paired.
     */
    public void startBleConfig(long homeId, String id, ITuyaBleConfigListener listener) {
        Cloud.startConfig(homeId, id, listener);
    }

    /** Cancels a pairing not yet done; its listener hears nothing. */
    public void stopBleConfig(String id) {
        Cloud.stopConfig(id);
    }
}
