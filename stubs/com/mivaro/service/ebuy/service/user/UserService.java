// Stands in for the service SDK's sign-in service: logout always succeeds.
package com.mivaro.service.ebuy.service.user;

import android.os.Handler;
import android.os.Looper;

public class UserService {

    public interface LogoutCallback {
        void onLogoutResult(boolean success);
    }

    /**
     * Answers success on the main thread.
     */
    public void logout(final LogoutCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLogoutResult(true));
    }
}
