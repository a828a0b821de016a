/*
 * Base for the pingback HTTP clients, which runs a request through a fixed sequence: client start
 * hook, request start hook, _connect, request stop hook, client stop hook. When async is true (the
 * default), that sequence runs on a new thread, and a second watchdog thread interrupts it if it
 * is still alive after 15 seconds. When async is false, the same sequence runs on the caller's
 * thread. Subclasses supply the transport, the network check and the two client-side hooks.
 */
package com.cytavia.inland.pingback.network;

import com.cytavia.inland.utils.JYLog;

public abstract class JYEventNetworkClient {
    /**
     * Timeout in milliseconds; the URLConnection subclass passes it to both setConnectTimeout and
     * setReadTimeout.
     */
    protected static final int REQUEST_TIMEDOUT = 10000;

    private static final String TAG = "NetworkClient";

    /**
     * Read at each connect call, so changing it affects only later requests.
     */
    protected boolean async = true;

    protected JYEventNetworkClient() {
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * Returns at once in async mode, with no result; the outcome reaches the caller only through
     * the request's JYEventResponse callback, which _connect invokes.
     */
    public void connect(final JYEventRequest request) {
        if (async) {
            final Thread connectThread = new Thread() {
                @Override
                public void run() {
                    onConnectStart(request);
                    request.onConnectStart();
                    _connect(request);
                    request.onConnectStop();
                    onConnectStop(request);
                }
            };

            // The watchdog only sets the Java interrupt flag on connectThread; it does not set
            // request.interrupted, which is the flag _connect itself checks.
            Thread checkThread = new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep( 15000L );
                    } catch (InterruptedException e) {
                        JYLog.w(TAG, "Network Daemon Thread has been interrupted." );
                    }
                    // If the sleep itself is interrupted, the check still runs early rather than
                    // being skipped.
                    if (connectThread.isAlive()) {
                        JYLog.i(TAG, "Connect Thread run 10s , try interrupt it." );
                        connectThread.interrupt();
                    }
                }
            };
            checkThread.start();
            connectThread.start();
        } else {
            onConnectStart(request);
            request.onConnectStart();
            _connect(request);
            request.onConnectStop();
            onConnectStop(request);
        }
    }

    protected abstract void _connect(JYEventRequest request);

    public abstract boolean isNetworkAvailable();

    protected abstract void onConnectStart(JYEventRequest request);

    protected abstract void onConnectStop(JYEventRequest request);

}
