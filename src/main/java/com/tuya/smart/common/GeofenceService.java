/*
 * Contract for geofence handling: fences are added with a transition type, removed one at a time
 * or all at once with a status listener, synced from the cloud, and their transitions reported by
 * fence id with an enter or exit string.
 */
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.bean.LocationInfo;

/**
 * Registers the account's geofences with the phone and reports their transitions to the cloud.
 */
public interface GeofenceService {
    /**
     * @param transType a Geofence.GEOFENCE_TRANSITION_* code (enter or exit)
     */
    void addGeofence(int transType, LocationInfo info, OnTuyaGeoFenceStatusListener listener);

    void removeGeofence(String fenceId, OnTuyaGeoFenceStatusListener listener);

    void removeAllGeofences(OnTuyaGeoFenceStatusListener listener);

    /**
     * Loads the account's fences from the cloud and registers each.
     */
    void syncFences();

    /**
     * @param transition "enter" or "exit"
     */
    void reportEvent(String fenceId, String transition);
}
