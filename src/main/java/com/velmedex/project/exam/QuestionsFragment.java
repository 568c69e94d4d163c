/*
 * Renders one question from a list of question beans as a page and grades the user's answer in
 * place. The page shows a radio group for single choice, check boxes with a confirm button for
 * types "20" and "35", or a two-tab layout with a material list for type "50". The list arrives
 * through a sticky EventBus QuestionEvent of type 1 and must be in result before initView reads
 * result.get(position). Answer handlers write the choice, correctness, finish flag and elapsed
 * seconds back into the bean, then call static methods on QuestionTestActivity to refresh the
 * score and move on. How answers are graded and revealed depends on the value of
 * Constant.title_tv, and text sizes follow a stored level from 1 to 5.
 */
package com.velmedex.project.exam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ExpositionAdapter;
import com.velmedex.project.adapter.PicAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.QuestionEvent;
import com.velmedex.project.bean.MsgEvent;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.commonview.MyListView;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.MySharedPreferences;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ExpositionAdapter.OnItemClickListener, and initView registers this fragment with the
 * adapter, so taps in the horizontal material list arrive in onItemClick.
 */
public class QuestionsFragment extends BaseFragment implements ExpositionAdapter.OnItemClickListener {

    //问题内容
    @BindView(R.id.que_title)
    TextView queTitle;
    @BindView(R.id.que_check_layout)
    LinearLayout queCheckLayout;
    @BindView(R.id.que_group)
    RadioGroup queGroup;
    @BindView(R.id.que_data_text)
    TextView queDataText;
    @BindView(R.id.que_data_list)
    MyListView queDataList;
    @BindView(R.id.que_data_ly)
    LinearLayout queDataLy;

    @BindView(R.id.que_expostion_title)
    TextView queExpostionTitle;
    @BindView(R.id.que_expostion_material)
    TextView queExpostionMaterial;
    @BindView(R.id.que_expostion_material_img)
    MyListView queExpostionMaterialImg;
    @BindView(R.id.que_expostion_analysis)
    TextView queExpostionAnalysis;
    @BindView(R.id.que_expostion_analysis_tv)
    TextView queExpostionAnalysisTv;


    //答案解析
    @BindView(R.id.que_answer)
    TextView queAnswer;
    @BindView(R.id.que_see_analysis)
    TextView queSeeAnalysis;
    @BindView(R.id.que_analysis)
    TextView queAnalysis;
    @BindView(R.id.que_analysis_ly)
    LinearLayout queAnalysisLy;
    @BindView(R.id.que_analysis_all_ly)
    LinearLayout queAnalysisAllLy;


    @BindView(R.id.que_img)
    ImageView queImg;
    @BindView(R.id.que_statistics)
    TextView queStatistics;
    @BindView(R.id.que_min_title)
    TextView queMinTitle;
    @BindView(R.id.que_expostion_min_title)
    TextView queExpostionMinTitle;
    @BindView(R.id.que_ly)
    NestedScrollView queLy;
    @BindView(R.id.que_expostion_listView)
    RecyclerView queExpostionListView;
    @BindView(R.id.que_expostion_left_ly)
    LinearLayout queExpostionLeftLy;
    @BindView(R.id.que_expostion_right_ly)
    LinearLayout queExpostionRightLy;
    @BindView(R.id.que_expostion_left)
    TextView queExpostionLeft;
    @BindView(R.id.que_expostion_right)
    TextView queExpostionRight;
    @BindView(R.id.que_expostion_ly)
    LinearLayout queExpostionLy;

    /**
     * Tracks which tab of the type "50" layout is shown. It starts false, so the performClick on
     * the left tab in inData passes the guard in onViewClicked and selects that tab.
     */
    private boolean isLeft = false;

    /**
     * Image adapter for the type "50" material, shared with onItemClick, which either creates it
     * or swaps its data.
     */
    private PicAdapter picAdapter;

    Unbinder unbinder;
    private ExpositionAdapter adapter;
    //声明一个成员变量size(字体)
    private int size = 3;
    /**
     * Defaults in sp match level 3. setTitlesize and setClick overwrite both values, and a level
     * outside 1 to 5 leaves the last values in place.
     */
    private float minSize = 11;
    private float maxSize = 15;
    //题目数据
    ArrayList<QuestionBaseBean> result;
    //该页显示数据的位置
    private int position;
    //单选题中，正确选项
    private int answer;
    //是否显示答案解析
    private boolean isAnalysis;
    /**
     * Read from the arguments in initView. When true, initView clicks the see-analysis label so
     * the analysis opens at once.
     */
    private boolean isAnalysisOpen;
    /**
     * In report mode the check boxes are locked, the stored choices and right answers are painted,
     * and no confirm button is added. It reads as false when the three-argument newInstance built
     * the fragment.
     */
    private boolean isReportTo;
    //多选框        单选框
    AppCompatCheckBox checkBox;
    /**
     * appCompatRadioButton and checkBox hold only the latest view built by addRadioButtonView or
     * addCheckBoxView. The full sets live in listRadio and listCheck.
     */
    AppCompatRadioButton appCompatRadioButton;
    /**
     * Option views in the order they were added. List index plus one is the option number stored
     * in the bean's answer fields and in resultList and rightList.
     */
    List<AppCompatRadioButton> listRadio;
    List<AppCompatCheckBox> listCheck;
    //中途确认按钮
    AppCompatButton appCompatButton;

    /**
     * startTime and endTime hold whole-second timestamps as text, and gettime parses them back to
     * measure the time spent on this page.
     */
    String startTime;
    String endTime = "";

    /**
     * All four flags go into the argument bundle, so they survive re-creation of the fragment, and
     * initView reads them back.
     */
    public static QuestionsFragment newInstance(int position, boolean isAnalysis, boolean isAnalysisOpen, boolean isReportTo) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        //是否显示答题解析
        args.putBoolean("isAnalysis", isAnalysis);
        //答题解析是否打开
        args.putBoolean("isAnalysisOpen", isAnalysisOpen);
        args.putBoolean("isReportTo", isReportTo);
        QuestionsFragment questionsFragment = new QuestionsFragment();
        questionsFragment.setArguments(args);
        return questionsFragment;
    }

    /**
     * Leaves isReportTo out of the bundle, so initView reads it as false through its default.
     */
    public static QuestionsFragment newInstance(int position, boolean isAnalysis, boolean isAnalysisOpen) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("isAnalysis", isAnalysis);
        args.putBoolean("isAnalysisOpen", isAnalysisOpen);
        QuestionsFragment questionsFragment = new QuestionsFragment();
        questionsFragment.setArguments(args);
        return questionsFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_questions;
    }

    /**
     * Reads the arguments, sets analysis visibility and text size, builds the question views and
     * wires the material list. It dereferences result at once, so a type-1 QuestionEvent must
     * already have set it, or the call fails with a NullPointerException.
     */
    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        isAnalysis = getArguments().getBoolean("isAnalysis", false);
        isAnalysisOpen = getArguments().getBoolean("isAnalysisOpen", false);
        isReportTo = getArguments().getBoolean("isReportTo", false);
        listRadio = new ArrayList<>();
        listCheck = new ArrayList<>();
        // Runs on every page creation. The thread policy logs disk and network access on this
        // thread, and the VM policy ends the process when a leaked SQLite object is detected.
        enableStrictMode();
        //放置答案及相关监听
        if (isAnalysis) {
            // With analysis enabled, the outer block shows but the detail stays hidden until the
            // see-analysis label is clicked or an answer is graded.
            queAnalysisAllLy.setVisibility(View.VISIBLE);
            queAnalysisLy.setVisibility(View.GONE);
        } else {
            queAnalysisAllLy.setVisibility(View.GONE);
        }
        if (isAnalysisOpen) {
            // performClick goes through the ButterKnife onViewClicked handler. It runs before
            // inData, so listRadio and listCheck are still empty, and only the analysis text and
            // that handler's bean updates take effect.
            queSeeAnalysis.performClick();
        }
        // setTitlesize runs before inData creates the option views. Those views take maxSize
        // directly in addCheckBoxView and addRadioButtonView, so they still get the stored size.
        size = MySharedPreferences.getInstance(getActivity()).getTextSize();
        setTitlesize(size);
        inData();
        initListner();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        queExpostionListView.setLayoutManager(manager);
        // Feeds the bean's material list to the horizontal RecyclerView. The list is only visible
        // on the right tab of the type "50" layout.
        adapter = new ExpositionAdapter(getActivity(), result.get(position).getQuestionsContextList(), 0);
        queExpostionListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Stores the moment this page becomes visible as startTime. A page shown several times
     * restarts its clock each time, and gettime measures from the latest start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //获取当前时间
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startTime = sdf.format(date);
            System.out.println("本题当前时间====" + startTime);
        }
    }

    /**
     * Re-reads the stored level, so a size chosen while another screen was on top is applied when
     * this page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        size = MySharedPreferences.getInstance(getActivity()).getTextSize();
        setTitlesize(size);
    }

    /**
     * Receives text-size changes from EventBus on the main thread. Every page stores the new
     * minSize and maxSize, but only the page whose index equals getPageIndex resizes its views
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setClick(MsgEvent msgEvent) {
        switch (msgEvent.getLevel()) {
            // Each level maps to a pair four sp apart: minSize is the level plus 8 and maxSize is
            // the level plus 12, so level 4 gives 12 and 16.
            case 1:
                minSize = 9;
                maxSize = 13;
                break;
            case 2:
                minSize = 10;
                maxSize = 14;
                break;
            case 3:
                minSize = 11;
                maxSize = 15;
                break;
            case 4:
                minSize = 12;
                maxSize = 16;
                break;
            case 5:
                minSize = 13;
                maxSize = 17;
                break;
        }
        // Without this check every live page would resize its views, not only the page the event
        // names.
        if (msgEvent.getPageIndex() == position) {
            //小标题的字体大小
            queMinTitle.setTextSize(minSize);
            //各个文本的字体大小
            queTitle.setTextSize(maxSize);
            queAnswer.setTextSize(maxSize);
            queStatistics.setTextSize(maxSize);
            queAnalysis.setTextSize(maxSize);

            queExpostionMinTitle.setTextSize(minSize);
            queExpostionTitle.setTextSize(maxSize);
            queExpostionAnalysisTv.setTextSize(maxSize);
            queExpostionMaterial.setTextSize(maxSize);
            for (AppCompatCheckBox box : listCheck) {
                box.setTextSize(maxSize);
            }
            for (AppCompatRadioButton button : listRadio) {
                button.setTextSize(maxSize);
            }

        }


    }

    /**
     * Uses the same level mapping as setClick, but applies it unconditionally to this page's fixed
     * text views and to any option views already built.
     */
    private void setTitlesize(int size) {
        switch (size) {
            case 1:
                minSize = 9;
                maxSize = 13;
                break;
            case 2:
                minSize = 10;
                maxSize = 14;
                break;
            case 3:
                minSize = 11;
                maxSize = 15;
                break;
            case 4:
                minSize = 12;
                maxSize = 16;
                break;
            case 5:
                minSize = 13;
                maxSize = 17;
                break;
        }
        //小标题的字体大小
        queMinTitle.setTextSize(minSize);
        //各个文本的字体大小
        queTitle.setTextSize(maxSize);
        queAnswer.setTextSize(maxSize);
        queStatistics.setTextSize(maxSize);
        queAnalysis.setTextSize(maxSize);

        queExpostionMinTitle.setTextSize(minSize);
        queExpostionTitle.setTextSize(maxSize);
        queExpostionAnalysisTv.setTextSize(maxSize);
        queExpostionMaterial.setTextSize(maxSize);
        for (AppCompatCheckBox box : listCheck) {
            box.setTextSize(maxSize);
        }
        for (AppCompatRadioButton button : listRadio) {
            button.setTextSize(maxSize);
        }
    }

    /**
     * Sticky, so the most recent QuestionEvent posted before this fragment registered is still
     * delivered on registration. Only type 1 replaces result; other types leave it as is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionEvent event) {
        Log.i("yxp", event.hashCode() + "----");

        if (event.getType() == 1) {
            result = event.getQuestionBaseBean();
        }
    }


    /**
     * Builds the colored answer line and the statistics line from the bean, then renders the
     * analysis HTML. For single choice, the right and chosen answers come from the bean's int
     * fields through Helper.asciiToString.
     */
    private void setAnalysis() {
        String right = Helper.asciiToString(result.get(position).getRightAnswer());
        String mine = Helper.asciiToString(result.get(position).getErrorAnswer());
        // A multiple choice keeps its keys in the answer array and the options chosen in resultList.
        if (result.get(position).getQuestionTypeId().equals("20") || result.get(position).getQuestionTypeId().equals("35")) {
            // A list prints as "[x, y]" through toString, and stripping the brackets leaves "x,
            // y".
            right = result.get(position).getQuestionsAnswerInfo().getAnswerArray().toString().replace("[", "").replace("]", "");
            mine = "";
            // Joins the chosen option numbers with ", " after converting each through
            // Helper.asciiToString, so resultList [1, 3] gives the two converted values separated
            // by a comma and a space. An empty resultList leaves mine empty.
            for (int index : result.get(position).getResultList()) {
                mine += (mine.isEmpty() ? "" : ", ") + Helper.asciiToString(index);
            }
        }
        // Three outcomes: answered right, answered wrong with both answers shown, or unanswered
        // with only the right answer. Each is skipped when the answer array is empty, which leaves
        // queAnswer's earlier text.
        if (result.get(position).isFinishAnswer()) {
            if (result.get(position).isChooseResult()) { //答题正确
                if (result.get(position).getQuestionsAnswerInfo().getAnswerArray().size() != 0) {
                    queAnswer.setText(Html.fromHtml("正确答案" + "<font color='#00bf62'>" + right
                            + "</font><font color='#333333'>，回答正确"));
                }
            } else {

                if (result.get(position).getQuestionsAnswerInfo().getAnswerArray().size() != 0) {
                    queAnswer.setText(Html.fromHtml("正确答案" + "<font color='#00bf62'>" + right
                            + "</font><font color='#333333'>，您的答案" + "</font><font color='#FF6559'>" + mine));
                }

            }

        } else {

            if (result.get(position).getQuestionsAnswerInfo().getAnswerArray().size() != 0) {
                // The unanswered branch prints the raw answer array rather than the converted
                // right value built above.
                String answers = result.get(position).getQuestionsAnswerInfo().getAnswerArray().toString().replace("[", "").replace("]", "");
                queAnswer.setText(Html.fromHtml("正确答案" + "<font color='#00bf62'>" + answers + "</font><font color='#333333'>，本题未作答"));
            }
        }
        // Counts are printed as the bean holds them; grading in this fragment does not change
        // them.
        queStatistics.setText(Html.fromHtml("个人统计：作答本题" + "<font color='#00bf62'>" + result.get(position).getAnswerCount() + "</font><font color='#333333'>次，做错" + "</font><font color='#ff6559'>" + result.get(position).getAnswerErrorCount() + "</font>次"));
        // Passes imgGetter so images inside the analysis HTML can be resolved.
        Helper.setHtml(queAnalysis, result.get(position).getQuestionsAnswerInfo().getFormatContent(), imgGetter);
    }


    /**
     * Fills every view from result.get(position): the material block, the title, then either the
     * type "50" layout or the option views for single and multiple choice, and finally the title
     * image.
     */
    private void inData() {

        // Looks for the material whose context id equals the question's context question id. Items
        // before the match hide the block, so with no match it ends hidden, and with an empty list
        // it keeps its layout visibility.
        for (int s = 0; s < result.get(position).getQuestionsContextList().size(); s++) {
            if (result.get(position).getContextQuestionId().equals(result.get(position).getQuestionsContextList().get(s).getContextId())) {
                queDataLy.setVisibility(View.VISIBLE);

                // Brackets are stripped from the material HTML before rendering.
                String material = result.get(position).getQuestionsContextList().get(s).getFormatContent().replace("[", "").replace("]", "");

                Helper.setHtml(queDataText, material, imgGetter);

                // This local adapter is separate from the picAdapter field, which serves only the
                // type "50" layout.
                PicAdapter picAdapter = new PicAdapter(getActivity(), result.get(position).getQuestionsContextList().get(s).getFormatImages());
                queDataList.setAdapter(picAdapter);
                // This is the question's material: the items after it must not hide it again.
                break;
            } else {
                queDataLy.setVisibility(View.GONE);
            }
        }

        //process title
        String title = result.get(position).getFormatContent().replace("<p>", "").replace("</p>", "");

        // Type "50" swaps the normal scroll layout for the two-tab layout; in both branches the
        // title is rendered with <p> and </p> removed.
        if (result.get(position).getQuestionTypeId().equals("50")) {
            queLy.setVisibility(View.GONE);
            queExpostionLy.setVisibility(View.VISIBLE);

            // Selects the left tab, which hides the material list and the right panel. This works
            // because isLeft starts false.
            queExpostionLeft.performClick();
            Helper.setHtml(queExpostionTitle, title, imgGetter);
            queExpostionMinTitle.setText("(" + result.get(position).getRealPaperTitle() + ")");
            // Needs at least one entry in the answer array, since get(0) throws on an empty one.
            // The first entry is shown as the reference answer.
            Helper.setHtml(queExpostionAnalysisTv, "参考答案\n", result.get(position).getQuestionsAnswerInfo().getAnswerArray().get(0).toString(), imgGetter);
            if (result.get(position).getQuestionsContextList() != null) {
                if (result.get(position).getQuestionsContextList().size() != 0) {
                    // The first material and its images are shown by default, and onItemClick
                    // replaces them when another item in the list is tapped.
                    Helper.setHtml(queExpostionMaterial, result.get(position).getQuestionsContextList().get(0).getFormatContent(), imgGetter);
                    if (result.get(position).getQuestionsContextList().get(0).getFormatImages() != null
                            && result.get(position).getQuestionsContextList().get(0).getFormatImages().size() != 0) {
                        queExpostionMaterialImg.setVisibility(View.VISIBLE);
                        picAdapter = new PicAdapter(getActivity(), result.get(position).getQuestionsContextList().get(0).getFormatImages());
                        queExpostionMaterialImg.setAdapter(picAdapter);
                    } else {
                        queExpostionMaterialImg.setVisibility(View.GONE);
                    }

                }

            }
        } else {
            queLy.setVisibility(View.VISIBLE);
            queExpostionLy.setVisibility(View.GONE);
            Helper.setHtml(queTitle, title, imgGetter);
            //title_min
            queMinTitle.setText("(" + result.get(position).getRealPaperTitle() + ")");
            //判断类型，单选多选等

            if (result.get(position).getQuestionTypeId().equals("10")) {//单选题

                // The first answer string becomes a number through Helper.stringToAscii. The radio
                // listener and the see-analysis handler compare it with the 1-based option number
                // i + 1, so it only matches when it falls in that range.
                answer = Helper.stringToAscii(result.get(position).getQuestionsAnswerInfo().getAnswerArray().get(0).toString());
                initRadioButton();
            }

            // Types "20" and "35" share the check box path. A question of any type other than
            // "10", "20", "35" or "50" gets no option views.
            if (result.get(position).getQuestionTypeId().equals("20") || result.get(position).getQuestionTypeId().equals("35")) {
                initCheckBox();
            }


        }


        // getFormatImages must not be null here, since size() is called on it directly.
        if (result.get(position).getFormatImages().size() == 0) {
            queImg.setVisibility(View.GONE);

        } else {
            //取最后一张图片显示
            String url = "";
            for (int j = 0; j < result.get(position).getFormatImages().size(); j++) {
                url = result.get(position).getFormatImages().get(j).toString();

            }

            // Picasso shows the loading drawable while the image is fetched.
            Picasso.with(getContext()).load(url).placeholder(R.drawable.loading).into(queImg);
        }
    }

    /**
     * Adds a radio button for each option with non-empty text, passing the option's list index to
     * pick its drawable. A skipped empty option is not added, so later buttons sit one place lower
     * in listRadio than their index j.
     */
    private void initRadioButton() {
        for (int j = 0; j < result.get(position).getQuestioncontentList().size(); j++) {
            if (!TextUtils.isEmpty(result.get(position).getQuestioncontentList().get(j).getSelectValue())) {
                addRadioButtonView("   " + result.get(position).getQuestioncontentList().get(j).getSelectValue(), j);
            }
        }

        // For an answered question, the buttons are locked and the stored 1-based answers are
        // painted. On a wrong answer the error choice turns red with the wrong icon, then the
        // right answer turns green with the right icon.
        if (result.get(position).isFinishAnswer()) { //已答题
            radioButtonClickEnable();
            // A stored answer of 0, or one beyond the number of buttons, makes listRadio.get
            // throw. The catch logs it and leaves any later painting undone.
            try {
                if (!result.get(position).isChooseResult()) { //答题错误
                    AppCompatRadioButton error = listRadio.get(result.get(position).getErrorAnswer() - 1);
                    error.setTextColor(getContext().getResources().getColor(R.color.aff6559));
                    setErrorDrable(error);
                }

                AppCompatRadioButton right = listRadio.get(result.get(position).getRightAnswer() - 1);
                right.setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                setRightDrable(right);
            } catch (IndexOutOfBoundsException e) {
                System.out.println("数组越界！");
                e.printStackTrace();//捕捉后输出异常
            }

        }
    }

    /**
     * Builds the check boxes, attaches a listener to each, then picks a mode: locked for title_tv
     * "7" or "8", painted results for report mode or an answered question, or a confirm button for
     * a fresh question.
     */
    private void initCheckBox() {
        for (int j = 0; j < result.get(position).getQuestioncontentList().size(); j++) {
            if (!TextUtils.isEmpty(result.get(position).getQuestioncontentList().get(j).getSelectValue())) {
                addCheckBoxView("   " + result.get(position).getQuestioncontentList().get(j).getSelectValue(), j);
            }
        }
        //多选框按钮监听
        for (int j = 0; j < listCheck.size(); j++) {
            // finalI captures the index because an anonymous class can only read effectively final
            // locals.
            final int finalI = j;
            listCheck.get(j).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checking an option turns it red with its setHong drawable. Unchecking
                    // restores black text and the setBai drawable and disables the confirm button.
                    if (isChecked) { //选中
                        listCheck.get(finalI).setTextColor(getContext().getResources().getColor(R.color.aff6559));
                        listCheck.get(finalI).setButtonDrawable(setHong(finalI));


                    } else { //未选中
                        listCheck.get(finalI).setTextColor(getContext().getResources().getColor(R.color.a333333));
                        listCheck.get(finalI).setButtonDrawable(setBai(finalI));
                        if (appCompatButton != null) {
                            appCompatButton.setBackgroundColor(getContext().getResources().getColor(R.color.hint));
                            appCompatButton.setEnabled(false);
                        }
                    }

                    // After either change, the confirm button is re-enabled if any box is still
                    // checked, so it stays enabled only while at least one box is checked.
                    for (int i = 0; i < listCheck.size(); i++) {
                        if (listCheck.get(i).isChecked() && appCompatButton != null) {
                            appCompatButton.setBackgroundColor(getContext().getResources().getColor(R.color.aff6559));
                            appCompatButton.setEnabled(true);
                        }

                    }
                }
            });
        }

        // Title modes "7" and "8" only lock the boxes, and the right options are painted later
        // through the see-analysis handler.
        if (Constant.title_tv.equals("7") || Constant.title_tv.equals("8")) {
            checkBoxClickEnable();
        } else {
            // Report mode paints the stored choices red with the wrong icon, then the right
            // options green with the right icon, so a chosen right option ends green.
            if (isReportTo) {
                checkBoxClickEnable();
                //设置错误答案及正确答案
                for (int i = 0; i < result.get(position).getResultList().size(); i++) {
                    int index = result.get(position).getResultList().get(i);
                    listCheck.get(index - 1).setTextColor(getContext().getResources().getColor(R.color.aff6559));
                    // setChecked fires the listener above, which sets the setHong drawable.
                    // setErrorChecBox runs afterwards, so the wrong icon wins, and
                    // setClickable(false) does not block this call from code.
                    listCheck.get(index - 1).setChecked(true);
                    setErrorChecBox(listCheck.get(index - 1));
                }
                for (int i = 0; i < result.get(position).getRightList().size(); i++) {
                    int index = result.get(position).getRightList().get(i);
                    listCheck.get(index - 1).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                    setRightChecbox(listCheck.get(index - 1));
                }
            }
            // An answered question is painted the same way. When report mode also applies, the
            // painting simply runs twice with the same result.
            if (result.get(position).isFinishAnswer()) { //已答题
                checkBoxClickEnable();
                //设置错误答案及正确答案
                for (int i = 0; i < result.get(position).getResultList().size(); i++) {
                    int index = result.get(position).getResultList().get(i);
                    listCheck.get(index - 1).setTextColor(getContext().getResources().getColor(R.color.aff6559));
                    listCheck.get(index - 1).setChecked(true);
                    setErrorChecBox(listCheck.get(index - 1));
                }
                for (int i = 0; i < result.get(position).getRightList().size(); i++) {
                    int index = result.get(position).getRightList().get(i);
                    listCheck.get(index - 1).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                    setRightChecbox(listCheck.get(index - 1));
                }
            } else {
                if (!isReportTo) {
                    //确定按钮
                    appCompatButton = new AppCompatButton(getContext());
                    appCompatButton.setText("确定");
                    appCompatButton.setEnabled(false);
                    appCompatButton.setBackgroundColor(getContext().getResources().getColor(R.color.hint));
                    appCompatButton.setTextColor(Color.parseColor("#ffffff"));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(20, 30, 20, 20);
                    appCompatButton.setLayoutParams(layoutParams);
                    appCompatButton.setVisibility(View.VISIBLE);
                    queCheckLayout.addView(appCompatButton);
                    appCompatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commonJudge();

                        }
                    });
                }
            }
        }
    }

    /**
     * Each call replaces both the thread policy and the process-wide VM policy, so the settings
     * from the last call are the ones in force.
     */
    public static void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
    }

    /**
     * Maps option index 0 to 7 to its drawable; any other index returns null, so an option past
     * the eighth gets a null button drawable.
     */
    private Drawable setBai(int i) {
        Drawable bitmapDrawable = null;
        if (i == 0) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_a_ic);
        }
        if (i == 1) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_b_ic);
        }
        if (i == 2) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_c_ic);
        }
        if (i == 3) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_d_ic);
        }
        if (i == 4) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_e_ic);
        }
        if (i == 5) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_f_ic);
        }
        if (i == 6) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_g_ic);
        }
        if (i == 7) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_h_ic);
        }
        return bitmapDrawable;
    }

    /**
     * Same index range as setBai, with the drawables used for a checked option; it returns null
     * outside 0 to 7.
     */
    private Drawable setHong(int i) {
        Drawable bitmapDrawable = null;
        if (i == 0) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_ahong_ic);
        }
        if (i == 1) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_bfang_ic);
        }
        if (i == 2) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_cfang_ic);
        }
        if (i == 3) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_dfang_ic);
        }
        if (i == 4) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_he_ic);
        }
        if (i == 5) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_hf_ic);
        }
        if (i == 6) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_hg_ic);
        }
        if (i == 7) {
            bitmapDrawable = getResources().getDrawable(R.mipmap.home_hh_ic);
        }
        return bitmapDrawable;
    }

    /**
     * Creates one check box with the option HTML, the current maxSize and the setBai drawable for
     * index i. It is appended to both queCheckLayout and listCheck, so the order of calls fixes
     * the option numbers that commonJudge records.
     */
    public void addCheckBoxView(String question, int i) {
        checkBox = new AppCompatCheckBox(getContext());
        checkBox.setGravity(Gravity.START);
        Helper.setHtml(checkBox, question, imgGetter);
        checkBox.setTextSize(maxSize);
        checkBox.setTextColor(getContext().getResources().getColor(R.color.black333));

        checkBox.setButtonDrawable(setBai(i));
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 20, 10, 10);
        checkBox.setLayoutParams(layoutParams);
        queCheckLayout.addView(checkBox);
        listCheck.add(checkBox);

    }

    /**
     * RadioGroup assigns a generated id to a child added without one. The group's listener in
     * initListner matches that id against checkId to find the chosen button.
     */
    public void addRadioButtonView(String question, int i) {
        appCompatRadioButton = new AppCompatRadioButton(getContext());
        appCompatRadioButton.setGravity(Gravity.START);
        Helper.setHtml(appCompatRadioButton, question, imgGetter);
        appCompatRadioButton.setButtonDrawable(setBai(i));
        appCompatRadioButton.setTextSize(maxSize);
        appCompatRadioButton.setTextColor(getContext().getResources().getColor(R.color.black333));

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 20, 10, 10);
        appCompatRadioButton.setLayoutParams(layoutParams);
        queGroup.addView(appCompatRadioButton);
        listRadio.add(appCompatRadioButton);
    }

    /**
     * These four helpers only swap the button icon, so callers set the text color separately.
     */
    public void setErrorDrable(AppCompatRadioButton appCompatRadioButton) {
        appCompatRadioButton.setButtonDrawable(getResources().getDrawable(R.mipmap.home_cuo_ic));
    }

    public void setErrorChecBox(AppCompatCheckBox box) {
        box.setButtonDrawable(getResources().getDrawable(R.mipmap.home_cuo_ic));
    }

    public void setRightDrable(AppCompatRadioButton appCompatRadioButton) {
        appCompatRadioButton.setButtonDrawable(getResources().getDrawable(R.mipmap.home_dui_ic));
    }

    public void setRightChecbox(AppCompatCheckBox box) {
        box.setButtonDrawable(getResources().getDrawable(R.mipmap.home_dui_ic));
    }


    //单选框禁止点击
    void radioButtonClickEnable() {
        // setClickable(false) blocks only taps; setChecked called from code still changes the
        // state and fires listeners.
        for (AppCompatRadioButton button : listRadio) {
            button.setClickable(false);
        }
    }

    //多选框禁止点击
    void checkBoxClickEnable() {
        for (AppCompatCheckBox button : listCheck) {
            button.setClickable(false);
        }
    }

    //多选题答案判断

    void commonJudge() {
        //储存用户选择的答案   首先清除数据
        result.get(position).getResultList().clear();
        // Rebuilds resultList as the 1-based numbers of the checked boxes, so boxes 0 and 2
        // checked give [1, 3].
        for (int q = 0; q < listCheck.size(); q++) {
            if (listCheck.get(q).isChecked()) {
                result.get(position).getResultList().add(q + 1);
                System.out.println("本体选择的答案是===123==" + (q + 1));
            }
        }
        System.out.println("本体选择的答案是===1236==" + result.get(position).getResultList().toString());

        // In title modes "3" and "4" the result is recorded without coloring, and the pager moves
        // on after 300 ms. Other modes paint the answer and open the analysis at once.
        if (Constant.title_tv.equals("3") || Constant.title_tv.equals("4")) {

            //判断正确与否
            if (Helper.equalList(result.get(position).getRightList(), result.get(position).getResultList())) { //本题正确
                result.get(position).setChooseResult(true);


            } else { //本题错误
                result.get(position).setChooseResult(false);
            }
            //答题完毕，下一题
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    QuestionTestActivity.nextQuestion();
                }
            }, 300);
        } else {
            //判断正确与否
            if (Helper.equalList(result.get(position).getRightList(), result.get(position).getResultList())) { //本题正确
                result.get(position).setChooseResult(true);
                for (int i = 0; i < listCheck.size(); i++) {
                    if (listCheck.get(i).isChecked()) {
                        setRightChecbox(listCheck.get(i));
                        listCheck.get(i).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                    }
                }


            } else {
                result.get(position).setChooseResult(false);
                // A wrong answer paints each checked box red first and then every right option
                // green, so a right option that was also checked ends green.
                for (int i = 0; i < listCheck.size(); i++) {
                    if (listCheck.get(i).isChecked()) {
                        listCheck.get(i).setTextColor(getContext().getResources().getColor(R.color.aff6559));
                        setErrorChecBox(listCheck.get(i));
                    }
                }

                for (int t = 0; t < result.get(position).getRightList().size(); t++) {
                    // Right option numbers are 1-based, so a number of 0 or above listCheck.size()
                    // throws here.
                    listCheck.get(result.get(position).getRightList().get(t) - 1).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                    setRightChecbox(listCheck.get(result.get(position).getRightList().get(t) - 1));
                }
            }

            queSeeAnalysis.setVisibility(View.GONE);
            queAnalysisLy.setVisibility(View.VISIBLE);
        }


        // Marked finished in every mode, so building this page again takes the answered branch of
        // initCheckBox.
        result.get(position).setFinishAnswer(true);

        setAnalysis();
        // Seconds spent since startTime, computed by gettime.
        int time = (int) gettime();
        result.get(position).setQuestiontime(time);

        // Modes "3" and "4" leave the boxes and the confirm button usable until the delayed page
        // change.
        if (Constant.title_tv.equals("3") || Constant.title_tv.equals("4")) {
        }else {
            checkBoxClickEnable();
            if (appCompatButton != null) {
                appCompatButton.setVisibility(View.INVISIBLE);
            }
        }

        //刷新答题正确与错误
        QuestionTestActivity.upDataRightAndError();

    }


    /**
     * A single listener on the RadioGroup grades single-choice answers each time the checked
     * button changes.
     */
    private void initListner() {

        queGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                System.out.println("XXXXXXXXX===" + position + "123==" + result.size());
                // Modes "7" and "8" do not grade; the first choice only locks the buttons.
                if (Constant.title_tv.equals("7") || Constant.title_tv.equals("8")) {
                    //单选框
                    for (int i = 0; i < listRadio.size(); i++) {
                        AppCompatRadioButton radioButton = listRadio.get(i);
                    }
                    radioButtonClickEnable();
                } else {
                    //单选框
                    for (int i = 0; i < listRadio.size(); i++) {
                        AppCompatRadioButton radioButton = listRadio.get(i);
                        // In modes "3" and "4" every button is reset first, so only the newest
                        // choice is highlighted when the user changes it.
                        if (Constant.title_tv.equals("3") || Constant.title_tv.equals("4")) {


                                radioButton.setButtonDrawable(setBai(i));
                                radioButton.setTextColor(getContext().getResources().getColor(R.color.black333));

                        }

                    }
                    for (int i = 0; i < listRadio.size(); i++) {
                        AppCompatRadioButton radioButton = listRadio.get(i);
                        // Finds the button whose generated id equals checkId; its index i + 1 is
                        // the option number.
                        if (radioButton.getId() == checkId) {
                            // The choice is correct when that number equals answer, set in inData.
                            if (i + 1 == answer) {

                                //答案正确


                                System.out.println("用户选择的答案是正确答案===" + (i + 1));

                                if (Constant.title_tv.equals("3") || Constant.title_tv.equals("4")) {

                                    radioButton.setButtonDrawable(setHong(i));
                                    radioButton.setTextColor(getContext().getResources().getColor(R.color.aff6559));

                                }else {
                                    radioButton.setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                                    setRightDrable(radioButton);
                                }

                                // A correct choice stores i + 1 as the right answer with a true
                                // result, and the page moves on after 300 ms in every mode.
                                result.get(position).setRightAnswer(i + 1);
                                result.get(position).setChooseResult(true);
                                int time = (int) gettime();

                                result.get(position).setQuestiontime(time);

                                //答题完毕，下一题
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        QuestionTestActivity.nextQuestion();
                                    }
                                }, 300);

                                //判断是否是最后一题
                                if (position + 1 == result.size()) {
                                    System.out.println("跳转到答题卡===");
                                    EventBus.getDefault().postSticky(result);
                                    Intent intent = new Intent(getActivity(), AnswerCardActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                System.out.println("用户选择的答案是错误答案===" + (i + 1));
                                //答案错误
                                if (Constant.title_tv.equals("3") || Constant.title_tv.equals("4")) {
                                    radioButton.setTextColor(getContext().getResources().getColor(R.color.aff6559));
                                    radioButton.setButtonDrawable(setHong(i));
                                    result.get(position).setErrorAnswer(i + 1);
                                    result.get(position).setChooseResult(false);
                                    int time = (int) gettime();

                                    result.get(position).setQuestiontime(time);

                                    //答题完毕，下一题
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            QuestionTestActivity.nextQuestion();
                                        }
                                    }, 300);

                                } else {

                                    // Other modes paint the choice red and the right option green,
                                    // then open the analysis. answer must be a valid 1-based
                                    // option for listRadio.get(answer - 1).
                                    try {
                                        int time = (int) gettime();

                                        result.get(position).setQuestiontime(time);
                                        radioButton.setTextColor(getContext().getResources().getColor(R.color.aff6559));
                                        setErrorDrable(radioButton);
                                        listRadio.get(answer - 1).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                                        setRightDrable(listRadio.get(answer - 1));
                                        result.get(position).setErrorAnswer(i + 1);
                                        result.get(position).setChooseResult(false);
                                        queSeeAnalysis.setVisibility(View.GONE);
                                        queAnalysisLy.setVisibility(View.VISIBLE);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        System.out.println("数组越界！");
                                        e.printStackTrace();//捕捉后输出异常
                                    }


                                }
                            }

                            // Runs for the chosen button in every outcome: the right answer is set
                            // to answer, the finished flag is set, and the analysis is refreshed.
                            result.get(position).setRightAnswer(answer);
                            result.get(position).setFinishAnswer(true);

                            setAnalysis();

                            if (Constant.title_tv.equals("3") || Constant.title_tv.equals("4")) {
                            }else {
                                //失效
                                radioButtonClickEnable();
                            }

                            //刷新答题正确与错误
                            QuestionTestActivity.upDataRightAndError();
                            // Stops after the chosen button, since only one button can carry
                            // checkId.
                            break;
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addOnClick() {

    }

    /**
     * Loads each image URL synchronously on the calling thread and returns null on any failure,
     * such as a bad URL, a failed read or an undecodable stream. try-with-resources closes the
     * stream once decoding ends.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                URL url = new URL(source);
                try (InputStream stream = url.openStream()) {
                    drawable = Drawable.createFromStream(stream, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (drawable == null) {
                return null;
            }

            // Bounds add 50 px to each intrinsic dimension, so a 200 by 100 image is drawn
            // stretched to 250 by 150.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + 50, drawable.getIntrinsicHeight() + 50);
            return drawable;
        }
    };

    /**
     * Parses startTime and a fresh endTime back to dates, removes whole days and hours from the
     * difference and returns the rest in seconds. A start of 10:00:00 and an end of 11:02:05 give
     * 3,725,000 ms, 1 hour and 125 seconds. A null or unparsable startTime is swallowed by the
     * empty catch, and 0 is returned.
     */
    public long gettime() {
        // 本题用时（秒），不计整天和整小时
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endTime = sdf.format(date);//把时间以一定格式输出
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("答完答题时间====" + endTime);
        long millisPerSecond = 1000;

        // sec starts at 0, so a failed parse returns 0.
        long diff, day, hour, sec = 0;
        try {
            // 开始时间

            java.util.Date startDate = df.parse(startTime);
            // 结束时间

            java.util.Date endDate = df.parse(endTime);

            // 获得两个时间的毫秒时间差异
            diff = endDate.getTime() - startDate.getTime();

            day = diff / (24 * 60 * 60 * millisPerSecond);// 计算差多少天

            hour = (diff - day * 24 * 60 * 60 * millisPerSecond) / (60 * 60 * millisPerSecond);// 计算差多少小时

            sec = (diff - day * 24 * 60 * 60 * millisPerSecond - hour * 60 * 60 * millisPerSecond) / millisPerSecond;// 计算剩余的秒数

            // 输出结果

            System.out.println("本题答题时间====" + sec + "秒");

        } catch (Exception e) {

        }


        return sec;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before EventBus registration. Registering on the main thread delivers
        // the latest sticky QuestionEvent at once, which fills result.
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView: each view creation registers and binds again, so both are
        // undone here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the four bound clickable labels: the reference-answer reveal, the two tabs and the
     * see-analysis label.
     */
    @OnClick({R.id.que_expostion_analysis, R.id.que_expostion_left, R.id.que_expostion_right, R.id.que_see_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.que_expostion_analysis:
                queExpostionAnalysis.setVisibility(View.INVISIBLE);
                queExpostionAnalysisTv.setVisibility(View.VISIBLE);
                break;
            case R.id.que_expostion_left:
                // The isLeft guard makes a repeat tap on the active tab do nothing.
                if (!isLeft) {
                    queExpostionLeft.setTextColor(getActivity().getResources().getColor(R.color.aff6559));
                    queExpostionRight.setTextColor(getActivity().getResources().getColor(R.color.a333333));
                    isLeft = true;
                    queExpostionLeftLy.setVisibility(View.VISIBLE);
                    queExpostionListView.setVisibility(View.GONE);
                    queExpostionRightLy.setVisibility(View.GONE);
                }

                break;
            case R.id.que_expostion_right:
                if (isLeft) {
                    queExpostionLeft.setTextColor(getActivity().getResources().getColor(R.color.a333333));
                    queExpostionRight.setTextColor(getActivity().getResources().getColor(R.color.aff6559));
                    isLeft = false;
                    queExpostionLeftLy.setVisibility(View.GONE);
                    queExpostionListView.setVisibility(View.VISIBLE);
                    queExpostionRightLy.setVisibility(View.VISIBLE);
                }


                break;

            case R.id.que_see_analysis:
                // Opens the analysis. In title modes "1" and "2" it also reveals the answer and
                // records it as the user's; in modes "7" and "8" it only paints the right options.
                queSeeAnalysis.setVisibility(View.GONE);
                queAnalysisLy.setVisibility(View.VISIBLE);
                setAnalysis();
                if (Constant.title_tv.equals("1") || Constant.title_tv.equals("2")) {
                    //单选框
                    if (result.get(position).getQuestionTypeId().equals("10")) {
                        for (int i = 0; i < listRadio.size(); i++) {
                            AppCompatRadioButton radioButton = listRadio.get(i);
                            // Paints the right button green and stores it as both the right answer
                            // and a correct result.
                            if (i + 1 == answer) {
                                System.out.println("用户选择的答案是正确答案===" + (i + 1));
                                radioButton.setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                                setRightDrable(radioButton);
                                result.get(position).setRightAnswer(i + 1);
                                result.get(position).setChooseResult(true);
                            }
                            radioButtonClickEnable();
                        }
                    }

                    if (result.get(position).getQuestionTypeId().equals("20") || result.get(position).getQuestionTypeId().equals("35")) {
                        //多选框
                        if (appCompatButton != null) {
                            appCompatButton.setVisibility(View.INVISIBLE);
                        }
                        // For each right option number, finds the box with that 1-based number,
                        // paints it and appends the number to resultList.
                        for (int j = 0; j < result.get(position).getRightList().size(); j++) {


                            for (int i = 0; i < listCheck.size(); i++) {

                                if (result.get(position).getRightList().get(j) == i + 1) {
                                    setRightChecbox(listCheck.get(i));
                                    listCheck.get(i).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                                    result.get(position).getResultList().add(i + 1);


                                    break;
                                }
                            }
                        }
                    }

                    System.out.println("用户选择的答案是===" + result.get(position).getResultList().toString());
                    // Revealing counts as finishing the question in these modes, and the elapsed
                    // seconds are stored with it.
                    result.get(position).setFinishAnswer(true);
                    int time = (int) gettime();
                    result.get(position).setQuestiontime(time);
                }

                // Paints only; no bean field changes in these modes.
                if (Constant.title_tv.equals("7") || Constant.title_tv.equals("8")) {
                    //单选框
                    if (result.get(position).getQuestionTypeId().equals("10")) {
                        for (int i = 0; i < listRadio.size(); i++) {
                            AppCompatRadioButton radioButton = listRadio.get(i);
                            if (i + 1 == answer) {
                                System.out.println("用户选择的答案是正确答案===" + (i + 1));
                                radioButton.setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                                setRightDrable(radioButton);
                            }
                            radioButtonClickEnable();
                        }
                    }

                    if (result.get(position).getQuestionTypeId().equals("20") || result.get(position).getQuestionTypeId().equals("35")) {
                        //多选框
                        for (int j = 0; j < result.get(position).getRightList().size(); j++) {


                            for (int i = 0; i < listCheck.size(); i++) {

                                if (result.get(position).getRightList().get(j) == i + 1) {
                                    setRightChecbox(listCheck.get(i));
                                    listCheck.get(i).setTextColor(getContext().getResources().getColor(R.color.a00BF62));
                                    break;
                                }
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Shows the tapped material and its images. pos indexes the same context list the adapter was
     * built from in initView.
     */
    @Override
    public void onItemClick(int pos) {
        Helper.setHtml(queExpostionMaterial, result.get(position).getQuestionsContextList().get(pos).getFormatContent(), imgGetter);
        adapter.notifyDataSetChanged();
        if (result.get(position).getQuestionsContextList().get(pos).getFormatImages() != null
                && result.get(position).getQuestionsContextList().get(pos).getFormatImages().size() != 0) {
            queExpostionMaterialImg.setVisibility(View.VISIBLE);
            // inData builds the image adapter only when the first material has images.
            if (picAdapter == null) {
                picAdapter = new PicAdapter(getActivity(), result.get(position).getQuestionsContextList().get(pos).getFormatImages());
                queExpostionMaterialImg.setAdapter(picAdapter);
            } else {
                picAdapter.setData(result.get(position).getQuestionsContextList().get(pos).getFormatImages());
                picAdapter.notifyDataSetChanged();
            }
        } else {
            queExpostionMaterialImg.setVisibility(View.GONE);
        }

    }
}
