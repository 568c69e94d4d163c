/*
 * Checks the mine tab of the main screen, logged in and logged out. Rows are tapped directly and
 * the intent each one starts is read from Robolectric's record, so targets are checked without
 * opening them. Only about us is followed through the driver, to its screen and back.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.AboutUsActivity;
import com.velmedex.project.mvp.activity.ChoiceExamActivity;
import com.velmedex.project.mvp.activity.EeeorExerciseActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.MyCollectActivity;
import com.velmedex.project.mvp.activity.PersonDataActivity;
import com.velmedex.project.mvp.activity.PracticeHistoryActivity;
import com.velmedex.project.mvp.activity.fragment.MainThreeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: the user from the server or the login prompt, its entries, rate, update and about us. */
public class MineTabTest extends AppTest {
    /**
     * The six rows that need a login, in the order the screens array below expects their targets.
     */
    private static final int[] ENTRIES = {R.id.head, R.id.my_mistakes, R.id.my_collect, R.id.my_exam, R.id.my_history, R.id.setting};
    private final Application application = RuntimeEnvironment.getApplication();

    private Fragment openTab() throws Exception {
        app.click(R.id.my_btn_bar_ll);
        // Only the top-level fragments are searched; if the mine tab is missing, the test fails.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainThreeFragment) {
                return f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps a row of the tab and returns what it started, before the driver follows it. */
    private Intent tap(Fragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        // Idling the main looper lets the click's posted work run; the next started intent is then
        // taken, or null if none was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(application).getNextStartedActivity();
    }

    private String name(Fragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.my_name)).getText().toString();
    }

    @Test
    public void showsTheUserFromTheServerAndOpensEachEntry() throws Exception {
        String mobile = startLoggedIn();
        // With no stored name, the label must come from the server: the prefix plus the number's
        // characters from index 7 on, which are the last four of an eleven-digit number.
        LoginSP.getInstance().setUserName("");
        Fragment tab = openTab();
        app.runUntil(() -> name(tab).equals("用户" + mobile.substring(7)));

        // The head and setting rows both lead to the personal data screen.
        Class<?>[] screens = {PersonDataActivity.class, EeeorExerciseActivity.class, MyCollectActivity.class,
                ChoiceExamActivity.class, PracticeHistoryActivity.class, PersonDataActivity.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(screens[i].getName(), tap(tab, ENTRIES[i]).getComponent().getClassName());
        }

        Intent rate = tap(tab, R.id.softcommt);
        // The rate row opens the market page of the app's package as a new task.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.velmedex.project"), rate.getData());
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The update row only reports, by toast, that the version is current.
        tap(tab, R.id.update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        app.click(R.id.aboutus);
        assertEquals(AboutUsActivity.class, app.current().getClass());
        assertTrue(AppDriver.describe(app.current()).contains("关于我们"));
        app.click(R.id.layout_title_bar_back_iv);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void loggedOutEveryPersonalEntryAsksForLoginAndRatingNeedsAMarket() throws Exception {
        LoginSP.getInstance().setFirst("1");
        app.launch(2500);
        Fragment tab = openTab();
        // Logged out, the name label shows the register/login prompt instead.
        assertEquals("注册/登陆", name(tab));
        for (int id : ENTRIES) {
            assertEquals(LoginActivity.class.getName(), tap(tab, id).getComponent().getClassName());
        }
        // About us still opens without a login.
        assertEquals(AboutUsActivity.class.getName(), tap(tab, R.id.aboutus).getComponent().getClassName());

        // From here on, Robolectric refuses intents that no activity resolves, so the market
        // intent fails, nothing is recorded, and the app shows its no-market toast.
        shadowOf(application).checkActivities(true);
        assertEquals(null, tap(tab, R.id.softcommt));
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }
}
