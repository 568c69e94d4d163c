/*
 * Shows the user's collected questions of the kind chosen by Constant.essay in a pull-to-reload
 * list whose rows can be opened or removed. initView sets up the list and calls getData. Each
 * reply is kept in qdata, and its first question group feeds the adapter. Opening a row hands
 * qdata as a sticky event to ExpositionTestActivity. Removing a row sends the row's id, and the
 * list is then fetched again.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.CollectAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;

import org.greenrobot.eventbus.EventBus;

public class CollectRightFragment extends BaseFragment implements CollectAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView. The null check on swipeRefreshLayout in the callbacks depends on this.
     */
    @BindView(R.id.my_collection_listView)
    RecyclerView myCollectionListView;
    CollectAdapter collectAdapter;
    /**
     * This holds the latest reply from getData and stays null before the first successful one. Row
     * positions index its first group's question list.
     */
    QuestionBean qdata;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_collection_ly)
    LinearLayout myCollectionLy;
    Unbinder unbinder;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_collext;
    }

    @Override
    protected void initView() {
        // This dereferences the bound views, so binding must already have happened.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myCollectionListView.setLayoutManager(layoutManager);
        collectAdapter = new CollectAdapter(getActivity());
        myCollectionListView.setAdapter(collectAdapter);
        getData();
        collectAdapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void getData() {
        // The spinner turns off when the reply or the failure comes, while the views are bound.
        swipeRefreshLayout.setRefreshing(true);
        CommentModel.getInstant().getCollect(Constant.essay, new CallBack() {

            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // The views are unbound once the user has left the screen.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                qdata = (QuestionBean) o;

                // Only the first question group feeds the list. Two questions there give two rows
                // and hide the empty layout. A null reply or an empty group shows the empty layout
                // in place of the refresh layout.
                if (qdata != null && qdata.getQuestionBaseList().get(0).getQuestionList().size() != 0) {
                    myCollectionLy.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    collectAdapter.setData(qdata.getQuestionBaseList().get(0).getQuestionList());
                    collectAdapter.notifyDataSetChanged();
                } else {
                    myCollectionLy.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String fail) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The failure message is shown even when the views are already unbound.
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
        // This clears the bound fields, which the pending request callbacks then see as null.
        unbinder.unbind();
    }


    @Override
    public void onItemClick(int position) {
        // Posting sticky keeps qdata available to the screen started just after. The position
        // picks its starting row; a tap on the first row sends 0. The isCollect extra is set to
        // true for this screen.
        EventBus.getDefault().postSticky(qdata);
        Intent intent = new Intent(getActivity(), ExpositionTestActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isCollect", true);
        startActivity(intent);
    }

    @Override
    public void onItemClearClick(final int position) {
        // The row's real question id comes from qdata at the adapter position. A successful
        // removal triggers a full reload instead of a local row removal.
        CommentModel.getInstant().delCollect(Constant.essay, qdata.getQuestionBaseList().get(0).getQuestionList().get(position).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // An expired session removed nothing, and a screen the user has left has no list.
                if (!isSuccess || swipeRefreshLayout == null) {
                    return;
                }
                getData();
            }

            @Override
            public void onFailure(String fail) {
                Helper.showToast(fail);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pulling reloads the whole list at once.
        getData();
    }
}
