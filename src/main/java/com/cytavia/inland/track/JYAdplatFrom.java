/*
 * Maps a numeric ad-network code to the name string used for tracking. Codes that are unknown or
 * that map to an empty name fall back to "topon".
 */
package com.cytavia.inland.track;

import org.json.JSONException;
import org.json.JSONObject;

public class JYAdplatFrom {
    /**
     * The lookup table is rebuilt on every call. Example: 6 gives "mintegral". 3 maps to "", which
     * becomes "topon". 18 is not listed, so getString throws JSONException and the catch also
     * yields "topon".
     */
    public static String returnAdPlatfrom(int platform) {
        String str = String.valueOf(platform);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("1", "facebook");
            jsonObject.put("2", "admob");
            jsonObject.put("3", "");
            jsonObject.put("4", "");
            jsonObject.put("5", "");
            jsonObject.put("6", "mintegral");
            jsonObject.put("7", "");
            jsonObject.put("8", "ylh");
            jsonObject.put("9", "");
            jsonObject.put("10", "");
            jsonObject.put("11", "is");
            jsonObject.put("12", "unity");
            jsonObject.put("13", "vungle");
            jsonObject.put("14", "");
            jsonObject.put("15", "csj");
            jsonObject.put("16", "");
            jsonObject.put("17", "oneway");
            jsonObject.put("19", "");
            jsonObject.put("21", "");
            jsonObject.put("22", "bqt");
            jsonObject.put("23", "");
            jsonObject.put("24", "");
            jsonObject.put("25", "");
            jsonObject.put("26", "");
            jsonObject.put("28", "ks");
            jsonObject.put("29", "sigmob");
            jsonObject.put("32", "");
            jsonObject.put("36", "");
            jsonObject.put("35", "");
            jsonObject.put("37", "");
            jsonObject.put("39", "");
            jsonObject.put("45", "");
            // getString throws for a missing key instead of returning null, and that is what sends
            // unlisted codes into the catch.
            str = jsonObject.getString(str);

            if (str.length() == 0) {
                str = "topon";
            }

        } catch (JSONException e) {
            str = "topon";
        }
        return str;
    }
}
