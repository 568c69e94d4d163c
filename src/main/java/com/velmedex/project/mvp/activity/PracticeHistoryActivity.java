/*
 * Practice history: two tabs in the title bar, 行测 (PracticeHistoryOneFragment) and 申论
 * (PracticeHistoryTwoFragment), sharing one container. Opened by AdministrarAptitudeTestFragment
 * (catid Constant.adutst), ExpoundingFragment (catid Constant.essay) and MainThreeFragment (no
 * extra). catid equal to Constant.essay opens on the essay tab, anything else on the aptitude tab.
 * Like MyCollectActivity, each fragment is created on its first visit and then only hidden and
 * shown again, so it keeps its list and page.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.mvp.activity.fragment.PracticeHistoryOneFragment;
import com.velmedex.project.mvp.activity.fragment.PracticeHistoryTwoFragment;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.SystemBarHelper;

public class PracticeHistoryActivity extends BaseSimpleActivity {

    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.practice_history_left)
    TextView practiceHistoryLeft;
    @BindView(R.id.practice_history_right)
    TextView practiceHistoryRight;
    @BindView(R.id.practice_history_fragment)
    FrameLayout practiceHistoryFragment;

    /**
     * Null until the tab is first shown.
     */
    PracticeHistoryOneFragment leftFragment;
    PracticeHistoryTwoFragment rightFragment;
    /**
     * True shows the aptitude (行测) tab.
     */
    private boolean isLeft = true;

    @Override
    protected int getResouseId() {
        return R.layout.activity_practice_history;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        isLeft = !Constant.essay.equals(getIntent().getStringExtra("catid"));
        setView();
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

    @OnClick({R.id.layout_title_bar_back_iv, R.id.practice_history_left, R.id.practice_history_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.practice_history_left:
                if (!isLeft) {
                    isLeft = true;
                    setView();
                }
                break;
            case R.id.practice_history_right:
                if (isLeft) {
                    isLeft = false;
                    setView();
                }
                break;
        }
    }

    public void setView() {
        practiceHistoryLeft.setTextColor(getResources().getColor(R.color.a333333));
        practiceHistoryRight.setTextColor(getResources().getColor(R.color.a333333));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isLeft) {
            // The same mode the home grid sets before opening the history ("6" aptitude, "11"
            // essay), so screens opened from either tab show the 练习历史 title; the aptitude
            // records still set their own paper mode when a row is tapped.
            Constant.title_tv = "6";
            if (leftFragment == null) {
                leftFragment = new PracticeHistoryOneFragment();
                transaction.add(R.id.practice_history_fragment, leftFragment);
            }
            practiceHistoryLeft.setTextColor(getResources().getColor(R.color.aff6559));
            initFragment(transaction, leftFragment);
        } else {
            Constant.title_tv = "11";
            if (rightFragment == null) {
                rightFragment = new PracticeHistoryTwoFragment();
                transaction.add(R.id.practice_history_fragment, rightFragment);
            }
            practiceHistoryRight.setTextColor(getResources().getColor(R.color.aff6559));
            initFragment(transaction, rightFragment);
        }
    }

    /**
     * Hides every created fragment, then shows the current one, in one transaction.
     */
    public void initFragment(FragmentTransaction transaction, BaseFragment currentFragment) {
        hideFragment(transaction);
        transaction.show(currentFragment);
        transaction.commit();
    }

    public void hideFragment(FragmentTransaction transaction) {
        if (leftFragment != null) {
            transaction.hide(leftFragment);
        }
        if (rightFragment != null) {
            transaction.hide(rightFragment);
        }
    }
}
