/*
 * Adapts JYNetworkClient to the statistic URLConnection client: _connect hands each request to it,
 * availability is asked of it, and the start and stop hooks do nothing.
 */
package com.cytavia.inland.network;

import com.cytavia.inland.pingback.network.JYEventNetworkClient;
import com.cytavia.inland.pingback.network.JYEventNetworkClientFactory;

/**
 * Runs each request through the statistic URLConnection client, synchronously on the thread that
 * JYNetworkClient gives it.
 */
public class JYNetworkClientURLConnectionImpl extends JYNetworkClient {

    /**
     * Made by the statistic factory, so the SDK's own calls use the same kind of client as
     * statistic events, but through this separate instance.
     */
    private final JYEventNetworkClient client = JYEventNetworkClientFactory.newClient();

    protected JYNetworkClientURLConnectionImpl() {
        client.setAsync(false);
    }

    @Override
    protected void _connect(JYRequest request) {
        client.connect(request);
    }

    @Override
    protected void onConnectStart(JYRequest request) {
    }

    @Override
    protected void onConnectStop(JYRequest request) {
    }

    @Override
    public boolean isNetworkAvailable() {
        return client.isNetworkAvailable();
    }
}
