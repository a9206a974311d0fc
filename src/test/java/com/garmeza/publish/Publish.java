package com.garmeza.publish;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records;

import static org.robolectric.Shadows.shadowOf;

/** Steps the publishing tests share: a fresh user, pictures on the device, the publish chooser, the publish services. */
final class Publish {

    private Publish() {
    }

    /** The server stand-in's records. */
    static Records records() {
        return AppDriver.server().records;
    }

    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return row;
    }

    private static final List<String> USERS = new ArrayList<>();

    /** Takes down what the tests' users published, so that other areas' tests see the feed and shop as seeded (call @After). */
    static void takeDown() {
        for (String user : USERS) {
            for (String table : new String[]{"contents", "goods"}) {
                for (Map<String, Object> row : records().where(table, "user_id", user)) {
                    row.put("is_delete", "1");
                }
            }
        }
        USERS.clear();
    }

    /** A new user, logged in, with the certifications given ("seeker", "personal", ...) approved. */
    static String newUser(String name, String... approved) {
        Records r = records();
        String id;
        synchronized (r) {
            id = String.valueOf(r.insert("users", row("user_name", name, "user_avatar", "", "mobile", "137" + System.nanoTime() % 100000000)).get("id"));
            for (String kind : approved) {
                r.insert("applications", row("user_id", id, "kind", kind, "status", 3, "add_time", "2024-04-01 10:00:00"));
            }
        }
        USERS.add(id);
        BeanUserLogin me = new BeanUserLogin();
        me.id = id;
        me.user_name = name;
        me.is_certification = "0";
        Constant.mUserData = me;
        Constant.mUserinfor = null;
        return id;
    }

    /** A new circle of the user (a copy of a seeded one under another name and chat group), with the user as its owner. */
    static String newCircle(String owner, String name) {
        Records r = records();
        synchronized (r) {
            Map<String, Object> circle = new LinkedHashMap<>(r.find("circles", "id", "1"));
            circle.remove("id");
            circle.put("encircle_name", name);
            circle.put("user_id", owner);
            String id = String.valueOf(r.insert("circles", circle).get("id"));
            circle.put("group_id", "2000" + id);
            r.insert("circle_members", row("encircle_id", id, "user_id", owner, "role", "owner", "remark", "", "is_new", "0", "add_time", "2024-04-01 10:00:00"));
            return id;
        }
    }

    /** Pictures in the app's cache, as the image pickers hand them back. */
    static ArrayList<String> photos(Context context, String... names) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(context.getCacheDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The picker a screen started gives back the pictures. */
    static void pick(Activity screen, ArrayList<String> paths) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        AppDriver.idle();
    }

    /** Starts the screen that the given one started for a result. */
    @SuppressWarnings("unchecked")
    static Activity child(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        return AppDriver.start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Hands a finished child screen's result back to the screen that started it. */
    static void back(Activity from, Activity child) {
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.idle();
    }

    /** The main screen on the Find tab, its publish button tapped (camera and storage allowed): the chooser. */
    static DialogFragment chooser(Activity[] main) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main[0] = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        try {
            AppDriver.waitFor(() -> Constant.mUserinfor != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        main[0].findViewById(R.id.fragment_newhome_publish).performClick();
        AppDriver.idle();
        return (DialogFragment) main[0].getFragmentManager().findFragmentByTag("publishSelect");
    }

    /** Runs the publish service a screen started, as Android would, and lets its uploads and requests finish. */
    @SuppressWarnings("unchecked")
    static Intent runService(Context from) throws ClassNotFoundException {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            throw new AssertionError("no service started");
        }
        Class<? extends android.app.IntentService> type = (Class<? extends android.app.IntentService>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildIntentService(type, intent).create().handleIntent();
        return intent;
    }

    /** A fragment of the screen, nested ones included. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return (T) all.get(i);
            }
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts shown inside a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString().trim());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view under root that shows exactly the text. */
    static View view(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<Map<String, Object>> where(String table, String key, Object value) {
        return records().where(table, key, value);
    }
}
