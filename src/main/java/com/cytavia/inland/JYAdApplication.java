/*
 * Forwards the application lifecycle callbacks to JYAdPlatform; onCreate installs MultiDex before
 * the platform hook, and that hook runs before the superclass call.
 */
package com.cytavia.inland;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class JYAdApplication extends Application {
    @Override
    public void onCreate() {
        MultiDex.install(this);
        JYAdPlatform.onApplicationCreate(this);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JYAdPlatform.onApplicationTerminate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        JYAdPlatform.onApplicationAttachBaseContext(base);
    }
}
