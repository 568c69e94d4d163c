/*
 * Checks the notice tab of the main screen against the server helper: the grid labels, the notice
 * each entry opens, the banner's three server pages, and the banner after a failed or late
 * request. Banner and grid helpers come from HomeTestBase, whose EventBus record catches the
 * question set a banner posts.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.BannerDetaiActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.NeedNoticeDetailActivity;
import com.velmedex.project.mvp.activity.fragment.AdministrarAptitudeTestFragment;
import com.velmedex.project.mvp.activity.fragment.MainTwoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** The notice tab: its banner and nine-entry grid open notices with the server's title and HTML content. */
public class NoticeTabTest extends HomeTestBase {
    /**
     * The grid labels in adapter order; position i holds NAMES[i].
     */
    private static final String[] NAMES = {"考试简介", "报名时间", "考试时间", "考试资料", "报考条件", "报考程序", "考试内容", "体检考察", "名单公示"};

    private MainTwoFragment openTab() throws Exception {
        app.click(R.id.need_btn_bar_ll);
        return fragment(MainTwoFragment.class);
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    @Test
    public void gridEntriesOpenTheirNoticeWithTheServersContent() throws Exception {
        startLoggedIn();
        GridView grid = openTab().getView().findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(9, adapter.getCount());
        for (int i = 0; i < 9; i++) {
            // Each label is built fresh from the adapter, so all nine are checked whatever the
            // grid has laid out.
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.item_grid_name);
            assertEquals(NAMES[i], label.getText().toString());
        }

        // Position 4, the fifth entry, opens the notice of type "5".
        grid.performItemClick(null, 4, 4);
        app.run(100);
        assertEquals(NeedNoticeDetailActivity.class, app.current().getClass());
        assertEquals("5", app.current().getIntent().getStringExtra("type"));
        app.runUntil(() -> text(R.id.concetstex).contains("35周岁以下"));
        assertFalse("HTML is rendered", text(R.id.concetstex).contains("<p>"));
        assertEquals("报考条件", text(R.id.layout_title_bar_title_tv));
        // The latest dialog is the loading one, which should be closed once the content has
        // arrived.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());

        app.click(R.id.layout_title_bar_back_iv);
        assertEquals(MainActivity.class, app.current().getClass());
        // The grid captured earlier is tapped again, which relies on the main screen keeping the
        // tab's views across the detail screen.
        grid.performItemClick(null, 8, 8);
        app.run(100);
        app.runUntil(() -> text(R.id.concetstex).contains("公示期为5个工作日"));
    }

    @Test
    public void bannerPagesComeFromTheServerAndOpenTheirLinks() throws Exception {
        startLoggedIn();
        ConvenientBanner<?> banner = openTab().getView().findViewById(R.id.convenientBanner);
        app.runUntil(() -> pages(banner) == 3);
        // Page 0 opens a notice of type 2, page 1 a web page by its link, and page 2 a question
        // set posted over EventBus.
        tapBanner(banner, 0);
        assertEquals(NeedNoticeDetailActivity.class, app.current().getClass());
        assertEquals("2", app.current().getIntent().getStringExtra("type"));
        back();
        tapBanner(banner, 1);
        assertEquals(BannerDetaiActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("linkUrl").endsWith("/page/exam-guide.html"));
        back();
        tapBanner(banner, 2);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        assertEquals("2018年国家公务员考试行测真题", posted.get(0).getPaperTitle());
    }

    /** Waits for the home page's banners, so that the next banner request is the notice tab's. */
    private void homeBanners() throws Exception {
        ConvenientBanner<?> home = fragment(AdministrarAptitudeTestFragment.class).getView().findViewById(R.id.convenientBanner);
        app.runUntil(() -> pages(home) == 3);
    }

    @Test
    public void bannersShownWhenTheRequestFailsOpenNothing() throws Exception {
        startLoggedIn();
        homeBanners();
        // The next banner request gets error code 1001; the banner then shows two pages, and
        // tapping one starts no screen.
        server.replyNext("advert/getadlist", 1001, "服务器繁忙", null);
        ConvenientBanner<?> banner = openTab().getView().findViewById(R.id.convenientBanner);
        app.runUntil(() -> pages(banner) == 2);
        tapBanner(banner, 1);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void bannersArrivingAfterTheScreenWasLeftAreDropped() throws Exception {
        startLoggedIn();
        homeBanners();
        // The banner reply is held while the main screen is opened and finished, then released to
        // a screen that is gone.
        server.hold("advert/getadlist");
        openTab();
        back();
        server.letGo(200);
        // A new launch must still load its home banners after that late reply.
        app.launch(2500);
        homeBanners();
    }
}
