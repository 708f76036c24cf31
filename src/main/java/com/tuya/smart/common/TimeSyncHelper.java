/*
 * Fetches the server's current timestamp and hands it to TimeStampManager. A failed request is
 * ignored, leaving whatever value that manager already held.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.network.util.TimeStampManager;

public class TimeSyncHelper {

    public static void syncTime() {
        TimeStampBusiness business = new TimeStampBusiness();
        business.getTimeStamp(new Business.ResultListener<Long>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, Long timeStamp, String error) {
                TimeStampManager.instance().updateTimeStamp(timeStamp);
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, Long result, String error) {
            }
        });
    }

}
