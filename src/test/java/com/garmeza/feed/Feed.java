/*
 * Static helpers that the feed tests share, all acting through AppDriver on the running app and
 * its server records. A test logs in first (login or newUser), which sets Constant.mUserData.
 * main() must come after that, because it passes that user to ActivityMain. Screens are then read
 * by walking views (texts, withText, row, fragment). Navigation takes two steps: started takes the
 * intent Robolectric recorded, and open launches it through AppDriver.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records;

import static org.robolectric.Shadows.shadowOf;

/** Steps the feed tests share: log in, open the main screen, find pages, read and tap what a person sees. */
final class Feed {

    private Feed() {
    }

    /** The server stand-in's records. */
    static Records records() {
        return AppDriver.server().records;
    }

    /** Logs in a seeded user ("1" Lin, "2" Chen, "3" Wu). */
    static BeanUserLogin login(String id) {
        Map<String, Object> row = records().find("users", "id", id);
        BeanUserLogin me = new BeanUserLogin();
        me.id = id;
        me.user_name = String.valueOf(row.get("user_name"));
        // Constant.mUserData is the static user the app reads; main() forwards it as the user_data
        // extra, so login must come before main().
        Constant.mUserData = me;
        return me;
    }

    /** A new user of the server's records, logged in: for tests that write. */
    static BeanUserLogin newUser(String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_name", name);
        row.put("user_avatar", "");
        // The last eight digits of nanoTime make the number differ per call. For example,
        // 1234567891234 % 100000000 = 67891234 gives "13767891234"; a remainder with leading zeros
        // gives a shorter number.
        row.put("mobile", "137" + System.nanoTime() % 100000000);
        records().insert("users", row);
        // The id is read back from the same map after insert, so this relies on insert filling in
        // the new row's id.
        return login(String.valueOf(row.get("id")));
    }

    static Activity main() {
        return AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The cast requires a FragmentActivity; a failed search fails the test rather than
        // returning null.
        T found = find(((FragmentActivity) activity).getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: a fragment is checked before its children, and the first match in the
        // manager's order wins.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            // Only added fragments are searched for children.
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditTexts are TextViews, so typed input is collected too; text is trimmed, and empty
        // text is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void waitForText(View view, String text) throws InterruptedException {
        AppDriver.waitFor(() -> {
            // Lets the app run for 50 ms before each check so loads can finish.
            AppDriver.idleFor(50);
            return texts(view).contains(text);
        });
    }

    /** The visible view under root showing exactly the text. */
    static TextView withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the query, ignoring case. The exact
        // trimmed match and isShown are therefore checked here, so "Chen" does not pick a longer
        // text such as "Chen: ...".
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text) && view.isShown()) {
                return (TextView) view;
            }
        }
        // The failure message lists the visible texts under root.
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    /** Taps the view showing the text, or the nearest parent that takes taps. */
    static void tap(View root, String text) {
        tap(withText(root, text));
    }

    static void tap(View view) {
        // Climbs to the first view with a click listener; if none has one, the climb stops at the
        // window's root view, which is then clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** Waits until the screen (or its application) starts a screen of the given class, and returns that intent. */
    static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // A one-element array lets the lambda hand back the intent.
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            // Each call to next removes an intent from Robolectric's queue, so intents for other
            // screens seen while searching are dropped. A test must therefore call started in the
            // order the screens were started.
            for (Intent intent; (intent = next(from)) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity's own queue is checked first, then the application's, for screens started
        // from an application context.
        return intent != null ? intent : shadowOf(from.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; its class is loaded by name and started with this same
        // intent.
        return AppDriver.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The row of a list (a RecyclerView's or ListView's child) that holds the view. */
    static View row(View view) {
        // The view must lie inside a RecyclerView or AbsListView; otherwise the climb reaches the
        // window root, whose parent is not a View, and the cast fails.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
