/*
 * Shows the answer card for a question set as a grid of numbered cells and returns the tapped
 * cell's index to the caller. The list and its paper title arrive through a sticky EventBus event
 * once onCreate registers. A tap sets result code 2 with the index in the "position" extra and
 * finishes the activity.
 */
package com.velmedex.project.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.PracticeReportAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.util.SystemBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpositionCardActivity extends BaseSimpleActivity {

    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.exposition_card_grid)
    GridView expositionCardGrid;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;

    /**
     * The essay card shows the same numbered circles as the practice report; essay questions are
     * never marked finished, so every cell stays in the unanswered style.
     */
    private PracticeReportAdapter cardAdapter;
    /**
     * Starts empty so the adapter built in initView has a list to show; the event handler replaces
     * it.
     */
    ArrayList<QuestionBaseBean> baseBean = new ArrayList<>();
    @BindView(R.id.exposition_card_titel)
    TextView expositionCardTitel;

    @Override
    protected int getResouseId() {
        return R.layout.activity_exposition_card;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0f);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("答题卡");

        cardAdapter = new PracticeReportAdapter(this, baseBean);
        expositionCardGrid.setAdapter(cardAdapter);
        // Result code 2 carries the chosen index under "position"; the caller decides where to
        // jump.
        expositionCardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(2, intent);
                finish();
            }
        });

    }

    /**
     * EventBus matches on the class ArrayList, so any sticky ArrayList post reaches this handler.
     * The paper title comes from element 0, so the list must hold at least one item.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrayList<QuestionBaseBean> bean) {
        baseBean = bean;
        expositionCardTitel.setText(baseBean.get(0).getRealPaperTitle());
        cardAdapter.setData(baseBean);
        cardAdapter.notifyDataSetChanged();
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
        // Registered after binding because a pending sticky list is delivered at once and writes
        // to bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.layout_title_bar_back_iv)
    public void onViewClicked() {
        finish();
    }
}
