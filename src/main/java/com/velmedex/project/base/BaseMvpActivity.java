package com.velmedex.project.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;

import com.velmedex.project.util.PresenterLoder;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens. The presenter lives in a loader (made by the subclass's
 * onCreateLoader), so the same presenter survives a configuration change; it is attached to
 * this activity before initView runs.
 */
public abstract class BaseMvpActivity<P extends BaseMvpPresenter<V>, V extends BaseMvpView>
        extends AppCompatActivity implements LoaderManager.LoaderCallbacks<P> {

    private static final int PRESENTER_LOADER_ID = 1001;

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourcesId());
        ButterKnife.bind(this);
        LoaderManager loaderManager = getSupportLoaderManager();
        loaderManager.initLoader(PRESENTER_LOADER_ID, null, this);
        // The loader only delivers after onStart, so the presenter is taken from it right away.
        Loader<P> loader = loaderManager.getLoader(PRESENTER_LOADER_ID);
        if (loader instanceof PresenterLoder) {
            presenter = ((PresenterLoder<P>) loader).getPresenter();
        }
        attachPresenter();
        initView();
        addOnClickListener();
    }

    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        if (data != null && data != presenter) {
            presenter = data;
            attachPresenter();
        }
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    /**
     * Layout resource id of the screen.
     */
    protected abstract int getResourcesId();

    /**
     * Sets up the views; runs in onCreate once the views are bound and the presenter attached.
     */
    protected abstract void initView();

    /**
     * Sets the click listeners; runs right after initView.
     */
    protected abstract void addOnClickListener();

    /**
     * Hook for a broadcast meant for this screen.
     */
    protected abstract void getBroadcast(Context context, Intent intent);
}
