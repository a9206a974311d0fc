package com.garmeza.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.robolectric.shadows.ShadowActivity;


import stubserver.Records;

import static org.robolectric.Shadows.shadowOf;

/** Little helpers of the shop tests. */
final class Shop {

    private Shop() {
    }

    /** The server stand-in's records. */
    static Records records() {
        return AppDriver.server().records;
    }

    static void logIn(String id, String name) {
        BeanUserLogin me = new BeanUserLogin();
        me.id = id;
        me.user_name = name;
        me.is_certification = "0";
        Constant.mUserData = me;
    }

    /** A new user of the records, for tests that need one who has done nothing yet. */
    static String newUser(String name) {
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("mobile", "139" + (10000000 + records().table("users").size()));
        row.put("password", "x");
        row.put("user_name", name);
        row.put("user_avatar", "");
        synchronized (records()) {
            return String.valueOf(records().insert("users", row).get("id"));
        }
    }

    /** Waits for the screen to start the given one for a result (skipping earlier starts) and returns that start. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = {null};
        AppDriver.waitFor(() -> {
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list row (the direct child of a RecyclerView or ListView) that shows the text. */
    static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AbsListView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        return view;
    }

    /** Clicks the view that shows the text, inside the given view. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        AppDriver.idle();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
