/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

import standin.Cloud;

/** The logged-in account's homes. */
public class HomeManager {

    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        Cloud.call(Cloud::queryHomes, callback::onSuccess, callback::onError);
    }

    /** Only the name is kept; place and rooms are not needed by anything here. */
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        Cloud.call(() -> Cloud.createHome(name), callback::onSuccess, callback::onError);
    }
}
