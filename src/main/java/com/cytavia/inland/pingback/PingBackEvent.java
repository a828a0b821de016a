package com.cytavia.inland.pingback;

/**
 * One cached statistic event: where it goes and the form data it posts; id is its row in the
 * cache, -1 until it is stored.
 */
public class PingBackEvent {
    /**
     * removeEvent on an event that is still -1 matches no row.
     */
    private long id = -1;
    private final String requestURL;
    private final String dataString;

    public PingBackEvent(String requestURL, String dataString) {
        this.requestURL = requestURL;
        this.dataString = dataString;
    }

    /**
     * Package-private, so only this package, the cache among it, builds events with a stored id.
     */
    PingBackEvent(long id, String requestURL, String dataString) {
        this(requestURL, dataString);
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public String getDataString() {
        return dataString;
    }
}
