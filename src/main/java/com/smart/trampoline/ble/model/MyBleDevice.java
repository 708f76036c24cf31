/*
 * Set once by the constructor and only read through the getters; ConnectDeviceActivity compares
 * ids to drop repeated reports of one device.
 */
package com.smart.trampoline.ble.model;

/**
 * A trampoline found by a Bluetooth scan. The id is what pairing takes.
 */
public class MyBleDevice {
    public String name;
    public String address;
    public String id;

    public MyBleDevice(String name, String address, String id) {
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

    public String getId() {
        return id;
    }
}
