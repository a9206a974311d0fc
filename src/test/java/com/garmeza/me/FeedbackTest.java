/*
 * Checks the feedback screen reached from the home drawer. A generated PNG comes back as a picker
 * result and its tile must leave the placeholder, then sending stores a feedback row with the
 * text, phone and an upload path. Empty text is refused by toast and no row is written. The
 * blacklist case writes the sign-in payload to the saved user file and starts from the launcher
 * activity. The flag is then picked up on the normal startup path, and the dialog's positive
 * button opens feedback.
 */
package com.garmeza.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivityStart;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.bean.http.BeanUserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with text and a photo reaches the server; empty text is refused; a blacklisted user is led to appeal. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    private Activity openFeedback(String userId) throws Exception {
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(userId)));
        main.findViewById(R.id.home_drawer_response).performClick();
        Activity feedback = AppDriver.next(main);
        assertEquals(ActivityPersonalResponse.class, feedback.getClass());
        return feedback;
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        String userId = Me.newUser("Critic");
        Activity feedback = openFeedback(userId);
        // A real 40 by 30 PNG is written to app files so the screen has a decodable image to load.
        File photo = new File(feedback.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        feedback.findViewById(R.id.add_photos).performClick();
        // The picker request is taken here, and its intent is reused to return the photo path
        // under the select_result key.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ImageView tile = feedback.findViewById(R.id.photos).findViewById(R.id.item_response_photo);
        // The tile counts as loaded once its drawable no longer comes from the waiting placeholder
        // resource.
        Me.waitFor(() -> shadowOf(tile.getDrawable()).getCreatedFromResId() != R.drawable.ic_default_wait);
        ((EditText) feedback.findViewById(R.id.response_text)).setText("The wallet page loads slowly");
        ((EditText) feedback.findViewById(R.id.phone_number)).setText("13900000000");
        feedback.findViewById(R.id.send_response).performClick();
        // Sending finishes later, so the row is awaited by user id before its fields are read.
        AppDriver.waitFor(() -> !Me.records().where("feedback", "user_id", userId).isEmpty());
        Map<String, Object> sent = Me.records().find("feedback", "user_id", userId);
        assertEquals("The wallet page loads slowly", sent.get("detail"));
        assertEquals("13900000000", sent.get("mobile"));
        // The image is stored as an upload path of digits and .png, for example /upload/123.png,
        // not as the local file path.
        assertTrue(String.valueOf(sent.get("image_str")).matches("/upload/\\d+\\.png"));
    }

    @Test
    public void aBlacklistedUserIsLedToTheAppeal() throws Exception {
        String userId = Me.newUser("Barred");
        Me.records().find("users", "id", userId).put("is_blacklist_user", 1);
        // The sign-in payload is written at the saved user file path, so the splash screen finds a
        // signed-in user.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), BeanUserLogin.USER_DATA_FILE_PATH);
        SerializeUtil.serialize(saved.getAbsolutePath(), Me.signIn(userId));
        Activity splash = AppDriver.start(ActivityStart.class, new Intent(Intent.ACTION_MAIN));
        // The splash gets two seconds of idle time before its next activity is taken.
        AppDriver.idleFor(2000);
        Activity main = AppDriver.next(splash);
        // The blacklist flag is awaited in shared preferences before blacklistAuthority is
        // asserted true, since it is only set once the user info loads.
        AppDriver.waitFor(() -> SharedPreferencesUtil.getIntValue(main, "isBlacklist") == 1);
        assertTrue(GetUserInformation.blacklistAuthority(main));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Accepting the dialog must lead to the feedback screen, where the appeal is made.
        assertEquals(ActivityPersonalResponse.class, AppDriver.next(main).getClass());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeSending() throws Exception {
        String userId = Me.newUser("Silent");
        Activity feedback = openFeedback(userId);
        feedback.findViewById(R.id.send_response).performClick();
        AppDriver.idleFor(500);
        // The refusal is a toast asking for content, checked after half a second, and no feedback
        // row exists for the user.
        assertEquals("请输入反馈内容", Me.toast());
        assertTrue(Me.records().where("feedback", "user_id", userId).isEmpty());
    }
}
