/*
 * Robolectric tests of the wrong-question screen, using PaperTest's helpers and the server's
 * record of wrong answers. Smart practices are handed in with every question answered wrong. The
 * aptitude list is then paged with drags that run until a condition holds or ten seconds pass.
 * Deleting a row removes that question on the server, and tapping a row starts a practice of the
 * listed questions. The empty right tab, a list left empty after the only deletion, a recreated
 * screen and a list failure arriving after the user left are also covered.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.EeeorExerciseActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.fragment.ErrorExerciseLeftFragment;
import com.velmedex.project.mvp.activity.fragment.ErrorExerciseRightFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Wrong questions: the aptitude list paged from the server, deleting one, practising them. */
public class WrongQuestionsTest extends PaperTest {
    /**
     * Maps each question id to its text without paragraph tags; practiseAllWrong fills it, and the
     * rows' content is compared against it.
     */
    private final Map<String, String> content = new HashMap<>();

    /** Smart practice with every question answered wrong, handed in on back. */
    private void practiseAllWrong() throws Exception {
        // Answers every question wrong and records its text, then confirms back to hand the paper
        // in, waiting for the main screen.
        tapHome(0);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        for (int i = 0; i < paper().size(); i++) {
            answer(i, false);
            content.put(question(i).getQuestionId(), question(i).getFormatContent().replaceAll("</?p>", ""));
        }
        app.click(R.id.question_back);
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        app.runUntil(() -> app.current() instanceof MainActivity);
    }

    /** The list of the visible tab of the wrong-question screen. */
    private RecyclerView list() {
        FragmentActivity screen = (FragmentActivity) app.current();
        // Takes the left tab's list when that fragment is attached, and the right tab's otherwise.
        View tab = find(screen.getSupportFragmentManager(), ErrorExerciseLeftFragment.class) != null
                ? find(screen.getSupportFragmentManager(), ErrorExerciseLeftFragment.class).getView()
                : find(screen.getSupportFragmentManager(), ErrorExerciseRightFragment.class).getView();
        return tab.findViewById(R.id.my_collection_listView);
    }

    /** Rows of the list, without the load-more footer. */
    private int rows() {
        // The adapter counts one extra item for the footer, so 13 items mean 12 rows; with no
        // adapter yet the count is 0.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount() - 1;
    }

    private View row(int i) throws Exception {
        // A row has a view holder only once it is laid out, so the list is scrolled to it and
        // given time first.
        list().scrollToPosition(i);
        app.run(100);
        return list().findViewHolderForAdapterPosition(i).itemView;
    }

    /** A finger drag up the list, as a user pulls it to its end. */
    private void dragUp() throws Exception {
        RecyclerView list = list();
        // The drag starts at 90% of the height and moves up a fifth of that per step; for a height
        // of 1000, it goes 900, 720, 540, 360, 180 and lifts at 180.
        float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from - i * from / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, from / 5, 0));
        app.run(100);
    }

    /** Drags the list up until the condition holds (the next page arrives on another thread). */
    private void loadMore(BooleanSupplier done) throws Exception {
        // Uses a wall-clock limit of ten seconds, and pauses 20 ms between drags so the other
        // thread can deliver the page.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("the list loads more", System.currentTimeMillis() < deadline);
            dragUp();
            Thread.sleep(20);
        }
    }

    @Test
    public void wrongAnswersArePagedDeletedAndPractised() throws Exception {
        mobile = startLoggedIn();
        practiseAllWrong();
        practiseAllWrong();
        List<String> wrong = server.wrong(mobile);
        assertEquals("every aptitude choice question was answered wrong", 12, wrong.size());

        tapHome(6);
        assertTrue(app.current() instanceof EeeorExerciseActivity);
        assertEquals("错题练习", text(R.id.layout_title_bar_title_tv));
        // The first page holds ten rows, and one load-more brings the other two.
        app.runUntil(() -> rows() == 10);
        loadMore(() -> rows() == 12);
        // the last drag may already have asked for the empty third page
        loadMore(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows());

        // Deleting row 0 removes the first id on the server, keeping the other eleven in order,
        // and the next question moves to the top.
        tap(row(0).findViewById(R.id.my_collect_clear));
        app.runUntil(() -> rows() == 11);
        assertEquals(wrong.subList(1, 12), server.wrong(mobile));
        assertTrue(text(row(0), R.id.my_collect_content).startsWith(content.get(wrong.get(1))));

        // Row 10 is now the last of eleven, so the practice opens at 11/11 on the last wrong id.
        tap(row(10).findViewById(R.id.my_collect_item_ly));
        assertTrue(app.current() instanceof QuestionTestActivity);
        assertEquals("错题练习", text(R.id.titletv));
        assertEquals("11/11", text(R.id.que_num));
        assertEquals(wrong.get(11), question(shown()).getQuestionId());
        app.click(R.id.question_back);
        assertTrue(app.current() instanceof EeeorExerciseActivity);

        // The right tab has no wrong questions, so its empty text must show.
        app.click(R.id.my_collection_right);
        app.runUntil(() -> AppDriver.describe(app.current()).contains("暂无错题"));
    }

    @Test
    public void onlyAnsweredWrongQuestionsAreListedAndTheLastDeletionEmptiesTheList() throws Exception {
        mobile = startLoggedIn();
        tapHome(6);
        app.runUntil(() -> AppDriver.describe(app.current()).contains("暂无错题"));
        app.click(R.id.layout_title_bar_back_iv);

        // one wrong, one right, the rest handed in unanswered from the answer card
        tapHome(0);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        answer(0, false);
        answer(1, true);
        String wrong = question(0).getQuestionId();
        String shown = question(0).getFormatContent().replaceAll("</?p>", "");
        handInFromTheCard();
        app.click(R.id.layout_title_bar_back_iv);

        tapHome(6);
        app.runUntil(() -> rows() > 0);
        assertEquals(1, rows());
        assertEquals(Arrays.asList(wrong), server.wrong(mobile));
        assertTrue(text(row(0), R.id.my_collect_content).startsWith(shown));
        tap(row(0).findViewById(R.id.my_collect_clear));
        app.runUntil(() -> AppDriver.describe(app.current()).contains("暂无错题"));
        assertTrue(server.wrong(mobile).isEmpty());
    }

    @Test
    public void aRecreatedScreenShowsOneTab() throws Exception {
        // Uses home entry 6 and its empty-list text.
        recreatedShowsOneTab(6, "暂无错题");
    }

    @Test
    public void aListFailureThatComesAfterTheUserLeftIsOnlyTold() throws Exception {
        mobile = startLoggedIn();
        tapHome(6);
        app.runUntil(() -> AppDriver.describe(app.current()).contains("暂无错题"));
        // The right tab's list request is held, the user leaves, and the later 503 must only raise
        // its toast while the main screen stays current.
        server.hold("member/getErrorList");
        app.click(R.id.my_collection_right);
        app.click(R.id.layout_title_bar_back_iv);
        assertTrue(app.current() instanceof MainActivity);
        server.letGo(503);
        app.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 503"));
    }
}
