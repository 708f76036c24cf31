/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package com.tuya.smart.android.user.bean;

import standin.Cloud;

/** An account as the service reports it. */
public class User {
    public String uid;
    public String username;
    public String nickName;
    public String mobile;
    public String phoneCode;

    public User(String uid, String username, String nickName, String mobile, String phoneCode) {
        this.uid = uid;
        this.username = username;
        this.nickName = nickName;
        this.mobile = mobile;
        this.phoneCode = phoneCode;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    /** The phone number; empty for an e-mail account. */
    public String getMobile() {
        return mobile;
    }

    /** The country code the account was registered with. */
    public String getPhoneCode() {
        return phoneCode;
    }

    /** Whether this user's session is the current one. */
    public boolean isLogin() {
        return Cloud.isSession(uid);
    }
}
