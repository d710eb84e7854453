/*
 * Opens authorisation management from the mine tab for an account that already has an active
 * authorisation. Adding another opens a web view, and the URL it last loaded is fetched over HTTP
 * to check the returned page itself.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class EmpowerManagementActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void addingAnAuthorisationWhileOneIsActiveOpensThePlatformsAuthPage() throws IOException {
        EmpowerManagementActivity screen = Ui.fromMine("13800000003", R.id.lay_empower, EmpowerManagementActivity.class);
        Ui.tap(screen.findViewById(R.id.tv_add));
        WebViewActivity web = Ui.follow(screen, WebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // OkHttp fetches the URL outside the web view; try-with-resources closes the response. The
        // page must carry the authorisation title and a link back to the backend's
        // `#/AuthCallBack` route.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = page.body().string();
            assertTrue(html, html.contains("<title>淘宝店铺授权</title>") && html.contains("href=\"" + Backend.start().url() + "#/AuthCallBack\""));
        }
    }
}
