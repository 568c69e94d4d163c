/*
 * Runs the chapter-practice screen: it loads a tree of chapters from the server into a list and,
 * when a chapter is picked, fetches that chapter's question bank and opens the test screen with
 * it. Each request first shows a cancelable loading dialog, and both of its callbacks call
 * cancel() on the dialog field. The list starts empty and is replaced only by a non-empty server
 * result. The fetched bank goes to the test screen as a sticky EventBus event, while the intent
 * carries only the isAnalysis and is_exam flags.
 */
package com.velmedex.project.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ChapterContactAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.QuestionUserListBean;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节练习页面
 */
public class ChapterContactActivity extends BaseSimpleActivity implements ChapterContactAdapter.OnItemClick {

    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;

    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.chapter_liatView)
    RecyclerView chapterLiatView;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;

    /**
     * Created in initView(); the same adapter instance shows both the empty list and the loaded
     * one.
     */
    ChapterContactAdapter chapterContactAdapter;

    /**
     * Starts empty so the adapter has a list to show before the request returns.
     */
    private List<QuestionUserListBean> listBean = new ArrayList<>();

    /**
     * Holds the most recently created loading dialog; initView() and each chapter click replace
     * it.
     */
    Dialog dialog;
    @Override
    protected int getResouseId() {
        return R.layout.activity_chapter_contact;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("章节练习");

        chapterLiatView.setLayoutManager(new LinearLayoutManager(this));
        chapterContactAdapter = new ChapterContactAdapter();
        chapterLiatView.setAdapter(chapterContactAdapter);
        chapterContactAdapter.setDatas(listBean);
        //获取树形结构的章节列表
        View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);//获取自定义布局
        dialog = new Dialog(this, R.style.dialogStyle);//声明dialog
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.CENTER);//设置居中
        dialog.setCanceledOnTouchOutside(true); //设置点击弹窗外隐藏弹出框
        dialog.setCancelable(true);   //设置是否可以取消，如果选择true，点击返回键或者触碰屏幕任意位置取消弹窗，如果为false，则只能点击返回键取消不能触碰屏幕任意位置
        // Shown before the request starts; if the user dismisses it early, the request still runs
        // and its callback still calls cancel().
        dialog.show();
        // The result arrives later through the callback, and until then the list shows the empty
        // listBean.
        CommentModel.getInstant().getSpecialTreeList(new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                dialog.cancel();
                Helper.gotoLogin(isSuccess);
                // The model hands back an untyped object, cast here to the expected list; a null
                // or empty result leaves the current list in place.
                List<QuestionUserListBean> bean = (List<QuestionUserListBean>) o;
                if (bean != null && bean.size() != 0) {

                    listBean = bean;
                    // Setting the new list and then notifying makes the adapter redraw every row.
                    chapterContactAdapter.setDatas(listBean);
                    chapterContactAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(String fail) {
                dialog.cancel();
            }
        });

        // Registers this activity so that taps on chapter rows call click(id).
        chapterContactAdapter.setItemClick(this);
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


    @OnClick(R.id.layout_title_bar_back_iv)
    public void onViewClicked() {
        finish();
    }

    QuestionBean qdata;
    Intent intent;
    /**
     * Called with a chapter id from the adapter, and requests that chapter's bank for the area id
     * stored in LoginSP.
     */
    @Override
    public void click(String id) {
        //发起请求获取题库
        View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);//获取自定义布局
        dialog = new Dialog(this, R.style.dialogStyle);//声明dialog
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.CENTER);//设置居中
        dialog.setCanceledOnTouchOutside(true); //设置点击弹窗外隐藏弹出框
        dialog.setCancelable(true);   //设置是否可以取消，如果选择true，点击返回键或者触碰屏幕任意位置取消弹窗，如果为false，则只能点击返回键取消不能触碰屏幕任意位置
        dialog.show();

        CommentModel.getInstant().get_chapter_bank(LoginSP.getInstance().getUserAreaId(), id, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                dialog.cancel();
                Helper.gotoLogin(isSuccess);
                // An unsuccessful result has already gone through gotoLogin, and nothing more is
                // done.
                if (!isSuccess) {
                    return;
                }
                qdata = (QuestionBean) o;

                System.out.println("题库大小111===" + qdata.getPaperTitle());
                System.out.println("题库数组大小===" + qdata.getQuestionBaseList().get(0).getQuestionList().size());

                // Posted sticky and before startActivity, so the test screen still receives the
                // bank when it subscribes after it starts.
                EventBus.getDefault().postSticky(qdata);
                intent = new Intent(ChapterContactActivity.this, QuestionTestActivity.class);
                intent.putExtra("isAnalysis", true);
                intent.putExtra("is_exam", false);
                startActivity(intent);
            }

            @Override
            public void onFailure(String fail) {
                // A failure shows a fixed message instead of the text passed to the callback.
                ToastUtils.showToast(ChapterContactActivity.this, "获取题库失败");
                dialog.cancel();
            }
        });

    }
}
