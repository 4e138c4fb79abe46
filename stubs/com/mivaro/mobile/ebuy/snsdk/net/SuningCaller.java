// Stands in for the SDK's HTTP client: keeps the public cookies sent with every request.
package com.mivaro.mobile.ebuy.snsdk.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SuningCaller {
    private static final SuningCaller INSTANCE = new SuningCaller();
    private final Map<String, String> cookies = new ConcurrentHashMap<>();

    public static SuningCaller getInstance() {
        return INSTANCE;
    }

    public void addPublicCookie(String name, String value) {
        cookies.put(name, value);
    }

    /**
     * The Cookie header value, "" when there is no cookie.
     */
    public String getCookieHeader() {
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }
}
