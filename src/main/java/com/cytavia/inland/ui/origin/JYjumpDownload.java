/*
 * Starts an app download chosen by a zero-based index from the SDK config cached in shared
 * preferences. The cached string must hold a "data" object whose "appredirect" object has entries
 * key1, key2 and so on. The appurl, urlscheme and md5 of the chosen entry go to the download
 * utility, together with the controller's main activity. An empty cache shows a toast, a missing
 * entry does nothing, and malformed JSON is printed and ignored.
 */
package com.cytavia.inland.ui.origin;

import android.text.TextUtils;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.utils.JYDownLoadUtils;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYSPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JYjumpDownload {
    /**
     * Only logs the index and delegates to itemjson.
     */
    public static void JumpNewApk(int sdkIndex) {
        JYLog.d("JYjumpDownload", "请求结束" + "sdkStr=" + sdkIndex);
        itemjson(sdkIndex);
    }

    private static void itemjson(int sdkIndex) {
        try {
            String sdkStr = JYSPUtils.getInstance().getString(JYConfig.SDK_MODEL_KEY, "");
            JYLog.d("JYjumpDownload", "请求结束" + "sdkStr=" + sdkStr);

            // Nothing can be read until the config has been cached under SDK_MODEL_KEY.
            if (TextUtils.isEmpty(sdkStr)) {
                JYAdController.getInstance().showToast("JYjumpDownload 缓存地址为null,需先初始化");
                return;
            }

            JSONObject jsonObject = new JSONObject(sdkStr);
            // The index is zero-based while the keys start at 1, so sdkIndex 0 looks up "key1" and
            // sdkIndex 2 looks up "key3".
            String key = "key" + (sdkIndex + 1);
            if (jsonObject.has("data")) {

                // "data" is read as a string and parsed again, so it works whether it is stored as
                // a nested object or as JSON text, and the same applies to the entry at the chosen
                // key.
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                if (data.has("appredirect")) {
                    JYLog.d("JYjumpDownload", "请求结束" + "sdkStr22222=" + data.getJSONObject("appredirect").has(key));

                    if (data.getJSONObject("appredirect").has(key)) {
                        JSONObject app = new JSONObject(data.getJSONObject("appredirect").getString(key));


                        // All three fields are required, and a missing one throws JSONException,
                        // which skips the download.
                        String appurl = app.getString("appurl");
                        String urlscheme = app.getString("urlscheme");
                        String md5 = app.getString("md5");
                        JYLog.d("JYjumpDownload", "apkDownloadUrl=" + appurl);
                        JYLog.d("JYjumpDownload", "apkName=" + urlscheme);
                        JYLog.d("JYjumpDownload", "apkMd5=" + md5);

                        JYDownLoadUtils.shareInstance().startDownload(JYAdController.getInstance().getMainActivity(), appurl, urlscheme, md5);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
