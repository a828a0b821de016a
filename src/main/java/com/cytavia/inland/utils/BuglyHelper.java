package com.cytavia.inland.utils;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts Bugly's crash report when the jy_is_open_bugly string is "true".
 */
public class BuglyHelper {
    public static void init(Application application) {
        // Only the exact lowercase "true" turns Bugly on; "TRUE" or "1" do not.
        if ("true".equals(JYString.is_open_bugly)) {
            CrashReport.initCrashReport(application, JYString.is_open_bugly_appid, false);
        }
    }
}
