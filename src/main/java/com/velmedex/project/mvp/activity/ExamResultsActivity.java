/*
 * Shows a paged list of exam results for one of two categories, picked with the two tab labels,
 * under a header with an attempt count and a percentage derived from the correct-answer count.
 * initView wires pull-to-refresh and load-more, then simulates a tap on the left tab, so the first
 * fetch goes through onViewClicked. onRefresh, onLoadMore and both tab clicks set the shared
 * pageNo, isRefresh and cateid fields and then call getData. getData's callback appends each page
 * to mData and notifies the adapter. Tapping a row fetches that paper's questions, posts them as a
 * sticky EventBus event and opens PracticeReportActivity.
 */
package com.velmedex.project.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.HistoryAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.HistoryBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.exam.PracticeReportActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.HelperBean;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc    考试成绩
 */
public class ExamResultsActivity extends BaseSimpleActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener{


    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.result_left)
    TextView resultLeft;
    @BindView(R.id.result_right)
    TextView resultRight;
    @BindView(R.id.result_listView)
    SwipeMenuRecyclerView resultListView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout historyRefreshLy;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;

    HistoryAdapter historyAdapter;//练习报告
    HistoryBean qdata;//数据实体
    /**
     * Rows from every page loaded so far. It is cleared on a tab switch and on a refreshing
     * response, and each non-empty page is appended to it.
     */
    List<HistoryBean.Data> mData=new ArrayList<>();
    Intent intent;
    /**
     * Category id sent with each list request. Every tab click replaces it with a Constant value,
     * including the click triggered from initView.
     */
    String cateid = Constant.adutst;
    /**
     * Loading dialog shown while a tapped row's questions are fetched. It is held in a field so
     * the request callback can cancel it.
     */
    Dialog dialog;

    /**
     * One-based page index for the next request. onLoadMore increments it, while onRefresh and the
     * tab clicks reset it to 1.
     */
    private int pageNo = 1;
    /**
     * When true, getData shows the refresh spinner and the response replaces mData instead of
     * appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Number of the latest list request; a reply to an earlier one (before a tab switch, refresh
     * or load-more) is stale and dropped.
     */
    private int requests = 0;
    @Override
    protected int getResouseId() {
        return R.layout.activity_exam_results;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        // On Android 6.0 and later the status bar is set up again with an extra argument and
        // switched to dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android 6.0
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }

        layoutTitleBarTitleTv.setText("考试成绩");


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//传this
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultListView.setLayoutManager(layoutManager);

        historyRefreshLy.setOnRefreshListener(this);
        resultListView.useDefaultLoadMore();
        resultListView.setLoadMoreListener(this);

        // Set first so the fetch started by the click below shows the spinner and replaces the
        // list.
        isRefresh=true;
        // Routes through onViewClicked, which picks the left tab's category, resets paging and
        // requests page 1.
        resultLeft.performClick();
    }

    @Override
    public void onRefresh() {
        pageNo=1;
        isRefresh=true;
        getData(pageNo,cateid);
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, and isRefresh is cleared so the result is
        // appended to the rows already shown.
        pageNo++;
        isRefresh=false;
        getData(pageNo,cateid);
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
        // Assigns the annotated view fields and attaches the click handler for the back icon and
        // both tabs.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.layout_title_bar_back_iv, R.id.result_left, R.id.result_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.result_left:
                resultLeft.setTextColor(getResources().getColor(R.color.aff6559));
                resultRight.setTextColor(getResources().getColor(R.color.a333333));
                // The tab click leaves isRefresh unchanged, so it clears mData itself. The page-1
                // response then appends to an empty list.
                cateid= Constant.adutst;
                pageNo=1;
                mData.clear();
                getData(pageNo,cateid);
                break;
            case R.id.result_right:
                resultLeft.setTextColor(getResources().getColor(R.color.a333333));
                resultRight.setTextColor(getResources().getColor(R.color.aff6559));
                pageNo=1;
                cateid= Constant.essay;
                mData.clear();
                getData(pageNo,cateid);
                break;
        }
    }

    //练习报告获取练习记录
    public void getData(int page, final String catid){
        // Only refreshes and the first load show the spinner. Load-more uses the list's own footer
        // instead.
        if (isRefresh) {
            historyRefreshLy.setRefreshing(true);
        }
        final int request = ++requests;
        // Requests one page of results for the user's area and the given category. The callback
        // runs later; when another request was made meanwhile, it drops the reply.
        CommentModel.getInstant().get_result_list(page, LoginSP.getInstance().getUserAreaId(), catid, "1", new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                if (request != requests) {
                    return;
                }
                qdata= (HistoryBean) o;
                System.out.println("题目总数==="+qdata.getPageinfo().getAnswerCount());
                // unbind sets bound view fields to null, so this check skips all view updates if
                // the response arrives after the views are cleared.
                if(historyRefreshLy!=null){
                    //下拉刷新则清空数据
                    if (isRefresh) {
                        pageNo=1;
                        historyRefreshLy.setRefreshing(false);
                        mData.clear();
                    }
                    // The count is compared as a string. A count of "0" shows 0 and 0% and never
                    // reaches the division below.
                    if(qdata.getPageinfo().getAnswerCount().equals("0")){
                        number.setText("0");
                        rate.setText("0%");
                    }else{
                        //设置考试人次和正确率
                        number.setText(qdata.getPageinfo().getAnswerCount());
                        // For example, answerCount "8" and correctCount "6" give 6/8*100 = 75.
                        // Format "%2.0f%%" rounds to no decimals with a width of two, so the label
                        // is "75%", while 5 would show as " 5%".
                        double anscount = Double.valueOf(qdata.getPageinfo().getAnswerCount());
                        double correct = Double.valueOf(qdata.getPageinfo().getCorrectCount());
                        rate.setText(String.format("%2.0f%%", (correct/anscount)*100));
                    }

                    // A null or empty page is handled in the else branch below.
                    if(qdata.getData()!=null && qdata.getData().size()!=0){
                        historyRefreshLy.setVisibility(View.VISIBLE);
                        //添加所有集合数据的数据
                        mData.addAll(qdata.getData());
                        // The first page makes the adapter over mData; later pages only notify it,
                        // so the list keeps its place.
                        if (historyAdapter == null) {
                            historyAdapter = new HistoryAdapter(ExamResultsActivity.this, mData,2);
                            //设置适配器
                            resultListView.setAdapter(historyAdapter);
                        }
                        //提示数据发生改变
                        historyAdapter.notifyDataSetChanged();
                        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // Shows a cancellable, centered loading dialog before the question
                                // request starts.
                                View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);
                                dialog = new Dialog(ExamResultsActivity.this, R.style.dialogStyle);
                                dialog.setContentView(dialogview,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();

                                // mData.get can throw when the position is outside the current
                                // list. That exception is only printed, the dialog is closed and no
                                // request is made.
                                try {
                                    CommentModel.getInstant().get_history_bank(LoginSP.getInstance().getUserAreaId(), mData.get(postion).getPaperId(),cateid,new CallBack() {
                                        @Override
                                        public void onSuccess(Object o, boolean isSuccess, String msg) {
                                            // The dialog is cancelled first, so it closes whether
                                            // the result is null or usable.
                                            dialog.cancel();
                                            Helper.gotoLogin(isSuccess);
                                            QuestionBean qdata= (QuestionBean) o;
                                            if(qdata==null){
                                                Helper.showToast("获取数据失败，稍后尝试");
                                            }else{
                                                System.out.println("题库大小111==="+qdata.getPaperTitle());
                                                System.out.println("题库数组大小==="+qdata.getQuestionBaseList().get(0).getQuestionList().size());
                                                // Posted sticky so the activity started next still
                                                // receives the question set after it registers.
                                                EventBus.getDefault().postSticky (HelperBean.getBaseBean( qdata));//发送历史练习题库

                                                intent=new Intent(ExamResultsActivity.this, PracticeReportActivity.class);
                                                startActivity(intent);

                                            }
                                        }

                                        @Override
                                        public void onFailure(String fail) {
                                            Helper.showToast("获取题库失败");
                                            dialog.cancel();
                                        }
                                    });
                                }catch (IndexOutOfBoundsException e){
                                    e.printStackTrace();
                                    dialog.cancel();
                                }

                            }
                        });
                        // Ends the load-more indicator after a non-empty page.
                        resultListView.loadMoreFinish(false,true);//返回数据后结束加载动画

                    }else {
                        // An empty first page hides the whole list. An empty later page ends
                        // load-more and tells the user that everything is loaded.
                        if (page==1){
                            historyRefreshLy.setVisibility(View.GONE);
                        }else {
                            resultListView.loadMoreFinish(true,true);//返回数据后结束加载动画
                            ToastUtils.showToast(ExamResultsActivity.this,"已加载全部数据");
                        }
                    }

                }

            }

            @Override
            public void onFailure(String fail) {
                if (request != requests) {
                    return;
                }
                // mData is left as it was; the spinner stops, and a failed load-more is undone so
                // the next scroll asks for the same page again.
                ToastUtils.showToast(ExamResultsActivity.this,"获取数据失败");
                if (historyRefreshLy != null) {
                    historyRefreshLy.setRefreshing(false);
                    if (page > 1) {
                        pageNo--;
                        resultListView.loadMoreFinish(false, true);
                    }
                }
            }
        });
    }

}
