/*
 * Carries one string id that tells the order list screen what to do with its store.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.event;

/**
 * Asks the order list screen to act on its store; id "2" clears and republishes the filters.
 */
public class GetStoreEvent {

    private String id;

    public GetStoreEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
