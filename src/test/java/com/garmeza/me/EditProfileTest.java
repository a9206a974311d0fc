/*
 * Exercises the profile editor reached from the mine tab. Text fields are edited in a child screen
 * whose result is handed back manually, sex is picked in a popup, and birthday and region are
 * picked in wheel dialogs. Labels come from a chooser that needs at least three, and saving is
 * checked against the users and profiles rows and the refreshed mine tab. openEditor sets the main
 * field that tests read after the editor finishes, so it must run first in each test.
 */
package com.garmeza.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.activity.EditSetActivity;
import com.garmeza.app.activity.PersonalEditTextActivity;
import com.garmeza.app.login.ChooseLabelActivity;
import com.garmeza.zxing.MyQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit my nickname, sex, signature, birthday, region and labels from the mine tab; my QR card shows with its code drawn. */
@RunWith(AppTestRunner.class)
public class EditProfileTest {

    /**
     * Home screen of the current test, kept so checks made after saving can read the refreshed
     * mine tab.
     */
    private Activity main;

    private Activity openEditor(String userId) throws Exception {
        main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(userId)));
        main.findViewById(R.id.sa_mine).performClick();
        String name = String.valueOf(Me.records().find("users", "id", userId).get("user_name"));
        // Waiting for the name from the users row ensures the profile has loaded before the edit
        // button is pressed.
        AppDriver.waitFor(() -> name.equals(Me.text(main, R.id.self_name)));
        main.findViewById(R.id.self_edite).performClick();
        Activity editor = AppDriver.next(main);
        assertEquals(PersonalEditTextActivity.class, editor.getClass());
        return editor;
    }

    private void editText(Activity editor, int row, String text) throws Exception {
        editor.findViewById(row).performClick();
        // The request is only peeked, so AppDriver.next can still take the field screen; its
        // intent is needed later to route the result back.
        Intent asked = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Activity field = AppDriver.next(editor);
        assertEquals(EditSetActivity.class, field.getClass());
        ((EditText) field.findViewById(R.id.et_content)).setText(text);
        field.findViewById(R.id.tv_save).performClick();
        // The field's result code and intent are passed to the editor under the original request
        // intent, as its onActivityResult would receive them.
        shadowOf(editor).receiveResult(asked, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
    }

    @Test
    public void editedDetailsAreSavedAndShownOnTheMineTab() throws Exception {
        String userId = Me.newUser("Before");
        Activity editor = openEditor(userId);
        editText(editor, R.id.ll_set_nickname, "After");
        editText(editor, R.id.ll_set_signature, "Collects teapots");
        editor.findViewById(R.id.ll_set_sex).performClick();
        // The sex chooser is a PopupWindow, read as the application's latest one.
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.tv_woman).performClick();
        sex.getContentView().findViewById(R.id.tv_ok).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        AppDriver.waitFor(editor::isFinishing);
        Map<String, Object> user = Me.records().find("users", "id", userId);
        assertEquals("After", user.get("user_name"));
        assertEquals("Collects teapots", user.get("signature"));
        // Picking woman and confirming stores sex as the string "2" in the users row.
        assertEquals("2", user.get("sex"));
        AppDriver.waitFor(() -> "After".equals(Me.text(main, R.id.self_name)));
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("达人信息"));
    }

    private static void pickLabel(Activity labels, String title) throws Exception {
        ViewGroup list = labels.findViewById(R.id.rv_label);
        // Label rows may appear after a load, so the row with the title is awaited before its
        // label view is clicked.
        AppDriver.waitFor(() -> Me.item(list, title) != null);
        Me.item(list, title).findViewById(R.id.tv_label).performClick();
    }

    @Test
    public void birthdayRegionAndLabelsArePickedAndSaved() throws Exception {
        String userId = Me.newUser("Picker");
        // With birthday removed, the editor shows the fallback date checked just below.
        Me.records().find("profiles", "id", userId).remove("birthday");
        Activity editor = openEditor(userId);
        assertEquals("1970-01-01", Me.text(editor, R.id.tv_birthday));

        editor.findViewById(R.id.ll_set_birthday).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        ((WheelView) birth.findViewById(R.id.id_province)).setCurrentItem(20);
        ((WheelView) birth.findViewById(R.id.id_city)).setCurrentItem(6);
        // Closing applies the wheel choices. City index 6 yields month 7, checked on the second
        // field of the shown date. The year and day are read back rather than assumed.
        birth.findViewById(R.id.closeImg).performClick();
        String[] day = Me.text(editor, R.id.tv_birthday).split("-");
        assertEquals("7", day[1]);

        editor.findViewById(R.id.ll_set_city).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        ((WheelView) region.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) region.findViewById(R.id.id_city)).setCurrentItem(1);
        // Province 2 and city 1 give the region text asserted here, which includes a district, and
        // the city id stored on save.
        region.findViewById(R.id.closeImg).performClick();
        assertEquals("Guangdong,Shenzhen,Nanshan District", Me.text(editor, R.id.tv_city));

        editor.findViewById(R.id.ll_set_label).performClick();
        Intent asked = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Activity labels = AppDriver.next(editor);
        assertEquals(ChooseLabelActivity.class, labels.getClass());
        pickLabel(labels, "Food");
        pickLabel(labels, "Games");
        // Two labels are too few, so confirming keeps the chooser open and shows the
        // at-least-three prompt.
        labels.findViewById(R.id.comment_right).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(labels).contains("至少选择3项"));
        pickLabel(labels, "Beauty");
        labels.findViewById(R.id.comment_right).performClick();
        AppDriver.waitFor(labels::isFinishing);
        // As with the text fields, the chooser's result is routed back by hand under its original
        // request.
        shadowOf(editor).receiveResult(asked, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("#Food #Games #Beauty", Me.text(editor, R.id.tv_label).trim());

        editor.findViewById(R.id.tv_save).performClick();
        AppDriver.waitFor(editor::isFinishing);
        Map<String, Object> profile = Me.records().find("profiles", "id", userId);
        // The stored birthday zero-pads the month and day, so a shown day of 5 is stored with
        // month 07 and day 05.
        assertEquals(String.format("%s-07-%02d", day[0], Integer.parseInt(day[2])), profile.get("birthday"));
        assertEquals("440300", profile.get("city_id"));
        assertEquals(3, ((List<?>) Me.records().find("users", "id", userId).get("user_select_label")).size());
        // The mine tab location shows only province and city, without the district.
        AppDriver.waitFor(() -> "Guangdong,Shenzhen".equals(Me.text(main, R.id.self_location)));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        String userId = Me.newUser("Keeper");
        Activity editor = openEditor(userId);
        // An empty nickname passes through the field screen; the refusal comes on save, and the
        // users row keeps the old name.
        editText(editor, R.id.ll_set_nickname, "");
        editor.findViewById(R.id.tv_save).performClick();
        AppDriver.waitFor(() -> "nickname must not be empty".equals(Me.toast()));
        assertEquals("Keeper", Me.records().find("users", "id", userId).get("user_name"));
    }

    @Test
    public void myQrCardShowsMyNameAndDrawsTheCode() throws Exception {
        // User id 2 is a seeded user whose card must show the name Chen and fill mBitmap with the
        // drawn code.
        Activity editor = openEditor("2");
        editor.findViewById(R.id.qr_code).performClick();
        Activity card = AppDriver.next(editor);
        assertEquals(MyQRCodeActivity.class, card.getClass());
        assertTrue(AppDriver.texts(card).contains("Chen"));
        AppDriver.waitFor(() -> ((MyQRCodeActivity) card).mBitmap != null);
    }

    @Test
    public void aQrCardWithNoAvatarStopsLoadingAndSaysSo() throws Exception {
        Activity editor = openEditor(Me.newUser("Bare"));
        editor.findViewById(R.id.qr_code).performClick();
        Activity card = AppDriver.next(editor);
        // For a new user with no avatar, the card reports failure by toast and hides its progress
        // view.
        AppDriver.waitFor(() -> "生成二维码失败".equals(Me.toast()));
        assertEquals(View.GONE, card.findViewById(R.id.pro).getVisibility());
    }
}
