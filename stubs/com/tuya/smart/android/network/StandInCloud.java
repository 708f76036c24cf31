// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.map.bean.TuyaGeoFence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cloud's side of geofences and server time, as the stand-in keeps it: the account's
 * geofences (a test or run fills {@link #geofences}), the geofence events reported to it
 * ({@link #reports}) and the server clock ({@link #setServerTime}). {@link Business} sends its
 * requests here. Use it from the main thread.
 */
public class StandInCloud {
    public static final String API_GEOFENCE_LIST = "geofence.list";
    /** Parameters "fenceId" and "transition" ("enter" or "exit"). */
    public static final String API_GEOFENCE_REPORT = "geofence.report";
    public static final String API_TIME_STAMP = "time.stamp";

    /** The account's geofences, in the order the cloud lists them. */
    public static final List<TuyaGeoFence> geofences = new ArrayList<>();
    /** The geofence events the cloud has received, oldest first. */
    public static final List<GeofenceReport> reports = new ArrayList<>();
    /** How far the server clock is ahead of the phone's clock, in milliseconds. */
    public static long clockOffsetMillis = 0;

    public static class GeofenceReport {
        public final String fenceId;
        public final String transition;
        /** Server time of the report, in seconds. */
        public final long time;

        public GeofenceReport(String fenceId, String transition, long time) {
            this.fenceId = fenceId;
            this.transition = transition;
            this.time = time;
        }
    }

    public static class CloudException extends Exception {
        public final String code;

        public CloudException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The server's time stamp now, in seconds.
     */
    public static long getServerTime() {
        return (System.currentTimeMillis() + clockOffsetMillis) / 1000;
    }

    /**
     * Sets the server clock to the given time stamp in seconds; it runs on from there.
     */
    public static void setServerTime(long seconds) {
        clockOffsetMillis = seconds * 1000 - System.currentTimeMillis();
    }

    /**
     * Empties the fences and reports and puts the server clock back to the phone's.
     */
    public static void reset() {
        geofences.clear();
        reports.clear();
        clockOffsetMillis = 0;
    }

    /**
     * Answers one request with its result as JSON.
     */
    static String request(String apiName, Map<String, Object> params) throws CloudException {
        if (API_GEOFENCE_LIST.equals(apiName)) {
            return JSON.toJSONString(geofences);
        } else if (API_GEOFENCE_REPORT.equals(apiName)) {
            String fenceId = (String) params.get("fenceId");
            String transition = (String) params.get("transition");
            if (fenceId == null || fenceId.isEmpty()) {
                throw new CloudException("PARAM_ILLEGAL", "fenceId is empty");
            }
            reports.add(new GeofenceReport(fenceId, transition, getServerTime()));
            return "true";
        } else if (API_TIME_STAMP.equals(apiName)) {
            return String.valueOf(getServerTime());
        }
        throw new CloudException("API_NOT_FOUND", "unknown api " + apiName);
    }
}
