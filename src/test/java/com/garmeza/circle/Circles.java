package com.garmeza.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Records;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps the circle tests share: log in, open the circle tab or a circle's home, read and tap what a person sees. */
final class Circles {

    private Circles() {
    }

    /** The server stand-in's records (read through reflection: AppDriver.server() fails across Robolectric's class loaders). */
    static Records records() {
        try {
            java.lang.reflect.Field field = AppTestRunner.class.getDeclaredField("SERVER");
            field.setAccessible(true);
            return ((StubServer) field.get(null)).records;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in a seeded user ("1" Lin, "2" Chen, "3" Wu). */
    static BeanUserLogin login(String id) {
        Map<String, Object> row = records().find("users", "id", id);
        BeanUserLogin me = new BeanUserLogin();
        me.id = id;
        me.user_name = String.valueOf(row.get("user_name"));
        Constant.mUserData = me;
        return me;
    }

    /** A new user of the server's records, logged in: for tests that change memberships. */
    static BeanUserLogin newUser(String name) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("user_name", name);
        row.put("user_avatar", "");
        row.put("mobile", "139" + System.nanoTime() % 100000000);
        records().insert("users", row);
        return login(String.valueOf(row.get("id")));
    }

    /** The member row of a user in a circle, or null. */
    static Map<String, Object> member(String circleId, String userId) {
        for (Map<String, Object> row : records().where("circle_members", "encircle_id", circleId)) {
            if (userId.equals(row.get("user_id"))) {
                return row;
            }
        }
        return null;
    }

    /** The main screen of the logged-in user, switched to the circle tab. */
    static Activity circleTab() throws Exception {
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.sa_circle).performClick();
        AppDriver.idle();
        return main;
    }

    /** A circle's home as the circle cards start it. */
    static Activity home(String circleId) {
        return AppDriver.start(CircleHomeActivity.class, new Intent().putExtra("id", circleId));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until the screen (or its context) starts a screen of the given class, and returns that intent. */
    static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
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
        return intent != null ? intent : shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen of an intent that the app started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return AppDriver.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity activity, String text) throws InterruptedException {
        AppDriver.waitFor(() -> AppDriver.texts(activity).contains(text));
    }

    /** The visible view under root showing exactly the text. */
    static TextView withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text) && view.isShown()) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    /** Taps the view showing the text, or the nearest parent that takes taps. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }
}
