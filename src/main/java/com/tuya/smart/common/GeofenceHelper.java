/*
 * Keeps the device's Google Play geofences in step with the fences fetched from the server, and
 * reports fence crossings back to it. syncFences pulls the fence list, addFence turns each entry's
 * JSON extra info into a LocationInfo, and addGeofence removes any old registration with the same
 * ID before registering the new one. The registered IDs live in fenceIds, which is persisted under
 * one preference key and wiped when the boot time shows a restart, so a fence is skipped only
 * while its ID is still recorded. The GeofencingClient is created lazily by the remove methods,
 * which addGeofence calls before registerGeofence uses the client.
 */
package com.tuya.smart.common;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tuya.sdk.map.bean.TuyaGeoFence;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.bean.LocationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GeofenceHelper implements GeofenceService {
    public static final String TAG = "GeofenceHelper";
    /**
     * Tolerance, in milliseconds, for drift in the computed boot time before isRestarted treats
     * the change as a reboot.
     */
    public static final int MIN_INTERVAL_MS = 5000;
    /**
     * Built once by getPendingIntent and then reused, so removeAllGeofences targets the same
     * PendingIntent that the registrations used.
     */
    public PendingIntent pendingIntent;
    /**
     * Null until removeGeofence or removeAllGeofences creates it; registerGeofence reads it
     * without checking.
     */
    public GeofencingClient client;
    public Context context;
    /**
     * IDs of the fences this helper has registered; every change to the set is written back to the
     * same preference key.
     */
    public HashSet<String> fenceIds;

    public GeofenceHelper(Context context) {
        // Keeps the application context so the helper does not hold on to the activity or service
        // that created it.
        this.context = context.getApplicationContext();
        fenceIds = PreferencesUtil.getStringSet("key_geofence_ids");
        // Registrations do not survive a reboot, so the stale IDs are dropped, which lets the next
        // syncFences register those fences again.
        if (isRestarted()) {
            clearFenceIds();
        }
    }


    private void clearFenceIds() {
        fenceIds = new HashSet<String>();
        PreferencesUtil.set("key_geofence_ids", fenceIds);
    }

    // The boot time changes when the device restarts, which drops all registered geofences
    private boolean isRestarted() {
        // Reads the boot time saved by the previous check, then derives the current boot time as
        // wall time minus time since boot, and saves the new value on every call. For example, a
        // saved 1,000,000 and a current 1,003,000 give a gap of 3,000 ms, which is within
        // MIN_INTERVAL_MS, so this is no restart; a gap of 60,000 counts as one. A negative gap,
        // as when the wall clock is moved back, never counts.
        long last = PreferencesUtil.getLong("key_start_time");
        long now = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        PreferencesUtil.set("key_start_time", now);
        return now - last > MIN_INTERVAL_MS;
    }

    private PendingIntent getPendingIntent() {
        if (pendingIntent != null) {
            return pendingIntent;
        }
        Intent intent = new Intent(context, GeofenceReceiver.class);
        // Request code 0 with the same explicit intent yields the same PendingIntent each time. It
        // is mutable so the location service can attach the geofencing event extras when it fires
        // GeofenceReceiver.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return pendingIntent;
    }

    /**
     * Asks the server for all fences and hands each one to addFence. A failure only logs the
     * error, and an empty or null list registers nothing.
     */
    private void loadFences() {
        GeofenceBusiness business = new GeofenceBusiness();
        business.getGeofences(new Business.ResultListener<ArrayList<TuyaGeoFence>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<TuyaGeoFence> dudFences, String errorMessage) {
                L.d(TAG, bizResponse.getErrorCode() + " " + bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<TuyaGeoFence> geofences, String dudErrorMessage) {
                L.d(TAG, bizResponse.getResult());
                if (geofences != null && geofences.size() > 0) {
                    for (TuyaGeoFence fence : geofences) {
                        addFence(fence);
                    }
                }
            }
        });
    }

    private GeofencingRequest buildRequest(Geofence geofence) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER, a fence the device is already inside fires an enter event as
        // soon as it is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofence(geofence);
        return builder.build();
    }

    @Override
    public void addGeofence(int transType, final LocationInfo info, final OnTuyaGeoFenceStatusListener listener) {
        try {
            final Geofence geofence = new Geofence.Builder()
                    // Set the request ID, string to identify the geofence.
                    .setRequestId(info.getGeoFenceId())

                    // Set the circular region of this geofence.
                    .setCircularRegion(
                            info.getLat(),
                            info.getLng(),
                            info.getGeoFenceRadius()
                    )

                    // Set the expiration duration of the geofence.
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)

                    // Set the transition types of interest. Alerts are only generated for these
                    // transition.
                    .setTransitionTypes(transType)

                    // Create the geofence.
                    .build();

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // An ID already in fenceIds returns with no listener callback, so syncing the same
                // list again does not register those fences twice.
                if (fenceIds.contains(info.getGeoFenceId())) {
                    //already exits skip
                    L.d(TAG, info.getGeoFenceId() + " is already register");
                    return;
                }
                // Clears any stale registration with this ID first, then registers on either
                // outcome, so a failed removal does not block the add. This call also creates
                // client, which registerGeofence needs.
                removeGeofence(info.getGeoFenceId(), new OnTuyaGeoFenceStatusListener() {
                    @Override
                    public void onFail(Exception error) {
                        registerGeofence(geofence, info, listener);
                    }

                    @Override
                    public void onSuccess() {
                        registerGeofence(geofence, info, listener);
                    }
                });
            } else {
                L.d(TAG, Manifest.permission.ACCESS_FINE_LOCATION + " is denied");
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onFail(new Exception(e));
            }
        }
    }

    /**
     * Submits the single-fence request. The ID is added to fenceIds and persisted only on success,
     * so a failed add is tried again by a later sync.
     */
    private void registerGeofence(Geofence geofence, final LocationInfo info, final OnTuyaGeoFenceStatusListener listener) {
        client.addGeofences(buildRequest(geofence), getPendingIntent())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        L.d(TAG, info.getGeoFenceId() + " geofence add success");
                        fenceIds.add(info.getGeoFenceId());
                        PreferencesUtil.set("key_geofence_ids", fenceIds);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        L.d(TAG, info.getGeoFenceId() + " geofence add fail " + e.toString());
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                });
    }

    @Override
    public void removeAllGeofences(final OnTuyaGeoFenceStatusListener listener) {
        try {
            if (client == null) {
                client = LocationServices.getGeofencingClient(context);
            }
            client.removeGeofences(getPendingIntent()).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (listener != null) {
                                listener.onFail(e);
                            }
                            L.d(TAG, "geofence remove all fail " + e.toString());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            clearFenceIds();
                            L.d(TAG, "geofence remove all success");
                        }
                    });
        } catch (Throwable e) {

        }
    }

    @Override
    public void removeGeofence(final String fenceId, final OnTuyaGeoFenceStatusListener listener) {
        try {
            if (client == null) {
                client = LocationServices.getGeofencingClient(context);
            }
            List<String> ids = new ArrayList<>();
            // A null ID is sent as an empty string; on success removeFenceId still receives the
            // original null.
            ids.add(fenceId != null ? fenceId : "");
            client.removeGeofences(ids)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (listener != null) {
                                listener.onFail(e);
                            }
                            L.d(TAG, fenceId + " geofence remove fail" + e.toString());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            removeFenceId(fenceId);
                            L.d(TAG, fenceId + " geofence remove success");
                        }
                    });
        } catch (Throwable e) {
        }

    }

    private void removeFenceId(String fenceId) {
        fenceIds.remove(fenceId);
        PreferencesUtil.set("key_geofence_ids", fenceIds);
    }

    @Override
    public void syncFences() {
        loadFences();
    }


    /**
     * Turns one server fence into a LocationInfo and registers it. An entry is skipped silently
     * when it has no fence ID, its extra info does not parse, it has no center map, or the
     * latitude or longitude key is missing.
     */
    private void addFence(TuyaGeoFence fence) {
        if (fence.getFenceId() == null) {
            return;
        }
        LocationInfo info = new LocationInfo();
        info.setGeoFenceId(fence.getFenceId());
        ConditionExtraInfoBean bean = JSON.parseObject(fence.getExtraInfo(),
                ConditionExtraInfoBean.class);
        if (bean == null) {
            return;
        } else {
            Map<String, Double> center = bean.getCenter();
            if (center == null) {
                return;
            } else {
                Double latitude = center.get("latitude");
                Double longitude = center.get("longitude");
                if (latitude == null || longitude == null) {
                    return;
                }
                info.setLat(latitude);
                info.setLng(longitude);
                info.setGeoFenceRadius(bean.getRadius());
            }
        }
        // Any expression containing "enter" watches for entries; every other expression, such as
        // one naming "exit", watches for exits.
        final int transitionType = fence.getExpr().contains("enter") ?
                Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
        addGeofence(transitionType, info, new OnTuyaGeoFenceStatusListener() {
            @Override
            public void onFail(Exception error) {
                L.d(TAG, info.getGeoFenceId()
                        +(transitionType == Geofence.GEOFENCE_TRANSITION_ENTER? " enter" : " exit")
                        + " add GeoFence Fail");
            }

            @Override
            public void onSuccess() {
                L.d(TAG, info.getGeoFenceId()
                        +(transitionType == Geofence.GEOFENCE_TRANSITION_ENTER? " enter" : " exit")
                        + " add GeoFence success");
            }
        });
    }

    @Override
    public void reportEvent(final String fenceId, final String transition) {
        GeofenceBusiness business = new GeofenceBusiness();
        if (!TextUtils.isEmpty(fenceId)) {
            business.reportGeofence(fenceId, transition, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                    L.d(TAG, fenceId + " "+ transition + " report onFailure");
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                    L.d(TAG, fenceId + " "+ transition + " report onSuccess");
                }
            });
        }
    }
}
