/*
 * Creates a TopOn ATBannerView, full width and 50 dp tall, picks its placement id from the screen
 * edge and the tag, wires a listener, starts loading and returns the view for the caller to
 * attach. The listener reports shows and failures to JYAdPlatform with 3 for bottom and 2 for top,
 * and it sends shows and clicks to JYRyTrack. The helper keeps only its latest view in one field.
 * A repeat call detaches and destroys that view before making a new one, and
 * hidderBanner_TopOn_Bottom_PopupWindow removes and destroys it when it is attached.
 */
package com.cytavia.inland.admanager.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.cytavia.inland.JYAdController;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.track.JYRyTrack;
import com.cytavia.inland.utils.JYAdLog;
import com.cytavia.inland.utils.JYString;

public class JYTopOnBannerHelper {

    /**
     * Holds the latest banner this helper created, and stays null until the first show call.
     */
    ATBannerView mBannerView_TopOn_Bottom_PopupWindow = null;


    public FrameLayout showBanner_TopOn_Bottom_PopupWindow(final Activity activity, final Boolean isBottom_New, final String tag) {

        // Detaches and destroys a banner left by an earlier call on this helper, so the same view
        // is never added to two parents and the old one stops loading.
        if (mBannerView_TopOn_Bottom_PopupWindow != null) {
            try {
                ViewGroup parent = (ViewGroup) mBannerView_TopOn_Bottom_PopupWindow.getParent();
                if (parent != null) {
                    parent.removeView(mBannerView_TopOn_Bottom_PopupWindow);
                }
                // Any exception from the removal or from destroy is swallowed below, so a new
                // banner is still created.
                mBannerView_TopOn_Bottom_PopupWindow.destroy();
            } catch (Exception e) {
            }
        }

        JYAdLog.setLog("banner加载失败,示例sdk发出失败回调,失败信息= JYString.isBottom"+isBottom_New);

        mBannerView_TopOn_Bottom_PopupWindow = new ATBannerView(activity);
        // Placement choice: bottom with Banner_type1 uses ad_bannderid_bottom_type1 and any other
        // bottom tag uses ad_bannderid_bottom. Top with Banner_type1 uses ad_bannderid_top_type1
        // and any other top tag uses ad_bannderid_top. tag must be non-null because equals is
        // called on it.
        if (isBottom_New) {
            if (tag.equals(JYConfig.Banner_type1)) {
                //设置对应生成的广告位ID
                mBannerView_TopOn_Bottom_PopupWindow.setPlacementId(JYString.ad_bannderid_bottom_type1);
            } else {
                //设置对应生成的广告位ID
                mBannerView_TopOn_Bottom_PopupWindow.setPlacementId(JYString.ad_bannderid_bottom);
            }
        } else {
            if (tag.equals(JYConfig.Banner_type1)) {
                //设置对应生成的广告位ID
                mBannerView_TopOn_Bottom_PopupWindow.setPlacementId(JYString.ad_bannderid_top_type1);
            } else {
                JYAdLog.setLog("banner加载失败,示例sdk发出失败回调,失败信息= JYString.ad_bannderid_bottom"+JYString.ad_bannderid_top);
                //设置对应生成的广告位ID
                mBannerView_TopOn_Bottom_PopupWindow.setPlacementId(JYString.ad_bannderid_top);
            }
        }
        //底部条尺寸大小
        int height_PopupWindow = dip2px(50);
        // Callers that add the view with their own params, such as RelativeLayout params, replace
        // these.
        mBannerView_TopOn_Bottom_PopupWindow.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_PopupWindow));
        mBannerView_TopOn_Bottom_PopupWindow.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }
            //广告加载失败回调，加载失败的具体原因会输出在log日志中
            @Override
            public void onBannerFailed(AdError adError) {
                JYAdLog.setLog("banner加载失败,示例sdk发出失败回调,失败信息=" + adError.printStackTrace());
                JYAdLog.setDevLog("onBannerFailed：" + adError.printStackTrace());
                // 3 marks bottom and 2 marks top, the same codes onBannerShow passes on success.
                if (isBottom_New) {
                    JYAdPlatform.requestadShowfail(adError.toString(), 3);
                } else {
                    JYAdPlatform.requestadShowfail(adError.toString(), 2);
                }
            }
            //广告被点击回调
            @Override
            public void onBannerClicked(ATAdInfo entity) {
                JYAdLog.setDevLog("onBannerClicked:" + entity.toString());
                // A click is uploaded only when its show id differs from the last one stored on
                // the tracker, so repeat clicks on one impression count once. Clicks with show ids
                // A, A, B upload twice. With no id stored yet, the click always uploads.
                if(JYRyTrack.getInstance().adShowId!=null) {
                    if (!JYRyTrack.getInstance().adShowId.equals(entity.getShowId())) {
                        JYRyTrack.getInstance().adShowId = entity.getShowId();
                        JYRyTrack.getInstance().upload_reyun_adClick(entity.getNetworkFirmId(), entity.getAdsourceId());
                    }
                }else{
                    JYRyTrack.getInstance().adShowId = entity.getShowId();
                    JYRyTrack.getInstance().upload_reyun_adClick(entity.getNetworkFirmId(), entity.getAdsourceId());
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                JYAdLog.setLog("banner展示成功,示例sdk发出成功回调");
                JYRyTrack.getInstance().upload_reyun_adShow(entity.getNetworkFirmId(),entity.getAdsourceId(),"");
                if (isBottom_New) {
                    JYAdPlatform.requestadShowSuccess(3);
                } else {
                    JYAdPlatform.requestadShowSuccess(2);
                }
            }
            //广告关闭回调
            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
            }
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                JYAdLog.setDevLog("onBannerAutoRefreshFail");
            }
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }
        });

        //加载广告
        mBannerView_TopOn_Bottom_PopupWindow.loadAd();
        // The view comes back with no parent and already loading, so the caller must add it to a
        // layout.
        return mBannerView_TopOn_Bottom_PopupWindow;
    }


    /**
     * Removes and destroys the view only when it has a parent. A view with no parent is left as it
     * is, and the field keeps its reference in both cases.
     */
    public void hidderBanner_TopOn_Bottom_PopupWindow() {

        if (mBannerView_TopOn_Bottom_PopupWindow != null) {
            if ((mBannerView_TopOn_Bottom_PopupWindow.getParent() != null)) {
                ((ViewGroup) mBannerView_TopOn_Bottom_PopupWindow.getParent()).removeView(mBannerView_TopOn_Bottom_PopupWindow);
                mBannerView_TopOn_Bottom_PopupWindow.destroy();
            }
        }
    }


    /**
     * dp转成px
     *
     * @param dp dp值
     * @return 转换后的px
     */
    public int dip2px(float dp) {
        // For example, 50 dp at density 2.75 gives 138.0, which truncates to 138 px.
        return (int) (dp * JYAdController.getInstance().getMainActivity().getResources().getDisplayMetrics().density + 0.5f);
    }
}
