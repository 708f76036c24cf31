/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.sdk.api;

/** What one device tells the app, on the main thread. */
public interface IDevListener {
    /** dp values as a JSON string, such as {"101":120}. */
    void onDpUpdate(String devId, String dpStr);

    /** The device was unbound from its home. */
    void onRemoved(String devId);

    /** The device's Bluetooth link came up (true) or dropped (false). */
    void onStatusChanged(String devId, boolean online);

    void onNetworkStatusChanged(String devId, boolean status);

    /** The device's details, such as its name, changed. */
    void onDevInfoUpdate(String devId);
}
