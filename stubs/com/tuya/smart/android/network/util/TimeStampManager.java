// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.android.network.util;

import android.os.SystemClock;

/**
 * The server time as last received, kept running with the phone's uptime clock.
 */
public class TimeStampManager {
    public static final TimeStampManager INSTANCE = new TimeStampManager();

    /** The last server time stamp received, in seconds; 0 until the first update. */
    public long timeStamp;
    /** SystemClock.elapsedRealtime() when timeStamp was received. */
    public long receivedAt;

    public static TimeStampManager instance() {
        return INSTANCE;
    }

    public synchronized void updateTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        this.receivedAt = SystemClock.elapsedRealtime();
    }

    /**
     * The server time now in seconds: the last time stamp advanced by the uptime passed since.
     * Before the first update, the phone's own clock.
     */
    public synchronized long getCurrentTimeStamp() {
        if (timeStamp == 0) {
            return System.currentTimeMillis() / 1000;
        }
        return timeStamp + (SystemClock.elapsedRealtime() - receivedAt) / 1000;
    }
}
