/*
 * Shows the user's profile tab: avatar, name and a set of rows that open other screens. Login
 * state is read from the token in LoginSP, and an empty token means logged out. initView fills the
 * header from values stored in LoginSP. onResume refreshes it either with a login prompt or with
 * user info fetched through CommentModel, which also updates the stored avatar url. Most rows
 * check the token on click and send a logged-out user to LoginActivity instead. Views are bound in
 * onCreateView and unbound in onDestroyView, so callbacks that land later find null fields.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.UserInfoBean;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.AboutUsActivity;
import com.velmedex.project.mvp.activity.ChoiceExamActivity;
import com.velmedex.project.mvp.activity.EeeorExerciseActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.MyCollectActivity;
import com.velmedex.project.mvp.activity.PersonDataActivity;
import com.velmedex.project.mvp.activity.PracticeHistoryActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MainThreeFragment extends BaseFragment{


    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.my_mistakes)
    TextView myMistakes;
    @BindView(R.id.my_collect)
    TextView myCollect;
    @BindView(R.id.my_exam)
    TextView myExam;
    @BindView(R.id.my_history)
    TextView myHistory;
    @BindView(R.id.list_item)
    LinearLayout listItem;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.softcommt)
    RelativeLayout softcommt;
    @BindView(R.id.update)
    RelativeLayout update;
    @BindView(R.id.aboutus)
    RelativeLayout aboutus;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.photo)
    TextView photo;
    @BindView(R.id.set)
    TextView set;
    /**
     * Set in onCreateView and used in onDestroyView; fields bound through it are null after that.
     */
    Unbinder unbinder;

    /**
     * Reused by every click handler; it only holds the last Intent started.
     */
    Intent intent;

    /**
     * Built once in initView and shared by each avatar load, here and in onResume; it is null
     * until initView has run.
     */
    private RequestOptions mRequestOptions;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragmentthree;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(getActivity(), 0f);
        SystemBarHelper.setHeightAndPadding(getActivity(), titleTopLy);
        layoutTitleBarTitleTv.setText("我  的");
        layoutTitleBarBackIv.setVisibility(View.GONE);
        // Crops the avatar to a circle and turns off both disk and memory caching, so every load
        // fetches the image again instead of showing a cached copy.
        mRequestOptions = RequestOptions
                .circleCropTransform()//圆形
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        // Only a stored token counts as logged in; with none, the header is left as laid out, and
        // onResume later fills in the login prompt.
        if (!TextUtils.isEmpty(LoginSP.getInstance().getToken())) {
            // The user name is shown when present, else the mobile number; for example, an empty
            // stored name shows the stored mobile.
            if (!TextUtils.isEmpty(LoginSP.getInstance().getUserName())){
                myName.setText(LoginSP.getInstance().getUserName());
            }else {
                myName.setText(LoginSP.getInstance().getUserMobile());
            }

            // Loads the stored avatar url, showing the default avatar image while loading and on
            // error.
            Glide.with(getActivity())
                    .load(LoginSP.getInstance().getUserLitpic())
                    .apply(mRequestOptions.placeholder(R.mipmap.my_touxiang_c).error(R.mipmap.my_touxiang_c))
                   .into(headimg);
        }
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
        // Binding must follow super.onCreateView, which supplies the root view the ids are looked
        // up in.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null, so async callbacks must check before using
        // them.
        unbinder.unbind();
    }

    /**
     * One handler for all listed rows, told apart by view id; ids not listed here never reach it.
     */
    @OnClick({R.id.head, R.id.my_mistakes, R.id.my_collect, R.id.my_exam, R.id.my_history, R.id.setting, R.id.softcommt, R.id.update, R.id.aboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head:
                // Head, mistakes, collect, exam, history and setting each go to LoginActivity when
                // the token is empty and to their own screen otherwise.
                if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
                    System.out.println("没有登陆");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), PersonDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_mistakes:
                if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
                    System.out.println("没有登陆");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), EeeorExerciseActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_collect:
                if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
                    System.out.println("没有登陆");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), MyCollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_exam:
                if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
                    System.out.println("没有登陆");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), ChoiceExamActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_history:
                if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
                    System.out.println("没有登陆");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), PracticeHistoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setting:                  //个人设置
                if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
                    System.out.println("没有登陆");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    // Opens the same screen as the head row.
                    intent = new Intent(getContext(), PersonDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.softcommt:
                //马上去评分
                try {
                    // Builds a market: URI with this app's package name, which the system hands to
                    // an installed app store.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With no app able to handle the URI, startActivity throws; the catch shows a
                    // toast instead of letting the click crash.
                    startActivity(marketIntent);
                } catch (Exception e) {
                    Helper.showToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.update:
               // Only shows a toast; no version is checked here.
               ToastUtils.showToast(getActivity(),"当前已是最新版本");
                break;
            case R.id.aboutus:
                // About-us opens without a login check, unlike the rows above.
                intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on each return to this tab, so a login or logout made on another screen shows here.
        super.onResume();
        SystemBarHelper.immersiveStatusBar(getActivity(), 0f);
        // Logged out: shows the register/login text and the default icon, replacing any earlier
        // user's name and avatar.
        if (TextUtils.isEmpty(LoginSP.getInstance().getToken())){
            System.out.println("没有登陆");
            myName.setText("注册/登陆");
            headimg.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.home_wode_ic));
        }else{
            // The response can arrive after the view is gone (the screen was left); the views are
            // then unbound and there is nothing to show it on.
            CommentModel.getInstant().getUserInfo(LoginSP.getInstance().getToken(), new CallBack() {
                        @Override
                        public void onSuccess(Object o, boolean isSuccess, String msg) {
                            Helper.gotoLogin(isSuccess);
                            // The result is cast to UserInfoBean; a null result is skipped by the
                            // check below.
                            UserInfoBean userInfo = (UserInfoBean) o;
                            if (userInfo != null && myName != null) {

                                if (!TextUtils.isEmpty(userInfo.getUserName())){
                                    myName.setText(userInfo.getUserName());
                                }else {
                                    myName.setText(userInfo.getUserMobile());
                                }

                                // A new avatar url from the server is saved in LoginSP so initView
                                // shows it next time; with none, the last saved url is loaded.
                                if (!TextUtils.isEmpty(userInfo.getUserLitpic())){
                                    LoginSP.getInstance().setUserLitpic(userInfo.getUserLitpic());
                                    Glide.with(getActivity())
                                            .load(userInfo.getUserLitpic())
                                            .apply(mRequestOptions.error(R.mipmap.my_touxiang_c))
                                            .into(headimg);
                                }else{
                                    Glide.with(getActivity())
                                            .load(LoginSP.getInstance().getUserLitpic())
                                            .apply(mRequestOptions.error(R.mipmap.my_touxiang_c))
                                            .into(headimg);
                                }

                                System.out.println("信息===="+userInfo.getUserMobile());

                            }
                        }

                        @Override
                        public void onFailure(String fail) {
                            // On failure only a toast is shown; the header keeps whatever it
                            // showed before.
                            ToastUtils.showToast(getContext(), fail);
                        }
                    });

        }
    }

}
