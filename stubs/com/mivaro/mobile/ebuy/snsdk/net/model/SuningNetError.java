// Stands in for the SDK's network error.
package com.mivaro.mobile.ebuy.snsdk.net.model;

public class SuningNetError extends Exception {
    public SuningNetError(String message) {
        super(message);
    }
}
