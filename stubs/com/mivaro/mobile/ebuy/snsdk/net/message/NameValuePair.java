// Stands in for the SDK's request form field.
package com.mivaro.mobile.ebuy.snsdk.net.message;

public interface NameValuePair {
    String getName();

    String getValue();
}
