/*
 * Base request that, when built, adds a set of common parameters: app, SDK, locale and network
 * details, several device identifiers read from stored preferences, a timestamp and three values
 * read from string resources. It also stores a progress-dialog flag and loading text, and leaves
 * the connect hooks as a no-op start and a stop that calls the parent.
 */
package com.cytavia.inland.network;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.utils.JYInitInfoUtils;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYSPUtils;
import com.cytavia.inland.utils.JYString;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求网络
 */
public class JYNetRequestUtils extends JYRequest {
    protected String POST_DATA_KEY = "a";
    protected boolean showProgressDialog;
    protected String loadingString;
    private static Map<String, String> paramMap;

    public JYNetRequestUtils(){
        //上报通用参数
        paramMap = new HashMap<>();
        // Missing preferences default to empty strings, which the fallbacks below treat the same
        // as absent values.
        String imei = JYSPUtils.getInstance().getString(JYConfig.IMEI, "");
        String imei2 = JYSPUtils.getInstance().getString(JYConfig.IMEI2, "");
        String oaid = JYSPUtils.getInstance().getString(JYConfig.OAID, "");
        String androidId = JYSPUtils.getInstance().getString(JYConfig.ANDROIDID, "");
        try {
            String ttdid = "";
            // On the toutiao channel ttdid is the AppLog device ID, or the literal noFound when
            // that is empty; otherwise it is the first non-empty of IMEI, OAID and Android ID,
            // which may still be empty.
            if (JYString.rychannelid.equals("toutiao")){
                ttdid = AppLog.getDid();
                if (TextUtils.isEmpty(ttdid)) {
                    ttdid = "noFound";
                }
            } else {
                if (!TextUtils.isEmpty(imei)) {
                    ttdid = imei;
                } else {
                    if (!TextUtils.isEmpty(oaid)) {
                        ttdid = oaid;
                    } else {
                        ttdid = androidId;
                    }
                }
            }

            // Any exception from here on lands in the empty catch, so the parameters after the
            // failing call are not added while earlier ones stay.
            addParam("bundleId", JYInitInfoUtils.getBundleId(JYInitInfoUtils.getContext()));
            addParam("appVersion", JYInitInfoUtils.getAppVersion(JYInitInfoUtils.getContext()));
            addParam("sdkVersion", JYInitInfoUtils.getSdkVersion());
            addParam("language", JYInitInfoUtils.getLanguage(JYInitInfoUtils.getContext()));
            addParam("country", JYInitInfoUtils.getCountry());
            addParam("timezone", JYInitInfoUtils.getTimezone());
            addParam("network", JYInitInfoUtils.getNetWork(JYInitInfoUtils.getContext()));
            addParam("netOperator", JYInitInfoUtils.getOperator(JYInitInfoUtils.getContext()));
            addParam("mac", JYInitInfoUtils.getMac(JYInitInfoUtils.getContext()));
            addParam("imei", imei);
            // With no stored second IMEI, imei2 falls back to OAID and then Android ID; for
            // example an empty imei2 with an OAID present sends the OAID.
            if (TextUtils.isEmpty(imei2)){
                if (!TextUtils.isEmpty(oaid)) {
                    imei2 = oaid;
                } else {
                    imei2 = androidId;
                }
            }
            addParam("imei2", imei2);
            addParam("oaid", oaid);
            addParam("androidid", androidId);
            // The raw imei was already sent above, so this fallback only changes the idfa value;
            // an empty imei and empty oaid send the Android ID as idfa.
            if (TextUtils.isEmpty(imei)){
                if (!TextUtils.isEmpty(oaid)) {
                    imei = oaid;
                } else {
                    imei = androidId;
                }
            }
            addParam("idfa", imei);
            addParam("ttdid", ttdid);
            addParam("rydid", Tracking.getDeviceId());
            addParam("modelname", JYInitInfoUtils.getModelname());
            addParam("dname", JYInitInfoUtils.getDname());
            addParam("osversion", JYInitInfoUtils.getOsversion());
            // Milliseconds since the epoch, taken when the request object is built rather than
            // when it is sent.
            addParam("timetamp", System.currentTimeMillis() + "");
            // These three values come from string resources, so a missing resource throws and
            // skips the rest through the catch.
            addParam("appkey", JYInitInfoUtils.getContext().getResources().getString(JYR.string.jy_appkey));
            addParam("gid", JYInitInfoUtils.getContext().getResources().getString(JYR.string.jy_game_id));
            addParam("channel", JYInitInfoUtils.getContext().getResources().getString(JYR.string.jy_channel));
        } catch (Exception e) {
        }
    }

    /**
     * 是否显示加载
     * @param enable
     */
    public void enableProgressDialog(boolean enable) {
        this.showProgressDialog = enable;
    }

    public boolean isShowProgressDialog() {
        return showProgressDialog;
    }

    public JYRequest setLoadingString(String loadingString) {
        this.loadingString = loadingString;
        return this;
    }

    public String getLoadingString() {
        return loadingString;
    }

    @Override
    protected void onConnectStart() {
    }

    @Override
    protected void onConnectStop() {
        super.onConnectStop();
    }
}
