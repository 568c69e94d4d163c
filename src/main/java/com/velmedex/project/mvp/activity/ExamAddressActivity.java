/*
 * Shows the exam-registration screen, from which the user opens ChoiceExamActivity to pick an area
 * and then starts the main screen. Start works only after a row has been tapped on the picker. It
 * then sets LoginSP's first flag and opens MainActivity without finishing this screen. The
 * title-bar back icon closes the screen only once that flag is set, and the hardware back key
 * always shows the prompt instead.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.velmedex.project.util.ToastUtils;

public class ExamAddressActivity extends BaseSimpleActivity {

    /**
     * A static reference to the most recently initialised instance, set in initView and cleared
     * when that instance is destroyed.
     */
    public static ExamAddressActivity instance;

    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.choice)
    RelativeLayout choice;
    @BindView(R.id.start)
    TextView start;
    Intent intent;

    @Override
    protected int getResouseId() {
        return R.layout.activity_examaddress;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("报考信息");
        instance=this;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The title text is listed but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.layout_title_bar_back_iv, R.id.layout_title_bar_title_tv, R.id.choice, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                // An empty first flag means start has not yet gone through, so the screen refuses
                // to close and shows the prompt.
                if (LoginSP.getInstance().getFirst().equals("")){
                    ToastUtils.showToast(this,"请选择考区");
                    return;
                }else{
                    finish();
                }
                break;
            case R.id.choice:
                intent=new Intent(ExamAddressActivity.this, ChoiceExamActivity.class);
                startActivity(intent);
                break;
            case R.id.start:
                // Reads the static pick from ChoiceExamActivity, which is set by a row tap there
                // even if that choice was never saved.
                if (ChoiceExamActivity.cityid.equals("")){
                    ToastUtils.showToast(this,"请选择考区");
                    return;
                }
                // Setting the flag here also unlocks the title-bar back icon on later taps.
                LoginSP.getInstance().setFirst("1");
                intent=new Intent(ExamAddressActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super.onKeyDown for the back key keeps the default back handling from running,
        // so the hardware back key only shows the prompt, whatever the first flag holds. All other
        // keys keep the normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showToast(this,"请选择考区");
            return false;
        }else{
           return super.onKeyDown(keyCode, event);
        }
    }

}
