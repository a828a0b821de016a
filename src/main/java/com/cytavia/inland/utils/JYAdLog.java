package com.cytavia.inland.utils;

import com.cytavia.inland.JYAdPlatform;

/**
 * Ad logs, written only while the game has turned the SDK log on (JYAdPlatform.setJYLogEnable).
 */
public class JYAdLog {
    private static final String TAG = "JYAdLog";

    public static void setLog(String msg) {
        if (JYAdPlatform.getJYLogEnable()) {
            JYLog.i(TAG, msg);
        }
    }

    public static void setDevLog(String msg) {
        if (JYAdPlatform.getJYLogEnable()) {
            // Dev logs carry their own tag, so they can be filtered apart from setLog's.
            JYLog.i(TAG + "-Dev", msg);
        }
    }
}
