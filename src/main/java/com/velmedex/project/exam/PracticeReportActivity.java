/*
 * Practice report of one paper. It is started without extras right after a sticky
 * ArrayList<QuestionBaseBean> is posted: by AnswerCardActivity once a paper is submitted, and by
 * ExamResultsActivity and PracticeHistoryOneFragment for a saved paper (HelperBean.getBaseBean).
 * It shows the paper title, the accuracy ring, the right / wrong / unanswered counts, the score
 * when the questions carry one, and an answer card coloured by result (PracticeReportAdapter).
 * 错题解析 opens Error_Analysis_Activity on the wrong questions only, 全部解析 on the whole paper,
 * and a tap on a card cell opens the whole paper at that question.
 * The counts are taken from the received list, not from QuestionTestActivity.rightCount /
 * errorCount: those only describe the paper last answered in QuestionTestActivity, while the
 * history screens send papers that were never opened there.
 */
package com.velmedex.project.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.PracticeReportAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionEvent;
import com.velmedex.project.commonview.CircleProgressView;
import com.velmedex.project.commonview.MyGridView;
import com.velmedex.project.mvp.activity.SatGuideActivity;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeReportActivity extends BaseSimpleActivity {

    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.report_paper_title)
    TextView reportPaperTitle;
    @BindView(R.id.report_progress)
    CircleProgressView reportProgress;
    @BindView(R.id.report_score)
    TextView reportScore;
    @BindView(R.id.report_total)
    TextView reportTotal;
    @BindView(R.id.report_right)
    TextView reportRight;
    @BindView(R.id.report_error)
    TextView reportError;
    @BindView(R.id.report_unanswer)
    TextView reportUnanswer;
    @BindView(R.id.report_gridview)
    MyGridView reportGridview;

    /**
     * The whole paper as received; empty until the sticky list arrives.
     */
    private ArrayList<QuestionBaseBean> baseBean = new ArrayList<>();
    /**
     * Answered and wrong questions, in paper order.
     */
    private ArrayList<QuestionBaseBean> errorBean = new ArrayList<>();
    private PracticeReportAdapter adapter;
    Intent intent;

    @Override
    protected int getResouseId() {
        return R.layout.activity_practice_report;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("练习报告");
        reportProgress.setDownText("正确率");
        reportProgress.setDownTextColor(getResources().getColor(R.color.a999999));
        reportProgress.setTopTextColor(getResources().getColor(R.color.a00BF62));
        reportProgress.setPaintColor(getResources().getColor(R.color.a00BF62));
        reportProgress.setCurrent(0, true);

        adapter = new PracticeReportAdapter(this, baseBean);
        reportGridview.setAdapter(adapter);
        reportGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openAnalysis(false, position);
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
        ButterKnife.bind(this);
        // The list was posted sticky just before this screen started, so it is delivered during
        // register.
        EventBus.getDefault().register(this);
        closeSubmittedPaper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the paper. The sticky event is removed once taken, so a later screen subscribed to
     * the same list type does not get this paper again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ArrayList<QuestionBaseBean> event) {
        EventBus.getDefault().removeStickyEvent(event);
        baseBean = event == null ? new ArrayList<QuestionBaseBean>() : event;
        showReport();
    }

    private void showReport() {
        errorBean = new ArrayList<>();
        int right = 0;
        int unanswered = 0;
        // Summed as the hand-in sums it: the scores of the right answers.
        float score = 0f;
        for (QuestionBaseBean bean : baseBean) {
            if (!bean.isFinishAnswer()) {
                unanswered++;
            } else if (bean.isChooseResult()) {
                right++;
                score = score + Float.valueOf(bean.getQuestionScore());
            } else {
                errorBean.add(bean);
            }
        }
        int total = baseBean.size();

        String title = total > 0 ? baseBean.get(0).getRealPaperTitle() : null;
        reportPaperTitle.setText(TextUtils.isEmpty(title) ? "练习报告" : title);
        // Accuracy over the whole paper, truncated: 7 right of 9 gives 77.
        reportProgress.setCurrent(total == 0 ? 0 : right * 100 / total, true);
        reportTotal.setText("共" + total + "题");
        reportRight.setText("答对 " + right + " 题");
        reportError.setText("答错 " + errorBean.size() + " 题");
        reportUnanswer.setText("未答 " + unanswered + " 题");
        reportScore.setText("得分: " + score + "分");

        adapter.setData(baseBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the analysis pager. errorOnly passes the wrong questions only (titled 错题解析);
     * otherwise the whole paper (全部解析) opens at position. Error_Analysis_Activity and its
     * QuestionsFragment pages take the list from the sticky QuestionEvent of type 1, which stays
     * posted while the pages are built.
     */
    private void openAnalysis(boolean errorOnly, int position) {
        ArrayList<QuestionBaseBean> list = new ArrayList<>(errorOnly ? errorBean : baseBean);
        if (list.size() == 0) {
            ToastUtils.showToast(this, errorOnly ? "本次练习没有错题" : "暂无试题");
            return;
        }
        // The pager's count is read from this static when its adapter is set, before the event
        // arrives, so it is filled first to make the count match the list from the start.
        Error_Analysis_Activity.baseBean = list;
        EventBus.getDefault().postSticky(new QuestionEvent(list, 1));
        intent = new Intent(this, Error_Analysis_Activity.class);
        intent.putExtra("titletype", errorOnly ? "1" : "2");
        // Analysis shown and already open, with the user's and the right answers marked; no
        // exam timer.
        intent.putExtra("isAnalysis", true);
        intent.putExtra("isAnalysisOpen", true);
        intent.putExtra("isReportTo", true);
        intent.putExtra("position", position);
        intent.putExtra(Error_Analysis_Activity.IS_EXAM, false);
        startActivity(intent);
    }

    /**
     * After a submit from the answer card, the paper's answer card, the exam screen and its guide
     * page are closed, so back leaves the report for the screen the paper was started from
     * instead of the submitted paper.
     */
    private void closeSubmittedPaper() {
        if (!AnswerCardActivity.issubmitpaper) {
            return;
        }
        AnswerCardActivity.issubmitpaper = false;
        if (AnswerCardActivity.instance != null) {
            AnswerCardActivity.instance.finish();
        }
        if (QuestionTestActivity.instance != null) {
            QuestionTestActivity.instance.finish();
        }
        if (SatGuideActivity.instance != null) {
            SatGuideActivity.instance.finish();
        }
    }

    @OnClick({R.id.layout_title_bar_back_iv, R.id.report_error_analysis, R.id.report_all_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.report_error_analysis:
                openAnalysis(true, 0);
                break;
            case R.id.report_all_analysis:
                openAnalysis(false, 0);
                break;
        }
    }
}
