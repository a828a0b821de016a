/*
 * Holds the SDK's process-wide state: a singleton built by controllerInit, the application
 * context, a soft reference to the launching activity, a main-thread Handler, a network client and
 * an event manager. preInit runs from JYAdPlatform.onApplicationCreate with only the Application,
 * while controllerInit runs later from jySDKInit. The posting helpers in JYAdPlatform go through
 * getInstance, so they need controllerInit to have run first.
 */
package com.cytavia.inland;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.cytavia.inland.event.mannger.impl.EventManager;
import com.cytavia.inland.event.mannger.impl.EventManagerImpl;
import com.cytavia.inland.network.JYNetworkClient;
import com.cytavia.inland.network.JYNetworkClientFactory;
import com.cytavia.inland.utils.BuglyHelper;
import com.cytavia.inland.utils.JYInitInfoUtils;
import com.cytavia.inland.utils.JYResourcesUtil;
import com.cytavia.inland.utils.JYSPUtils;

import java.lang.ref.SoftReference;

public class JYAdController {

    /**
     * Logs an error and returns null until controllerInit has created the instance.
     */
    public static JYAdController getInstance() {
        if (null == instance) {
            Log.e("JYAdController", "Cannot get JYAdController instance.");
            return null;
        }
        return instance;
    }

    /**
     * The context is cast to Activity, so passing an Application or service context throws
     * ClassCastException; a soft reference keeps that activity reclaimable under memory pressure,
     * and only its application context is held for good.
     */
    public static void controllerInit(Context context) {
        applicationContext = context.getApplicationContext();
        mainActivityRef = new SoftReference<>((Activity) context);
        // Each call replaces the singleton, so the handler, network client, event manager and
        // toast are built anew, and handlers registered on the old manager stay with it.
        instance = new JYAdController();
    }
    private JYAdController() {};
    /**
     * Runs before any activity exists, so it takes the Application rather than an Activity.
     */
    public static void preInit(Application application) {
        JYResourcesUtil.initResources(application);
        JYInitInfoUtils.Init(application);
        JYSPUtils.getInstance().init(application);
        BuglyHelper.init(application);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public Activity getMainActivity() {
        // Null before controllerInit or once the soft reference has been cleared.
        return null == mainActivityRef ? null : mainActivityRef.get();
    }


    private static JYAdController instance;
    private static Context applicationContext;
    private static SoftReference<Activity> mainActivityRef;
    public Activity activity;
    /**
     * Set by JYAdPlatform.requestDrainage just before the drainage activity starts; empty until
     * then.
     */
    public String type = "";


    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private JYNetworkClient defaultClient = JYNetworkClientFactory.newClient();
    private EventManager eventManager = new EventManagerImpl();

    public JYNetworkClient getClient() {
        return defaultClient;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void post2MainThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }

    public void post2MainThreadDelayed(Runnable runnable, long delayMillis) {
        mainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public EventManager getEventManager() { return eventManager; }

    /**
     * One toast is reused, so a new message replaces the text of the current toast instead of
     * stacking toasts; it is only touched on the main thread.
     */
    private Toast commonToast;
    public void showToast(final String message) {
        post2MainThread(new Runnable() {
            @Override
            public void run() {
                if (commonToast == null) {
                    // Built lazily on the first message with the application context and centred
                    // on screen.
                    commonToast = Toast.makeText(JYAdController.getApplicationContext(), message, Toast.LENGTH_SHORT);
                    commonToast.setGravity(Gravity.CENTER, 0, 0);
                }

                // Duration and text are set on every call because the same toast is reused.
                commonToast.setDuration(Toast.LENGTH_SHORT);
                commonToast.setText(message);

                commonToast.show();
            }
        });
    }
}
