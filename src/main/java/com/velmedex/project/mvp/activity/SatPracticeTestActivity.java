/*
 * Shows a paged list of practice or mock test entries fetched through CommentModel, with
 * pull-to-refresh and scroll-to-load-more. initView reads the "type" and optional "catid" extras,
 * wires the list, adapter and listeners, then loads page 1. onRefresh and onLoadMore both funnel
 * into getData and differ only in pageNo and isRefresh. The asynchronous callback reads isRefresh
 * to decide whether to clear mData before appending, so the flag must be set before each request.
 * Tapping a row opens SatGuideActivity with that row's item and the catid.
 */
package com.velmedex.project.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.SatPractieAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.TrueQuestionBean;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SpaceItemDecoration;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习及模考列表
 */
public class SatPracticeTestActivity extends BaseSimpleActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {


    @Override
    protected int getResouseId() {
        return R.layout.activity_sat_practice_test;
    }

    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout historyRefreshLy;
    @BindView(R.id.practice_test_listView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;

    Intent intent;
    /**
     * The adapter was built around this list, so it is changed in place and the adapter is
     * notified rather than replaced.
     */
    List<TrueQuestionBean> mData = new ArrayList<>();
    private SatPractieAdapter recycleAdapter;
    /**
     * True for a replacing load (first load and pull-to-refresh), false when appending a later
     * page.
     */
    private boolean isRefresh = false;
    /**
     * Page sent to the server: the first load sends 1, two load-mores send 2 then 3, and a
     * pull-to-refresh goes back to 1.
     */
    private int pageNo = 1;
    String testType = "";
    /**
     * Keeps Constant.adutst unless type is "1", where the intent's catid replaces it; type "30"
     * keeps the default.
     */
    String catid = Constant.adutst;
    Dialog dialog;

    @Override
    protected void initView() {

        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        // Dark status bar mode is only requested on API 23 and above, the first level where the
        // platform can draw dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }

        testType = getIntent().getStringExtra("type");
        if (testType.equals("1")) {
            layoutTitleBarTitleTv.setText("真题模考");
            catid = getIntent().getStringExtra("catid");
        }

        if (testType.equals("30")) {
            layoutTitleBarTitleTv.setText("巩固模考");
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);//线性布局
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//垂直
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        //设置适配器
        recycleAdapter = new SatPractieAdapter(SatPracticeTestActivity.this, mData);
        recyclerView.setAdapter(recycleAdapter);
        historyRefreshLy.setOnRefreshListener(this);//刷新监听
        //上拉加载
        recyclerView.useDefaultLoadMore();//使用默认加载更多
        recyclerView.setLoadMoreListener(this);
        isRefresh = true;

        getData(pageNo, testType, catid);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isRefresh = true;
        //下拉刷新
        getData(pageNo, testType, catid);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        // Clearing the flag makes the callback append this page after the existing rows instead of
        // clearing them first.
        isRefresh = false;
        getData(pageNo, testType, catid);
    }


    /**
     * The testType and catid parameters shadow the fields; callers pass the fields, and the click
     * listener below captures the catid parameter.
     */
    public void getData(int page, String testType, String catid) {
        if (isRefresh) {
            historyRefreshLy.setRefreshing(true);//显示加载进度条
        }
        CommentModel.getInstant().get_true_quewtion(page, testType, catid, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                List<TrueQuestionBean> Data = (List<TrueQuestionBean>) o;
                System.out.println("真题模考数组大小===" + (Data == null ? 0 : Data.size()));
                // The bound views are nulled when the bindings are released, so a response
                // arriving after that returns here without touching the list.
                if(historyRefreshLy==null)return;
                // A page asked before a later refresh or load-more is stale and dropped.
                if (page != pageNo) {
                    return;
                }
                if (isRefresh) {
                    pageNo = 1;
                    historyRefreshLy.setRefreshing(false);//停止加载进度条
                    mData.clear();
                }

                // A non-empty page is appended and load-more is marked finished with false as its
                // first argument; the click listener is set again on each such page and reads
                // positions from the shared mData.
                if (Data != null && Data.size() != 0) {


                    mData.addAll(Data);
                    recycleAdapter.notifyDataSetChanged();
                    recyclerView.loadMoreFinish(false, true);
                    recycleAdapter.setOnItemClickListener(new SatPractieAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            intent = new Intent(SatPracticeTestActivity.this, SatGuideActivity.class);
                            intent.putExtra("data", mData.get(postion));
                            intent.putExtra("catid", catid);
                            startActivity(intent);
                        }
                    });
                } else {
                    // An empty page passes true as the first argument; the all-loaded toast
                    // appears only for a later page, so an empty first page just leaves the
                    // cleared, empty list.
                    if (pageNo == 1) {
                        recyclerView.loadMoreFinish(true, true);
                        recycleAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.loadMoreFinish(true, true);
                        recycleAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(SatPracticeTestActivity.this, "已加载全部数据");
                    }

                }
            }

            @Override
            public void onFailure(String fail) {
                // The list is left as it was; the spinner stops, and a failed load-more is undone
                // so the next scroll asks for the same page again.
                if (dialog != null) {
                    dialog.cancel();
                }
                if (historyRefreshLy == null || page != pageNo) {
                    return;
                }
                historyRefreshLy.setRefreshing(false);
                if (page > 1) {
                    pageNo--;
                    recyclerView.loadMoreFinish(false, true);
                }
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
        // Binds the annotated view fields and the click handler after the base onCreate.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.layout_title_bar_back_iv, R.id.layout_title_bar_title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            // Title clicks reach this method but have no action; only the back arrow closes the
            // screen.
            case R.id.layout_title_bar_title_tv:
                break;
        }
    }
}
