/*
 * Personal data screen, opened from MainThreeFragment (header and settings row) only while a token
 * is stored. Shows the stored avatar, nickname and phone number; the nickname row opens
 * ChangeNickActivity and the phone row ChangeTellPhoneActivity. The texts and avatar are read
 * again in onResume, so a nickname saved in ChangeNickActivity shows on return.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.util.SystemBarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class PersonDataActivity extends BaseSimpleActivity {

    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.person_headimg)
    ImageView personHeadimg;
    @BindView(R.id.person_nick_tv)
    TextView personNickTv;
    @BindView(R.id.person_phone_tv)
    TextView personPhoneTv;

    Intent intent;
    private RequestOptions mRequestOptions;

    @Override
    protected int getResouseId() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("个人资料");
        // Same avatar options as the "mine" tab: round crop and no caching, so a changed avatar at
        // the same address is fetched again.
        mRequestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.my_touxiang_c)
                .error(R.mipmap.my_touxiang_c);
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
     * Runs on first show and on every return from the edit screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    private void showUserInfo() {
        Glide.with(this)
                .load(LoginSP.getInstance().getUserLitpic())
                .apply(mRequestOptions)
                .into(personHeadimg);

        String name = LoginSP.getInstance().getUserName();
        personNickTv.setText(TextUtils.isEmpty(name) ? "未设置" : name);

        String mobile = LoginSP.getInstance().getUserMobile();
        personPhoneTv.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
    }

    @OnClick({R.id.layout_title_bar_back_iv, R.id.person_nick_ly, R.id.person_phone_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.person_nick_ly:
                intent = new Intent(this, ChangeNickActivity.class);
                startActivity(intent);
                break;
            case R.id.person_phone_ly:
                intent = new Intent(this, ChangeTellPhoneActivity.class);
                startActivity(intent);
                break;
        }
    }
}
