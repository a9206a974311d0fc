/*
 * Walks new users through the certification screens opened from the home drawer. form waits for a
 * status button to show its ready image, taps it, and keeps the intent that asked for the form.
 * When the form finishes, the test feeds the form's result code back to the certifications screen
 * through that intent. It then waits for the button to switch to its pending image. pickPhoto
 * answers each photo tile with a real PNG file and waits for the upload toast, and the tests check
 * the row written to the applications table.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivityToBeSeeker;
import com.garmeza.app.ActivityToBeTaster;
import com.garmeza.app.circle.ActivityMerchantcertification;
import com.garmeza.app.circle.ActivityPersonalCertification;
import com.garmeza.app.circle.ActivityUploadCompanyQualifications;
import com.garmeza.app.circle.ActivityUploadDocuments;
import com.garmeza.app.home.UserCertifiedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal certification (name, ID number, ID photos), enterprise certification (company, legal person, licences), taster and seeker applications; the status shows as pending. */
@RunWith(AppTestRunner.class)
public class CertificationTest {

    private Activity openCertifications(String userId) throws Exception {
        // The signed-in user arrives as the user_data extra, and the drawer's certification entry
        // is expected to start UserCertifiedActivity.
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(userId)));
        main.findViewById(R.id.home_drawer_renzheng).performClick();
        Activity certified = AppDriver.next(main);
        assertEquals(UserCertifiedActivity.class, certified.getClass());
        return certified;
    }

    private static int shown(Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was created from, which is how the
        // tests tell the ready image from the pending one.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the form behind a status button and returns it with the intent that asked for it. */
    private static Activity form(Activity certified, int status, Intent[] asked) throws Exception {
        // The status buttons show button_certified only once the screen has loaded the user's
        // state; tapping earlier could open nothing.
        AppDriver.waitFor(() -> shown(certified, status) == R.drawable.button_certified);
        certified.findViewById(status).performClick();
        // peek leaves the started intent in place, so AppDriver.next can still take it, while the
        // test keeps a copy to answer later with receiveResult. Robolectric does not pass results
        // between activities on its own.
        asked[0] = shadowOf(certified).peekNextStartedActivityForResult().intent;
        return AppDriver.next(certified);
    }

    private static void pickPhoto(Activity screen, int tile) throws Exception {
        // The file name includes the tile's id, so each tile gets its own photo file in the app's
        // files directory.
        File photo = new File(screen.getFilesDir(), "id" + tile + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(tile).performClick();
        // getNext removes the picker intent from the queue, so the next pickPhoto call finds its
        // own picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked path goes back in the select_result string list extra with RESULT_OK, as a
        // picker would return it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The upload toast marks the point where this photo has been handled and the next tile can
        // be picked.
        AppDriver.waitFor(() -> "已上传".equals(Me.toast()));
    }

    @Test
    public void aPersonalCertificationWithIdPhotosIsPendingAfterwards() throws Exception {
        String userId = Me.newUser("Applicant");
        Activity certified = openCertifications(userId);
        Intent[] asked = new Intent[1];
        Activity personal = form(certified, R.id.user_certified_personal_status, asked);
        assertEquals(ActivityPersonalCertification.class, personal.getClass());

        personal.findViewById(R.id.personal_certification_to_photos).performClick();
        Activity photos = AppDriver.next(personal);
        assertEquals(ActivityUploadDocuments.class, photos.getClass());
        // Both sides of the ID are uploaded from the photo screen, which is left open while the
        // personal form is submitted.
        pickPhoto(photos, R.id.upload_documents_positive_total);
        pickPhoto(photos, R.id.upload_documents_negative_total);

        personal.findViewById(R.id.personal_certification_submit).performClick();
        // Submitting without a name is refused with a toast before anything is sent.
        assertEquals("请填写姓名", Me.toast());
        ((EditText) personal.findViewById(R.id.personal_certification_name)).setText("Zhou Min");
        ((EditText) personal.findViewById(R.id.personal_certification_card)).setText("110101199001011234");
        ((CheckBox) personal.findViewById(R.id.personal_certification_check)).setChecked(true);
        personal.findViewById(R.id.personal_certification_submit).performClick();
        AppDriver.waitFor(personal::isFinishing);
        Map<String, Object> row = Me.records().find("applications", "user_id", userId);
        assertEquals("Zhou Min", row.get("fullname"));
        assertEquals("personal", row.get("kind"));

        // Only the result code is passed back, with no data; that alone has to make the personal
        // button switch to pending.
        shadowOf(certified).receiveResult(asked[0], shadowOf(personal).getResultCode(), null);
        AppDriver.waitFor(() -> shown(certified, R.id.user_certified_personal_status) == R.drawable.button_certified_ing);
    }

    @Test
    public void anEnterpriseCertificationWithLicencesIsPendingAfterwards() throws Exception {
        String userId = Me.newUser("Merchant");
        Activity certified = openCertifications(userId);
        Intent[] asked = new Intent[1];
        Activity merchant = form(certified, R.id.user_certified_enterprise_status, asked);
        assertEquals(ActivityMerchantcertification.class, merchant.getClass());
        ((EditText) merchant.findViewById(R.id.et_merchant_name)).setText("Lanting Foods Ltd");
        ((EditText) merchant.findViewById(R.id.ed_faren_name)).setText("Wu Jian");
        ((CheckBox) merchant.findViewById(R.id.cb_personal_certification_check)).setChecked(true);
        merchant.findViewById(R.id.tv_commit).performClick();
        // Company, legal person and agreement are filled, but without licences the commit is
        // refused with a toast asking for the company qualifications.
        assertEquals("请上传企业资质", Me.toast());

        merchant.findViewById(R.id.ll_zhengjian_company).performClick();
        Intent upload = shadowOf(merchant).peekNextStartedActivityForResult().intent;
        Activity licences = AppDriver.next(merchant);
        assertEquals(ActivityUploadCompanyQualifications.class, licences.getClass());
        pickPhoto(licences, R.id.upload_documents_positive_total);
        pickPhoto(licences, R.id.upload_documents_negative_total);
        pickPhoto(licences, R.id.upload_documents_shuiwu_total);
        // Settling lets the last upload finish before the screen is left with its back button.
        AppDriver.settle();
        licences.findViewById(R.id.upload_documents_back).performClick();
        assertTrue(licences.isFinishing());
        // The licence screen's result intent is delivered to the merchant form, which then shows
        // its uploaded status.
        shadowOf(merchant).receiveResult(upload, shadowOf(licences).getResultCode(), shadowOf(licences).getResultIntent());
        assertEquals("已上传", Me.text(merchant, R.id.tv_show_merchant_status));

        merchant.findViewById(R.id.tv_commit).performClick();
        AppDriver.waitFor(merchant::isFinishing);
        Map<String, Object> row = Me.records().find("applications", "user_id", userId);
        assertEquals("merchant", row.get("kind"));
        assertEquals("Lanting Foods Ltd", row.get("company_name"));
        assertEquals("Wu Jian", row.get("fullname"));
        // The tax registration proof is stored as a path, and pickPhoto always supplies absolute
        // ones.
        assertTrue(String.valueOf(row.get("tax_registration_prove")).startsWith("/"));

        shadowOf(certified).receiveResult(asked[0], shadowOf(merchant).getResultCode(), null);
        AppDriver.waitFor(() -> shown(certified, R.id.user_certified_enterprise_status) == R.drawable.button_certified_ing);
    }

    @Test
    public void aLicenceUploadedThenLeftWithTheBackKeyReachesTheForm() throws Exception {
        Activity certified = openCertifications(Me.newUser("Back Key Merchant"));
        Activity merchant = form(certified, R.id.user_certified_enterprise_status, new Intent[1]);
        merchant.findViewById(R.id.ll_zhengjian_company).performClick();
        Intent upload = shadowOf(merchant).peekNextStartedActivityForResult().intent;
        Activity licences = AppDriver.next(merchant);
        pickPhoto(licences, R.id.upload_documents_positive_total);
        // The back key, not the screen's back button, must still return the uploaded licence in
        // the result.
        licences.onBackPressed();
        assertTrue(licences.isFinishing());
        shadowOf(merchant).receiveResult(upload, shadowOf(licences).getResultCode(), shadowOf(licences).getResultIntent());
        assertEquals("已上传", Me.text(merchant, R.id.tv_show_merchant_status));
    }

    @Test
    public void tasterAndSeekerApplicationsAreSentAndAMissingNameRefused() throws Exception {
        String userId = Me.newUser("Taster");
        Activity certified = openCertifications(userId);
        Intent[] asked = new Intent[1];
        Activity taster = form(certified, R.id.user_certified_taster_status, asked);
        assertEquals(ActivityToBeTaster.class, taster.getClass());
        ((EditText) taster.findViewById(R.id.taster_ed_phone)).setText("13900001111");
        taster.findViewById(R.id.taster_tv_commit).performClick();
        assertEquals("用户名不能为空", Me.toast());
        // The refusal writes nothing: the new user still has no application rows.
        assertEquals(0, Me.records().where("applications", "user_id", userId).size());
        ((EditText) taster.findViewById(R.id.taster_ed_name)).setText("Tang Li");
        ((EditText) taster.findViewById(R.id.taster_ed_why)).setText("I review snacks weekly");
        taster.findViewById(R.id.taster_tv_commit).performClick();
        AppDriver.waitFor(taster::isFinishing);
        Map<String, Object> row = Me.records().find("applications", "user_id", userId);
        assertEquals("taster", row.get("kind"));
        assertEquals("I review snacks weekly", row.get("why_become"));
        // A confirmation toast naming the role follows a successful taster application.
        assertTrue(Me.toast().contains("甄选师"));
        shadowOf(certified).receiveResult(asked[0], shadowOf(taster).getResultCode(), null);
        AppDriver.waitFor(() -> shown(certified, R.id.user_certified_taster_status) == R.drawable.button_certified_ing);

        // form overwrites asked[0] with the seeker form's intent; the taster's intent is no longer
        // needed.
        Activity seeker = form(certified, R.id.user_certified_seeker_status, asked);
        assertEquals(ActivityToBeSeeker.class, seeker.getClass());
        ((EditText) seeker.findViewById(R.id.seeker_ed_name)).setText("Tang Li");
        ((EditText) seeker.findViewById(R.id.seeker_ed_phone)).setText("13900001111");
        seeker.findViewById(R.id.seeker_tv_commit).performClick();
        AppDriver.waitFor(seeker::isFinishing);
        // Two rows are expected, one for the taster application and one for the seeker
        // application.
        assertEquals(2, Me.records().where("applications", "user_id", userId).size());
    }
}
