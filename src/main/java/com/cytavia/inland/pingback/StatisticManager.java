package com.cytavia.inland.pingback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.applog.AppLog;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.network.JYConstants;
import com.cytavia.inland.network.JYNetworkUtil;
import com.cytavia.inland.pingback.network.JYEventNetworkClient;
import com.cytavia.inland.pingback.network.JYEventNetworkCode;
import com.cytavia.inland.pingback.network.JYEventRequest;
import com.cytavia.inland.pingback.network.JYEventRequestMethod;
import com.cytavia.inland.pingback.network.JYEventResponse;
import com.cytavia.inland.utils.AESUtil;
import com.cytavia.inland.utils.JYInitInfoUtils;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYSPUtils;
import com.cytavia.inland.utils.JYString;
import com.cytavia.inland.utils.RSAUtils;
import com.reyun.tracking.sdk.Tracking;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计
 *
 */
public final class StatisticManager {

    private static final String TAG = "StatisticManager";
    private static final String[] extraActionStrArr = new String[]{
            "event",
            "eventName",
            "eventValues"
    };

    private JYEventNetworkClient client;

    private PingBackEventCache pingbackCache;

    private Context mContext;

    private SendActionThread sendActionThread;
    private Object sendActionLock;

    public StatisticManager() {
        sendActionLock = new Object();
        sendActionThread = new SendActionThread();
    }

    public void init(Context context, JYEventNetworkClient mClient) {
        client = mClient;
        client.setAsync(false);
        pingbackCache = new PingBackEventCacheDBImpl(context);

        mContext = context;

        sendActionThread.start();
    }

    public void release() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendActionThread.requestStop();
            }
        }).start();
    }

    public PingBackEventCache getPingBackCache() {
        return pingbackCache;
    }

    public void sendActionInfo(String type, String eventName, String eventValues, Map<String, String> extraData) {
        try {
            if (null == extraData) {
                extraData = new HashMap<String, String>();
            }

            extraData.put("type", type);
            extraData.put(extraActionStrArr[1], eventName);
            extraData.put(extraActionStrArr[2], eventValues);

            String requestUrl = makeRequestURL();
            String dataString = makeDataString(extraData, false);
           pingbackCache.offerEvent(new PingBackEvent(requestUrl, dataString));
        } catch (Exception e) {
            JYLog.w("sendActionInfo Failed:");
            JYLog.w(e);
        }
        notifySendAction();
    }


    public void notifySendAction() {
        synchronized (sendActionLock) {
            sendActionLock.notify();
        }
    }


    /**
     * 私有方法，获取此次请求的URL地址
     *
     */
    private String makeRequestURL() {
        return JYNetworkUtil.getUXHostAddress() + JYConstants.SHOW_EVENT;
    }

    protected String baseEncode(String data) throws Exception {
        String key = generateKey();

        String edata = "params=" + AESUtil.encrypt(data, key);
        byte[] pk = RSAUtils.encryptData(key.getBytes(), RSAUtils.loadPublicKey("" +
                "" +
                "" +
                ""));
        String encryptedKey = new String(Base64.encode(pk, Base64.NO_WRAP));
        String sign = "sign=" + encryptedKey;
        return edata + "&" + sign;
    }

    public static String generateKey() {
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            byte[] bytes_key = new byte[20];
            secureRandom.nextBytes(bytes_key);
            String str_key = toHex(bytes_key);
            str_key = str_key.substring(0, 16);
            return str_key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private final static String HEX = "0123456789ABCDEF";


    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }


    private String makeDataString(Map<String, String> actionInfo, boolean isEncryption) throws Exception {
        Map<String, String> commonInfo = new HashMap<String, String>();
        String imei = JYSPUtils.getInstance().getString(JYConfig.IMEI, "");
        String imei2 = JYSPUtils.getInstance().getString(JYConfig.IMEI2, "");
        String oaid = JYSPUtils.getInstance().getString(JYConfig.OAID, "");
        String androidid = JYSPUtils.getInstance().getString(JYConfig.ANDROIDID, "");
        String ttdid = null;
        try {
            if (JYString.rychannelid.equals("toutiao")) {
                ttdid = AppLog.getDid();
                if (TextUtils.isEmpty(ttdid)) {
                    ttdid = "noFound";
                }
            } else {
                if (!TextUtils.isEmpty(imei)) {
                    ttdid = imei;
                } else if(!TextUtils.isEmpty(oaid)){
                    ttdid = oaid;
                } else {
                    ttdid = androidid;
                }
            }
        } catch (Exception e) {

        }
        commonInfo.put("bundleId",JYInitInfoUtils.getBundleId(JYInitInfoUtils.getContext()));
        commonInfo.put("appVersion",JYInitInfoUtils.getAppVersion(JYInitInfoUtils.getContext()));
        commonInfo.put("sdkVersion",JYInitInfoUtils.getSdkVersion());
        commonInfo.put("language",JYInitInfoUtils.getLanguage(JYInitInfoUtils.getContext()));
        commonInfo.put("country", JYInitInfoUtils.getCountry());
        commonInfo.put("timezone", JYInitInfoUtils.getTimezone());
        commonInfo.put("network", JYInitInfoUtils.getNetWork(JYInitInfoUtils.getContext()));
        commonInfo.put("netOperator", JYInitInfoUtils.getOperator(JYInitInfoUtils.getContext()));
        commonInfo.put("mac", JYInitInfoUtils.getMac(JYInitInfoUtils.getContext()));
        commonInfo.put("imei", imei);
        commonInfo.put("imei2", TextUtils.isEmpty(imei2) ? (TextUtils.isEmpty(oaid) ? androidid : oaid) : imei2);
        commonInfo.put("oaid", oaid);
        commonInfo.put("androidid", androidid);
        commonInfo.put("idfa", TextUtils.isEmpty(imei) ? (TextUtils.isEmpty(oaid) ? androidid : oaid) : imei);
        commonInfo.put("ttdid", ttdid);
        commonInfo.put("rydid", Tracking.getDeviceId());
        commonInfo.put("modelname", JYInitInfoUtils.getModelname());
        commonInfo.put("dname", JYInitInfoUtils.getDname());
        commonInfo.put("osversion", JYInitInfoUtils.getOsversion());
        commonInfo.put("timetamp", System.currentTimeMillis() + "");

        String appkey = JYInitInfoUtils.getContext().getResources().getString(JYR.string.jy_appkey);
        String gid = JYInitInfoUtils.getContext().getResources().getString(JYR.string.jy_game_id);
        String channel = JYInitInfoUtils.getContext().getResources().getString(JYR.string.jy_channel);
        commonInfo.put("appkey",appkey);
        commonInfo.put("gid",gid);
        commonInfo.put("channel",channel);

        JYLog.i(TAG, "makeDataString  事件上报");

        actionInfo.putAll(commonInfo);
        String dataString = "params=" + URLEncoder.encode(new JSONObject(actionInfo).toString(), "UTF-8");
        JYLog.d(TAG, "上报参数access_token:" + dataString);
        return dataString;
    }


    /*
     * 提供两个参数相除的结果保留N位小数并四舍五入的功能
     * */
    public static double div(double v1,double v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private String getUTCTime() {
        long timeStamp = System.currentTimeMillis();
        return (timeStamp / 1000) + "";
    }

    private class SendActionThread extends Thread {
        private volatile boolean loop = true;

        private long waitTime = DEFAULT_WAIT_TIME;

        private static final long DEFAULT_WAIT_TIME = 900000;
        private static final long DEFAULT_RETRY_INTERVAL = 180000;

        @Override
        public void run() {
            while (loop) {
                try {
                    final PingBackEvent event = pingbackCache.pollEvent();
                    if (null != event) {
                        final JYEventRequest request = new JYEventRequest();
                        request.setStatistic(true);// 数据统计
                        request.setIsDecryption(false);
                        request.setRequestAddress(event.getRequestURL());
                        request.addParam("accessToken", event.getDataString());
                        request.setResponse(new JYEventResponse() {
                            @Override
                            public void onResponse(Result result) throws JSONException {
                                JYLog.w(TAG, "jyresult getCode=" + result.getCode());
                                JYLog.w(TAG, "jyresult getData=" + result.getData());
                                int code = result.getCode();
                                if (code == JYEventNetworkCode.NO_ERROR) {
                                    pingbackCache.removeEvent(event);
                                    waitTime = 0;
                                } else if (code == JYEventNetworkCode.NETWORK_TIMED_OUT || code == JYEventNetworkCode.NETWORK_NOT_AVAILABLE) {
                                    waitTime = DEFAULT_RETRY_INTERVAL;
                                } else if (code > 0 ) {
                                    if (!request.getRequestMethod().equals(JYEventRequestMethod.POST)) {
                                        // 不是POST时不清除缓存
                                    } else {
                                        pingbackCache.removeEvent(event);
                                        waitTime = 0;
                                        JYLog.w( "Send Pingback get response : " + code + " from server , remove it from DB.");
                                    }
                                } else {
                                    // 其余情况默认
                                    waitTime = DEFAULT_WAIT_TIME;
                                }
                            }
                        });
                        client.connect(request);
                    } else {
                        waitTime = -1;
                    }
                } finally {
                    synchronized (sendActionLock) {
                        try {
                            if (waitTime > 0) {
                                sendActionLock.wait(waitTime);
                            } else if (waitTime < 0 && null == pingbackCache.pollEvent()) {
                                // Polled again under the lock: an event offered after the first
                                // poll would otherwise wait with its notify already gone.
                                sendActionLock.wait();
                            }
                        } catch (InterruptedException e) {

                        }
                    }
                }
            }
        }

        protected void requestStop() {
            loop = false;
            this.interrupt();
            try {
                join(5000);
            } catch (InterruptedException e) {
                JYLog.w(TAG, "Interrupted Exception");
                JYLog.w(e);
            } finally {
                pingbackCache.release();
            }
        }
    }
}
