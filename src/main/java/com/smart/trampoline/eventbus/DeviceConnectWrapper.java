/*
 * Mutable holder for a device ID and its online flag; its fields are public and also reachable
 * through getters and setters, and toString prints both.
 */
package com.smart.trampoline.eventbus;

public class DeviceConnectWrapper {
    public String devId;
    /**
     * False until set, because the no-argument constructor assigns nothing.
     */
    public boolean online;

    public DeviceConnectWrapper() {
    }

    public String getDevId() {
        return devId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String toString() {
        return "DeviceConnectWrapper{" +
                "devId='" + devId + '\'' +
                ", online=" + online +
                '}';
    }
}
