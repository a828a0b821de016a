/*
 * Requests READ_PHONE_STATE at runtime through Dexter and reports the user's answer to the
 * PermissiionCallBack as one boolean.
 */
package com.cytavia.inland.utils;

import android.Manifest;
import android.app.Activity;

import com.cytavia.inland.interf.PermissiionCallBack;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class JYPermissionUtils {
    /**
     * The callback gets true only when every permission in the array is granted. WRITE_SETTINGS
     * is not asked for here: no runtime request can grant it.
     */
    public  static  void getPhonePermission(Activity context,final PermissiionCallBack permissiionCallBack){
        String[] permissionArray = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        // The answer arrives later through the listener, not before this method returns; until it
        // is granted, JYInitInfoUtils.getimei falls back to "" because it swallows any failure of
        // getDeviceId.
        Dexter.withActivity(context)
                .withPermissions(permissionArray)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                                permissiionCallBack.onPermissionPhone(true);
                        } else {
                            permissiionCallBack.onPermissionPhone(false);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on without showing a custom explanation, so the system prompt is
                        // shown again whenever a rationale would be due.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
