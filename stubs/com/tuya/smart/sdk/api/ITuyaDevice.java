/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.sdk.api;

/** One bound device of the logged-in account. */
public interface ITuyaDevice {
    void renameDevice(String name, IResultCallback callback);

    /** Unbinds the device from its home. */
    void removeDevice(IResultCallback callback);

    /** Replaces this instance's listener, if any. */
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void onDestroy();
}
