/*
 * Guide page shown before a real or consolidation paper, opened by a row tap in
 * SatPracticeTestActivity with the row's paper ("data", TrueQuestionBean) and its category
 * ("catid", Constant.adutst or Constant.essay). Shows the paper's title, year, total score,
 * duration, difficulty and attempt counts, and a start button. Start loads the paper's questions
 * like a question-bank banner (type 2) does: get_question_bank with the user's area, posts the
 * QuestionBean as a sticky event and opens QuestionTestActivity as an exam, or
 * ExpositionTestActivity for an essay paper. The screen stays open underneath; QuestionTestActivity
 * closes it through instance once the paper is saved.
 */
package com.velmedex.project.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.TrueQuestionBean;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SatGuideActivity extends BaseSimpleActivity {

    /**
     * The open guide screen; QuestionTestActivity finishes it after saving the paper. Set in
     * onCreate and cleared in onDestroy, so it is null while no guide is open.
     */
    public static SatGuideActivity instance;

    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.guide_title)
    TextView guideTitle;
    @BindView(R.id.guide_year)
    TextView guideYear;
    @BindView(R.id.guide_score)
    TextView guideScore;
    @BindView(R.id.guide_duration)
    TextView guideDuration;
    @BindView(R.id.guide_difficulty)
    TextView guideDifficulty;
    @BindView(R.id.guide_count)
    TextView guideCount;
    @BindView(R.id.guide_notice)
    TextView guideNotice;

    TrueQuestionBean data;
    /**
     * Category of the paper: Constant.essay opens the essay exam, anything else the aptitude one.
     */
    String catid = Constant.adutst;
    Intent intent;
    Dialog dialog;

    @Override
    protected int getResouseId() {
        return R.layout.activity_sat_guide;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        // The home grid sets the mode before the paper list opens: "3" real aptitude papers, "4"
        // consolidation papers, "9" real essay papers.
        layoutTitleBarTitleTv.setText("4".equals(Constant.title_tv) ? "巩固模考" : "真题模考");

        data = (TrueQuestionBean) getIntent().getSerializableExtra("data");
        String cat = getIntent().getStringExtra("catid");
        if (!TextUtils.isEmpty(cat)) {
            catid = cat;
        }

        guideTitle.setText(textOr(data.getPaperTitle(), "试卷"));
        guideYear.setText("年份: " + textOr(data.getExamYear(), "--"));
        guideScore.setText("总分: " + textOr(data.getScore(), "--") + "分");
        guideDuration.setText("时长: " + textOr(data.getExamDuration(), "--") + "分钟");
        guideDifficulty.setText("难度: " + textOr(data.getDifficultyFactor(), "--"));
        guideCount.setText(textOr(data.getExamUserCount(), "0") + "人已做 · 您已做过"
                + textOr(data.getUserCount(), "0") + "次");
        if (Constant.essay.equals(catid)) {
            guideNotice.setText("1. 点击开始答题后进入申论作答;\n2. 请仔细阅读给定资料后再作答。");
        } else {
            guideNotice.setText("1. 点击开始答题后开始计时;\n"
                    + "2. 答题中途可暂停计时;\n"
                    + "3. 中途退出时可保存本次练习,在练习历史中继续。");
        }
    }

    private static String textOr(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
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
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_title_bar_back_iv, R.id.guide_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.guide_start:
                startPaper();
                break;
        }
    }

    /**
     * Loads the paper's questions and opens the exam screen, in the same way a question-bank
     * banner does.
     */
    private void startPaper() {
        View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);
        dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        CommentModel.getInstant().get_question_bank(LoginSP.getInstance().getUserAreaId(), data.getPaperId(), catid, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                dialog.cancel();
                Helper.gotoLogin(isSuccess);
                if (!isSuccess) {
                    return;
                }
                QuestionBean qdata = (QuestionBean) o;
                // The exam screens read questionBaseList.get(0) at once, so an empty paper is not
                // opened.
                if (qdata == null || qdata.getQuestionBaseList() == null || qdata.getQuestionBaseList().size() == 0) {
                    ToastUtils.showToast(SatGuideActivity.this, "该试卷暂无试题");
                    return;
                }
                EventBus.getDefault().postSticky(qdata);
                if (Constant.essay.equals(catid)) {
                    intent = new Intent(SatGuideActivity.this, ExpositionTestActivity.class);
                } else {
                    intent = new Intent(SatGuideActivity.this, QuestionTestActivity.class);
                    intent.putExtra(QuestionTestActivity.IS_EXAM, true);
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String fail) {
                dialog.cancel();
                ToastUtils.showToast(SatGuideActivity.this, "获取题库失败");
            }
        });
    }
}
