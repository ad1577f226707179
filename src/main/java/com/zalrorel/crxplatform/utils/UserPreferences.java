/*
 * Stores the signed-in user's id, token, nickname, phone and avatar in the private preferences
 * file user. saveUser writes all five together, setNickName and setUserAvatar update one field
 * each, and clear removes them all. getUserId is static, so callers can read the id without an
 * instance.
 */
package com.zalrorel.crxplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrorel.crxplatform.CrxApplication;
import com.zalrorel.crxplatform.login.bean.User;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public class UserPreferences {

    private static final String NAME = "user";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_AVATAR = "avatar";

    private static SharedPreferences prefs() {
        return CrxApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes the five fields in one edit; apply saves to disk in the background, but reads made
     * right after already see the new values.
     */
    public void saveUser(User user) {
        prefs().edit()
                .putInt(KEY_ID, user.getId())
                .putString(KEY_TOKEN, user.getToken())
                .putString(KEY_NICKNAME, user.getNickname())
                .putString(KEY_PHONE, user.getPhone())
                .putString(KEY_AVATAR, user.getIcon())
                .apply();
    }

    public static int getUserId() {
        // 0 when no user has been saved or after clear.
        return prefs().getInt(KEY_ID, 0);
    }

    public String getToken() {
        // Empty string rather than null when nothing is stored.
        return prefs().getString(KEY_TOKEN, "");
    }

    public String getNickName() {
        return prefs().getString(KEY_NICKNAME, "");
    }

    public void setNickName(String nickName) {
        prefs().edit().putString(KEY_NICKNAME, nickName).apply();
    }

    public String getUserPhone() {
        return prefs().getString(KEY_PHONE, "");
    }

    public String getUserHeaderImg() {
        return prefs().getString(KEY_AVATAR, "");
    }

    public void setUserAvatar(String avatar) {
        prefs().edit().putString(KEY_AVATAR, avatar).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
