package com.garmeza.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.garmeza.AppDriver;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import stubserver.Records;

import static org.robolectric.Shadows.shadowOf;

/** Steps the chat tests share: a signed-in main screen, the message tab, the conversation's input bar, own records. */
final class ChatSession {

    private static ActivityController<ActivityMain> main;

    private ChatSession() {
    }

    /** Starts the main screen as the app does after login; it fetches the IM token and connects. */
    static Activity signIn(String id, String name) throws Exception {
        BeanUserLogin user = new BeanUserLogin();
        user.id = id;
        user.user_name = name;
        Constant.mUserData = user;
        main = Robolectric.buildActivity(ActivityMain.class, new Intent().putExtra("user_data", user)).setup();
        AppDriver.waitFor(() -> id.equals(RongIMClient.getInstance().getCurrentUserId()));
        AppDriver.settle();
        return main.get();
    }

    /** Back on the main screen from a screen it opened: it pauses and resumes, as under another screen. */
    static void backToMain() {
        main.pause().resume();
        AppDriver.idle();
    }

    static void openMessageTab(Activity main) throws Exception {
        main.findViewById(R.id.sa_message).performClick();
        AppDriver.waitFor(() -> {
            View notices = main.findViewById(R.id.message_total);
            return notices != null && notices.isShown() && main.findViewById(R.id.system_conversation_list) != null;
        });
    }

    /** The message tab's menu, '发起群聊': the friend picker. */
    static Activity openPicker(Activity main) throws Exception {
        openMessageTab(main);
        main.findViewById(R.id.iv_message).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.message_menu_chat).performClick();
        return AppDriver.next(main);
    }

    /** Taps the row of a picker list that shows the name. */
    static void pick(RecyclerView list, String name) throws Exception {
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.sort_item_name)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Types into the conversation's input bar and taps send. */
    static void send(Activity conversation, String text) {
        ViewGroup bar = conversation.findViewById(R.id.rc_extension);
        ((EditText) bar.getChildAt(0)).setText(text);
        ((Button) bar.getChildAt(1)).performClick();
        AppDriver.idle();
    }

    /** The messages of an open conversation. */
    static ListView messageList(Activity conversation) {
        return (ListView) ((ViewGroup) conversation.findViewById(R.id.rc_extension).getParent()).getChildAt(1);
    }

    /** The conversation list of the message tab. */
    static ListView conversationList(Activity main) {
        return (ListView) ((ViewGroup) main.findViewById(R.id.system_conversation_list)).getChildAt(0);
    }

    /** A user of the test's own, with a unique name. */
    static String newUser(String name) {
        return insert("users", "user_name", name, "mobile", "139" + System.nanoTime() % 100000000, "user_avatar", "",
                "is_binding_mobile", 1).get("id").toString();
    }

    static Map<String, Object> insert(String table, Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        synchronized (records()) {
            return records().insert(table, row);
        }
    }

    /** The server stand-in's records. */
    static Records records() {
        return AppDriver.server().records;
    }
}
