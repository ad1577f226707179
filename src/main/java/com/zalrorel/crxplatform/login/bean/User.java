/*
 * Read-only model of the signed-in user, which LoginActivity takes from the login reply's entity
 * and passes to UserPreferences.saveUser.
 */
package com.zalrorel.crxplatform.login.bean;

/**
 * The signed-in user as the server returns it.
 */
public class User {

    private int id;
    private String phone;
    private String nickname;
    private String token;
    private String icon;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getIcon() {
        return icon;
    }
}
