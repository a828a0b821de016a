/*
 * Event holding one window-focus flag set at construction and exposed read-only through
 * getHasFocus.
 */
package com.cytavia.inland.event.lifecycle;

import com.cytavia.inland.event.Event;

public class ActivityOnWindowFocusChangedEvent implements Event {
    private boolean hasFocus;

    public ActivityOnWindowFocusChangedEvent(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public boolean getHasFocus(){
        return hasFocus;
    }
}
