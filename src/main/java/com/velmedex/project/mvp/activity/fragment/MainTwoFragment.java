/*
 * Shows the notice tab: a banner carousel on top and a grid of nine notice categories below.
 * initView sets up the status bar and title, starts the banner request through CommentModel and
 * fills the grid from the parallel imageRes and name arrays. The banner list comes from the
 * server, or is two fallback images on failure. It is shared by initBanner, the image holders and
 * onItemClick, which turns a banner's link type into a web page, a question bank or a notice
 * category. Views are bound in onCreateView and unbound in onDestroyView, so late replies must
 * check them for null.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.GridAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.BannerBean;
import com.velmedex.project.bean.GridBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.BannerDetaiActivity;
import com.velmedex.project.mvp.activity.NeedNoticeDetailActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.StatusBarUtil;
import com.velmedex.project.util.SystemBarHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainTwoFragment extends BaseFragment implements OnItemClickListener {


    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_left_tv)
    TextView titleLeftTv;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    Unbinder unbinder;

    /**
     * Set only by the banner callbacks; initBanner and onItemClick read it, so a click can only
     * come after a reply has filled it.
     */
    private List<BannerBean> bannerList;

    /**
     * Icons for the grid, paired by index with name, so entry i of each describes grid cell i.
     */
    private int[] imageRes = {R.mipmap.home_baokao_ic, R.mipmap.home_shij_ic, R.mipmap.home_kssj_ic,
            R.mipmap.home_kszl_ic, R.mipmap.home_bktj_ic, R.mipmap.home_bkcs_ic, R.mipmap.home_ksnr_ic, R.mipmap.home_tjkc_ic, R.mipmap.home_mdgs_ic};

    /**
     * Grid position i sends type i+1, so this order also fixes each category's type number.
     */
    private String[] name = {"考试简介", "报名时间", "考试时间","考试资料", "报考条件", "报考程序","考试内容","体检考察",  "名单公示"};

    Intent intent;
    Dialog dialog;
    private List<GridBean> list;
    private GridAdapter adapter;

    @Override
    protected int getLayoutResourceId() {
        // Besides naming the layout, this switches the status bar to light mode so its icons draw
        // dark; setSystemUiVisibility replaces the window's other UI flags with this one.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setOPPOStatusTextColor(true, getActivity());
        return R.layout.fragmenttwo;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(getActivity());
        SystemBarHelper.setHeightAndPadding(getActivity(),titleTopLy);
        // On API 23 and up, where dark status bar icons are supported, the bar is made transparent
        // and set to dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(getActivity(), 0f);
            SystemBarHelper.setStatusBarDarkMode(getActivity());
        }

        titleRightTv.setVisibility(View.GONE);
        layoutTitleBarRightIv.setVisibility(View.GONE);
        layoutTitleBarTitleTv.setText("须  知");

        // The banner request is asynchronous; the grid is filled right away and does not wait for
        // it.
        getBanner();
        getType();

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               intent = new Intent(getContext(),NeedNoticeDetailActivity.class);
               // The category type is the 1-based grid position as text; for example, the fourth
               // cell, position 3, sends "4".
               intent.putExtra("type",String.valueOf(position+1));
               startActivity(intent);
            }
        });
    }

    private void getBanner() {

        // Passes Constant.adutst and "2" to the banner request; both callbacks store bannerList
        // and then call initBanner.
        CommentModel.getInstant().getAptiudeTest_banner(Constant.adutst, "2", new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // The result is cast to a list of BannerBean and replaces bannerList.
                bannerList = (List<BannerBean>) o;
                System.out.println("banner数组大小==="+bannerList.size());
                initBanner();
            }

            @Override
            public void onFailure(String fail) {
                // On failure two built-in image banners keep the carousel from being empty; they
                // have no link type, so clicking them opens nothing.
                bannerList = new ArrayList<>();
                BannerBean firstBanner = new BannerBean();
                firstBanner.setLitpic("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543408736304&di=a4bfe0ca275ca305834a525c18cd231d&imgtype=0&src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20181120%2F9c4edc6604e84eba863c75f2e6cd7221.jpeg");
                bannerList.add(firstBanner);
                BannerBean secondBanner = new BannerBean();
                secondBanner.setLitpic("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543408563496&di=cbef8feab19013ac5f3b9507a62f75f7&imgtype=0&src=http%3A%2F%2Fd.ifengimg.com%2Fw600%2Fp0.ifengimg.com%2Fpmop%2F2018%2F1105%2F061500E3A7CFE1AA91524E97BEFE84D6A09FE7B7_size98_w1000_h562.jpeg");
                bannerList.add(secondBanner);
                System.out.println("banner数组大小==="+bannerList.size());
                initBanner();
            }
        });

    }

    /**
     * Pages the carousel over bannerList with one NetworkImageHolderView per page and makes this
     * fragment the click listener.
     */
    private void initBanner() {
        // The view is gone when the screen was left before the reply came: nothing to show it on.
        if (convenientBanner == null) {
            return;
        }
        //网络加载例子
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, bannerList);
        // Auto-turns every 3000 ms and lets the user swipe; the two indicator images draw the
        // dots.
        convenientBanner.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.mipmap.ej_sjkbai_ic, R.mipmap.ej_sjk_ic})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);
        // Loop and dots only for two or more banners: the two fallback images loop, a single
        // banner stays still without dots, and an empty list is treated like a single one.
        if (bannerList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);

        } else {  //小于两张图则不显示圆点和不循环

            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);

        }

    }

    @Override
    public void onItemClick(int position) {
        // Link type 1 opens a web page, 2 loads a question bank, 3 opens a notice category whose
        // type is the link url itself. A banner without a link type opens nothing.
        if (TextUtils.isEmpty(bannerList.get(position).getLinktype())) {
            return;
        }
        // position indexes bannerList directly; the link type is parsed as an integer, so a
        // non-numeric type throws NumberFormatException.
        int type = Integer.valueOf(bannerList.get(position).getLinktype());
        switch (type){
            case 1:
                intent = new Intent(getActivity(), BannerDetaiActivity.class);
                // The web page address is passed on as the linkUrl extra.
                intent.putExtra("linkUrl", bannerList.get(position).getLinkurl());
                startActivity(intent);
                break;
            case 2:
                // For type 2 the link url holds three comma-separated values; index 1 picks the
                // exam kind: Constant.adutst or Constant.essay; a paper of another kind opens
                // nothing.
                final String[] linkParts = bannerList.get(position).getLinkurl().split(",");
                // A cancelable loading dialog is shown while the question bank loads, and both
                // callbacks cancel it.
                View dialogview = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
                Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
                dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                // Set to "3" before the request, whether or not it succeeds.
                Constant.title_tv = "3";
                // The parts go in as third, first, second: for a link url "a,b,c" the call gets
                // "c", "a", "b". A url with fewer than three parts throws
                // ArrayIndexOutOfBoundsException here.
                CommentModel.getInstant().get_question_bank(linkParts[2], linkParts[0], linkParts[1], new CallBack() {
                    @Override
                    public void onSuccess(Object o, boolean isSuccess, String msg) {
                        dialog.cancel();
                        Helper.gotoLogin(isSuccess);
                        // An unsuccessful reply ends here after the dialog is closed, and nothing
                        // opens.
                        if (!isSuccess) {
                            return;
                        }
                        QuestionBean qdata = (QuestionBean) o;
                        // The question data travels by sticky EventBus post, made before the
                        // activity starts so it can still receive it once created.
                        EventBus.getDefault().postSticky(qdata);
                        if (Constant.adutst.equals(linkParts[1])) {
                            intent = new Intent(getActivity(), QuestionTestActivity.class);
                            // Only the Constant.adutst kind sets is_exam to true.
                            intent.putExtra("is_exam",true);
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
                intent = new Intent(getContext(),NeedNoticeDetailActivity.class);
                // Unlike the grid, the notice type here is the link url string itself.
                intent.putExtra("type",bannerList.get(position).getLinkurl());
                startActivity(intent);
                break;
        }
    }
    /**
     * Builds one ImageView per carousel page; as an inner class it uses the fragment's getActivity
     * for Glide loads.
     */
    public class NetworkImageHolderView implements Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, BannerBean data) {
            // Loads the banner's litpic url into the page's view, cropped to fill it by the scale
            // type set in createView.
            Glide.with(getActivity()).load(data.getLitpic()).into(imageView);
        }
    }

    private void getType(){

        list = new ArrayList<>();
        // The adapter takes the icon and name arrays directly, so the grid always shows nine
        // cells.
        adapter = new GridAdapter(imageRes,name);
        gridview.setAdapter(adapter);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void addOnClick() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView, which provides the root view searched by id.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the same status bar setup as initView each time the tab resumes.
        SystemBarHelper.immersiveStatusBar(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(getActivity(), 0f);
            SystemBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which initBanner checks for.
        unbinder.unbind();
    }

    @OnClick({R.id.title_right_tv, R.id.union_tv})
    public void onViewClicked(View view) {
        // Both bound ids hit empty cases, so clicking them has no effect.
        switch (view.getId()) {
            case R.id.title_right_tv:
                break;
            case R.id.union_tv:
                break;
        }
    }
}
