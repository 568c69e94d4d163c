/*
 * Holds a success flag, an integer SMS count and a code string, each with a getter and setter.
 */
package com.velmedex.project.bean;

public class VerificationCodeBean {

    /**
     * Read and written through isSuccess and setSuccess, whose names drop the field's Is prefix.
     */
    private boolean IsSuccess;
    private int smsnumber;
    private String code;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getSmsnumber() {
        return smsnumber;
    }

    public void setSmsnumber(int smsnumber) {
        this.smsnumber = smsnumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
