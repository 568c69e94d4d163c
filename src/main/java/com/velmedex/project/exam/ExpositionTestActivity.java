/*
 * Shows a paged mock exam whose questions arrive as a sticky EventBus QuestionBean:
 * onEventMainThread flattens every base group's questions into one list, baseBean, which backs the
 * pager adapter, the header title and the "current/total" counter. The adapter builds one
 * ExpositionFragment per list entry, and the page listener keeps pagerPosition, the header and the
 * collect button in step with the shown page. The collect button changes the entry and the icon
 * first and then calls CommentModel; a failed request changes both back. Submit hands the list to
 * ExpositionCardActivity as a sticky event, and a result code of 2 jumps the pager to the returned
 * index. A popup stores a text size from 1 to 5 and broadcasts it as a MsgEvent.
 */
package com.velmedex.project.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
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
import com.velmedex.project.bean.MsgEvent;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.QuestionContextListBean;
import com.velmedex.project.bean.questioncontentListBean;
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

public class ExpositionTestActivity extends BaseSimpleActivity {
    @BindView(R.id.expostion_viewpager)
    NoPreloadViewPager expostionViewpager;
    @BindView(R.id.expostion_conect)
    TextView expostionConect;
    @BindView(R.id.expostion_num)
    TextView expostionNum;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.main_bar)
    LinearLayout mainBar;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    /**
     * The five text-size options of the popup; they stay null until showTextSizeDialog assigns
     * them, and textSelect relies on that.
     */
    TextView first;
    TextView second;
    TextView three;
    TextView four;
    TextView five;
    /**
     * One entry per question across all base groups, in group order and then question order; it
     * stays null until the sticky event arrives, and getCount reports 0 until then.
     */
    private ArrayList<QuestionBaseBean> baseBean;
    /**
     * Context list taken unchanged from the event and passed whole to every fragment.
     */
    private ArrayList<QuestionContextListBean> baseListBean;
    /**
     * Activity-wide flag from the "isCollect" intent extra, handed to each fragment; it is
     * separate from each entry's own collect flag.
     */
    private boolean isCollect;
    /**
     * Index of the last page reported by onPageSelected; the collect button and both request
     * methods index baseBean with it.
     */
    private int pagerPosition = 0;
    /**
     * Request code for ExpositionCardActivity; onActivityResult acts only when it matches.
     */
    private int EXPOSITION_STAR_TYPE = 7;
    /**
     * Starting page from the "position" extra, applied each time an entry is added in
     * onEventMainThread.
     */
    private int position = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected int getResouseId() {
        return R.layout.activity_expostion_test;
    }

    @Override
    protected void initView() {
        // The status-bar colouring and padding for the title area are applied first; the extra
        // calls below are limited to API 23 and later.
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("真题模考");
        // Missing extras fall back to page 0 and false.
        position = getIntent().getIntExtra("position", 0);
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        // The adapter is attached before any questions exist; getCount reads baseBean each time it
        // is asked.
        expostionViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        expostionViewpager.setOnPageChangeListener(new MyPagerChangeListner());
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering because registration can deliver a stored sticky
        // QuestionBean at once, and the handler writes to the bound header views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Being sticky, this also receives a QuestionBean posted before the activity registered;
     * running on the main thread lets it update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(QuestionBean event) {
        Log.i("yxp", "------------------1");
        // A new list replaces any earlier one, so a second event rebuilds the pages from scratch
        // rather than appending.
        baseBean = new ArrayList<>();
        baseListBean = event.getQuestionsContextList();
        // Flattens groups into pages: groups holding 3 and 2 questions give 5 entries, group 0 at
        // indexes 0 to 2 and group 1 at indexes 3 and 4. Each entry repeats its group's fields
        // next to the question's own.
        for (int i = 0; i < event.getQuestionBaseList().size(); i++) {
            for (int j = 0; j < event.getQuestionBaseList().get(i).getQuestionList().size(); j++) {
                QuestionBaseBean questionBaseBean = new QuestionBaseBean();
                //基础设置数据
                questionBaseBean.setQuestionBaseId(event.getQuestionBaseList().get(i).getQuestionBasicId());
                questionBaseBean.setPaperId(event.getQuestionBaseList().get(i).getPaperId());
                questionBaseBean.setQuantity(event.getQuestionBaseList().get(i).getQuantity());
                questionBaseBean.setTitle(event.getQuestionBaseList().get(i).getTitle());
                questionBaseBean.setDescription(event.getQuestionBaseList().get(i).getDescription());
                questionBaseBean.setRealPaperId(event.getQuestionBaseList().get(i).getRealPaperId());
                questionBaseBean.setRealBaseId(event.getQuestionBaseList().get(i).getRealBaseId());
                //基础题目信息数据
                questionBaseBean.setQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionId());
                questionBaseBean.setCateId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getCateId());
                questionBaseBean.setBaseId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getBaseId());
                questionBaseBean.setUserId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserId());
                questionBaseBean.setRealQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getRealQuestionId());
                questionBaseBean.setOrderNumber(event.getQuestionBaseList().get(i).getQuestionList().get(j).getOrderNumber());
                questionBaseBean.setRealPaperTitle(event.getQuestionBaseList().get(i).getQuestionList().get(j).getRealPaperTitle());
                questionBaseBean.setFormatContent(event.getQuestionBaseList().get(i).getQuestionList().get(j).getFormatContent());
                questionBaseBean.setFormatImages(event.getQuestionBaseList().get(i).getQuestionList().get(j).getFormatImages());
                questionBaseBean.setExamPaperType(event.getQuestionBaseList().get(i).getQuestionList().get(j).getExamPaperType());
                questionBaseBean.setQuestionScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionScore());
                questionBaseBean.setErrorScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getErrorScore());
                questionBaseBean.setErrorScoreType(event.getQuestionBaseList().get(i).getQuestionList().get(j).getErrorScoreType());
                questionBaseBean.setDeductionScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getDeductionScore());
                questionBaseBean.setDifficultyFactor(event.getQuestionBaseList().get(i).getQuestionList().get(j).getDifficultyFactor());
                questionBaseBean.setContextQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getContextQuestionId());
                questionBaseBean.setAnswerCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getAnswerCount());
                questionBaseBean.setAnswerErrorCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getAnswerErrorCount());
                questionBaseBean.setQuestionTypeId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionTypeId());
                questionBaseBean.setSpecialId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getSpecialId());
                // Only the string "1" counts as collected; any other value, null included, gives
                // false.
                questionBaseBean.setCollect("1".equals(event.getQuestionBaseList().get(i).getQuestionList().get(j).getIsCollect()));
                //问题统计数据
                QuestionBaseBean.questionStatisticsInfo statisticsInfo = new QuestionBaseBean.questionStatisticsInfo();
                statisticsInfo.setQuestionStatisticId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getQuestionStatisticId());
                statisticsInfo.setQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getQuestionId());
                statisticsInfo.setRightRatio(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getRightRatio());
                statisticsInfo.setRightCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getRightCount());
                statisticsInfo.setWrongRatio(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getWrongRatio());
                statisticsInfo.setWrongCount(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getWrongCount());
                questionBaseBean.setQuestionStatisticsInfo(statisticsInfo);
                //问题答题信息数据
                QuestionBaseBean.QuestionsAnswerInfo questionsAnswerInfo = new QuestionBaseBean.QuestionsAnswerInfo();
                questionsAnswerInfo.setQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getQuestionId());
                questionsAnswerInfo.setAnswerArray(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray());
                questionsAnswerInfo.setFormatContent(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getFormatContent());
                questionsAnswerInfo.setFormatImages(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getFormatImages());
                questionBaseBean.setQuestionsAnswerInfo(questionsAnswerInfo);
                //用户答题信息数据
                QuestionBaseBean.userAnswerInfo userAnswer = new QuestionBaseBean.userAnswerInfo();
                userAnswer.setAnswerDuration(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getAnswerDuration());
                userAnswer.setIsState(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getIsState());
                userAnswer.setPaperId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getPaperId());
                userAnswer.setRealQuestionId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getRealQuestionId());
                userAnswer.setQuestionNumber(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getQuestionNumber());
                userAnswer.setQuestionScore(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getQuestionScore());
                userAnswer.setCateId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getCateId());
                userAnswer.setUserAnswer(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswer());
                userAnswer.setUserAnswerId(event.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswerId());
                questionBaseBean.setUserAnswerInfo(userAnswer);
                //关联题目
                ArrayList<questioncontentListBean> questioncontentListBeans = new ArrayList<>();
                questioncontentListBeans.addAll(event.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestioncontentList());
                questionBaseBean.setQuestioncontentList(questioncontentListBeans);
                //添加总数据列表
                baseBean.add(questionBaseBean);
                // Runs after every added entry, so the header and counter end up showing the final
                // total; with 5 entries and page 0 shown, the counter reads "1/5".
                expostionConect.setText(baseBean.get(expostionViewpager.getCurrentItem()).getTitle());
                expostionNum.setText((expostionViewpager.getCurrentItem() + 1) + "/" + baseBean.size());
                // Jumps to the starting page without animation; this repeats for each entry as the
                // list grows.
                expostionViewpager.setCurrentItem(position, false);
            }
        }
        // Removing the event stops a later registration from receiving it again and rebuilding the
        // list.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Supplies one fragment per baseBean entry; FragmentPagerAdapter keeps fragments it has
     * created in the FragmentManager, so getItem runs only for positions that lack one.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its index, its own entry, the shared context list and the
            // activity-wide collect flag.
            return ExpositionFragment.newInstance(position, baseBean.get(position), baseListBean, isCollect);
        }

        @Override
        public int getCount()
        { // 获取适配器中数据的数量
            // A null or empty list both give 0 pages; otherwise the list size.
            return baseBean == null || baseBean.size() == 0 ? 0 : baseBean.size();
        }
    }

    /**
     * Keeps the header, counter, pagerPosition and collect button in step with the pager.
     */
    class MyPagerChangeListner implements NoPreloadViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Refreshes the header and counter for the position the pager reports while a swipe is
            // in progress, ahead of onPageSelected.
            expostionConect.setText(baseBean.get(position).getTitle());
            expostionNum.setText((position + 1) + "/" + baseBean.size());
        }

        @Override
        public void onPageSelected(int position) {
            //获取到当前的页数
            ExpositionTestActivity.this.pagerPosition = position;
            expostionConect.setText(baseBean.get(position).getTitle());
            expostionNum.setText((position + 1) + "/" + baseBean.size());
            // The collect icon and text colour mirror the selected entry's flag; the request
            // failure callbacks also call this method to repaint after changing a flag back.
            if (baseBean.get(position).isCollect()) {
                Drawable drawable = getResources().getDrawable(R.mipmap.erji_scfk_ic);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collect.setCompoundDrawables(null, drawable, null, null);
                collect.setTextColor(getResources().getColor(R.color.aff6559));
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.erji_sc_ic);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collect.setCompoundDrawables(null, drawable, null, null);
                collect.setTextColor(getResources().getColor(R.color.a999999));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @OnClick({R.id.collect, R.id.layout_title_bar_back_iv, R.id.setting, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.submit:
                // Posted sticky so ExpositionCardActivity receives the list when it registers,
                // even though the post happens before that activity starts.
                EventBus.getDefault().postSticky(baseBean);
                Intent intent = new Intent(this, ExpositionCardActivity.class);
                // The answer card's result comes back through onActivityResult under this request
                // code.
                startActivityForResult(intent, EXPOSITION_STAR_TYPE);
                break;
            case R.id.collect:
                // The local flag and the icon are flipped before the request runs; a failed
                // request flips them back.
                if (!baseBean.get(pagerPosition).isCollect()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.erji_scfk_ic);
                    // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collect.setCompoundDrawables(null, drawable, null, null);
                    collect.setTextColor(getResources().getColor(R.color.aff6559));
                    // setCollect and delCollect read pagerPosition when they are called, so they
                    // act on this same entry.
                    baseBean.get(pagerPosition).setCollect(true);
                    setCollect();
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.erji_sc_ic);
                    // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collect.setCompoundDrawables(null, drawable, null, null);
                    collect.setTextColor(getResources().getColor(R.color.a999999));
                    baseBean.get(pagerPosition).setCollect(false);
                    delCollect();
                }
                break;
            case R.id.setting:
                // Opens the text-size popup above the bottom bar.
                showTextSizeDialog();
                break;
        }
    }

    private void delCollect() {
        // The entry is captured now so the failure callback changes back the question that was
        // clicked, even if the user has paged on before the reply arrives.
        final QuestionBaseBean question = baseBean.get(pagerPosition);
        // The request uses the Constant.essay type and the entry's real question id.
        CommentModel.getInstant().delCollect(Constant.essay, baseBean.get(pagerPosition).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object response, boolean success, String msg) {
                // The success flag is passed to gotoLogin, and the toast shows only on success.
                Helper.gotoLogin(success);
                if (!success) {
                    return;
                }
                Helper.showToast("取消收藏");
            }

            @Override
            public void onFailure(String fail) {
                // Not removed: the question and the button go back to collected.
                question.setCollect(true);
                // A fresh listener is used only to rerun the repaint for the page shown at reply
                // time; it also rewrites pagerPosition with that same value.
                new MyPagerChangeListner().onPageSelected(pagerPosition);
                Helper.showToast("取消收藏失败");
            }
        });
    }

    private void setCollect() {
        // Captured for the same reason as in delCollect: the failure callback resets the clicked
        // question, not whichever page is shown later.
        final QuestionBaseBean question = baseBean.get(pagerPosition);
        CommentModel.getInstant().setCollect(Constant.essay, baseBean.get(pagerPosition).getRealQuestionId(), new CallBack() {
            @Override
            public void onSuccess(Object response, boolean success, String msg) {
                Helper.gotoLogin(success);
                if (!success) {
                    return;
                }
                Helper.showToast("已收藏");
            }

            @Override
            public void onFailure(String fail) {
                // Not stored: the question and the button go back to not collected.
                question.setCollect(false);
                // Repaints the button for the page shown when the failure arrives, which matches
                // the reset entry only if the user has not paged on.
                new MyPagerChangeListner().onPageSelected(pagerPosition);
                Helper.showToast("收藏失败");
            }
        });
    }

    private void showTextSizeDialog() {
        // Inflated without a parent because the PopupWindow supplies the window and its size.
        View view = LayoutInflater.from(this).inflate(R.layout.questionseting, null);
        first = view.findViewById(R.id.first);
        second = view.findViewById(R.id.second);
        three = view.findViewById(R.id.three);
        four = view.findViewById(R.id.four);
        five = view.findViewById(R.id.five);
        // The stored size from 1 to 5 preselects the matching option; any other value leaves none
        // selected.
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
        //通过view 和 宽高，构造PopopWindow
        PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //如果需要popWindow获取焦点，设置为true,否则为false。
        //当只让其获取焦点，其他事件不响应时，可以设置setTouchable为false
        pop.setFocusable(true);
        //如果设置了setFocusable为true,必须要设置setBackgroundDrawable不为null，否则无论如何都无法dismiss。反之，不影响
        pop.setBackgroundDrawable(new BitmapDrawable());
        //给位置。一般设为true,这样range的使用范围更大，当点击到view外面时，popuWindow会自动退出
        pop.setOutsideTouchable(true);
        // Applies the focus, background and outside-touch settings to the window.
        pop.update();
        //获取mainBar在窗口的可视位置
        int[] location = new int[2];
        // Screen coordinates of the bottom bar anchor the popup.
        mainBar.getLocationOnScreen(location);
        //由于不知道窗口的宽高，强制让内容按照代码进行测量
        view.measure(0, 0);
        //获得popWidth和popHeight，即在内容测量结束后的宽高
        int popWidth = view.getMeasuredWidth();
        int popHeight = view.getMeasuredHeight();
        // Centres the popup horizontally on the bar and places its bottom edge on the bar's top: a
        // bar at (0, 1800) that is 1080 wide, with a popup measuring 1080 by 300, gives x = 0 +
        // 540 - 540 = 0 and y = 1800 - 300 = 1500.
        int x = location[0] + mainBar.getWidth() / 2 - popWidth / 2;
        int y = location[1] - popHeight;
        //设置popWindow在窗口中的位置
        pop.showAtLocation(mainBar, Gravity.NO_GRAVITY, x, y);

        // Each option posts a plain, non-sticky MsgEvent with the current page and its level, so
        // only subscribers already registered get it; it then stores the level and marks the
        // option as selected.
        view.findViewById(R.id.first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(expostionViewpager.getCurrentItem(), 1));
                MySharedPreferences.getInstance(ExpositionTestActivity.this).setTextSize(1);
                textSelect(first);
            }
        });
        // Same steps with level 2.
        view.findViewById(R.id.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(expostionViewpager.getCurrentItem(), 2));
                MySharedPreferences.getInstance(ExpositionTestActivity.this).setTextSize(2);
                textSelect(second);
            }
        });
        // Same steps with level 3.
        view.findViewById(R.id.three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(expostionViewpager.getCurrentItem(), 3));
                MySharedPreferences.getInstance(ExpositionTestActivity.this).setTextSize(3);
                textSelect(three);
            }
        });
        // Same steps with level 4.
        view.findViewById(R.id.four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(expostionViewpager.getCurrentItem(), 4));
                MySharedPreferences.getInstance(ExpositionTestActivity.this).setTextSize(4);
                textSelect(four);
            }
        });
        // Same steps with level 5; the popup stays open after a choice and closes on an outside
        // touch.
        view.findViewById(R.id.five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(expostionViewpager.getCurrentItem(), 5));
                MySharedPreferences.getInstance(ExpositionTestActivity.this).setTextSize(5);
                textSelect(five);
            }
        });
    }

    /**
     * All five are cleared first so exactly one button shows as selected; the five fields must
     * already be set by showTextSizeDialog.
     */
    private void textSelect(TextView view) {
        first.setSelected(false);
        second.setSelected(false);
        three.setSelected(false);
        four.setSelected(false);
        five.setSelected(false);
        view.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for this request code is acted on; the returned intent's "position"
        // extra, which defaults to 0, picks the page to jump to without animation.
        if (resultCode == 2 && requestCode == EXPOSITION_STAR_TYPE) {
            int position = data.getIntExtra("position", 0);
            expostionViewpager.setCurrentItem(position, false);
        }
    }
}
