/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.cytavia.inland.event.lifecycle;

import com.cytavia.inland.event.Event;

public class ActivityBackPressedEvent implements Event {
    //此事件为空，仅用于注册监听
}
