package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velmedex.project.mvp.activity.BannerDetaiActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.NeedNoticeDetailActivity;
import com.velmedex.project.mvp.activity.fragment.MainTwoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** J20 the notice tab: its banner and nine-entry grid open notices with the server's title and HTML content. */
public class NoticeTabTest extends AppTest {
    private static final String[] NAMES = {"考试简介", "报名时间", "考试时间", "考试资料", "报考条件", "报考程序", "考试内容", "体检考察", "名单公示"};

    private MainTwoFragment openTab() throws Exception {
        app.click(R.id.need_btn_bar_ll);
        for (Object f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTwoFragment) {
                return (MainTwoFragment) f;
            }
        }
        throw new AssertionError("no notice tab");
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
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.item_grid_name);
            assertEquals(NAMES[i], label.getText().toString());
        }

        grid.performItemClick(null, 4, 4);
        app.run(100);
        assertEquals(NeedNoticeDetailActivity.class, app.current().getClass());
        assertEquals("5", app.current().getIntent().getStringExtra("type"));
        app.runUntil(() -> text(R.id.concetstex).contains("35周岁以下"));
        assertFalse("HTML is rendered", text(R.id.concetstex).contains("<p>"));
        assertEquals("报考条件", text(R.id.layout_title_bar_title_tv));
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());

        app.click(R.id.layout_title_bar_back_iv);
        assertEquals(MainActivity.class, app.current().getClass());
        grid.performItemClick(null, 8, 8);
        app.run(100);
        app.runUntil(() -> text(R.id.concetstex).contains("公示期为5个工作日"));
    }

    @Test
    public void bannerPagesComeFromTheServerAndOpenTheirLinks() throws Exception {
        startLoggedIn();
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) openTab().getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        app.runUntil(() -> pager.getChildCount() > 0);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }
        assertEquals(2, opened.size());
        assertEquals("2", opened.get(NeedNoticeDetailActivity.class.getName()).getStringExtra("type"));
        assertTrue(opened.get(BannerDetaiActivity.class.getName()).getStringExtra("linkUrl").endsWith("/page/exam-guide.html"));
    }
}
