// Stand-in for the TopOn SDK's splash ad: shows an orange "Ad" TextView, sized by key_width/key_height, and dismisses itself 3 s later.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.StandInAdView;

public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATMediationRequestInfo requestInfo;
    private final ATSplashAdListener listener;
    private final int fetchTimeoutMs;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int fetchTimeoutMs) {
        this.context = context;
        this.placementId = placementId;
        this.requestInfo = requestInfo;
        this.listener = listener;
        this.fetchTimeoutMs = fetchTimeoutMs;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            if (listener != null) {
                listener.onNoAdError(new AdError("3001", "placement id is empty"));
            }
            return;
        }
        // Reports loaded at once, ignoring fetchTimeoutMs and requestInfo; the real SDK fetches
        // over the network within that timeout and can fall back to requestInfo.
        ready = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** Does nothing when no ad is ready. */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        if (container != null) {
            View adView = StandInAdView.create(container.getContext(), 0xFFFB8C00, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick(info);
                    }
                }
            });
            if (localExtra != null) {
                // sized in pixels by key_width / key_height, as a real splash is
                adView.setLayoutParams(new ViewGroup.LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
            }
            container.addView(adView);
        }
        if (listener != null) {
            listener.onAdShow(info);
            // Dismissal comes on a fixed 3 s timer; the real SDK dismisses when the user skips or
            // the countdown ends.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDismiss(info);
                }
            }, 3000);
        }
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }
}
