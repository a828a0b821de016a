/*
 * Adapts the generic request machinery to a pair of success and failure callbacks. The constructor
 * sets method, decryption flag, address and extra parameters on the JYNetRequestUtils base, whose
 * constructor has already added the shared device parameters, then installs a response listener.
 * That listener maps the result code: NO_ERROR goes to the success callback with the data, six
 * known transport codes go to the failure callback with a fixed message and null data, and any
 * other code goes to failure with the server's data and its optional msg field.
 */
package com.cytavia.inland.network;

import com.cytavia.inland.pingback.network.JYEventNetworkCode;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求封装
 */
public abstract class JYCommOKHttpRequest extends JYNetRequestUtils {
    public JYCommOKHttpRequest(String address, String method, Boolean isDecryption, Map<String, String> map){
        // 设置请求方法
        setRequestMethod(method);
        setIsDecryption(isDecryption);
        // 设置网络请求地址
        setRequestAddress(address);
        // A null map is allowed and adds no extra parameters; entries here are added after the
        // shared parameters through the same addParam.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        // 初始化网络请求状态
        setResponse(new JYResponse() {
            @Override
            public void onResponse(Result rst) throws JSONException {
                int code = rst.getCode();
                JSONObject data = rst.getData();
                if (code == JYEventNetworkCode.NO_ERROR) {
                    onCommOKHttpRequestSuccess(data);
                }

                // 如果连接过程中出错，返回错误码和错误信息（如果存在）
                else if (code == JYEventNetworkCode.NETWORK_NOT_AVAILABLE) {
                    onCommOKHttpRequestFailed(code, null, JYNetworkCodeMsg.getStr1001());
                } else if (code == JYEventNetworkCode.NETWORK_TIMED_OUT) {
                    onCommOKHttpRequestFailed(code, null, JYNetworkCodeMsg.getStr1002());
                } else if (code == JYEventNetworkCode.UNKNOWN_SERVER_ERROR) {
                    onCommOKHttpRequestFailed(code, null, JYNetworkCodeMsg.getStr1003());
                } else if (code == JYEventNetworkCode.UNKNOWN_HOST_ERROR) {
                    onCommOKHttpRequestFailed(code, null, JYNetworkCodeMsg.getStr1004());
                } else if (code == JYEventNetworkCode.UNKNOWN_IO_ERROR) {
                    onCommOKHttpRequestFailed(code, null, JYNetworkCodeMsg.getStr1005());
                } else if (code == JYEventNetworkCode.SERVER_ERROR) {
                    onCommOKHttpRequestFailed(code, null, JYNetworkCodeMsg.getStr1006());
                } else {
                    // For codes outside the known list, the message comes from the data's msg
                    // field when present; if data is null, the field is missing, or reading it
                    // throws, msg stays null and the failure callback still runs with the raw
                    // data.
                    String msg = null;
                    if (data != null && data.has("msg")) {
                        try {
                            msg = data.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    onCommOKHttpRequestFailed(code, data, msg);
                }
            }
        });
    }

    /**
     * 请求成功
     * @param data
     * @throws JSONException
     */
    protected abstract void onCommOKHttpRequestSuccess(JSONObject data) throws JSONException;

    /**
     * 请求失败
     * @param status
     * @param data
     * @param msg
     * @throws JSONException
     */
    protected abstract void onCommOKHttpRequestFailed(int status, JSONObject data, String msg) throws JSONException;
}
