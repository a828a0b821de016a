/*
 * Shows a TopOn banner without a PopupWindow. It adds a full-screen RelativeLayout to the
 * activity's content and places the banner, centred, at its bottom or top edge. getInstance lazily
 * creates the single instance. Each show makes a new JYTopOnBannerHelper and keeps only that one,
 * so release removes and destroys only the banner from the latest show, then clears the singleton.
 */
package com.cytavia.inland.admanager.banner;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cytavia.inland.JYAdController;

public class FloatPopupNew {
    private int bannerWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
    /**
     * The initializer runs at construction, so the main activity must be set when getInstance
     * first creates the instance. At density 2.0 this is 100 px.
     */
    private int bannerHeight = dip2px(50);

    private Handler handler;
    JYTopOnBannerHelper jyTopOnBannerHelper;

    private static FloatPopupNew floatPopup;

    public static FloatPopupNew getInstance(){
        if (floatPopup !=null){
            return floatPopup;
        }else{
            floatPopup = new FloatPopupNew();
            return floatPopup;
        }
    }

    public void show(Activity mActivity, Boolean isbottom, String tag) {
        jyTopOnBannerHelper =new JYTopOnBannerHelper();
        FrameLayout viewTopon = jyTopOnBannerHelper.showBanner_TopOn_Bottom_PopupWindow(mActivity, isbottom, tag);

        if (isbottom) {
            RelativeLayout relativeLayout = new RelativeLayout(mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // addContentView adds the overlay beside the existing content without replacing it, so
            // each show adds one more overlay layer.
            mActivity.addContentView(relativeLayout,params);
            // The banner is wrap-content wide and 50 dp tall. These params replace the FrameLayout
            // params the helper set on the view.
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,bannerHeight);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(viewTopon,bannerParams);
        }else {
            RelativeLayout relativeLayout = new RelativeLayout(mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mActivity.addContentView(relativeLayout,params);
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,bannerHeight);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(viewTopon,bannerParams);
        }


    }

    public void release() {
        // If show has never run, the helper is null and the singleton stays set.
        if(jyTopOnBannerHelper !=null){
            jyTopOnBannerHelper.hidderBanner_TopOn_Bottom_PopupWindow();
            floatPopup = null;
        }
    }

    /**
     * dp转成px
     *
     * @param dp dp值
     * @return 转换后的px
     */
    public int dip2px(float dp) {
        // For example, 50 dp at density 1.5 gives 75.5, which truncates to 75 px.
        return (int) (dp * JYAdController.getInstance().getMainActivity().getResources().getDisplayMetrics().density + 0.5f);
    }
}
