// Stand-in for the Reyun tracking service: remembers init values, makes a device id, logs ad events.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import java.util.UUID;

public class Tracking {
    private static final String TAG = "Tracking";
    private static String sAppKey;
    private static String sChannelId;
    private static boolean sDebug;
    private static String sDeviceId = "";

    private Tracking() {
    }

    /** The first init makes the device id; later inits keep it. */
    public static synchronized void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        sAppKey = appKey;
        sChannelId = channelId;
        if (sDeviceId.isEmpty()) {
            sDeviceId = UUID.randomUUID().toString();
        }
        Log.d(TAG, "init channelId=" + channelId);
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** "" before init, never null. */
    public static synchronized String getDeviceId() {
        return sDeviceId;
    }

    public static void setAdShow(String platform, String adId, String isReward) {
        Log.d(TAG, "setAdShow platform=" + platform + " adId=" + adId + " isReward=" + isReward);
    }

    public static void setAdClick(String platform, String adId) {
        Log.d(TAG, "setAdClick platform=" + platform + " adId=" + adId);
    }
}
