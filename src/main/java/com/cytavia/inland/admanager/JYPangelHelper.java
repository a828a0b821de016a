/*
 * Starts TTAdSdk once per process and opens its splash screen in a separate activity. initPangel
 * must run before shareInstance or get, because get checks only the static sInit flag that
 * initPangel sets and throws otherwise. shareInstance keeps its own lazily built object holding
 * the TTAdNative.
 */
package com.cytavia.inland.admanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.activity.JYSplashPangShowActivity;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYString;

public class JYPangelHelper {
    public static JYPangelHelper instance;
    /**
     * The flag is static, so it guards every JYPangelHelper, including those JYAdManager creates
     * with new rather than through shareInstance.
     */
    private static boolean sInit;
    private Activity mActivity;
    private String TAG = "JYPangelHelper";
    public TTAdNative mTTAdNative = null;

    public void initPangel(Activity activity) {

        mActivity = activity;
        /**
         * 多进程适配：非主进程时为 WebView 设置单独的数据目录
         */
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String packageName = JYAdPlatform.getApplication().getPackageName();
            // On Android 9 and later, processes cannot share a WebView data directory. So a
            // process whose name differs from the package name gets its own suffix, set before any
            // WebView is created there.
            if (!packageName.equals(processName)) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        JYLog.d(TAG, "JYString.pg_PangelAppid=" + JYString.pg_PangelAppid);
        JYLog.d(TAG, "JYString.pg_PangelAppName=" + JYString.pg_PangelAppName);
        // 初始化穿山甲sdk
        if (!sInit) {
            TTAdSdk.init(activity, buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(JYString.pg_PangelAppid)
                .appName(JYString.pg_PangelAppName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(JYConfig.ttDebug)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    public void showSplashPangView(Activity activity, int timeout) {
        Intent intent = new Intent(activity, JYSplashPangShowActivity.class);
        intent.putExtra("timeout", timeout);
        // The result returns to the caller's onActivityResult under this request code, the same
        // one JYTopOnHelper uses.
        activity.startActivityForResult(intent, 0x0fa1);
    }

    public static synchronized JYPangelHelper shareInstance(Activity activity) {
        if (null == instance) {
            instance = new JYPangelHelper();
            // Only the first caller's activity is kept; later calls return the existing object
            // unchanged.
            instance.mActivity = activity;
            instance.initTTSDKConfig();
        }

        return instance;
    }

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }


    private void initTTSDKConfig() {
        mTTAdNative = get().createAdNative(mActivity);
        //按需申请权限
        get().requestPermissionIfNecessary(mActivity);
    }
}
