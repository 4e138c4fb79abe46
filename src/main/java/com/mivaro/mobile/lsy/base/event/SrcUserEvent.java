/*
 * Immutable bus event holding one int type code; subscribers compare getEventType() with the codes
 * listed.
 */
package com.mivaro.mobile.lsy.base.event;

/**
 * Login state change, posted on the event bus. Types: 0 logged in, 1 logged out, 2 login page
 * closed, 6 logout, 8 forced logout.
 */
public class SrcUserEvent {

    private final int eventType;

    public SrcUserEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
