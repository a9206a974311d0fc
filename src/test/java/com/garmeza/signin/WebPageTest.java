/*
 * Checks the terms link on the sign-in hub and the web page activity it opens. The first test
 * finds the single clickable span in the terms text and clicks it by hand. It then follows the
 * started WebViewActivtity to the URL its WebView loaded and fetches that URL over HTTP to confirm
 * the page is served. The second test starts the activity directly and checks that its left menu
 * button finishes it.
 */
package com.garmeza.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.common.URLConstant;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terms link on the sign-in screen opens the terms page in the in-app web view. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    @Test
    public void theTermsLinkOpensTheTermsPageServedOnTheDomain() throws Exception {
        Activity hub = AppDriver.start(GarmeZaLoginActivity.class, new Intent());
        TextView terms = hub.findViewById(R.id.tv_serive);
        // The link is a span inside the text rather than a view, so performClick can't reach it;
        // exactly one span is expected.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(terms);

        Activity page = AppDriver.next(hub);
        assertEquals(WebViewActivtity.class, page.getClass());
        assertTrue(AppDriver.texts(page).contains("品圈服务条款"));
        // Robolectric's WebView shadow records the loaded URL instead of rendering the page.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(URLConstant.DOMAIN + "wap/service/w_service/service_clause", url);
        assertTrue(fetch(url).contains("<h1>Terms of service</h1>"));
    }

    @Test
    public void theBackButtonClosesThePage() {
        Activity page = AppDriver.start(WebViewActivtity.class, new Intent()
                .putExtra("h5_title", "Help").putExtra("h5_url", URLConstant.DOMAIN + "wap/helpcenter/w_help_center/index"));
        page.findViewById(R.id.iv_menu_left).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Reads the whole response as UTF-8 text. An error status or a refused connection throws and
     * fails the test.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
