// Stand-in for the TopOn SDK's native banner view: loading shows a green "Ad" TextView, callbacks are synchronous.
package com.anythink.nativead.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import standin.StandInAdView;

public class ATNativeBannerView extends FrameLayout {
    private String unitId;
    private ATNativeBannerConfig bannerConfig;
    private Map<String, Object> localExtra;
    private ATNativeBannerListener listener;

    public ATNativeBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerConfig(ATNativeBannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdListener(ATNativeBannerListener listener) {
        this.listener = listener;
    }

    /** The request parameters may be null. */
    public void loadAd(Map<String, String> requestParams) {
        if (unitId == null || unitId.isEmpty()) {
            if (listener != null) {
                listener.onAdError("unit id is empty");
            }
            return;
        }
        final ATAdInfo info = new ATAdInfo(unitId);
        removeAllViews();
        // requestParams, bannerConfig and localExtra are ignored, and loaded and shown are
        // reported at once; the real SDK uses them and loads over the network, calling back later.
        addView(StandInAdView.create(getContext(), 0xFF43A047, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(info);
                }
            }
        }));
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdShow(info);
        }
    }
}
