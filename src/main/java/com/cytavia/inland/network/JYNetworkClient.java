/*
 * Runs a request either on a new thread or on the caller's thread, calling the client's start
 * hook, the request's start hook, the abstract transport, then the two stop hooks in reverse
 * order. In async mode a second thread sleeps 15 seconds and then interrupts the work thread if it
 * is still running.
 */
package com.cytavia.inland.network;

import com.cytavia.inland.utils.JYLog;

/**
 * 网络请求
 */
public abstract class JYNetworkClient {

    protected static final int REQUEST_TIMEDOUT = 10000;

    private static final String TAG = "NetworkClient";

    protected boolean async = true;

    protected JYNetworkClient() {
    }

    public void connect(final JYRequest request) {
        // 是否同步请求
        // 同步请求，直接在UI线程（客户线程）运行请求方法
        if(async) {
            // 1.运行网络请求线程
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
            // 2.运行超时监视线程
            Thread connectDaemonThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Interrupting only sets the work thread's flag, so the work stops early
                        // only if _connect responds to it; if this sleep is itself interrupted,
                        // the alive check runs at once.
                        Thread.sleep(15000);
                    } catch (InterruptedException e) {
                        JYLog.w(TAG, "Network Daemon Thread has been interrupted.");
                    }
                    if(connectThread.isAlive()){
                        JYLog.i(TAG, "Connect Thread run 10s , try interrupt it." );
                        connectThread.interrupt();
                    }
                }
            };
            // The watchdog starts before the work thread, so its 15-second window covers the whole
            // run.
            connectDaemonThread.start();
            connectThread.start();
        } else {
            // Synchronous mode runs the same hook order on the calling thread, with no timeout
            // watchdog.
            onConnectStart(request);
            request.onConnectStart();
            _connect(request);
            request.onConnectStop();
            onConnectStop(request);
        }
    }

    public boolean isAsync(){
        return async;
    }

    public void setAsync(boolean async){
        this.async = async;
    }

    protected abstract void _connect(JYRequest request);

    protected abstract void onConnectStart(JYRequest request);

    protected abstract void onConnectStop(JYRequest request);

    public abstract boolean isNetworkAvailable();
}
