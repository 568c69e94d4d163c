/*
 * Robolectric tests of the practice history screen, using PaperTest's paper helpers and a scripted
 * server. Papers are left by back and saved unfinished, then reopened from the records list and
 * checked to resume at the right question in practice or exam mode. Handed-in papers open their
 * report. The records list is paged with load-more and refresh while server replies are held and
 * then released in chosen orders. The empty essay tab, an expired session and a failure arriving
 * after the user left are also covered.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.velmedex.project.commonview.CircleProgressView;
import com.velmedex.project.exam.PracticeReportActivity;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.PracticeHistoryActivity;
import com.velmedex.project.mvp.activity.fragment.ExpoundingFragment;
import com.velmedex.project.mvp.activity.fragment.MainIndexFragment;
import com.velmedex.project.mvp.activity.fragment.PracticeHistoryOneFragment;
import com.velmedex.project.mvp.activity.fragment.PracticeHistoryTwoFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Practice history: unfinished papers continue where they stopped, handed-in ones open their report. */
public class PracticeHistoryTest extends PaperTest {

    /** The aptitude tab's view. */
    private View aptitude() {
        // The fragment is looked up on the current activity at each call, so the view stays valid
        // after the history screen is reopened.
        return find(((FragmentActivity) app.current()).getSupportFragmentManager(), PracticeHistoryOneFragment.class).getView();
    }

    private SwipeMenuRecyclerView list() {
        return aptitude().findViewById(R.id.history_listView);
    }

    /** Leaves the paper by back, saving it unfinished. */
    private void saveUnfinished() throws Exception {
        // Back asks for confirmation; the positive button saves the paper unfinished, and the wait
        // ends once the question screen has closed.
        app.click(R.id.question_back);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.runUntil(() -> !(app.current() instanceof QuestionTestActivity));
    }

    /** Opens row i of the records and waits for the paper. */
    private void open(int i) throws Exception {
        // Rows arrive asynchronously, so the method waits until row i exists, and the extra 300 ms
        // lets the reopened paper lay out its pages.
        app.runUntil(() -> rows(list()) > i);
        tap(row(list(), i));
        app.runUntil(() -> app.current() instanceof QuestionTestActivity);
        app.run(300);
    }

    @Test
    public void recordsPageAndContinueAndReportsOpenTheReport() throws Exception {
        mobile = startLoggedIn();
        // Eleven unfinished papers, one more than the ten rows the first page shows, so a
        // load-more has something to bring.
        for (int n = 0; n < 11; n++) {
            // Clears the answers and score that PaperTest kept for the previous paper before a new
            // one starts.
            given.clear();
            score = 0;
            tapHome(0);
            app.runUntil(() -> app.current() instanceof QuestionTestActivity);
            answer(0, true);
            saveUnfinished();
        }
        // The last paper opened is the newest record, which is row 0 below.
        String paperId = question(0).getPaperId();
        tapHome(5);
        assertTrue(app.current() instanceof PracticeHistoryActivity);
        app.runUntil(() -> rows(list()) == 10);
        View latest = row(list(), 0);
        assertEquals("智能练习", text(latest, R.id.history_item_title));
        assertEquals("共10道", text(latest, R.id.history_item_num));
        CircleProgressView done = latest.findViewById(R.id.history_item_progress);
        assertEquals("已做", done.getDownText());
        assertEquals(10, done.getCurrent());
        // a failed load-more is loaded again by the next
        settle();
        // The load-more request is held and then answered with 503, so the failure toast must
        // appear before the list is dragged again.
        server.hold("member/getHistoryList");
        drag(list(), true);
        server.letGo(503);
        app.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 503"));
        // Scrolling back a little and dragging to the end again repeats the load-more, which now
        // brings the eleventh row.
        list().scrollBy(0, -100); // back a little, and up to the end again
        drag(list(), true);
        app.runUntil(() -> rows(list()) == 11);
        // a refresh still replaces the list when a load-more starts before its reply
        list().scrollToPosition(0);
        app.run(100);
        // The refresh is held at the server, and a load-more starts before both are released with
        // 200.
        server.hold("member/getHistoryList");
        drag(list(), false);
        app.runUntil(server::holds); // the refresh reaches the server before the load-more
        drag(list(), true);
        server.letGo(200);
        // the two replies reach the screen in either order: the refresh's leaves its 10 rows, and the load-more's adds one
        app.runUntil(() -> !((SwipeRefreshLayout) list().getParent()).isRefreshing());
        settle();
        assertTrue("rows: " + rows(list()), rows(list()) == 10 || rows(list()) == 11);
        // Once all eleven rows are loaded, another load-more finds nothing and raises the
        // all-loaded toast.
        list().scrollBy(0, -100);
        drag(list(), true);
        app.runUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));

        // Row 0 is the newest paper; its question 0 was answered, so it resumes at 2 of 10.
        open(0);
        assertEquals(paperId, question(0).getPaperId());
        assertEquals("the paper goes on after the answered question", "2/10", text(R.id.que_num));
        assertEquals("practice mode: no clock", View.GONE, app.current().findViewById(R.id.question_timer).getVisibility());
        answer(1, false);
        handInFromTheCard();
        assertHandedIn(paperId, "1");
        app.click(R.id.layout_title_bar_back_iv);
        assertTrue(app.current() instanceof PracticeHistoryActivity);
        app.runUntil(() -> !((SwipeRefreshLayout) list().getParent()).isRefreshing());

        // Switches the tab to handed-in records; the only one is the paper just handed in, with
        // one right and one wrong answer out of ten.
        tap(aptitude().findViewById(R.id.history_right));
        app.runUntil(() -> rows(list()) == 1);
        tap(row(list(), 0));
        app.runUntil(() -> app.current() instanceof PracticeReportActivity);
        assertEquals("答对 1 题", text(R.id.report_right));
        assertEquals("答错 1 题", text(R.id.report_error));
        assertEquals("未答 8 题", text(R.id.report_unanswer));
    }

    @Test
    public void continuingKeepsEveryStoredAnswerUpToTheLastQuestion() throws Exception {
        smartPractice();
        int multiple = 0;
        // Walks past leading questions whose type id is "10" to the first question of another
        // type, whose stored choice is checked after continuing.
        while ("10".equals(question(multiple).getQuestionTypeId())) {
            multiple++;
        }
        answer(multiple, false);
        // Answering question 9 as well makes it the last one answered, so the reopened paper lands
        // on 10/10; when the found question is already 9, nothing more is needed.
        if (multiple < 9) {
            answer(9, false);
        }
        saveUnfinished();
        String paperId = question(0).getPaperId();
        tapHome(5);
        open(0);
        assertEquals(paperId, question(0).getPaperId());
        assertEquals("the last question was answered last", "10/10", text(R.id.que_num));
        goTo(multiple);
        ViewGroup boxes = page().findViewById(R.id.que_check_layout);
        String chosen = given.get(question(multiple).getQuestionId()).get(0);
        // The stored letter becomes a child index: for choice "C", 'C' - 'A' is 2, the third box.
        assertTrue("the stored choice shows", ((CompoundButton) boxes.getChildAt(chosen.charAt(0) - 'A')).isChecked());
        handInFromTheCard();
        assertHandedIn(paperId, "1");
    }

    @Test
    public void aRealPaperContinuesAsAnExamFromTheMineTabAndTheEssayHomeOpensTheEmptyEssayTab() throws Exception {
        realPaper(1);
        answer(0, true);
        saveUnfinished();
        app.click(R.id.layout_title_bar_back_iv);
        app.click(R.id.my_btn_bar_ll);
        app.click(R.id.my_history);
        open(0);
        assertEquals("真题模考", text(R.id.titletv));
        assertEquals("exam mode: the clock shows", View.VISIBLE, app.current().findViewById(R.id.question_timer).getVisibility());
        // The real paper has three questions, and question 0 was answered, so the exam resumes at
        // 2 of 3.
        assertEquals("2/3", text(R.id.que_num));
        saveUnfinished();
        app.click(R.id.layout_title_bar_back_iv);

        // From the home index, the title's right view shows the grid, and item 2 of that grid
        // opens history on the essay tab.
        app.click(R.id.home_btn_bar_ll);
        MainIndexFragment index = find(((FragmentActivity) app.current()).getSupportFragmentManager(), MainIndexFragment.class);
        tap(index.getView().findViewById(R.id.title_right_tv));
        GridView grid = find(index.getChildFragmentManager(), ExpoundingFragment.class).getView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        app.run(100);
        assertTrue(app.current() instanceof PracticeHistoryActivity);
        View essay = find(((FragmentActivity) app.current()).getSupportFragmentManager(), PracticeHistoryTwoFragment.class).getView();
        // With no essay records, the empty layout shows and the refreshing list stays hidden; the
        // left button then returns to the one aptitude record.
        app.runUntil(() -> essay.findViewById(R.id.history_null_ly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, essay.findViewById(R.id.history_refresh_ly).getVisibility());
        app.click(R.id.practice_history_left);
        app.runUntil(() -> rows(list()) == 1);
    }

    @Test
    public void anExpiredSessionGoesToLogIn() throws Exception {
        server.expireSessions(startLoggedIn());
        // Reset here so that only toasts raised after the expiry are counted.
        ShadowToast.reset();
        tapHome(5);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        assertEquals("no load failure told", 0, ShadowToast.shownToastCount());
    }

    @Test
    public void theEssayListFailingAfterTheUserLeftChangesNothing() throws Exception {
        mobile = startLoggedIn();
        MainIndexFragment index = find(((FragmentActivity) app.current()).getSupportFragmentManager(), MainIndexFragment.class);
        tap(index.getView().findViewById(R.id.title_right_tv));
        GridView grid = find(index.getChildFragmentManager(), ExpoundingFragment.class).getView().findViewById(R.id.gridview);
        // The list request is held while history opens, and the user leaves before it is answered
        // with 503; the main screen must stay current.
        server.hold("member/getHistoryList");
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        app.run(100);
        assertTrue(app.current() instanceof PracticeHistoryActivity);
        app.click(R.id.layout_title_bar_back_iv);
        server.letGo(503);
        settle();
        assertTrue(app.current() instanceof MainActivity);
    }
}
