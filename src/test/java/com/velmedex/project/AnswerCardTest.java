/*
 * Answers questions in practice and real papers, then checks the answer card. Cells are numbered
 * and turn red once answered, and tapping a cell returns to that question. Handing in asks for
 * confirmation with the count still unanswered and closes both card and paper from the report. The
 * card also opens by itself after the last answer, where cancelling hands nothing in.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.velmedex.project.exam.AnswerCardActivity;
import com.velmedex.project.exam.PracticeReportActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.MainActivity;

import org.junit.Test;

/** The answer card: answered states, jumping to a question, handing the paper in. */
public class AnswerCardTest extends PaperTest {

    /**
     * Opens the card from the question screen's submit button and returns its grid, so each call
     * leaves the card as the current activity.
     */
    private GridView card() throws Exception {
        app.click(R.id.question_submit);
        assertTrue(app.current() instanceof AnswerCardActivity);
        return app.current().findViewById(R.id.gridview);
    }

    /** Each cell is numbered and red once its question is answered. */
    private void assertCells(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.circle_img);
            assertEquals(String.valueOf(i + 1), ((android.widget.TextView) cell).getText().toString());
            assertTrue("cell " + i, drawn(cell, given.containsKey(question(i).getQuestionId()) ? R.drawable.circle_red : R.drawable.circle_default));
        }
    }

    @Test
    public void cardShowsTheAnsweredQuestionsJumpsAndHandsThePaperIn() throws Exception {
        smartPractice();
        for (int i = 0; i < 3; i++) {
            answer(i, i != 1);
        }
        GridView grid = card();
        assertEquals(paper().size(), grid.getChildCount());
        assertCells(grid);

        // Tapping cell 6 must reopen the question screen on question 6; run(100) lets the jump
        // settle first.
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        app.run(100);
        assertTrue(app.current() instanceof QuestionTestActivity);
        assertEquals("the card jumps to the question tapped", 6, shown());
        answer(6, true);
        grid = card();
        assertCells(grid);

        app.click(R.id.submit);
        // With questions 0, 1, 2 and 6 answered, the count of 6 still open is the paper size minus
        // those four.
        assertEquals("还有6题未做完,确定交卷吗?", text(dialog().getWindow().getDecorView(), R.id.dialog_title));
        tap(dialog().findViewById(R.id.dialog_ok));
        app.runUntil(() -> app.current() instanceof PracticeReportActivity);
        // The handed-in answers cover the whole paper, the unanswered questions included.
        assertEquals("every question is handed in", paper().size(),
                assertHandedIn(question(0).getPaperId(), "1").getAsJsonObject("answers").size());
        app.click(R.id.layout_title_bar_back_iv);
        assertTrue("the card and the paper closed", app.current() instanceof MainActivity);
    }

    @Test
    public void lastRightAnswerOpensTheCardAndCancelKeepsThePaper() throws Exception {
        // Answering every question right ends on the card with no tap on submit.
        realPaper(1);
        for (int i = 0; i < paper().size(); i++) {
            answer(i, true);
        }
        assertTrue(app.current() instanceof AnswerCardActivity);
        assertCells(app.current().findViewById(R.id.gridview));
        app.click(R.id.submit);
        assertEquals("还有0题未做完,确定交卷吗?", text(dialog().getWindow().getDecorView(), R.id.dialog_title));
        tap(dialog().findViewById(R.id.dialog_cancel));
        // The 500 ms wait gives any hand-in time to reach the server, so the null check means none
        // was sent.
        app.run(500);
        assertTrue(app.current() instanceof AnswerCardActivity);
        assertNull(server.handedIn(mobile, question(0).getPaperId()));
    }
}
