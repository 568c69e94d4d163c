package com.velmedex.project;

import com.velmedex.project.mvp.LoginSP;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.velmedex.project.mvp.activity.ChoiceExamActivity;
import com.velmedex.project.mvp.activity.ExamAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.QuestionBankServer;

/**
 * Base of the app's tests: each runs the app from its start against the server replacement. The
 * app's process-wide singletons outlive a Robolectric test, so they are reset as a new process
 * would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger users = new AtomicInteger();
    protected final AppDriver app = new AppDriver();
    protected QuestionBankServer server;

    @Before
    public void freshProcess() throws Exception {
        Field login = LoginSP.class.getDeclaredField("sInstance");
        login.setAccessible(true);
        login.set(null, null);
        // A new bus: no sticky events, and no subscribers left over from an earlier test's screens.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ChoiceExamActivity.cityid = "";
        ChoiceExamActivity.cityname = "";
        server = AppDriver.server();
    }

    /**
     * Starts the app and goes through login and the area choice as a new user does, ending on
     * the main screen; returns that user's phone number.
     */
    protected String startLoggedIn() throws Exception {
        app.launch(2500);
        String mobile = newMobile();
        app.logIn(mobile);
        app.click(R.id.choice);
        ListView areas = app.current().findViewById(R.id.examlist);
        app.runUntil(() -> areas.getAdapter() != null);
        areas.performItemClick(null, 0, 0);
        app.click(R.id.layout_title_bar_right_tv);
        app.runUntil(() -> app.current() instanceof ExamAddressActivity);
        app.click(R.id.start);
        return mobile;
    }

    /** Whether the view's text shows its first image as fetched (the server's one-pixel PNG), not a placeholder. */
    protected static boolean showsImage(TextView view) {
        CharSequence text = view.getText();
        ImageSpan[] images = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
        return images.length > 0 && images[0].getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) images[0].getDrawable()).getBitmap().getWidth() == 1;
    }

    /** A phone number no test has used yet, so each test has a new user. */
    protected static String newMobile() {
        return String.format("139%08d", users.incrementAndGet() + (System.nanoTime() % 1000) * 1000);
    }
}
