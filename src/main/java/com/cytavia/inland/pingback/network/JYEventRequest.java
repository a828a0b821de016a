/*
 * Mutable, chainable description of one pingback call: address, method, parameters, encryption and
 * statistic flags, and the callback. It also carries volatile status flags that the network client
 * updates from its worker thread. The connect method hands the request to the shared platform
 * client. After the hook sequence, processing is false and finished is true. interrupt suppresses
 * the reading and callback only if set before _connect checks it, and reset clears all three flags
 * for reuse.
 */
package com.cytavia.inland.pingback.network;

import com.cytavia.inland.JYAdPlatform;

import java.util.HashMap;
import java.util.Map;

public class JYEventRequest {
    /**
     * Volatile because interrupt can be called from another thread while _connect runs on the
     * connect thread.
     */
    protected volatile boolean interrupted = false;

    protected volatile boolean finished = false;

    protected volatile boolean processing = false;

    protected String requestAddress;

    /**
     * The client may rewrite null values here to "", so a caller sees the map change after
     * sending.
     */
    protected Map<String, String> paramMap = new HashMap<String, String>();

    protected JYEventResponse response;

    /**
     * Requests default to POST; any method other than POST follows the client's GET branch.
     */
    protected String requestMethod = JYEventRequestMethod.POST;

    /**
     * Boxed values; _connect unboxes them in if conditions, so they must not be set to null.
     */
    protected Boolean isDecryption = false;

    protected Boolean isStatistic = false;

    public Boolean getStatistic() {
        return isStatistic;
    }

    public void setStatistic(Boolean statistic) {
        isStatistic = statistic;
    }

    /**
     * Whether this blocks depends on the shared client's async setting.
     */
    public void connect(){
        JYAdPlatform.getClient().connect(this);
    }

    public JYEventRequest setRequestAddress(String requestAddress) {
        this.requestAddress = requestAddress;
        return this;
    }

    public JYEventRequest setIsDecryption(Boolean isDecryption) {
        this.isDecryption = isDecryption;
        return this;
    }

    public JYEventRequest addParam(String key ,String value){
        this.paramMap.put(key, value);
        return this;
    }

    public JYEventRequest setResponse(JYEventResponse response) {
        this.response = response;
        return this;
    }

    public JYEventRequest setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isProcessing() {
        return processing;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestAddress() {
        return requestAddress;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public Boolean getIsDecryption() {
        return isDecryption;
    }

    public JYEventResponse getResponse() {
        return response;
    }

    /**
     * Clears only the flags; the address, parameters and callback are kept, so the same request
     * can be sent again.
     */
    public void reset() {
        interrupted = false;
        finished = false;
        processing = false;
    }

    public void interrupt() {
        interrupted = true;
    }

    protected void onConnectStart() {
        processing = true;
    }

    /**
     * Runs after _connect returns, so finished becomes true even when the request was interrupted
     * or failed.
     */
    protected void onConnectStop() {
        processing = false;
        finished = true;
    }

}
