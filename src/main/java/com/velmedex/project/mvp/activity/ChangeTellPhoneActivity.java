/*
 * Drives a two-step phone screen. The next button's background turns red while the phone field
 * holds text and gray while it is empty. Tapping next swaps the first panel for the second,
 * relabels the button and resets it to gray. All of this state lives in view visibility and
 * backgrounds; no value is read from the phone field or saved. The back icon closes the screen.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.util.SystemBarHelper;

public class ChangeTellPhoneActivity extends BaseSimpleActivity {


    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;

    @Override
    protected int getResouseId() {
        return R.layout.changetellphone;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }

        layoutTitleBarTitleTv.setText("手机号");

        // The watcher stays attached after the panels swap, so typing in the phone field still
        // recolors the button on the second step.
        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
                // Only the length is checked: one character turns the button red, and clearing the
                // field turns it gray.
                if (s.length() > 0) {
                    next.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.red_shape_bagound));
                } else {
                    next.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.gray_shape_baground));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The before and after hooks only write log lines.
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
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


    @OnClick({R.id.layout_title_bar_back_iv, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.next:
                // The tap is handled whatever the field holds, so a gray button still responds.
                next.setText("下一步");
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                // Resets the button to gray for the second panel; the watcher turns it red again
                // on the next change to the phone field.
                next.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.gray_shape_baground));
                break;
            default:
                break;
        }
    }
}
