/*
 * Keeps one transparent, non-focusable PopupWindow, full width and 50 dp tall, that holds a TopOn
 * banner over the main activity. getInstance builds it lazily from the main activity held by
 * JYAdController. show gets a fresh banner view from a new JYTopOnBannerHelper and swaps it into
 * the popup's FrameLayout. It then shows the popup at the window's top or anchored to the decor
 * view. release dismisses the popup and clears the singleton, so the next getInstance builds a new
 * one.
 */
package com.cytavia.inland.admanager.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.utils.JYR;

import java.lang.reflect.Field;

public class FloatPopup extends PopupWindow {
    private int bannerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Field initializers run before the constructor body, so dip2px needs the main activity set
     * when the popup is built. At density 2.0 this comes to 100 px.
     */
    private int bannerHeight = dip2px(50);

    private Handler handler;

    private static FloatPopup floatPopup;
    private LinearLayout rootView;
    private FrameLayout frameLayout;

    /**
     * Creates the single instance on the first call, and again after release has cleared it.
     */
    public static FloatPopup getInstance(){
        if (floatPopup !=null){
            return floatPopup;
        }else{
            floatPopup = new FloatPopup(JYAdController.getInstance().getMainActivity());
            return floatPopup;
        }
    }

    public FloatPopup(Context context) {
        int uiFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Reflection keeps the other flags in place when the immersive sticky field can't be read,
        // and the failure is only printed.
        try {
            Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            uiFlag |= field.getInt(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        rootView = (LinearLayout) LayoutInflater.from(context).inflate(JYR.layout.jy_banner_ad_show, null);
        frameLayout = rootView.findViewById(JYR.id.banner_ad_container);
        setContentView(rootView);
        rootView.setSystemUiVisibility(uiFlag);
        // Both values come from the field initializers, so every popup is full width and 50 dp
        // tall.
        setWidth(bannerWidth);
        setHeight(bannerHeight);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置输入法的模式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(false);
        // 这句是为了防止弹出菜单与状态栏的冲突，造成的header消失
        setClippingEnabled(false);
    }

    public void release() {
        if(floatPopup !=null){
            dismiss();
            // Clearing the static field lets getInstance build a fresh popup next time.
            floatPopup = null;
        }
    }

    /**
     * tag picks the placement variant inside the helper and must be non-null, because the helper
     * calls equals on it.
     */
    public void show(Activity mActivity, Boolean isbottom,String tag) {
        FrameLayout viewTopon = new JYTopOnBannerHelper().showBanner_TopOn_Bottom_PopupWindow(mActivity, isbottom, tag);
        // A new helper is made on every call, so the banner of an earlier call is taken out here.
        frameLayout.removeAllViews();

        if (!floatPopup.isShowing()) {
            frameLayout.addView(viewTopon);
            if(isbottom){
                floatPopup.showAsDropDown(mActivity.getWindow().getDecorView());
            }else {
                floatPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0,0);
            }
        }else{
            frameLayout.addView(viewTopon);
            if(isbottom){
                floatPopup.showAsDropDown(mActivity.getWindow().getDecorView());
            }else {
                floatPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0,0);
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
        // For example, 50 dp at density 2.0 gives 100.5, which truncates to 100 px.
        return (int) (dp * JYAdController.getInstance().getMainActivity().getResources().getDisplayMetrics().density + 0.5f);
    }
}
