/*
 * Carries the login reply: the session token next to the profile fields, each read and written
 * through a getter and a setter that store and return the value unchanged, with no checks and no
 * derived values.
 */
package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * What the server returns on login: the session token and the user's profile. userAreaId "0"
 * means no exam area has been chosen yet.
 */
public class LoginBean implements Serializable {
    /**
     * Null until set, like every String field here.
     */
    private String token;
    /**
     * userId is the one numeric field; every other value, the area id included, is a String, so an
     * unchosen area is found by comparing userAreaId with the text "0", not with a number.
     */
    private int userId;
    private String userName;
    private String userMobile;
    private String userEmail;
    private String userAreaId;
    private String userAreaName;
    private String userLitpic;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserAreaId() {
        return userAreaId;
    }

    public void setUserAreaId(String userAreaId) {
        this.userAreaId = userAreaId;
    }

    public String getUserAreaName() {
        return userAreaName;
    }

    public void setUserAreaName(String userAreaName) {
        this.userAreaName = userAreaName;
    }

    public String getUserLitpic() {
        return userLitpic;
    }

    public void setUserLitpic(String userLitpic) {
        this.userLitpic = userLitpic;
    }
}
