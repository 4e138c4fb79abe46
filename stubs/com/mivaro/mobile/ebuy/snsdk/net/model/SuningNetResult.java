// Stands in for the SDK's network task result.
package com.mivaro.mobile.ebuy.snsdk.net.model;

public interface SuningNetResult {
    boolean isSuccess();

    Object getData();
}
