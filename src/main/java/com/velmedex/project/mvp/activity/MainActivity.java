/*
 * Hosts three tab fragments in the fragment_home container, under a bottom bar of three
 * icon-and-label buttons. Tab taps go to a MainPresenter supplied through onCreateLoader, and the
 * presenter calls back into the MainView show methods here to switch tabs. Each fragment is
 * created on first display and reused after that. The back key needs two presses within two
 * seconds to close the screen.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseMvpActivity;
import com.velmedex.project.mvp.activity.fragment.MainIndexFragment;
import com.velmedex.project.mvp.activity.fragment.MainThreeFragment;
import com.velmedex.project.mvp.activity.fragment.MainTwoFragment;
import com.velmedex.project.mvp.presenter.MainPresenter;
import com.velmedex.project.mvp.view.MainView;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.PresenterFactory;
import com.velmedex.project.util.PresenterLoder;

public class MainActivity extends BaseMvpActivity<MainPresenter,MainView> implements MainView {

    @BindView(R.id.fragment_home)
    RelativeLayout fragmentHome;
    @BindView(R.id.home_btn_bar_iv)
    ImageView homeBtnBarIv;
    @BindView(R.id.home_btn_bar_tv)
    TextView homeBtnBarTv;
    @BindView(R.id.home_btn_bar_ll)
    LinearLayout homeBtnBarLl;
    @BindView(R.id.need_btn_bar_iv)
    ImageView needBtnBarIv;
    @BindView(R.id.need_btn_bar_tv)
    TextView needBtnBarTv;
    @BindView(R.id.need_btn_bar_ll)
    LinearLayout needBtnBarLl;
    @BindView(R.id.my_btn_bar_iv)
    ImageView myBtnBarIv;
    @BindView(R.id.my_btn_bar_tv)
    TextView myBtnBarTv;
    @BindView(R.id.my_btn_bar_ll)
    LinearLayout myBtnBarLl;

    /**
     * Created by the matching show method on first display and kept for later tab switches.
     */
    private MainIndexFragment homeFragment;
    private MainTwoFragment needFragment;
    private MainThreeFragment myFragment;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Startup is handed to the presenter's initData, so the first tab shown depends on what
        // that call does.
        presenter.initData();
    }

    @Override
    protected void addOnClickListener() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // Returns a PresenterLoder whose factory builds a new MainPresenter whenever it is asked
        // to create one.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void showMainIndexFragment() {
        // All three tabs are reset to the unselected look first, so only the chosen tab ends up
        // highlighted.
        initBottom();
        homeBtnBarIv.setImageResource(R.mipmap.home_lianxi_ic);
        homeBtnBarTv.setTextColor(getResources().getColor(R.color.aff6559));
        // An existing fragment is reused, so its instance stays the same across tab switches.
        if (homeFragment == null) {
            homeFragment = new MainIndexFragment();
        }
        Helper.changeFragment(this, R.id.fragment_home, homeFragment);
    }

    @Override
    public void showMainTwoFragment() {
        initBottom();
        needBtnBarIv.setImageResource(R.mipmap.home_lxtm_ic);
        needBtnBarTv.setTextColor(getResources().getColor(R.color.aff6559));
        if (needFragment == null) {
            needFragment = new MainTwoFragment();
        }
        Helper.changeFragment(this, R.id.fragment_home, needFragment);
    }

    @Override
    public void showMainThreeFragment() {
        initBottom();
        myBtnBarIv.setImageResource(R.mipmap.home_myh_ic);
        myBtnBarTv.setTextColor(getResources().getColor(R.color.aff6559));
        if (myFragment == null) {
            myFragment = new MainThreeFragment();
        }
        Helper.changeFragment(this, R.id.fragment_home, myFragment);
    }

    /**
     * Puts every tab icon and label into the unselected look with grey text; each show method
     * calls this first.
     */
    private void initBottom() {
        homeBtnBarIv.setImageResource(R.mipmap.home_tik_ic);
        needBtnBarIv.setImageResource(R.mipmap.home_xizhi_ic);
        myBtnBarIv.setImageResource(R.mipmap.home_wode_ic);

        homeBtnBarTv.setTextColor(getResources().getColor(R.color.a999999));
        needBtnBarTv.setTextColor(getResources().getColor(R.color.a999999));
        myBtnBarTv.setTextColor(getResources().getColor(R.color.a999999));
    }


    @Override
    public void gotoActivity(Class<?> tClass, boolean isFinish) {

    }


    /**
     * Time of the last back press that only showed the toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000 and shows the toast; a press at 11500 ms is
        // 1500 ms later, which is under 2000, so the screen closes; a press at 12500 ms would show
        // the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000){
            super.onBackPressed();
            this.finish();
        }else {
            lastBackPressTime=System.currentTimeMillis();
            Helper.showToast("再按一次退出");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each tab button asks the presenter to switch tabs instead of calling the show methods
     * directly.
     */
    @OnClick({R.id.home_btn_bar_ll, R.id.need_btn_bar_ll, R.id.my_btn_bar_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_btn_bar_ll:                                          //首页
                presenter.showMainIndexFragment();
                break;
            case R.id.need_btn_bar_ll:                                          //需求
                presenter.showMainTwoFragment();
                break;
            case R.id.my_btn_bar_ll:                                            //我的
                presenter.showMainThreeFragment();
                break;
        }
    }

}
