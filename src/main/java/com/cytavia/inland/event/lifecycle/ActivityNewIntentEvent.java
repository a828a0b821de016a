/*
 * Event holding the Intent given at construction; getData returns that same reference, null
 * included.
 */
package com.cytavia.inland.event.lifecycle;

import android.content.Intent;

import com.cytavia.inland.event.Event;

public class ActivityNewIntentEvent implements Event {
    private Intent data;

    public ActivityNewIntentEvent(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
