/*
 * Checks deep-link routing through the splash. Each link is built as a browsable VIEW intent, the
 * manifest filter must resolve it to ActivityStart, and the splash is then started with it. The
 * splash must finish at once, and the intent it started shows the route chosen and the id extra
 * passed on. The route name comes from the last path segment or from the "mlink" query parameter.
 * Each route reads its own id parameter, and a missing id gives a null extra. A missing login
 * sends the links tried here to the login screen.
 */
package com.garmeza.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivityStart;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link opened on the device reaches the splash through its filter and opens the circle, post, goods or
 * shared-goods screen it names. */
@RunWith(AppTestRunner.class)
public class LinkRoutingTest {

    @Before
    public void setUp() {
        BeanUserLogin user = new BeanUserLogin();
        user.id = "1";
        user.user_name = "Lin";
        Constant.mUserData = user;
    }

    @After
    public void tearDown() {
        Constant.mUserData = null;
    }

    /**
     * MATCH_DEFAULT_ONLY counts only filters that accept the default category. The assertion
     * therefore checks that the manifest routes such a link to the splash. If the splash started
     * nothing, the returned intent is null and the caller's check fails with an exception.
     */
    private Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo target = manager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ActivityStart.class.getName(), target.activityInfo.name);
        Activity splash = AppDriver.start(ActivityStart.class, view);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void eachRouteOpensItsScreenWithTheLinkedId() {
        // The route is named by the last path segment. The circle id comes from "encircle_id" and
        // is passed on as the "id" extra.
        Intent circle = open("https://garmeza.example/link/PQDetailsKey?encircle_id=2");
        assertEquals(CircleHomeActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("2", circle.getStringExtra("id"));

        // Here the route is given by the "mlink" query parameter instead of the path, and
        // "content_id" becomes "contentId".
        Intent post = open("https://garmeza.example/link?mlink=PYContentKey&content_id=3");
        assertEquals(ActivityDetails.class.getName(), post.getComponent().getClassName());
        assertEquals("3", post.getStringExtra("contentId"));

        // Goods and shared-goods links read different parameters ("goods_id", "share_goods_id"),
        // but both pass the value on as "contentId".
        Intent goods = open("https://garmeza.example/link/PYGoodsKey?goods_id=1");
        assertEquals(ActivityNewGoodsDetial.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("contentId"));

        Intent shared = open("https://garmeza.example/link/PYGoodsShare?share_goods_id=4");
        assertEquals(ActivityGoodsShare.class.getName(), shared.getComponent().getClassName());
        assertEquals("4", shared.getStringExtra("contentId"));
    }

    @Test
    public void aLinkWithoutItsIdOpensTheScreenWithANullExtra() {
        // Without the query parameter the screen is still opened, with the extra absent, so
        // getStringExtra gives null.
        Intent circle = open("https://garmeza.example/link/PQDetailsKey");
        assertEquals(CircleHomeActivity.class.getName(), circle.getComponent().getClassName());
        assertNull(circle.getStringExtra("id"));

        Intent post = open("https://garmeza.example/link?mlink=PYContentKey");
        assertEquals(ActivityDetails.class.getName(), post.getComponent().getClassName());
        assertNull(post.getStringExtra("contentId"));

        Intent goods = open("https://garmeza.example/link/PYGoodsKey");
        assertEquals(ActivityNewGoodsDetial.class.getName(), goods.getComponent().getClassName());
        assertNull(goods.getStringExtra("contentId"));
    }

    @Test
    public void anUnknownRouteOpensTheMainScreen() {
        // A last segment that matches no route sends the splash to the main screen.
        assertEquals(ActivityMain.class.getName(), open("https://garmeza.example/link/Elsewhere").getComponent().getClassName());
    }

    @Test
    public void withoutALoggedInUserALinkLeadsToLogin() {
        // With no user, the circle link and the shared-goods link both start the login screen
        // instead of their target.
        Constant.mUserData = null;
        Intent started = open("https://garmeza.example/link/PQDetailsKey?encircle_id=2");
        assertEquals(GarmeZaLoginActivity.class.getName(), started.getComponent().getClassName());
        Intent shared = open("https://garmeza.example/link/PYGoodsShare?share_goods_id=4");
        assertEquals(GarmeZaLoginActivity.class.getName(), shared.getComponent().getClassName());
    }
}
