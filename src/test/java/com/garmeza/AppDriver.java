package com.garmeza;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.rentarex.VolleyManager;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in: starts screens as the app starts them. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The server stand-in that AppTestRunner started. */
    public static StubServer server() {
        return AppTestRunner.SERVER;
    }

    /** Starts the screen and lets it load: returns once the server has answered what it asked on opening. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        rearmButterKnife();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        try {
            settled(5000); // a screen that keeps asking is handed back as it is
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return controller.get();
    }

    /** Lets the main looper run until every request the app sent to the server has been answered and handled. */
    public static void settle() throws InterruptedException {
        if (!settled(10000)) {
            throw new AssertionError("requests still open");
        }
    }

    private static boolean settled(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (inFlight() > 0) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
            idle();
        }
        return true;
    }

    private static int inFlight() {
        RequestQueue queue = (RequestQueue) get(VolleyManager.INSTANCE, VolleyManager.class, "mRequestQueue");
        if (queue == null) {
            return 0;
        }
        Set<?> current = (Set<?>) get(queue, RequestQueue.class, "mCurrentRequests");
        synchronized (current) {
            return current.size();
        }
    }

    /** Starts the screen that the given one started last, as Android would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Activity next = nextOrNull(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return next;
    }

    /** As next, or null when the screen started none. */
    @SuppressWarnings("unchecked")
    public static Activity nextOrNull(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * ButterKnife's click debouncer is a static flag that a post to the clicked view re-arms; a screen that the click
     * closed never runs that post, which would leave every later ButterKnife click ignored.
     */
    private static void rearmButterKnife() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Run after each test (AppTestRunner): the app keeps screens, popups, click guards, the signed-in user and its
     * server/IM/database links in static fields; this puts back what a new start of its process would have.
     */
    public static class FreshProcess extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            VolleyManager.INSTANCE.cancleAllRequest();
            for (String type : new String[]{"app.ActivityInviteFriend", "app.ActivityGoodsShare", "app.ActivityGoodsDetial",
                    "app.home.ActivityGrade", "app.shop.ActivityNewGoodsDetial", "app.shop.ActivityNewGoodsDetials_Check",
                    "app.circle.activity.CircleHomeActivity", "app.circle.fragment.FragmentCircleHome",
                    "app.circle.fragment.CircleHomeFragment", "app.circle.ActivityMembersList", "app.circle.InviteFriendsPopup",
                    "adapter.home.AdapterHomeContent", "adapter.pincircle.AdapterCircleMore", "holder.ViewHolderSurprise"}) {
                set("com.garmeza." + type, "lastClickTime", 0L);
            }
            for (String field : new String[]{"mUserData", "mUserinfor", "mBeanUploadImage", "beanCurrentDetailedInformation",
                    "beanCurrentMessageInfo", "beanContentDetail", "beanNewGoodsList"}) {
                set("com.garmeza.common.Constant", field, null);
            }
            for (String field : new String[]{"jumpToFind", "jumpToMainHome", "jumpToCircle", "jumpToSelf", "isEditing"}) {
                set("com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge", field, false);
            }
            set("com.garmeza.app.ActivityMain", "fragmentMain", null);
            set("com.garmeza.app.ActivityMain", "PagerIndex", 1);
            set("com.garmeza.fragment.FragmentMain", "msgImg", null);
            set("com.garmeza.fragment.FragmentMain", "msgImgNotice", true);
            set("com.garmeza.domain.CommentContentBean", "isHiddenFragment", true);
            set("com.garmeza.domain.CommentContentBean", "mFirstImage", null);
            set("com.garmeza.util.UtilsShowWindow", "mPopupWindow", null);
            set("com.garmeza.util.UtilsShowWindow", "maskView", null);
            set("com.garmeza.util.UtilsShowPopup", "popupWindow", null);
            set("com.garmeza.util.UtilsShowPopup", "sizePopupWindow", null);
            set("com.garmeza.util.PopupWindow.PopupTools", "commonPopupWindow", null);
            set("com.base.util.UtilsShowWindow", "mDialog", null);
            set("com.base.window.MyToast", "mToast", null);
            set("com.garmeza.dialog.CommonAlertDialog", "instance", null);
            set("com.garmeza.bean.BeanUserInfoInstance", "instance", null);
            set("com.garmeza.bean.BeanMessageInstance", "instance", null);
            set("com.garmeza.fragment.RongCloud.BroadcastManager", "instance", null);
            set("android.support.v4.content.LocalBroadcastManager", "mInstance", null);
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set("com.garmeza.pinyiim.RongImManager", "mRongImManager", null);
            set("com.garmeza.pinyiim.database.LiteOrmManager", "manager", null);
            set("com.garmeza.pinyiim.database.LiteOrmManager", "liteOrm", null);
            // the IM stand-in's store plays the IM server and stays; the connection and the user info cache go
            set("io.rong.imlib.RongIMClient", "currentUserId", null);
            set("io.rong.imlib.RongIMClient", "receiveListener", null);
            ((List<?>) get(null, type("io.rong.imlib.RongIMClient"), "OBSERVERS")).clear();
            Object users = io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance();
            ((Map<?, ?>) get(users, users.getClass(), "users")).clear();
            ((Map<?, ?>) get(users, users.getClass(), "groups")).clear();
        }

        private static Class<?> type(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }

        private static void set(String type, String name, Object value) {
            try {
                Field field = type(type).getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, value);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Object get(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds (server answers arrive on it), for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (text.isEmpty()) {
                text = String.valueOf(((TextView) view).getHint() == null ? "" : ((TextView) view).getHint()).trim();
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
