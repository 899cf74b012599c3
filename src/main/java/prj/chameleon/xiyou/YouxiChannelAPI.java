/*
 * Connects the game's channel layer to the SDK7477 singleton. initCfg reads the extra keys, init
 * starts the SDK and registers the only logout listener, and login, buy, exit and logout pass
 * requests to the SDK. Its replies of 2000, 2001 and 2002 are turned into the numeric codes the
 * IDispatcherCb callbacks expect. logoutCb is state shared between logout() and the listener set
 * up in init, so init must have run for a logout to be answered. The lifecycle hooks call the
 * superclass first, then the SDK.
 */
package prj.chameleon.xiyou;

import android.app.Activity;

import com.ijunhai.sdk.common.util.Log;
import com.sdk7477.api.CallbackListener;
import com.sdk7477.api.InitListener;
import com.sdk7477.api.LoginInfo;
import com.sdk7477.api.LogoutListener;
import com.sdk7477.api.PayInfo;
import com.sdk7477.api.SDK7477;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class YouxiChannelAPI extends SingleSDKChannelAPI.SingleSDK {

    /**
     * Set by logout() and cleared once that logout is answered, so a later logout from the SDK's
     * side goes to accountActionListener.
     */
    private IDispatcherCb logoutCb;

    @Override
    public void initCfg() {
        // The superclass runs before the two extra keys are read. A missing key throws inside the
        // try and is only logged: if PUBLIC_KEY is absent, CPID is not read either, and both keep
        // whatever config already held.
        super.initCfg();
        try {
            JSONObject extendCfg = getConfigJson();
            config.publicKey = extendCfg.getString("PUBLIC_KEY");
            config.cpID = extendCfg.getString("CPID");
            Log.i(this.getClass().getSimpleName() + ", initCfg: " + config);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(this.getClass().getSimpleName() + ", initCfg exception, error: " + e.getMessage());
        }
    }

    @Override
    public void init(Activity context, boolean isDebug, final IDispatcherCb cb) {
        Log.d("Xiyou init");
        // appID and appKey are not set in this class, so they must already be in config. Init
        // success reports 0 and failure reports 4, both with no data.
        SDK7477.getInstance().init(context, config.appID, config.appKey, config.publicKey, config.cpID, new InitListener() {
            @Override
            public void onInitComplete() {
                Log.d("Xiyou init success");
                cb.onFinished(0, null);
            }

            @Override
            public void onInitError() {
                Log.d("Xiyou init failed");
                cb.onFinished(4, null);
            }
        });

        // Registered once per init, this listener serves both logouts requested through logout()
        // and logouts the SDK starts on its own.
        SDK7477.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                Log.d("Xiyou onLogoutSuccess");
                if(logoutCb != null) {
                    logoutCb.onFinished(22, null);
                    logoutCb = null;
                }else {
                    if(accountActionListener != null)
                        accountActionListener.onAccountLogout();
                }
            }

            @Override
            public void onLogoutError(String s) {
                Log.d("Xiyou onLogoutError s = " + s);
                // An error reaches a caller only while a logout() is pending. An SDK-side logout
                // error with no pending request is logged and otherwise dropped.
                if(logoutCb != null) {
                    logoutCb.onFinished(23, null);
                    logoutCb = null;
                }
            }
        });
    }

    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("Xiyou login");
        super.login(activity, cb, accountActionListener);
        SDK7477.getInstance().login(activity, new CallbackListener<LoginInfo>() {
            @Override
            public void callback(int status, LoginInfo loginInfo) {
                Log.d("Xiyou login status = " + status + " , loginInfo = " + loginInfo);
                // Only status 2000 with a non-null loginInfo, 2001 and 2002 reach the game; any
                // other combination produces no callback at all.
                if(status == 2000 && loginInfo != null) {
                    Log.d("Xiyou login 成功回调");
                    // The bulletin is shown before the game hears of the login, and only on
                    // success.
                    SDK7477.getInstance().showBulletin(activity);
                    // Each successful login replaces userInfo. The SDK token becomes the session
                    // ID passed on to the game's login response.
                    userInfo = new UserInfo();
                    userInfo.uid = loginInfo.getUid();
                    userInfo.name = loginInfo.getUserName();
                    userInfo.sessionID = loginInfo.getToken();
                    JSONObject data = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
                    cb.onFinished(0, data);
                    Log.d("userInfo = " + userInfo);
                } else if(status == 2001) {
                    Log.d("Xiyou login 失败回调");
                    // Failure and cancel both report 4, so the caller cannot tell them apart.
                    cb.onFinished(4, null);
                } else if(status == 2002) {
                    Log.d("Xiyou login 取消回调");
                    cb.onFinished(4, null);
                }
            }
        });
    }

    @Override
    public void logout(final Activity activity, IDispatcherCb cb) {
        Log.d("Xiyou logout");
        // A second call before the SDK answers overwrites the stored callback, so only the latest
        // caller receives 22 or 23.
        logoutCb = cb;
        SDK7477.getInstance().logout(activity);
    }

    @Override
    public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {

    }

    @Override
    public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, final IDispatcherCb cb) {
        Log.d("Xiyou buy");
        // Amounts go through integer division. A realPayMoney of 650 with productCount 60 sends 6
        // as the price and 6000 / 650 = 9 as the ratio. A realPayMoney of 0 throws
        // ArithmeticException before the SDK is reached.
        SDK7477.getInstance().payment(activity, realPayMoney / 100, productName, orderId, productCount * 100 / realPayMoney, orderId, "0", new CallbackListener<PayInfo>() {
            @Override
            public void callback(int status, PayInfo payInfo) {
                Log.d("Xiyou buy status = " + status + " , payInfo = " + payInfo);
                // Statuses map to 0, 11 and 12; an unknown status, or 2000 with a null payInfo,
                // leaves cb uncalled.
                if (status == 2000 && payInfo != null) {
                    Log.d("Xiyou buy 成功回调");
                    cb.onFinished(0, null);
                } else if (status == 2001) {
                    Log.d("Xiyou buy 失败回调");
                    cb.onFinished(11, null);
                } else if (status == 2002) {
                    Log.d("Xiyou buy 取消回调");
                    cb.onFinished(12, null);
                }
            }
        });

    }

    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        Log.d("Xiyou exit");

        SDK7477.getInstance().exitApp(activity, new CallbackListener<String>() {

            @Override
            public void callback(int status, String data) {
                Log.d("Xiyou exit status = " + status + " , data = " + data);
                // Confirm and cancel both report code 25 and differ only in the JSON: content 32
                // with msg 退出游戏 means quit, and 33 with 继续游戏 means keep playing. Any other status
                // leaves cb uncalled.
                if(2000 == status) {
                    Log.d("Xiyou exit SUCCESS");
                    try
                    {
                        JSONObject cbJson = new JSONObject();
                        cbJson.put("msg", "退出游戏");
                        cbJson.put("content", 32);
                        cbJson.put("extra", "");
                        cb.onFinished(25, cbJson);
                    }
                    catch (JSONException e)
                    {
                        // If building the JSON fails, the exception is printed and cb is not
                        // called for this exit.
                        e.printStackTrace();
                    }
                } else if(2002 == status) {
                    Log.d("Xiyou exit 取消回调");
                    try
                    {
                        JSONObject cbJson = new JSONObject();
                        cbJson.put("msg", "继续游戏");
                        cbJson.put("content", 33);
                        cbJson.put("extra", "");
                        cb.onFinished(25, cbJson);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void uploadUserData(final Activity context, JSONObject data) {
        super.uploadUserData(context, data);
        // A missing or non-numeric action gives 0, which falls to the default case and sends
        // nothing to the SDK.
        int userDataType = data.optInt("action");
        switch (userDataType)
        {
            // role entered game / role leveled up
            case 2:
            case 3:
            {
                // Role name and level are copied into final locals first so the Runnable can read
                // them once it runs on the UI thread.
                final String roleName = data.optString("roleName");
                final String roleLevel = data.optString("roleLevel");
                // The SDK call is posted to the activity's UI thread, so it runs after this method
                // returns, not during it.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDK7477.getInstance().playerInfo(context, roleName, roleLevel);
                    }
                });
            }
            break;
            default:break;
        }
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        Log.d("Xiyou onResume");
        // Each lifecycle hook lets the superclass handle the event before the SDK is told.
        super.onResume(activity, cb);
        SDK7477.getInstance().resume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("Xiyou onPause");
        super.onPause(activity);
        SDK7477.getInstance().pause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("Xiyou onDestroy");
        super.onDestroy(activity);
        SDK7477.getInstance().destroy(activity);
    }
}
