/*
 * Supplies the only concrete client in this package, the HttpURLConnection-based one.
 */
package com.cytavia.inland.pingback.network;

public class JYEventNetworkClientFactory {
    public static JYEventNetworkClient newClient() {
        return new JYEventNetworkClientURLConnectionImpl();
    }
}
