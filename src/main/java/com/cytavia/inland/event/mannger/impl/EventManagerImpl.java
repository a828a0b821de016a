/*
 * Dispatches events to registered handlers by reflection. For each handler, in registration order,
 * it walks the class chain and invokes every method whose @Handle value is the event's exact
 * class, then drops a OnceEventHandler that handled something. The handler list is copy-on-write,
 * so registering or unregistering during dispatch, even from inside a handler, leaves the loop in
 * progress untouched.
 */
package com.cytavia.inland.event.mannger.impl;

import com.cytavia.inland.event.Event;
import com.cytavia.inland.event.Handle;
import com.cytavia.inland.event.handler.EventHandler;
import com.cytavia.inland.event.handler.OnceEventHandler;
import com.cytavia.inland.utils.JYLog;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls each registered handler's methods marked @Handle with the dispatched event's class,
 * declared on the handler's class or any superclass, private ones too.
 */
public class EventManagerImpl implements EventManager {
    private static final String TAG = "EventManagerImpl";

    private final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public void registerEventHandler(EventHandler handler) {
        // addIfAbsent compares with equals, so registering the same handler twice still delivers
        // each event to it once.
        handlers.addIfAbsent(handler);
    }

    @Override
    public void unRegisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * A OnceEventHandler is unregistered after the first event that one of its methods handles.
     */
    @Override
    public <T extends Event> void dispatchEvent(T event) {
        for (EventHandler handler : handlers) {
            boolean handled = false;
            for (Class<?> type = handler.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Handle handle = method.getAnnotation(Handle.class);
                    // The match is on the exact class: a method annotated with a parent type of
                    // the event is not called for it.
                    if (handle == null || handle.value() != event.getClass()) {
                        continue;
                    }
                    try {
                        method.setAccessible(true);
                        method.invoke(handler, event);
                        // handled is set only when invoke returns; a method that throws is logged
                        // and not counted, so a OnceEventHandler whose matching methods all throw
                        // stays registered.
                        handled = true;
                    } catch (Exception e) {
                        JYLog.e(TAG, e);
                    }
                }
            }
            if (handled && handler instanceof OnceEventHandler) {
                unRegisterEventHandler(handler);
            }
        }
    }
}
