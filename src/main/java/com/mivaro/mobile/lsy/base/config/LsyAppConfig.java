/*
 * Process-wide entry point to the shared services. One ServiceManager lazily creates the shared
 * UserPrefs, and one UserModule builds the logged-in user's info from it on each call. UserInfo
 * answers the account, the customer number and the mobile from the same single value.
 */
package com.mivaro.mobile.lsy.base.config;

import com.mivaro.mobile.lsy.base.app.AppManager;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;

/**
 * Entry to the shared services and to the logged-in user.
 */
public class LsyAppConfig {

    private static final LsyAppConfig INSTANCE = new LsyAppConfig();

    private final ServiceManager serviceManager = new ServiceManager();
    private final UserModule userModule = new UserModule();

    public static LsyAppConfig getInstance() {
        return INSTANCE;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public UserModule getUserModule() {
        return userModule;
    }

    /**
     * Same object as getUserModule().
     */
    public UserModule getUserConfig() {
        return userModule;
    }

    public static class ServiceManager {

        private UserPrefs userPrefs;

        /**
         * The first call creates the UserPrefs and puts it in the AppManager cache under
         * "lsy_account_info".
         */
        public synchronized UserPrefs getUserPrefs() {
            // synchronized, so threads racing on the first call still create only one UserPrefs
            // and put it in the cache once.
            if (userPrefs == null) {
                userPrefs = new UserPrefs();
                // Modules that read the cache get this same instance instead of making their own.
                AppManager.getInstance().getCache().put("lsy_account_info", userPrefs);
            }
            return userPrefs;
        }
    }

    public static class UserModule {

        /**
         * The saved login holds only the account, which stands for the customer number and mobile
         * too. "" when nobody is logged in.
         */
        public UserInfo getUserInfo() {
            // Built fresh on each call from the current userId, so it reflects login changes made
            // after earlier calls.
            return new UserInfo(LsyAppConfig.getInstance().getServiceManager().getUserPrefs().getUserId());
        }
    }

    public static class UserInfo {

        private final String account;

        public UserInfo(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public String getCustNo() {
            return account;
        }

        public String getMobile() {
            return account;
        }
    }
}
