/*
 * Keeps login state and user data in the SuningSP preference store. A user counts as logged in
 * when a non-empty user id is stored. Lists are saved as JSON text through saveList and read back
 * through readList. Static and instance methods read the same store, so both kinds see the same
 * values.
 */
package com.mivaro.mobile.lsy.base.service.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bean.MSTOUMData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Login state and user data kept in the preference store. Lists are stored as JSON text. The
 * instance is had from LsyAppConfig.getInstance().getServiceManager().getUserPrefs().
 */
public class UserPrefs {

    private static final String KEY_USER_ID = "lsy_user_id";
    private static final String KEY_COPYWRITING = "lsy_copywriting_vos";
    private static final String KEY_OUM_VERSION = "lsy_oum_version_no";
    private static final String KEY_HOT_WORDS = "lsy_hot_words";
    private static final String KEY_HNBC_NAMES = "lsy_hnbc_names";

    public static boolean isLoggedIn() {
        // An empty id counts as logged out, so saveLogin("") leaves the user logged out.
        return !TextUtils.isEmpty(SuningSP.getInstance().getPreferencesVal(KEY_USER_ID, ""));
    }

    /**
     * Marks the user logged in; userId is the login account.
     */
    public static void saveLogin(String userId) {
        SuningSP.getInstance().putPreferencesVal(KEY_USER_ID, userId);
    }

    public static void clearLogin() {
        // Removing the key makes getUserId fall back to its default "" and makes isLoggedIn return
        // false.
        SuningSP.getInstance().removeSP(KEY_USER_ID);
    }

    /**
     * Empty when none are saved.
     */
    public static List<MSTOUMData.CopywritingVO> getCopywritingVOs() {
        return readList(KEY_COPYWRITING, new TypeToken<List<MSTOUMData.CopywritingVO>>() { }.getType());
    }

    public static void saveCopywritingVOs(List<MSTOUMData.CopywritingVO> copywritingVOs) {
        saveList(KEY_COPYWRITING, copywritingVOs);
    }

    public static void saveOumVersionNo(String versionNo) {
        SuningSP.getInstance().putPreferencesVal(KEY_OUM_VERSION, versionNo);
    }

    /**
     * "" when nobody is logged in.
     */
    public String getUserId() {
        return SuningSP.getInstance().getPreferencesVal(KEY_USER_ID, "");
    }

    /**
     * Empty unless hot words were saved under "lsy_hot_words".
     */
    public List<String> getHotWords() {
        return readList(KEY_HOT_WORDS, new TypeToken<List<String>>() { }.getType());
    }

    public List<String> getHnbcNames() {
        return readList(KEY_HNBC_NAMES, new TypeToken<List<String>>() { }.getType());
    }

    private static void saveList(String key, List<?> list) {
        // Gson writes a null list as the text null, which readList turns back into an empty list.
        SuningSP.getInstance().putPreferencesVal(key, new Gson().toJson(list));
    }

    private static <T> List<T> readList(String key, Type type) {
        String json = SuningSP.getInstance().getPreferencesVal(key, "");
        // Empty text skips Gson. Gson can still return null, for example for the stored text null.
        List<T> list = TextUtils.isEmpty(json) ? null : new Gson().<List<T>>fromJson(json, type);
        // Callers never get null: when nothing usable is stored, they get a new empty ArrayList.
        return list == null ? new ArrayList<T>() : list;
    }
}
