// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base of the cloud requests. A request names a cloud API and its parameters; the cloud
 * ({@link StandInCloud}) answers with JSON, which is parsed into the result type. The answer is
 * delivered to the listener on the main thread, as a posted message.
 */
public class Business {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultListener<T> {
        /**
         * @param errorMessage null on success
         */
        void onSuccess(BusinessResponse bizResponse, T result, String errorMessage);

        /**
         * @param result null on failure
         */
        void onFailure(BusinessResponse bizResponse, T result, String errorMessage);
    }

    /**
     * Sends the request when the main thread next runs; a request the cloud rejects reaches
     * onFailure with the cloud's error code and message.
     */
    protected <T> void asyncRequest(final String apiName, final Map<String, Object> params,
                                    final Type resultType, final ResultListener<T> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BusinessResponse response = new BusinessResponse();
                String json;
                try {
                    json = StandInCloud.request(apiName, params);
                } catch (StandInCloud.CloudException e) {
                    response.errorCode = e.code;
                    response.errorMsg = e.getMessage();
                    if (listener != null) {
                        listener.onFailure(response, null, e.getMessage());
                    }
                    return;
                }
                response.success = true;
                response.result = json;
                T result = JSON.parseObject(json, resultType);
                if (listener != null) {
                    listener.onSuccess(response, result, null);
                }
            }
        });
    }

    /**
     * Drops the answers not yet delivered; their listeners are not called.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
