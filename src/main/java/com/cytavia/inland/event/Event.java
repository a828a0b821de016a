/*
 * Marker interface for event classes to implement; it declares no methods.
 */
package com.cytavia.inland.event;

public interface Event {
    //类似一个标签，目前无任何作用
}
