/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.ble.api;

import com.tuya.smart.android.ble.bean.ScanDeviceBean;

public interface BleScanListener {
    void onDeviceFound(ScanDeviceBean device);
}
