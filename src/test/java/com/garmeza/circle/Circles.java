package com.garmeza.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Records;

import static org.robolectric.Shadows.shadowOf;

/** Steps the circle tests share: log in, open the circle tab or a circle's home, read and tap what a person sees. */
final class Circles {

    private Circles() {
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
        Constant.mUserData = me;
        return me;
    }

    /** A new user of the server's records, logged in: for tests that change memberships. */
    static BeanUserLogin newUser(String name) {
        Map<String, Object> row = records().insert("users", row("user_name", name, "user_avatar", "", "mobile", "139" + System.nanoTime() % 100000000));
        return login(String.valueOf(row.get("id")));
    }

    /** A new circle of the records, owned by the user, with the other users as members of the given roles ("member", "admin"...). */
    static String newCircle(String owner, String name, String... memberAndRole) {
        Map<String, Object> circle = row("encircle_name", name, "user_id", owner, "dscribing_content", "About " + name, "image", "stock/1.png",
                "banner_image", "stock/5.png", "config_category", "1", "encircle_type", "0", "is_pay", "0", "price", "0.00", "is_apply", "0",
                "add_time", "2024-03-10 10:00:00");
        String id = String.valueOf(records().insert("circles", circle).get("id"));
        circle.put("group_id", String.valueOf(20000 + Integer.parseInt(id)));
        addMember(id, owner, "owner");
        for (int i = 0; i < memberAndRole.length; i += 2) {
            addMember(id, memberAndRole[i], memberAndRole[i + 1]);
        }
        return id;
    }

    static void addMember(String circleId, String userId, String role) {
        records().insert("circle_members", row("encircle_id", circleId, "user_id", userId, "role", role, "remark", "", "is_new", "0",
                "add_time", "2024-03-10 10:00:00"));
    }

    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return row;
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

    /** Taps the view of the given id in the list row that shows the text. */
    static void tapInRow(View root, String text, int id) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** A finger tap on a view inside a list (lists that find the tapped child from touch events). */
    static void touch(View view) {
        View list = view;
        while (!(list instanceof android.support.v7.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        view.getDrawingRect(rect);
        ((ViewGroup) list).offsetDescendantRectToMyCoords(view, rect);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, rect.centerX(), rect.centerY(), 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        AppDriver.idle();
    }

    /** The newest shown window holding a view of the id. */
    static View window(int id) throws InterruptedException {
        View[] found = new View[1];
        AppDriver.waitFor(() -> {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0 && found[0] == null; i--) {
                if (windows.get(i).isShown() && windows.get(i).findViewById(id) != null) {
                    found[0] = windows.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view showing the text in the newest shown window that shows it. */
    static TextView inWindows(String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(100);
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (windows.get(i).isShown() && texts(windows.get(i)).contains(text)) {
                    found[0] = withText(windows.get(i), text);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the view showing the text in the newest window that shows it (popups and dialogs are windows of their own). */
    static void tapInWindows(String text) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).isShown() && texts(windows.get(i)).contains(text)) {
                tap(windows.get(i), text);
                return;
            }
        }
        throw new AssertionError("no window shows " + text);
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

    /** A finger tap on a view (a disabled view ignores it, as on a device). */
    static void press(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        AppDriver.idle();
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
