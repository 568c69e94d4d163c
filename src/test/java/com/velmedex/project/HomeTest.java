/*
 * Covers the main screen's home tab against the test server. It checks that the title tabs swap
 * between the aptitude and essay fragments. It checks that banners load, turn and open a web page,
 * a paper or a notice, and that they fall back when the advert request fails. Expired sessions
 * sent to login, logged-out grid taps and the exam-date countdown stored under "dayTime" are
 * covered too. So are each grid entry's target screen and extras, and the banner web page with its
 * progress bar. posted holds the papers the app sends to the server, so it stays empty whenever a
 * path must not reach a paper.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.project.adapter.ExpoundingAdapter;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.*;
import com.velmedex.project.mvp.activity.fragment.AdministrarAptitudeTestFragment;
import com.velmedex.project.mvp.activity.fragment.ExpoundingFragment;
import com.velmedex.project.mvp.activity.fragment.MainTwoFragment;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.SpfUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The home tab, the aptitude home and the essay home (banner, countdown, grid), the banner web page. */
public class HomeTest extends HomeTestBase {

    /**
     * The aptitude fragment is the tab shown at start, so its view is read directly. essay()
     * clicks the right title tab first because the essay fragment exists only while that tab is
     * chosen.
     */
    private View aptitude() {
        return fragment(AdministrarAptitudeTestFragment.class).getView();
    }

    private View essay() throws Exception {
        app.click(R.id.title_right_tv);
        return fragment(ExpoundingFragment.class).getView();
    }

    private ConvenientBanner<?> banner(View home) throws Exception {
        ConvenientBanner<?> banner = home.findViewById(R.id.convenientBanner);
        // Returns only once at least one banner page has arrived.
        app.runUntil(() -> pages(banner) > 0);
        return banner;
    }

    /**
     * Compares each title tab's text colour with the active colour. It returns the names of the
     * highlighted tabs joined together, so "行测" means only the left tab is active, and a wrong
     * state gives "" or both names.
     */
    private String highlighted() {
        int active = app.current().getResources().getColor(R.color.aff6559);
        TextView left = app.current().findViewById(R.id.title_left_tv);
        TextView right = app.current().findViewById(R.id.title_right_tv);
        return (left.getCurrentTextColor() == active ? "行测" : "") + (right.getCurrentTextColor() == active ? "申论" : "");
    }

    @Test
    public void homeShowsTheAptitudeHomeAndSwapsToTheEssayHome() throws Exception {
        startLoggedIn();
        AdministrarAptitudeTestFragment aptitude = fragment(AdministrarAptitudeTestFragment.class);
        assertTrue(aptitude.isVisible());
        assertNull(fragment(ExpoundingFragment.class));
        assertEquals("行测", highlighted());

        app.click(R.id.title_right_tv);
        assertTrue(fragment(ExpoundingFragment.class).isVisible());
        assertFalse(aptitude.isVisible());
        assertEquals("申论", highlighted());

        app.click(R.id.title_left_tv);
        // Going back reuses the same aptitude fragment instance while the essay fragment is
        // removed, not just hidden.
        assertSame("kept, not made again", aptitude, fragment(AdministrarAptitudeTestFragment.class));
        assertNull(fragment(ExpoundingFragment.class));
        assertEquals("行测", highlighted());
    }

    @Test
    public void bannersTurnAndOpenTheirWebPagePaperAndNotice() throws Exception {
        startLoggedIn();
        ConvenientBanner<?> banner = banner(aptitude());
        assertEquals(3, pages(banner));
        assertEquals(0, bannerPage(banner));
        // The chapter tree's arrival lays the list out again and re-attaches the banner in its header.
        RecyclerView tree = aptitude().findViewById(R.id.home_liatView);
        app.runUntil(() -> tree.getAdapter().getItemCount() == 4);
        // Waiting for the tree first puts the re-layout before the timed run, so 3.1 s covers
        // exactly one 3 s turn.
        app.run(3100);
        assertEquals("turns every 3 s", 1, bannerPage(banner));

        tapBanner(banner, 0);
        assertEquals(BannerDetaiActivity.class, app.current().getClass());
        // Banner 0 is a link banner, opened in BannerDetaiActivity with its URL in the linkUrl
        // extra.
        assertEquals(server.baseUrl() + "page/exam-guide.html", app.current().getIntent().getStringExtra("linkUrl"));
        back();
        tapBanner(banner, 1);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        // Banner 1 is a paper: it opens as an exam, sets Constant.title_tv to "3" and posts the
        // paper.
        assertTrue(app.current().getIntent().getBooleanExtra("is_exam", false));
        assertEquals("3", Constant.title_tv);
        assertEquals("2018年国家公务员考试行测真题", posted.get(0).getPaperTitle());
        back();
        tapBanner(banner, 2);
        assertEquals(NeedNoticeDetailActivity.class, app.current().getClass());
        assertEquals("3", app.current().getIntent().getStringExtra("type"));
        back();

        banner = banner(essay());
        assertEquals(2, pages(banner));
        tapBanner(banner, 1);
        assertEquals(server.baseUrl() + "page/essay-tips.html", app.current().getIntent().getStringExtra("linkUrl"));
        back();
        tapBanner(banner, 0);
        app.runUntil(() -> app.current() instanceof ExpositionTestActivity);
        assertEquals("2018年国家公务员考试申论真题", posted.get(1).getPaperTitle());
    }

    @Test
    public void bannersShownWhenTheRequestFailsOpenNothing() throws Exception {
        // replyNext makes only the next advert request fail. Two fallback pages still show, and
        // tapping one leaves the main screen in front.
        server.replyNext("advert/getadlist", 1001, "服务器繁忙", null);
        startLoggedIn();
        ConvenientBanner<?> banner = banner(aptitude());
        assertEquals(2, pages(banner));
        tapBanner(banner, 1);
        assertEquals(MainActivity.class, app.current().getClass());

        server.replyNext("advert/getadlist", 1001, "服务器繁忙", null);
        banner = banner(essay());
        assertEquals(2, pages(banner));
        tapBanner(banner, 0);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void aPaperBannerOfAnotherCategoryOpensNoEarlierScreen() throws Exception {
        JsonObject paper = new JsonObject();
        paper.addProperty("litpic", server.baseUrl() + "img/banner-other.png");
        paper.addProperty("linktype", "2");
        // The paper reference points outside the aptitude category shown here.
        paper.addProperty("linkurl", "1,368,1");
        JsonArray banners = new JsonArray();
        banners.add(paper);
        server.replyNext("advert/getadlist", 200, "成功", banners);
        startLoggedIn();
        ConvenientBanner<?> banner = banner(aptitude());
        // Opening the results screen and coming back leaves an earlier screen that a wrong route
        // could bring back.
        tapGrid(aptitude().findViewById(R.id.gridview), 4);
        assertEquals(ExamResultsActivity.class, app.current().getClass());
        back();
        tapBanner(banner, 0);
        // Waits for the loading dialog the tap shows to close; after 100 ms more the main screen
        // must still be in front.
        app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        app.run(100);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void essayBannersArrivingAfterTheScreenWasLeftAreDropped() throws Exception {
        startLoggedIn();
        banner(aptitude());
        // Parks the essay banner request. It is released only after the essay screen has been
        // left, and the relaunch checks that the aptitude banner still has its three pages.
        server.hold("advert/getadlist");
        essay();
        back();
        server.letGo(200);
        app.launch(2500);
        assertEquals(3, pages(banner(aptitude())));
    }

    @Test
    public void paperBannersAndTheGuideSendAnExpiredSessionToLogIn() throws Exception {
        // startLoggedIn's result is handed to expireSessions, so every paper path below must end
        // at LoginActivity. None may post a paper or show a load-failure toast.
        server.expireSessions(startLoggedIn());
        ShadowToast.reset();
        tapBanner(banner(aptitude()), 1);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        tapGrid(aptitude().findViewById(R.id.gridview), 2);
        RecyclerView papers = app.current().findViewById(R.id.practice_test_listView);
        app.runUntil(() -> papers.getChildCount() > 0);
        papers.getChildAt(0).performClick();
        app.run(100);
        app.click(R.id.guide_start);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        // Back from login returns to the guide, not past it.
        assertEquals(SatGuideActivity.class, app.current().getClass());
        back();
        back();
        tapBanner(banner(essay()), 0);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        // Switches to the tab holding MainTwoFragment, whose banner shows three notices; tapping
        // the third must also go to login.
        app.click(R.id.need_btn_bar_ll);
        ConvenientBanner<?> notices = fragment(MainTwoFragment.class).getView().findViewById(R.id.convenientBanner);
        app.runUntil(() -> pages(notices) == 3);
        tapBanner(notices, 2);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        assertTrue(posted.isEmpty());
        assertEquals("no load failure told", 0, ShadowToast.shownToastCount());
    }

    @Test
    public void loggedOutTheGridsAskForALoginAndTheCountdownsAreSetKeptAndNeverNegative() throws Exception {
        startLoggedOut();
        AdapterView<?> grid = aptitude().findViewById(R.id.gridview);
        // All eight aptitude entries send a logged-out user to login.
        assertEquals(8, grid.getCount());
        for (int position = 0; position < 8; position++) {
            tapGrid(grid, position);
            assertSentToLogIn();
        }
        assertEquals("no exam date yet", "000", countdown(aptitude()));
        // March 15 of next year is always in the future, so the countdown is positive.
        LocalDate exam = LocalDate.now().plusYears(1).withMonth(3).withDayOfMonth(15);
        pickExamDate(aptitude(), exam);
        assertEquals(days(exam), countdown(aptitude()));
        assertEquals(exam.toString(), SpfUtil.getInstance().getString("dayTime", null));

        View essay = essay();
        grid = essay.findViewById(R.id.gridview);
        for (int position = 0; position < 3; position++) {
            tapGrid(grid, position);
            assertSentToLogIn();
        }
        assertTrue(posted.isEmpty());
        assertEquals("the saved date", days(exam), countdown(essay));
        exam = LocalDate.now().plusYears(2).withMonth(1).withDayOfMonth(20);
        pickExamDate(essay, exam);
        assertEquals(days(exam), countdown(essay));
        // A fresh launch's aptitude countdown matches the date picked on the essay side, so both
        // sides read the same saved date.
        assertEquals(days(exam), countdown(fragment(new AppDriver().launch(2500), AdministrarAptitudeTestFragment.class).getView()));

        // A date three days past must show "000", never a negative count.
        SpfUtil.getInstance().putString("dayTime", LocalDate.now().minusDays(3).toString());
        assertEquals("000", countdown(fragment(new AppDriver().launch(2500), AdministrarAptitudeTestFragment.class).getView()));
    }

    private static String days(LocalDate exam) {
        // Days from today, zero-padded to three digits; for example, 45 days gives "045".
        return String.format("%03d", ChronoUnit.DAYS.between(LocalDate.now(), exam));
    }

    @Test
    public void gridEntriesOpenTheirScreensAndTheEssayListIsWired() throws Exception {
        startLoggedIn();
        AdapterView<?> grid = aptitude().findViewById(R.id.gridview);
        assertEquals("真题模考", ((TextView) grid.getChildAt(2).findViewById(R.id.item_grid_name)).getText().toString());
        // Entries 0 to 5 are aptitude grid positions 2 to 7, and entries 6 to 8 are essay grid
        // positions 0 to 2. extras holds flattened key/value pairs for each entry.
        Class<?>[] screens = {SatPracticeTestActivity.class, SatPracticeTestActivity.class, ExamResultsActivity.class,
                PracticeHistoryActivity.class, EeeorExerciseActivity.class, MyCollectActivity.class,
                SatPracticeTestActivity.class, MyCollectActivity.class, PracticeHistoryActivity.class};
        String[][] extras = {{"type", "1", "catid", "366"}, {"type", "30"}, {"type", "30"}, {"catid", "366"}, {}, {"type", "30"},
                {"type", "1", "catid", "367"}, {}, {"catid", "367"}};
        for (int i = 0; i < screens.length; i++) {
            // The essay tab is opened once, before its first entry, and grid then refers to the
            // essay grid.
            if (i == 6) {
                View essay = essay();
                grid = essay.findViewById(R.id.gridview);
                assertEquals("收藏题", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
                assertTrue(((AdapterView<?>) essay.findViewById(R.id.exlist)).getAdapter() instanceof ExpoundingAdapter);
            }
            tapGrid(grid, i < 6 ? i + 2 : i - 6);
            assertEquals(screens[i], app.current().getClass());
            Intent intent = app.current().getIntent();
            for (int j = 0; j < extras[i].length; j += 2) {
                assertEquals(extras[i][j + 1], intent.getStringExtra(extras[i][j]));
            }
            // Each entry sets its own title code, from "3" for entry 0 up to "11" for entry 8.
            assertEquals(String.valueOf(i + 3), Constant.title_tv);
            // Only entry 7, the essay collection, must carry isLeft false. The default true makes
            // a missing extra fail.
            assertTrue("the essay side of the collection", i != 7 || !intent.getBooleanExtra("isLeft", true));
            back();
        }
    }

    /** Robolectric's WebView loads nothing: the engine's progress and title reports are played to it. */
    @Test
    public void bannerWebPageLoadsTheLinkWithAProgressBarAndBackCloses() throws Exception {
        startLoggedIn();
        ConvenientBanner<?> banner = banner(aptitude());
        tapBanner(banner, 0);
        WebView web = app.current().findViewById(R.id.wv);
        assertEquals(server.baseUrl() + "page/exam-guide.html", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = app.current().findViewById(R.id.myProgress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        WebChromeClient engine = shadowOf(web).getWebChromeClient();
        // The engine's reports are played by hand: the bar follows the progress, hides at 100 and
        // hands the received title to the title bar.
        engine.onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        engine.onReceivedTitle(web, "公务员考试指南");
        engine.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("公务员考试指南", ((TextView) app.current().findViewById(R.id.layout_title_bar_title_tv)).getText().toString());
        app.click(R.id.layout_title_bar_back_iv);
        assertEquals(MainActivity.class, app.current().getClass());

        tapBanner(banner, 0);
        // A full back key press, down then up, must close the page as the title-bar back does.
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.run(100);
        assertEquals("the back key too", MainActivity.class, app.current().getClass());
    }
}
