package com.garmeza.me;

import android.app.Activity;
import android.widget.TextView;

import com.garmeza.AppTestRunner;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.robolectric.shadows.ShadowToast;

import stubserver.Records;
import stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small helpers of the Me-area tests: a signed-in user, fresh users, what a screen shows. */
final class Me {

    private Me() {
    }

    /**
     * The server stand-in. AppDriver.server() reads AppTestRunner's package-private field across class loaders,
     * which the JVM refuses; the field is read by reflection instead.
     */
    static Records records() {
        try {
            Field field = AppTestRunner.class.getDeclaredField("SERVER");
            field.setAccessible(true);
            return ((StubServer) field.get(null)).records;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in a seeded or fresh user as the app keeps it after login. */
    static BeanUserLogin signIn(String id) {
        Map<String, Object> row = records().find("users", "id", id);
        BeanUserLogin user = new BeanUserLogin();
        user.id = id;
        user.user_name = String.valueOf(row.get("user_name"));
        Constant.mUserData = user;
        return user;
    }

    /** A new user of the records, with its own phone number, for tests that change what a user has. */
    static String newUser(String name) {
        List<Map<String, Object>> users = records().table("users");
        Map<String, Object> row = new LinkedHashMap<>();
        synchronized (users) {
            row.put("mobile", "139" + String.format("%08d", users.size() + System.nanoTime() % 100000));
            row.put("password", "pw");
            row.put("user_name", name);
            row.put("user_avatar", "");
            row.put("sex", "1");
            row.put("signature", "");
            row.put("user_select_label", new java.util.ArrayList<>());
            records().insert("users", row);
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("id", row.get("id"));
            profile.put("birthday", "1995-06-01");
            profile.put("invitation_code", Long.toString(46656 + Long.parseLong(String.valueOf(row.get("id"))), 36).toUpperCase());
            profile.put("inviter_id", "");
            records().table("profiles").add(profile);
        }
        return String.valueOf(row.get("id"));
    }

    static Map<String, Object> row(String table, Object... fieldsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return records().insert(table, row);
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The texts shown inside a view (a popup's content), in layout order. */
    static List<String> texts(android.view.View view) {
        List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of a list that shows the text, or null. */
    static android.view.View item(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the main screen as the given user, on the mine tab, once my name shows there. */
    static Activity mineTab(String userId) throws InterruptedException {
        Activity main = com.garmeza.AppDriver.start(com.garmeza.app.ActivityMain.class,
                new android.content.Intent().putExtra("user_data", signIn(userId)));
        main.findViewById(com.garmeza.R.id.sa_mine).performClick();
        String name = String.valueOf(records().find("users", "id", userId).get("user_name"));
        com.garmeza.AppDriver.waitFor(() -> name.equals(text(main, com.garmeza.R.id.self_name)));
        return main;
    }

    /** How many times the first user follows the second in the records. */
    static int follows(String userId, String followed) {
        int count = 0;
        for (Map<String, Object> row : records().where("follows", "user_id", userId)) {
            count += followed.equals(String.valueOf(row.get("follow_user_id"))) ? 1 : 0;
        }
        return count;
    }

    /** The titles an article list of the screen holds (its rows may lie below the visible part of the page). */
    static List<String> listedTitles(android.view.View root) {
        List<String> titles = new java.util.ArrayList<>();
        if (root instanceof android.support.v7.widget.RecyclerView
                && ((android.support.v7.widget.RecyclerView) root).getAdapter() instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) {
            for (Object row : ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) ((android.support.v7.widget.RecyclerView) root).getAdapter()).getAllData()) {
                try {
                    titles.add(String.valueOf(row.getClass().getMethod("getTitle").invoke(row)));
                } catch (ReflectiveOperationException e) {
                    titles.add(String.valueOf(row));
                }
            }
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                titles.addAll(listedTitles(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return titles;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
