/*
 * Carries one exercise record whose 13 fields line up, in order, with the 13 columns of
 * Table_Exercise, and flattens to and from an Android Parcel for passing between components. The
 * accessors only read and write the public fields. Defaults set at declaration apply to objects
 * made with the no-arg constructor, but whatever a Parcel carries replaces them.
 */
package com.smart.trampoline.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 存储设备的运动数据表
 *
 */
public class ExerciseData implements Parcelable {
    public int id = 0;

    /**
     * userId is NOT NULL in Table_Exercise, so the empty-string default lets a new record be
     * stored before a user is set; assigning null instead would break that column's constraint.
     */
    public String userId = "";
    public String deviceId = "";
    public String date;
    /**
     * A primitive long in a NOT NULL INTEGER column, so it has no unset state; a new object holds
     * 0 until set.
     */
    public long dateMillis;
    public int exerciseTimes;
    /**
     * Written and read as a float in the Parcel, matching its declared type.
     */
    public float calories;
    public int battery;
    public int count;
    public int targetCount;
    public String deviceType;
    public int itineraries;
    /**
     * Non-zero default only for objects built with the no-arg constructor; a record rebuilt from a
     * Parcel takes the sender's value, so a sender holding 30 yields 30, not 22.
     */
    public int aveItineraries = 22;

    public ExerciseData(){};

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getExerciseTimes() {
        return exerciseTimes;
    }

    public void setExerciseTimes(int exerciseTimes) {
        this.exerciseTimes = exerciseTimes;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public long getDateMillis() {
        return dateMillis;
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public int getItineraries() {
        return itineraries;
    }

    public void setItineraries(int itineraries) {
        this.itineraries = itineraries;
    }

    public int getAveItineraries() {
        return aveItineraries;
    }

    public void setAveItineraries(int aveItineraries) {
        this.aveItineraries = aveItineraries;
    }

    @Override
    public String toString() {
        return "ExerciseData{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", date='" + date + '\'' +
                ", dateMillis=" + dateMillis +
                ", exerciseTimes=" + exerciseTimes +
                ", calories=" + calories +
                ", battery=" + battery +
                ", count=" + count +
                ", targetCount=" + targetCount +
                ", deviceType='" + deviceType + '\'' +
                ", itineraries=" + itineraries +
                ", aveItineraries=" + aveItineraries +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values in field order; the Parcel constructor must read them in exactly this
        // order and with matching types. Example: swapping the writes of count and targetCount
        // would turn count 30, target 50 into count 50, target 30 on the receiving side.
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.deviceId);
        dest.writeString(this.date);
        dest.writeLong(this.dateMillis);
        dest.writeInt(this.exerciseTimes);
        dest.writeFloat(this.calories);
        dest.writeInt(this.battery);
        dest.writeInt(this.count);
        dest.writeInt(this.targetCount);
        dest.writeString(this.deviceType);
        dest.writeInt(this.itineraries);
        dest.writeInt(this.aveItineraries);
    }

    /**
     * Every field is read, so all declaration defaults, including userId and aveItineraries, are
     * overwritten; a null written for userId comes back as null.
     */
    public ExerciseData(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.deviceId = in.readString();
        this.date = in.readString();
        this.dateMillis = in.readLong();
        this.exerciseTimes = in.readInt();
        this.calories = in.readFloat();
        this.battery = in.readInt();
        this.count = in.readInt();
        this.targetCount = in.readInt();
        this.deviceType = in.readString();
        this.itineraries = in.readInt();
        this.aveItineraries = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; newArray only allocates the array for the receiving
     * side.
     */
    public static final Creator<ExerciseData> CREATOR = new Creator<ExerciseData>() {
        @Override
        public ExerciseData createFromParcel(Parcel source) {
            return new ExerciseData(source);
        }

        @Override
        public ExerciseData[] newArray(int size) {
            return new ExerciseData[size];
        }
    };
}
