/*
 * Shows a two-tab error-exercise screen that swaps a left and a right fragment inside one
 * container. A tab tap changes isLeft only when the other tab is chosen, then calls setView.
 * setView recolours both tab labels and highlights the active one. It creates and adds the active
 * fragment the first time that tab is shown, then hides every fragment created so far and shows
 * the active one. Fragments are hidden rather than removed, so switching back reuses the same
 * instance and its state.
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
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.mvp.activity.fragment.ErrorExerciseLeftFragment;
import com.velmedex.project.mvp.activity.fragment.ErrorExerciseRightFragment;
import com.velmedex.project.util.SystemBarHelper;

public class EeeorExerciseActivity extends BaseSimpleActivity {
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.my_collection_left)
    TextView myCollectionLeft;
    @BindView(R.id.my_collection_right)
    TextView myCollectionRight;

    @BindView(R.id.collect_fragment)
    FrameLayout collectFragment;
    QuestionBean qdata;
    /**
     * Each fragment is created on first use and then reused; null means that tab has not been
     * shown yet.
     */
    ErrorExerciseLeftFragment leftFragment;
    ErrorExerciseRightFragment rightFragment;
    /**
     * The active tab; it starts true, so the first setView call shows the left fragment.
     */
    private boolean isLeft = true;
    @Override
    protected int getResouseId() {
        return R.layout.mycollect;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("错题练习");
        // After a re-creation the fragment manager restores the tabs' fragments itself; they are
        // picked up again instead of being added a second time.
        leftFragment = (ErrorExerciseLeftFragment) getSupportFragmentManager().findFragmentByTag("left");
        rightFragment = (ErrorExerciseRightFragment) getSupportFragmentManager().findFragmentByTag("right");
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

    @OnClick({R.id.layout_title_bar_back_iv, R.id.my_collection_left, R.id.my_collection_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.my_collection_left:
                // Tapping the tab that is already active does nothing, so no extra transaction is
                // committed.
                if (!isLeft) {
                    isLeft = true;
                    setView();
                }
                break;
            case R.id.my_collection_right:
                if (isLeft) {
                    isLeft = false;
                    setView();
                }
                break;
        }
    }
    public void setView() {
        // Both labels are reset to the neutral colour before the active one is highlighted, so the
        // previous highlight does not linger.
        myCollectionLeft.setTextColor(getResources().getColor(R.color.a333333));
        myCollectionRight.setTextColor(getResources().getColor(R.color.a333333));
        // One transaction per switch: the optional add, the hides and the show are all committed
        // together in initFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isLeft) {
            if (leftFragment == null) {
                leftFragment = new ErrorExerciseLeftFragment();
                // The add happens only once per fragment, since adding the same fragment again
                // would make the fragment manager throw.
                transaction.add(R.id.collect_fragment, leftFragment, "left");
            }
            myCollectionLeft.setTextColor(getResources().getColor(R.color.aff6559));
            initFragment(transaction, leftFragment);
        } else {
            if (rightFragment == null) {
                rightFragment = new ErrorExerciseRightFragment();
                transaction.add(R.id.collect_fragment, rightFragment, "right");
            }
            myCollectionRight.setTextColor(getResources().getColor(R.color.aff6559));
            initFragment(transaction, rightFragment);
        }
    }

    /**
     * Hides everything, then shows the current fragment. For example, with both fragments created
     * and isLeft false, the steps are hide(left), hide(right), show(right), which leaves only the
     * right one visible.
     */
    public void initFragment(FragmentTransaction transaction, BaseFragment currentFragment) {
        hideFragment(transaction);
        transaction.show(currentFragment);
        // commit schedules the change rather than applying it at once, and it throws if called
        // after the activity's state has been saved.
        transaction.commit();
    }

    /**
     * The null checks skip any tab whose fragment has never been created.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (leftFragment != null)
            transaction.hide(leftFragment);
        if (rightFragment != null)
            transaction.hide(rightFragment);
    }
}
