package com.cytavia.inland.pingback;

import android.content.Context;

public interface PingBackEventCache {
    void init(Context context);

    void release();

    void offerEvent(PingBackEvent event);

    PingBackEvent pollEvent();

    void removeEvent(PingBackEvent event);

    void clearEvent();
}
