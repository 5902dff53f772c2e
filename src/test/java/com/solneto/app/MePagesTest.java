package com.solneto.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.solneto.AppTestBase;
import com.solneto.phonerecording.ui.AboutActivity;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.xbqcore.ui.LoginViewModel;
import com.solneto.xbqcore.ui.WebviewActivity;
import com.solneto.xbqcore.utils.PublicUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MePagesTest extends AppTestBase {

    private static String loadedUrl(WebviewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void meTabOpensAboutAgreementPrivacyShareAndShowsTheVersion() throws Exception {
        LoginViewModel configs = new LoginViewModel();
        configs.getConfigs();
        waitUntil("configs", () -> configs.configsLiveData.getValue() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = main.getWindow().getDecorView();
        click(me, "个人中心");
        waitUntil("Me tab", () -> find(me, "关于我们") != null && find(me, "关于我们").isShown());
        assertNotNull(texts(me).toString(), find(me, "v1.0"));

        click(me, "关于我们");
        AboutActivity about = startNext(AboutActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).toString(),
                texts(about.getWindow().getDecorView()).contains("客服QQ：800012345"));

        click(me, "用户协议");
        String agreement = loadedUrl(startNext(WebviewActivity.class));
        assertTrue(agreement, URLUtil.isAssetUrl(agreement));
        try (InputStream page = app().getAssets().open(agreement.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<h1>用户协议</h1>"));
        }

        click(me, "隐私政策");
        String privacy = loadedUrl(startNext(WebviewActivity.class));
        assertTrue(privacy, privacy.startsWith("https://")
                && privacy.contains("?n=" + URLEncoder.encode(PublicUtils.getAppName(), "utf-8") + "&"));

        click(me, "分享应用");
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dradador.bddh.fileprovider", uri.getAuthority());
        File apk = new File(app().getCacheDir(), "apk/" + uri.getLastPathSegment());
        assertTrue(apk.length() > 0 && apk.length() == new File(app().getApplicationInfo().sourceDir).length());
    }
}
