/*
 * Robolectric tests that log in, open the personal data screen from the Mine tab and check its
 * nickname and phone screens. A valid nickname goes from the change screen's title-bar button back
 * to personal data, into LoginSP and onto the Mine tab. The same save with an expired session ends
 * on the login screen and leaves LoginSP unchanged. Refused nicknames only raise a toast. On the
 * phone screen, the next button's background follows the input, and clicking it swaps step one for
 * step two.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.ChangeNickActivity;
import com.velmedex.project.mvp.activity.ChangeTellPhoneActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.PersonDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Personal data: the nickname is checked and saved on the server and in LoginSP; the phone screen's two steps. */
public class PersonalDataTest extends AppTest {

    /**
     * Reads the view on whichever activity is current at call time, so the same id gives different
     * results as navigation moves on.
     */
    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /**
     * Goes through the Mine tab and then its head view, and returns the number that startLoggedIn
     * registered so callers can build the default nickname.
     */
    private String openPersonalData() throws Exception {
        String mobile = startLoggedIn();
        app.click(R.id.my_btn_bar_ll);
        app.click(R.id.head);
        assertEquals(PersonDataActivity.class, app.current().getClass());
        return mobile;
    }

    @Test
    public void changedNicknameIsSavedOnTheServerAndShownEverywhere() throws Exception {
        String mobile = openPersonalData();
        // The default nickname is "用户" plus the number from index 7 on; for 13912345678 that gives
        // "用户5678".
        assertEquals("用户" + mobile.substring(7), text(R.id.person_nick_tv));
        assertEquals(mobile, text(R.id.person_phone_tv));

        app.click(R.id.person_nick_ly);
        assertEquals(ChangeNickActivity.class, app.current().getClass());
        assertEquals("用户" + mobile.substring(7), text(R.id.modify_name));
        app.type(R.id.modify_name, "备考达人小王");
        app.click(R.id.layout_title_bar_right_tv);
        // Saving answers asynchronously, so the test waits until the change screen has closed back
        // onto personal data.
        app.runUntil(() -> app.current() instanceof PersonDataActivity);
        assertEquals("备考达人小王", text(R.id.person_nick_tv));
        assertEquals("备考达人小王", LoginSP.getInstance().getUserName());

        // With the stored name cleared, the final wait passes only if the Mine tab shows the new
        // name from something other than this LoginSP value.
        LoginSP.getInstance().setUserName("");
        app.click(R.id.layout_title_bar_back_iv);
        assertEquals(MainActivity.class, app.current().getClass());
        app.runUntil(() -> text(R.id.my_name).equals("备考达人小王"));
    }

    @Test
    public void aNicknameSavedWithAnExpiredSessionGoesToLogInAndIsNotKept() throws Exception {
        String mobile = openPersonalData();
        app.click(R.id.person_nick_ly);
        // Expired after the change screen is open, so the save request itself is the one the
        // server refuses.
        server.expireSessions(mobile);
        app.type(R.id.modify_name, "备考达人小王");
        app.click(R.id.layout_title_bar_right_tv);
        app.runUntil(() -> app.current() instanceof LoginActivity);
        // The stored name is still the default, so the refused save was not written locally.
        assertEquals("用户" + mobile.substring(7), LoginSP.getInstance().getUserName());
    }

    @Test
    public void nicknameRulesAndThePhoneScreensTwoSteps() throws Exception {
        String mobile = openPersonalData();
        app.click(R.id.person_nick_ly);
        // Each pair is the typed nickname and the toast it must produce: empty input, two
        // characters (fewer than four) and four spaces.
        String[][] refused = {{"", "请填写要修改的昵称"}, {"小王", "昵称不能少于4个字符"}, {"    ", "昵称不能为空"}};
        for (String[] nick : refused) {
            app.type(R.id.modify_name, nick[0]);
            app.click(R.id.layout_title_bar_right_tv);
            // The toast may come after the click returns, so the loop waits for it before checking
            // that the screen stayed open.
            app.runUntil(() -> nick[1].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(ChangeNickActivity.class, app.current().getClass());
        }
        assertEquals("用户" + mobile.substring(7), LoginSP.getInstance().getUserName());
        app.click(R.id.layout_title_bar_back_iv);

        app.click(R.id.person_phone_ly);
        assertEquals(ChangeTellPhoneActivity.class, app.current().getClass());
        // Held once and reused, because the same button changes its background with the phone
        // field.
        View next = app.current().findViewById(R.id.next);
        app.type(R.id.phone, "13912345678");
        // A filled phone field turns the button red, and emptying the field turns it gray again.
        assertEquals(R.drawable.red_shape_bagound, shadowOf(next.getBackground()).getCreatedFromResId());
        app.type(R.id.phone, "");
        assertEquals(R.drawable.gray_shape_baground, shadowOf(next.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.lin1).getVisibility());
        app.type(R.id.phone, "13912345678");
        app.click(R.id.next);
        // After next, step one is hidden, step two shows, and the button turns gray again for the
        // new step.
        assertEquals(View.GONE, app.current().findViewById(R.id.lin1).getVisibility());
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.lin2).getVisibility());
        assertEquals(R.drawable.gray_shape_baground, shadowOf(next.getBackground()).getCreatedFromResId());
    }
}
