/*
 * Hands in real papers from home entry 2 and one mock paper from entry 3 through the question
 * screens, adding up answered and right counts along the way. It then checks the results screen
 * behind entry 4: its totals and rate, the latest row and its score, and paging. It also checks
 * failed refresh and load-more when Constant.sign is swapped, a late page dropped after a tab
 * switch, the empty essay tab, and opening a report. The second test checks that neither a paper
 * abandoned partway nor one handed in from home entry 0 becomes a result.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velmedex.project.commonview.CircleProgressView;
import com.velmedex.project.exam.AnswerCardActivity;
import com.velmedex.project.exam.PracticeReportActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.ExamResultsActivity;
import com.velmedex.project.mvp.activity.SatPracticeTestActivity;
import com.velmedex.project.util.Constant;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Exam results: the handed-in real and mock papers, paged, with their counts, each opening its report. */
public class ExamResultsTest extends PaperTest {
    /**
     * Running totals over every handIn of a test. The rate assertion divides right by answered, so
     * both must count the same papers.
     */
    private int answered, right;

    private SwipeMenuRecyclerView list(int id) {
        return app.current().findViewById(id);
    }

    /** From a paper list, starts row i's paper, answers all but the first question right and hands it in from the answer card. */
    private void handIn(int i) throws Exception {
        tap(row(list(R.id.practice_test_listView), i));
        app.click(R.id.guide_start);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        int n = paper().size();
        for (int q = 0; q < n; q++) {
            // Question 0 is answered wrong and the rest right, so each paper of n questions adds n
            // answered and n - 1 right. Answering the last question is expected to leave the
            // answer card in front.
            answer(q, q > 0);
        }
        answered += n;
        right += n - 1;
        assertTrue(app.current() instanceof AnswerCardActivity);
        submitCard();
        // After the hand-in, one back has to return to the paper list so the next handIn can tap a
        // row.
        app.click(R.id.layout_title_bar_back_iv);
        assertTrue(app.current() instanceof SatPracticeTestActivity);
    }

    @Test
    public void handedInPapersArePagedWithTheirCountsAndOpenTheirReports() throws Exception {
        openHome(2);
        app.runUntil(() -> rows(list(R.id.practice_test_listView)) == 10);
        // Rows 1 to 9 of the first page, then row 10 after a load-more, make ten real papers. With
        // the mock paper that gives eleven results: one full page of ten plus one.
        for (int i = 1; i < 10; i++) {
            handIn(i);
        }
        // A drag with true asks for the next page, here bringing the list from 10 to 11 rows. A
        // drag with false refreshes.
        drag(list(R.id.practice_test_listView), true);
        app.runUntil(() -> rows(list(R.id.practice_test_listView)) == 11);
        handIn(10);
        app.click(R.id.layout_title_bar_back_iv);
        tapHome(3);
        app.runUntil(() -> rows(list(R.id.practice_test_listView)) == 1);
        // score is raised by each hand-in, so the difference is the mock paper's score, which the
        // latest result's circle must show truncated to an int.
        float before = score;
        handIn(0);
        float mock = score - before;
        app.click(R.id.layout_title_bar_back_iv);

        tapHome(4);
        assertTrue(app.current() instanceof ExamResultsActivity);
        SwipeMenuRecyclerView results = list(R.id.result_listView);
        app.runUntil(() -> rows(results) == 10);
        assertEquals(String.valueOf(answered), text(R.id.number));
        // The format pads to two characters and rounds. For example, if all eleven papers had 4
        // questions, 33 right of 44 gives "75%", and a rate of 5 would print as " 5%".
        assertEquals(String.format("%2.0f%%", right * 100.0 / answered), text(R.id.rate));
        // Row 0 is the most recent hand-in, the mock paper.
        View latest = row(results, 0);
        assertEquals("行测巩固模考（一）", text(latest, R.id.history_item_title));
        assertEquals("共4道", text(latest, R.id.history_item_num));
        CircleProgressView progress = latest.findViewById(R.id.history_item_progress);
        assertEquals("得分", progress.getDownText());
        assertEquals((int) mock, progress.getCurrent());

        // a failed refresh and a failed load-more stop; the next scroll asks for the same page again
        SwipeRefreshLayout spinner = app.current().findViewById(R.id.swipe_refresh_layout);
        String sign = Constant.sign;
        // With a different Constant.sign the server refuses the requests. The finally block puts
        // the value back so the rest of the test runs against a working server.
        Constant.sign = "not the app's key";
        try {
            drag(results, false);
            // A failed refresh must both show the failure toast and stop the spinner.
            app.runUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()) && !spinner.isRefreshing());
            ShadowToast.reset();
            drag(results, true);
            app.runUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constant.sign = sign;
        }
        row(results, 0);
        drag(results, true);
        // After the failed load-more, the next one asks again for the second page, which holds
        // only the eleventh result.
        app.runUntil(() -> rows(list(R.id.result_listView)) == 11);
        assertTrue("the list keeps its place", ((LinearLayoutManager) results.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("2017年国家公务员考试行测真题", text(row(list(R.id.result_listView), 10), R.id.history_item_title));
        drag(list(R.id.result_listView), true);
        // A further load-more finds nothing left and reports that everything is loaded.
        app.runUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));

        // tabs switched while a load-more is pending (the server answers nobody while the test holds it): the late page is dropped
        drag(results, false);
        app.runUntil(() -> rows(results) == 10);
        // The page requested inside the block can only arrive after the tabs have switched back
        // and the left tab has reloaded.
        synchronized (server) {
            drag(results, true);
            app.click(R.id.result_right);
            app.click(R.id.result_left);
        }
        app.runUntil(() -> rows(results) >= 10);
        // The extra 300 ms give a late page time to land. The count must still be the ten of the
        // fresh load, with the mock paper first.
        app.run(300);
        assertEquals(10, rows(results));
        assertEquals("行测巩固模考（一）", text(row(results, 0), R.id.history_item_title));

        app.click(R.id.result_right);
        // The refresh layout is hidden when a tab has no results.
        app.runUntil(() -> app.current().findViewById(R.id.swipe_refresh_layout).getVisibility() == View.GONE);
        assertEquals("no essay results", "0", text(R.id.number));
        assertEquals("0%", text(R.id.rate));
        app.click(R.id.result_left);
        app.runUntil(() -> app.current().findViewById(R.id.swipe_refresh_layout).getVisibility() == View.VISIBLE);
        app.runUntil(() -> rows(list(R.id.result_listView)) == 10);

        tap(row(list(R.id.result_listView), 0));
        app.runUntil(() -> app.current() instanceof PracticeReportActivity);
        // The mock paper's report reflects handIn's pattern: 4 questions, 3 right, 1 wrong, none
        // skipped.
        assertEquals("共4题", text(R.id.report_total));
        assertEquals("答对 3 题", text(R.id.report_right));
        assertEquals("答错 1 题", text(R.id.report_error));
        assertEquals("未答 0 题", text(R.id.report_unanswer));
    }

    @Test
    public void onlyPapersHandedInCompleteFromTheRealAndMockListsAreResults() throws Exception {
        // Answers one question of a real paper, then leaves through the back dialog's positive
        // button, so the paper is never handed in.
        realPaper(1);
        answer(0, true);
        app.click(R.id.question_back);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.runUntil(() -> app.current() instanceof SatPracticeTestActivity);
        app.click(R.id.layout_title_bar_back_iv);
        // A paper from home entry 0 is handed in complete from its card but still must not count
        // as a result.
        tapHome(0);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        answer(0, true);
        handInFromTheCard();
        app.click(R.id.layout_title_bar_back_iv);

        tapHome(4);
        app.runUntil(() -> app.current().findViewById(R.id.swipe_refresh_layout).getVisibility() == View.GONE);
        assertEquals("0", text(R.id.number));
        assertEquals("0%", text(R.id.rate));
    }
}
