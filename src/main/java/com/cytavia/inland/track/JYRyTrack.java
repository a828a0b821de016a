/*
 * Reports ad show and click events to the Reyun Tracking SDK through a lazily created singleton.
 * init must run first, using the app key and channel id from JYString. Before each report, ad
 * codes are turned into network names by JYAdplatFrom.
 */
package com.cytavia.inland.track;

import android.app.Activity;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYString;
import com.reyun.tracking.sdk.Tracking;

public class JYRyTrack {
    private String TAG = "JYRyTrack";

    private static JYRyTrack instance;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized JYRyTrack getInstance() {
        if (instance == null) {
            instance = new JYRyTrack();
        }
        return instance;
    }

    public void init(Activity activity) {

        JYLog.d(TAG, "JYString.ryappkey=" + JYString.ryappkey);
        JYLog.d(TAG, "JYString.rychannelid=" + JYString.rychannelid);
        // Passes the Application rather than the Activity as context, and debug mode follows the
        // SDK's own log flag.
        Tracking.initWithKeyAndChannelId(activity.getApplication(), JYString.ryappkey, JYString.rychannelid);
        Tracking.setDebugMode(JYAdPlatform.getJYLogEnable());
    }

    /**
     * No code in this document reads or writes this field.
     */
    public String adShowId;

    //adshow
    public void upload_reyun_adShow(int adType, String adId, String isReward) {
        String adplatform = JYAdplatFrom.returnAdPlatfrom(adType);

        // an empty value is reported as "1"
        if (isReward.equals("")) {
            Tracking.setAdShow(adplatform, adId, "1");
        } else {
            Tracking.setAdShow(adplatform, adId, isReward);
        }

    }

    //adclick
    public void upload_reyun_adClick(int adType, String adId) {
        String adplatform = JYAdplatFrom.returnAdPlatfrom(adType);
        Tracking.setAdClick(adplatform, adId);
    }
}
