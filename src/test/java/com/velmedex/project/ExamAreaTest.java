/*
 * Drives a first login into the exam-area screen and checks what the area choice leaves in
 * LoginSP. Each test launches with launch(2500) and logs in with a new mobile number. Every click,
 * lookup and wait then acts on app.current(), the activity in front. The first test picks an area
 * and checks that it survives a relaunch. The second checks that start, the title-bar back and the
 * back key all keep the user on the screen until an area is picked.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ListView;

import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.ChoiceExamActivity;
import com.velmedex.project.mvp.activity.ExamAddressActivity;
import com.velmedex.project.mvp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Choose the exam area after the first login. */
public class ExamAreaTest extends AppTest {

    @Test
    public void chosenAreaIsSavedAndStartOpensTheMainScreen() throws Exception {
        app.launch(2500);
        String mobile = newMobile();
        app.logIn(mobile);
        app.click(R.id.choice);
        ListView list = app.current().findViewById(R.id.examlist);
        // The list fills asynchronously, so the click waits for all six entries; clicking an empty
        // adapter would select nothing.
        app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // Picks the third row (position 2), which the assertions below expect to be stored as area
        // id "3".
        list.performItemClick(null, 2, 2);
        app.click(R.id.layout_title_bar_right_tv);
        app.runUntil(() -> app.current() instanceof ExamAddressActivity);
        assertEquals("3", LoginSP.getInstance().getUserAreaId());
        assertEquals("上海", LoginSP.getInstance().getCityname());

        app.click(R.id.start);
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("1", LoginSP.getInstance().getFirst());

        // The server kept the area: the next login skips the area screen.
        LoginSP.getInstance().setFirst("");
        // A second driver relaunches the app. With the local first flag cleared, logIn can only
        // land on MainActivity because the login reply carries the area.
        AppDriver again = new AppDriver();
        again.launch(2500);
        assertEquals(MainActivity.class, again.logIn(mobile).getClass());
        assertEquals("3", LoginSP.getInstance().getUserAreaId());
    }

    @Test
    public void startAndBackAreRefusedUntilAnAreaIsChosen() throws Exception {
        app.launch(2500);
        app.logIn(newMobile());
        Activity address = app.current();
        app.click(R.id.start);
        assertEquals("请选择考区", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        app.click(R.id.layout_title_bar_back_iv);
        assertEquals("请选择考区", ShadowToast.getTextOfLatestToast());
        // The key goes straight to the activity's onKeyDown. run(100) gives any finish time to
        // happen before checking that the same activity is still in front.
        address.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.run(100);
        assertEquals(address, app.current());

        app.click(R.id.choice);
        // Confirming without picking a row leaves the area list open, and the stored area stays
        // "0".
        app.click(R.id.layout_title_bar_right_tv);
        assertEquals(ChoiceExamActivity.class, app.current().getClass());
        assertEquals("0", LoginSP.getInstance().getUserAreaId());
    }
}
