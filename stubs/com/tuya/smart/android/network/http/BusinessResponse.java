// Stand-in for the Tuya SDK: written for this app, not the real SDK.
package com.tuya.smart.android.network.http;

/**
 * The cloud's answer to one request: on success the result as JSON, on failure an error code and
 * message.
 */
public class BusinessResponse {
    public boolean success;
    public String result;
    public String errorCode;
    public String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
