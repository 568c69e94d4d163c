package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.exam.PracticeReportActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.exam.QuestionsFragment;
import com.velmedex.project.mvp.activity.fragment.AdministrarAptitudeTestFragment;
import com.velmedex.project.mvp.activity.fragment.MainIndexFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the question-screen tests: opening a paper from the aptitude home and answering it as a user taps. */
public abstract class PaperTest extends AppTest {
    protected String mobile;
    /** The letters the user chose by question id, and the score of the right ones. */
    protected final Map<String, List<String>> given = new LinkedHashMap<>();
    protected float score;

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Logs a new user in and taps entry n of the aptitude home's grid. */
    protected void openHome(int n) throws Exception {
        mobile = startLoggedIn();
        tapHome(n);
    }

    /** Taps entry n of the aptitude home's grid on the main screen. */
    protected void tapHome(int n) throws Exception {
        MainIndexFragment index = find(((FragmentActivity) app.current()).getSupportFragmentManager(), MainIndexFragment.class);
        GridView grid = find(index.getChildFragmentManager(), AdministrarAptitudeTestFragment.class).getView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(n), n, n);
        app.run(100);
    }

    /** Smart practice (grid 0): ten questions in practice mode. */
    protected void smartPractice() throws Exception {
        openHome(0);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
    }

    /** A real paper (grid 2, the row's guide, start) in exam mode. */
    protected void realPaper(int row) throws Exception {
        openHome(2);
        SwipeMenuRecyclerView list = app.current().findViewById(R.id.practice_test_listView);
        app.runUntil(() -> rows(list) > row);
        tap(row(list, row));
        app.click(R.id.guide_start);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
    }

    protected static List<QuestionBaseBean> paper() {
        return QuestionTestActivity.baseBean;
    }

    protected static QuestionBaseBean question(int i) {
        return QuestionTestActivity.baseBean.get(i);
    }

    protected static int shown() {
        return QuestionTestActivity.viewPager.getCurrentItem();
    }

    /** The view of the question page on screen. */
    protected View page() {
        return find(((FragmentActivity) app.current()).getSupportFragmentManager(), QuestionsFragment.class).getView();
    }

    /** Taps a view and lets the app react (ButterKnife drops a click until the looper has run). */
    protected void tap(View view) throws Exception {
        view.performClick();
        app.run(100);
    }

    protected String text(int id) {
        return text(app.current().getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Swipes the pager with this id to the next page (or the previous one). */
    protected void swipe(int id, boolean next) throws Exception {
        View pager = app.current().findViewById(id);
        float y = pager.getHeight() / 2f, from = pager.getWidth() * (next ? 0.9f : 0.1f), to = pager.getWidth() - from;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        app.run(100);
    }

    /** Swipes the question pager to question i. */
    protected void goTo(int i) throws Exception {
        for (int n = 0; shown() != i; n++) {
            assertTrue("the pager moves", n < 20);
            swipe(R.id.main_viewpager, shown() < i);
        }
    }

    /** The server's answer keys of a question, e.g. [A, B]. */
    protected static List<String> keys(QuestionBaseBean q) {
        List<String> keys = new ArrayList<>();
        for (Object key : q.getQuestionsAnswerInfo().getAnswerArray()) {
            keys.add(key.toString());
        }
        return keys;
    }

    /**
     * Answers question i (swiping to it) as a user taps: the right keys, or else the next option
     * of a single choice or only the first key of a multiple choice; multiple choices are confirmed.
     */
    protected void answer(int i, boolean right) throws Exception {
        goTo(i);
        QuestionBaseBean q = question(i);
        List<String> keys = keys(q);
        List<String> chosen = new ArrayList<>();
        if ("10".equals(q.getQuestionTypeId())) {
            ViewGroup group = page().findViewById(R.id.que_group);
            int pick = right ? keys.get(0).charAt(0) - 'A' : (keys.get(0).charAt(0) - 'A' + 1) % group.getChildCount();
            chosen.add(String.valueOf((char) ('A' + pick)));
            group.getChildAt(pick).performClick();
        } else {
            ViewGroup boxes = page().findViewById(R.id.que_check_layout);
            chosen.addAll(right ? keys : keys.subList(0, 1));
            for (String key : chosen) {
                boxes.getChildAt(key.charAt(0) - 'A').performClick();
            }
            boxes.getChildAt(boxes.getChildCount() - 1).performClick();
        }
        given.put(q.getQuestionId(), chosen);
        score += right ? Float.parseFloat(q.getQuestionScore()) : 0;
        app.run(400);
    }

    /** Checks that the server holds, for the paper, exactly the letters the user chose (none for a question left open). */
    protected JsonObject assertHandedIn(String paperId, String testType) {
        JsonObject saved = server.handedIn(mobile, paperId);
        assertEquals(testType, saved.get("PaperTestType").getAsString());
        assertEquals(score, Float.parseFloat(saved.get("PaperSorce").getAsString()), 0.001);
        JsonObject answers = saved.getAsJsonObject("answers");
        assertTrue(answers.keySet().containsAll(given.keySet()));
        for (String id : answers.keySet()) {
            List<String> sent = new ArrayList<>();
            answers.getAsJsonObject(id).getAsJsonArray("UserAnswer").forEach(e -> sent.add(e.getAsString()));
            assertEquals("question " + id, given.getOrDefault(id, new ArrayList<>()), sent);
        }
        return saved;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The content of the last popup window shown. */
    protected static View popup() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    protected boolean drawn(View view, int drawable) {
        return view.getBackground().getConstantState() == app.current().getResources().getDrawable(drawable).getConstantState();
    }

    /**
     * Drags a list in its pull-to-refresh layout with a finger, holding before lifting it (no
     * fling): up until the list's end shows (where it loads more), or down to its top and once more
     * (a pull to refresh).
     */
    protected void drag(View list, boolean up) throws Exception {
        View frame = (View) list.getParent();
        boolean more;
        do {
            more = !up && list.canScrollVertically(-1);
            float x = frame.getWidth() / 2f, from = frame.getHeight() * (up ? 0.9f : 0.1f), to = frame.getHeight() * (up ? 0.1f : 0.9f);
            long t = SystemClock.uptimeMillis();
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 10; i++) {
                frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
            }
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 510, MotionEvent.ACTION_UP, x, to, 0));
            more |= up && list.canScrollVertically(1);
            app.run(300);
        } while (more);
        if (!up && ((SwipeRefreshLayout) frame).isRefreshing()) {
            // Robolectric draws nothing, so the spinner's animation never ends to tell the listener: tell it as that end does.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(frame)).onRefresh();
        }
    }

    /** The rows of a list with a load-more footer (the list's own adapter, without the footer; none before it is set). */
    protected static int rows(SwipeMenuRecyclerView list) {
        return list.getOriginAdapter() == null ? 0 : list.getOriginAdapter().getItemCount();
    }

    /** Scrolls the list to row i and returns that row's view. */
    protected View row(RecyclerView list, int i) throws Exception {
        list.scrollToPosition(i);
        app.run(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Opens the two-tab screen of the aptitude home's entry n on its right tab (empty: it shows
     * that text), re-creates it as a rotation does, and checks that one tab shows, not a restored
     * one under a new one.
     */
    protected void recreatedShowsOneTab(int n, String empty) throws Exception {
        mobile = startLoggedIn();
        tapHome(n);
        app.click(R.id.my_collection_right);
        app.runUntil(() -> AppDriver.describe(app.current()).contains(empty));
        app.current().recreate();
        app.run(100);
        ViewGroup tabs = app.current().findViewById(R.id.collect_fragment);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /** Runs the app for half a second of real time, so that replies on their way have come. */
    protected void settle() throws Exception {
        long until = System.currentTimeMillis() + 500;
        app.runUntil(() -> System.currentTimeMillis() > until);
    }

    /** Hands the paper in from the answer card that is open, and waits for the report. */
    protected void submitCard() throws Exception {
        app.click(R.id.submit);
        tap(dialog().findViewById(R.id.dialog_ok));
        app.runUntil(() -> app.current() instanceof PracticeReportActivity);
    }

    /** Opens the answer card from the question screen and hands the paper in. */
    protected void handInFromTheCard() throws Exception {
        app.click(R.id.question_submit);
        submitCard();
    }

    /** Collects and uncollects the question on screen; each reaches the server's collection. */
    protected void collectAndUncollect(String id) throws Exception {
        app.click(R.id.collect);
        app.runUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.collected(mobile).contains(id));
        app.click(R.id.collect);
        app.runUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.collected(mobile).contains(id));
    }
}
