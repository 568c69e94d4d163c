/*
 * Builds the home screen for one exam category: a list whose header holds an image carousel, an
 * eight-entry shortcut grid and a three-digit countdown to a chosen exam date, with chapter rows
 * below it. initView wires up the header and starts two CommentModel requests (banners and chapter
 * tree), and their callbacks fill bannerList and the chapter adapter. A chapter row, the first
 * grid entry and a type-2 banner each show a loading dialog, fetch a QuestionBean, post it as a
 * sticky EventBus event and only then start a question activity. The other grid entries check for
 * a stored login token, set the static Constant.title_tv and open other screens. The exam date is
 * saved under the "dayTime" key through SpfUtil and read back whenever the picker is built.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ChapterContactAdapter;
import com.velmedex.project.adapter.GridAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.BannerBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.QuestionUserListBean;
import com.velmedex.project.commonview.CustomDatePicker;
import com.velmedex.project.commonview.MyGridView;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.BannerDetaiActivity;
import com.velmedex.project.mvp.activity.ChapterContactActivity;
import com.velmedex.project.mvp.activity.EeeorExerciseActivity;
import com.velmedex.project.mvp.activity.ExamResultsActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.MyCollectActivity;
import com.velmedex.project.mvp.activity.NeedNoticeDetailActivity;
import com.velmedex.project.mvp.activity.PracticeHistoryActivity;
import com.velmedex.project.mvp.activity.SatPracticeTestActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SpfUtil;
import com.velmedex.project.util.Timeutils;
import com.velmedex.project.util.ToastUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles two kinds of click itself: banner page taps arrive in onItemClick(int), and the header's
 * date view arrives in onClick(View).
 */
public class AdministrarAptitudeTestFragment extends BaseFragment implements OnItemClickListener, View.OnClickListener {
    /**
     * Stays null until the banner request returns, and each callback replaces it whole. initBanner
     * and onItemClick both index into it by page position.
     */
    private List<BannerBean> bannerList;

    /**
     * Starts empty and is handed to the adapter at once, so the list can render before any chapter
     * data arrives. It is replaced only by a non-empty chapter response.
     */
    private List<QuestionUserListBean> listBean = new ArrayList<>();  //章节数据

    Unbinder unbinder;
    /**
     * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(R.id.home_liatView)
    SwipeMenuRecyclerView homeLiatView;
    /**
     * Not bound by ButterKnife, because it lives in the header layout. initView looks it up in the
     * inflated header, and so does gridview.
     */
    ConvenientBanner convenientBanner;
    MyGridView gridview;
    private GridAdapter adapter;
    ChapterContactAdapter chapterContactAdapter;
    /**
     * Shared by every navigation path; each path assigns a fresh Intent to it just before calling
     * startActivity.
     */
    Intent intent;
    //   请求成功后的eventbus 的值
    QuestionBean qdata;
    /**
     * Holds the loading dialog created most recently. Each request callback cancels whatever this
     * field refers to at the moment it runs.
     */
    Dialog dialog;
    /**
     * Today's date as yyyy-MM-dd, set in initPicker. dayNum counts from it, and onClick passes it
     * to the picker as the initial selection.
     */
    private String  date;
    private CustomDatePicker datePicker;
    /**
     * The current year, parsed from date. It bounds the picker from January 1 of that year to
     * December 31 two years later.
     */
    private  int starYear;
    /**
     * Hold the hundreds, tens and units digits of the countdown, in that order.
     */
    TextView homeDay1,homeDay2,homeDay3;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.administraraptitudetest;
    }

    /**
     * Eight icons, paired by index with name. The index is the grid position that getType branches
     * on.
     */
    private int[] imageRes = new int[]{
            R.mipmap.home_kd_ic,
            R.mipmap.home_zj_ic,
            R.mipmap.home_zt_ic,
            R.mipmap.home_gg_ic,
            R.mipmap.home_ks_ic,
            R.mipmap.home_lx_ic,
            R.mipmap.home_ct_ic,
            R.mipmap.home_sc_ic
    };
    /**
     * The order of these labels must match imageRes and the position branches in getType;
     * reordering one without the others opens the wrong screen.
     */
    private String[] name = {"考点练习", "章节练习", "真题模考", "巩固模考", "考试成绩", "练习历史", "错题练习", "收藏题"};



    @Override
    protected void initView() {
        // The list needs a layout manager before it can lay out the header and the rows.
        homeLiatView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against the list so it gets list layout params, but not attached, because
        // addHeaderView attaches it below.
        View headerView = getLayoutInflater().inflate(R.layout.home_header, homeLiatView, false);
        convenientBanner = headerView.findViewById(R.id.convenientBanner);
        gridview = headerView.findViewById(R.id.gridview);
        // Clicks on the date view go to this fragment's onClick, which opens the picker.
        headerView.findViewById(R.id.currentDate).setOnClickListener(this);
        homeDay1=headerView.findViewById(R.id.home_day1);
        homeDay2=headerView.findViewById(R.id.home_day2);
        homeDay3=headerView.findViewById(R.id.home_day3);
        homeLiatView.addHeaderView(headerView);
        // getData only starts the requests. Its chapter callback writes to chapterContactAdapter,
        // which is created below, so that callback must not run before initView returns.
        getData();
        getType();
        // Besides building the picker, this sets date and fills the three countdown digits from
        // the saved exam date.
        initPicker();
        //章节练习
        chapterContactAdapter = new ChapterContactAdapter();
        homeLiatView.setAdapter(chapterContactAdapter);
        // The adapter starts with the empty listBean; getData's callback swaps in the real
        // chapters later.
        chapterContactAdapter.setDatas(listBean);
        chapterContactAdapter.setItemClick(new ChapterContactAdapter.OnItemClick() {

            @Override
            public void click(String id) {
                View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
                dialog = new Dialog(getActivity(), R.style.dialogStyle);
                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);
                // The dialog can be dismissed by Back or by touching outside it. Dismissing it
                // does not stop the request, so the callback can still open the question screen.
                dialog.setCancelable(true);
                dialog.show();
                CommentModel.getInstant().get_chapter_bank(LoginSP.getInstance().getUserAreaId(), id, new CallBack() {

                    @Override
                    public void onSuccess(Object o, boolean isSuccess, String msg) {
                        // Both onSuccess and onFailure cancel the dialog, so it closes on every
                        // response.
                        dialog.cancel();
                        Helper.gotoLogin(isSuccess);
                        if (!isSuccess) {
                            return;
                        }
                        qdata = (QuestionBean) o;
                        System.out.println("题库大小111===" + qdata.getPaperTitle());
                        System.out.println("题库数组大小===" + qdata.getQuestionBaseList().get(0).getQuestionList().size());
                        // A sticky post stays stored after delivery, so a subscriber that
                        // registers later, such as the activity started below, still receives it.
                        // For that reason the post must come before startActivity.
                        EventBus.getDefault().postSticky(qdata);
                        intent = new Intent(getActivity(), QuestionTestActivity.class);
                        // Chapter practice opens in exam mode. Grid position 0 opens the same
                        // activity with is_exam false and isAnalysis true.
                        intent.putExtra("is_exam", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String fail) {
                        ToastUtils.showToast(getActivity(), "获取题库失败");
                        dialog.cancel();
                    }
                });

            }
        });


    }

    /**
     * 数据请求
     */
    private void getData() {

        //banner数据
        CommentModel.getInstant().getAptiudeTest_banner(Constant.adutst, "1", new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // A successful banner response carries a List of BannerBean; the carousel is
                // rebuilt from it.
                bannerList = (List<BannerBean>) o;
                System.out.println("banner数组大小===" + bannerList.size());
                initBanner();
            }

            @Override
            public void onFailure(String fail) {

                // When the request fails, two fixed image banners are used so the header still
                // shows content. They set no link type, so tapping one opens nothing.
                bannerList = new ArrayList<>();

                // The fallback entries set only an image URL, and nothing else.
                BannerBean firstBanner = new BannerBean();
                firstBanner.setLitpic("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543408736304&di=a4bfe0ca275ca305834a525c18cd231d&imgtype=0&src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20181120%2F9c4edc6604e84eba863c75f2e6cd7221.jpeg");
                bannerList.add(firstBanner);

                BannerBean secondBanner = new BannerBean();
                secondBanner.setLitpic("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543408563496&di=cbef8feab19013ac5f3b9507a62f75f7&imgtype=0&src=http%3A%2F%2Fd.ifengimg.com%2Fw600%2Fp0.ifengimg.com%2Fpmop%2F2018%2F1105%2F061500E3A7CFE1AA91524E97BEFE84D6A09FE7B7_size98_w1000_h562.jpeg");
                bannerList.add(secondBanner);

                System.out.println("banner数组大小===" + bannerList.size());
                initBanner();
            }
        });
        //章节列表部分数据
        CommentModel.getInstant().getSpecialTreeList(new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);

                List<QuestionUserListBean> chapters = (List<QuestionUserListBean>) o;
                // A null or empty result leaves both listBean and the rows exactly as they were.
                if (chapters == null || chapters.size() == 0) {
                } else {
                    // Keeps the field in step with what the adapter shows.
                    listBean = chapters;
                    chapterContactAdapter.setDatas(chapters);
                    chapterContactAdapter.notifyDataSetChanged();
                }

            }

            // A failed chapter request changes nothing, so the list keeps its earlier rows, or
            // stays empty.
            @Override
            public void onFailure(String fail) {

            }
        });

    }

    /**
     * 网络图片轮播初始化
     */
    private void initBanner() {
        // Every page gets its own NetworkImageHolderView from the creator. Pages advance
        // automatically every 3000 ms, and manual swiping stays on.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.mipmap.ej_sjkbai_ic,
                        R.mipmap.ej_sjk_ic})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);
        // This overrides the earlier setPointViewVisible(true). With a single banner, looping and
        // dots are turned off; the two fallback banners give a size of 2, so looping and dots stay
        // on.
        if (bannerList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }

    //实现OnItemClickListener接口 并重写方法onItemClick
    @Override
    public void onItemClick(int position) {
        // A banner without a link type opens nothing. Else the link type is parsed as an integer;
        // a non-numeric value throws here. Types outside 1 to 3 fall through the switch and do
        // nothing.
        if (TextUtils.isEmpty(bannerList.get(position).getLinktype())) {
            return;
        }
        int type = Integer.valueOf(bannerList.get(position).getLinktype());
        switch (type) {
            case 1:
                // Link type 1 passes the banner's linkurl to the detail screen under the key
                // "linkUrl".
                intent = new Intent(getActivity(), BannerDetaiActivity.class);
                intent.putExtra("linkUrl", bannerList.get(position).getLinkurl());
                startActivity(intent);
                break;
            case 2:
                // For type 2, linkurl is a comma-separated list and needs at least three fields; a
                // shorter value throws at the request below. For "a,b,c" the call is
                // get_question_bank("c", "a", "b"), and "b" also chooses the screen to open.
                String linkParts[] = bannerList.get(position).getLinkurl().split(",");
                View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
                dialog = new Dialog(getActivity(), R.style.dialogStyle);
                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                // Sets the same title_tv value that grid position 2 uses, before the request
                // starts.
                Constant.title_tv = "3";
                CommentModel.getInstant().get_question_bank(linkParts[2], linkParts[0], linkParts[1], new CallBack() {

                    @Override
                    public void onSuccess(Object o, boolean isSuccess, String msg) {
                        dialog.cancel();
                        Helper.gotoLogin(isSuccess);
                        if (!isSuccess) {
                            return;
                        }
                        // This local variable shadows the field, so questions fetched from a
                        // banner never update the field qdata.
                        QuestionBean qdata = (QuestionBean) o;
                        EventBus.getDefault().postSticky(qdata);
                        // When the second field matches neither category, no screen opens.
                        if (Constant.adutst.equals(linkParts[1])) {
                            // The adutst category opens the question screen in exam mode. The
                            // essay category opens ExpositionTestActivity with no extras.
                            intent = new Intent(getActivity(), QuestionTestActivity.class);
                            intent.putExtra("is_exam", true);
                        } else if (Constant.essay.equals(linkParts[1])) {
                            intent = new Intent(getActivity(), ExpositionTestActivity.class);

                        } else {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String fail) {
                        Helper.showToast("获取题库失败");
                        dialog.cancel();
                    }
                });
                break;
            case 3:
                // Link type 3 passes the banner's linkurl under the extra key "type".
                intent = new Intent(getContext(), NeedNoticeDetailActivity.class);
                intent.putExtra("type", bannerList.get(position).getLinkurl());
                startActivity(intent);
                break;
        }
    }

    /**
     * Inner, not static, so UpdateUI can reach the fragment's getActivity(). ConvenientBanner
     * calls createView once for each holder, then calls UpdateUI with that page's BannerBean.
     */
    public class NetworkImageHolderView implements Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // CENTER_CROP fills the whole page and crops any part of the image that overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {

            // Loads the banner's litpic URL into the view that createView stored, with the load
            // tied to the fragment's activity.
            Glide.with(getActivity()).load(data.getLitpic()).into(imageView);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView returns the inflated root, so the @BindView ids
        // can be found in it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addOnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; unbinder is non-null only if onCreateView ran.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.currentDate:
                // The picker always opens on today's date, not on the saved exam date.
                datePicker.show(date);
                break;
        }
    }

    /*GridView 点击时事件弹出*/
    private void getType() {
        // Each grid cell takes its icon and label from the same index in the two arrays.
        adapter = new GridAdapter(imageRes, name);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The eight positions are separate if-blocks, but only one can match a position.
                // Each checks for a stored token first; an empty token shows a toast and opens the
                // login screen instead.
                if (position == 0) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        //type=1的时候是考点练习  type=2的时候是章节练习  在放入是一个变量将其传入方便判断是否跳转相关联页面
                        Constant.title_tv = "1";

                        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
                        dialog = new Dialog(getActivity(), R.style.dialogStyle);
                        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();

                        // Fetches the question set for the user's area and the adutst category.
                        CommentModel.getInstant().get_testing_bank(LoginSP.getInstance().getUserAreaId(), Constant.adutst, new CallBack() {

                            @Override
                            public void onSuccess(Object o, boolean isSuccess, String msg) {

                                dialog.cancel();
                                Helper.gotoLogin(isSuccess);
                                if (!isSuccess) {
                                    return;
                                }
                                qdata = (QuestionBean) o;
                                EventBus.getDefault().postSticky(qdata);
                                intent = new Intent(getActivity(), QuestionTestActivity.class);
                                // Unlike chapter practice, this opens with is_exam false and
                                // isAnalysis true.
                                intent.putExtra("is_exam", false);
                                intent.putExtra("isAnalysis", true);

                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String fail) {
                                ToastUtils.showToast(getActivity(), "获取题库失败");
                                dialog.cancel();
                            }
                        });
                    }

                }
                if (position == 1) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        //type=1的时候是考点练习  type=2的时候是章节练习  在放入是一个变量将其传入方便判断是否跳转相关联页面
                        Constant.title_tv = "2";
                        // Chapter practice makes no request here; it opens the chapter list screen
                        // directly.
                        startActivity(new Intent(getContext(), ChapterContactActivity.class));

                    }
                }
                if (position == 2) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        //type=1的时候是考点练习  type=2的时候是章节练习  在放入是一个变量将其传入方便判断是否跳转相关联页面
                        Constant.title_tv = "3";
                        // Passes type "1" and the adutst category id. Position 3 opens the same
                        // screen with type "30" and no catid.
                        intent = new Intent(getContext(), SatPracticeTestActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("catid", Constant.adutst);
                        startActivity(intent);

                    }
                }
                if (position == 3) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        //type=1的时候是考点练习  type=2的时候是章节练习  在放入是一个变量将其传入方便判断是否跳转相关联页面
                        Constant.title_tv = "4";
                        intent = new Intent(getContext(), SatPracticeTestActivity.class);
                        intent.putExtra("type", "30");
                        startActivity(intent);

                    }
                }
                if (position == 4) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        //type=1的时候是考点练习  type=2的时候是章节练习  在放入是一个变量将其传入方便判断是否跳转相关联页面
                        Constant.title_tv = "5";
                        // The results screen gets type "30", as the favourites screen at position
                        // 7 does.
                        intent = new Intent(getContext(), ExamResultsActivity.class);
                        intent.putExtra("type", "30");
                        startActivity(intent);

                    }
                }
                if (position == 5) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        Constant.title_tv = "6";
                        // The history screen is given the adutst category id under "catid".
                        intent = new Intent(getContext(), PracticeHistoryActivity.class);
                        intent.putExtra("catid",Constant.adutst);
                        startActivity(intent);

                    }
                }
                if (position == 6) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");


                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //type=7的时候是错题考试

                        Constant.title_tv = "7";
                        // The wrong-answer screen is opened with no extras; only title_tv "7"
                        // tells it which entry started it.
                        intent = new Intent(getContext(), EeeorExerciseActivity.class);
                        startActivity(intent);

                    }

                }
                if (position == 7) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");


                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //type=8的时候是收藏考试

                        Constant.title_tv = "8";
                        intent = new Intent(getContext(), MyCollectActivity.class);
                        intent.putExtra("type", "30");
                        startActivity(intent);

                    }

                }

            }
        });
    }
    private void initPicker() {
        // 当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Formatted with the same yyyy-MM-dd pattern that dayNum later parses, so the two stay
        // compatible.
        date = sdf.format(new Date());
        // Takes the year from the first field of date. For year Y, the picker range becomes
        // Y-01-01 00:00 to (Y+2)-12-31 23:59.
        starYear=Integer.valueOf(date.split("-")[0]);
        // Falls back to a fixed default date when nothing is stored; a default before today clamps
        // the countdown to 000 in dayNum.
        String endTime=SpfUtil.getInstance().getString("dayTime","2018-01-01");
        dayNum(endTime);
        // The handler keeps only the part of the chosen time before the first space, then redraws
        // the countdown and saves that date, so the next initPicker shows the same countdown.
        datePicker = new CustomDatePicker(getActivity(), "考试时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) throws ParseException {

                dayNum(time.split(" ")[0]);
                SpfUtil.getInstance().putString("dayTime",time.split(" ")[0]);
            }
        },  starYear + "-01-01 00:00", (starYear+2)  + "-12-31 23:59"); // 日期范围
        datePicker.showSpecificTime(false);

        datePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 计算距考试日期的天数并显示
     * @param time
     */

    private void dayNum(String time){
        // Both dates are parsed with one pattern into milliseconds. The difference is divided by
        // 86,400,000 ms, one day, and the long division truncates. For example, dates ten days
        // apart give 864,000,000 / 86,400,000 = 10.
        long  starTime= Timeutils.getStringToDate(date,"yyyy-MM-dd");
        long endTime=Timeutils.getStringToDate(time,"yyyy-MM-dd");
        long day=(endTime-starTime)/(60*60*24*1000);
        // A date before today gives a negative count, which is shown as 000.
        if(day<0){
            day=0;
        }
        // The three boxes hold at most 999; a later date (the picker reaches about 1,095 days
        // ahead) shows 999.
        if(day>999){
            day=999;
        }
        // Zero-pads to three characters, so 7 becomes "007" and each of the three boxes gets one
        // digit.
        String daystr= String.format("%03d",day);
        // Each box gets one character of the padded string. For example, 125 becomes "125" and
        // shows as "1", "2" and "5".
        homeDay1.setText(daystr.substring(0,1));
        homeDay2.setText(daystr.substring(1,2));
        homeDay3.setText(daystr.substring(2));

    }
}
