package com.velmedex.project.mvp.activity.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.util.SystemBarHelper;

/**
 * The home (首页) tab of MainActivity: two tabs in the title bar, 行测 hosting
 * AdministrarAptitudeTestFragment and 申论 hosting ExpoundingFragment, swapped in one container
 * with the child fragment manager. Each child is created on its first visit and afterwards only
 * hidden and shown, so it keeps its banner, lists and scroll position. 行测 is shown first.
 */
public class MainIndexFragment extends BaseFragment {

    private static final String TAG_APTITUDE = "index_aptitude";
    private static final String TAG_ESSAY = "index_essay";

    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.title_left_tv)
    TextView titleLeftTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    Unbinder unbinder;

    AdministrarAptitudeTestFragment aptitudeFragment;
    ExpoundingFragment expoundingFragment;
    /**
     * True shows the 行测 tab.
     */
    private boolean isLeft = true;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_main_index;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(getActivity());
        SystemBarHelper.setHeightAndPadding(getActivity(), titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(getActivity(), 0f);
            SystemBarHelper.setStatusBarDarkMode(getActivity());
        }
        // After a re-creation the child manager restores the children itself; they are picked up
        // again instead of being added a second time.
        FragmentManager manager = getChildFragmentManager();
        Fragment aptitude = manager.findFragmentByTag(TAG_APTITUDE);
        if (aptitude instanceof AdministrarAptitudeTestFragment) {
            aptitudeFragment = (AdministrarAptitudeTestFragment) aptitude;
        }
        Fragment essay = manager.findFragmentByTag(TAG_ESSAY);
        if (essay instanceof ExpoundingFragment) {
            expoundingFragment = (ExpoundingFragment) essay;
        }
        setView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addOnClick() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back from another bottom tab, which may have changed the status bar.
        if (!hidden) {
            SystemBarHelper.immersiveStatusBar(getActivity(), 0f);
            SystemBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    @OnClick({R.id.title_left_tv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_tv:
                if (!isLeft) {
                    isLeft = true;
                    setView();
                }
                break;
            case R.id.title_right_tv:
                if (isLeft) {
                    isLeft = false;
                    setView();
                }
                break;
        }
    }

    /**
     * Highlights the current tab and shows its fragment, adding it on its first visit; the other
     * one is hidden in the same transaction.
     */
    private void setView() {
        titleLeftTv.setTextColor(getResources().getColor(R.color.a333333));
        titleRightTv.setTextColor(getResources().getColor(R.color.a333333));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (aptitudeFragment != null) {
            transaction.hide(aptitudeFragment);
        }
        if (expoundingFragment != null) {
            transaction.hide(expoundingFragment);
        }
        if (isLeft) {
            titleLeftTv.setTextColor(getResources().getColor(R.color.aff6559));
            if (aptitudeFragment == null) {
                aptitudeFragment = new AdministrarAptitudeTestFragment();
                transaction.add(R.id.main_index_fragment, aptitudeFragment, TAG_APTITUDE);
            }
            transaction.show(aptitudeFragment);
        } else {
            titleRightTv.setTextColor(getResources().getColor(R.color.aff6559));
            if (expoundingFragment == null) {
                expoundingFragment = new ExpoundingFragment();
                transaction.add(R.id.main_index_fragment, expoundingFragment, TAG_ESSAY);
            }
            transaction.show(expoundingFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
