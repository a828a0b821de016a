/*
 * Concrete client that turns a JYEventRequest into one HttpURLConnection call. It builds a query
 * string or body from the request's parameters, optionally AES-encrypting them, and reads the
 * whole response. It then maps the outcome to a JYEventResponse.Result code. The result goes to
 * the request's callback unless the request was interrupted. Encrypted POST bodies carry a fresh
 * random AES key, itself RSA-encrypted with an embedded public key. Encrypted responses are
 * expected to end with their own 16-character AES key.
 */
package com.cytavia.inland.pingback.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.utils.AESUtil;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.RSAUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Map;

import org.json.JSONObject;

public final class JYEventNetworkClientURLConnectionImpl extends JYEventNetworkClient {

    private static final String TAG = "NetworkClientURLConnectionImpl";

    protected JYEventNetworkClientURLConnectionImpl() {
    }

    @Override
    protected void _connect(JYEventRequest request) {

        JSONObject json;
        JYEventResponse.Result result;

        if (isNetworkAvailable()) {
            JYLog.d(TAG, "Send Http Request URL : " + request.getRequestAddress());
            try {
                StringBuilder builder = new StringBuilder();


                HttpURLConnection conn;

                // Null values are replaced with "" inside the request's own map, so the change
                // persists and also feeds the JSON bodies built later. Because the map is a
                // HashMap, parameter order is not insertion order.
                for (Map.Entry<String, String> map : request.getParamMap().entrySet()) {
                    if (map.getValue() == null) {
                        map.setValue("");
                    }
                    builder.append(map.getKey()).append("=").
                            append(URLEncoder.encode(map.getValue(), "UTF-8")).
                            append("&");
                }
                // Drops the trailing '&'; with no parameters, the builder stays empty and the GET
                // URL ends in a bare '?'.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                JYLog.d(TAG, "builder :"+builder.toString());

                // The URL-encoded builder is used only by plain GET; every POST path rebuilds its
                // payload from the map.
                if (JYEventRequestMethod.POST.equals(request.getRequestMethod())) {

                    String postData = "";
                    if(request.getIsDecryption()){

                        JSONObject object = new JSONObject(request.getParamMap());
                        postData = object.toString();
                        // The body becomes "params=<AES ciphertext>&sign=<Base64 RSA-encrypted
                        // key>", as produced by baseEncode.
                        postData = baseEncode(postData);
                        JYLog.d(TAG, "access_token: "  + postData);

                        URL url = new URL(request.getRequestAddress());

                        conn = (HttpURLConnection) url.openConnection();
                        conn.setReadTimeout(REQUEST_TIMEDOUT);
                        conn.setConnectTimeout(REQUEST_TIMEDOUT);
                        conn.setRequestMethod(request.getRequestMethod());
                        conn.setDoOutput(true);

                        OutputStream out = conn.getOutputStream();
                        out.write(postData.getBytes());

                    }else {
                        // For statistic requests, the body is the raw value of the "accessToken"
                        // parameter; if that key is absent, an empty body is sent.
                        if(request.getStatistic()){
                            JYLog.d(TAG, "builder request.getParamMap() :"+request.getParamMap().toString());
                            for (Map.Entry<String, String> map : request.getParamMap().entrySet()) {
                                if(map.getKey().equals("accessToken")){
                                    postData = map.getValue();
                                }
                            }
                        }else {
                            // Default POST body: the whole map as JSON, URL-encoded under a single
                            // "params" field.
                            postData = "params=" + URLEncoder.encode((new JSONObject(request.getParamMap())).toString(), "UTF-8");
                        }

                        URL url = new URL(request.getRequestAddress());

                        conn = (HttpURLConnection) url.openConnection();
                        conn.setReadTimeout(REQUEST_TIMEDOUT);
                        conn.setConnectTimeout(REQUEST_TIMEDOUT);
                        conn.setRequestMethod(request.getRequestMethod());
                        conn.setDoOutput(true);

                        OutputStream out = conn.getOutputStream();
                        out.write(postData.getBytes());
                    }



                } else {
                    // Encrypted GET appends the AES ciphertext of the JSON map directly after '?',
                    // with no field name.
                    if (request.getIsDecryption()) {
                        //Encrypt get request
                        JSONObject object = new JSONObject(request.getParamMap());
                        String content = object.toString();
                        String encodeBytes = AESUtil.encrypt(content, "YOUR_AES_KEY_16B");
                        URL url = new URL(request.getRequestAddress() + "?" + encodeBytes);
                        conn = (HttpURLConnection) url.openConnection();
                    } else {
                        URL url = new URL(request.getRequestAddress() + "?" + builder.toString());
                        conn = (HttpURLConnection) url.openConnection();
                    }

                    conn.setReadTimeout(REQUEST_TIMEDOUT);
                    conn.setConnectTimeout(REQUEST_TIMEDOUT);
                    conn.setRequestMethod(request.getRequestMethod());
                }
                // Checked after the connection is opened but before any response is read;
                // returning here also skips the callback.
                if (request.interrupted) {
                    return;
                }
                // For status codes of 400 and above, getInputStream throws an IOException, which
                // ends in UNKNOWN_IO_ERROR, not UNKNOWN_SERVER_ERROR.
                InputStream instream = conn.getInputStream();

                int status = conn.getResponseCode();

                StringBuilder responseStr = new StringBuilder();
                // Decoded once at the end, so a character split between two reads stays whole.
                ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                // A 1 MiB scratch buffer is allocated per call; the loop copies each chunk until
                // read returns -1.
                byte temp[] = new byte[1024 * 1024];
                int size = 0;
                while ((size = instream.read(temp)) != -1) {
                    responseBytes.write(temp, 0, size);
                }
                responseStr.append(responseBytes.toString("UTF-8"));

                JYLog.d(TAG, "Response URL :" + request.getRequestAddress());
                JYLog.d(TAG, "Code : " + status);
                JYLog.d(TAG, "Json : " + responseStr.toString());

                // Any other code that gets this far is treated as a server error, with its body
                // still parsed as JSON.
                if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_MOVED_TEMP) {
                    if(request.getIsDecryption()){
                        // A response shorter than 16 characters makes substring throw, which lands
                        // in the generic catch as SERVER_ERROR.
                        String encryptedData = responseStr.toString().substring(0, responseStr.toString().length() - 16);
                        JYLog.d(TAG, "access_token builderdata: "  + encryptedData);
                        // the last 16 characters of the response are the AES key
                        String key = responseStr.toString().substring(responseStr.toString().length() - 16);
                        String decryptedData = AESUtil.decrypt(encryptedData, key);
                        json = new JSONObject(decryptedData);
                        JYLog.d(TAG, "access_token json: "  + json.toString());
                    }else {
                        json = new JSONObject(responseStr.toString());
                    }

                    // The HTTP status variable is reused for the server's JSON "status"; a missing
                    // field throws JSONException, which becomes SERVER_ERROR.
                    status = json.getInt("status");

                    if (status == 1) {
                        // Only status 1 counts as success; "data" is read as a string and parsed
                        // again, so it must hold JSON text.
                        result = new JYEventResponse.Result(JYEventNetworkCode.NO_ERROR, new JSONObject(json.getString("data")));
                    } else {
                        // Any other server status is passed through unchanged with the full JSON,
                        // so it can coincide with a JYEventNetworkCode value.
                        result = new JYEventResponse.Result(status, json);
                    }
                } else {
                    result = new JYEventResponse.Result(JYEventNetworkCode.UNKNOWN_SERVER_ERROR, new JSONObject(responseStr.toString()));
                }

            } catch (ProtocolException e) {
                JYLog.w(TAG, "_connect throw ProtocolException");
                JYLog.w(e);
                result = new JYEventResponse.Result(JYEventNetworkCode.UNKNOWN_HOST_ERROR, null);
            } catch (SocketTimeoutException e) {
                JYLog.w(TAG, "_connect throw SocketTimeoutException");
                result = new JYEventResponse.Result(JYEventNetworkCode.NETWORK_TIMED_OUT, null);
            } catch (IOException e) {
                JYLog.w(TAG, "_connect throw IOException");
                JYLog.w(e);
                result = new JYEventResponse.Result(JYEventNetworkCode.UNKNOWN_IO_ERROR, null);
            } catch (Exception e) {
                JYLog.w(TAG, "_connect throw Exception");
                JYLog.w(e);
                result = new JYEventResponse.Result(JYEventNetworkCode.SERVER_ERROR, null);
            }
        } else {
            result = new JYEventResponse.Result(JYEventNetworkCode.NETWORK_NOT_AVAILABLE, null);
        }

        // Exceptions thrown by the callback are logged and swallowed, so they never escape the
        // connect thread.
        if (request.getResponse() != null && !request.interrupted) {
            try {
                request.getResponse().onResponse(result);
            } catch (Exception e) {
                JYLog.e(TAG, request.getRequestAddress() + " onResponse throw Exception");
                JYLog.e(e);
            }
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Reports true only when the application context yields a ConnectivityManager and its
        // active network exists and reports itself available.
        ConnectivityManager mgr = (ConnectivityManager) JYAdPlatform.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mgr == null)
            return false;

        NetworkInfo ni = mgr.getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }

    @Override
    protected void onConnectStart(JYEventRequest request) {
    }

    @Override
    protected void onConnectStop(JYEventRequest request) {

    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时,由scale参数 指 定精度，以后的数字四舍五入
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale
     *            表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Each call draws a new key, so two encryptions of the same content differ. If generateKey
     * returns null, key.getBytes throws, and _connect reports SERVER_ERROR.
     */
    protected String baseEncode(String content) throws Exception {
        String key = generateKey();
        String rsPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDzkhF+woO3A4HHe7hAPirKtSM/\n" +
                "HkdpFCBrB/VHbLDkBpNQbWkajm9a9OxT1Lc2n36nOuD+GZVwy0rZn+/RYoVTjbax\n" +
                "h0TO3E7y03sLn4WE0r2sU03lhOj3fJPKiJffn1MOCI0UDXMu+jF5nyHtJ3WO0j29\n" +
                "ND661YXay0YshfpQ5wIDAQAB";
        PublicKey publicKey = RSAUtils.loadPublicKey(rsPublicKey);
        byte[] publicEncrypt = RSAUtils.encryptData(key.getBytes(), publicKey);
        String sign = new String(Base64.encode(publicEncrypt,
                Base64.NO_WRAP));
        String access_token = "params=" + AESUtil.encrypt(content, key) + "&sign=" + sign;
        return access_token;
    }

    /**
     * The 20 random bytes become 40 hex characters, of which the first 16 are kept. The key
     * therefore carries only the first 8 bytes of randomness, as uppercase hex.
     */
    public static String generateKey() {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            byte[] bytes_key = new byte[20];
            random.nextBytes(bytes_key);
            String aeskey = toHex(bytes_key).substring(0, 16);
            return aeskey;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null input yields "", and each byte yields exactly two characters.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * The mask after the arithmetic shift discards sign bits. For byte 0xAF (-81), -81 >> 4 is -6,
     * and & 0x0f gives 10 ('A'); the low nibble gives 15 ('F').
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
