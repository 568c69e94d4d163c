/*
 * Holds a StickyGridHeadersGridView (R.id.sgv) bound to gv, as ShowActivity_ViewBinding defines.
 * No screen starts it and no adapter implementing the StickyGridHeaders adapter interfaces exists,
 * so it only sets up the layout.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.commonview.StickyGridHeadersGridView;

public class ShowActivity extends BaseSimpleActivity {

    @BindView(R.id.sgv)
    StickyGridHeadersGridView gv;

    @Override
    protected int getResouseId() {
        return R.layout.activity_show;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
