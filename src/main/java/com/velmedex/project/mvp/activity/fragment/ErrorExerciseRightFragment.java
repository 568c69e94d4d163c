/*
 * Shows the user's wrong answers for the Constant.essay category as a paged list with
 * pull-to-refresh and load-more. Each reply from CommentModel.geterror_exercise goes into the
 * shared data list, which the adapter shows; a refresh clears the list first and a load-more
 * appends to it. Tapping a row's delete button removes the question on the server and then from
 * the list. Tapping the row itself sends the whole loaded list to ExpositionTestActivity as a
 * sticky EventBus event, with the tapped index as an extra. Views are bound in onCreateView and
 * unbound in onDestroyView, so the callbacks treat a null swipeRefreshLayout as a screen that has
 * been left.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.app.Dialog;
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
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题练习
 */
public class ErrorExerciseRightFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener{

    @BindView(R.id.my_collection_listView)
    SwipeMenuRecyclerView myCollectionListView;
    @BindView(R.id.my_collection_ly)
    LinearLayout myCollectionLy;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    Unbinder unbinder;
    /**
     * Created in initView, so it is null until then; every change to data is followed by
     * notifyDataSetChanged on it.
     */
    Error_item_adapter errorAdapter;
    /**
     * The rows the adapter shows, in load order across all pages fetched since the last refresh.
     */
    ArrayList<QuestionBean.QuestionBaseListBean.questionListBean> data = new ArrayList<>();
    /**
     * True for a pull-to-refresh or the first load, false for load-more; getData reads it when it
     * starts a request.
     */
    private boolean isRefresh = false;
    /**
     * One-based number of the page to request next; it returns to 1 on refresh.
     */
    private int pageNo = 1;
    Dialog dialog;
    /**
     * Holds the latest reply, whatever its page; a row tap reuses it to carry the full list to the
     * next screen.
     */
    QuestionBean qdata;
    /**
     * RecyclerView的Item中的View点击事件
     */
    private Error_item_adapter.OnItemClickListener MyItemClickListener = new Error_item_adapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, Error_item_adapter.ViewName viewName, final int position) {
            // The clicked view's id picks the action: the delete button, or the row's body.
            switch (v.getId()) {
                case R.id.my_collect_clear:
                    // Deletes by the question id and paper id of the row at position. That row is
                    // removed locally only after the server answers; a refresh or load-more may
                    // move or drop it meanwhile, so the row itself is kept, not its position.
                    final QuestionBean.QuestionBaseListBean.questionListBean row = data.get(position);
                    CommentModel.getInstant().del_error_topic(data.get(position).getQuestionId(), data.get(position).getPaperId(), Constant.essay, new CallBack() {
                        @Override
                        public void onSuccess(Object o, boolean isSuccess, String msg) {
                            Helper.gotoLogin(isSuccess);
                            // An expired session deleted nothing, and a screen the user has left
                            // has no list to change.
                            if (!isSuccess || swipeRefreshLayout == null) {
                                return;
                            }
                            // Removes the first element equal to row rather than indexing by
                            // position.
                            data.remove(row);
                            errorAdapter.notifyDataSetChanged();
                            // When the last row goes, the empty-state layout takes the list's
                            // place.
                            if (data.size() == 0) {
                                //暂无收藏
                                myCollectionLy.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            } else {
                                myCollectionLy.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onFailure(String fail) {
                            Helper.showToast(fail);
                        }
                    });
                    break;
                case R.id.my_collect_item_ly:
                    //数据传递过去
                    // qdata is the last page only; position counts the rows of all pages loaded, less those deleted
                    qdata.getQuestionBaseList().get(0).setQuestionList(data);
                    // The sticky post keeps the event until a subscriber takes it, so the activity
                    // started below can pick it up after it registers.
                    EventBus.getDefault().postSticky(qdata);
                    Intent intent = new Intent(getActivity(), ExpositionTestActivity.class);
                    intent.putExtra("isAnalysis", true);//判断是否从解析进去的标志
                    intent.putExtra("position", position);//点击第几个题目
                    startActivity(intent);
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
    protected void initData() {}

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myCollectionListView.setLayoutManager(layoutManager);
        errorAdapter = new Error_item_adapter(getActivity());
        // The adapter is given data before any row arrives; later loads change that same list and
        // then notify the adapter.
        errorAdapter.setData(data);
        myCollectionListView.setAdapter(errorAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Adds the library's default load-more footer; scrolling to it calls onLoadMore.
        myCollectionListView.useDefaultLoadMore();
        myCollectionListView.setLoadMoreListener(this);
        /**
         * 刷新数据
         */
        isRefresh=true;
        // The first load runs as a refresh: it shows the spinner, clears the list and requests
        // page 1.
        getData();
        errorAdapter.setOnItemClickListener(MyItemClickListener);
    }

    @Override
    protected void addOnClick() {
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 means the reply replaces the list instead of extending it.
        pageNo = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request; a failed request moves it back.
        pageNo++;
        isRefresh = false;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Only a refresh shows the top spinner; a load-more shows progress through the list's
        // footer instead.
        if(isRefresh){
            swipeRefreshLayout.setRefreshing(true);
        }
        // The reply is read with the page it asked for: a refresh or load-more may start before it
        // comes.
        final int page = pageNo;
        final boolean refresh = isRefresh;
        CommentModel.getInstant().geterror_exercise( pageNo, Constant.essay, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // This assignment runs even when isSuccess is false, and the cast yields null for
                // a null reply, which the check below handles.
                qdata = (QuestionBean) o;
                //数据接收成功的时候
                if (swipeRefreshLayout != null) {
                    if (refresh) {
                        // The list is replaced; pageNo is left as load-more calls since moved it.
                        swipeRefreshLayout.setRefreshing(false);
                        data.clear();
                    }
                        // A page with rows is appended, and the footer is told more may follow.
                        if (qdata!=null&&qdata.getQuestionBaseList().get(0).getQuestionList().size() != 0) {
                            myCollectionLy.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            data.addAll(qdata.getQuestionBaseList().get(0).getQuestionList());
                            errorAdapter.notifyDataSetChanged();
                            myCollectionListView.loadMoreFinish(false,true);
                        } else {
                            // An empty first page shows the empty state; an empty later page marks
                            // the footer as empty and tells the user everything has loaded, with
                            // pageNo left where it is.
                            if(page==1){
                                myCollectionLy.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            }else {
                                myCollectionListView.loadMoreFinish(true,true);
                                errorAdapter.notifyDataSetChanged();
                                ToastUtils.showToast(getActivity(),"已加载全部数据");
                            }

                        }

                }
            }

            @Override
            public void onFailure(String fail) {
                // A failed load-more gives its page back and lets the user load it again; any other
                // failure marks load-more finished and empty, which stops paging until the next refresh.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Example: pageNo is 3 and that load-more fails, so pageNo drops back to 2 and
                    // the next load-more asks for page 3 again. If pageNo has moved on since, this
                    // reply is stale and it is not rolled back.
                    if (page > 1 && page == pageNo) {
                        pageNo--;
                        myCollectionListView.loadMoreFinish(false,true);
                    } else {
                        myCollectionListView.loadMoreFinish(true,true);
                    }
                }
                Helper.showToast(fail);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds after the base class has inflated the layout, so the @BindView fields
        // are set before initView can use them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is what the null checks in the network
        // callbacks test for.
        unbinder.unbind();
    }
}
