package com.ijunhai.sdk.common.util;

/**
 * Stand-in for the channel SDK library's common Log: writes through android.util.Log under one tag.
 */
public class Log {
    private static final String TAG = "ChannelSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
