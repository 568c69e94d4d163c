package com.velmedex.project.mvp.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.Error_item_adapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的错题__行测错题
 */
public class ErrorExerciseLeftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {
    /**
     * The list, refresh layout and empty view share ids with the collect layout but are inflated
     * from fragment_errorexercise.
     */
    @BindView(R.id.my_collection_listView)
    SwipeMenuRecyclerView myCollectionListView;
    Error_item_adapter errorAdapter;
    QuestionBean qdata;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout historyRefreshLy;
    @BindView(R.id.my_collection_ly)
    LinearLayout myCollectionLy;

    Unbinder unbinder;
    /**
     * Decides whether a response replaces the list (true) or is appended to it (false).
     */
    private boolean isRefresh = false;// 是否刷新
    private int pageNo = 1;// 分页默认当前第一页
    /**
     * The adapter holds this same list object, so adding or removing items here and calling
     * notifyDataSetChanged updates the screen.
     */
    ArrayList<QuestionBean.QuestionBaseListBean.questionListBean> data = new ArrayList<>();
    /**
     * Row taps and clear-button taps arrive here and are told apart by view id.
     */
    private Error_item_adapter.OnItemClickListener MyItemClickListener = new Error_item_adapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, Error_item_adapter.ViewName viewName, final int position) {
            switch (v.getId()){
                case R.id.my_collect_item_ly:
                    // qdata is the last page only; position counts the rows of all pages loaded, less those deleted
                    qdata.getQuestionBaseList().get(0).setQuestionList(data);
                    EventBus.getDefault().postSticky(qdata);
                    Constant.title_tv="7";

                    Intent intent = new Intent(getActivity(), QuestionTestActivity.class);
                    intent.putExtra("isAnalysis", true);
                    intent.putExtra("position", position);
                    intent.putExtra("is_exam",false);
                    startActivity(intent);
                    break;
                case R.id.my_collect_clear:
                    // The ids are read from the row at the tapped position in the accumulated
                    // list, not from qdata. The row itself is kept for the removal: a refresh or
                    // load-more may move or drop it before the server answers.
                    final QuestionBean.QuestionBaseListBean.questionListBean row = data.get(position);
                    CommentModel.getInstant().del_error_topic(data.get(position).getQuestionId(), data.get(position).getPaperId(), Constant.adutst, new CallBack() {
                        @Override
                        public void onSuccess(Object o, boolean isSuccess, String msg) {
                            Helper.gotoLogin(isSuccess);
                            // An expired session deleted nothing, and a screen the user has left
                            // has no list to change.
                            if (!isSuccess || historyRefreshLy == null) {
                                return;
                            }
                            // After a successful delete, the row is removed locally instead of
                            // fetching again. When the last row goes, the empty-state layout is
                            // shown.
                            data.remove(row);
                            errorAdapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                myCollectionLy.setVisibility(View.VISIBLE);
                                historyRefreshLy.setVisibility(View.GONE);
                            } else {
                                myCollectionLy.setVisibility(View.GONE);
                                historyRefreshLy.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(String fail) {
                            Helper.showToast(fail);
                        }
                    });



                    break;
            }
        }

        @Override
        public void onItemLongClick(View v) {

        }
    };


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_errorexercise;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myCollectionListView.setLayoutManager(layoutManager);
        errorAdapter = new Error_item_adapter(getActivity());
        errorAdapter.setData(data);
        myCollectionListView.setAdapter(errorAdapter);
        historyRefreshLy.setOnRefreshListener(this);// 刷新监听

        myCollectionListView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        myCollectionListView.setLoadMoreListener(this); // 加载更多的监听。

        // The first load is treated as a refresh, so the spinner shows and page 1 replaces any
        // existing rows.
        isRefresh = true;
        getData();
        errorAdapter.setOnItemClickListener(MyItemClickListener);
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        isRefresh = true;
        // 开始请求新数据
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request. For example, after the first load
        // pageNo goes from 1 to 2 and the response is appended; a failed request moves it back.
        pageNo++;
        isRefresh = false;
        // 开始请求新数据
        getData();
    }


    private void getData() {
        if (isRefresh) {
            // Only a refresh shows the pull spinner. Loading more uses the list's own footer.
            historyRefreshLy.setRefreshing(true);
        }
        // The reply is read with the page it asked for: a refresh or load-more may start before it
        // comes.
        final int page = pageNo;
        final boolean refresh = isRefresh;
        CommentModel.getInstant().geterror_exercise(pageNo, Constant.adutst, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                qdata = (QuestionBean) o;
                // The callback may arrive after the views were unbound. Then this field is null
                // and the response is ignored.
                if (historyRefreshLy != null) {
                    if (refresh) {// 表示如果当前是最新的话就覆盖列表记录
                        historyRefreshLy.setRefreshing(false);
                        // A refresh clears the accumulated rows, so page 1 replaces the list
                        // instead of repeating it. pageNo is left as load-more calls since moved it.
                        data.clear();
                    }
                    if (qdata != null && qdata.getQuestionBaseList().get(0).getQuestionList().size() != 0) {
                        myCollectionLy.setVisibility(View.GONE);
                        historyRefreshLy.setVisibility(View.VISIBLE);
                        data.addAll(qdata.getQuestionBaseList().get(0).getQuestionList());
                        errorAdapter.notifyDataSetChanged();
                        // A non-empty page is reported to the footer as having data, with more
                        // pages possibly to come.
                        myCollectionListView.loadMoreFinish(false, true);
                    } else {
                        // An empty page 1 means there are no wrong questions, so the empty-state
                        // layout is shown. An empty later page means every page has been loaded.
                        if (page == 1) {
                            myCollectionLy.setVisibility(View.VISIBLE);
                            historyRefreshLy.setVisibility(View.GONE);
                        } else {
                            myCollectionListView.loadMoreFinish(true, true);
                            errorAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), "已加载全部数据");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fail) {
                // On failure the spinner is stopped, but only while the views are still bound. A
                // failed load-more gives its page back and lets the user load it again.
                if (historyRefreshLy != null) {
                    historyRefreshLy.setRefreshing(false);
                    if (page > 1 && page == pageNo) {
                        pageNo--;
                        myCollectionListView.loadMoreFinish(false, true);
                    }
                }
                Helper.showToast(fail);
            }
        });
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


}
