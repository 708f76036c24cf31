/*
 * Wraps the two geofence cloud calls: one fetches the account's fence list and the other reports a
 * single fence's transition, each answering through the ResultListener passed in.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.TypeReference;
import com.tuya.sdk.map.bean.TuyaGeoFence;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The cloud requests for the account's geofences.
 */
public class GeofenceBusiness extends Business {

    public void getGeofences(ResultListener<ArrayList<TuyaGeoFence>> listener) {
        // No parameters are sent, and the anonymous TypeReference subclass keeps the generic
        // ArrayList<TuyaGeoFence> type, so fastjson parses the reply as a list of fences rather
        // than as a raw list.
        asyncRequest("geofence.list", new HashMap<String, Object>(),
                new TypeReference<ArrayList<TuyaGeoFence>>() {
                }.getType(), listener);
    }

    /**
     * @param transition "enter" or "exit"
     */
    public void reportGeofence(String fenceId, String transition, ResultListener<Boolean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("fenceId", fenceId);
        params.put("transition", transition);
        // The listener receives the Boolean the server returns for the report.
        asyncRequest("geofence.report", params, Boolean.class, listener);
    }
}
