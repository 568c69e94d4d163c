/*
 * Hands in a real paper with three wrong answers, then checks that the error analysis pages
 * through only those questions with their answers and analysis. It also checks collecting there,
 * and that a font size picked in the settings popup is stored and kept on another page.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.widget.TextView;

import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.exam.Error_Analysis_Activity;
import com.velmedex.project.util.MySharedPreferences;

import org.junit.Test;

/** Reviewing a handed-in real paper: its wrong answers page by page with their analysis, collecting, font size. */
public class AnalysisReviewTest extends PaperTest {

    /**
     * The content and analysis are compared with their p tags stripped, since the rendered text
     * has none. The answer line joins the keys and the letters given with ", ", and trim drops the
     * line breaks around the analysis paragraph.
     */
    private void assertReviewed(QuestionBaseBean q, String counter) {
        assertEquals(counter, text(R.id.que_num));
        assertEquals(q.getTitle(), text(R.id.que_conect));
        assertTrue(text(page(), R.id.que_title).startsWith(q.getFormatContent().replaceAll("</?p>", "")));
        assertEquals("正确答案" + String.join(", ", keys(q)) + "，您的答案" + String.join(", ", given.get(q.getQuestionId())), text(page(), R.id.que_answer));
        assertEquals(q.getQuestionsAnswerInfo().getFormatContent().replaceAll("</?p>", ""), text(page(), R.id.que_analysis).trim());
    }

    @Test
    public void reviewPagesThroughTheWrongAnswersWithTheirAnalysis() throws Exception {
        // Questions 0, 2 and 3 are answered wrong and question 1 right, so the review has three
        // pages, 1/3 to 3/3, and question 1 never appears.
        realPaper(0);
        answer(0, false);
        answer(1, true);
        answer(2, false);
        answer(3, false);
        handInFromTheCard();

        app.click(R.id.report_error_analysis);
        assertTrue(app.current() instanceof Error_Analysis_Activity);
        assertReviewed(question(0), "1/3");
        swipe(R.id.main_viewpager, true);
        assertReviewed(question(2), "2/3");
        swipe(R.id.main_viewpager, true);
        assertReviewed(question(3), "3/3");
        swipe(R.id.main_viewpager, true);
        assertEquals("the last page stays", "3/3", text(R.id.que_num));

        collectAndUncollect(question(3).getRealQuestionId());

        app.click(R.id.settingtv);
        // Picking level 1 stores it and shows 13sp, compared in pixels through the display
        // metrics; the page swiped back to uses the same size.
        tap(popup().findViewById(R.id.first));
        assertEquals(1, MySharedPreferences.getInstance(app.current()).getTextSize());
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, app.current().getResources().getDisplayMetrics());
        assertEquals(small, ((TextView) page().findViewById(R.id.que_analysis)).getTextSize(), 0.01);
        swipe(R.id.main_viewpager, false);
        assertReviewed(question(2), "2/3");
        assertEquals(small, ((TextView) page().findViewById(R.id.que_title)).getTextSize(), 0.01);
    }
}
