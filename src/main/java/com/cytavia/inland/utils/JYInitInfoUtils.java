/*
 * Collects device, locale, network and app details as strings, each from a static method that
 * takes a Context where the platform needs one and reads the matching system service, setting or
 * package info. Many readers catch failures and fall back to a fixed value such as "", "unknown"
 * or "noFound", so callers seldom see an exception, though getNetWork and getOperator can still
 * let some through. The MAC lookup runs getMac, getMac60, getMacFromFile and
 * getMacFromNetworkInterface in turn, trying each later step only when the earlier one gave an
 * empty or 02:00:00:00:00:00 result. Init stores one shared Context that only getContext reads
 * back.
 */
package com.cytavia.inland.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class JYInitInfoUtils {
    /**
     * Set only by Init and returned by getContext, which gives null before Init runs; the other
     * methods use the Context passed to them, not this one.
     */
    private static Context appContext = null;

    public static void Init(Context context){
        appContext = context;
    }
    public static Context getContext(){
        return appContext;
    }
    public static String getCountry() {

        // The country part of the default locale can be empty for a language-only locale, so
        // callers may get "".
        return Locale.getDefault().getCountry();//获取国家代码  这里是CN
    }
    public static String getSdkVersion(){
        return "jyadinlandgame5.6.6"; //开始自身的sdk版本信息
    }
    public static int getSdkVersionNum(){
        // Turns the version text into a number, e.g. "jyadinlandgame5.6.6" loses its prefix to
        // give "5.6.6", then its dots to give "566", so 566 is returned; any other text left over
        // makes parseInt throw NumberFormatException.
        String sdk_version = getSdkVersion();
        sdk_version= sdk_version.replace("jyadinlandgame","");
        sdk_version= sdk_version.replace(".","");

        return Integer.parseInt(sdk_version);
    }
    public static String getSDKBuild(){
        return "202105071721"; //自身sdk的内部版本信息
    }


    public static String getDname() {

        return Build.DEVICE;

    }
    public static String getModelname() {

        return Build.MODEL;

    }

    /**
     * Never returns null: a null id and any exception, such as a denied READ_PHONE_STATE
     * permission, both end as "".
     */
    public static String getimei(Context context) {
        String imei = "";
        try{
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = mTelephonyManager.getDeviceId();
        }catch (Exception e){

        }
        return imei != null ? imei : "";
    }

    /**
     * True only for a non-empty IMEI, so a failed or denied read counts the same as no IMEI.
     */
    public static Boolean isAvailable_imei(Context context) {
        if(getimei(context).length() == 0){
            return false;
        }else{
            return true;
        }
    }

    public static String getimei2(Context context) {
        return "noFound";
    }

    public static String getWifiname(Context context) {
        return "noFound";
    }

    public static String getLanguage(Context context){
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();//获取语言代码eg:zh
        String country = locale.getCountry();//获取国家代码  这里是CN
        return language+"-"+country;//android语言代码为：language-COUNTRY

    }

    public static String getEip(Context context){

        try{
            WifiManager wifiManager =(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            return int2ip(ipAddress);
        }catch (Exception e){
        }
        return "";
    }

    private static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        // The shift is signed, so the 0xFF mask keeps the top octet in 0..255 even when the int is
        // negative.
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static String getTimezone(){
        TimeZone tz = TimeZone.getDefault();
        String id = tz.getID();//获取标准时区代码 eg:Asia/Shanghai
        String name = tz.getDisplayName(false, TimeZone.SHORT);//获取时区简称
        return "(" + id + ")." + "(" + name + ")";//最终返回的格式：(时区代码).(时区简称)
    }

    public static String getOsversion() {//获取系统版本号
        return Build.VERSION.RELEASE;
    }

    public static String getNetWork(Context context) {

        // Stays "noFound" when there is no active network and for network types other than Wi-Fi
        // and mobile.
        String netWorkName = "noFound";
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = conn.getActiveNetworkInfo();

        if(null == networkInfo) {

            return netWorkName;

        }

        int netType = networkInfo.getType();

        if(netType == ConnectivityManager.TYPE_WIFI) {
            // wifi
            netWorkName = "wifi";

        } else if(netType == ConnectivityManager.TYPE_MOBILE) {

            int netSubtype = networkInfo.getSubtype();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Only the UMTS subtype while not roaming counts as "3G"; every other mobile subtype,
            // such as HSPA, or any roaming link falls to "2G".
            if(netSubtype == TelephonyManager.NETWORK_TYPE_UMTS

                    && !tm.isNetworkRoaming()) {

                netWorkName = "3G";

            } else {

                netWorkName = "2G";

            }
            // Checked after the 3G/2G choice and against the telephony network type rather than
            // the subtype, so LTE overrides either label, roaming or not.
            if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                netWorkName = "4G";
            }
        }

        return netWorkName;

    }


    public static String getAppVersion(Context context) {//获取当前App的版本号
        String version = "";
        try {
            // On failure the trace is printed and "" is returned.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getBundleId(Context context) {//自身APP 的包名
        String packageName = "";
        try {
            // Failures are swallowed silently and leave "".
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;

        } catch (Exception e) {
        }
        return packageName;
    }

    public static String getAndroidId(Context context) {
        String androidId = "unknown";
        try{
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){

        }
        // Both a null and an empty Settings value become "unknown", so the result is never blank.
        return androidId != null && androidId.length() != 0 ? androidId : "unknown";
    }

    public static String getOperator(Context context) {
        String operator = "";
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only NullPointerException is caught and logged under the plain KLog tag; any other
            // exception from the telephony service reaches the caller.
            operator = tm.getSimOperatorName();
        } catch (NullPointerException e) {
            JYLog.w("TelephonyManager NullPointerException");
            operator = "";
        }
        //返回运营商名称
        return  operator;

    }

    public static String getMac(Context context) {
        String macSerial = null;
        // From API 23 the Wi-Fi service is skipped and only the file and interface lookups run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            macSerial = getMac60();
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macSerial =  wifiInfo.getMacAddress();

            if (TextUtils.isEmpty(macSerial) || "02:00:00:00:00:00".equals(macSerial)) {
                macSerial = getMac60();
            }
        }
        // The 02:00:00:00:00:00 value becomes "", but a null from getMacFromNetworkInterface
        // passes through, so callers must handle null as well as "".
        if ("02:00:00:00:00:00".equals(macSerial)) {
            return "";
        } else {

            return  macSerial;
        }
    }

    /*
	 * 通过多种方法获取设备mac地址
	 */
    public static String getMac60() {
        // Used only when the file gives nothing usable; its result can be "", a lower-case address
        // or null.
        String macAddress = getMacFromFile();
        if (TextUtils.isEmpty(macAddress) || "02:00:00:00:00:00".equals(macAddress)) {
            macAddress = getMacFromNetworkInterface();
        }
        return macAddress;
    }

    /**
     * 通过linux文件系统的地址获取地址
     */
    private static String getMacFromFile() {
        String mac = "";
        // Runs cat as a child process and keeps only the first line, trimmed.
        String command = "cat /sys/class/net/wlan0/address";

        try {
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (null != line) {
                line = input.readLine();
                if (null != line) {
                    mac = line.trim();
                    break;
                }

            }
            input.close();
            process.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null== mac || "".equals(mac)) {// 取系统文件
            try {
                // This eth0 result is upper-cased and cut to 17 characters, the length of six hex
                // pairs with colons, then returned at once, so it skips the lower-casing below; a
                // shorter text throws, is ignored, and "" is returned.
                return loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toLowerCase();
        }
        return mac;
    }

    /**
     * 通过NetworkInterface获取wlan0的Mac地址
     */
    private static String getMacFromNetworkInterface() {
        try {
            // Only the interface named wlan0, matched without regard to case, is read; with no
            // such interface or on any exception the result is null.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 interface without a hardware address gives "" rather than null.
                    return "";
                }

                StringBuilder builder = new StringBuilder();
                for (byte b : macBytes) {
                    // The formatter treats a negative byte as unsigned, so -1 prints as "FF";
                    // bytes {0x0A, 0x1B} build "0A:1B:", and after the trailing colon is cut and
                    // the case lowered the result is "0a:1b".
                    builder.append(String.format("%02X:", b));
                }

                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                String mac = builder.toString();
                if (!TextUtils.isEmpty(mac)) {
                    mac = mac.toLowerCase();
                }
                return mac;
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    private static String loadFileAsString(String filePath) throws Exception {
        FileReader reader = new FileReader(filePath);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * Reads in 4096-character chunks until read returns -1, so a file of any length is taken
     * whole.
     */
    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }
}
