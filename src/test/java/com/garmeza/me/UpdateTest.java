/*
 * Checks the start-up version check. A newer version row in the records brings a popup listing its
 * changes. Its agree button must end in a view intent for a package archive. With no newer row,
 * the settings screen's update entry only shows a toast and starts nothing.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivitySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The version check offers a newer version and downloads the package the server names. */
@RunWith(AppTestRunner.class)
public class UpdateTest {

    /**
     * Polls both the application's and the activity's started-activity queues, since the install
     * intent may be started from either. Each poll takes an intent off, so intents with other
     * actions are passed over until an ACTION_VIEW one comes. The one-element array carries the
     * intent out of the lambda.
     */
    private static Intent installerStartedBy(Activity activity) throws InterruptedException {
        final Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started[0] = intent != null ? intent : shadowOf(activity).getNextStartedActivity();
            return started[0] != null && Intent.ACTION_VIEW.equals(started[0].getAction());
        });
        return started[0];
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        // The table list is kept so the finally block can remove the added row; otherwise later
        // tests would also be offered the newer version.
        List<Map<String, Object>> versions = Me.records().table("app_versions");
        Map<String, Object> newer = Me.row("app_versions", "copy_package_version", 2, "operate_user_id", "2",
                "update_content", Arrays.asList("Quicker feed", "Wallet fixes"));
        try {
            Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn("1")));
            AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // idle lets the popup fill its content before its texts are read.
            AppDriver.idle();
            List<String> texts = Me.texts(offer.getContentView());
            assertEquals(true, texts.contains("Quicker feed"));
            offer.getContentView().findViewById(R.id.agree_update).performClick();
            Intent install = installerStartedBy(main);
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            versions.remove(newer);
        }
    }

    @Test
    public void theSameVersionIsReportedUpToDate() throws Exception {
        // No version row is added here, so the check finds nothing newer.
        Me.signIn("3");
        Activity set = AppDriver.start(ActivitySet.class, new Intent());
        set.findViewById(R.id.updata).performClick();
        AppDriver.waitFor(() -> "当前为最新版本".equals(Me.toast()));
        // No activity started means nothing was downloaded.
        assertNull(shadowOf(set).getNextStartedActivity());
    }
}
