// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.sdk.bean;

/**
 * A circular geofence to register: id, centre and radius in metres.
 */
public class LocationInfo {
    public String geoFenceId;
    public double lat;
    public double lng;
    public float geoFenceRadius;

    public String getGeoFenceId() {
        return geoFenceId;
    }

    public void setGeoFenceId(String geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getGeoFenceRadius() {
        return geoFenceRadius;
    }

    public void setGeoFenceRadius(float geoFenceRadius) {
        this.geoFenceRadius = geoFenceRadius;
    }
}
