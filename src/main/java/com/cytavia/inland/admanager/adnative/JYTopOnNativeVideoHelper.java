/*
 * Builds a TopOn native banner view, adds it to a LinearLayout the caller passes in, and starts
 * loading it. Shows and failures are reported to JYAdPlatform with the code 7. The view is added
 * hidden, and its own listener makes it visible once onAdLoaded fires. Width, height and paddings
 * arrive in dp and go through dip2px before they reach the view or its layout parameters. On a
 * load error the shared NativeFloatPopup is released, which dismisses the popup that holds the
 * container.
 */
package com.cytavia.inland.admanager.adnative;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.banner.api.ATNativeBannerConfig;
import com.anythink.nativead.banner.api.ATNativeBannerListener;
import com.anythink.nativead.banner.api.ATNativeBannerSize;
import com.anythink.nativead.banner.api.ATNativeBannerView;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.utils.JYString;

import java.util.HashMap;

public class JYTopOnNativeVideoHelper {

    ATNativeBannerView bannerViewAuto = null;

    /**
     * isbottom chooses the bottom or top native unit id. Each call makes a new view and adds it to
     * container, and nothing here takes earlier ones out.
     */
    public void show_Native_Banner( final Activity mActivity, Boolean isbottom, final String pos_id, LinearLayout container, int paddingTop, int paddingBottom, int width, int height){

        ATNativeBannerView bannerViewAuto = new ATNativeBannerView(mActivity);
        if (isbottom) {
            bannerViewAuto.setUnitId(JYString.ad_native_bannderid_bottom);
        } else {
            bannerViewAuto.setUnitId(JYString.ad_native_bannderid_top);
        }

        //Set BannerView visibility to gone, when the banner is loaded successfully with means onLoad is called already, then it will be visible
        bannerViewAuto.setVisibility(View.GONE);

        ATNativeBannerConfig config = new ATNativeBannerConfig();
        config.bannerSize = ATNativeBannerSize.BANNER_SIZE_AUTO;
        config.isCtaBtnShow = true;
        config.ctaBgColor = Color.BLACK;
        config.ctaColor = Color.GREEN;
        config.titleColor = Color.WHITE;
        bannerViewAuto.setBannerConfig(config);

        HashMap<String, Object> localExtras = new HashMap<>();
        // The SDK gets the size in pixels, the same values as the layout parameters below: 320 dp
        // at density 2.0 gives 640.
        localExtras.put("key_width", dip2px(mActivity,width));
        localExtras.put("key_height", dip2px(mActivity,height));
        bannerViewAuto.setLocalExtra(localExtras);
        bannerViewAuto.setPadding(0, dip2px(mActivity,paddingTop), 0, dip2px(mActivity,paddingBottom));
        // In ARGB, 0x7f000000 is black with alpha 0x7f out of 0xff, so it is roughly half
        // transparent.
        bannerViewAuto.setBackgroundColor(0x7f000000);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dip2px(mActivity,width), dip2px(mActivity,height));
        // Inside a LinearLayout this gravity acts only on the axis across the container's
        // orientation.
        params.gravity = Gravity.BOTTOM;
        container.addView(bannerViewAuto, params);

        bannerViewAuto.setAdListener(new ATNativeBannerListener(){
            @Override
            public void onAdLoaded() {
                // The anonymous listener captures the local view, so it shows the same view it was
                // registered on.
                bannerViewAuto.setVisibility(View.VISIBLE);
                Log.i("BannerActivity", "auto---onAdLoaded----"   );
            }

            @Override
            public void onAdError(String s) {
                Log.i("BannerActivity",  "auto---onAdError----:" + s   );
                // 7 is the same code that onAdShow passes to requestadShowSuccess.
                JYAdPlatform.requestadShowfail(s,7);
                // release dismisses the popup and clears its singleton, so NativeFloatPopup.init
                // has to run again before the next show.
                NativeFloatPopup.getInstance().release();
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i("BannerActivity",  "auto---onAdClick:\n" + atAdInfo.toString()   );
            }

            @Override
            public void onAdClose() {
                Log.i("BannerActivity",  "auto---onAdClose----"   );
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i("BannerActivity",  "auto---onAdShow:\n" + atAdInfo.toString()   );
                JYAdPlatform.requestadShowSuccess(7);
            }

            @Override
            public void onAutoRefresh(ATAdInfo atAdInfo) {
                Log.i("BannerActivity",  "auto---onAutoRefresh:\n" + atAdInfo.toString()   );
            }

            @Override
            public void onAutoRefreshFail(String s) {
                Log.i("BannerActivity",  "auto---onAutoRefreshFail:" + s  );
            }
        });

        bannerViewAuto.loadAd(null);
    }

    /**
     * dp转成px
     *
     * @param context this
     * @param dp      dp值
     * @return 转换后的px
     */
    public int dip2px(Context context, float dp) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5 = 38.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
