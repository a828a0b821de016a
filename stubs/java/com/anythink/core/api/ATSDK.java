// Stand-in for the TopOn SDK's entry point: only remembers and logs what it is given.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean sNetworkLogDebug;
    private static String sAppId;
    private static String sAppKey;

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        sNetworkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integrationChecking");
    }

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        if (sNetworkLogDebug) {
            Log.d(TAG, "init appId=" + appId);
        }
    }
}
