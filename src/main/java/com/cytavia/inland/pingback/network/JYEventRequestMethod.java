/*
 * HTTP method names compared against JYEventRequest.getRequestMethod by the client.
 */
package com.cytavia.inland.pingback.network;

public interface JYEventRequestMethod {
    public static final String POST = "POST";
    public static final String GET = "GET";
}
