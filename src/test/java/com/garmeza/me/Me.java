package com.garmeza.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Records;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the Me-area tests: a signed-in user, fresh users, what a screen shows. */
final class Me {

    private Me() {
    }

    /** The server stand-in's records. */
    static Records records() {
        return AppDriver.server().records;
    }

    /**
     * Signs in a seeded or fresh user as the app keeps it after login; storage access is granted, as the app asks.
     */
    static BeanUserLogin signIn(String id) {
        Map<String, Object> row = records().find("users", "id", id);
        BeanUserLogin user = new BeanUserLogin();
        user.id = id;
        user.user_name = String.valueOf(row.get("user_name"));
        String avatar = String.valueOf(row.get("user_avatar"));
        user.user_avatar = avatar.isEmpty() || avatar.contains("://") ? avatar : AppDriver.server().address() + avatar;
        Constant.mUserData = user;
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return user;
    }

    /** A new user of the records, with its own phone number, for tests that change what a user has. */
    static String newUser(String name) {
        Map<String, Object> user = row("users", "password", "pw", "user_name", name, "user_avatar", "", "sex", "1", "signature", "",
                "user_select_label", new ArrayList<>());
        long id = Long.parseLong(String.valueOf(user.get("id")));
        user.put("mobile", String.format("139%08d", id));
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", user.get("id"));
        profile.put("birthday", "1995-06-01");
        profile.put("invitation_code", String.valueOf(1000 + id));
        profile.put("inviter_id", "");
        records().table("profiles").add(profile);
        return String.valueOf(id);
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
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of a list that shows the text, or null. */
    static View item(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the main screen as the given user, on the mine tab, once my name shows there. */
    static Activity mineTab(String userId) throws InterruptedException {
        Activity main = AppDriver.start(ActivityMain.class,
                new Intent().putExtra("user_data", signIn(userId)));
        main.findViewById(R.id.sa_mine).performClick();
        String name = String.valueOf(records().find("users", "id", userId).get("user_name"));
        AppDriver.waitFor(() -> name.equals(text(main, R.id.self_name)));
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

    /** The titles the article lists of a screen hold (their rows may lie below the visible part of the page). */
    static List<String> listedTitles(View root) {
        return listed(root, "getTitle");
    }

    /** One field (by its getter) of every row the lists of a screen hold. */
    static List<String> listed(View root, String getter) {
        List<String> titles = new ArrayList<>();
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            for (Object row : rows(((RecyclerView) root).getAdapter())) {
                try {
                    titles.add(String.valueOf(row.getClass().getMethod(getter).invoke(row)));
                } catch (ReflectiveOperationException e) {
                    titles.add(String.valueOf(row));
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                titles.addAll(listed(((ViewGroup) root).getChildAt(i), getter));
            }
        }
        return titles;
    }

    /** The rows an adapter shows: its data list. */
    private static List<?> rows(Object adapter) {
        if (adapter instanceof RecyclerArrayAdapter) {
            return ((RecyclerArrayAdapter<?>) adapter).getAllData();
        }
        for (Class<?> type = adapter.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (List.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Object rows = field.get(adapter);
                        return rows == null ? new ArrayList<>() : (List<?>) rows;
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /** As AppDriver.waitFor, for screens that show answers after a delay of their own: the clock moves on while waiting. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(100);
            return condition.getAsBoolean();
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
