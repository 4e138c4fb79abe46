// Stands in for the SDK's plain network task result.
package com.mivaro.mobile.ebuy.snsdk.net.model;

public class BasicNetResult implements SuningNetResult {
    private final boolean success;
    private final Object data;

    public BasicNetResult(boolean success) {
        this(success, null);
    }

    public BasicNetResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Object getData() {
        return data;
    }
}
