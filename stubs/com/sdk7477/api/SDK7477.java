package com.sdk7477.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the 7477 sign-in and payment SDK: no screens, no server. What the user would do on
 * its screens comes from the public fields that whoever plays the user sets.
 */
public class SDK7477 {
    private static final String TAG = "SDK7477";
    private static final SDK7477 instance = new SDK7477();

    /** The account the user signs in with on the login screen; null: the user closes the screen. */
    public String account;
    /** The payment's answer: 2001 unpaid; only tests set 2000 (paid) or 2002 (cancelled). */
    public int payStatus = 2001;
    /** The user's choice on the exit dialog: 2000 confirm, 2002 cancel. */
    public int exitChoice = 2000;
    public LogoutListener logoutListener;
    public String appId, appKey, publicKey, cpId, roleName, roleLevel;
    public int money, ratio;
    private boolean initialized;
    private String signedIn;

    public static SDK7477 getInstance() {
        return instance;
    }

    public void init(Activity context, String appId, String appKey, String publicKey, String cpId, InitListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.publicKey = publicKey;
        this.cpId = cpId;
        initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(cpId);
        if (initialized) {
            listener.onInitComplete();
        } else {
            listener.onInitError();
        }
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, CallbackListener<LoginInfo> listener) {
        if (!initialized) {
            listener.callback(2001, null);
        } else if (account == null) {
            listener.callback(2002, null);
        } else {
            signedIn = account;
            listener.callback(2000, new LoginInfo(Integer.toHexString(account.hashCode()), account, UUID.randomUUID().toString()));
        }
    }

    public void logout(Activity activity) {
        if (signedIn == null) {
            logoutListener.onLogoutError("no user signed in");
        } else {
            signedIn = null;
            logoutListener.onLogoutSuccess();
        }
    }

    public void payment(Activity activity, int money, String productName, String orderId, int ratio, String extra, String serverId, CallbackListener<PayInfo> listener) {
        this.money = money;
        this.ratio = ratio;
        listener.callback(payStatus, payStatus == 2000 ? new PayInfo(orderId, money) : null);
    }

    public void exitApp(Activity activity, CallbackListener<String> listener) {
        listener.callback(exitChoice, "exitApp");
    }

    public void showBulletin(Activity activity) {
        Log.d(TAG, "showBulletin " + activity);
    }

    public void playerInfo(Activity context, String roleName, String roleLevel) {
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        Log.d(TAG, "playerInfo " + roleName + " " + roleLevel);
    }

    public void resume(Activity activity) {
        Log.d(TAG, "resume " + activity);
    }

    public void pause(Activity activity) {
        Log.d(TAG, "pause " + activity);
    }

    public void destroy(Activity activity) {
        Log.d(TAG, "destroy " + activity);
    }
}
