package com.velmedex.project.util;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * Loader that keeps one presenter, made by the factory on first need, so the presenter outlives
 * a configuration change of its activity.
 */
public class PresenterLoder<P> extends Loader<P> {

    private final PresenterFactory<P> factory;
    private P presenter;

    public PresenterLoder(Context context, PresenterFactory<P> factory) {
        super(context);
        this.factory = factory;
    }

    /**
     * Returns the presenter, making it through the factory the first time.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = factory.create();
        }
        return presenter;
    }

    @Override
    protected void onStartLoading() {
        if (presenter != null) {
            deliverResult(presenter);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        deliverResult(getPresenter());
    }

    @Override
    protected void onReset() {
        presenter = null;
    }
}
