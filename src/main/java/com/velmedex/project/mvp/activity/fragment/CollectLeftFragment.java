/*
 * Shows the user's collected questions of the kind chosen by Constant.adutst in a list that can be
 * pulled to reload, where each row can be opened or removed. initView sets up the list and adapter
 * and calls getData. getData sends the request, keeps the reply in qdata, and either gives its
 * first question group to the adapter or shows the empty layout. Opening a row passes qdata to the
 * question screen as a sticky event. Removing a row sends its id and then reloads through getData.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;

import org.greenrobot.eventbus.EventBus;

public class CollectLeftFragment extends BaseFragment implements CollectAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Views are bound in onCreateView and set back to null by the unbinder in onDestroyView.
     * Request callbacks test swipeRefreshLayout for null to tell whether the views are still
     * bound.
     */
    @BindView(R.id.my_collection_listView)
    RecyclerView myCollectionListView;
    CollectAdapter collectAdapter;
    /**
     * This is set only in getData's success callback, so it is null until the first reply and also
     * after a null reply. Adapter positions index its first group's question list.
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
        // This uses the bound views, so it must run after ButterKnife.bind in onCreateView.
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
        CommentModel.getInstant().getCollect(Constant.adutst, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                // The success flag is handed over before the result is read. The rest of the
                // method runs either way, unless the user has left the screen and its views are
                // unbound.
                Helper.gotoLogin(isSuccess);
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                qdata = (QuestionBean) o;
                // Only the first question group is shown. A reply whose first group holds 3
                // questions hides the empty layout and fills 3 rows. A null reply, or 0 questions,
                // shows the empty layout and hides the refresh layout along with its list.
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
        // From here on the bound fields are null, and the callbacks of requests still pending
        // check for that.
        unbinder.unbind();
    }


    @Override
    public void onItemClick(int position) {
        Log.i("yxp", position + "----");
        // The event is posted sticky so that the activity started next still receives the whole
        // qdata. The position picks the starting row in the first group; tapping the third row
        // sends 2.
        EventBus.getDefault().postSticky(qdata);
        Constant.title_tv = "8";
        Intent intent = new Intent(getActivity(), QuestionTestActivity.class);
        intent.putExtra("isAnalysis", true);
        intent.putExtra("position", position);
        intent.putExtra("is_exam", false);
        startActivity(intent);
    }

    @Override
    public void onItemClearClick(final int position) {
        // The row is looked up in qdata by adapter position, and only its real question id is
        // sent. On success the whole list is fetched again rather than the row being dropped
        // locally.
        CommentModel.getInstant().delCollect(Constant.adutst, qdata.getQuestionBaseList().get(0).getQuestionList().get(position).getRealQuestionId(), new CallBack() {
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
        // A pull reloads the full list; this screen has no paging.
        getData();
    }
}
