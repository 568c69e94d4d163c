/*
 * Lets the user edit their nickname. The field starts with the name stored in LoginSP. The save
 * action checks the entry, sends it through CommentModel.setUserInfo, and on success stores it in
 * LoginSP and closes the screen. A failed request is shown as a toast. An unsuccessful result goes
 * through Helper.gotoLogin and leaves the screen open with the local name unchanged. Only the back
 * icon and the save text respond to taps.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;

public class ChangeNickActivity extends BaseSimpleActivity {


    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.modify_name)
    EditText modifyName;

    @Override
    protected int getResouseId() {
        return R.layout.chanegnickname;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }

        layoutTitleBarTitleTv.setText("修改昵称");
        layoutTitleBarRightTv.setText("保 存");

        // With no stored name, the field keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(LoginSP.getInstance().getUserName())) {
            modifyName.setText(LoginSP.getInstance().getUserName());
        }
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


    @OnClick({R.id.layout_title_bar_back_iv, R.id.layout_title_bar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.layout_title_bar_right_tv:
                // The checks run in order, empty first and length second, so an empty entry always
                // gets the fill-in message rather than the length one.
                if (TextUtils.isEmpty(modifyName.getText().toString())) {
                    Helper.showToast("请填写要修改的昵称");
                } else if (modifyName.getText().toString().length() < 4) {
                    Helper.showToast("昵称不能少于4个字符");
                } else {
                    // The request is asynchronous, and the screen stays open until one of its
                    // callbacks runs.
                    CommentModel.getInstant().setUserInfo("", modifyName.getText().toString(), new CallBack() {
                        @Override
                        public void onSuccess(Object o, boolean isSuccess, String msg) {
                            // An expired session goes to login; the name is stored locally only
                            // once the server has saved it.
                            Helper.gotoLogin(isSuccess);
                            if (!isSuccess) {
                                return;
                            }
                            // Reads the field again when the callback runs, so what is stored is
                            // the current text; it matches what was sent unless the field was
                            // edited while the request was pending.
                            LoginSP.getInstance().setUserName(modifyName.getText().toString());
                            finish();
                        }

                        @Override
                        public void onFailure(String fail) {
                            // Only shows the message; the screen stays open for another try.
                            Helper.showToast(fail);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
