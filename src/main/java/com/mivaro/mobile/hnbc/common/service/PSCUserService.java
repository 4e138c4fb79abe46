/*
 * Persists the store user's role flags and login audit state as strings in SuningSP. The values
 * are written from a login reply by save and erased by clear when the session is dropped. The
 * getters parse them back with defaults, so an absent key reads as false or as an empty string.
 */
package com.mivaro.mobile.hnbc.common.service;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;

import org.json.JSONObject;

/**
 * The signed-in store user: role and login audit state, kept in SuningSP.
 */
public class PSCUserService {
    /**
     * The same key must be used by save, clear and the matching getter, or a value is left behind
     * or read as its default.
     */
    private static final String KEY_AGENT = "psc_user_agent";
    private static final String KEY_MAIN_STORE = "psc_user_main_store";
    private static final String KEY_AUDIT_FLAG = "psc_user_audit_flag";
    private static final String KEY_AUDIT_MSG = "psc_user_audit_msg";

    /**
     * Keeps the user of a login reply: agent, mainStore, auditFlag, auditMsg.
     */
    public void save(JSONObject user) {
        SuningSP sp = SuningSP.getInstance();
        // Booleans are stored as "true" or "false" text. optBoolean gives false when the key is
        // missing or not a boolean, so an absent flag is saved as "false".
        sp.putPreferencesVal(KEY_AGENT, String.valueOf(user.optBoolean("agent")));
        sp.putPreferencesVal(KEY_MAIN_STORE, String.valueOf(user.optBoolean("mainStore")));
        // optString gives an empty string for a missing key, so a reply without audit fields
        // overwrites older values with empty ones.
        sp.putPreferencesVal(KEY_AUDIT_FLAG, user.optString("auditFlag"));
        sp.putPreferencesVal(KEY_AUDIT_MSG, user.optString("auditMsg"));
    }

    public void clear() {
        SuningSP sp = SuningSP.getInstance();
        sp.removeSP(KEY_AGENT);
        sp.removeSP(KEY_MAIN_STORE);
        sp.removeSP(KEY_AUDIT_FLAG);
        sp.removeSP(KEY_AUDIT_MSG);
    }

    /**
     * The id UserPrefs keeps for the login.
     */
    public String getUserId() {
        // The id is read from UserPrefs through the service manager, not from SuningSP, so clear()
        // does not erase it.
        return LsyAppConfig.getInstance().getServiceManager().getUserPrefs().getUserId();
    }

    public boolean isAgent() {
        // Any stored text other than "true" (case ignored) parses as false.
        return Boolean.parseBoolean(SuningSP.getInstance().getPreferencesVal(KEY_AGENT, "false"));
    }

    public boolean isMainStore() {
        return Boolean.parseBoolean(SuningSP.getInstance().getPreferencesVal(KEY_MAIN_STORE, "false"));
    }

    public String getLoginAuditFlag() {
        return SuningSP.getInstance().getPreferencesVal(KEY_AUDIT_FLAG, "");
    }

    public String getLoginAuditMsg() {
        return SuningSP.getInstance().getPreferencesVal(KEY_AUDIT_MSG, "");
    }
}
