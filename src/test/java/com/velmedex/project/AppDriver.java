package com.velmedex.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmedex.project.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.QuestionBankServer;

/**
 * Does the host's part under Robolectric: starts the question-bank server replacement and points
 * the app at it, launches the manifest's launcher activity, lets time pass as the app asks,
 * builds and resumes each activity the app starts, and drops the ones that finish.
 */
public class AppDriver {
    private static QuestionBankServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static synchronized QuestionBankServer server() throws Exception {
        if (server == null) {
            server = new QuestionBankServer(Constant.sign).start();
        }
        Constant.BASE_URL = server.baseUrl();
        return server;
    }

    /** Starts the server and the launcher activity, then lets the app run for the given time. */
    public Activity launch(long millis) throws Exception {
        server();
        // On a device an exception that reaches the main thread's handler ends the app: here it fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run(millis);
    }

    /** Lets the given time pass in small steps, following the activities the app starts and finishes. */
    public Activity run(long millis) throws Exception {
        for (long passed = 0; passed <= millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(2);
            follow();
        }
        return current();
    }

    /** Runs until the condition holds (network replies arrive on other threads), at most 10 s of real time. */
    public Activity runUntil(java.util.function.BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out on " + describe(current()));
            }
            run(0);
            Thread.sleep(5);
        }
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.remove(i);
                finished.pause().stop().destroy();
                dropped = true;
            }
        }
        if (dropped && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        if (!stack.isEmpty() && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Taps the view with this id on the current screen and lets the app react. */
    public Activity click(int id) throws Exception {
        View view = current().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + describe(current()));
        }
        view.performClick();
        return run(100);
    }

    /** Types into the text field with this id (or the first one inside it) on the current screen. */
    public void type(int id, String text) throws Exception {
        View view = current().findViewById(id);
        while (view instanceof ViewGroup && !(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((TextView) view).setText(text);
        run(0);
    }

    /** Logs in on the login screen the way a user does: number, next, the code the server sent, log in. */
    public Activity logIn(String mobile) throws Exception {
        type(R.id.phone, mobile);
        click(R.id.submit);
        runUntil(() -> server.lastCode(mobile) != null);
        type(R.id.pc_1, server.lastCode(mobile));
        Activity login = current();
        click(R.id.submit);
        return runUntil(() -> current() != login);
    }

    /** The activity's class and the texts a user sees on it, one a line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity == null ? "no activity" : activity.getClass().getName());
        if (activity != null) {
            texts(activity.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
