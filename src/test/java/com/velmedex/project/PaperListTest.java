/*
 * One long test over the real and mock paper lists, reached from entries 2 and 3 of the aptitude
 * home grid. It pages the list, makes a refresh and a load-more fail by replacing Constant.sign,
 * then retries. It hands in a paper answered right and checks that the row counters grew.
 * PaperTest supplies the touch, answer and hand-in helpers, along with its given and score record.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.velmedex.project.exam.AnswerCardActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.SatGuideActivity;
import com.velmedex.project.mvp.activity.SatPracticeTestActivity;
import com.velmedex.project.util.Constant;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Real and mock papers: the paged list with refresh and load-more, the guide, the paper in exam mode. */
public class PaperListTest extends PaperTest {

    private SwipeMenuRecyclerView list() {
        return app.current().findViewById(R.id.practice_test_listView);
    }

    /** Opens row i's guide and starts the paper. */
    private void start(int i, String title) throws Exception {
        tap(row(list(), i));
        // A row opens the guide first; its title bar and the question screen both show the list's
        // title, not the paper's.
        assertTrue(app.current() instanceof SatGuideActivity);
        assertEquals(title, text(R.id.layout_title_bar_title_tv));
        app.click(R.id.guide_start);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        assertEquals(title, text(R.id.titletv));
        assertEquals("exam mode: the clock shows", View.VISIBLE, app.current().findViewById(R.id.question_timer).getVisibility());
    }

    @Test
    public void realPapersPageRefreshAndOpenInExamModeThroughTheirGuide() throws Exception {
        openHome(2);
        assertEquals("真题模考", text(R.id.layout_title_bar_title_tv));
        app.runUntil(() -> rows(list()) == 10);
        View first = row(list(), 1);
        assertEquals("2017年国家公务员考试行测真题", text(first, R.id.tv_item));
        assertEquals("难度:0.5", text(first, R.id.DifficultyFactor));
        assertEquals("已经做过0次", text(first, R.id.Score));
        // The done-by count, parsed by stripping its suffix, is compared again after the hand-in
        // below.
        int people = Integer.parseInt(text(first, R.id.ExamDuration).replace("人已做", ""));

        // a failed refresh and a failed load-more stop; the next scroll asks for the same page again
        SwipeRefreshLayout spinner = app.current().findViewById(R.id.swipe_refresh_layout);
        // A wrong sign makes both requests fail; finally restores it even if a wait times out, so
        // later requests sign correctly.
        String sign = Constant.sign;
        Constant.sign = "not the app's key";
        try {
            drag(list(), false);
            app.runUntil(() -> !spinner.isRefreshing());
            drag(list(), true);
            // Position 10, just past the ten rows, is the load-more footer.
            View footer = list().findViewHolderForAdapterPosition(10).itemView;
            app.runUntil(() -> footer.getVisibility() != View.VISIBLE);
        } finally {
            Constant.sign = sign;
        }
        // Scrolling back to the top lets the next drag up scroll to the end again and ask for
        // more.
        row(list(), 0);
        drag(list(), true);
        // The retry brings the page that failed: one more row, 11 in all.
        app.runUntil(() -> rows(list()) == 11);
        assertEquals("2008年国家公务员考试行测真题", text(row(list(), 10), R.id.tv_item));
        assertNotEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        drag(list(), true);
        // A further load-more finds nothing and shows the all-loaded toast, with the count staying
        // at 11.
        app.runUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(list()));
        // A refresh drops back to the first page of ten, and load-more then brings the eleventh
        // row again.
        drag(list(), false);
        app.runUntil(() -> rows(list()) == 10);
        drag(list(), true);
        app.runUntil(() -> rows(list()) == 11);

        start(1, "真题模考");
        assertEquals("2017年国家公务员考试行测真题", question(0).getRealPaperTitle());
        List<String> ids = new ArrayList<>();
        paper().forEach(q -> ids.add(q.getQuestionId()));
        assertEquals(Arrays.asList("110", "111", "112"), ids);
        for (int i = 0; i < 3; i++) {
            answer(i, true);
        }
        assertTrue(app.current() instanceof AnswerCardActivity);
        submitCard();
        // The server holds paper id 2 with test type 1, and its PaperType reads 3.
        assertEquals("3", assertHandedIn("2", "1").get("PaperType").getAsString());
        app.click(R.id.layout_title_bar_back_iv);
        assertTrue(app.current() instanceof SatPracticeTestActivity);
        drag(list(), false);
        app.runUntil(() -> rows(list()) == 10);
        // After the hand-in, a refresh shows the row's attempt count and done-by count each one
        // higher.
        assertEquals("已经做过1次", text(row(list(), 1), R.id.Score));
        assertEquals((people + 1) + "人已做", text(row(list(), 1), R.id.ExamDuration));

        app.click(R.id.layout_title_bar_back_iv);
        assertTrue(app.current() instanceof MainActivity);
        tapHome(3);
        assertEquals("巩固模考", text(R.id.layout_title_bar_title_tv));
        // The mock paper list has one row, whose paper id is 3.
        app.runUntil(() -> rows(list()) == 1);
        assertEquals("行测巩固模考（一）", text(row(list(), 0), R.id.tv_item));
        start(0, "巩固模考");
        assertEquals("3", question(0).getPaperId());
    }
}
