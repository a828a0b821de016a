// Stand-in for the Pangle SDK's entry point: remembers the config and hands out one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        if (config != null && config.isDebug()) {
            Log.d("TTAdSdk", "init appId=" + config.getAppId());
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
