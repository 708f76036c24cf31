/*
 * Holds one device's identifier, a raw dpStr string and a set of decoded figures. These are count,
 * times, battery, calories, itineraries and aveItineraries, all read and written through public
 * fields or getters and setters. The DP_ constants are fixed string codes that nothing in this
 * class reads; any mapping from them to the fields happens elsewhere. A new instance starts with
 * numbers at zero and strings null until set.
 */
package com.smart.trampoline.eventbus;

public class DpMessageWrapper {
    public String devId;
    public String dpStr;
    /**
     * Codes run in sequence from "101" to "105"; they are Strings, so compare them with equals,
     * not ==.
     */
    public static final String DP_COUNT = "101";
    public static final String DP_TIME = "102";
    public static final String DP_BATTERY = "103";
    //跳跃计划完成量
    public static final String DP_ITINERARIES = "104";
    public static final String DP_HISTORY = "105";

    public int count;
    public int times;
    public int battery;
    /**
     * The only fractional figure; every other measurement here is an int.
     */
    public float calories;
    /**
     * 跳跃计划完成量
     */
    public int itineraries;

    /**
     * Only stored and returned here; no code in this class derives it from itineraries.
     */
    public int aveItineraries;

    public DpMessageWrapper() {
    }


    public int getAveItineraries() {
        return aveItineraries;
    }

    public int getBattery() {
        return battery;
    }

    public float getCalories() {
        return calories;
    }

    public int getCount() {
        return count;
    }

    public String getDevId() {
        return devId;
    }

    public String getDpStr() {
        return dpStr;
    }

    public int getItineraries() {
        return itineraries;
    }

    public int getTimes() {
        return times;
    }

    public void setAveItineraries(int aveItineraries) {
        this.aveItineraries = aveItineraries;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDpStr(String dpStr) {
        this.dpStr = dpStr;
    }

    public void setItineraries(int itineraries) {
        this.itineraries = itineraries;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        // Prints every field, with null strings shown as the text null inside the quotes.
        return "DpMessageWrapper{" +
                "devId='" + devId + '\'' +
                ", dpStr='" + dpStr + '\'' +
                ", count=" + count +
                ", times=" + times +
                ", battery=" + battery +
                ", calories=" + calories +
                ", itineraries=" + itineraries +
                ", aveItineraries=" + aveItineraries +
                '}';
    }
}
