package com.solneto.xbqad;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solneto.AppTestBase;
import com.solneto.app.StartActivity;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.phonerecording.ui.MeFragment;
import com.solneto.xbqad.csj.JlspTipDialog;
import com.solneto.xbqad.csj.TTExpressBannerView;
import com.solneto.xbqad.csj.TpDialog;
import com.solneto.xbqcore.utils.CacheUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTestBase {

    @After
    public void backToTheSharedBackend() {
        System.setProperty("xbq.base_url", backendUrl);
    }

    /** A second backend stand-in whose configs switch every ad off. */
    private static String backendWithAdsOff() throws Exception {
        String configs = new String(Files.readAllBytes(Paths.get("stubs/backend/configs.json")), StandardCharsets.UTF_8)
                .replaceAll("=1([,\"])", "=0$1");
        File file = File.createTempFile("configs-ads-off", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), configs.getBytes(StandardCharsets.UTF_8));
        String gson = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> entry.contains(File.separator + "gson-")).findFirst().get();
        Process backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", gson,
                "stubs/backend/BackendStandIn.java", "0", file.getPath()).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.contains("listening on ")) {
        }
        return line.substring(line.indexOf("http"));
    }

    private static TTExpressBannerView meBanner(MainActivity main) {
        click(main.getWindow().getDecorView(), "个人中心");
        waitUntil("Me tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeFragment && f.isResumed() && !f.isHidden()));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView().findViewById(R.id.adview);
            }
        }
        return null;
    }

    @Test
    public void adsSwitchedOnShowSplashBannerInterstitialAndTheRewardVideoTip() {
        StartActivity start = startAgreed();
        ViewGroup splash = start.findViewById(R.id.adview);
        int ownViews = splash.getChildCount();
        waitUntil("splash ad to show", () -> splash.getChildCount() > ownViews);
        // laid out again at another size while it shows: still one ad, gone when the start goes on
        splash.layout(0, 0, splash.getWidth(), splash.getHeight() / 2);
        waitUntil("splash ad to complete", start::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ownViews, splash.getChildCount());

        MainActivity main = startNext(MainActivity.class);
        TTExpressBannerView banner = meBanner(main);
        waitUntil("Me banner ad", () -> banner.getChildCount() > 0);

        TpDialog tp = new TpDialog();
        tp.show(main.getSupportFragmentManager(), TpDialog.TAG);
        waitUntil("interstitial ad", () -> tp.getView() != null && ((ViewGroup) tp.getView()).getChildCount() > 0);
        tp.dismiss();

        List<String> chosen = new ArrayList<>();
        JlspTipDialog tip = new JlspTipDialog(main);
        tip.setOnBuyVip(() -> {
            chosen.add("buy");
            return Unit.INSTANCE;
        });
        tip.setOnLookVideo(() -> {
            chosen.add("video");
            return Unit.INSTANCE;
        });
        tip.setOnCancel(() -> {
            chosen.add("cancel");
            return Unit.INSTANCE;
        });
        for (String choice : Arrays.asList("购买会员", "观看视屏", "暂不导出")) {
            tip.showTip("导出录音需要会员");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("导出录音需要会员", "购买会员", "观看视屏", "暂不导出")));
            click(dialog.getWindow().getDecorView(), choice);
            waitUntil("tip to close", () -> !dialog.isShowing());
        }
        assertEquals(Arrays.asList("buy", "video", "cancel"), chosen);
    }

    @Test
    public void adsSwitchedOffLeaveTheViewsEmptyAndTheStartGoesOn() throws Exception {
        System.setProperty("xbq.base_url", backendWithAdsOff());
        StartActivity start = startAgreed();
        ViewGroup splash = start.findViewById(R.id.adview);
        int ownViews = splash.getChildCount();
        waitUntil("start to go on without a splash ad", () -> {
            assertEquals(ownViews, splash.getChildCount());
            return start.isFinishing();
        });
        assertTrue(CacheUtils.getConfig("ad_show_config", "").startsWith("kp=0,banner=0"));

        MainActivity main = startNext(MainActivity.class);
        TTExpressBannerView banner = meBanner(main);
        waitUntil("Me tab laid out", () -> banner.getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, banner.getChildCount());

        List<String> notShown = new ArrayList<>();
        Dialog before = ShadowDialog.getLatestDialog();
        JlspTipDialog tip = new JlspTipDialog(main);
        tip.setOnTipNotShow(() -> {
            notShown.add("go on");
            return Unit.INSTANCE;
        });
        tip.showTip("导出录音需要会员");
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("go on"), notShown);
    }
}
