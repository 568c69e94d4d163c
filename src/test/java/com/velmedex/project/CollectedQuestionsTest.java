/*
 * Collects questions during smart practice, then checks the 我的收藏 list, opened from home tile 7,
 * against the server's record of that user's collection. The tests read state both from the screen
 * and from server.collected(mobile), and they wait with runUntil because collect calls and list
 * loads answer on network threads. Uncollecting happens from the question screen and from a row's
 * clear button, and the list's empty text 暂无收藏 marks an empty collection. Other tests hold server
 * replies or images to show that the list does not wait on its images and that replies arriving
 * after the user left show nothing.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.mvp.activity.MyCollectInfoActivity;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;

import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.MyCollectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Collected questions: the aptitude list from the server, opening one, uncollecting there and from the list. */
public class CollectedQuestionsTest extends PaperTest {

    /**
     * Row i has no view holder until the list reply arrives and the list has laid it out, so this
     * waits for it before returning the row's view.
     */
    private View row(int i) throws Exception {
        RecyclerView list = app.current().findViewById(R.id.my_collection_listView);
        app.runUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void collectedQuestionsAreListedOpenedAndUncollected() throws Exception {
        smartPractice();
        List<String> ids = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        // Questions 1 and 3 are collected in that order, and the list must show them in the same
        // order: row 0 for question 1, row 1 for question 3.
        for (int i : new int[]{1, 3}) {
            goTo(i);
            app.click(R.id.collect);
            // The wait compares the real question id of the shown question with what the server
            // stored, so it ends only once the collect call has landed.
            app.runUntil(() -> server.collected(mobile).contains(question(shown()).getRealQuestionId()));
            ids.add(question(i).getQuestionId());
            // Paragraph tags are stripped because the row shows the content as plain text; the row
            // only has to start with it.
            contents.add(question(i).getFormatContent().replaceAll("</?p>", ""));
        }
        app.click(R.id.question_back);
        assertTrue(app.current() instanceof MainActivity);

        tapHome(7);
        assertTrue(app.current() instanceof MyCollectActivity);
        assertEquals("我的收藏", text(R.id.layout_title_bar_title_tv));
        for (int i = 0; i < 2; i++) {
            assertTrue(text(row(i), R.id.my_collect_content).startsWith(contents.get(i)));
        }
        RecyclerView list = app.current().findViewById(R.id.my_collection_listView);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 opens the collection as a set of two, positioned on the second question, with the
        // collect button already in the collected colour aff6559.
        tap(row(1).findViewById(R.id.my_collect_item_ly));
        assertTrue(app.current() instanceof QuestionTestActivity);
        assertEquals("收藏题", text(R.id.titletv));
        assertEquals("2/2", text(R.id.que_num));
        assertEquals(ids.get(1), question(shown()).getQuestionId());
        TextView collect = app.current().findViewById(R.id.collect);
        assertEquals(app.current().getResources().getColor(R.color.aff6559), collect.getCurrentTextColor());
        // Uncollecting here leaves only the first question's id on the server.
        app.click(R.id.collect);
        app.runUntil(() -> server.collected(mobile).size() == 1);
        assertEquals(Arrays.asList(ids.get(0)), new ArrayList<>(server.collected(mobile)));
        app.click(R.id.question_back);
        assertTrue(app.current() instanceof MyCollectActivity);

        // The clear button of the one remaining row empties the collection, so the list shows its
        // empty text; after the right title button the empty text is still shown.
        tap(row(0).findViewById(R.id.my_collect_clear));
        app.runUntil(() -> AppDriver.describe(app.current()).contains("暂无收藏"));
        assertTrue(server.collected(mobile).isEmpty());
        app.click(R.id.my_collection_right);
        app.runUntil(() -> AppDriver.describe(app.current()).contains("暂无收藏"));
    }

    @Test
    public void collectInfoShowsOneCollectedQuestionWithItsAnalysis() throws Exception {
        smartPractice();
        app.click(R.id.collect);
        app.runUntil(() -> server.collected(mobile).size() == 1);
        QuestionBaseBean collected = question(shown());
        app.click(R.id.question_back);
        // A one-element array lets the anonymous callback hand its result to the waiting loop,
        // since a local variable cannot be assigned from inside it.
        QuestionBean[] list = new QuestionBean[1];
        // The aptitude collection is fetched through the app's own model, and the info screen is
        // opened on its first question.
        CommentModel.getInstant().getCollect(Constant.adutst, new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                list[0] = (QuestionBean) o;
            }

            @Override
            public void onFailure(String fail) {
            }
        });
        app.runUntil(() -> list[0] != null);
        MyCollectInfoActivity.getInstance(app.current(), list[0].getQuestionBaseList().get(0).getQuestionList().get(0));
        app.run(100);
        assertTrue(app.current() instanceof MyCollectInfoActivity);
        String screen = AppDriver.describe(app.current());
        assertTrue(screen, screen.contains(collected.getFormatContent().replaceAll("</?p>", "")));
        // The info screen must show the content, the answer keys joined by ", " after 正确答案, the
        // analysis, and one radio button per option.
        assertTrue(screen, screen.contains("正确答案" + String.join(", ", keys(collected))));
        assertTrue(screen, screen.contains(collected.getQuestionsAnswerInfo().getFormatContent().replaceAll("</?p>", "")));
        RadioGroup options = app.current().findViewById(R.id.collect_info_radioGroup);
        assertEquals(collected.getQuestioncontentList().size(), options.getChildCount());
    }

    @Test
    public void theListShowsBeforeItsImagesCome() throws Exception {
        smartPractice();
        app.click(R.id.collect);
        app.runUntil(() -> server.collected(mobile).size() == 1);
        // The stored question's content gets an image, and image requests are held, so the row
        // must show its text first and the fetched image only once the latch is released.
        JsonObject collected = server.question(question(0).getRealQuestionId());
        String content = collected.get("content").getAsString();
        collected.addProperty("content", content + "<img src=\"" + server.baseUrl() + "img/collected.png\">");
        CountDownLatch images = server.holdImages();
        try {
            app.click(R.id.question_back);
            tapHome(7);
            TextView row = row(0).findViewById(R.id.my_collect_content);
            assertTrue(row.getText().toString().startsWith(content.replaceAll("</?p>", "")));
            assertFalse("the list does not wait for its images", showsImage(row));
            images.countDown();
            app.runUntil(() -> showsImage(row));
        } finally {
            images.countDown();
            collected.addProperty("content", content);
        }
    }

    @Test
    public void aRecreatedScreenShowsOneTab() throws Exception {
        recreatedShowsOneTab(7, "暂无收藏");
    }

    @Test
    public void listRepliesThatComeAfterTheUserLeftShowNothing() throws Exception {
        mobile = startLoggedIn();
        // The list call is held while the user opens the collection, switches tab and leaves; once
        // the held reply is let go, no toast may appear from the closed screen.
        server.hold("collect/getlist");
        tapHome(7);
        app.click(R.id.my_collection_right);
        app.click(R.id.layout_title_bar_back_iv);
        assertTrue(app.current() instanceof MainActivity);
        ShadowToast.reset();
        server.letGo(200);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
