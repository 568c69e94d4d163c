/*
 * Displays one collected question that is handed over in the launching intent. getInstance puts
 * the question bean into the intent under the key "questionListBean". initView applies the
 * status-bar setup, reads the bean back into dataBean and shows the question with its answer and
 * analysis. Taps on the back icon and on the see-analysis view both go to onViewClicked.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.questioncontentListBean;
import com.velmedex.project.util.SystemBarHelper;

public class MyCollectInfoActivity extends BaseSimpleActivity {
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.collect_top_title_left)
    TextView collectTopTitleLeft;
    @BindView(R.id.collect_top_title_right)
    TextView collectTopTitleRight;
    @BindView(R.id.collect_info_content)
    TextView collectInfoContent;
    @BindView(R.id.collect_info_title)
    TextView collectInfoTitle;
    @BindView(R.id.collect_info_radioGroup)
    RadioGroup collectInfoRadioGroup;
    @BindView(R.id.collect_info_see_analysis)
    TextView collectInfoSeeAnalysis;
    @BindView(R.id.collect_info_answer)
    TextView collectInfoAnswer;
    @BindView(R.id.collect_info_statistics)
    TextView collectInfoStatistics;
    @BindView(R.id.collect_info_analysis)
    TextView collectInfoAnalysis;
    @BindView(R.id.collect_info_analysis_ly)
    LinearLayout collectInfoAnalysisLy;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    /**
     * Read back with getSerializableExtra, so the bean type must be Serializable. This stays null
     * if the activity was started without the extra.
     */
    private QuestionBean.QuestionBaseListBean.questionListBean dataBean;

    /**
     * The extra key must match the one read in initView. Changing one breaks the other. No
     * FLAG_ACTIVITY_NEW_TASK is set here, so callers pass an Activity context.
     */
    public static void getInstance(Context context, QuestionBean.QuestionBaseListBean.questionListBean dataBean) {
        Intent intent = new Intent(context, MyCollectInfoActivity.class);
        intent.putExtra("questionListBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected int getResouseId() {
        return R.layout.mycollect_item_info;
    }

    @Override
    protected void initView() {
        // Uses the same status-bar sequence as MyCollectActivity: immersive bar, padding for the
        // title bar, and a transparent bar with dark mode on M and later.
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0.0F);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        // The cast holds only if the caller stored a questionListBean under this key.
        dataBean = (QuestionBean.QuestionBaseListBean.questionListBean) getIntent().getSerializableExtra("questionListBean");
        // The question, its options and, below them, its answer, the user's statistics and the
        // analysis, worded as on the question screens.
        collectInfoTitle.setText("(" + dataBean.getRealPaperTitle() + ")");
        collectInfoContent.setText(Html.fromHtml(dataBean.getFormatContent()));
        for (questioncontentListBean option : dataBean.getQuestioncontentList()) {
            RadioButton button = new RadioButton(this);
            button.setText(Html.fromHtml(option.getSelectKey() + ". " + option.getSelectValue()));
            button.setEnabled(false);
            collectInfoRadioGroup.addView(button);
        }
        String answer = dataBean.getQuestionsAnswerInfo().getAnswerArray().toString().replace("[", "").replace("]", "");
        collectInfoAnswer.setText(Html.fromHtml("正确答案" + "<font color='#00bf62'>" + answer + "</font>"));
        collectInfoStatistics.setText(Html.fromHtml("个人统计：作答本题" + "<font color='#00bf62'>" + dataBean.getAnswerCount() + "</font><font color='#333333'>次，做错" + "</font><font color='#ff6559'>" + dataBean.getAnswerErrorCount() + "</font>次"));
        collectInfoAnalysis.setText(Html.fromHtml(dataBean.getQuestionsAnswerInfo().getFormatContent()));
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
    }

    @OnClick({R.id.layout_title_bar_back_iv, R.id.collect_info_see_analysis})
    public void onViewClicked(View view) {
        // Only the back icon finishes the screen.
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
        }
    }
}
