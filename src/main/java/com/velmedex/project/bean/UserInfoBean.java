package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * The user's profile as returned by the user info requests: name, mobile number and avatar
 * (userLitpic, an image URL).
 */
public class UserInfoBean implements Serializable {
    private String userName;
    private String userMobile;
    private String userLitpic;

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

    public String getUserLitpic() {
        return userLitpic;
    }

    public void setUserLitpic(String userLitpic) {
        this.userLitpic = userLitpic;
    }
}
