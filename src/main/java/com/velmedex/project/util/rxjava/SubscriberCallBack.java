package com.velmedex.project.util.rxjava;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Forwards a request's events to an ApiCallback: onNext to onSuccess, onError to onFailure
 * with a code and a readable message, onCompleted to onCompleted.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    /**
     * Code passed to onFailure when the request failed without an HTTP reply.
     */
    public static final int ERROR_NETWORK = -1;

    private static final String NETWORK_FAILED = "网络连接失败";

    private final ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        int code;
        String msg;
        // Also covers retrofit2.adapter.rxjava.HttpException, which extends it.
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = e.getMessage();
            if (msg == null || msg.isEmpty()) {
                msg = "服务器错误 " + code;
            }
        } else {
            code = ERROR_NETWORK;
            msg = e == null ? null : e.getMessage();
        }
        if (msg == null || msg.isEmpty()) {
            msg = NETWORK_FAILED;
        }
        apiCallback.onFailure(code, msg);
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
