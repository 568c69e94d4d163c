package com.velmedex.project.util;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.velmedex.project.base.BaseApplication;
import com.velmedex.project.mvp.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Small static helpers shared by the screens and the request code.
 */
public class Helper {

    private Helper() {
    }

    /**
     * Current time as unix seconds, e.g. "1546300800"; sent as the request parameter "t".
     */
    public static String getStringDate() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Text to be signed for a request: every entry except "sign", keys in ascending order, as
     * key=value joined with '&', e.g. {t=1, f=member} gives "f=member&t=1". A null value counts
     * as empty. The order does not depend on the map, so the server can rebuild the same text.
     */
    public static String getSign(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) {
            return builder.toString();
        }
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            sorted.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Given the success flag of a reply: false means the session expired (code 1005), so the
     * login screen is opened; true does nothing.
     */
    public static void gotoLogin(boolean isSuccess) {
        if (isSuccess) {
            return;
        }
        BaseApplication app = BaseApplication.getInstance();
        if (app == null) {
            return;
        }
        Intent intent = new Intent(app, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Short toast through the application context.
     */
    public static void showToast(String msg) {
        BaseApplication app = BaseApplication.getInstance();
        if (app == null || msg == null) {
            return;
        }
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows fragment in the container: every other fragment added to that container is hidden
     * and fragment is shown if already added, else added. Fragments are never removed, so each
     * tab keeps its state.
     */
    public static void changeFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Runs earlier changes first, so isAdded is up to date for a fragment added just before.
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment other : manager.getFragments()) {
            if (other != null && other != fragment && other.isAdded() && other.getId() == containerId) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows html in the view at once with placeholders for its images, then parses it again with
     * imageGetter off the main thread (its fetches block) and shows that on the main thread, if
     * the view still shows the text set here (a list row may be bound to another item by then).
     */
    public static void setHtml(TextView view, String html, Html.ImageGetter imageGetter) {
        setHtml(view, "", html, imageGetter);
    }

    /**
     * As above, with prefix shown unparsed before the html, e.g. "参考答案\n".
     */
    public static void setHtml(final TextView view, final CharSequence prefix, final String html, final Html.ImageGetter imageGetter) {
        view.setText(TextUtils.concat(prefix, Html.fromHtml(html)));
        final CharSequence shown = view.getText();
        Observable.fromCallable(new Callable<CharSequence>() {
            @Override
            public CharSequence call() {
                return TextUtils.concat(prefix, Html.fromHtml(html, imageGetter, null));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence text) {
                        if (view.getText() == shown) {
                            view.setText(text);
                        }
                    }
                });
    }

    /**
     * Option letter to its 1-based index: "A" gives 1, "B" 2 and so on (case ignored); 0 for
     * null, empty or a text not starting with a letter.
     */
    public static int stringToAscii(String key) {
        if (key == null) {
            return 0;
        }
        String value = key.trim();
        if (value.isEmpty()) {
            return 0;
        }
        char letter = Character.toUpperCase(value.charAt(0));
        if (letter < 'A' || letter > 'Z') {
            return 0;
        }
        return letter - 'A' + 1;
    }

    /**
     * 1-based option index to its letter: 1 gives "A", 2 "B"; "" for 0 (no answer) or any
     * value outside 1..26.
     */
    public static String asciiToString(int n) {
        if (n < 1 || n > 26) {
            return "";
        }
        return String.valueOf((char) ('A' + n - 1));
    }

    /**
     * True when both lists hold the same elements the same number of times, in any order, e.g.
     * [1, 3] and [3, 1]. Two nulls are equal; one null is not.
     */
    public static boolean equalList(List<Integer> list1, List<Integer> list2) {
        if (list1 == null || list2 == null) {
            return list1 == list2;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        Map<Integer, Integer> counts = new HashMap<>();
        for (Integer value : list1) {
            Integer count = counts.get(value);
            counts.put(value, count == null ? 1 : count + 1);
        }
        for (Integer value : list2) {
            Integer count = counts.get(value);
            if (count == null || count == 0) {
                return false;
            }
            counts.put(value, count - 1);
        }
        return true;
    }
}
