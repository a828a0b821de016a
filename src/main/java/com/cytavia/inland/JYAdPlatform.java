/*
 * Static facade that the game calls to start the SDK, show ads, launch drainage and send tracking
 * events. Startup is a chain: the Application's onCreate builds the statistics manager, jySDKInit
 * stores the activity and callback and creates the controller, the phone permission callback
 * initialises the ad manager and MSA, and the OAID result posts initRySDK and initGameSDK to the
 * main thread. initGameSDK sends device identifiers to the init endpoint; success sets isInit,
 * stores the response and notifies the callback, and failure retries while attempts are left.
 * eventTracking reads the user id from that stored response.
 */
package com.cytavia.inland;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.AppLog;
import com.cytavia.inland.admanager.JYAdManager;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.event.DrainageEvent;
import com.cytavia.inland.event.handler.DrainageHandler;
import com.cytavia.inland.interf.DisplaySindowHandler;
import com.cytavia.inland.interf.InterstitialGetRewardHandler;
import com.cytavia.inland.interf.PermissiionCallBack;
import com.cytavia.inland.interf.PlatformInitCompleteCallback;
import com.cytavia.inland.interf.RewardVideoGetRewardHandler;
import com.cytavia.inland.network.JYCommOKHttpRequest;
import com.cytavia.inland.network.JYConstants;
import com.cytavia.inland.network.JYNetworkUtil;
import com.cytavia.inland.pingback.StatisticManager;
import com.cytavia.inland.pingback.network.JYEventNetworkClient;
import com.cytavia.inland.pingback.network.JYEventNetworkClientFactory;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.track.JYRyTrack;
import com.cytavia.inland.ui.origin.JYOriginalDrainageActivity;
import com.cytavia.inland.utils.JYInitInfoUtils;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYOAID;
import com.cytavia.inland.utils.JYPermissionUtils;
import com.cytavia.inland.utils.JYSPUtils;
import com.cytavia.inland.utils.JYString;
import com.cytavia.inland.utils.NotProguard;
import com.cytavia.inland.window.JYFloatBallUtils;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class JYAdPlatform implements NotProguard  {
    static String TAG = "JYAdPlatform";

    public static JYAdManager jyAdManager = JYAdManager.shareInstance();
    /**
     * Replaced by a newly built tracker in initRySDK on the first init.
     */
    public static JYRyTrack jyRyTrack = JYRyTrack.getInstance();

    /**
     * Guards jyAdManager.initAdPlatform so repeated permission callbacks initialise the ad manager
     * just once.
     */
    private static boolean initAdPlatform= false;
    /**
     * Set only after a successful init response; getjydid returns null until then.
     */
    public static AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Stored by jySDKInit and read throughout the init chain; a later jySDKInit call replaces the
     * callback and the activity.
     */
    private static PlatformInitCompleteCallback mCallback;
    private static Activity mActivity;
    /**
     * Retry budget for the init request: each failure decrements it and the failure callback fires
     * at zero, so starting from 3 the request is sent at most three times (3 to 2 retry, 2 to 1
     * retry, 1 to 0 report).
     */
    private static int initAttemptsLeft =3;

    /**
     * Set to the identifier chosen as idfa in initGameSDK.
     */
    private static String jydid ="";
    public static boolean isAvailableInit() {
        return isInit.get();
    }

    /**
     * Entry point for the host activity, which must be an Activity because controllerInit casts
     * it; the rest of startup continues from the permission callback and ends in mCallback.
     */
    public static void jySDKInit(Activity mActivity, PlatformInitCompleteCallback mCallback) {
        JYAdPlatform.mActivity = mActivity;
        JYAdPlatform.mCallback = mCallback;

        // Must precede every post2MainThread call, since those go through
        // JYAdController.getInstance.
        JYAdController.controllerInit(mActivity);

        getPhonePermission();
    }


    static boolean initReyunSuccess = false;

    /**
     * Posts both inits so they run on the main thread in order, tracker first, whichever thread
     * delivers the OAID.
     */
    private static void requestInitGameNew(final String msaOaid) {
               post2MainThread(new Runnable() {
                   @Override
                   public void run() {
                       initRySDK();
                       initGameSDK(msaOaid);
                   }
               });
    }

    /**
     * Null before a successful init response, then the identifier chosen as idfa in initGameSDK.
     */
    public static String getjydid() {
        if (!isAvailableInit()) {
            return null;
        }

        return jydid;
    }

    /**
     * Posted to the main thread; time is passed to the ad manager unchanged.
     */
    public static void requestShowSplashView(final Activity activity,final int time) {

            post2MainThread(new Runnable() {
                @Override
                public void run() {
                    jyAdManager.jyAdManagershowSplashView(activity, time);
                }
            });

    }

    private static DrainageHandler drainageHandler;

    /**
     * The handler is registered before the delayed launch so the result dispatched by the drainage
     * activity reaches it; the launch waits 500 ms on the main thread. A handler of an earlier call
     * is unregistered, as only the latest one is kept.
     */
    public static void requestDrainage(final Activity activity, final String type, DrainageHandler drainageHandler) {
            JYAdController.getInstance().getEventManager().unRegisterEventHandler(JYAdPlatform.drainageHandler);
            JYAdPlatform.drainageHandler = drainageHandler;
            if (null != drainageHandler) {
                JYAdController.getInstance().getEventManager().registerEventHandler(drainageHandler);
            }
            post2MainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, JYOriginalDrainageActivity.class);
                    // The type travels through the shared controller rather than the Intent, and
                    // is set only when the delayed runnable runs.
                    JYAdController.getInstance().setType(type);
                    activity.startActivity(intent);
                }
            }, 500);
    }

    /**
     * Delegates on the calling thread, unlike requestShowSplashView, which posts to the main
     * thread.
     */
    public static void requestShowBanner(Activity activity,Boolean isShow,String id) {

            jyAdManager.jyAdManagerShowBanner(activity,isShow,id);

    }

    public static void requestHidderBanner() {

            jyAdManager.jyAdManagerHidderBanner();

    }

    public static void requestShowInterstitiaid(String id,InterstitialGetRewardHandler interstitialGetRewardHandler) {

            jyAdManager.jyAdManagerShowInterstitiaid(id,interstitialGetRewardHandler);

    }

    public static void requestShowrewardvideoid(String id,RewardVideoGetRewardHandler rewardVideoGetRewardHandler) {

            jyAdManager.jyAdManagerShowrewardvideoid(id,rewardVideoGetRewardHandler);

    }



    /**
     * Does nothing, and never calls the handler, unless the init response set isfloatball to 1; a
     * click on the ball sends the flow-action event and then calls the handler.
     */
    public static void requestDisplayWindow(Activity activity,DisplaySindowHandler displaySindowHandler) {

        if (getJYIsFloatball()) {
            // The window's decor view is the root the float ball utilities attach the ball to.
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            JYFloatBallUtils.ins()
                    .showWithContextViewGroup(activity,rootView, new JYFloatBallUtils.JYFloatBallUtilsCallback() {
                        @Override
                        public void clickAction() {


                            eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_flow_action, "");

                            displaySindowHandler.onDisplaySindowHandlerSuccess();


                        }
                    });
        }

    }

    /**
     * Same as the two-argument form, but adPoint is passed through to the float ball utilities.
     */
    public static void requestDisplayWindow(Activity activity, Map<String, Integer> adPoint,DisplaySindowHandler displaySindowHandler) {

        if (getJYIsFloatball()) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            JYFloatBallUtils.ins()
                    .showWithContextViewGroup(activity, rootView, adPoint, new JYFloatBallUtils.JYFloatBallUtilsCallback() {
                        @Override
                        public void clickAction() {
                            eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_flow_action, "");

                            displaySindowHandler.onDisplaySindowHandlerSuccess();
                        }
                    });
        }

    }

    /**
     * Padding and size values reach the ad manager unchanged.
     */
    public static void requestShowNativeBanner(Activity activity,Boolean isShow,String id, int paddingTop, int paddingBottom,int width,int height) {

            jyAdManager.jyAdManagerShowNative(activity,isShow,id,paddingTop,paddingBottom,width,height);

    }

    public static void requestHidderNativeBanner() {


            jyAdManager.jyAdManagerHidderNativeBanner();


    }

    /**
     * Sends an empty payload, which eventTracking encodes as an empty Base64 string.
     */
    public static void requestLoadingBegins() {
            eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_loading_begins, "");
    }

    public static void requestLoadingComplete() {
        eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_loading_complete, "");
    }

    /**
     * Sent as the game-level event with the chapter fields as a JSON payload.
     */
    public static void requestGamelevel(int bigChapter, int smallChapter, String scenario) {
        // Numbers become strings, so bigChapter 2 is stored in the JSON as the string "2" rather
        // than the number 2.
        Map<String, String> params = new HashMap<String, String>();
        params.put("bigChapter", bigChapter+"");
        params.put("smallChapter", smallChapter+"");
        params.put("scenario", scenario);
        JSONObject json = new JSONObject(params);
        String jsonString = json.toString();
        eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_gamelevel, jsonString);
    }

    /**
     * Sent as the role-level event, with only the role level in the payload.
     */
    public static void requestRolelevel(int rolelevel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("rolelevel", rolelevel+"");
        JSONObject json = new JSONObject(params);
        String jsonString = json.toString();
        eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_rolelevel, jsonString);
    }


    /**
     * ADType is the caller's int as a string; the show action, success and fail events share this
     * key, and fail adds ADmsg.
     */
    public static void requestadShowAction(int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ADType", type+"");
        JSONObject json = new JSONObject(params);
        String jsonString = json.toString();
        eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_ad_show_action, jsonString);
    }

    public static void requestadShowSuccess(int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ADType", type+"");
        JSONObject json = new JSONObject(params);
        String jsonString = json.toString();
        eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_ad_show_success, jsonString);
    }
    public static void requestadShowfail(String adMsg ,int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ADType", type+"");
        params.put("ADmsg", adMsg);
        JSONObject json = new JSONObject(params);
        String jsonString = json.toString();
        eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_ad_show_fail, jsonString);
    }

    /**
     * Built in onApplicationCreate; eventTracking and getClient rely on it having run first.
     */
    private static StatisticManager mStatisticManager;
    private static Application application;
    private static JYEventNetworkClient client;

    /**
     * Builds userId, eventName and Base64-encoded eventValues and hands them, together with the
     * event id and the encoded values, to the statistics manager. userId is the userid inside the
     * userinfo object of the stored init response, and is empty when no response has been stored.
     */
    public static void eventTracking(String eventid, String eventName, String eventValues) {
        Map<String, String> params = new HashMap<String, String>();
        String values = "";
        // Any JSON failure, such as a missing userinfo key, falls back to an empty userId;
        // eventName and values are set again in the catch because the exception is thrown before
        // they are put.
        try {
            String modelObject = JYSPUtils.getInstance().getString(JYConfig.SDK_MODEL_KEY, "");
            if (modelObject.equals("")) {
                params.put("userId","");
            } else {
                JSONObject jo = new JSONObject(modelObject);
                JSONObject d = new JSONObject(jo.getString("userinfo"));

                params.put("userId",d.getString("userid"));
            }


            params.put("eventName", eventName);
            // NO_WRAP keeps the encoding on one line; for example the payload "{}" becomes "e30=".
            values = Base64.encodeToString(eventValues.getBytes(), Base64.NO_WRAP);
            params.put("eventValues", values);
        } catch (JSONException e) {
            params.put("userId","");
            params.put("eventName", eventName);
            values = Base64.encodeToString(eventValues.getBytes(), Base64.NO_WRAP);
            params.put("eventValues", values);
        }

        JYLog.d(TAG, "access_token json: " + params.toString());
        // The encoded values go both as a separate argument and inside params.
        mStatisticManager.sendActionInfo(eventid, eventName, values, params);
    }

    private static void getPhonePermission() {
        // The chain moves on to uploadSDKInfo whichever way the permission request ends.
        JYPermissionUtils.getPhonePermission(mActivity, new PermissiionCallBack() {

            @Override
            public void onPermissionPhone(boolean bool) {
                super.onPermissionPhone(bool);

                uploadSDKInfo();

            }

        });

    }

    private static void uploadSDKInfo() {

        if (!initAdPlatform) {
            jyAdManager.initAdPlatform(mActivity);
            initAdPlatform = true;

        }
        // MSA is started on every call, even when the ad manager was already initialised.
        initMSA();
    }

    private static void initMSA() {
        // Exceptions from the MSA entry point are swallowed, so the OAID lookup below still runs.
        try {
            JLibrary.InitEntry(mActivity);
        } catch (Exception e) {

        }

       // The OAID result drives the rest of startup; initGameSDK is only reached from this
       // callback.
       new JYOAID(mActivity, new JYOAID.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String s) {
                JYLog.e(TAG,"oaid:"+s);
                requestInitGameNew(s);
            }

        });

    }

    private static void initRySDK(){
        // The tracker is built and initialised once; a repeated init chain keeps it.
        if (!initReyunSuccess) {
            jyRyTrack = new JYRyTrack();
            jyRyTrack.init(mActivity);
            initReyunSuccess = true;
        }
    }

    /**
     * Takes each identifier from preferences first and asks the device only when nothing is
     * stored, then picks fallbacks. For example, with no imei, oaid "X" and any androidId, idfa
     * and ttdid on other channels are "X", and an empty imei2 also becomes "X".
     */
    private static void initGameSDK( final String msaOaid){

            String imei = JYSPUtils.getInstance().getString(JYConfig.IMEI, "");
            if (TextUtils.isEmpty(imei)) {
                imei = JYInitInfoUtils.getimei(mActivity);
            }

            String  imei2 = JYSPUtils.getInstance().getString(JYConfig.IMEI2, "");
            if (TextUtils.isEmpty(imei2)) {
                imei2 = JYInitInfoUtils.getimei2(mActivity);
            }

            String oaid = JYSPUtils.getInstance().getString(JYConfig.OAID, "");
            if (TextUtils.isEmpty(oaid)) {
                // A stored OAID wins over the value just delivered by MSA.
                oaid = msaOaid;
            }

            String androidId = JYSPUtils.getInstance().getString(JYConfig.ANDROIDID, "");
            if (TextUtils.isEmpty(androidId)) {
                androidId = JYInitInfoUtils.getAndroidId(mActivity);
            }

            String ttdid;
            // For the toutiao channel ttdid is the AppLog device id, or "noFound" when that is
            // empty; other channels use the same imei, oaid, androidId order as idfa.
            if (JYString.rychannelid.equals("toutiao")) {
                ttdid = AppLog.getDid();

                if (TextUtils.isEmpty(ttdid)) {
                    ttdid = "noFound";
                }
            } else {
                if (!TextUtils.isEmpty(imei)) {
                    ttdid = imei;
                } else if (!TextUtils.isEmpty(oaid)) {
                    ttdid = oaid;
                } else {
                    ttdid = androidId;
                }
            }

            String idfa;
            if (!TextUtils.isEmpty(imei)) {
                idfa = imei;
            } else if (!TextUtils.isEmpty(oaid)) {
                idfa = oaid;
            } else {
                idfa = androidId;
            }

            // imei2 falls back like idfa, but without trying imei.
            if (TextUtils.isEmpty(imei2)) {
                if (!TextUtils.isEmpty(oaid)) {
                    imei2 = oaid;
                } else {
                    imei2 = androidId;
                }
            }

            // Identifiers are stored before the request is sent, so later runs reuse them whether
            // or not it succeeds.
            JYSPUtils.getInstance().putString(JYConfig.IMEI, imei);
            JYSPUtils.getInstance().putString(JYConfig.OAID, oaid);
            JYSPUtils.getInstance().putString(JYConfig.ANDROIDID, androidId);
            JYSPUtils.getInstance().putString(JYConfig.TTDID, ttdid);
            JYSPUtils.getInstance().putString(JYConfig.IDFA, idfa);
            Map<String,String> params = new HashMap<String, String>();

            params.put(JYConfig.IMEI,imei);
            params.put("imei2",imei2);
            params.put(JYConfig.OAID,oaid);
            params.put(JYConfig.ANDROIDID,androidId);
            // rydid comes from the tracking SDK that initRySDK set up just before on the main
            // thread.
            params.put("rydid", Tracking.getDeviceId());
            params.put(JYConfig.TTDID,ttdid);
            params.put(JYConfig.IDFA,idfa);

            // Mirrors idfa, but getjydid hides it until isInit is set.
            jydid = idfa;

            JYLog.i(TAG,"发起初始化请求");
            JYCommOKHttpRequest request = new JYCommOKHttpRequest((JYNetworkUtil.getUXHostAddress() + JYConstants.INTERFACE_INIT), "POST", false, params) {

                @Override
                protected void onCommOKHttpRequestSuccess(JSONObject jsonRes) throws JSONException {
                    JYLog.i(TAG,"初始化请求结束");
                    JYLog.i(TAG,"初始化请求结束data="+jsonRes);
                    JSONObject jo;

                    // Only data.manager.isfloatball equal to the string "1" turns the float ball
                    // on; a missing or different value leaves the flag as it was.
                    if (jsonRes.has("data")) {

                        jo = new JSONObject(jsonRes.getString("data"));

                        if (jo.has("manager")){
                            JSONObject manager = jo.getJSONObject("manager");
                            if (manager.has("isfloatball") && manager.getString("isfloatball").equals("1")) {
                                setJYIsFloatball(true);
                            }
                        }


                    }

                    // isInit is set and the response stored before the callback runs, so getjydid
                    // already answers inside it and the activated event finds its userId in the
                    // stored response.
                    isInit.set(true);
                    JYSPUtils.getInstance().putString(JYConfig.SDK_MODEL_KEY, jsonRes.toString());

                    mCallback.onPlatformInitCompletesuccess();
                    eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_activated, "");

                }
                @Override
                protected void onCommOKHttpRequestFailed(int errorCode, JSONObject jsonRes, String msg) throws JSONException {
                        // Retries at once by re-running initGameSDK, which re-reads the now-stored
                        // identifiers and sends a fresh request; the callback hears of failure
                        // only when the budget is spent.
                        initAttemptsLeft--;
                        if (initAttemptsLeft <=0){
                            mCallback.onPlatformInitCompleteFail(errorCode,msg);
                        }else {

                            initGameSDK(msaOaid);
                        }


                }

            };

            request.connect();

    }

    public static void onApplicationCreate(Context context) {
        JYLog.i("onApplicationCreate");

        // The cast requires the Application itself, as JYAdApplication passes.
        application = (Application) context;
        JYAdController.preInit(application);

        // The statistics client and manager are built here, before any event can be tracked.
        client = JYEventNetworkClientFactory.newClient();

        mStatisticManager = new StatisticManager();
        mStatisticManager.init(context, client);
    }

    public static void onApplicationTerminate(Context context) {
        JYLog.i("onApplicationTerminate");
    }

    public static void onApplicationAttachBaseContext(Context context) {
        JYLog.i("onApplicationAttachBaseContext");
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Needs JYAdController.controllerInit to have run through jySDKInit; before that getInstance
     * returns null.
     */
    public static void post2MainThread(Runnable runnable) {
        JYAdController.getInstance().post2MainThread(runnable);
    }

    public static void post2MainThreadDelayed(Runnable runnable, long delayMillis) {
        JYAdController.getInstance().post2MainThreadDelayed(runnable, delayMillis);
    }


    public static Boolean JYLogEnable = false;
    public static Boolean getJYLogEnable() {
        return JYLogEnable;
    }

    public static void setJYLogEnable(Boolean enable) {
        JYLogEnable = enable;
    }

    /**
     * Set true by the init response and read by requestDisplayWindow.
     */
    public static Boolean JYIsFloatball = false;
    public static Boolean getJYIsFloatball() {
        return JYIsFloatball;
    }

    public static void setJYIsFloatball(Boolean enable) {
        JYIsFloatball = enable;
    }

    /**
     * Returns the same object as getApplication.
     */
    public static Context getApplicationContext() {
        return application;
    }

    public static JYEventNetworkClient getClient() {
        return client;
    }

    public static void notifyDrainageEventSueecss(int errCode) {
        // Dispatches the result to the registered handlers, then unregisters the handler stored by
        // requestDrainage, so it hears one result per request.
        JYAdController.getInstance().getEventManager().dispatchEvent(new DrainageEvent(DrainageEvent.SUCCESS, errCode));
        JYAdController.getInstance().getEventManager().unRegisterEventHandler(drainageHandler);
    }

    public static void notifyDrainageEventFailed() {
        // Failure always carries error code -1.
        JYAdController.getInstance().getEventManager().dispatchEvent(new DrainageEvent(DrainageEvent.FAILED, -1));
        JYAdController.getInstance().getEventManager().unRegisterEventHandler(drainageHandler);
    }
}
