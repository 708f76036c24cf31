// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.sdk.map.bean;

/**
 * A geofence as the cloud lists it: its id, its condition expression (containing "enter" or
 * "exit") and its extra info, a JSON text with the centre and radius (see ConditionExtraInfoBean).
 */
public class TuyaGeoFence {
    public String fenceId;
    public String expr;
    public String extraInfo;

    public TuyaGeoFence() {
    }

    public TuyaGeoFence(String fenceId, String expr, String extraInfo) {
        this.fenceId = fenceId;
        this.expr = expr;
        this.extraInfo = extraInfo;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
