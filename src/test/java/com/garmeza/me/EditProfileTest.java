package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.activity.EditSetActivity;
import com.garmeza.app.activity.PersonalEditTextActivity;
import com.garmeza.zxing.MyQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 51: edit my nickname, sex and signature from the mine tab; my QR card shows. */
@RunWith(AppTestRunner.class)
public class EditProfileTest {

    private Activity main;

    private Activity openEditor(String userId) throws Exception {
        main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(userId)));
        main.findViewById(R.id.sa_mine).performClick();
        String name = String.valueOf(Me.records().find("users", "id", userId).get("user_name"));
        AppDriver.waitFor(() -> name.equals(Me.text(main, R.id.self_name)));
        main.findViewById(R.id.self_edite).performClick();
        Activity editor = AppDriver.next(main);
        assertEquals(PersonalEditTextActivity.class, editor.getClass());
        return editor;
    }

    private void editText(Activity editor, int row, String text) throws Exception {
        editor.findViewById(row).performClick();
        Intent asked = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Activity field = AppDriver.next(editor);
        assertEquals(EditSetActivity.class, field.getClass());
        ((EditText) field.findViewById(R.id.et_content)).setText(text);
        field.findViewById(R.id.tv_save).performClick();
        shadowOf(editor).receiveResult(asked, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
    }

    @Test
    public void editedDetailsAreSavedAndShownOnTheMineTab() throws Exception {
        String userId = Me.newUser("Before");
        Activity editor = openEditor(userId);
        editText(editor, R.id.ll_set_nickname, "After");
        editText(editor, R.id.ll_set_signature, "Collects teapots");
        editor.findViewById(R.id.ll_set_sex).performClick();
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.tv_woman).performClick();
        sex.getContentView().findViewById(R.id.tv_ok).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        AppDriver.waitFor(editor::isFinishing);
        Map<String, Object> user = Me.records().find("users", "id", userId);
        assertEquals("After", user.get("user_name"));
        assertEquals("Collects teapots", user.get("signature"));
        assertEquals("2", user.get("sex"));
        AppDriver.waitFor(() -> "After".equals(Me.text(main, R.id.self_name)));
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("达人信息"));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        String userId = Me.newUser("Keeper");
        Activity editor = openEditor(userId);
        editText(editor, R.id.ll_set_nickname, "");
        editor.findViewById(R.id.tv_save).performClick();
        AppDriver.waitFor(() -> "nickname must not be empty".equals(Me.toast()));
        assertEquals("Keeper", Me.records().find("users", "id", userId).get("user_name"));
    }

    @Test
    public void myQrCardShowsMyName() throws Exception {
        Activity editor = openEditor("2");
        editor.findViewById(R.id.qr_code).performClick();
        Activity card = AppDriver.next(editor);
        assertEquals(MyQRCodeActivity.class, card.getClass());
        assertTrue(AppDriver.texts(card).contains("Chen"));
    }
}
