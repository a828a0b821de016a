/*
 * Exercises the event manager owned by the controller, which the @Before creates with
 * controllerInit before fetching it. A registered handler receives only the event types it handles
 * and stops receiving them after unregister. A once-handler is dropped after the first event it
 * actually handles.
 */
package com.cytavia.inland.event;

import static org.junit.Assert.assertEquals;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.SdkTest;
import com.cytavia.inland.event.handler.DrainageHandler;
import com.cytavia.inland.event.handler.OnceEventHandler;
import com.cytavia.inland.event.lifecycle.ActivityPauseEvent;
import com.cytavia.inland.event.lifecycle.ActivityStopEvent;
import com.cytavia.inland.event.mannger.impl.EventManager;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventManagerTest extends SdkTest {
    private final List<String> handled = new ArrayList<>();
    private EventManager eventManager;

    @Before
    public void startController() {
        JYAdController.controllerInit(game);
        eventManager = JYAdController.getInstance().getEventManager();
    }

    /** DrainageHandler's @Handle method is private and declared on the superclass of the game's handler. */
    @Test
    public void registeredHandlerGetsItsEventsUntilUnregistered() {
        // An anonymous subclass that overrides only the protected callbacks, so dispatch must find
        // the handling method declared on DrainageHandler itself.
        DrainageHandler handler = new DrainageHandler() {
            @Override
            protected void onDrainageHandlerSuccess(int item) {
                handled.add("success " + item);
            }

            @Override
            protected void onDrainagenHandlerFailed() {
                handled.add("failed");
            }
        };
        eventManager.registerEventHandler(handler);
        // SUCCESS with item 3 arrives as onDrainageHandlerSuccess(3); the FAILED event reaches the
        // failure callback, which takes no item, so its -1 is not passed on.
        eventManager.dispatchEvent(new DrainageEvent(DrainageEvent.SUCCESS, 3));
        // DrainageHandler has no method for a stop event, so this one is ignored.
        eventManager.dispatchEvent(new ActivityStopEvent());
        eventManager.dispatchEvent(new DrainageEvent(DrainageEvent.FAILED, -1));
        eventManager.unRegisterEventHandler(handler);
        // After unregister, the success carrying 4 reaches no one.
        eventManager.dispatchEvent(new DrainageEvent(DrainageEvent.SUCCESS, 4));

        assertEquals(List.of("success 3", "failed"), handled);
    }

    static class StopOnce implements OnceEventHandler {
        final List<String> handled = new ArrayList<>();

        @Handle(ActivityStopEvent.class)
        public void onStop(ActivityStopEvent event) {
            handled.add("stop");
        }
    }

    @Test
    public void onceHandlerIsUnregisteredAfterTheFirstEventItHandles() {
        StopOnce handler = new StopOnce();
        eventManager.registerEventHandler(handler);
        // The pause event is not handled, so it does not count as the first and the handler stays
        // registered.
        eventManager.dispatchEvent(new ActivityPauseEvent());
        eventManager.dispatchEvent(new ActivityStopEvent());
        // The second stop finds the handler already removed, so only one "stop" is recorded.
        eventManager.dispatchEvent(new ActivityStopEvent());

        assertEquals(List.of("stop"), handler.handled);
    }
}
