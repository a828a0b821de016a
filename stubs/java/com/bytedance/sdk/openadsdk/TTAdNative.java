// Stand-in for the Pangle SDK's ad loader: splash loads succeed synchronously for any non-empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The timeout is ignored; onTimeout is never called. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (listener == null) {
            return;
        }
        String codeId = adSlot == null ? null : adSlot.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(-1, "code id is empty");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context, codeId));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
