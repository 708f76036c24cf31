// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.Map;

/**
 * The extra info of a location condition, as JSON:
 * {"center":{"latitude":30.25,"longitude":120.15},"radius":100}. Radius in metres.
 */
public class ConditionExtraInfoBean {
    public Map<String, Double> center;
    public float radius;

    public Map<String, Double> getCenter() {
        return center;
    }

    public void setCenter(Map<String, Double> center) {
        this.center = center;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
