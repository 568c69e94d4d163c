/*
 * Shows a paged list of practice history in two tabs, records and reports, and opens the question
 * bank for a tapped row. initView wires the list, pull-to-refresh and load-more to this fragment,
 * then clicks the left tab. Each tab click, refresh, load-more and onResume sets pageNo, isRefresh
 * and status and then calls getData, which fetches one page and either replaces or extends mData.
 * The adapter reads mData directly, so every change to it is followed by notifyDataSetChanged.
 * onItemClick fetches the row's paper and passes it to a report screen or a question screen
 * through a sticky EventBus post before starting that activity.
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
import com.velmedex.project.exam.PracticeReportActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.HelperBean;
import com.velmedex.project.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeHistoryOneFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, HistoryAdapter.OnItemClickListener {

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
     * The one list the adapter is built with in initView; it is changed in place with clear and
     * addAll, never replaced, so the adapter keeps seeing the current rows.
     */
    List<HistoryBean.Data> mData = new ArrayList<>();
    HistoryAdapter historyAdapter;
    /**
     * 根据这个值 判断 是否需要重新下载数据
     */
    private boolean isRefresh = false;
    /**
     * The 1-based page to request. A tab click, refresh or resume resets it to 1, each load-more
     * raises it by one, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    private String status = "9";// 9 练习记录  1练习报告
    /**
     * Static, so every instance of this fragment shares it; it is handed to the adapter and read
     * in onItemClick to pick the screen to open.
     */
    public static int historytype = 1;// 1练习记录  2 练习报告
    Intent intent;
    Unbinder unbinder;
    Dialog dialog;
    /**
     * Holds the last question bank returned to onItemClick.
     */
    QuestionBean qdata;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_practice_history;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyListView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        // The adapter receives the same mData object; historytype here is whatever the last tab
        // click left, 1 at first.
        historyAdapter = new HistoryAdapter(getActivity(),mData,historytype);
        historyListView.setAdapter(historyAdapter);
        historyRefreshLy.setOnRefreshListener(this);
        historyListView.useDefaultLoadMore();
        historyListView.setLoadMoreListener(this);
        historyAdapter.setOnItemClickListener(this);
        // Runs the left tab's click handler, which sets status "9" and sends the first page
        // request.
        historyLeft.performClick();
    }

    private void getData(){
        // Only refresh mode shows the spinner; append mode relies on the list's load-more footer.
        if (isRefresh) {
            historyRefreshLy.setRefreshing(true);
        }
        // The reply is read with the page and tab it asked for: the user may refresh, load more or
        // switch tabs before it comes, and a reply for a tab no longer shown is dropped.
        final int page = pageNo;
        final boolean refresh = isRefresh;
        final String tab = status;
        CommentModel.getInstant().get_history_list(pageNo, LoginSP.getInstance().getUserAreaId(), Constant.adutst,status, new CallBack() {
            @Override
            public void onSuccess(Object object, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                List<HistoryBean.Data> items = (List<HistoryBean.Data>) object;
                // historyRefreshLy becomes null once onDestroyView unbinds the views, so a reply
                // that arrives after the view is gone is ignored.
                if (historyRefreshLy!=null && tab.equals(status)){
                    if (refresh) {
                        // Only a refresh clears mData. Append mode keeps the earlier pages and
                        // adds the new one after them. pageNo is left as load-more calls since moved it.
                        historyRefreshLy.setRefreshing(false);
                        mData.clear();
                    }
                    // A non-empty page is appended, and loadMoreFinish(false, true) leaves
                    // load-more enabled. Example: a refresh returning 10 rows clears mData and
                    // shows 10; page 2 with 10 more grows it to 20.
                    if(items!=null && items.size()!=0){
                        historyNullLy.setVisibility(View.GONE);
                        historyRefreshLy.setVisibility(View.VISIBLE);
                        mData.addAll(items);
                        historyAdapter.notifyDataSetChanged();
                        historyListView.loadMoreFinish(false, true);
                    }else {
                        // An empty first page means there is no history, so the empty layout
                        // replaces the list; an empty later page only marks the end, so the rows
                        // stay and loadMoreFinish(true, true) stops further loading.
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
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed load-more gives its page back and lets the user load it again.
                if (historyRefreshLy != null) {
                    historyRefreshLy.setRefreshing(false);
                    // page == pageNo makes sure no newer request has moved pageNo since. Example:
                    // page 3 fails while pageNo is still 3, so pageNo goes back to 2 and the next
                    // load-more asks for page 3 again. A failure on page 1 leaves pageNo alone.
                    if (page > 1 && page == pageNo) {
                        pageNo--;
                        historyListView.loadMoreFinish(false, true);
                    }
                }
                Helper.showToast(msg);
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
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and the tab click handler; the unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the getData callbacks check through
        // historyRefreshLy.
        unbinder.unbind();
    }

    @OnClick({R.id.history_left, R.id.history_right})
    public void onViewClicked(View view) {
        // Both tabs follow the same steps with different values: highlight the chosen tab, pass
        // historytype to the adapter, and restart at page 1 in refresh mode so the other tab's
        // rows are cleared when the reply comes.
        switch (view.getId()) {
            case R.id.history_left:
                historyLeft.setTextColor(getResources().getColor(R.color.aff6559));
                historyRight.setTextColor(getResources().getColor(R.color.a333333));
                historytype = 1;
                historyAdapter.setHistoryType(historytype);
                pageNo = 1;
                isRefresh = true;
                status = "9";
                getData();
                break;
            case R.id.history_right:
                historyLeft.setTextColor(getResources().getColor(R.color.a333333));
                historyRight.setTextColor(getResources().getColor(R.color.aff6559));
                historytype = 2;
                historyAdapter.setHistoryType(historytype);
                pageNo = 1;
                isRefresh = true;
                status = "1";
                getData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and replaces the whole list.
        pageNo  = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request is sent; a failed request moves it back.
        pageNo ++;
        isRefresh = false;
        getData();
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The loading dialog can be cancelled by the user, but cancelling it does not stop the
        // request.
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
        dialog = new Dialog(getActivity(), R.style.dialogStyle);
        dialog.setContentView(dialogview,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The row is kept for the reply: a refresh may change mData before it comes.
        final HistoryBean.Data row = mData.get(postion);
        CommentModel.getInstant().get_history_bank(LoginSP.getInstance().getUserAreaId(), mData.get(postion).getPaperId(), Constant.adutst, new CallBack() {
            @Override
            public void onSuccess(Object object, boolean isSuccess, String msg) {
                dialog.cancel();
                Helper.gotoLogin(isSuccess);
                // The user may have cancelled the dialog and left the screen: nothing to open then.
                if (getActivity() == null) {
                    return;
                }
                qdata = (QuestionBean) object;
                if (qdata ==null){
                    Helper.showToast("获取数据失败，稍后尝试");
                }else {
                    System.out.println("题库大小111==="+qdata.getPaperTitle());
                    System.out.println("题库数组大小==="+qdata.getQuestionBaseList().get(0).getQuestionList().size());

                    if (historytype==2) { // 报告
                        // The report tab posts the bank wrapped by HelperBean.getBaseBean, while
                        // the records tab posts the bank itself; a sticky post stays available for
                        // a subscriber that registers after the activity starts.
                        EventBus.getDefault().postSticky(HelperBean.getBaseBean(qdata));
                        intent = new Intent(getActivity(),PracticeReportActivity.class);
                        startActivity(intent);
                    }else {
                        EventBus.getDefault().postSticky(qdata);
                        intent = new Intent(getActivity(),QuestionTestActivity.class);
                        intent.putExtra("isHistory",true);
                        // The row's exam paper type sets Constant.title_tv and the extras. Types 1
                        // and 2 open with is_exam false and isAnalysis true, types 3 and 4 with
                        // is_exam true, and a type that matches none starts the activity with only
                        // isHistory.
                        if (row.getExamPaperType().equals(Constant.title_type1)){
                            Constant.title_tv = "1";
                            intent.putExtra("is_exam",false);
                            intent.putExtra("isAnalysis",true);
                        }
                        if (row.getExamPaperType().equals(Constant.title_type2)){
                            Constant.title_tv = "2";
                            intent.putExtra("is_exam",false);
                            intent.putExtra("isAnalysis",true);
                        }
                        if (row.getExamPaperType().equals(Constant.title_type3)){
                            Constant.title_tv = "3";
                            intent.putExtra("is_exam",true);
                        }
                        if (row.getExamPaperType().equals(Constant.title_type4)){
                            Constant.title_tv = "4";
                            intent.putExtra("is_exam",true);
                        }
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getActivity(),"获取题库失败");
                dialog.cancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 of the current tab and replaces the list.
        pageNo = 1;
        isRefresh = true;
        getData();
    }
}
