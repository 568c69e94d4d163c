/*
 * Shows a paged list of history records in two tabs, where the left tab asks the server with
 * status "9" and the right tab with status "1", and opens a paper when a row is tapped. initView
 * wires up the RecyclerView, pull-to-refresh and load-more, then clicks the left tab to load page
 * 1. Tab clicks, refresh and load-more each set pageNo, isRefresh and status and then call
 * getData. The getData callback replaces or extends mData, and shows an empty layout when page 1
 * comes back empty. A row tap shows a loading dialog, fetches the paper's questions, posts them as
 * a sticky EventBus event and starts an exam activity.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.HistoryAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.HistoryBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des:历史记录-申论
 * <p>
 * 1--答案解析页面
 * 2--试卷详情页面
 */

public class PracticeHistoryTwoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, HistoryAdapter.OnItemClickListener {
    /**
     * Bound views are filled by PracticeHistoryTwoFragment_ViewBinding in onCreateView and set
     * back to null by unbind in onDestroyView. The server callbacks test historyRefreshLy for null
     * to tell whether the view still exists.
     */
    @BindView(R.id.history_left)
    TextView historyLeft;
    @BindView(R.id.history_right)
    TextView historyRight;
    @BindView(R.id.history_null_ly)
    LinearLayout historyNullLy;
    @BindView(R.id.history_listView)
    SwipeMenuRecyclerView historyListView;
    @BindView(R.id.history_refresh_ly)
    SwipeRefreshLayout historyRefreshLy;

    /**
     * Holds the loading dialog for the latest row tap. Each tap replaces it with a new Dialog, and
     * every reply cancels whatever this field holds when that reply arrives.
     */
    Dialog dialog;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * getData reads this when it sends a request: true makes the reply replace mData, and false
     * makes it append.
     */
    private boolean isRefresh = false;
    /**
     * The page requested most recently. It is 1 after a tab switch or refresh and goes up by one
     * for each load-more.
     */
    private int pageNo = 1;
    HistoryAdapter historyAdapter;
    // 状态（1 作答完成 9 收藏）
    private String status = "9"; //收藏传9，已作答传1

    //    历史记录类型，1---答案解析界面，2--试题详情界面
    public static int historytype = 1;

    /**
     * The adapter holds this same list, so clear, addAll and notifyDataSetChanged update the rows
     * in place. Taps index into it by position to find the paper id.
     */
    List<HistoryBean.Data> mData = new ArrayList<>();
    QuestionBean qdata;
    Intent intent;

    /**
     * Every id bound below must exist in this layout, because the view binding throws if any one
     * is missing.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_practice_history;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyListView.setLayoutManager(layoutManager);//设置RecyclerView布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given mData itself rather than a copy, so later changes to the list reach
        // the rows.
        historyAdapter = new HistoryAdapter(getActivity(), mData, historytype);
        historyListView.setAdapter(historyAdapter);

        historyRefreshLy.setOnRefreshListener(this);
        historyListView.useDefaultLoadMore();
        historyListView.setLoadMoreListener(this);
        historyAdapter.setOnItemClickListener(this);

        isRefresh = true;
        // Simulates a left-tab tap so the first load goes through onViewClicked, which sets the
        // page, status, type and tab colors.
        historyLeft.performClick();
    }

    //    绑定控件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the annotated fields and the two tab click handlers to views under rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so list callbacks that arrive later do nothing.
        unbinder.unbind();
    }

    /**
     * Each branch sets status before calling getData, so the tab check in the reply accepts only
     * the newest tab. For example, if the user taps right and then left quickly, the right tab's
     * reply carries "1" while status is "9", so it is dropped.
     */
    @OnClick({R.id.history_left, R.id.history_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_left:
                mData.clear();
                status = "9";
                pageNo = 1;
                isRefresh = true;
                historytype = 1;
                historyAdapter.setHistoryType(historytype);
                getData(pageNo, status, 1);
                historyLeft.setTextColor(getResources().getColor(R.color.aff6559));
                historyRight.setTextColor(getResources().getColor(R.color.a333333));
                break;
            case R.id.history_right:
                mData.clear();
                status = "1";
                pageNo = 1;
                isRefresh = true;
                historytype = 2;
                historyAdapter.setHistoryType(historytype);
                historyLeft.setTextColor(getResources().getColor(R.color.a333333));
                historyRight.setTextColor(getResources().getColor(R.color.aff6559));
                getData(pageNo, status, 2);
                break;
        }

    }

    //    下啦刷新
    @Override
    public void onRefresh() {
        // Reloads page 1 of the current tab, and the reply clears mData before adding rows.
        pageNo = 1;
        isRefresh = true;
        getData(pageNo, status, 1);
    }

    //    上啦加载
    @Override
    public void onLoadMore() {
        // pageNo is advanced before the response; a failed request moves it back.
        pageNo = pageNo + 1;
        isRefresh = false;
        getData(pageNo, status, 1);
    }


    public void getData(int page, String status, final int showtype) {
        // status is the tab value, "9" for the left tab and "1" for the right. The parameter hides
        // the field of the same name. The reply is read
        // with the page and tab it asked for: the user may refresh, load more or switch tabs before
        // it comes, and a reply for a tab no longer shown is dropped.
        final boolean refresh = isRefresh;
        // These copies keep the request's own mode and tab for the callback, while the fields may
        // change before the reply arrives.
        final String tab = status;
        // The request carries the area id from LoginSP, Constant.essay, the page and the status,
        // and the callback receives the resulting list as data.
        CommentModel.getInstant().get_history_list(page, LoginSP.getInstance().getUserAreaId(), Constant.essay, status, new CallBack() {
            @Override
            public void onSuccess(Object data, boolean isSuccess, String message) {
                Helper.gotoLogin(isSuccess);

                // Unchecked cast, because CommentModel hands the list back as an Object.
                List<HistoryBean.Data> items = (List<HistoryBean.Data>) data;
                if (historyRefreshLy != null && tab.equals(PracticeHistoryTwoFragment.this.status)) {
                    //进行刷新
                    if (refresh) {
                        // pageNo is left as load-more calls since moved it.
                        historyRefreshLy.setRefreshing(false);
                        mData.clear();
                    }

                    // An empty page 1 hides the list and shows the empty layout. An empty later
                    // page only tells the user that everything has been loaded.
                    if (items == null || items.size() == 0) {
                        if (page == 1) {
                            historyNullLy.setVisibility(View.VISIBLE);
                            historyRefreshLy.setVisibility(View.GONE);
                            historyListView.loadMoreFinish(true, true);
                            historyAdapter.notifyDataSetChanged();
                        } else {
                            historyListView.loadMoreFinish(true, true);
                            historyAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), "已加载全部数据");
                        }
                    } else {
                        // A non-empty page shows the list again in case an earlier empty page 1
                        // hid it.
                        historyNullLy.setVisibility(View.GONE);
                        historyRefreshLy.setVisibility(View.VISIBLE);
                        mData.addAll(items);
                        historyAdapter.notifyDataSetChanged();
                        historyListView.loadMoreFinish(false, true);
                        // Each non-empty reply installs this listener in place of the fragment's
                        // own onItemClick. From then on, taps open ExpositionTestActivity rather
                        // than QuestionTestActivity with is_exam.
                        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                final View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
                                dialog = new Dialog(getActivity(), R.style.dialogStyle);
                                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));//调整dialog背景大小
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                dialog.setCanceledOnTouchOutside(true);//点击dialog外部可取消
                                dialog.setCancelable(true);//返回键可取消
                                dialog.show();
                                // postion is the tapped row's index into mData, and its paper id
                                // is sent together with Constant.adutst.
                                CommentModel.getInstant().get_history_bank(LoginSP.getInstance().getUserAreaId(), mData.get(postion).getPaperId(), Constant.adutst, new CallBack() {
                                    @Override
                                    public void onSuccess(Object data, boolean isSuccess, String message) {
                                        dialog.cancel();
                                        Helper.gotoLogin(isSuccess);
                                        // The user may have cancelled the dialog and left the
                                        // screen: nothing to open then.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        qdata = (QuestionBean) data;
                                        System.out.println("题库大小111===" + qdata.getPaperTitle());
                                        System.out.println("题库数组大小===" + qdata.getQuestionBaseList().get(0).getQuestionList().size());
                                        // A sticky post keeps qdata on EventBus, so the activity
                                        // started next can still receive it after it registers.
                                        EventBus.getDefault().postSticky(qdata);
                                        intent = new Intent(getActivity(), ExpositionTestActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(String faile) {
                                        ToastUtils.showToast(getActivity(), "获取题库失败");
                                        dialog.cancel();
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String faile) {
                // Null after onDestroyView, as in onSuccess. A failed load-more gives its page back
                // and lets the user load it again.
                if (historyRefreshLy != null) {
                    historyRefreshLy.setRefreshing(false);
                    // Example: after two load-mores pageNo is 3, and page 3 fails. Since page
                    // equals pageNo, pageNo drops to 2 and the next load-more asks for page 3
                    // again. A failure on page 1, or on a page that later calls have moved past,
                    // takes the other branch.
                    if (page > 1 && page == pageNo) {
                        pageNo--;
                        historyListView.loadMoreFinish(false, true);
                    } else {
                        historyListView.loadMoreFinish(true, true);
                    }
                }
            }
        });
    }

    @Override
    protected void addOnClick() {

    }

    @Override
    public void onItemClick(View view, int postion) {

        final View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
        dialog = new Dialog(getActivity(), R.style.dialogStyle);
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));//调整dialog背景大小
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);//点击dialog外部可取消
        dialog.setCancelable(true);//返回键可取消
        dialog.show();
        CommentModel.getInstant().get_history_bank(LoginSP.getInstance().getUserAreaId(), mData.get(postion).getPaperId(), Constant.adutst, new CallBack() {
            @Override
            public void onSuccess(Object data, boolean isSuccess, String message) {
                dialog.cancel();
                Helper.gotoLogin(isSuccess);
                // The user may have cancelled the dialog and left the screen: nothing to open then.
                if (getActivity() == null) {
                    return;
                }
                qdata = (QuestionBean) data;
                System.out.println("题库大小111===" + qdata.getPaperTitle());
                System.out.println("题库数组大小===" + qdata.getQuestionBaseList().get(0).getQuestionList().size());
                // Sticky, for the same reason as in the listener in getData: the new activity
                // reads qdata after it starts.
                EventBus.getDefault().postSticky(qdata);
                intent = new Intent(getActivity(), QuestionTestActivity.class);
                intent.putExtra("is_exam",true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String faile) {
                ToastUtils.showToast(getActivity(), "获取题库失败");
                dialog.cancel();
            }
        });
    }
}
