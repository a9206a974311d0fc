package com.garmeza.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import java.lang.reflect.Field;

import stubserver.Records;

/** Little helpers of the shop tests. */
final class Shop {

    private Shop() {
    }

    /** The server stand-in's records (AppTestRunner.SERVER is package-private to another class loader, hence reflection). */
    static Records records() {
        try {
            Field field = Class.forName("com.garmeza.AppTestRunner").getDeclaredField("SERVER");
            field.setAccessible(true);
            return ((stubserver.StubServer) field.get(null)).records;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
