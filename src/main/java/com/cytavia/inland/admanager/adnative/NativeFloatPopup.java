/*
 * Keeps one transparent, non-focusable PopupWindow that hosts TopOn native banners over the main
 * activity. init has to run before getInstance returns anything. It builds the popup from the main
 * activity held by JYAdController and sizes it full width by a height given in dp. show asks
 * JYTopOnNativeVideoHelper to put a banner into the popup's container, then shows the popup at the
 * top of the window or anchored to the decor view. release dismisses the popup and clears the
 * singleton, so init must run again before the next show.
 */
package com.cytavia.inland.admanager.adnative;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYR;

import java.lang.reflect.Field;

public class NativeFloatPopup extends PopupWindow {

    private Handler handler;

    private static NativeFloatPopup floatPopup;
    private LinearLayout rootView;
    private LinearLayout bannerContainer;

    public static NativeFloatPopup getInstance(){
        return floatPopup;
    }

    /**
     * Creates the popup only once, so later calls keep the first height even when they pass other
     * values.
     */
    public static void init(int width,int height){
        if (floatPopup ==null) {
            floatPopup = new NativeFloatPopup(JYAdController.getInstance().getMainActivity(), width, height);
        }
    }

    public NativeFloatPopup(Context context,int width,int height) {
        int uiFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The immersive sticky flag is read by reflection. When the field is missing or can't be
        // read, the exception is printed and the other flags are still applied.
        try {
            Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            uiFlag |= field.getInt(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        rootView = (LinearLayout) LayoutInflater.from(context).inflate(JYR.layout.jy_native_banner_ad_show, null);
        bannerContainer = rootView.findViewById(JYR.id.banner_ad_native_container);
        setContentView(rootView);
        // Asks for the status and navigation bars to be hidden while this content is on screen.
        rootView.setSystemUiVisibility(uiFlag);
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(dip2px(height));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置输入法的模式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Because the popup is not focusable, key events and touches outside it still go to the
        // activity underneath.
        setFocusable(false);
        // 这句是为了防止弹出菜单与状态栏的冲突，造成的header消失
        setClippingEnabled(false);
    }

    public void release() {
        if(floatPopup !=null){
            // dismiss runs on this instance and the static field is cleared, so getInstance
            // returns null afterwards.
            dismiss();
            floatPopup = null;
        }
    }


    public void show(Activity mActivity, Boolean isbottom, String tag, int paddingTop, int paddingBottom, int width, int height) {
        JYLog.i("NativeFloatPopup","show"+ JYConfig.ADPlatform_TopOn);

        // The helper adds the new banner to bannerContainer before the popup is shown, so the view
        // is already in place when the window appears.
        new JYTopOnNativeVideoHelper().show_Native_Banner(mActivity,isbottom,tag,bannerContainer, paddingTop, paddingBottom, width, height);

        if (!floatPopup.isShowing()) {
            if(isbottom){
                floatPopup.showAsDropDown(mActivity.getWindow().getDecorView(),0,0,Gravity.TOP);
            }else {
                floatPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0,0);
            }
        }else{
            if(isbottom){
                floatPopup.showAsDropDown(mActivity.getWindow().getDecorView(),0,0,Gravity.TOP);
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
        // Reads the density from the main activity, so JYAdController's main activity must be set.
        // For example, 50 dp at density 3.0 gives 150.5, which truncates to 150.
        return (int) (dp * JYAdController.getInstance().getMainActivity().getResources().getDisplayMetrics().density + 0.5f);
    }
}
