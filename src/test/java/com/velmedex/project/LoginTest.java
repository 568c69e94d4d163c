/*
 * Drives the start and login screens through the app driver and server helper inherited from
 * AppTest, using a new number from newMobile per test. The tests cover which screen a launch lands
 * on, the phone and code checks, the agreement link, and a session the server expires mid-use.
 * Each waits with runUntil wherever a server reply must come first.
 */
package com.velmedex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.activity.ExamAddressActivity;
import com.velmedex.project.mvp.activity.LoginActivity;
import com.velmedex.project.mvp.activity.MainActivity;
import com.velmedex.project.mvp.activity.NeedNoticeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Start, log in by phone and SMS code, session expiry. */
public class LoginTest extends AppTest {

    @Test
    public void startOpensLoginUntilALoginHasFinished() throws Exception {
        assertEquals(LoginActivity.class, app.launch(2500).getClass());

        // The first-run flag is set only after the first launch, so a second launch through a new
        // AppDriver is what shows its effect at start-up.
        LoginSP.getInstance().setFirst("1");
        AppDriver again = new AppDriver();
        assertEquals(MainActivity.class, again.launch(2500).getClass());
    }

    @Test
    public void newUserLogsInWithTheSentCodeAndMustChooseAnArea() throws Exception {
        app.launch(2500);
        String mobile = newMobile();
        // The first ten characters of the number keep submit disabled; the full number enables it.
        app.type(R.id.phone, mobile.substring(0, 10));
        assertFalse(app.current().findViewById(R.id.submit).isEnabled());
        app.type(R.id.phone, mobile);
        assertTrue(app.current().findViewById(R.id.submit).isEnabled());

        // A new user's stored area id is "0", and login leads to the area choice rather than the
        // main screen.
        assertEquals(ExamAddressActivity.class, app.logIn(mobile).getClass());
        assertFalse(LoginSP.getInstance().getToken().isEmpty());
        assertEquals(mobile, LoginSP.getInstance().getUserMobile());
        assertEquals("0", LoginSP.getInstance().getUserAreaId());
        // Once a code is used, the server no longer reports one for this number.
        assertNull("a code is used once", server.lastCode(mobile));
    }

    @Test
    public void refusesABadNumberAShortCodeAndAWrongCode() throws Exception {
        app.launch(2500);
        // This number has the full length but fails the format check: a toast appears, and the
        // code field stays hidden.
        app.type(R.id.phone, "12812345678");
        app.click(R.id.submit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.current().findViewById(R.id.et_code).getVisibility());

        String mobile = newMobile();
        app.type(R.id.phone, mobile);
        app.click(R.id.submit);
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.et_code).getVisibility());
        // The code is typed only once the server has issued one, so the wrong code below has a
        // real code to differ from.
        app.runUntil(() -> server.lastCode(mobile) != null);
        // Three digits are refused at once, without waiting for any reply.
        app.type(R.id.pc_1, "123");
        app.click(R.id.submit);
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());

        // This picks a four-digit code sure to differ from the sent one: "1001" if the server sent
        // "1000", otherwise "1000".
        String wrong = server.lastCode(mobile).equals("1000") ? "1001" : "1000";
        app.type(R.id.pc_1, wrong);
        app.click(R.id.submit);
        app.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class, app.current().getClass());
        // A refused code leaves the user on the login screen with no token stored.
        assertTrue(LoginSP.getInstance().getToken().isEmpty());
    }

    @Test
    public void agreementLinkOpensNoticeTen() throws Exception {
        app.launch(2500);
        app.type(R.id.phone, newMobile());
        app.click(R.id.submit);
        app.click(R.id.rule);
        assertEquals(NeedNoticeDetailActivity.class, app.current().getClass());
        assertEquals("10", app.current().getIntent().getStringExtra("type"));
        app.runUntil(() -> AppDriver.describe(app.current()).contains("用户协议"));
    }

    @Test
    public void expiredSessionSendsTheUserToLogIn() throws Exception {
        app.launch(2500);
        String mobile = newMobile();
        app.logIn(mobile);
        app.click(R.id.choice);
        app.runUntil(() -> ((android.widget.ListView) app.current().findViewById(R.id.examlist)).getAdapter() != null);
        // Sessions expire only after the exam list has loaded, so only the choice and its
        // confirmation meet the expired session.
        server.expireSessions(mobile);
        ((android.widget.ListView) app.current().findViewById(R.id.examlist)).performItemClick(null, 1, 1);
        app.click(R.id.layout_title_bar_right_tv);
        app.runUntil(() -> app.current() instanceof LoginActivity);
    }
}
