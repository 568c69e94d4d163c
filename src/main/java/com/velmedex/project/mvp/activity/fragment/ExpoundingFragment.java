/*
 * Builds the essay category's home screen from four parts: a banner carousel, a grid of three
 * shortcuts, a countdown of days to an exam date, and a list. initView sets them up in a fixed
 * order. getData fills data_list before getType hands it to the grid, and initPicker sets date
 * before dayNum counts from it. Banner pages come from CommentModel.getAptiudeTest_banner, with
 * two built-in images when that request fails. A banner tap opens a web page, fetches a question
 * bank, or opens a notice, depending on the banner's link type. The chosen exam date is kept under
 * the key "dayTime" through SpfUtil, so the countdown survives restarts.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ExpoundingAdapter;
import com.velmedex.project.adapter.GridAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.BannerBean;
import com.velmedex.project.bean.GridBean;
import com.velmedex.project.bean.News;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.commonview.CustomDatePicker;
import com.velmedex.project.commonview.MyGridView;
import com.velmedex.project.commonview.MyListView;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.BannerDetaiActivity;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExpoundingFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.exlist)
    MyListView exlist;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    Unbinder unbinder;
    List<News.DataBean> mData = null;
    /**
     * Filled by the banner request's callback and read again by onItemClick, where the position
     * indexes into it.
     */
    private List<BannerBean> bannerList;
    private CustomDatePicker datePicker;
    @BindView(R.id.home_day1)
    TextView homeDay1;
    @BindView(R.id.home_day2)
    TextView homeDay2;
    @BindView(R.id.home_day3)
    TextView homeDay3;
    @BindView(R.id.currentDate)
    LinearLayout currentDate;
    private int starYear;

    /**
     * Today's date as "yyyy-MM-dd", set in initPicker. It is the start of the countdown and the
     * date the picker opens on.
     */
    private String date;
    //    导航栏图片
    private int[] indicator = {R.mipmap.ej_sjk_ic, R.mipmap.ej_sjk_ic};
    private GridAdapter adpter;

    private List<GridBean> list;
    private SimpleAdapter sim_adapter;

    //存放图片文件
    private int[] imageRes = new int[]{
            R.mipmap.home_zt_ic,
            R.mipmap.home_sc_ic,
            R.mipmap.home_lx_ic,
    };
    private String[] name = {"真题模考", "收藏题", "练习历史"
    };
    /**
     * The grid's rows, each a map with an "image" resource id and a "text" label; getData rebuilds
     * it on each call.
     */
    private List<Map<String, Object>> data_list;
    @BindView(R.id.gridview)
    MyGridView gridview;
    Intent intent;
    ExpoundingAdapter adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.expoundinglayout;
    }

    @Override
    protected void initData() {
    }



    /**
     * Must run after getData, because SimpleAdapter reads data_list, taking each map's "image" and
     * "text" values into the item's icon and label views.
     */
    private void getType() {


        //新建适配器
        String[] from = {"image", "text"};
        //控件ID
        int[] to = {R.id.iv_icon, R.id.tv_name};
        sim_adapter = new SimpleAdapter(getActivity(), data_list, R.layout.needkownitem, from, to);
        //配置适配器
        gridview.setAdapter(sim_adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each shortcut first checks for a login token and sends the user to LoginActivity
                // if there is none. When a token exists, it sets the shared Constant.title_tv and
                // starts its screen: position 0 gives "9", position 1 gives "10" and position 2
                // gives "11".
                if (position == 0) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
//                    真题模考
                    Constant.title_tv = "9";
                    intent = new Intent(getContext(), SatPracticeTestActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("catid", Constant.essay);
                    startActivity(intent);
                }
//                收藏
                if (position == 1) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Constant.title_tv = "10";
                    intent = new Intent(getContext(), MyCollectActivity.class);
                    // The collection screen is opened with isLeft set to false.
                    intent.putExtra("isLeft",false);
                    startActivity(intent);
                }
//                练习历史
                if (position == 2) {
                    if (TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
                        ToastUtils.showToast(getActivity(), "您还未登陆,请先登陆");
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Constant.title_tv = "11";
                        intent = new Intent(getContext(), PracticeHistoryActivity.class);
                        intent.putExtra("catid", Constant.essay);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 列表
     */
    public List<Map<String, Object>> getData() {
        data_list = new ArrayList<Map<String, Object>>();
        //imageRes和name的长度是相同的，这里任选其一都可以
        for (int i = 0; i < imageRes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            //图像资源的ID
            map.put("image", imageRes[i]);
            //图像资源的文字说明
            map.put("text", name[i]);
            data_list.add(map);
        }
        return data_list;
    }


    @Override
    protected void initView() {
        getData();
        getType();
        initPicker();
        adapter = new ExpoundingAdapter(getActivity(), mData);
        exlist.setAdapter(adapter);
        // The banner request runs alongside the rest of the setup. Both of its callbacks end in
        // initBanner, which checks whether the view still exists before using it.
        CommentModel.getInstant().getAptiudeTest_banner(Constant.essay, "1", new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // The reply is cast straight to a list of BannerBean; its size is printed on the
                // next line and paged in initBanner.
                bannerList = (List<BannerBean>) o;
                System.out.println("banner数组大小===" + bannerList.size());
                initBanner();
            }

            @Override
            public void onFailure(String fail) {
                //            假数据填充
                // They set no link type, so a tap on one opens nothing.
                bannerList = new ArrayList<>();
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
//        网格数据填充
        int length = imageRes.length;
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", imageRes[i]);//添加图像资源的ID
            map.put("ItemText", name[i]);//按序号做ItemText
            lstImageItem.add(map);
        }
    }


    @Override
    protected void addOnClick() {
    }


    /**
     * 自定义Holder，需要继承自Holder
     */
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            Glide.with(getActivity()).load(data.getLitpic()).into(imageView);
        }
    }

    private void initBanner() {
        // The view is gone when the screen was left before the reply came: nothing to show it on.
        if (convenientBanner == null) {
            return;
        }
        // Pages come from bannerList, in list order, with one new NetworkImageHolderView each.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList);
        // Turns the page automatically every 3000 ms, allows swiping by hand, and uses the two
        // drawables as the page-dot images.
        convenientBanner.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.mipmap.ej_sjkbai_ic, R.mipmap.ej_sjk_ic})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置点击监听事件
                .setOnItemClickListener(this)
                .setManualPageable(true);

        // With two or more banners the carousel loops and shows its dots; with one or none it does
        // neither.
        if (bannerList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }

    /**
     * 显示考试时间选择框
     */
    @OnClick(R.id.currentDate)
    public void onViewClicked() {
        // The picker opens on today's date, not on the stored exam date.
        datePicker.show(date);
    }

    private void initPicker() {

        // Locale.CHINA fixes the digits and format, so the "-" split and the parse below get the
        // yyyy-MM-dd shape they expect.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        date = sdf.format(new Date());
        // The first "-" field is the year; the picker's range runs from its first day to the last
        // day of the year two years later.
        starYear = Integer.valueOf(date.split("-")[0]);
        // With no saved exam date the fixed default is counted, and it shows 000 when it lies
        // before today.
        String endTime=SpfUtil.getInstance().getString("dayTime","2018-01-01");
        dayNum(endTime);
        datePicker = new CustomDatePicker(getActivity(), "考试时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) throws ParseException {
                // The picker hands back a date with a time; only the part before the space is
                // counted and then saved, so the next start shows the same count.
                dayNum(time.split(" ")[0]);
                SpfUtil.getInstance().putString("dayTime",time.split(" ")[0]);
            }
        }, starYear + "-01-01 00:00", (starYear + 2) + "-12-31 23:59");
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(true);

    }

    private void dayNum(String time) {
        // Both dates are parsed with the same pattern, and their difference is divided by the
        // milliseconds in one day, which truncates any partial day.
        long starTime = Timeutils.getStringToDate(date, "yyyy-MM-dd");
        long endTime = Timeutils.getStringToDate(time, "yyyy-MM-dd");
        long day = (endTime - starTime) / (1000 * 60 * 60 * 24);
        // A date already past shows 000 rather than a negative count.
        if (day < 0) {
            day = 0;
        }
        // The three boxes hold at most 999; a later date shows 999.
        if (day > 999) {
            day = 999;
        }
        // Padded to three digits, one per box; for example, 45 days becomes "045", so the boxes
        // show 0, 4 and 5.
        String daystr = String.format("%03d", day);
        homeDay1.setText(daystr.substring(0, 1));
        homeDay2.setText(daystr.substring(1, 2));
        homeDay3.setText(daystr.substring(2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, after the base class has inflated the view, so that initView and
        // the @OnClick handler can use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 轮播图点击
     *
     * @param position
     */
    @Override
    public void onItemClick(final int position) {
        // A banner without a link type opens nothing; else it must be a numeric string, anything
        // else makes Integer.valueOf throw. Types other than 1 to 3 are ignored.
        if (TextUtils.isEmpty(bannerList.get(position).getLinktype())) {
            return;
        }
        int type = Integer.valueOf(bannerList.get(position).getLinktype());
        switch (type) {
            case 1:
                //网页
                intent = new Intent(getActivity(), BannerDetaiActivity.class);
                intent.putExtra("linkUrl", bannerList.get(position).getLinkurl());
                startActivity(intent);
                break;
            case 2:
                //题库
                final String[] linkParts = bannerList.get(position).getLinkurl().split(",");
                //正在加载
                View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
                // A loading dialog that a tap outside can dismiss; the request still runs, and
                // each callback cancels the dialog.
                final Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                Constant.title_tv = "3";
                CommentModel.getInstant().get_question_bank(linkParts[2], linkParts[0], linkParts[1], new CallBack() {

                    @Override
                    public void onSuccess(Object o, boolean isSuccess, String msg) {

                        dialog.cancel();
                        Helper.gotoLogin(isSuccess);
                        if (!isSuccess) {
                            return;
                        }
                        QuestionBean qdata = (QuestionBean) o;
                        // Posted as a sticky event before the activity starts, so the question
                        // data is waiting for it.
                        EventBus.getDefault().postSticky(qdata);
                        if (Constant.adutst.equals(linkParts[1])) {
                            //语数题库
                            intent = new Intent(getActivity(), QuestionTestActivity.class);
                            // Only the QuestionTestActivity route adds is_exam.
                            intent.putExtra("is_exam", true);
                        } else if (Constant.essay.equals(linkParts[1])) {
                            //作文题库
                            intent = new Intent(getActivity(), ExpositionTestActivity.class);
                        } else {
                            // A paper of neither category has no screen here.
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
                //攻略

                intent = new Intent(getContext(), NeedNoticeDetailActivity.class);
                // The banner's linkurl is passed to NeedNoticeDetailActivity under the extra name
                // "type".
                intent.putExtra("type", bannerList.get(position).getLinkurl());
                startActivity(intent);
                break;
        }
    }

}
