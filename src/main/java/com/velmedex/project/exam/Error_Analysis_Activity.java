/*
 * Shows a list of questions one page at a time for reviewing answers and their analysis, with a
 * page counter, a collect toggle and a text-size picker. The list arrives as a sticky
 * QuestionEvent once onCreate registers with EventBus. It replaces the static baseBean, which
 * MyPagerAdapter counts and MyPagerChangeListner reads, and then the pager jumps to the position
 * passed in the intent. The static instance and viewPager let static helpers such as nextQuestion
 * move the pager from outside. A collect change is applied to the bean and the button first and is
 * rolled back if the request fails.
 */
package com.velmedex.project.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.velmedex.project.commonview.NoPreloadViewPager;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.MySharedPreferences;
import com.velmedex.project.util.SystemBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Error_Analysis_Activity extends BaseSimpleActivity {

    /**
     * Holds the most recent instance; set in initView, cleared with the pager when it is destroyed.
     */
    public static Error_Analysis_Activity instance;

    @BindView(R.id.question_back)
    ImageView back;
    @BindView(R.id.que_conect)
    TextView queConect;
    @BindView(R.id.remove)
    TextView remove;
    @BindView(R.id.que_num)
    TextView queNum;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.question_submit)
    TextView submit;
    @BindView(R.id.settingtv)
    TextView setting;
    @BindView(R.id.question_countdown)
    TextView timer;
    @BindView(R.id.question_timer)
    LinearLayout timerLayout;
    @BindView(R.id.titletv)
    TextView titletv;
    @BindView(R.id.question_toolbar)
    RelativeLayout questionToolbar;

    /**
     * Shared through static fields: the pager's page count, the header labels and the collect and
     * score helpers all read this list. A type-1 QuestionEvent replaces it.
     */
    public static QuestionBean qdata;
    public static ArrayList<QuestionBaseBean> baseBean = new ArrayList<>();
    /**
     * Static, so nextQuestion and outside code can move the pager without an activity reference.
     * onDestroy clears it only when the destroyed activity is still the current instance.
     */
    public static NoPreloadViewPager viewPager;
    MyPagerAdapter pagerAdapter;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    BottomSheetDialog bottomSheetDialog;
    @BindView(R.id.view)
    View view;
    /**
     * Filled only by upDataRightAndError; questions that are not finished count toward neither
     * total.
     */
    static int rightCount, errorCount;
    @BindView(R.id.main_viewpager)
    NoPreloadViewPager mainViewpager;
    /**
     * True while the stop dialog has paused the countdown, so opening the dialog again does not
     * cancel a second time; the keep button sets it back to false.
     */
    boolean isstart = false;
    @BindView(R.id.main_bar)
    LinearLayout mainBar;
    /**
     * Index of the selected page, written by onPageSelected; the collect toggle and its network
     * calls act on the question at this index.
     */
    private int pagerPosition = 0;//当前的
    /**
     * Page to open once the question list arrives; read from the intent's "position" extra and
     * used by the event handler.
     */
    private int position = 0;
    Intent intent;
    // 定义一个倒计时的内部类
    private DefineTimer countDownTimer;
    /**
     * Remaining exam time in milliseconds, starting at 7200000 (two hours). Each tick stores the
     * latest value so that a new timer built after a pause or stop continues from where the old
     * one stopped.
     */
    private long currentTime = 7200000;
    public static final String IS_EXAM = "is_exam";
    private boolean isAnalysis;
    private boolean isAnalysisOpen;
    private boolean isReportTo;
    Dialog dialog;
    boolean isExam;

    @Override
    protected int getResouseId() {
        return R.layout.question_main;
    }

    /**
     * Reads the display flags from the intent and attaches the adapter and the page listener.
     * Because the list has not arrived yet, getCount returns 0 and the pager starts with no pages.
     */
    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, questionToolbar);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        instance = this;
        // These three flags are passed unchanged to every QuestionsFragment that getItem creates.
        isAnalysis = getIntent().getBooleanExtra("isAnalysis", false);
        isAnalysisOpen = getIntent().getBooleanExtra("isAnalysisOpen", false);
        isReportTo = getIntent().getBooleanExtra("isReportTo", false);
        position = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.main_viewpager);
        pagerAdapter = new Error_Analysis_Activity.MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new Error_Analysis_Activity.MyPagerChangeListner());
        //判断是否模拟考试
        isExam = getIntent().getBooleanExtra(IS_EXAM, false);

        // titletype "1" selects the wrong-question analysis title; any other value, including a
        // missing extra (null), selects the all-questions analysis title.
        String type = getIntent().getStringExtra("titletype");
        titletv.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            titletv.setText("错题解析");
        } else {
            titletv.setText("全部解析");
        }

        // The timer, submit and stop controls are hidden on this screen whatever the exam flag is.
        timerLayout.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        stop.setVisibility(View.GONE);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered when it
     * registers. The handler uses pagerAdapter and viewPager, so it must not run before initView
     * has set them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionEvent event) {
        Log.i("yxp", "------------------1");
        if (event != null) {
            // Only type 1 replaces the list and refreshes the page count; events of other types
            // still refresh the labels and jump to the position.
            if (event.getType() == 1) {
                baseBean = event.getQuestionBaseBean();
                pagerAdapter.notifyDataSetChanged();
            }
            // Reads the current page before jumping, so the title and counter show that page; an
            // empty list has no page to show.
            if (baseBean.size() != 0) {
                queConect.setText(baseBean.get(viewPager.getCurrentItem()).getTitle());
                // For example, with the current item at 0 and 20 questions the counter reads
                // "1/20". These labels matter when position is already the current item and the
                // jump does not change the page.
                queNum.setText((viewPager.getCurrentItem() + 1) + "/" + baseBean.size());
            }
            viewPager.setCurrentItem(position, false);
            Log.i("yxp", "" + baseBean);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    /**
     * Builds a new one-second-interval countdown from currentTime and starts it, so each call
     * continues from the last recorded remaining time.
     */
    public void startTimer() {
        countDownTimer = new DefineTimer(currentTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                currentTime = millisUntilFinished;//赋值，用于停止计时
                // Worked example: at 3725000 ms, allSecond is 3725, hour is 1, minute is 62 - 60 =
                // 2 and second is 3725 - 62*60 = 5, which shows "1:2:5". Fields are not
                // zero-padded.
                int allSecond = (int) millisUntilFinished / 1000;
                int hour = allSecond / 3600;
                int minute = allSecond / 60 - hour * 60;
                int second = allSecond - (hour * 60 + minute) * 60;
                timer.setText("倒计时 " + hour + ":" + minute + ":" + second);
            }

            @Override
            public void onFinish() {
                submitAnswer();
            }
        };
        countDownTimer.start();
    }

    /**
     * In exam mode the countdown is cancelled here and rebuilt in onResume; currentTime carries
     * the remaining time between the two.
     */
    @Override
    protected void onPause() {
        if (isExam) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (isExam) {
            startTimer();
        }
        super.onResume();
    }

    /**
     * Unregisters from EventBus after super.onDestroy. The instance check stops an older activity
     * that is destroyed late from clearing the statics a newer instance has set.
     */
    @Override
    protected void onDestroy() {
        if (isExam) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(Error_Analysis_Activity.this);
        if (instance == this) {
            instance = null;
            viewPager = null;
        }
    }

    /**
     * Advances the pager by one page without animation settings. The check compares the current
     * index with the list size.
     */
    public static void nextQuestion() {
        if (viewPager.getCurrentItem() <= baseBean.size()) {
            System.out.println("123456题库数组大小===" + baseBean.size());
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Opens a six-column grid of question cells in a bottom sheet; tapping a cell jumps to that
     * page without animation and closes the sheet.
     */
    public void openBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(10);
        gridView.setHorizontalSpacing(10);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setAdapter(new AnswerAdapter());
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        gridView.setPadding(20, 20, 20, 20);
        bottomSheetDialog.setContentView(gridView);
        bottomSheetDialog.show();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewPager.setCurrentItem(position, false);
                bottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * ButterKnife must bind the views before the sticky event can be delivered on registration,
     * because the handler writes to bound TextViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.question_back, R.id.question_submit, R.id.collect, R.id.settingtv, R.id.stop, R.id.remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remove:
                break;
            case R.id.question_back:
                // In exam mode, back goes through backHandler, the same path as the hardware back
                // key.
                if (isExam) {
                    backHandler();
                } else {
                    finish();
                }
                break;
            case R.id.question_submit:
                intent = new Intent(this, AnswerCardActivity.class);
                startActivity(intent);
                break;
            // Optimistic toggle: the bean's flag and the button's icon and colour change at once,
            // then setCollect or delCollect sends the request for the same question.
            case R.id.collect:
                if (!baseBean.get(pagerPosition).isCollect()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.erji_scfk_ic);   //获取drawable
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collect.setCompoundDrawables(null, drawable, null, null);//给TextView加上drawable
                    collect.setTextColor(getResources().getColor(R.color.aff6559));//TextView文字设置为该颜色
                    baseBean.get(pagerPosition).setCollect(true);
                    setCollect();
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.erji_sc_ic);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collect.setCompoundDrawables(null, drawable, null, null);//给TextView加上drawable
                    collect.setTextColor(getResources().getColor(R.color.a999999));
                    baseBean.get(pagerPosition).setCollect(false);
                    delCollect();
                }
                break;
            case R.id.settingtv:
                showTextSizeDialog();
                break;
            // Stops the countdown and shows a full-screen dialog. "keep" builds a new timer from
            // currentTime and clears isstart; "ok" only closes the dialog and leaves the countdown
            // stopped.
            case R.id.stop:
                View dialogview = getLayoutInflater().inflate(R.layout.stopclock_xml, null);//获取自定义布局
                dialog = new Dialog(this, R.style.dialogStyle1);
                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                View keep = dialogview.findViewById(R.id.keep);
                keep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        countDownTimer = new DefineTimer(currentTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                currentTime = millisUntilFinished;//赋值，用于停止计时
                                int allSecond = (int) millisUntilFinished / 1000;
                                int hour = allSecond / 3600;
                                int minute = allSecond / 60 - hour * 60;
                                int second = allSecond - (hour * 60 + minute) * 60;
                                timer.setText("倒计时 " + hour + ":" + minute + ":" + second);
                            }

                            @Override
                            public void onFinish() {
                                submitAnswer();
                            }
                        };
                        countDownTimer.start();
                        isstart = false;
                    }
                });
                View ok = dialogview.findViewById(R.id.dialog_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The countdown is cancelled only on the first stop; isstart blocks a repeat
                // cancel until "keep" resumes it.
                if (!isstart) {
                    countDownTimer.cancel();
                    isstart = true;
                }
                break;
        }
    }

    /**
     * The question is captured before the request, so a failure reverts that question even if the
     * user has since moved to another page. The repaint uses the page selected at failure time.
     */
    private void delCollect() {
        final QuestionBaseBean question = baseBean.get(pagerPosition);
        CommentModel.getInstant().delCollect(Constant.adutst, baseBean.get(pagerPosition).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                // Helper.gotoLogin receives the response flag first; when the flag is false the
                // method returns with no toast and no rollback.
                Helper.gotoLogin(isSuccess);
                if (!isSuccess) {
                    return;
                }
                Helper.showToast("取消收藏");
            }

            @Override
            public void onFailure(String fail) {
                // Not removed: the question and the button go back to collected.
                question.setCollect(true);
                // Calling onPageSelected directly redraws the title, counter and collect button
                // from the reverted bean.
                new MyPagerChangeListner().onPageSelected(pagerPosition);
                Helper.showToast("取消收藏失败");
            }
        });
    }

    /**
     * Mirror of delCollect: on failure the captured question is set back to not collected and the
     * current page is redrawn.
     */
    private void setCollect() {
        final QuestionBaseBean question = baseBean.get(pagerPosition);
        CommentModel.getInstant().setCollect(Constant.adutst, baseBean.get(pagerPosition).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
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
                new MyPagerChangeListner().onPageSelected(pagerPosition);
                Helper.showToast("收藏失败");
            }

        });
    }

    /**
     * The five size options of the current popup, assigned in showTextSizeDialog; textSelect needs
     * all five set before it runs.
     */
    TextView first;
    TextView second;
    TextView three;
    TextView four;
    TextView five;

    /**
     * Opens a popup of five text-size choices above mainBar and marks the size stored in
     * preferences. A stored value outside 1 to 5 leaves no choice marked.
     */
    private void showTextSizeDialog() {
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
        }

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.update();


        int[] location = new int[2];
        mainBar.getLocationOnScreen(location);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the popup's natural
        // content size.
        view.measure(0, 0);
        // 获取测量后的宽高
        int popupWidth = view.getMeasuredWidth();
        int popupHeight = view.getMeasuredHeight();

        // Centres the popup horizontally over mainBar and puts its bottom edge at the bar's top.
        // For example, a bar at (0, 1800) that is 1080 wide and a 600x200 popup give x = 0 + 540 -
        // 300 = 240 and y = 1600.
        window.showAtLocation(mainBar, Gravity.NO_GRAVITY,
                location[0] + mainBar.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);

        view.findViewById(R.id.first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice posts a MsgEvent with the current page and the size (1 to 5), stores
                // that size and moves the selection mark; the fragments' handling of the event is
                // outside this class.
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 1));
                MySharedPreferences.getInstance(Error_Analysis_Activity.this).setTextSize(1);
                textSelect(first);
            }
        });

        view.findViewById(R.id.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 2));
                MySharedPreferences.getInstance(Error_Analysis_Activity.this).setTextSize(2);
                textSelect(second);
            }
        });

        view.findViewById(R.id.three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 3));
                MySharedPreferences.getInstance(Error_Analysis_Activity.this).setTextSize(3);
                textSelect(three);
            }
        });

        view.findViewById(R.id.four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 4));
                MySharedPreferences.getInstance(Error_Analysis_Activity.this).setTextSize(4);
                textSelect(four);
            }
        });

        view.findViewById(R.id.five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(viewPager.getCurrentItem(), 5));
                MySharedPreferences.getInstance(Error_Analysis_Activity.this).setTextSize(5);
                textSelect(five);
            }
        });
    }

    /**
     * Clears the selected state on all five options and then sets it on the given one, so exactly
     * one option shows as chosen.
     */
    private void textSelect(TextView view) {
        first.setSelected(false);
        second.setSelected(false);
        three.setSelected(false);
        four.setSelected(false);
        five.setSelected(false);

        view.setSelected(true);
    }

    /**
     * Creates one QuestionsFragment per index on demand from the activity's current flags; the
     * page count follows the static baseBean.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return QuestionsFragment.newInstance(position, isAnalysis, isAnalysisOpen, isReportTo);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the pager shows no pages until the list
            // arrives.
            return baseBean != null && baseBean.size() != 0 ? baseBean.size() : 0;
        }
    }

    class MyPagerChangeListner implements NoPreloadViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the page on the left of the screen, so the labels follow
            // it while the swipe is in progress.
            queConect.setText(baseBean.get(position).getTitle());
            queNum.setText((position + 1) + "/" + baseBean.size());
        }

        /**
         * Besides handling page changes, this method is called directly after a failed collect
         * request to repaint from the bean's flag.
         */
        @Override
        public void onPageSelected(int position) {
            // Stored first because the collect button handler reads pagerPosition to find the
            // question to toggle.
            pagerPosition = position;
            queConect.setText(baseBean.get(position).getTitle());
            queNum.setText((position + 1) + "/" + baseBean.size());

            if (baseBean.get(position).isCollect()) {
                Drawable drawable = getResources().getDrawable(R.mipmap.erji_scfk_ic);   //获取drawable
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collect.setCompoundDrawables(null, drawable, null, null);//给TextView加上drawable
                collect.setTextColor(getResources().getColor(R.color.aff6559));//TextView文字设置为该颜色
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.erji_sc_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collect.setCompoundDrawables(null, drawable, null, null);//给TextView加上drawable
                collect.setTextColor(getResources().getColor(R.color.a999999));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 交卷
     */
    public void submitAnswer() {
    }

    /**
     * Recounts both totals from scratch over baseBean. Example: 5 questions with 3 finished, 2 of
     * them right, give rightCount 2 and errorCount 1.
     */
    public static void upDataRightAndError() {
        rightCount = 0;
        errorCount = 0;
        for (QuestionBaseBean result : baseBean) {
            if (result.isFinishAnswer()) {
                if (result.isChooseResult()) {
                    rightCount++;
                } else {
                    errorCount++;
                }
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false after backHandler skips the default key handling in exam mode.
        if (keyCode == KeyEvent.KEYCODE_BACK && isExam) {
            backHandler();
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public void backHandler() {
        this.finish();
    }
}
