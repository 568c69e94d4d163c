package com.velmedex.project.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the plain (non-MVP) screens: sets the layout, binds the views and then runs
 * initView and initData, so both hooks can use the bound views.
 */
public abstract class BaseSimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResouseId());
        // Views are bound here, before initView; subclasses that bind again after super.onCreate
        // only repeat the same lookups.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Layout resource id of the screen.
     */
    protected abstract int getResouseId();

    /**
     * Sets up the views; runs once in onCreate after the views are bound.
     */
    protected abstract void initView();

    /**
     * Loads the screen's data; runs once in onCreate right after initView.
     */
    protected abstract void initData();

    /**
     * Hook for a broadcast meant for this screen.
     */
    protected abstract void getBroadcast(Context context, Intent intent);
}
