package com.velmedex.project.base;

/**
 * Holds the view a presenter talks to. The view is attached by BaseMvpActivity before its
 * initView runs and detached when the activity is destroyed.
 */
public class BaseMvpPresenter<V extends BaseMvpView> {

    protected V mvpView;

    /**
     * Sets the view the presenter calls back.
     */
    public void attachView(V view) {
        this.mvpView = view;
    }

    /**
     * Drops the view, e.g. when its activity is destroyed.
     */
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * Throws when no view is attached, so a presenter method fails with a clear message
     * instead of a NullPointerException on mvpView.
     */
    public void checkViewAttach() {
        if (mvpView == null) {
            throw new RuntimeException("No view is attached to " + getClass().getSimpleName()
                    + ": call attachView(view) before asking the presenter for data.");
        }
    }
}
