// Stand-in for the Pangle SDK's splash ad: a red "Ad" TextView; the time-over callback comes 3 s after the listener is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import standin.StandInAdView;

public class TTSplashAd {
    /** Interaction type reported with show and click callbacks. */
    private static final int INTERACTION_TYPE = 4;

    private final Context context;
    private final String codeId;
    private TextView splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = StandInAdView.create(context, 0xFFE53935, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, INTERACTION_TYPE);
                    }
                }
            });
        }
        return splashView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        // This stub reports the show as soon as the listener is set, even if the view is not on
        // screen, always with the fixed type; it never calls onAdSkip.
        listener.onAdShow(getSplashView(), INTERACTION_TYPE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, 3000);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
