/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.sdk.bean;

/** A device bound to a home, as the cloud lists it. */
public class DeviceBean {
    /**
     * Unlike the real DeviceBean, this one holds no dp values; they arrive only through
     * onDpUpdate.
     */
    public String devId;
    public String name;
    public boolean isOnline;
    /** Known to the cloud through the phone linked to the trampoline. */
    public boolean cloudOnline;

    public DeviceBean(String devId, String name, boolean online) {
        this.devId = devId;
        this.name = name;
        this.isOnline = online;
        this.cloudOnline = online;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isCloudOnline() {
        return cloudOnline;
    }
}
