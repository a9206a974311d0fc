/*
 * Hosts a full-screen barcode view and gives its whole lifecycle to a CaptureManager whose result
 * hook is overridden, so the first decoded code goes to handleResult, which routes the user and
 * then closes the screen. Each lifecycle, saved-state and permission callback is forwarded to the
 * manager after the superclass call, and key presses reach the barcode view before the activity.
 */
package com.garmeza.zxing;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.base.app.BaseActivity;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * QR scanner of the main tabs (zxing-android-embedded). A profile code made by MyQRCodeActivity
 * opens that profile, another link opens in the web page, any other text is shown; then the
 * scanner closes. Camera failures end in the library's error dialog, a refused permission leaves
 * the view empty.
 */
public class CustomizeCaptureActivity extends BaseActivity {

    /**
     * Created in onCreate; every lifecycle override below dereferences it, which relies on
     * onCreate running before them.
     */
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        // The anonymous subclass takes over result delivery, so the decoded text stays in this
        // activity and goes through handleResult.
        capture = new CaptureManager(this, barcodeView) {
            @Override
            protected void returnResult(BarcodeResult rawResult) {
                handleResult(rawResult.getText());
            }
        };
        // Scan options come from the launching intent and any saved state, and must be read before
        // decode() arms a single scan whose result arrives in returnResult.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    private void handleResult(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Only texts containing the profile marker are parsed as a URI; a link whose path has
            // w_user_detail and whose query has user_id=42 yields 42, while a marker without
            // user_id yields null and falls through to the link or toast branches.
            String userId = text.contains("w_user_detail") ? Uri.parse(text).getQueryParameter("user_id") : null;
            if (!TextUtils.isEmpty(userId)) {
                // An id equal to the signed-in user's own id opens the user's own page; with no
                // user data loaded, every id opens the other-person page.
                if (Constant.mUserData != null && userId.equals(Constant.mUserData.id)) {
                    ActivitySelf.start(this);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(this, userId);
                }
            } else if (text.startsWith("http://") || text.startsWith("https://")) {
                WebViewActivtity.start(this, "", text);
            } else {
                // Text that is neither a profile code nor an http(s) link is only shown as a
                // toast.
                UtilsToast.showToast(this, text);
            }
        }
        // Reached for every result, empty text included, so one scan always ends the screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    /**
     * Forwarded so the manager can react to the camera permission request it made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view handles are consumed there; the default activity handling runs
        // only when the view declines them.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
