package com.garmeza.signin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Records;

/** Steps a person takes on the sign-in screens, shared by this package's tests. */
final class Screens {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Screens() {
    }

    /** A mobile number nobody has registered yet. */
    static String freshPhone() {
        return String.format("1390%07d", NEXT.incrementAndGet() % 10000000);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tap(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** The first view of the type in the tree under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last SMS code the server stand-in sent to the mobile number. */
    static String smsCode(String mobile) throws InterruptedException {
        Records records = AppDriver.server().records;
        String[] code = new String[1];
        AppDriver.waitFor(() -> {
            synchronized (records) {
                Map<String, Object> sent = records.find("sms_codes", "mobile", mobile);
                code[0] = sent == null ? null : String.valueOf(sent.get("code"));
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Adds a user of the mobile number to the stand-in's records; returns its id. */
    static String newUser(String mobile, String name, String password) {
        Map<String, Object> user = new HashMap<>();
        user.put("mobile", mobile);
        user.put("user_name", name);
        user.put("password", password);
        Records records = AppDriver.server().records;
        synchronized (records) {
            return String.valueOf(records.insert("users", user).get("id"));
        }
    }

    /** The invitation code of a seeded user. */
    static String invitationCode(String userId) {
        Records records = AppDriver.server().records;
        synchronized (records) {
            return String.valueOf(records.find("profiles", "id", userId).get("invitation_code"));
        }
    }

    static Map<String, Object> user(String mobile) {
        Records records = AppDriver.server().records;
        synchronized (records) {
            return records.find("users", "mobile", mobile);
        }
    }
}
