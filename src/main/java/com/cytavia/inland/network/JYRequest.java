package com.cytavia.inland.network;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.pingback.network.JYEventRequest;

/**
 * A request of the SDK's own calls: it goes through JYAdController's client, so asynchronously,
 * while statistic requests use their own client.
 */
public class JYRequest extends JYEventRequest {

    @Override
    public void connect() {
        // Goes through the shared client, so connect returns before the response arrives.
        JYAdController.getInstance().getClient().connect(this);
    }

    // The two hooks are redeclared in this package so that JYNetworkClient can call them.
    @Override
    protected void onConnectStart() {
        super.onConnectStart();
    }

    @Override
    protected void onConnectStop() {
        super.onConnectStop();
    }
}
