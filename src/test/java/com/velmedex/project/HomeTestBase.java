package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the home pages (banner, countdown, grid, chapter tree); records the question sets posted. */
public abstract class HomeTestBase extends AppTest {
    protected final List<QuestionBean> posted = new ArrayList<>();

    @Before
    public void recordPostedQuestions() throws Exception {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onQuestions(QuestionBean questions) {
        posted.add(questions);
    }

    /** A finished first run with nobody logged in: the app starts on the home page. */
    protected void startLoggedOut() throws Exception {
        LoginSP.getInstance().setFirst("1");
        app.launch(2500);
    }

    /** The shown fragment of this type on the screen, those inside the home tab included. */
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
            all.addAll(f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<>());
        }
        return null;
    }

    protected <T extends Fragment> T fragment(Class<T> type) {
        return fragment(app.current(), type);
    }

    /** Number of banner pages (one indicator dot each) and the page in view. */
    protected static int pages(ConvenientBanner<?> banner) {
        return ((ViewGroup) banner.getChildAt(1)).getChildCount();
    }

    protected static int bannerPage(ConvenientBanner<?> banner) {
        return ((ViewPager) banner.getChildAt(0)).getCurrentItem() % pages(banner);
    }

    /** Swipes the banner to the page and taps it. */
    protected void tapBanner(ConvenientBanner<?> banner, int page) throws Exception {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(pager.getCurrentItem() + page - bannerPage(banner), false);
        app.run(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                app.run(100);
                return;
            }
        }
        throw new AssertionError("no banner page in view");
    }

    protected void tapGrid(AdapterView<?> grid, int position) throws Exception {
        grid.performItemClick(grid.getChildAt(position), position, position);
        app.run(100);
    }

    /** The three countdown digits under root. */
    protected static String countdown(View root) {
        String digits = "";
        for (int id : new int[]{R.id.home_day1, R.id.home_day2, R.id.home_day3}) {
            digits += ((TextView) root.findViewById(id)).getText();
        }
        return digits;
    }

    /** Taps the countdown, turns the picker's year, month and day wheels to the date, confirms. */
    protected void pickExamDate(View root, LocalDate date) throws Exception {
        root.findViewById(R.id.currentDate).performClick();
        app.run(100);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("考试时间", shadowOf(dialog).getTitle().toString());
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(date.getYear());
        wheels.get(1).setValue(date.getMonthValue());
        wheels.get(2).setValue(date.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run(100);
    }

    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The chapter titles of the tree in order. */
    protected List<String> chapters(RecyclerView list) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            app.run(0);
            TextView title = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.chapter_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Taps the chapter with this title: its row, or with edit its practise button. */
    protected void tapChapter(RecyclerView list, String title, boolean edit) throws Exception {
        List<String> titles = chapters(list);
        int pos = titles.indexOf(title) + list.getAdapter().getItemCount() - titles.size();
        list.scrollToPosition(pos);
        app.run(0);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (edit ? row.findViewById(R.id.chapter_edit) : row).performClick();
        app.run(100);
    }

    /** Checks the refusal of an entry that needs a login, then goes back from the login screen. */
    protected void assertSentToLogIn() throws Exception {
        assertEquals("您还未登陆,请先登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, app.current().getClass());
        ShadowToast.reset();
        back();
    }

    protected void back() throws Exception {
        app.current().finish();
        app.run(100);
    }
}
