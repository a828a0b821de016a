package com.cytavia.inland.pingback.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求结果回调
 */
public interface JYEventResponse {

    /**
     * May throw JSONException while reading data, and the caller of onResponse has to handle it.
     */
    void onResponse(Result result) throws JSONException;

    /**
     * code is a JYEventNetworkCode, or the server's status; data is the answer's data on success.
     */
    class Result {
        private final int code;
        private final JSONObject data;

        public Result(int code, JSONObject data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public JSONObject getData() {
            return data;
        }
    }
}
