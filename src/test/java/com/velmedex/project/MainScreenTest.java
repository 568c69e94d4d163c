/*
 * Checks the main screen's bottom bar: each tab click shows its fragment and colours its label,
 * and two back presses close the activity.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.fragment.MainIndexFragment;
import com.velmedex.project.mvp.activity.fragment.MainThreeFragment;
import com.velmedex.project.mvp.activity.fragment.MainTwoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen: three bottom tabs and back twice to exit. */
public class MainScreenTest extends AppTest {

    /**
     * Returns the first visible fragment of the activity's own manager, or null; child fragments
     * are not searched.
     */
    private Fragment shown() {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private int colour(int id) {
        return ((TextView) app.current().findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwapFragmentsAndHighlightTheActiveOne() throws Exception {
        startLoggedIn();
        assertEquals(MainActivity.class, app.current().getClass());

        // Every active tab label is compared against this highlight colour.
        int active = app.current().getResources().getColor(R.color.aff6559);
        assertEquals(MainIndexFragment.class, shown().getClass());
        assertEquals(active, colour(R.id.home_btn_bar_tv));

        app.click(R.id.need_btn_bar_ll);
        assertEquals(MainTwoFragment.class, shown().getClass());
        assertEquals(active, colour(R.id.need_btn_bar_tv));
        assertTrue(colour(R.id.home_btn_bar_tv) != active);

        app.click(R.id.my_btn_bar_ll);
        assertEquals(MainThreeFragment.class, shown().getClass());
        assertEquals(active, colour(R.id.my_btn_bar_tv));
        assertTrue(colour(R.id.need_btn_bar_tv) != active);

        // Taken after all three tabs exist; returning home must show this same instance, not a new
        // one.
        Fragment home = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0);
        app.click(R.id.home_btn_bar_ll);
        assertEquals("each tab fragment is made once", home, shown());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        // Marks the first run done so the launch lands on MainActivity, which the cast needs.
        com.velmedex.project.mvp.LoginSP.getInstance().setFirst("1");
        MainActivity main = (MainActivity) app.launch(2500);
        // The first press only shows the toast and keeps the activity; the second, right after,
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
