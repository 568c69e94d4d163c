/*
 * Runs a paged question screen over a flat list built from a sticky QuestionBean event. The
 * handler copies each group's questions into the static baseBean list, and a FragmentPagerAdapter
 * creates one QuestionsFragment per entry, while a page listener keeps the header label, counter
 * and collect button in step with the selected page. When the IS_EXAM extra is true, a countdown
 * driven by the static currentTime runs between onResume and onPause; its onFinish calls
 * submitAnswer, which finishes the activity. Collect and uncollect requests go to CommentModel for
 * the selected page's question. Leaving through the back key or back button turns the answered
 * questions into a JSON array and a score and posts the paper, with type "1" when every question
 * is answered and "9" otherwise.
 */
package com.velmedex.project.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionEvent;
import com.velmedex.project.bean.MsgEvent;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.QuestionContextListBean;
import com.velmedex.project.bean.questioncontentListBean;
import com.velmedex.project.commonview.NoPreloadViewPager;
import com.velmedex.project.mvp.activity.SatGuideActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.MySharedPreferences;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 习题练习的主页面,使用FragmentPagerAdapter填充每个fragment的数据
 */
public class QuestionTestActivity extends BaseSimpleActivity {

    /**
     * Opens the text size popup through onViewClicked; the popup itself is anchored over mainBar,
     * not over this view.
     */
    @BindView(R.id.settingtv)
    TextView setting;
    /**
     * Hidden by initView when the IS_EXAM extra is false; the countdown shown inside it is only
     * started by onResume when that extra is true.
     */
    @BindView(R.id.question_timer)
    LinearLayout timerLayout;
    /**
     * True after the stop button has cancelled the countdown, until the keep button in the pause
     * dialog starts a new one; it stops a second stop press from cancelling again. Closing the
     * dialog with dialog_ok leaves it true and the countdown stopped.
     */
    boolean isstart = false;
    QuestionsFragment qufg;
    /**
     * Last QuestionBean delivered to onEventMainThread, kept in a public static field so it can be
     * read without this instance; nothing else in this class reads it.
     */
    public static QuestionBean qdata;
    /**
     * Pause dialog built again on each stop press; the keep and dialog_ok listeners dismiss
     * whatever this field holds when they run.
     */
    Dialog dialog;
    @BindView(R.id.question_back)
    ImageView back;
    @BindView(R.id.question_submit)
    TextView submit;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.remove)
    TextView remove;
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.que_conect)
    TextView queConect;
    @BindView(R.id.que_num)
    TextView queNum;
    @BindView(R.id.main_viewpager)
    NoPreloadViewPager mainViewpager;
    @BindView(R.id.main_bar)
    LinearLayout mainBar;
    @BindView(R.id.titletv)
    TextView titletv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.question_countdown)
    TextView timer;
    @BindView(R.id.question_toolbar)
    RelativeLayout questionToolbar;//标题栏
    @BindView(R.id.activity_main)
    LinearLayout activityMain;  //线性布局
    /**
     * Static alias of the pager, assigned in initView so the static nextQuestion can move it
     * without an instance; it holds the pager of the most recently created activity.
     */
    public static NoPreloadViewPager viewPager;
    /**
     * Builds one QuestionsFragment per entry of baseBean; its count is zero until
     * onEventMainThread fills the list.
     */
    MyPagerAdapter pagerAdapter;
    /**
     * Size options of the text size popup; reassigned on every showTextSizeDialog call and read by
     * textSelect, so textSelect needs a popup to have been opened first.
     */
    TextView first, second, three, four, five;
    /**
     * Intent extra key; when its value is true the countdown runs and the timer layout stays
     * visible.
     */
    public final static String IS_EXAM = "is_exam";
    /**
     * Current countdown; replaced by startTimer on each resume and by the keep button of the pause
     * dialog, and cancelled in onPause, in onDestroy and by the stop button.
     */
    private DefineTimer countDownTimer;

    /**
     * Milliseconds left, starting at 7200000, which is 2 hours. Every tick writes the remaining
     * value here, so a timer built later in startTimer or by the keep button continues from where
     * the last one stopped. Being static, the value stays after this activity finishes and a later
     * instance starts from it, since nothing in this class resets it.
     */
    public static long currentTime = 7200000;
    /**
     * Index last reported by onPageSelected; collect, uncollect and the refresh after a failed
     * collect act on this question, and it stays 0 until the first selection event arrives.
     */
    private int pagerPosition = 0;
    /**
     * Page to open once the questions arrive: the intent's position extra, or in history mode the
     * page after the last answered question.
     */
    private int position = 0;
    /**
     * Flat list with one entry per question across all groups, replaced by each QuestionBean
     * event. It is public and static, so the adapter, the static helpers and other classes read
     * the same list; it is also posted as a sticky event before AnswerCardActivity is started.
     */
    public static ArrayList<QuestionBaseBean> baseBean;
    /**
     * Forwarded unchanged, together with isAnalysisOpen, to every QuestionsFragment the adapter
     * creates.
     */
    private boolean isAnalysis;
    private boolean isAnalysisOpen;
    /**
     * History mode: onEventMainThread rebuilds the answered state of each question from the user's
     * saved answer and then jumps past the last answered question.
     */
    private boolean isHistory;
    /**
     * Set in initView, so it always points at the most recently created instance.
     */
    public static QuestionTestActivity instance;
    String title_tv = "真题模考";
    /**
     * Written only by upDataRightAndError; static so the counts can be read without an instance.
     */
    static int rightCount;
    static int errorCount;
    int submitpaper_type = 1;
    Intent intent;
    boolean isExam;
    /**
     * Supplies the layout id of this screen to the base activity.
     */
    @Override
    protected int getResouseId() {
        return R.layout.question_main;
    }


    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, questionToolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }

        // Published as the static instance before the pager is set up; a newer activity overwrites
        // it.
        instance = this;

        //得到主界面传递过来的数据用于显示不同的UI界面
        isAnalysis = getIntent().getBooleanExtra("isAnalysis", false);
        // Both analysis flags are only passed on to the fragments; this class does not branch on
        // them itself.
        isAnalysisOpen = getIntent().getBooleanExtra("isAnalysisOpen", false);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        // Start page for this screen; a history load in onEventMainThread can replace it.
        position = getIntent().getIntExtra("position", 0);

        //初始化ViewPager以及adapter
        viewPager = findViewById(R.id.main_viewpager);
        // The adapter is attached before any question arrives and is refreshed by
        // notifyDataSetChanged once onEventMainThread has rebuilt baseBean.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The listener records pagerPosition and redraws the header and collect button, so it has
        // to be attached before any page is selected.
        viewPager.setOnPageChangeListener(new MyPagerChangeListner());

        //设置题目进行的时间
        isExam = getIntent().getBooleanExtra(IS_EXAM, false);

        //设置标题
        if (Constant.title_tv.equals("1")) {
            // Title codes 1, 2, 5, 7, 8 and 10 hide the stop button; codes 7 and 8 also hide the
            // remove button and preset the header to the single-choice label. The codes are tested
            // one by one and none overlap, so at most one branch runs, and an unknown code keeps
            // the layout's own title and buttons.
            titletv.setText("考点练习");
            stop.setVisibility(View.GONE);
        }
        if (Constant.title_tv.equals("2")) {
            titletv.setText("章节练习");
            stop.setVisibility(View.GONE);
        }
        if (Constant.title_tv.equals("3")) {
            titletv.setText("真题模考");
        }
        if (Constant.title_tv.equals("4")) {
            titletv.setText("巩固模考");
        }
        if (Constant.title_tv.equals("5")) {
            titletv.setText("考试成绩");
            stop.setVisibility(View.GONE);
        }
        if (Constant.title_tv.equals("6")) {
            titletv.setText("练习历史");
        }
        if (Constant.title_tv.equals("7")) {
            titletv.setText("错题练习");
            stop.setVisibility(View.GONE);
            queConect.setText("单项选择题");
            remove.setVisibility(View.GONE);

        }
        if (Constant.title_tv.equals("8")) {
            titletv.setText("收藏题");
            Drawable top = getResources().getDrawable(R.mipmap.erji_scfk_ic);
            // setCompoundDrawables only draws a drawable that has bounds, so the bounds are set to
            // its minimum size first; code 8 lists collected questions, so the button starts
            // highlighted with the same icon and colour onPageSelected uses for a collected
            // question.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            collect.setCompoundDrawables(null, top, null, null);
            collect.setTextColor(getResources().getColor(R.color.aff6559));
            queConect.setText("单项选择题");
            stop.setVisibility(View.GONE);
            remove.setVisibility(View.GONE);

        }
        if (Constant.title_tv.equals("9")) {
            titletv.setText("真题模考");
        }
        if (Constant.title_tv.equals("10")) {
            titletv.setText("收藏题");
            stop.setVisibility(View.GONE);
        }
        if (Constant.title_tv.equals("11")) {
            titletv.setText("练习历史");
        }
        if (!isExam){
            // Outside exam mode the countdown is never started by onResume, so the whole timer
            // area is removed from the toolbar.
            timerLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    //习题时长计时控制
    public void startTimer() {
        // Builds a countdown from the remaining currentTime with a one-second tick and starts it.
        // Each tick stores the remaining milliseconds and shows them as hours:minutes:seconds;
        // when the countdown ends, onFinish calls submitAnswer.
        countDownTimer = new DefineTimer(currentTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime = millisUntilFinished;
                // Example: 3725000 ms gives 3725 s, hour 1, minute 3725 / 60 - 60 = 62 - 60 = 2,
                // second 3725 - (60 + 2) * 60 = 5, shown as 1:2:5; the parts are not zero padded,
                // so 7200000 ms shows as 2:0:0.
                int allSencond = (int) millisUntilFinished / 1000;
                int hour = allSencond / 3600;
                int minute = allSencond / 60 - hour * 60;
                int second = allSencond - (hour * 60 + minute) * 60;
                timer.setText(hour + ":" + minute + ":" + second);

            }

            @Override
            public void onFinish() {
                submitAnswer();
            }
        };
        countDownTimer.start();
        System.out.println("时间开始倒计时===");
    }

    @Override
    protected void onPause() {
        // Cancelling keeps the last ticked value in currentTime; onResume starts a new timer from it.
        if (isExam){

            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so each return to the foreground starts a fresh countdown
        // from currentTime after onPause cancelled the previous one.
        if (isExam)
            startTimer();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the base teardown, and the EventBus registration from
        // onCreate is removed after it so no further QuestionBean event is delivered to this
        // instance.
        if (isExam){

            countDownTimer.cancel();
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //下一题
    public static void nextQuestion() {
        // Moves the static pager one page forward while the current index is at most the list
        // size. It reads the static viewPager and baseBean, so it must be called after initView
        // and onEventMainThread have set them.
        if (viewPager.getCurrentItem() <= baseBean.size()) {
            System.out.println("123456题库数组大小===" + baseBean.size());
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binding comes before EventBus registration because registering a sticky
        // subscriber can deliver a pending QuestionBean at once, and that handler writes to the
        // bound views and calls pagerAdapter.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * 获取习题集列表
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionBean event) {
//        确保在回主线程更新 UI（ 如有必要会自动切换）
        Log.i("yxp", "------------------1");
        // Flattens the question groups into baseBean: each question of each group becomes one
        // QuestionBaseBean carrying its group's ids, title and description plus its own fields,
        // statistics, answer info, options and the context list. The order is group by group, then
        // question by question, so page indexes follow it; for example groups of 3 and 2 questions
        // give 5 pages, with the second group's first question at index 3. A new list replaces the
        // old one, so any earlier answer state is dropped.
        if (event != null) {
            baseBean = new ArrayList<>();
            qdata = event;
            for (int i = 0; i < event.getQuestionBaseList().size(); i++) {


                for (int j = 0; j < event.getQuestionBaseList().get(i).getQuestionList().size(); j++) {
                    QuestionBaseBean base = new QuestionBaseBean();
                    base.setQuestionBaseId(event.getQuestionBaseList().get(i).getQuestionBasicId());
                    base.setPaperId(event.getQuestionBaseList().get(i).getPaperId());
                    base.setQuantity(event.getQuestionBaseList().get(i).getQuantity());
                    base.setTitle(event.getQuestionBaseList().get(i).getTitle());
                    base.setDescription(event.getQuestionBaseList().get(i).getDescription());
                    base.setRealPaperId(event.getQuestionBaseList().get(i).getRealPaperId());
                    base.setRealBaseId(event.getQuestionBaseList().get(i).getRealBaseId());
                    base.setQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionId());
                    base.setCateId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getCateId());
                    base.setBaseId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getBaseId());
                    base.setUserId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserId());
                    base.setRealQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getRealQuestionId());
                    base.setOrderNumber(event.getQuestionBaseList().get(i).getQuestionList().get(j).getOrderNumber());
                    base.setRealPaperTitle(event.getQuestionBaseList().get(i).getQuestionList().get(j).getRealPaperTitle());
                    base.setFormatContent(event.getQuestionBaseList().get(i).getQuestionList().get(j).getFormatContent());
                    base.setFormatImages(event.getQuestionBaseList().get(i).getQuestionList().get(j).getFormatImages());
                    base.setExamPaperType(event.getQuestionBaseList().get(i).getQuestionList().get(j).getExamPaperType());
                    base.setQuestionScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionScore());
                    base.setErrorScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getErrorScore());
                    base.setErrorScoreType(event.getQuestionBaseList().get(i).getQuestionList().get(j).getErrorScoreType());
                    base.setDeductionScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getDeductionScore());
                    base.setDifficultyFactor(event.getQuestionBaseList().get(i).getQuestionList().get(j).getDifficultyFactor());
                    base.setContextQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getContextQuestionId());
                    base.setAnswerCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getAnswerCount());
                    base.setAnswerErrorCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getAnswerErrorCount());
                    base.setQuestionTypeId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionTypeId());
                    base.setSpecialId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getSpecialId());
                    // Collected is true only for the string "1"; any other value, null included,
                    // gives false.
                    base.setCollect("1".equals(event.getQuestionBaseList().get(i).getQuestionList().get(j).getIsCollect()));
                    QuestionBaseBean.questionStatisticsInfo statisticsInfo = new QuestionBaseBean.questionStatisticsInfo();
                    statisticsInfo.setQuestionStatisticId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getQuestionStatisticId());
                    statisticsInfo.setQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getQuestionId());
                    statisticsInfo.setRightRatio(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getRightRatio());
                    statisticsInfo.setRightCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getRightCount());
                    statisticsInfo.setWrongRatio(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getWrongRatio());
                    statisticsInfo.setWrongCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getWrongCount());
                    base.setQuestionStatisticsInfo(statisticsInfo);
                    QuestionBaseBean.QuestionsAnswerInfo answerInfo = new QuestionBaseBean.QuestionsAnswerInfo();
                    answerInfo.setQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getQuestionId());
                    answerInfo.setAnswerArray(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray());
                    // For every type except "50" the correct keys are also stored in rightList,
                    // each passed through Helper.stringToAscii; backHandler turns them back with
                    // Helper.asciiToString when a right multiple-choice answer is saved. A null or
                    // empty answerArray leaves rightList unchanged.
                    if(!"50".equals(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionTypeId())){

                        if(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray()==null ||
                                event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray().size()==0){

                        }else {
                            for (int num=0;num<event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray().size();num++){

                                base.getRightList().add(Helper.stringToAscii(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray().get(num).toString()));
                            }
                        }
                    }
                    answerInfo.setFormatContent(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getFormatContent());
                    answerInfo.setFormatImages(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getFormatImages());
                    base.setQuestionsAnswerInfo(answerInfo);
                    QuestionBaseBean.userAnswerInfo userAnswerInfo = new QuestionBaseBean.userAnswerInfo();
                    userAnswerInfo.setAnswerDuration(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getAnswerDuration());
                    userAnswerInfo.setIsState(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getIsState());
                    userAnswerInfo.setPaperId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getPaperId());
                    userAnswerInfo.setRealQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getRealQuestionId());
                    userAnswerInfo.setQuestionNumber(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getQuestionNumber());
                    userAnswerInfo.setQuestionScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getQuestionScore());
                    userAnswerInfo.setCateId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getCateId());
                    userAnswerInfo.setUserAnswer(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswer());
                    userAnswerInfo.setUserAnswerId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswerId());
                    base.setUserAnswerInfo(userAnswerInfo);
                    ArrayList<questioncontentListBean> contentList = new ArrayList<questioncontentListBean>();
                    // The options go into a new list so the bean does not share the event's list
                    // object, while the option objects themselves are the same ones.
                    contentList.addAll(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestioncontentList());
                    base.setQuestioncontentList(contentList);

                    if (isHistory) {    //设置答案完成状态和是否对错的判断==练习历史条目==
                        // An empty saved answer marks the question unanswered. Otherwise
                        // correctness is the equality of the string forms of the two lists, so
                        // keys must match in the same order: saved [A, B] against correct [B, A]
                        // counts as wrong.
                        if (base.getUserAnswerInfo().getUserAnswer().size() == 0) {
                            base.setFinishAnswer(false);
                        } else {
                            base.setFinishAnswer(true);
                            if(base.getQuestionsAnswerInfo().getAnswerArray().toString()
                                    .equals(base.getUserAnswerInfo().getUserAnswer().toString())){
                                base.setChooseResult(true);
                                // rightAnswer becomes the 1-based position of the option whose key
                                // equals the first saved key; if no option matches, it keeps its
                                // previous value.
                                for (int k = 0; k < base.getQuestioncontentList().size(); k++) {
                                    if (base.getQuestioncontentList().get(k).getSelectKey().equals(base.getUserAnswerInfo().getUserAnswer().get(0))){
                                        base.setRightAnswer(k+1);
                                    }
                                }
                            }else {
                                base.setChooseResult(false);
                                // For a wrong answer errorAnswer comes from the first saved key
                                // and rightAnswer from the first correct key. Example with option
                                // keys A, B, C, D, a saved answer [C] and a correct answer [B]:
                                // errorAnswer is 3, rightAnswer is 2 and resultList is [3].
                                for (int k = 0; k < base.getQuestioncontentList().size(); k++) {
                                    if (base.getQuestioncontentList().get(k).getSelectKey().equals(base.getUserAnswerInfo().getUserAnswer().get(0))){
                                        base.setErrorAnswer(k+1);
                                    }
                                    if (base.getQuestioncontentList().get(k).getSelectKey().equals(base.getQuestionsAnswerInfo().getAnswerArray().get(0))){
                                        base.setRightAnswer(k+1);
                                    }
                                    // A wrong multiple choice is shown and handed in again from
                                    // resultList, the 1-based positions of all the keys chosen.
                                    if (base.getUserAnswerInfo().getUserAnswer().contains(base.getQuestioncontentList().get(k).getSelectKey())){
                                        base.getResultList().add(k+1);
                                    }
                                }
                            }
                        }

                    }
                    // Every question gets its own list holding the same context entries from the
                    // event.
                    ArrayList<QuestionContextListBean> contextList = new ArrayList<QuestionContextListBean>();
                    contextList.addAll(event.getQuestionsContextList());
                    base.setQuestionsContextList(contextList);
                    baseBean.add(base);

                }

            }
            // Refreshes the page count after the list is rebuilt; FragmentPagerAdapter keeps
            // reusing fragments it has already created for a position.
            pagerAdapter.notifyDataSetChanged();

            // Scans from the end for the last answered question. position becomes its index + 1,
            // which is the page right after it. Example: with 10 questions, if the last answered
            // one is index 3, position becomes 4; when the last question itself is answered, it
            // stays on that question. If nothing is answered, position keeps the value from the
            // intent.
            if (isHistory) {//练习历史调到未做的题

                for (int h = baseBean.size(); h > 0; h--) {
                    if (baseBean.get(h - 1).isFinishAnswer()) {
                        position = Math.min(h, baseBean.size() - 1);
                        break;

                    }
                }
            }


            if (!Constant.title_tv.equals("1") && !Constant.title_tv.equals("2") && !Constant.title_tv.equals("7") && !Constant.title_tv.equals("8")) {
                // Header text: title codes other than 1, 2, 7 and 8 show the group title of the
                // pager's current item, while those four show a type label for the page at
                // position: type "10" single choice, "20" or "35" multiple choice, "50"
                // subjective; any other type id leaves the label unchanged. With no questions at
                // all, these get calls throw.
                queConect.setText(baseBean.get(viewPager.getCurrentItem()).getTitle());
            } else {
                if (baseBean.get(position).getQuestionTypeId().equals("10")) {
                    queConect.setText("单项选择题");
                }
                if (baseBean.get(position).getQuestionTypeId().equals("20")||baseBean.get(position).getQuestionTypeId().equals("35")) {
                    queConect.setText("多项选择题");
                }
                if (baseBean.get(position).getQuestionTypeId().equals("50")) {
                    queConect.setText("主观题");
                }

            }
            // The counter reads the current item before the jump below, so it shows the page the
            // pager was on at that moment, as a 1-based index over the total count.
            queNum.setText((viewPager.getCurrentItem() + 1) + "/" + baseBean.size());
            // The second argument turns off the smooth scroll, so the start page is shown at once.
            viewPager.setCurrentItem(position, false);

        }

        //防止重复订阅,移除事件
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * ViewPager监听器
     */
    class MyPagerChangeListner implements NoPreloadViewPager.OnPageChangeListener {

        /**
         * Called during a drag with the index of the first visible page, so the header and counter
         * follow the finger before a page is selected. It applies the same labelling rule as
         * onPageSelected but leaves pagerPosition and the collect button alone.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!Constant.title_tv.equals("1") && !Constant.title_tv.equals("2") && !Constant.title_tv.equals("7") && !Constant.title_tv.equals("8")) {
                queConect.setText(baseBean.get(position).getTitle());
            } else {
                if (baseBean.get(position).getQuestionTypeId().equals("10")) {
                    queConect.setText("单项选择题");
                }
                if (baseBean.get(position).getQuestionTypeId().equals("20")||baseBean.get(position).getQuestionTypeId().equals("35")) {
                    queConect.setText("多项选择题");
                }
                if (baseBean.get(position).getQuestionTypeId().equals("50")) {
                    queConect.setText("主观题");
                }

            }
            queNum.setText((position + 1) + "/" + baseBean.size());
        }

        @Override
        public void onPageSelected(int position) {
            // The only place pagerPosition is assigned, so collect actions and the refresh after a
            // failed collect target the page last reported here. After the header and counter, the
            // collect button is redrawn from the entry's collected flag: highlighted icon and
            // colour when collected, the plain pair otherwise.
            pagerPosition = position;
            if (!Constant.title_tv.equals("1") && !Constant.title_tv.equals("2") && !Constant.title_tv.equals("7") && !Constant.title_tv.equals("8")) {
                queConect.setText(baseBean.get(position).getTitle());
            } else {
                if (baseBean.get(position).getQuestionTypeId().equals("10")) {
                    queConect.setText("单项选择题");
                }
                if (baseBean.get(position).getQuestionTypeId().equals("20")||baseBean.get(position).getQuestionTypeId().equals("35")) {
                    queConect.setText("多项选择题");
                }
                if (baseBean.get(position).getQuestionTypeId().equals("50")) {
                    queConect.setText("主观题");
                }

            }
            queNum.setText((position + 1) + "/" + baseBean.size());

            if (baseBean.get(position).isCollect()) {
                Drawable top = getResources().getDrawable(R.mipmap.erji_scfk_ic);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                collect.setCompoundDrawables(null, top, null, null);
                collect.setTextColor(getResources().getColor(R.color.aff6559));

            } else {
                Drawable top = getResources().getDrawable(R.mipmap.erji_sc_ic);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                collect.setCompoundDrawables(null, top, null, null);
                collect.setTextColor(getResources().getColor(R.color.a999999));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    /**
     * Dispatches the toolbar buttons. Collect flips the current entry's flag and icon before the
     * request is sent, so the screen changes at once; submit posts baseBean as a sticky event and
     * then starts AnswerCardActivity; remove sends the uncollect request without touching the flag
     * or the icon.
     */
    @OnClick({R.id.collect, R.id.question_back, R.id.question_submit, R.id.remove, R.id.settingtv, R.id.stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect:
                //收藏题目
                if (!baseBean.get(pagerPosition).isCollect()) {
                    Drawable top = getResources().getDrawable(R.mipmap.erji_scfk_ic);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    collect.setCompoundDrawables(null, top, null, null);
                    collect.setTextColor(getResources().getColor(R.color.aff6559));
                    // The flag is set before setCollect runs, and setCollect reads the same
                    // pagerPosition, so the request names the question whose icon was just
                    // changed.
                    baseBean.get(pagerPosition).setCollect(true);
                    setCollect();
                } else {
                    Drawable top = getResources().getDrawable(R.mipmap.erji_sc_ic);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    collect.setCompoundDrawables(null, top, null, null);
                    collect.setTextColor(getResources().getColor(R.color.a999999));
                    baseBean.get(pagerPosition).setCollect(false);
                    delCollect();
                }
                break;
            case R.id.question_back:
                backHandler();
                break;
            case R.id.question_submit:
                // 这里关联的是交卷的页面
                EventBus.getDefault().postSticky(baseBean);
                Intent intent = new Intent(QuestionTestActivity.this, AnswerCardActivity.class);
                startActivity(intent);
                break;
            case R.id.remove://取消收藏题
                delCollect();
                break;
            case R.id.settingtv:
                showTextSizeDialog();
                break;
            case R.id.stop:

                // The stop button cancels the countdown once, guarded by isstart, and shows a
                // full-screen pause dialog that a touch outside cannot close.
                if (!isstart) {
                    countDownTimer.cancel();
                    isstart = true;
                }
                View dialogview = getLayoutInflater().inflate(R.layout.stopclock_xml, null);
                dialog = new Dialog(this, R.style.dialogStyle1);
                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                //点击继续时继续计时
                dialogview.findViewById(R.id.keep).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Keep rebuilds the countdown from the remaining currentTime with the same
                        // tick and finish behaviour as startTimer, then clears isstart so the next
                        // stop press can cancel again.
                        countDownTimer = new DefineTimer(currentTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                currentTime = millisUntilFinished;
                                int allSencond = (int) millisUntilFinished / 1000;
                                int hour = allSencond / 3600;
                                int minute = allSencond / 60 - hour * 60;
                                int second = allSencond - (hour * 60 + minute) * 60;
                                timer.setText(hour + ":" + minute + ":" + second);

                            }

                            @Override
                            public void onFinish() {
                                submitAnswer();
                            }
                        };
                        countDownTimer.start();
                        System.out.println("时间继续倒计时===");
                        isstart = false;
                    }
                });
                //点击确定退出关闭dialog
                dialogview.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog_ok only closes the dialog; the countdown stays cancelled and
                        // isstart stays true until a later keep.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 取消收藏***
     */
    private void delCollect() {
        // Asks the server to remove the current page's question from the collection, using its
        // real question id. The result's success flag is passed to Helper.gotoLogin; the toast
        // is shown only on success.
        CommentModel.getInstant().delCollect(Constant.adutst,baseBean.get(pagerPosition).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess,String msg) {
                Helper.gotoLogin(isSuccess);
                if (!isSuccess) {
                    return;
                }
                Helper.showToast("取消收藏");
            }

            // Nothing is restored on failure: onViewClicked has already cleared the flag and icon,
            // and the remove button leaves both unchanged either way.
            @Override
            public void onFailure(String fail) {

            }
        });
    }

    /**
     * 收藏***
     */
    private void setCollect() {
        // The entry is captured before the request so a failure resets the question that was
        // collected, even if the user has moved to another page meanwhile.
        final QuestionBaseBean question = baseBean.get(pagerPosition);
        CommentModel.getInstant().setCollect(Constant.adutst,baseBean.get(pagerPosition).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object o,boolean isSuccess,String msg) {
                // The success flag goes to Helper.gotoLogin first; on success the flag already set
                // by onViewClicked is kept and a toast confirms it.
                Helper.gotoLogin(isSuccess);
                if (!isSuccess) {
                    return;
                }
                Helper.showToast("已收藏");
            }

            @Override
            public void onFailure(String fail) {
                // Not stored: the question and the button go back to not collected.
                question.setCollect(false);
                // A fresh listener is used only to rerun onPageSelected for the current page,
                // which redraws the collect button; if the user has moved on, it draws that page's
                // state.
                new MyPagerChangeListner().onPageSelected(pagerPosition);
                Helper.showToast("收藏失败");
            }
        });
    }

    /**
     * Reached when the countdown finishes; it only closes the screen and posts nothing, unlike the
     * paths in backHandler.
     */
    public void submitAnswer() {
        finish();
    }

    /**
     * 弹出PopupWindow,设置字体大小
     */

    private void showTextSizeDialog() {
        // Opens a size picker above mainBar. The stored size 1 to 5 is marked first, and any other
        // stored value leaves no option marked. Each option posts a MsgEvent with the current page
        // index and the chosen size, stores the size in MySharedPreferences and moves the mark,
        // while the popup stays open.
        View view = LayoutInflater.from(this).inflate(R.layout.questionseting, null);
        first = view.findViewById(R.id.first);
        second = view.findViewById(R.id.second);
        three = view.findViewById(R.id.three);
        four = view.findViewById(R.id.four);
        five = view.findViewById(R.id.five);
        int size = MySharedPreferences.getInstance(this).getTextSize();
        switch (size) {
            case 1:
                textSelect(first);
                break;
            case 2:
                textSelect(second);
                break;
            case 3:
                textSelect(three);
                break;
            case 4:
                textSelect(four);
                break;
            case 5:
                textSelect(five);
                break;
            default:
                break;
        }
        //显示PopupWindow
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background and outside touch enabled, so a touch outside the popup or
        // the back key closes it.
        window.setFocusable(true);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.update();
        int[] location = new int[2];
        mainBar.getLocationOnScreen(location);
        // measure(0, 0) passes UNSPECIFIED for both sides, giving the content's own size, which is
        // needed to place the popup before it is shown.
        view.measure(0, 0);
        int popupWidth = view.getMeasuredWidth();
        int popupHeight = view.getMeasuredHeight();
        // Centres the popup horizontally on mainBar and puts its bottom edge on the bar's top.
        // Example: bar at x 0, width 1080, top 1800, and a popup 600 wide and 300 high give x = 0
        // + 540 - 300 = 240 and y = 1800 - 300 = 1500.
        window.showAtLocation(mainBar, Gravity.NO_GRAVITY, (location[0] + mainBar.getWidth() / 2) - popupWidth / 2,
                location[1] - popupHeight);

        view.findViewById(R.id.first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the index of the page on screen when the option is tapped, so
                // a page moved to afterwards does not get this event.
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 1));
                MySharedPreferences.getInstance(QuestionTestActivity.this).setTextSize(1);
                textSelect(first);
            }
        });
        view.findViewById(R.id.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 2));
                MySharedPreferences.getInstance(QuestionTestActivity.this).setTextSize(2);
                textSelect(second);

            }
        });
        view.findViewById(R.id.three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 3));
                MySharedPreferences.getInstance(QuestionTestActivity.this).setTextSize(3);
                textSelect(three);

            }
        });
        view.findViewById(R.id.four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 4));
                MySharedPreferences.getInstance(QuestionTestActivity.this).setTextSize(4);
                textSelect(four);

            }
        });
        view.findViewById(R.id.five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 5));
                MySharedPreferences.getInstance(QuestionTestActivity.this).setTextSize(5);
                textSelect(five);

            }
        });


    }

    /**
     * Clears the selected state on all five options and sets it on the given one, so exactly one
     * is marked; the five fields must already hold the views of the open popup.
     */
    private void textSelect(TextView textView) {
        first.setSelected(false);
        second.setSelected(false);
        three.setSelected(false);
        four.setSelected(false);
        five.setSelected(false);

        textView.setSelected(true);
    }

    /**
     * Recounts from baseBean, starting both counts from zero: an answered entry counts as right
     * when its choose result is true and as wrong otherwise, and unanswered entries are skipped.
     * Example: 5 questions with 3 answered, 2 of them right, give rightCount 2 and errorCount 1.
     */
    public static void upDataRightAndError() {
        rightCount = 0;
        errorCount = 0;
        for (QuestionBaseBean result : baseBean) {
            if (result.isFinishAnswer()) {
                if (result.isChooseResult()) {
                    rightCount += 1;
                } else {
                    errorCount += 1;
                }
            }
        }
    }

    /**
     * The back key is handled on key up and routed to backHandler, which may show a dialog instead
     * of leaving; the back key is not passed to super.onKeyUp and false is returned, while other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //捕获返回键按下的事件
            backHandler();
        } else
            res = super.onKeyUp(keyCode, event);
        return res;

    }

    /***
     * 系统返回事件处理
     */
    public void backHandler() {
        // Decides how to leave from the answer state in baseBean. With nothing answered it
        // finishes without saving. Otherwise it asks for confirmation: when every question is
        // answered the paper is posted with type "1", and when some remain the message names how
        // many and the paper is posted with type "9". Example: 20 questions with 15 answered give
        // the message for 5 unanswered.
        int rightAnswer = 0;
        int finishAnswer = 0;
        for (QuestionBaseBean question : baseBean) {
            if (question.isChooseResult()) {
                rightAnswer += 1;
            }
            if (question.isFinishAnswer()) {
                finishAnswer += 1;
            }
        }

        if (finishAnswer == 0) {
            finish();
        } else {
            // Count of entries still unanswered; zero means every question has an answer.
            int nofinishanswer = baseBean.size() - finishAnswer;
            if (nofinishanswer == 0) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("已完成练习,确定要交卷并保存本次练习?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Builds one JSON object per answered question only, in list
                                // order: PaperId, QuestionId, QuestionState "1" for right or "2"
                                // for wrong, AnswerDuration from the entry's question time,
                                // UserAnswer and QuestionScore. Unanswered questions are left out
                                // of the array.
                                JSONArray questionArray = new JSONArray();
                                    int count = baseBean.size();
                                    try {
                                        for (int j = 0; j < count; j++) {
                                            JSONObject questionObject = new JSONObject();
                                            if (baseBean.get(j).isFinishAnswer()){

                                                questionObject.put("PaperId", baseBean.get(j).getPaperId());
                                                questionObject.put("QuestionId", baseBean.get(j).getQuestionId());
                                                if (baseBean.get(j).isChooseResult()) {
                                                    questionObject.put("QuestionState", "1");
                                                } else {
                                                    questionObject.put("QuestionState", "2");
                                                }


                                                if (baseBean.get(j).isFinishAnswer()) {

                                                    questionObject.put("AnswerDuration", String.valueOf(baseBean.get(j).getQuestiontime()));
                                                    System.out.println("答题时间===" + baseBean.get(j).getQuestiontime() + "==第几题" + j);
                                                    if (baseBean.get(j).isChooseResult()) {
                                                        JSONArray userAnswer = new JSONArray();//避免数据的循环利用
                                                        // Multiple-choice type ids "20" and "35" send the stored
                                                        // key list, converted back from ascii form. Other types
                                                        // send the single option position. A right answer sends
                                                        // rightList; a wrong answer sends resultList.
                                                        if ("20".equals(baseBean.get(j).getQuestionTypeId())||"35"
                                                                .equals(baseBean.get(j).getQuestionTypeId())) {


                                                            for (int r = 0; r < baseBean.get(j).getRightList().size(); r++) {
                                                                userAnswer.put(r, Helper.asciiToString(baseBean.get(j).getRightList().get(r)));
                                                            }

                                                        } else {
                                                            // A single answer is sent as its stored 1-based
                                                            // option position passed through
                                                            // Helper.asciiToString.
                                                            userAnswer.put(Helper.asciiToString(baseBean.get(j).getRightAnswer()));
                                                        }

                                                        questionObject.put("UserAnswer", userAnswer);
                                                    } else {
                                                        JSONArray userAnswer = new JSONArray();//避免数据的循环利用
                                                        if ("20".equals(baseBean.get(j).getQuestionTypeId())||"35"
                                                                .equals(baseBean.get(j).getQuestionTypeId())) {
                                                            for (int r = 0; r < baseBean.get(j).getResultList().size(); r++) {
                                                                userAnswer.put(r, Helper.asciiToString(baseBean.get(j).getResultList().get(r)));
                                                            }
                                                        } else {
                                                            // A wrong single answer sends errorAnswer, the
                                                            // position of the option the user picked, not the
                                                            // correct one.
                                                            userAnswer.put(Helper.asciiToString(baseBean.get(j).getErrorAnswer()));
                                                        }

                                                        questionObject.put("UserAnswer", userAnswer);
                                                        System.out.println("答案是答错的答案===" + baseBean.get(j).getErrorAnswer() + "==第几题" + j);
                                                    }
                                                } else {
                                                    questionObject.put("AnswerDuration", "0");

                                                }

                                                questionObject.put("QuestionScore", baseBean.get(j).getQuestionScore());
                                                questionArray.put(questionObject);

                                            }

                                        }
                                        // The score sums QuestionScore as a float over every entry
                                        // whose choose result is true. Example: scores "2", "2"
                                        // and "1.5" with the first and third right give 3.5, sent
                                        // as "3.5". A score that Float.valueOf cannot parse
                                        // throws, the catch below prints it, and nothing is
                                        // posted.
                                        float Score = 0f;
                                        for (QuestionBaseBean question : baseBean) {
                                            if (question.isChooseResult()) {
                                                Score = Score + Float.valueOf(question.getQuestionScore());
                                                System.out.println("本题分数====" + question.getQuestionScore());

                                            }

                                        }
                                        System.out.println("总分数====" + Score);
                                        //向服务器提交可保存试卷
                                        CommentModel.getInstant().post_paper(baseBean.get(0).getPaperId(), "1", String.valueOf(Score), questionArray.toString(), new CallBack() {
                                            @Override
                                            public void onSuccess(Object o, boolean isSuccess,String msg) {

                                                Helper.gotoLogin(isSuccess);
                                                QuestionTestActivity.this.finish();
                                                if (SatGuideActivity.instance != null) {
                                                    SatGuideActivity.instance.finish();
                                                }
                                            }

                                            @Override
                                            public void onFailure(String fail) {
                                                ToastUtils.showToast(QuestionTestActivity.this, "保存试卷失败,请重新提交");

                                            }
                                        });


                                        System.out.println("----->A----" + questionArray.toString() + "----->");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                            }
                        })
                        .create();
                dialog.show();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("还有" + nofinishanswer + "题未做完,确定退出?退出后保存在练习历史中")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same building rules as the completed case: only answered
                                // questions go into the array, with the same state, duration,
                                // answer and score fields.
                                JSONArray questionArray = new JSONArray();
                                int count = baseBean.size();
                                try {
                                    for (int j = 0; j < count; j++) {
                                        JSONObject questionObject = new JSONObject();

                                        if (baseBean.get(j).isFinishAnswer()) {
                                            questionObject.put("PaperId", baseBean.get(j).getPaperId());
                                            questionObject.put("QuestionId", baseBean.get(j).getQuestionId());
                                            if (baseBean.get(j).isChooseResult()) {
                                                questionObject.put("QuestionState", "1");
                                            } else {
                                                questionObject.put("QuestionState", "2");
                                            }


                                            if (baseBean.get(j).isFinishAnswer()) {

                                                questionObject.put("AnswerDuration", String.valueOf(baseBean.get(j).getQuestiontime()));
                                                System.out.println("答题时间===" + baseBean.get(j).getQuestiontime() + "==第几题" + j);
                                                if (baseBean.get(j).isChooseResult()) {
                                                    JSONArray userAnswer = new JSONArray();//避免数据的循环利用
                                                    if ("20".equals(baseBean.get(j).getQuestionTypeId())||"35"
                                                            .equals(baseBean.get(j).getQuestionTypeId())) {
                                                        for (int r = 0; r < baseBean.get(j).getRightList().size(); r++) {
                                                            userAnswer.put(r, Helper.asciiToString(baseBean.get(j).getRightList().get(r)));
                                                        }

                                                    } else {

                                                        userAnswer.put(Helper.asciiToString(baseBean.get(j).getRightAnswer()));
                                                    }

                                                    questionObject.put("UserAnswer", userAnswer);
                                                } else {
                                                    JSONArray userAnswer = new JSONArray();//避免数据的循环利用
                                                    if ("20".equals(baseBean.get(j).getQuestionTypeId())||"35"
                                                            .equals(baseBean.get(j).getQuestionTypeId())) {
                                                        for (int r = 0; r < baseBean.get(j).getResultList().size(); r++) {
                                                            userAnswer.put(r, Helper.asciiToString(baseBean.get(j).getResultList().get(r)));
                                                        }
                                                    } else {
                                                        userAnswer.put(Helper.asciiToString(baseBean.get(j).getErrorAnswer()));
                                                    }

                                                    questionObject.put("UserAnswer", userAnswer);
                                                    System.out.println("答案是答错的答案===" + baseBean.get(j).getErrorAnswer() + "==第几题" + j);
                                                }
                                            } else {
                                                questionObject.put("AnswerDuration", "0");

                                            }

                                            questionObject.put("QuestionScore", baseBean.get(j).getQuestionScore());
                                            questionArray.put(questionObject);
                                        }
                                    }


                                    // Same score sum as the completed case, over every entry
                                    // marked right.
                                    float Score = 0f;
                                    for (QuestionBaseBean question : baseBean) {
                                        if (question.isChooseResult()) {
                                            Score = Score + Float.valueOf(question.getQuestionScore());
                                            System.out.println("本题分数====" + question.getQuestionScore());

                                        }

                                    }
                                    System.out.println("总分数====" + Score);
                                    //向服务器提交未完成试卷
                                    CommentModel.getInstant().post_paper(baseBean.get(0).getPaperId(), "9", String.valueOf(Score), questionArray.toString(), new CallBack() {
                                        @Override
                                        public void onSuccess(Object o,boolean isSuccess,String msg) {

                                            Helper.gotoLogin(isSuccess);
                                            QuestionTestActivity.this.finish();
                                            if (SatGuideActivity.instance != null) {
                                                SatGuideActivity.instance.finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String fail) {
                                            ToastUtils.showToast(QuestionTestActivity.this, "保存试卷失败,请重新提交");

                                        }
                                    });


                                    System.out.println("----->A----" + questionArray.toString() + "----->");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                        .create();

                dialog.show();
            }
        }
    }

   /**
    * Serves one QuestionsFragment per baseBean entry; FragmentPagerAdapter keeps the fragments it
    * has created in the FragmentManager and reuses them instead of building them again.
    */
   class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment creation posts the whole list again as a sticky QuestionEvent with 1,
            // replacing any earlier sticky QuestionEvent, before the fragment for this index is
            // built with the two analysis flags.
            EventBus.getDefault().postSticky(new QuestionEvent(baseBean, 1));
            return QuestionsFragment.newInstance(position, isAnalysis, isAnalysisOpen);

        }

        //获取 题目数目
        @Override
        public int getCount() {
            // Zero for a null or empty list, so the pager shows no pages until onEventMainThread
            // fills baseBean.
            if (baseBean != null && baseBean.size() != 0) {
                return baseBean.size();
            } else {
                return 0;
            }
        }


    }
}
