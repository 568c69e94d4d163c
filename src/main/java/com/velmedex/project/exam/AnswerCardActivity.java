/*
 * Shows the answer sheet for an exam paper. The question list arrives as a sticky EventBus event
 * and fills a grid; tapping a cell moves the exam's pager to that question and closes the sheet.
 * The submit button first confirms with a dialog that counts unanswered questions. It then turns
 * each question into a JSON object, adds up the scores of questions marked correct, and posts both
 * to the server. On success it re-posts the list as a sticky event and opens the practice report.
 * A current-instance reference and a submitted flag are exposed as public statics.
 */
package com.velmedex.project.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.AnswerCardAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.commonview.MyGridView;
import com.velmedex.project.commonview.NoticeDialog;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerCardActivity extends BaseSimpleActivity {
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.papertitle)
    TextView papertitle;
    @BindView(R.id.submit)
    LinearLayout submit;

    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    /**
     * Holds the list delivered by onEventMainThread and stays null until that event arrives; the
     * grid, the counts and the submission payload are all built from it.
     */
    private ArrayList<QuestionBaseBean> baseBean;
    /**
     * Set in initView and cleared in onDestroy only while it still points at this activity, so a
     * newer sheet is not wiped out when an older one is torn down.
     */
    public static AnswerCardActivity instance;
    Intent intent;
    Dialog dialog;
    QuestionBean mdata;
    AnswerCardAdapter adapter;
    /**
     * Becomes true only inside the submission success callback and is never reset in this class.
     */
    public static boolean issubmitpaper = false;

    @Override
    protected int getResouseId() {
        return R.layout.answercard;
    }


    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        // Re-applies immersive mode with argument 0 and switches the status bar to dark mode, but
        // only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        instance = this;
        layoutTitleBarTitleTv.setText("答题卡");
        // When Constant.title_tv equals "7" or "8", the submit button is hidden, so the sheet only
        // navigates between questions.
        if (Constant.title_tv.equals("7") || Constant.title_tv.equals("8")) {
            submit.setVisibility(View.GONE);
        }

    }

    /**
     * eventBus接收消息方法
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrayList<QuestionBaseBean> event) {
        this.baseBean = event;
        if (baseBean != null) {
            // The paper title shown above the grid is read from the first element of the list.
            papertitle.setText(baseBean.get(0).getRealPaperTitle());
        }
        adapter = new AnswerCardAdapter(this, baseBean);
        gridview.setAdapter(adapter);
        // A grid position is passed straight to QuestionTestActivity.viewPager as a page index, so
        // the adapter order must match the pager order. Passing false jumps to the page without
        // the scroll animation.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuestionTestActivity.viewPager.setCurrentItem(position, false);
                finish();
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
        // Registering after ButterKnife.bind matters because a sticky list that was already posted
        // is delivered at once on the main thread, and the handler writes to bound views.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 不注销会造成内存泄露
        if (instance == this) {
            instance = null;
        }
    }


    @OnClick({R.id.layout_title_bar_back_iv, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.submit://提交试卷
                // Example: with 10 questions of which 7 report isFinishAnswer true,
                // unansweredCount is 3 and the prompt asks to confirm with 3 left.
                int answeredCount = 0;
                for (QuestionBaseBean questionBaseBean : baseBean) {
                    if (questionBaseBean.isFinishAnswer()) {
                            answeredCount++;
                    }
                }
                int unansweredCount = baseBean.size() - answeredCount;
                new NoticeDialog(AnswerCardActivity.this, ("还有" + unansweredCount + "题未做完,确定交卷吗?"), "", "确定", new NoticeDialog.NoticeOnClick() {
                    @Override
                    public void onclick() {
                        // This loading dialog can be dismissed by touching outside it or pressing
                        // back, but that does not stop the post that follows.
                        View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);
                        dialog = new Dialog(AnswerCardActivity.this, R.style.dialogStyle);
                        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();
                        TextView tv = dialogview.findViewById(R.id.wecate);
                        tv.setText("正在提交试卷,请稍后...");

                        JSONArray questionArray = new JSONArray();
                        int questionCount = baseBean.size();
                        try {

                            for (int j = 0; j < questionCount; j++) {
                                JSONObject questionObject = new JSONObject();
                                questionObject.put("PaperId", baseBean.get(j).getPaperId());
                                questionObject.put("QuestionId", baseBean.get(j).getQuestionId());
                                // QuestionState is "1" when isChooseResult is true and "2"
                                // otherwise, whether or not the question was answered.
                                if (baseBean.get(j).isChooseResult()) {

                                    questionObject.put("QuestionState", "1");
                                } else {
                                    questionObject.put("QuestionState", "2");
                                }

                                // An unanswered question sends an empty UserAnswer array and an
                                // AnswerDuration of "0".
                                if (!baseBean.get(j).isFinishAnswer()) {
                                    JSONArray userAnswer = new JSONArray();
                                    questionObject.put("UserAnswer", userAnswer);
                                    questionObject.put("AnswerDuration", "0");
                                } else {
                                    questionObject.put("AnswerDuration", String.valueOf(baseBean.get(j).getQuestiontime()));//做题时间
                                    System.out.println("答题时间===" + baseBean.get(j).getQuestiontime() + "==第几题" + j);

                                    // A question marked correct sends its right answer values,
                                    // while a wrong one sends the user's recorded values from
                                    // getResultList or getErrorAnswer.
                                    if (baseBean.get(j).isChooseResult()) {//判断答案是否正确
                                        System.out.println("答案是答对的答案===" + baseBean.get(j).getRightAnswer() + "==第几题" + j);
                                        JSONArray userAnswer = new JSONArray();
                                        // Type ids "20" and "35" send every element of the list,
                                        // each passed through Helper.asciiToString; any other type
                                        // sends a single converted value.
                                        if ("20".equals(baseBean.get(j).getQuestionTypeId()) || "35".equals(baseBean.get(j).getQuestionTypeId())) {//判断是否是多选题
                                            for (int k = 0; k < baseBean.get(j).getRightList().size(); k++) {
                                                userAnswer.put(Helper.asciiToString(baseBean.get(j).getRightList().get(k)));
                                            }
                                        } else {
                                            userAnswer.put(Helper.asciiToString(baseBean.get(j).getRightAnswer()));
                                        }
                                        questionObject.put("UserAnswer", userAnswer);

                                    } else {
                                        JSONArray userAnswer = new JSONArray();
                                        if ("20".equals(baseBean.get(j).getQuestionTypeId()) || "35".equals(baseBean.get(j).getQuestionTypeId())) {//判断是否是多选题
                                            for (int k = 0; k < baseBean.get(j).getResultList().size(); k++) {
                                                userAnswer.put(Helper.asciiToString(baseBean.get(j).getResultList().get(k)));
                                            }
                                        } else {
                                            userAnswer.put(Helper.asciiToString(baseBean.get(j).getErrorAnswer()));
                                        }
                                        questionObject.put("UserAnswer", userAnswer);
                                        System.out.println("答案是答错的答案===" + baseBean.get(j).getErrorAnswer() + "==第几题" + j);

                                    }

                                }

                                questionObject.put("QuestionScore", baseBean.get(j).getQuestionScore());//单题分数

                                questionArray.put(questionObject);
                            }
                            System.out.println("----->A----" + questionArray.toString() + "----->");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only questions whose isChooseResult is true add their score, parsed with
                        // Float.valueOf. For example, correct questions scored "2" and "3" give
                        // 5.0, which is sent as the string "5.0".
                        float score = 0;

                        for (QuestionBaseBean bean : baseBean) {
                            if (bean.isChooseResult()) {//判断正确错误
                                score += Float.valueOf(bean.getQuestionScore());
                                System.out.println("本题分数====" + bean.getQuestionScore());
                            }
                        }
                        System.out.println("总分数====" + score);
                        // The request sends the first question's paper id, the fixed value "1",
                        // the total score as text and the serialised question array.
                        CommentModel.getInstant().post_paper(baseBean.get(0).getPaperId(), "1", String.valueOf(score), questionArray.toString(), new CallBack() {
                            @Override
                            public void onSuccess(Object o, boolean isSuccess, String msg) {
                                // Everything after dialog.cancel runs on every onSuccess call,
                                // whatever isSuccess is, once Helper.gotoLogin has received that
                                // flag.
                                dialog.cancel();
                                Helper.gotoLogin(isSuccess);
                                issubmitpaper = true;
                                // Re-posting the list as sticky lets the report screen receive it
                                // when it registers, even though the screen is started after the
                                // post.
                                EventBus.getDefault().postSticky(baseBean);
                                intent = new Intent(AnswerCardActivity.this, PracticeReportActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String fail) {
                                // On failure the sheet stays open with its data intact, so the
                                // user can press submit again.
                                dialog.cancel();
                                ToastUtils.showToast(AnswerCardActivity.this, "提交试卷失败,请重新提交");
                            }
                        });
                    }
                }).show();

                break;
        }

    }
}
