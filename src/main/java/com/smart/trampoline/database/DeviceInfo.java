/*
 * Holds one device record whose fields match the Table_deviceInfo columns one for one, and
 * flattens to and from an Android Parcel so it can travel in Intents and Bundles; the accessors
 * just read and write the public fields.
 */
package com.smart.trampoline.database;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    /**
     * Backs the autoincrement primary key; a new object holds 0 until set.
     */
    public int id;

    public String devId;
    /**
     * Starts as an empty string, but the Parcel constructor can overwrite it with null, and the
     * table column allows null.
     */
    public String userId = "";
    public String devName;
    public int targetCount;
    public String deviceType;

    public DeviceInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "id=" + id +
                ", devId='" + devId + '\'' +
                ", userId='" + userId + '\'' +
                ", devName='" + devName + '\'' +
                ", targetCount=" + targetCount +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor's read order; swapping devId and userId
        // on one side would silently swap their values on the other.
        dest.writeInt(this.id);
        dest.writeString(this.devId);
        dest.writeString(this.userId);
        dest.writeString(this.devName);
        dest.writeInt(this.targetCount);
        dest.writeString(this.deviceType);
    }

    public DeviceInfo(Parcel in) {
        this.id = in.readInt();
        this.devId = in.readString();
        this.userId = in.readString();
        this.devName = in.readString();
        this.targetCount = in.readInt();
        this.deviceType = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects and arrays on the receiving side.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
