/*
 * Event holding the Android Configuration given at construction, which getNewConfig returns as the
 * same reference, null included.
 */
package com.cytavia.inland.event.lifecycle;

import android.content.res.Configuration;

import com.cytavia.inland.event.Event;

public class ActivityConfigurationChangedEvent implements Event {
    private Configuration newConfig;

    public ActivityConfigurationChangedEvent(Configuration newConfig) {
        this.newConfig = newConfig;
    }

    public Configuration getNewConfig() {
        return newConfig;
    }
}
