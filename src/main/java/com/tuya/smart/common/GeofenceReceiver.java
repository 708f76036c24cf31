/*
 * Turns a Play services geofencing broadcast into calls on the GeofenceManager singleton. The
 * intent is parsed into an event; an event that cannot be parsed is dropped, and an event with an
 * error is logged with its code and dropped. Every fence that fired is then handled with the same
 * transition code.
 */
package com.tuya.smart.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.tuya.smart.android.common.utils.L;

/**
 * Receives the geofence transitions Play services sends to GeofenceHelper's PendingIntent and
 * hands each triggering fence to GeofenceManager.
 */
public class GeofenceReceiver extends BroadcastReceiver {
    public static final String TAG = "GeofenceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // fromIntent gives null when the intent carries no geofencing data, so such broadcasts are
        // ignored.
        if (event == null) {
            return;
        }
        if (event.hasError()) {
            L.d(TAG, "geofence event error " + event.getErrorCode());
            return;
        }
        int transition = event.getGeofenceTransition();
        // One event can name several fences, and each one is handled separately.
        for (Geofence geofence : event.getTriggeringGeofences()) {
            GeofenceManager.getInstance().handleTransition(transition, geofence);
        }
    }
}
