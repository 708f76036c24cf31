/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.ble.api;

import com.tuya.smart.sdk.bean.DeviceBean;

/** The end of a pairing, on the main thread. */
public interface ITuyaBleConfigListener {
    /** Paired: the device as now bound to the home. */
    void onSuccess(DeviceBean deviceBean);

    void onFail(String code, String msg);
}
