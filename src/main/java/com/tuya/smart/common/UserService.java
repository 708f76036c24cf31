/*
 * Gives the signed-in account by asking the Tuya home SDK's user instance on every call, so
 * nothing is cached here.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The account the app is signed in with.
 */
public class UserService {

    /**
     * The current user, or null when nobody has logged in.
     */
    public User getUser() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }
}
