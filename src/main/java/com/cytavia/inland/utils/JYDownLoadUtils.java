package com.cytavia.inland.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.pingback.StatisticManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;

/**
 * Downloads a game's package into the app's own files, checks its MD5 and hands it to the system
 * installer through the SDK's FileProvider.
 */
public class JYDownLoadUtils {
    private static final String TAG = "JYDownLoadUtils";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static JYDownLoadUtils instance;

    /**
     * Synchronized so that two threads never create two instances.
     */
    public static synchronized JYDownLoadUtils shareInstance() {
        if (instance == null) {
            instance = new JYDownLoadUtils();
        }
        return instance;
    }

    /**
     * Runs on its own thread; the file is named after urlscheme. A failed download or a file
     * whose MD5 differs from md5 is deleted and the user is told with a toast.
     */
    public void startDownload(final Activity activity, final String appurl, final String urlscheme, final String md5) {
        new Thread() {
            @Override
            public void run() {
                // The same urlscheme always gives the same file, so a new download overwrites the
                // old one, and two downloads of one game at the same time write to one file.
                final File apk = new File(activity.getFilesDir(), urlscheme + ".apk");
                try {
                    // The hex comparison ignores case, so an upper-case md5 matches too. A null
                    // md5 throws here and is handled as a failed download.
                    if (!md5.equalsIgnoreCase(download(appurl, apk))) {
                        apk.delete();
                        JYAdController.getInstance().showToast("安装包校验失败");
                        return;
                    }
                } catch (Exception e) {
                    JYLog.w(TAG, e);
                    apk.delete();
                    JYAdController.getInstance().showToast("下载失败");
                    return;
                }
                // The installer is started from the main thread, and only after the MD5 check has
                // passed.
                JYAdController.getInstance().post2MainThread(new Runnable() {
                    @Override
                    public void run() {
                        install(activity, apk);
                    }
                });
            }
        }.start();
    }

    /**
     * Writes appurl's bytes into apk and gives their MD5 in hex.
     */
    private String download(String appurl, File apk) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(appurl).openConnection();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // The digest is updated as the bytes are read, so the file needs no second pass.
        InputStream in = new DigestInputStream(conn.getInputStream(), digest);
        OutputStream out = new FileOutputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int size;
            while ((size = in.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
        } finally {
            out.close();
            in.close();
        }
        return StatisticManager.toHex(digest.digest());
    }

    private void install(Activity activity, File apk) {
        // The authority must match a provider declared as the package name plus ".jyfileprovider",
        // and its paths must cover getFilesDir, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".jyfileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
