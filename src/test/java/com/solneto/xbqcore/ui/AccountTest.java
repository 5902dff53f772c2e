package com.solneto.xbqcore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solneto.AppTestBase;
import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.CommonNavigations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /** MainActivity opened by its route, on the Me tab. */
    static ActivityController<MainActivity> openMeTab() {
        Navigations.goActMain();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        View root = main.get().getWindow().getDecorView();
        click(root, "个人中心");
        waitUntil("Me tab", () -> texts(root).contains("购买金币"));
        return main;
    }

    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void toastSays(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInFromTheMeTabShowsTheUserThenLogsOut() {
        ActivityController<MainActivity> main = openMeTab();
        View me = main.get().getWindow().getDecorView();
        click(me, "未登录");
        Intent toLogin = shadowOf(app()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        click(login.getWindow().getDecorView(), "没有账号？立即注册");
        RegisterActivity register = startNext(RegisterActivity.class);
        String user = "a" + System.nanoTime();
        fill(register, R.id.etUserName, user);
        fill(register, R.id.etPassword, "pw1");
        fill(register, R.id.etConfirmPassword, "pw1");
        register.findViewById(R.id.cbConsent).performClick();
        register.findViewById(R.id.tvRegister).performClick();
        waitUntil("registered", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        fill(login, R.id.etUserName, user);
        fill(login, R.id.etPassword, "pw1");
        login.findViewById(R.id.cbAgreePrivacy).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        waitUntil("logged in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(main.get()).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitUntil("user ID on the Me tab", () -> texts(me).contains("用户ID：" + String.format("%04d", CacheUtils.getLoginData().getId())));
        assertTrue(texts(me).containsAll(Arrays.asList("金币：0", "退出登录")));

        click(me, "退出登录");
        assertFalse(CacheUtils.isLogin());
        assertNull(CacheUtils.getUserPassword());
        startNext(LoginActivity.class);
        main.pause().resume();
        assertTrue(texts(me).contains("未登录"));
        assertFalse(texts(me).contains("退出登录"));
        assertFalse(texts(me).contains("金币：0"));
    }

    @Test
    public void registerAndLogInRefuseBadInput() {
        CommonNavigations.goActRegister();
        RegisterActivity register = startNext(RegisterActivity.class);
        View registerButton = register.findViewById(R.id.tvRegister);
        assertFalse(registerButton.isEnabled());
        register.findViewById(R.id.cbConsent).performClick();
        assertTrue(registerButton.isEnabled());
        String user = "b" + System.nanoTime();
        String[][] refused = {{"", "pw1", "pw1", "账号不能为空"}, {user, "", "", "密码不能为空"}, {user, "pw1", "pw2", "两次密码不一致"}};
        for (String[] input : refused) {
            fill(register, R.id.etUserName, input[0]);
            fill(register, R.id.etPassword, input[1]);
            fill(register, R.id.etConfirmPassword, input[2]);
            registerButton.performClick();
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        fill(register, R.id.etConfirmPassword, "pw1");
        registerButton.performClick();
        waitUntil("registered", register::isFinishing);

        // the name is taken now: the server's refusal is shown and the screen stays
        CommonNavigations.goActRegister();
        RegisterActivity again = startNext(RegisterActivity.class);
        fill(again, R.id.etUserName, user);
        fill(again, R.id.etPassword, "pw9");
        fill(again, R.id.etConfirmPassword, "pw9");
        again.findViewById(R.id.cbConsent).performClick();
        again.findViewById(R.id.tvRegister).performClick();
        toastSays("该账号已被注册");
        assertFalse(again.isFinishing());

        CommonNavigations.goActLogin();
        LoginActivity login = startNext(LoginActivity.class);
        View loginButton = login.findViewById(R.id.tvLogin);
        assertFalse(loginButton.isEnabled());
        login.findViewById(R.id.cbAgreePrivacy).performClick();
        assertTrue(loginButton.isEnabled());
        fill(login, R.id.etUserName, " ");
        loginButton.performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.etUserName, user);
        loginButton.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.etPassword, "pw9");
        loginButton.performClick();
        toastSays("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(CacheUtils.isLogin());
        login.onBackPressed();
        assertFalse(login.isFinishing());
    }

    @Test
    public void ensureLoginLogsInSilentlyWithSavedCredentials() {
        String user = login();
        CacheUtils.exitLogin();
        CacheUtils.setUserNamePassword(user, "pw123456");
        View me = openMeTab().get().getWindow().getDecorView();
        click(me, "购买会员");
        waitUntil("product screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        startNext(CommonProductActivity.class);
        assertTrue(CacheUtils.isLogin());
        assertEquals(user, CacheUtils.getUserName());

        // saved credentials the server refuses: the login screen opens
        CacheUtils.exitLogin();
        CacheUtils.setUserNamePassword(user, "changed");
        click(me, "购买金币");
        waitUntil("login screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        startNext(LoginActivity.class);
        assertFalse(CacheUtils.isLogin());
    }

    /** Me tab: 注销账号, confirm, then the password dialog answered with this password. */
    private static void deleteWith(View me, String password) {
        click(me, "注销账号");
        waitUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("password dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvTitle)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deleteAccountNeedsItsPassword() {
        String user = login();
        View me = openMeTab().get().getWindow().getDecorView();
        deleteWith(me, "");
        toastSays("密码不能为空");
        deleteWith(me, "wrong");
        toastSays("注销失败，密码错误");
        assertTrue(CacheUtils.isLogin());

        deleteWith(me, "pw123456");
        toastSays("成功注销账号");
        assertFalse(CacheUtils.isLogin());
        startNext(LoginActivity.class);
        LoginViewModel vm = new LoginViewModel();
        vm.login(user, "pw123456");
        waitUntil("login refused", () -> vm.loginLiveData.getValue() != null);
        assertEquals("用户不存在", vm.loginLiveData.getValue().getMessage());
    }
}
