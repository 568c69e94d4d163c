/*
 * Keeps the signed-in user's profile and session values in one private SharedPreferences file
 * behind a lazily created single instance. Each setter opens a fresh editor and calls commit().
 * Each getter reads straight from the preferences, falling back to 0 for the user id and an empty
 * string for every text value. Callers reach it only through getInstance().
 */
package com.velmedex.project.mvp;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmedex.project.base.BaseApplication;

public class LoginSP {
    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static LoginSP sInstance = null;
    private static final String DEFAULT_NAME = "login";
    private SharedPreferences spf = null;
    private SharedPreferences.Editor editor = null;
    /**
     * Key under which the numeric user id is stored; this field and the ones below it hold
     * preference key names, not user values.
     */
    private String userId = "userId";
    private String userName = "userName";
    private String userMobile = "userMobile";
    private String userEmail = "userEmail";
    private String userAreaId = "userAreaId";
    private String cityname = "cityname";
    private String userLitpic = "userLitpic";
    private String token = "token";
    private String first = "first";

    private LoginSP() {
        // Needs the application object to exist, so the first getInstance() call must come after
        // the application has been created.
        spf = BaseApplication.getInstance().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        editor = spf.edit();
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build an instance.
     */
    public synchronized static LoginSP getInstance() {

        if (sInstance == null) {
            sInstance = new LoginSP();
        }
        return sInstance;
    }


    public int getUserId() {
        // Returns 0 when no id has been stored.
        return spf.getInt(userId, 0);
    }

    public void setUserId(int id) {
        // commit() writes synchronously, so the value is on disk by the time this returns.
        spf.edit().putInt(userId, id).commit();
    }

    public String getUserName() {
        return spf.getString(userName, "");
    }

    public void setUserName(String name) {
        spf.edit().putString(userName, name).commit();
    }

    public String getFirst() {
        return spf.getString(first, "");
    }

    public void setFirst(String value) {
        spf.edit().putString(first, value).commit();
    }


    public String getUserMobile() {
        return spf.getString(userMobile, "");
    }

    public void setUserMobile(String mobile) {
        spf.edit().putString(userMobile, mobile).commit();
    }

    public String getUserEmail() {
        return spf.getString(userEmail, "");
    }

    public void setUserEmail(String email) {
        spf.edit().putString(userEmail, email).commit();
    }

    public String getUserAreaId() {
        return spf.getString(userAreaId, "");
    }

    public void setUserAreaId(String areaId) {
        spf.edit().putString(userAreaId, areaId).commit();
    }

    public String getCityname() {
        return spf.getString(cityname, "");
    }

    public void setCityname(String citynames) {
        spf.edit().putString(cityname, citynames).commit();
    }

    public String getUserLitpic() {
        return spf.getString(userLitpic, "");
    }

    public void setUserLitpic(String litpic) {
        spf.edit().putString(userLitpic, litpic).commit();
    }

    public String getToken() {
        return spf.getString(token, "");
    }

    public void setToken(String toke) {
        spf.edit().putString(token, toke).commit();
    }

}
