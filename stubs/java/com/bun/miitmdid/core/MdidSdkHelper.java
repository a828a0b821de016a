// Stand-in for the MSA OAID library's helper: reports a device-stable OAID synchronously and returns 0.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.nio.charset.Charset;
import java.util.UUID;

public class MdidSdkHelper {
    /** Used when there is no ANDROID_ID; made once per process. */
    private static final String FALLBACK_OAID = UUID.randomUUID().toString();

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = oaidFor(context);
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }
        return 0;
    }

    private static String oaidFor(Context context) {
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException e) {
                androidId = null;
            }
        }
        if (androidId == null) {
            return FALLBACK_OAID;
        }
        // This stub derives the OAID as a name-based UUID of ANDROID_ID, whereas the real library
        // reads it from the phone maker's identifier service.
        return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
