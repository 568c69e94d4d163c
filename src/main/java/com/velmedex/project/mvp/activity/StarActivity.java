/*
 * Launcher splash: shows the logo over the brand-coloured background for about two seconds, then
 * opens LoginActivity while no login has finished yet (LoginSP's first flag is still empty) or
 * MainActivity otherwise, and closes itself so back does not return to the splash.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.util.SystemBarHelper;

public class StarActivity extends BaseSimpleActivity {

    /**
     * Time the splash stays on screen, in milliseconds.
     */
    private static final long SPLASH_DELAY = 2000;

    @BindView(R.id.starlogo)
    ImageView starlogo;
    /**
     * Full-screen background image behind the logo (an ImageView here, unlike the title bars of
     * the other screens).
     */
    @BindView(R.id.title_top_ly)
    ImageView titleTopLy;

    private final Handler handler = new Handler();

    /**
     * Posted once from initView and removed in onDestroy, so leaving the splash early with the
     * back key does not open the next screen afterwards.
     */
    private final Runnable gotoNext = new Runnable() {
        @Override
        public void run() {
            Intent intent;
            // LoginActivity sets the flag on the first finished login (ExamAddressActivity does
            // it once an area is chosen), so an empty flag means the user never got past login.
            if (LoginSP.getInstance().getFirst().equals("")) {
                intent = new Intent(StarActivity.this, LoginActivity.class);
            } else {
                intent = new Intent(StarActivity.this, MainActivity.class);
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected int getResouseId() {
        return R.layout.activity_star;
    }

    @Override
    protected void initView() {
        // Fully transparent status bar, so the background image also covers it.
        SystemBarHelper.immersiveStatusBar(this, 0f);
        handler.postDelayed(gotoNext, SPLASH_DELAY);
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

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(gotoNext);
        super.onDestroy();
    }
}
