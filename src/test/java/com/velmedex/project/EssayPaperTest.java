/*
 * Walks an essay paper end to end: from the home tab's essay title tab, through the paper list and
 * the guide, to the paper screen, whose pages are fragments in a pager. Helpers find fragments by
 * class in the fragment managers. The answer card runs as its own activity, and its result is
 * handed back by hand, because AppDriver starts and finishes activities but delivers no results.
 * The tests cover the font size popup stored in MySharedPreferences, swipes built from synthetic
 * touch events, the reference-answer and material panels, collecting page by page, and reopening a
 * collected question from the essay collection. The last test holds images to show that the answer
 * text appears before them.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.exam.ExpositionCardActivity;
import com.velmedex.project.exam.ExpositionFragment;
import com.velmedex.project.exam.ExpositionTestActivity;
import com.velmedex.project.mvp.activity.SatGuideActivity;
import com.velmedex.project.mvp.activity.SatPracticeTestActivity;
import com.velmedex.project.mvp.activity.fragment.ExpoundingFragment;
import com.velmedex.project.mvp.activity.fragment.MainIndexFragment;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.MySharedPreferences;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Essay papers: reading material and questions page by page, answer card, collect, font size. */
public class EssayPaperTest extends AppTest {

    /**
     * Returns the first fragment that is an instance of the class. The lists can hold fragments of
     * other types in any order, so no position is relied on; if none matches, the test fails.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The essay home: the home tab's 申论 title tab. */
    private ExpoundingFragment essayHome() throws Exception {
        // The essay tab's fragment sits in the index fragment's child manager, not in the
        // activity's, so it is looked up there after title_right_tv is tapped.
        MainIndexFragment index = find(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments(), MainIndexFragment.class);
        index.getView().findViewById(R.id.title_right_tv).performClick();
        app.run(100);
        return find(index.getChildFragmentManager().getFragments(), ExpoundingFragment.class);
    }

    private void gridEntry(int position) throws Exception {
        GridView grid = essayHome().getView().findViewById(R.id.gridview);
        // getChildAt counts visible children, so the cell view matches the adapter position only
        // while the grid shows its first cell at index 0.
        grid.performItemClick(grid.getChildAt(position), position, position);
        app.run(100);
    }

    /** Essay home grid 0 (真题模考) -> the paper list -> its row -> the guide -> start. */
    private ExpositionTestActivity openEssayPaper() throws Exception {
        startLoggedIn();
        gridEntry(0);
        assertTrue(app.current() instanceof SatPracticeTestActivity);
        RecyclerView list = app.current().findViewById(R.id.practice_test_listView);
        // Until the papers arrive, position 0 is the list's load-more footer.
        app.runUntil(() -> ((SwipeMenuRecyclerView) list).getOriginAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.run(100);
        assertTrue(app.current() instanceof SatGuideActivity);
        app.click(R.id.guide_start);
        // runUntil returns the current activity once the condition holds, so the cast matches the
        // type just checked.
        return (ExpositionTestActivity) app.runUntil(() -> app.current() instanceof ExpositionTestActivity);
    }

    /**
     * Looked up again on each call, so checks made after a page change read the fragment found at
     * that moment.
     */
    private View page() {
        return find(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments(), ExpositionFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, not only the content view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The collect state is read as the text colour: aff6559 when collected and a999999 (grey) when
     * not.
     */
    private static int colour(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Opens the answer card, taps a cell (or back when cell < 0) and hands its result back as Android would. */
    private Activity answerCard(Activity paper, int cell) throws Exception {
        app.click(R.id.submit);
        Activity card = app.current();
        assertTrue(card instanceof ExpositionCardActivity);
        // A negative cell leaves the card by its back button, so the paper gets no cell position
        // and stays on its page.
        if (cell < 0) {
            app.click(R.id.layout_title_bar_back_iv);
        } else {
            GridView cells = card.findViewById(R.id.exposition_card_grid);
            cells.performItemClick(cells.getChildAt(cell), cell, cell);
            app.run(100);
        }
        // The request intent names the card's class, so the paper's pending request for it is
        // matched. The result code and data that the card's shadow recorded when it finished are
        // then delivered to the paper.
        shadowOf(paper).receiveResult(new Intent(paper, ExpositionCardActivity.class), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        app.run(100);
        return card;
    }

    /** Taps the collect button and waits for the server's reply (the toast it brings). */
    private void tapCollect(String toast) throws Exception {
        // Reset first so that an older toast with the same text cannot end the wait early.
        ShadowToast.reset();
        app.click(R.id.collect);
        app.runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger drag across the pager by dx pixels. */
    private void swipe(View pager, float dx) throws Exception {
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Each event comes 100 ms after the one before, and x moves by dx times min(i, 2) / 2.
            // On a 1000-pixel pager with dx = -600, DOWN is at 500, the MOVEs at 200 and -100, and
            // UP stays at -100.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, actions[i], x + dx * Math.min(i, 2) / 2, y, 0));
        }
        app.run(100);
    }

    @Test
    public void essayPaperPagesCardCollectAndFontSize() throws Exception {
        ExpositionTestActivity paper = openEssayPaper();
        assertEquals("1/2", text(paper, R.id.expostion_num));
        assertEquals("申论", text(paper, R.id.expostion_conect));
        assertTrue(text(page(), R.id.expostion_title).contains("概括A市在社区治理中的主要做法"));
        assertEquals("(2018年国家公务员考试申论真题)", text(page(), R.id.expostion_min_title));

        // font size: the stored level is preselected; the largest is kept and applied to the page
        app.click(R.id.setting);
        // The font popup is a separate window, so its content view is taken from the application's
        // latest popup, not from the activity.
        View sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(sizes.findViewById(R.id.three).isSelected());
        sizes.findViewById(R.id.five).performClick();
        app.run(100);
        assertTrue(sizes.findViewById(R.id.five).isSelected() && !sizes.findViewById(R.id.three).isSelected());
        assertEquals(5, MySharedPreferences.getInstance(paper).getTextSize());
        // The test expects the largest level to be 17 sp; getTextSize returns pixels, so 17 is
        // multiplied by scaledDensity.
        float largest = 17f * paper.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(largest, ((TextView) page().findViewById(R.id.expostion_title)).getTextSize(), 0.01f);

        // the answer card lists both questions; back leaves the page, a cell returns its position
        Activity card = answerCard(paper, -1);
        GridView cells = card.findViewById(R.id.exposition_card_grid);
        assertEquals(2, cells.getAdapter().getCount());
        assertEquals("2018年国家公务员考试申论真题", text(card, R.id.exposition_card_titel));
        assertEquals("1/2", text(paper, R.id.expostion_num));
        answerCard(paper, 1);
        assertEquals("2/2", text(paper, R.id.expostion_num));
        assertTrue(text(page(), R.id.expostion_title).contains("共建共治共享"));
        // Page 2 is built after the choice and still has the largest size, so the stored level
        // also applies to later pages.
        assertEquals(largest, ((TextView) page().findViewById(R.id.expostion_title)).getTextSize(), 0.01f);

        // Collecting answers with the toast 已收藏 and turns the button aff6559.
        tapCollect("已收藏");
        assertEquals(paper.getResources().getColor(R.color.aff6559), colour(paper, R.id.collect));
    }

    @Test
    public void pagesSwipeAndShowAnswerAndEachMaterial() throws Exception {
        ExpositionTestActivity paper = openEssayPaper();
        View pager = paper.findViewById(R.id.expostion_viewpager);
        // Dragging 0.6 of the width to the left turns to the next page; a second left drag on the
        // last page stays at 2/2.
        swipe(pager, -pager.getWidth() * 0.6f);
        assertEquals("2/2", text(paper, R.id.expostion_num));
        assertTrue(text(page(), R.id.expostion_title).contains("共建共治共享"));
        swipe(pager, -pager.getWidth() * 0.6f);
        assertEquals("no page after the last", "2/2", text(paper, R.id.expostion_num));
        swipe(pager, pager.getWidth() * 0.6f);
        assertEquals("1/2", text(paper, R.id.expostion_num));

        View page = page();
        // The reference answer stays hidden until expostion_analysis is tapped, and then starts
        // with 参考答案 and a newline.
        assertEquals(View.GONE, page.findViewById(R.id.expostion_analysis_tv).getVisibility());
        page.findViewById(R.id.expostion_analysis).performClick();
        app.run(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.expostion_analysis_tv).getVisibility());
        assertTrue(text(page, R.id.expostion_analysis_tv).startsWith("参考答案\n①建立网格化管理"));

        // the material panel: material 1 first, its tab strip switches to material 2
        page.findViewById(R.id.expostion_right).performClick();
        app.run(100);
        // Opening the material panel hides the left panel.
        assertEquals(View.GONE, page.findViewById(R.id.expostion_left_ly).getVisibility());
        assertTrue(text(page, R.id.expostion_material).contains("A市近年来"));
        RecyclerView tabs = page.findViewById(R.id.expostion_listView);
        // The tab strip is laid out after the panel opens, so the wait covers row 1's view holder.
        app.runUntil(() -> tabs.findViewHolderForAdapterPosition(1) != null);
        TextView second = tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.expostion_item_text);
        assertEquals("材料2", second.getText().toString());
        second.performClick();
        app.run(100);
        assertTrue(text(page, R.id.expostion_material).contains("B县在垃圾分类"));
        // The holder is read again after the tap, and the selected tab now shows aff6559.
        second = tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.expostion_item_text);
        assertEquals(paper.getResources().getColor(R.color.aff6559), second.getCurrentTextColor());

        // expostion_left switches back: the left panel is shown and the right one hidden.
        page.findViewById(R.id.expostion_left).performClick();
        app.run(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.expostion_left_ly).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.expostion_right_ly).getVisibility());
    }

    @Test
    public void collectionOpensAtItsQuestionInCollectModeAndUncollects() throws Exception {
        ExpositionTestActivity paper = openEssayPaper();
        tapCollect("已收藏");
        // Page 2 shows grey although page 1 was collected, so the button follows the question on
        // the shown page.
        answerCard(paper, 1);
        int grey = paper.getResources().getColor(R.color.a999999);
        assertEquals("the button shows each page's own state", grey, colour(paper, R.id.collect));
        tapCollect("已收藏");
        // Three back taps return to the main screen, where gridEntry can find the essay tab again.
        for (int i = 0; i < 3; i++) {
            app.click(R.id.layout_title_bar_back_iv);
        }
        // the essay home's 收藏题 opens the essay collection; its second row opens that question
        gridEntry(1);
        RecyclerView rows = app.current().findViewById(R.id.my_collection_listView);
        app.runUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.my_collect_item_ly).performClick();
        // run returns the activity now current; it opens at 2/2, on the second collected question,
        // in the collected colour.
        ExpositionTestActivity collected = (ExpositionTestActivity) app.run(100);
        assertEquals("2/2", text(collected, R.id.expostion_num));
        assertTrue(text(page(), R.id.expostion_title).contains("共建共治共享"));
        assertEquals(paper.getResources().getColor(R.color.aff6559), colour(collected, R.id.collect));
        page().findViewById(R.id.expostion_right).performClick();
        app.run(100);
        // Here the material panel does not open: it toasts 功能正在开发中，敬请期待 and the right panel stays
        // hidden.
        assertEquals("功能正在开发中，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page().findViewById(R.id.expostion_right_ly).getVisibility());

        tapCollect("取消收藏");
        assertEquals(grey, colour(collected, R.id.collect));
        List<String> left = new ArrayList<>();
        // Reads the essay collection through the app's model; after the second page's question is
        // uncollected, only 201 remains, which is the id of page 1's question.
        CommentModel.getInstant().getCollect(Constant.essay, new CallBack() {
            public void onSuccess(Object o, boolean ok, String msg) {
                for (QuestionBean.QuestionBaseListBean.questionListBean q : ((QuestionBean) o).getQuestionBaseList().get(0).getQuestionList()) {
                    left.add(q.getRealQuestionId());
                }
            }

            public void onFailure(String fail) {
            }
        });
        app.runUntil(() -> !left.isEmpty());
        assertEquals(Arrays.asList("201"), left);
    }

    @Test
    public void theAnswerShowsBeforeItsImagesCome() throws Exception {
        // The answer is changed in the server's data before the paper opens, so the page receives
        // an image tag in its reference answer; finally restores it because later tests share this
        // data.
        JsonArray answer = server.question("201").getAsJsonArray("answer");
        String key = answer.get(0).getAsString();
        answer.set(0, new JsonPrimitive(key + "<img src=\"" + server.baseUrl() + "img/answer.png\">"));
        // The latch keeps image requests waiting until it is counted down; counting down again at
        // zero does nothing, so finally can release it safely.
        CountDownLatch images = server.holdImages();
        try {
            openEssayPaper();
            View page = page();
            page.findViewById(R.id.expostion_analysis).performClick();
            TextView reference = page.findViewById(R.id.expostion_analysis_tv);
            assertTrue(text(page, R.id.expostion_analysis_tv).startsWith("参考答案\n①建立网格化管理"));
            // showsImage looks for the fetched one-pixel bitmap, so false here means the text is
            // shown before the image has arrived.
            assertFalse("the page does not wait for its images", showsImage(reference));
            images.countDown();
            app.runUntil(() -> showsImage(reference));
            // The text before the image is the same once the image has arrived.
            assertTrue(text(page, R.id.expostion_analysis_tv).startsWith("参考答案\n①建立网格化管理"));
        } finally {
            images.countDown();
            answer.set(0, new JsonPrimitive(key));
        }
    }
}
