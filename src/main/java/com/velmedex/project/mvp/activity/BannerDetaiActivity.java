/*
 * Shows the web page behind a banner (link type 1) in a WebView. The "linkUrl" extra is the page
 * address, put by MainTwoFragment, AdministrarAptitudeTestFragment and ExpoundingFragment. Links
 * open inside the WebView, the horizontal bar under the title follows the loading progress and
 * disappears at 100, and the title shows the page title once it is known. The back key walks back
 * through the page history first; the title-bar back icon closes the screen at once.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.util.SystemBarHelper;

public class BannerDetaiActivity extends BaseSimpleActivity {

    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.myProgress)
    ProgressBar bar;

    private String linkUrl;

    @Override
    protected int getResouseId() {
        return R.layout.activity_banner_detai;
    }

    @Override
    protected void initView() {
        // The title bar is not one of the bound views, so it is looked up here only to pad it
        // below the status bar like the other screens.
        View titleTopLy = findViewById(R.id.title_top_ly);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("详情");

        wv.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (bar.getVisibility() != View.VISIBLE) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    layoutTitleBarTitleTv.setText(title);
                }
            }
        });

        linkUrl = getIntent().getStringExtra("linkUrl");
        wv.loadUrl(linkUrl);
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

    /**
     * The title is clickable in the binding but does nothing.
     */
    @OnClick({R.id.layout_title_bar_back_iv, R.id.layout_title_bar_title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.layout_title_bar_title_tv:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
