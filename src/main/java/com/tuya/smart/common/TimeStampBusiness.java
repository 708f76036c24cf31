/*
 * Asks the cloud for its current time stamp with no parameters, and the Long reply goes to the
 * listener.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;

import java.util.HashMap;

/**
 * The cloud request for the server time stamp (seconds).
 */
public class TimeStampBusiness extends Business {

    public void getTimeStamp(ResultListener<Long> listener) {
        asyncRequest("time.stamp", new HashMap<String, Object>(), Long.class, listener);
    }
}
