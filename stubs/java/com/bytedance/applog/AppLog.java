// Stand-in for the Pangle/ByteDance AppLog SDK: a device id made once per process.
package com.bytedance.applog;

import java.util.UUID;

public class AppLog {
    private static final String DID = UUID.randomUUID().toString();

    private AppLog() {
    }

    /**
     * Unlike AppLog, whose device id persists across launches, this one is new each process.
     */
    public static String getDid() {
        return DID;
    }
}
