/*
 * Handles a geofence transition event by reporting it to the server, or by removing the fence when
 * no user is signed in. Both services are looked up from ServiceLocator at call time. The
 * GeofenceBusiness field is held so destroy can release it; handleTransition reaches the server
 * through GeofenceService.reportEvent instead.
 */
package com.tuya.smart.common;

import com.google.android.gms.location.Geofence;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;

public class GeofenceManager {
    public static final String TAG = "GeofenceManager";
    public GeofenceBusiness business = new GeofenceBusiness();

    /**
     * The JVM initializes this holder class on the first getInstance call, and the single instance
     * is created at that point.
     */
    public static class SingletonHolder {
        public static final GeofenceManager INSTANCE = new GeofenceManager();
    }

    public static GeofenceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GeofenceManager() {

    }

    public void destroy() {
        if (business != null) {
            business.onDestroy();
        }
    }

    /**
     * Only enter and exit are handled; any other type, such as dwell, is logged and ignored. A
     * missing UserService, or a user who is absent or not logged in, removes the fence instead of
     * reporting the crossing. When GeofenceService itself is missing, nothing happens.
     */
    public void handleTransition(final int transition, final Geofence geofence) {
        String transName;
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            transName = "enter";
        } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            transName = "exit";
        } else {
            L.d(TAG, String.format("Geofence transition error: invalid transition type %1$d", transition));
            return;
        }
        GeofenceService geofenceService = ServiceLocator.getService(GeofenceService.class);
        final UserService userService = ServiceLocator.getService(UserService.class);
        if (geofenceService == null || userService == null || userService.getUser() == null || !userService.getUser().isLogin()) {
            // Without a logged-in user the geofence is no longer needed
            if (geofenceService != null) {
                geofenceService.removeGeofence(geofence.getRequestId(), new OnTuyaGeoFenceStatusListener() {
                    @Override
                    public void onFail(Exception error) {
                        L.d(TAG,"user is logout,remove " + geofence.getRequestId() + " " + transName +" geofence Fail");
                    }

                    @Override
                    public void onSuccess() {
                        L.d(TAG,"user is logout,remove " + geofence.getRequestId() + " " + transName +" geofence Success");
                    }
                });
            }
        } else {
            geofenceService.reportEvent(geofence.getRequestId(), transName);
        }
    }

}
