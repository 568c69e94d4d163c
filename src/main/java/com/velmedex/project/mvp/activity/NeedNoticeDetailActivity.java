/*
 * Shows one notice page selected by the "type" extra. initView sets a preset title for codes "1"
 * through "10" and opens a centered loading dialog. It then asks CommentModel for the content of
 * that type. On success the dialog is cancelled, the content is rendered from HTML and the fetched
 * title replaces the preset one. On failure the dialog is only cancelled.
 */
package com.velmedex.project.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.NeednoticeBean;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;

public class NeedNoticeDetailActivity extends BaseSimpleActivity {


    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.concetstex)
    TextView concets;
    /**
     * Created and shown in initView, and cancelled by either callback.
     */
    Dialog dialog;
    Intent intent;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;

    @Override
    protected int getResouseId() {
        return R.layout.neednotice;
    }

    @Override
    protected void initView() {
        // Makes the status bar fully transparent, then pads the title bar so its content sits
        // below the status bar.
        SystemBarHelper.immersiveStatusBar(this, 0.0F);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        // The "type" extra is required: if it is null, the first equals call throws a
        // NullPointerException. The ifs are independent, but at most one can match. A code outside
        // "1"–"10" leaves the title unchanged until the fetched title arrives.
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            layoutTitleBarTitleTv.setText("考试简介");
        }
        if (type.equals("2")) {
            layoutTitleBarTitleTv.setText("报名时间");
        }
        if (type.equals("3")) {
            layoutTitleBarTitleTv.setText("考试时间");
        }
        if (type.equals("4")) {
            layoutTitleBarTitleTv.setText("考试资料");
        }
        if (type.equals("5")) {
            layoutTitleBarTitleTv.setText("报考条件");
        }
        if (type.equals("6")) {
            layoutTitleBarTitleTv.setText("报考程序");
        }
        if (type.equals("7")) {
            layoutTitleBarTitleTv.setText("考试内容");
        }
        if (type.equals("8")) {
            layoutTitleBarTitleTv.setText("体检考察");
        }
        if (type.equals("9")) {
            layoutTitleBarTitleTv.setText("名单公示");
        }
        if (type.equals("10")) {
            layoutTitleBarTitleTv.setText("用户注册协议");
        }

        //弹窗加载动画
        //创建出Dialog
        View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);
        // The dialog is inflated without a parent and sized to wrap its content.
        dialog = new Dialog(NeedNoticeDetailActivity.this, R.style.dialogStyle);
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        //设置出现的位置
        dialogWindow.setGravity(Gravity.CENTER);
        //触摸可以消失
        dialog.setCanceledOnTouchOutside(true);
        // Back and outside taps dismiss only the dialog. The request keeps running, and its
        // callback still updates the views.
        dialog.setCancelable(true);
        dialog.show();

        //这里是获取固定信息设置的
        CommentModel.getInstant().getneedcontect(type, new CallBack() {
            @Override
            public void onSuccess(Object t, boolean isSuccess, String msg) {
                dialog.cancel();
                // The success flag is handed to Helper.gotoLogin before the data is used. t is
                // then cast to NeednoticeBean without a check, so the model must deliver that
                // type.
                Helper.gotoLogin(isSuccess);
                NeednoticeBean data = (NeednoticeBean) t;
                // Html.fromHtml converts the HTML markup in the content into styled text for the
                // TextView.
                concets.setText(Html.fromHtml(data.getContent()));
                layoutTitleBarTitleTv.setText(data.getTitle());


            }

            @Override
            public void onFailure(String msg) {
                dialog.cancel();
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
    }


    @OnClick({R.id.layout_title_bar_back_iv, R.id.layout_title_bar_title_tv})
    public void onViewClicked(View view) {
        // Only the back icon is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
        }
    }
}
