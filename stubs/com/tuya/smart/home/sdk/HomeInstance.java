/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import standin.Cloud;

/** One home of the logged-in account. */
public class HomeInstance {
    public final long homeId;

    public HomeInstance(long homeId) {
        this.homeId = homeId;
    }

    /** The home with the devices bound to it, each online while linked over Bluetooth. */
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        Cloud.call(() -> Cloud.homeDetail(homeId), callback::onSuccess, callback::onError);
    }
}
