package com.velmedex.project.util.rxjava;

/**
 * Receives the outcome of one request: the parsed reply, or the failure code and message.
 */
public interface ApiCallback<T> {

    void onSuccess(T model);

    /**
     * code is the HTTP status for an HTTP error, otherwise SubscriberCallBack.ERROR_NETWORK.
     */
    void onFailure(int code, String msg);

    void onCompleted();
}
