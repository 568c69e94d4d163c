package com.velmedex.project.base;

/**
 * Envelope of every server reply: code 200 is success, 1005 an expired session, anything else
 * an error described by message; data holds the payload.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
