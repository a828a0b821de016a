/*
 * Base handler that turns a DrainageEvent into one of two abstract callbacks, passing the event's
 * item only on success.
 */
package com.cytavia.inland.event.handler;

import com.cytavia.inland.event.DrainageEvent;
import com.cytavia.inland.event.Handle;

/**
 * 描述：导流事件
 */
public abstract class DrainageHandler implements EventHandler {
    @Handle(DrainageEvent.class)
    private void onDrainageHandler(DrainageEvent event){
        int result = event.getResult();
        // Any result other than SUCCESS (0) or FAILED (1) falls to default and is dropped, so
        // neither callback runs for it.
        switch (result){
            case DrainageEvent.SUCCESS:
                onDrainageHandlerSuccess(event.getItem());
                break;
            case DrainageEvent.FAILED:
                // The failure callback gets no arguments, so the item is never passed on failure.
                onDrainagenHandlerFailed();
                break;
            default:
                break;
        }
    }

    /**
     *导流成功
     */
    protected abstract void onDrainageHandlerSuccess(int item);

    /**
     *导流失败
     */
    protected abstract void onDrainagenHandlerFailed();
}
