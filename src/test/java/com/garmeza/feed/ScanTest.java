/*
 * Drives the scanner in three ways: through the scan icon on each main tab, by letting it fail to
 * open a camera, and by feeding decoded text straight into its capture manager. Each scan test
 * logs in as user 1 and starts a fresh scanner with the camera permission granted. It injects a
 * code through scan, then checks which activity the scanner started and that the scanner finished
 * itself.
 */
package com.garmeza.feed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.common.URLConstant;
import com.garmeza.fragment.tabmain.FragmentCircleNew;
import com.garmeza.fragment.tabmain.FragmentFinds;
import com.garmeza.fragment.tabmain.FragmentHome;
import com.garmeza.fragment.tabmain.FragmentNewMessage;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.garmeza.zxing.CustomizeCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan icon of every tab opens the scanner; a scanned profile code or link opens what it names. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ScanTest {

    @Test
    public void theScanIconOfEachTabOpensTheScanner() throws Exception {
        Feed.login("1");
        Activity main = Feed.main();
        // tabs and pages are paired by index: clicking tabs[i] is expected to show an instance of
        // pages[i], whose own scan icon is then tapped.
        int[] tabs = {R.id.sa_home, R.id.sa_circle, R.id.sa_find, R.id.sa_mine, R.id.sa_message};
        Class<?>[] pages = {FragmentHome.class, FragmentCircleNew.class, FragmentFinds.class, FragmentSelf.class, FragmentNewMessage.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling after the tab click lets the chosen page attach before its view is searched
            // for the scan icon.
            AppDriver.idle();
            @SuppressWarnings("unchecked")
            Fragment page = Feed.fragment(main, (Class<? extends Fragment>) pages[i]);
            page.getView().findViewById(R.id.iv_scan).performClick();
            AppDriver.idle();
            Feed.started(main, CustomizeCaptureActivity.class);
        }
    }

    private static Activity scanner() {
        // Granting CAMERA on the application lets the scanner get past its permission check; the
        // dialog test still expects the camera itself to fail.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return AppDriver.start(CustomizeCaptureActivity.class, new Intent());
    }

    /** Hands the scanner a decoded code, as its camera decoder would. */
    private static void scan(Activity scanner, String text) throws Exception {
        // getDeclaredField sees only fields declared on CustomizeCaptureActivity itself, so
        // renaming or moving its capture field makes this throw NoSuchFieldException.
        Field field = CustomizeCaptureActivity.class.getDeclaredField("capture");
        field.setAccessible(true);
        Method returnResult = CaptureManager.class.getDeclaredMethod("returnResult", BarcodeResult.class);
        returnResult.setAccessible(true);
        // The Result carries only the text and the QR format, with no raw bytes, result points or
        // source image.
        returnResult.invoke(field.get(scanner), new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        AppDriver.idle();
    }

    @Test
    public void withoutACameraTheScannerSaysSoAndClosesOnOk() throws Exception {
        Feed.login("1");
        Activity scanner = scanner();
        // The failure dialog appears asynchronously, so the loop idles in 50 ms steps until the
        // newest dialog is an AlertDialog.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Feed.texts(dialog.getWindow().getDecorView()).toString().contains("camera encountered a problem"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aProfileCodeOpensThatUsersProfile() throws Exception {
        Feed.login("1");
        Activity scanner = scanner();
        // User 2 is not the logged-in user 1, so the scan must open another person's profile and
        // pass user_id along.
        scan(scanner, URLConstant.DOMAIN + "wap/users/w_user_detail/index?user_id=2");
        assertEquals("2", Feed.started(scanner, OtherPeopleActivity.class).getStringExtra("user_id"));
        assertTrue(scanner.isFinishing());

        // A second scanner is needed because the first one finished after its scan; scanning the
        // logged-in user's own id leads to the self page instead.
        Activity again = scanner();
        scan(again, URLConstant.DOMAIN + "wap/users/w_user_detail/index?user_id=1");
        Feed.started(again, ActivitySelf.class);
    }

    @Test
    public void aWebLinkOpensTheWebPage() throws Exception {
        Feed.login("1");
        Activity scanner = scanner();
        scan(scanner, URLConstant.DOMAIN + "wap/special/spring_market");
        // A domain link that is not a profile path goes to the web view unchanged, in the h5_url
        // extra.
        assertEquals(URLConstant.DOMAIN + "wap/special/spring_market", Feed.started(scanner, WebViewActivtity.class).getStringExtra("h5_url"));
        assertTrue(scanner.isFinishing());
    }
}
