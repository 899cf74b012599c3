package com.sdk7477.api;

/**
 * Stand-in for the 7477 SDK's login result.
 */
public class LoginInfo {
    private final String uid;
    private final String userName;
    private final String token;

    LoginInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginInfo{uid=" + uid + ", userName=" + userName + ", token=" + token + "}";
    }
}
