/*
 * Lets the user pick an exam area from a list loaded through CommentModel, then save that choice.
 * initView styles the status bar, sets the title and save texts, and requests the city list
 * asynchronously. When the list arrives it fills the ListView through a ChoiceExamAdapter. Tapping
 * a row marks it and copies its area id and name into the static cityid and cityname fields. Save
 * sends cityid through get_save_arid, and on success writes the id and name to LoginSP and closes
 * the screen. The static fields outlive this activity, and ExamAddressActivity reads cityid.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ChoiceExamAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.CityInfoBean;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceExamActivity extends BaseSimpleActivity {
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.examlist)
    ListView examlist;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    /**
     * Filled only by getData, which builds a fixed list of labels that includes duplicates.
     */
    List<String> datas;
    /**
     * Static so other screens can check the current pick; an empty string means no row has been
     * tapped. A value stays in place across visits to this screen until another tap replaces it.
     */
    public static String cityid="";
    public static String cityname="";
    ChoiceExamAdapter adapter;
      @Override
    protected int getResouseId() {
        return R.layout.choiceexam;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        // The dark status-bar styling is applied only from Android 6.0 (M) onward; older devices
        // keep only the plain immersive bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("切换考区");
        layoutTitleBarRightTv.setText("保 存");
        // The list stays empty until this callback fires. Helper.gotoLogin receives the success
        // flag before the result is used.
        CommentModel.getInstant().getCityInfo(new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);
                // The result is cast to a list of CityInfoBean, and any other type throws here. It
                // is held final so the click listener reads the same rows the adapter shows.
                final List<CityInfoBean> cityList = (List<CityInfoBean>) o;
                adapter=new ChoiceExamAdapter(ChoiceExamActivity.this, cityList);
                examlist.setAdapter(adapter);
                examlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // After the checked position is recorded, invalidating the data set makes
                        // the list redraw its rows with the new mark.
                        adapter.setChecked(position);
                        adapter.notifyDataSetInvalidated();
                        ToastUtils.showToast(ChoiceExamActivity.this,cityList.get(position).getAreaName());
                        // Every tap replaces the selection; for example, tapping row 2 and then
                        // row 5 leaves row 5's id and name in both fields.
                        cityid=cityList.get(position).getAreaId();
                        cityname=cityList.get(position).getAreaName();

                        System.out.println("城市id==="+cityid);
                    }
                });
            }

            @Override
            public void onFailure(String fail) {
                ToastUtils.showToast(ChoiceExamActivity.this,fail);
            }
        });

    }

    @Override
    protected void initData() {

    }
    public void getData() {
        datas = new ArrayList<>();
        datas.add("国考");
        datas.add("安微省考");
        datas.add("北京市考");
        datas.add("重庆市考");
        datas.add("福建省考");
        datas.add("甘肃省考");
        datas.add("广东省考");
        datas.add("河北省考");
        datas.add("河南省考");
        datas.add("安微省考");
        datas.add("北京市考");
        datas.add("重庆市考");
        datas.add("福建省考");
        datas.add("甘肃省考");
        datas.add("广东省考");
        datas.add("河北省考");
        datas.add("河南省考");
    }
    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * A single handler serves both title-bar views and branches on the clicked view's id.
     */
    @OnClick({R.id.layout_title_bar_back_iv,R.id.layout_title_bar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                 finish();
                break;
            case R.id.layout_title_bar_right_tv:
                // Save is refused until some row has been tapped; because cityid is static, a tap
                // on an earlier visit also counts.
                if (cityid.equals("")){
                    ToastUtils.showToast(this,"请选择考区");
                    return;
                }
                // The choice is sent remotely first, and the local LoginSP values change only
                // inside onSuccess. A failure leaves them untouched and keeps the screen open.
                CommentModel.getInstant().get_save_arid(cityid, new CallBack() {
                    @Override
                    public void onSuccess(Object o, boolean isSuccess, String msg) {
                        Helper.gotoLogin(isSuccess);
                        ToastUtils.showToast(ChoiceExamActivity.this,msg);
                        // An expired session goes to login without storing the choice.
                        if (!isSuccess) {
                            return;
                        }
                        LoginSP.getInstance().setUserAreaId(cityid);
                        LoginSP.getInstance().setCityname(cityname);

                        finish();
                    }
                    @Override
                    public void onFailure(String fail) {
                        ToastUtils.showToast(ChoiceExamActivity.this,fail);
                    }
                });
                break;


        }
    }
}
