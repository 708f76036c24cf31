// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.sdk.api;

/**
 * The outcome of registering or removing geofences.
 */
public interface OnTuyaGeoFenceStatusListener {
    void onSuccess();

    void onFail(Exception error);
}
