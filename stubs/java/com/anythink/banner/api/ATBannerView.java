// Stand-in for the TopOn SDK's banner view: loading shows a blue "Ad" TextView, callbacks are synchronous.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.StandInAdView;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded and shown within this call, with no fetch; the real SDK loads over the
     * network and calls back later.
     */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            if (listener != null) {
                listener.onBannerFailed(new AdError("3001", "placement id is empty"));
            }
            return;
        }
        final ATAdInfo info = new ATAdInfo(placementId);
        removeAllViews();
        addView(StandInAdView.create(getContext(), 0xFF1E88E5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            }
        }));
        if (listener != null) {
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
