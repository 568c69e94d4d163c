/*
 * Robolectric tests of the report shown after a smart practice is handed in. handIn answers the
 * first questions right or wrong, as flagged, and hands the paper in from the answer card. The
 * report's score, counts and answer-card cells are then compared with those answers and with the
 * record the server saved. The error and whole-paper analyses are opened from the report and from
 * a grid cell, and a paper with no wrong answers must refuse the error analysis.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.velmedex.project.exam.Error_Analysis_Activity;
import com.velmedex.project.exam.PracticeReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The practice report after a hand-in: score, counts, answer card and the two analyses. */
public class PracticeReportTest extends PaperTest {

    /** Answers questions 0..n-1 (right where the flag says) and hands the smart practice in from its card. */
    protected void handIn(boolean... right) throws Exception {
        smartPractice();
        // Flag i decides whether question i is answered right; questions past the flags stay
        // unanswered.
        for (int i = 0; i < right.length; i++) {
            answer(i, right[i]);
        }
        handInFromTheCard();
    }

    private void openAnalysis(int id, String title, String counter) throws Exception {
        app.click(id);
        assertTrue(app.current() instanceof Error_Analysis_Activity);
        assertEquals(title, text(R.id.titletv));
        assertEquals(counter, text(R.id.que_num));
    }

    @Test
    public void reportShowsTheScoreTheCountsAndOpensTheAnalyses() throws Exception {
        handIn(true, false, true, false);
        // The score shown must equal the "PaperSorce" value in the record the server stored for
        // this hand-in.
        String saved = assertHandedIn(question(0).getPaperId(), "1").get("PaperSorce").getAsString();
        assertEquals("练习报告", text(R.id.layout_title_bar_title_tv));
        assertEquals(question(0).getRealPaperTitle(), text(R.id.report_paper_title));
        assertEquals("得分: " + saved + "分", text(R.id.report_score));
        assertTrue(app.current().findViewById(R.id.report_score).isShown());
        assertEquals("共10题", text(R.id.report_total));
        assertEquals("答对 2 题", text(R.id.report_right));
        assertEquals("答错 2 题", text(R.id.report_error));
        assertEquals("未答 6 题", text(R.id.report_unanswer));
        GridView grid = app.current().findViewById(R.id.report_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells 0 to 3 follow the flags true, false, true, false, so even cells are right and
            // odd ones wrong; for example, cell 2 is right, cell 3 is wrong and cell 5 is default.
            int state = i > 3 ? R.drawable.circle_default : i % 2 == 0 ? R.drawable.circle_right : R.drawable.circle_error;
            assertTrue("cell " + i, drawn(grid.getChildAt(i).findViewById(R.id.circle_img), state));
        }

        // There are two wrong answers and the first is question 1, so the analysis opens on it at
        // 1/2 with its text stripped of paragraph tags.
        openAnalysis(R.id.report_error_analysis, "错题解析", "1/2");
        assertTrue(text(page(), R.id.que_title).startsWith(question(1).getFormatContent().replaceAll("</?p>", "")));
        app.click(R.id.question_back);
        openAnalysis(R.id.report_all_analysis, "全部解析", "1/10");
        app.click(R.id.question_back);
        grid = app.current().findViewById(R.id.report_gridview);
        // Cell 5 opens the whole paper at question 6, which was left unanswered.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        app.run(100);
        assertEquals("a cell opens the whole paper at its question", "6/10", text(R.id.que_num));
        assertTrue(text(page(), R.id.que_answer).endsWith("本题未作答"));
    }

    @Test
    public void reportWithoutWrongAnswersHasNoErrorAnalysis() throws Exception {
        // A single right answer leaves no wrong ones, so the error analysis only raises a toast
        // and the report stays open.
        handIn(true);
        assertEquals("答错 0 题", text(R.id.report_error));
        app.click(R.id.report_error_analysis);
        assertEquals("本次练习没有错题", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof PracticeReportActivity);
    }
}
