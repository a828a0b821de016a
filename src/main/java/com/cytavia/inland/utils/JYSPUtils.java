/*
 * Wraps one private preferences file, named by SP_NAME, behind a process-wide singleton created on
 * first use. init opens that file, and every get or put goes through the same open preferences
 * object.
 */
package com.cytavia.inland.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences; init must run (JYAdController.preInit) before any get or put.
 */
public class JYSPUtils {
    private static final String SP_NAME = "jy_ad_sdk";
    private static JYSPUtils instance;
    private SharedPreferences sp;

    public static synchronized JYSPUtils getInstance() {
        if (instance == null) {
            instance = new JYSPUtils();
        }
        return instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a getString made right after already sees the new value.
        sp.edit().putString(key, value).apply();
    }
}
