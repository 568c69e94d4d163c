package com.velmedex.project.mvp.model;

/**
 * Result of a CommentModel request, delivered on the main thread.
 */
public interface CallBack {

    /**
     * The server answered 200 (isSuccess true) or 1005, an expired session (isSuccess false);
     * o is the reply's data and msg the server's message.
     */
    void onSuccess(Object o, boolean isSuccess, String msg);

    /**
     * The server answered another code, or the request failed; fail is the message to show.
     */
    void onFailure(String fail);
}
