/*
 * Drives the question screen through a real paper in exam mode and a practice paper. Exam mode
 * covers the countdown, pausing and the reference answer on the last question; practice covers
 * marking, option colours, analysis, materials and their images. It also checks back handling,
 * which leaves an untouched paper but asks before handing in a touched one, plus the stored font
 * size, collecting, and text shown before its images load. Answers are tracked in given by
 * question id, and the server fake records what is handed in and collected.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.SatPracticeTestActivity;
import com.velmedex.project.util.MySharedPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Answering questions: exam and practice modes, marking, analysis, font size, collection, timer, saving on back. */
public class AnswerQuestionsTest extends PaperTest {

    private String clock() {
        return text(R.id.question_countdown);
    }

    /**
     * Taps the back button, checks the alert's message and presses OK or cancel; run(100) lets the
     * dialog's action take effect before the next check.
     */
    private void confirmBack(String message, boolean ok) throws Exception {
        app.click(R.id.question_back);
        AlertDialog alert = (AlertDialog) dialog();
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        app.run(100);
    }

    @Test
    public void answersARealPaperAgainstTheClockAndSavesItUnfinishedOnBack() throws Exception {
        realPaper(0);
        assertEquals("真题模考", text(R.id.titletv));
        String start = clock();
        app.run(2000);
        assertNotEquals("the exam clock counts down", start, clock());

        // Stop pauses the clock, so two seconds later it reads the same; keep resumes it.
        app.click(R.id.stop);
        String paused = clock();
        app.run(2000);
        assertEquals(paused, clock());
        tap(dialog().findViewById(R.id.keep));
        app.run(2000);
        assertNotEquals(paused, clock());

        // Every question but the last is answered, half of them wrong, and even a wrong answer
        // moves on in this mode. The last is of type "50" and is checked through its
        // reference-answer view instead.
        int last = paper().size() - 1;
        assertEquals("50", question(last).getQuestionTypeId());
        for (int i = 0; i < last; i++) {
            answer(i, i % 2 == 0);
            assertEquals("an answer moves on to the next question", i + 1, shown());
        }
        tap(page().findViewById(R.id.que_expostion_analysis));
        // The reference answer is shown with a prefix line before the first key, whose p tags are
        // stripped.
        assertTrue(text(page(), R.id.que_expostion_analysis_tv).startsWith("参考答案\n" + keys(question(last)).get(0).replaceAll("</?p>", "")));

        app.click(R.id.question_submit);
        app.click(R.id.layout_title_bar_back_iv);
        String back = clock();
        app.run(2000);
        assertNotEquals("the clock goes on after the answer card", back, clock());

        // Only the last question is left open, so the message counts 1 and the paper is handed in
        // with one answer fewer than its size.
        confirmBack("还有1题未做完,确定退出?退出后保存在练习历史中", true);
        app.runUntil(() -> app.current() instanceof SatPracticeTestActivity);
        assertEquals(last, assertHandedIn(question(0).getPaperId(), "9").getAsJsonObject("answers").size());
    }

    @Test
    public void practiceMarksEachAnswerAndShowsItsAnalysis() throws Exception {
        smartPractice();
        assertEquals("考点练习", text(R.id.titletv));
        assertEquals(View.GONE, app.current().findViewById(R.id.question_timer).getVisibility());
        List<Integer> singles = new ArrayList<>();
        int multi = -1;
        // Collects the questions of type "10" and takes the first question of any other type as
        // the multi-answer case.
        for (int i = 0; i < paper().size(); i++) {
            if ("10".equals(question(i).getQuestionTypeId())) {
                singles.add(i);
            } else if (multi < 0) {
                multi = i;
            }
        }
        // The first two type-"10" questions are used; open is the lowest index used by none of the
        // others, so its analysis is opened unanswered.
        int single = singles.get(0), other = singles.get(1), open = 0;
        while (open == single || open == other || open == multi) {
            open++;
        }

        answer(single, false);
        assertEquals("a wrong answer stays for its analysis", single, shown());
        String key = keys(question(single)).get(0);
        String mine = given.get(question(single).getQuestionId()).get(0);
        assertEquals("正确答案" + key + "，您的答案" + mine, text(page(), R.id.que_answer));
        assertEquals(View.VISIBLE, page().findViewById(R.id.que_analysis_ly).getVisibility());
        assertEquals(question(single).getQuestionsAnswerInfo().getFormatContent().replaceAll("</?p>", ""), text(page(), R.id.que_analysis).trim());
        ViewGroup options = page().findViewById(R.id.que_group);
        // The option view for a letter is found by its offset from 'A', e.g. key "C" gives child
        // 2.
        TextView right = (TextView) options.getChildAt(key.charAt(0) - 'A');
        int green = app.current().getResources().getColor(R.color.a00BF62);
        assertEquals(green, right.getCurrentTextColor());
        assertEquals(app.current().getResources().getColor(R.color.aff6559), ((TextView) options.getChildAt(mine.charAt(0) - 'A')).getCurrentTextColor());
        assertFalse("answered options are locked", right.isClickable());

        goTo(multi);
        ViewGroup boxes = page().findViewById(R.id.que_check_layout);
        // The last child of the box layout is the confirm button, so the options are all the
        // children before it.
        View confirm = boxes.getChildAt(boxes.getChildCount() - 1);
        assertFalse("confirm needs a checked option", confirm.isEnabled());
        answer(multi, true);
        assertEquals("正确答案" + String.join(", ", keys(question(multi))) + "，回答正确", text(page(), R.id.que_answer));
        for (int i = 0; i < boxes.getChildCount() - 1; i++) {
            boolean isKey = keys(question(multi)).contains(String.valueOf((char) ('A' + i)));
            assertEquals("option " + i + " green iff a key", isKey, green == ((TextView) boxes.getChildAt(i)).getCurrentTextColor());
        }

        answer(other, true);
        assertEquals("a right answer moves on", other + 1, shown());
        goTo(open);
        tap(page().findViewById(R.id.que_see_analysis));
        assertEquals(View.VISIBLE, page().findViewById(R.id.que_analysis_ly).getVisibility());
        assertTrue(text(page(), R.id.que_answer).startsWith("正确答案"));

        // Returning to the multi-answer page checks that its colours were kept rather than reset
        // when the page was rebuilt.
        goTo(multi);
        boxes = page().findViewById(R.id.que_check_layout);
        for (String k : keys(question(multi))) {
            assertEquals("a page visited again keeps its marks", green, ((TextView) boxes.getChildAt(k.charAt(0) - 'A')).getCurrentTextColor());
        }
    }

    @Test
    public void aQuestionShowsItsMaterialAndEachMaterialTabItsImages() throws Exception {
        realPaper(0);
        goTo(4);
        // Question 4 belongs to material "3", so its page shows that material's text above the
        // question.
        assertEquals("the first of the paper's two materials", "3", question(4).getContextQuestionId());
        assertEquals(View.VISIBLE, page().findViewById(R.id.que_data_ly).getVisibility());
        assertTrue(text(page(), R.id.que_data_text).startsWith("公共物品一旦提供"));

        goTo(paper().size() - 1);
        // Opens the material list of the last question. runUntil waits until tab 1 is laid out
        // before tapping it, which must show that material's text and its one image.
        tap(page().findViewById(R.id.que_expostion_right));
        RecyclerView tabs = page().findViewById(R.id.que_expostion_listView);
        app.runUntil(() -> tabs.findViewHolderForAdapterPosition(1) != null);
        tap(tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.expostion_item_text));
        assertTrue(text(page(), R.id.que_expostion_material).contains("企业开办时间"));
        ListView images = page().findViewById(R.id.que_expostion_material_img);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getAdapter().getCount());
    }

    @Test
    public void backLeavesAnUntouchedPaperAndSavesACompleteOne() throws Exception {
        smartPractice();
        String untouched = question(0).getPaperId();
        // A back key press and release on a paper left untouched closes it without handing
        // anything in.
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.runUntil(() -> app.current() instanceof MainActivity);
        assertNull(server.handedIn(mobile, untouched));

        tapHome(0);
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        // All answers but the last are right, so the paper is complete and back asks to hand it
        // in. Cancel keeps the screen and sends nothing, and OK hands in every answer.
        for (int i = 0; i < paper().size(); i++) {
            answer(i, i != paper().size() - 1);
        }
        confirmBack("已完成练习,确定要交卷并保存本次练习?", false);
        assertTrue(app.current() instanceof QuestionTestActivity);
        assertNull(server.handedIn(mobile, question(0).getPaperId()));
        confirmBack("已完成练习,确定要交卷并保存本次练习?", true);
        app.runUntil(() -> app.current() instanceof MainActivity);
        assertEquals(paper().size(), assertHandedIn(question(0).getPaperId(), "1").getAsJsonObject("answers").size());
    }

    @Test
    public void fontSizeIsKeptAndQuestionsAreCollected() throws Exception {
        smartPractice();
        app.click(R.id.settingtv);
        // Level 3 is marked before any choice; picking five stores 5 and shows the title at 17sp,
        // also on the next page.
        assertTrue("the standard size is marked", popup().findViewById(R.id.three).isSelected());
        popup().findViewById(R.id.five).performClick();
        app.run(100);
        assertEquals(5, MySharedPreferences.getInstance(app.current()).getTextSize());
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, app.current().getResources().getDisplayMetrics());
        assertEquals(large, ((TextView) page().findViewById(R.id.que_title)).getTextSize(), 0.01);
        goTo(1);
        assertEquals("the next page keeps the size", large, ((TextView) page().findViewById(R.id.que_title)).getTextSize(), 0.01);

        String id = question(1).getRealQuestionId();
        collectAndUncollect(id);
        // The collect and remove buttons reach the server asynchronously, so runUntil waits for
        // the collected list to change each way.
        app.click(R.id.collect);
        app.runUntil(() -> server.collected(mobile).contains(id));
        app.click(R.id.remove);
        app.runUntil(() -> !server.collected(mobile).contains(id));
    }

    @Test
    public void aQuestionShowsBeforeItsImagesCome() throws Exception {
        // Appends an image served by the test server to question 101's content, and holds image
        // fetches until the latch is released.
        JsonObject first = server.question("101");
        String content = first.get("content").getAsString();
        first.addProperty("content", content + "<img src=\"" + server.baseUrl() + "img/question.png\">");
        CountDownLatch images = server.holdImages();
        try {
            realPaper(0);
            TextView title = page().findViewById(R.id.que_title);
            assertTrue(title.getText().toString().startsWith("根据我国宪法"));
            // The title already shows its text while the image is held, and the image appears once
            // the latch opens.
            assertFalse("the page does not wait for its images", showsImage(title));
            images.countDown();
            app.runUntil(() -> showsImage(title));
        } finally {
            images.countDown();
            first.addProperty("content", content);
        }
    }
}
