package com.solneto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.app.StartActivity;
import com.solneto.xbqcore.constants.PayTypeEnum;
import com.solneto.xbqcore.net.HttpUtils;
import com.solneto.xbqcore.net.common.CommonApiService;
import com.solneto.xbqcore.net.common.dto.ConfirmOrderDto;
import com.solneto.xbqcore.ui.LoginViewModel;
import com.solneto.xbqcore.ui.RegisterViewModel;
import com.solneto.xbqcore.utils.login.LoginUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the backend stand-in (stubs/backend) on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static String backendUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backendUrl == null) {
            String gson = null;
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                if (entry.contains("gson-")) {
                    gson = entry;
                }
            }
            Process backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", gson,
                    "stubs/backend/BackendStandIn.java", "0", "stubs/backend/configs.json").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.contains("listening on ")) {
            }
            assertNotNull("backend stand-in did not start", line);
            backendUrl = line.substring(line.indexOf("http"));
        }
        System.setProperty("xbq.base_url", backendUrl);
    }

    /** Each test builds a new Application: let ARouter and FileProvider (its cached roots) take the next one. */
    @After
    public void forgetApp() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The launcher activity on a first start, its agreement accepted. */
    protected static StartActivity startAgreed() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return start;
    }

    /** Starts the activity the app asked for last. */
    protected static <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Registers a new user with the stand-in and logs in through the app's view model. */
    protected static String login() {
        String user = "u" + System.nanoTime();
        RegisterViewModel register = new RegisterViewModel();
        register.register(user, "pw123456");
        waitUntil("register", () -> register.registerLiveData.getValue() != null);
        assertTrue(register.registerLiveData.getValue().getMessage(), register.registerLiveData.getValue().success());
        LoginViewModel vm = new LoginViewModel();
        vm.login(user, "pw123456");
        waitUntil("login", () -> vm.loginLiveData.getValue() != null);
        assertTrue(vm.loginLiveData.getValue().getMessage(), vm.loginLiveData.getValue().success());
        return user;
    }

    /** The payment of this order went through (the backend stand-in's test path). */
    protected static void markPaid(String orderNo) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backendUrl + "/test/markPaid?orderNo=" + orderNo).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        assertTrue(new String(connection.getInputStream().readAllBytes(), "UTF-8").contains("\"success\":true"));
    }

    /** Orders VIP at the backend stand-in, marks it paid and logs in again so the app sees the feature. */
    protected static void becomeVip(String user) throws Exception {
        String orderNo = HttpUtils.getService(CommonApiService.class)
                .confirmOrder(new ConfirmOrderDto("acr_vip_month", PayTypeEnum.ALIPAY_APP, "13800000000", "", null, "")).getData().getOrderNo();
        markPaid(orderNo);
        assertTrue(LoginUtils.login(user, "pw123456").success());
    }

    /** The visible texts under a view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view showing this text (or its clickable parent), clicked. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
