package com.velmedex.project.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments: inflates getLayoutResourceId() in onCreateView (subclasses bind their
 * views on the returned root) and runs initView, initData and addOnClick once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass's onCreateView has returned, so its bound views and anything it
        // set up there are ready.
        initView();
        initData();
        addOnClick();
    }

    /**
     * Layout resource id of the fragment.
     */
    protected abstract int getLayoutResourceId();

    /**
     * Sets up the views; runs each time the fragment's view is created.
     */
    protected abstract void initView();

    /**
     * Loads the fragment's data; runs right after initView.
     */
    protected abstract void initData();

    /**
     * Sets the click listeners; runs right after initData.
     */
    protected abstract void addOnClick();
}
