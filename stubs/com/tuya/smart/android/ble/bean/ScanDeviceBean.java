/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.ble.bean;

/** A trampoline found by a scan. */
public class ScanDeviceBean {
    public String name;
    public String address;
    public String id;

    public ScanDeviceBean(String name, String address, String id) {
        this.name = name;
        this.address = address;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** What pairing takes, and the device id once paired. */
    public String getId() {
        return id;
    }
}
