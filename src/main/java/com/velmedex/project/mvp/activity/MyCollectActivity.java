/*
 * Hosts two collection tabs that share one fragment container and switches between them when a tab
 * label is tapped. The field isLeft records the selected tab. initView reads its starting value
 * from the launching intent, then calls setView. setView creates the chosen fragment the first
 * time it is needed, adds it to the container, hides every fragment created so far and shows the
 * chosen one, all in one transaction. initView also installs process-wide StrictMode policies
 * through enableStrictMode.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.mvp.activity.fragment.CollectLeftFragment;
import com.velmedex.project.mvp.activity.fragment.CollectRightFragment;
import com.velmedex.project.util.SystemBarHelper;

public class MyCollectActivity extends BaseSimpleActivity {
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.layout_title_bar_right_tv)
    TextView layoutTitleBarRightTv;
    @BindView(R.id.my_collection_left)
    TextView myCollectionLeft;
    @BindView(R.id.my_collection_right)
    TextView myCollectionRight;
    @BindView(R.id.collect_fragment)
    FrameLayout collectFragment;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;
    /**
     * Each fragment stays null until its tab is first shown. After that the same instance is
     * hidden and shown again rather than replaced, so it keeps its state.
     */
    CollectRightFragment rightFragment;
    CollectLeftFragment leftFragment;
    /**
     * True selects the left tab. The default of true is overwritten in initView by the intent
     * extra.
     */
    private boolean isLeft = true;

    QuestionBean qdata;

    @Override
    protected int getResouseId() {
        return R.layout.mycollect;
    }

    @Override
    protected void initView() {
        // The immersive status bar is set first. The title bar is then padded so its content
        // clears the status bar. On M and later the status bar is made fully transparent and
        // setStatusBarDarkMode is applied.
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0.0F);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("我的收藏");
        // If the launching intent carries no "isLeft" extra, the screen opens on the left tab.
        isLeft = getIntent().getBooleanExtra("isLeft", true);
        // enableStrictMode runs before setView, so the StrictMode policies already cover the first fragment
        // transaction.
        enableStrictMode();
        // After a re-creation the fragment manager restores the tabs' fragments itself; they are
        // picked up again instead of being added a second time.
        leftFragment = (CollectLeftFragment) getSupportFragmentManager().findFragmentByTag("left");
        rightFragment = (CollectRightFragment) getSupportFragmentManager().findFragmentByTag("right");
        setView();
    }

    /**
     * The thread policy applies to the calling thread, here the main thread, and logs disk reads,
     * disk writes and network use. The VM policy applies to the whole process; on a leaked SQLite
     * object it logs and then ends the process (penaltyDeath).
     */
    public static void enableStrictMode() {

        // Enable for Network and Disk
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());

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

    @OnClick({R.id.layout_title_bar_back_iv, R.id.my_collection_left, R.id.my_collection_right})
    public void onViewClicked(View view) {
        // Tapping the tab that is already selected does nothing. For example, with isLeft true, a
        // tap on the right label sets isLeft to false, and setView then creates and shows
        // rightFragment on first use.
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                finish();
                break;
            case R.id.my_collection_left:
                if (!isLeft) {
                    isLeft = true;
                    setView();
                }
                break;
            case R.id.my_collection_right:
                if (isLeft) {
                    isLeft = false;
                    setView();
                }
                break;
        }
    }

    public void setView() {
        // Both labels are reset to a333333 first, so only the selected one ends up colored
        // aff6559.
        myCollectionLeft.setTextColor(getResources().getColor(R.color.a333333));
        myCollectionRight.setTextColor(getResources().getColor(R.color.a333333));
        // A new transaction is needed on every call because initFragment commits it, and a
        // committed transaction cannot be reused.
        FragmentTransaction trn = getSupportFragmentManager().beginTransaction();
        if (isLeft) {
            // Creating and adding the fragment happens only on its first visit. Later visits only
            // show it.
            if (leftFragment == null) {
                leftFragment = new CollectLeftFragment();
                trn.add(R.id.collect_fragment, leftFragment, "left");
            }
            myCollectionLeft.setTextColor(getResources().getColor(R.color.aff6559));
            initFragment(trn, leftFragment);
        } else {
            if (rightFragment == null) {
                rightFragment = new CollectRightFragment();
                trn.add(R.id.collect_fragment, rightFragment, "right");
            }
            myCollectionRight.setTextColor(getResources().getColor(R.color.aff6559));
            initFragment(trn, rightFragment);
        }
    }

    /**
     * The fragment to show is hidden along with the others. Because show is queued after hide in
     * the same transaction, it ends visible. Reversing these two steps would leave it hidden.
     */
    public void initFragment(FragmentTransaction trn, BaseFragment fragment) {
        hideFragment(trn);
        trn.show(fragment);
        trn.commit();
    }

    public void hideFragment(FragmentTransaction trn) {
        // The null checks skip a tab whose fragment has never been created.
        if (leftFragment != null) {
            trn.hide(leftFragment);
        }
        if (rightFragment != null) {
            trn.hide(rightFragment);
        }
    }
}
