// Stands in for the service SDK's network state service, over ConnectivityManager.
package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Queries ConnectivityManager on each call and holds only the application context, so nothing is
 * cached between calls.
 */
public class NetConnectService {
    private final Context context;

    public NetConnectService(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * 3 Wi-Fi, 1 another connection, 0 none.
     */
    public int getNetworkType() {
        if (!isNetworkAvailable()) {
            return 0;
        }
        return activeNetwork().getType() == ConnectivityManager.TYPE_WIFI ? 3 : 1;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
