/*
 * Drives a logged-in user from the aptitude home into chapter and smart practice and checks what
 * reaches the question screen. The home fragment's grid leads to smart practice (cell 0) and the
 * chapter screen (cell 1), and the home fragment also holds its own chapter tree. Both trees load
 * from the server and expand or collapse in place when tapped. Each test starts with
 * startLoggedIn, so it runs as a new user, and it waits with runUntil because replies arrive on
 * network threads. The last test expires the session, then swaps the signing key, to reach the two
 * failure paths.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.ChapterContactActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.fragment.AdministrarAptitudeTestFragment;
import com.velmedex.project.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Smart practice and chapter practice (its screen and the tree on the aptitude home). */
public class ChapterPracticeTest extends HomeTestBase {

    /**
     * The grid is looked up again on each call, so it reads the fragment's view as it is now; cell
     * 0 sets Constant.title_tv to "1" and cell 1 sets it to "2", as the tests check.
     */
    private AdapterView<?> grid() {
        return fragment(AdministrarAptitudeTestFragment.class).getView().findViewById(R.id.gridview);
    }

    /** The home tree: a header row and the three top chapters. */
    private RecyclerView homeTree() throws Exception {
        RecyclerView tree = fragment(AdministrarAptitudeTestFragment.class).getView().findViewById(R.id.home_liatView);
        // The count is four once the chapters are in: the header row plus the three top chapters.
        app.runUntil(() -> tree.getAdapter().getItemCount() == 4);
        return tree;
    }

    /**
     * Opens the chapter screen from grid cell 1 and waits for its three top chapters; this tree
     * has no header row, so three items means loaded, not four as on the home tree.
     */
    private RecyclerView chapterScreen() throws Exception {
        tapGrid(grid(), 1);
        assertEquals(ChapterContactActivity.class, app.current().getClass());
        assertEquals("2", Constant.title_tv);
        RecyclerView tree = app.current().findViewById(R.id.chapter_liatView);
        app.runUntil(() -> tree.getAdapter().getItemCount() == 3);
        return tree;
    }

    /** Waits for the question screen on the posted set and checks its exam flag. */
    private Intent practising(String title, boolean exam) throws Exception {
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        Intent intent = app.current().getIntent();
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra fails the check instead of passing by chance.
        assertEquals(exam, intent.getBooleanExtra("is_exam", !exam));
        // Exactly one question set may have been posted, and its paper title names the chapter or
        // the practice kind that was opened.
        assertEquals(1, posted.size());
        assertEquals(title, posted.get(0).getPaperTitle());
        return intent;
    }

    @Test
    public void smartPracticeOpensAptitudeQuestions() throws Exception {
        startLoggedIn();
        tapGrid(grid(), 0);
        assertEquals("1", Constant.title_tv);
        assertTrue(practising("智能练习", false).getBooleanExtra("isAnalysis", false));
    }

    @Test
    public void chapterScreenExpandsCollapsesAndPractisesAChapter() throws Exception {
        startLoggedIn();
        RecyclerView tree = chapterScreen();
        assertEquals(Arrays.asList("常识判断", "判断推理", "数量关系"), chapters(tree));
        // After 常识判断, 判断推理 and then its child 逻辑判断 are expanded, the list holds eight rows, with
        // 翻译推理 nested below 逻辑判断.
        tapChapter(tree, "常识判断", false);
        tapChapter(tree, "判断推理", false);
        tapChapter(tree, "逻辑判断", false);
        assertEquals(Arrays.asList("常识判断", "法律常识", "科技常识", "判断推理", "逻辑判断", "翻译推理", "定义判断", "数量关系"), chapters(tree));
        // Row 1 (法律常识) is scrolled into view and laid out before its view holder is read; its
        // counter shows 0 of 3 answered.
        tree.scrollToPosition(1);
        app.run(0);
        assertEquals("已答题：0/3", ((TextView) tree.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_answer)).getText().toString());

        // Tapping 判断推理 again collapses it together with its descendants, so 逻辑判断 and 翻译推理 go as
        // well.
        tapChapter(tree, "判断推理", false);
        tapChapter(tree, "数量关系", false);
        assertEquals("a chapter without sub-chapters stays as it is",
                Arrays.asList("常识判断", "法律常识", "科技常识", "判断推理", "数量关系"), chapters(tree));
        // A tap with true on a sub-chapter opens practice on that chapter, not an exam, with
        // isAnalysis set.
        tapChapter(tree, "法律常识", true);
        assertTrue(practising("法律常识", false).getBooleanExtra("isAnalysis", false));
    }

    @Test
    public void homeTreeExpandsCollapsesAndPractisesAChapter() throws Exception {
        startLoggedIn();
        RecyclerView tree = homeTree();
        assertEquals(Arrays.asList("常识判断", "判断推理", "数量关系"), chapters(tree));
        // On the home tree, expanding 判断推理 shows only its two direct children, and a second tap
        // restores the three top chapters.
        tapChapter(tree, "判断推理", false);
        assertEquals(Arrays.asList("常识判断", "判断推理", "逻辑判断", "定义判断", "数量关系"), chapters(tree));
        tapChapter(tree, "判断推理", false);
        assertEquals(Arrays.asList("常识判断", "判断推理", "数量关系"), chapters(tree));
        // From the home tree a chapter opens as an exam: is_exam is true, unlike on the chapter
        // screen.
        tapChapter(tree, "数量关系", true);
        practising("数量关系", true);
    }

    @Test
    public void anExpiredSessionGoesToLogInAndAFailedLoadStays() throws Exception {
        String mobile = startLoggedIn();
        RecyclerView home = homeTree();
        // With the session expired, each of the three entry points (home tree, smart practice,
        // chapter screen) must lead to login, post no set and show no load-failure toast; back
        // returns from login each time.
        server.expireSessions(mobile);
        // Reset so that the count checked below covers only toasts from these taps.
        ShadowToast.reset();
        tapChapter(home, "常识判断", true);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        tapGrid(grid(), 0);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        RecyclerView tree = chapterScreen();
        tapChapter(tree, "数量关系", true);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        back();
        assertTrue(posted.isEmpty());
        assertEquals("no load failure told", 0, ShadowToast.shownToastCount());

        // With a key that differs from the one the server was started with, the load fails in a
        // way other than an expired session: the app stays on the chapter screen and toasts
        // 获取题库失败. Constant.sign is static, so it is restored in finally for later tests.
        String sign = Constant.sign;
        Constant.sign = "not the app's key";
        try {
            tapChapter(tree, "常识判断", true);
            app.runUntil(() -> "获取题库失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constant.sign = sign;
        }
        assertEquals(ChapterContactActivity.class, app.current().getClass());
        assertTrue(posted.isEmpty());
    }
}
