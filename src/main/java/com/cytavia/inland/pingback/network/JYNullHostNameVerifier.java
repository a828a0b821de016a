/*
 * Hostname verifier that logs each host and then returns whatever the platform's default
 * HttpsURLConnection verifier decides, so it accepts exactly the hosts the default accepts.
 */
package com.cytavia.inland.pingback.network;

import com.cytavia.inland.utils.JYLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class JYNullHostNameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        JYLog.d("RestUtilImpl", "Approving certificate for " + hostname);
        // The default verifier is fetched on each call, so a later change to the global default is
        // picked up.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
