package com.solneto.xbqcore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.solneto.AppTestBase;
import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.net.common.vo.UserFeatureVO;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.FormatUtils;
import com.solneto.xbqcore.utils.VipUtils;
import com.solneto.xbqcore.utils.gson.GsonUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.solneto.xbqcore.ui.AccountTest.openMeTab;
import static com.solneto.xbqcore.ui.AccountTest.toastSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyingTest extends AppTestBase {
    private static final long DAY = 24L * 3600 * 1000;

    @After
    public void payAnswersNotPaid() {
        PayTask.setAnswerPaid(false);
    }

    private static void pay(Activity activity) {
        click(activity.getWindow().getDecorView(), "立即支付");
    }

    @Test
    public void buyVipFromTheMeTab() throws Exception {
        login();
        ActivityController<MainActivity> main = openMeTab();
        View me = main.get().getWindow().getDecorView();
        click(me, "购买会员");
        CommonProductActivity buy = startNext(CommonProductActivity.class);
        View root = buy.getWindow().getDecorView();
        waitUntil("products", () -> texts(root).containsAll(Arrays.asList("购买会员", "月度会员", "年度会员", "永久会员")));
        click(root, "年度会员");

        pay(buy);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) buy.findViewById(R.id.etContactPhone)).setText("13800000000");
        pay(buy);
        toastSays("用户取消");
        String unpaid = buy.confirmOrderVO.getOrderNo();
        assertFalse(CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING));

        PayTask.setAnswerPaid(true);
        pay(buy);
        waitUntil("second order", () -> !unpaid.equals(buy.confirmOrderVO.getOrderNo()));
        long from = System.currentTimeMillis() + 365 * DAY;
        markPaid(buy.confirmOrderVO.getOrderNo());
        long to = System.currentTimeMillis() + 365 * DAY;
        waitUntil("order paid", buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING));

        // the year product was bought: the Me tab shows its end
        main.pause().resume();
        List<String> shown = texts(me);
        assertTrue(shown.toString(), shown.contains("录音会员：" + FormatUtils.formatYMDHM(from) + "到期")
                || shown.contains("录音会员：" + FormatUtils.formatYMDHM(to) + "到期"));
    }

    @Test
    public void leavingWhileTheOrderIsPendingStopsAskingForIt() throws Exception {
        login();
        click(openMeTab().get().getWindow().getDecorView(), "购买会员");
        ActivityController<CommonProductActivity> screen = Robolectric.buildActivity(CommonProductActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        CommonProductActivity buy = screen.get();
        waitUntil("products", () -> texts(buy.getWindow().getDecorView()).contains("月度会员"));
        ((EditText) buy.findViewById(R.id.etContactPhone)).setText("13800000000");
        PayTask.setAnswerPaid(true);
        pay(buy);
        waitUntil("order", () -> buy.confirmOrderVO != null);
        screen.pause().stop().destroy();
        // paid after the screen is gone: nothing asks for the order's status any more
        markPaid(buy.confirmOrderVO.getOrderNo());
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING));
    }

    @Test
    public void recoverVipByOrderNumber() throws Exception {
        login();
        Navigations.goActMain();
        VipUtils.showBuyVipTip(startNext(MainActivity.class), "提示", "开通会员后可分享录音", FeatureEnum.CALL_RECORDING);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("product screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        CommonProductActivity buy = startNext(CommonProductActivity.class);
        View root = buy.getWindow().getDecorView();
        waitUntil("products", () -> texts(root).contains("月度会员"));
        ((EditText) buy.findViewById(R.id.etContactPhone)).setText("13800000000");
        pay(buy);
        toastSays("用户取消");
        // paid, but the app never heard of it
        String orderNo = buy.confirmOrderVO.getOrderNo();
        markPaid(orderNo);
        assertFalse(CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING));

        click(root, "已购买？恢复会员");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.etOrderNo);
        View recover = dialog.findViewById(R.id.btnRecoverVip);
        recover.performClick();
        assertEquals("请输入商户单号", ShadowToast.getTextOfLatestToast());
        number.setText("XBQ-none");
        recover.performClick();
        toastSays("订单不存在");
        assertFalse(buy.isFinishing());
        number.setText(orderNo);
        recover.performClick();
        toastSays("会员恢复成功");
        assertFalse(dialog.isShowing());
        assertTrue(buy.isFinishing());
        assertTrue(CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING));
    }

    @Test
    public void buyGoldCoinsFromTheMeTab() throws Exception {
        login();
        ActivityController<MainActivity> main = openMeTab();
        View me = main.get().getWindow().getDecorView();
        click(me, "购买金币");
        GoldCoinActivity buy = startNext(GoldCoinActivity.class);
        View root = buy.getWindow().getDecorView();
        waitUntil("products", () -> texts(root).containsAll(Arrays.asList("购买金币", "100金币", "600金币")));

        ((EditText) buy.findViewById(R.id.etContactPhone)).setText("13800000000");
        PayTask.setAnswerPaid(true);
        pay(buy);
        waitUntil("order", () -> buy.confirmOrderVO != null);
        markPaid(buy.confirmOrderVO.getOrderNo());
        waitUntil("order paid", buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertEquals(100, (int) CacheUtils.getLoginData().getGoldCoin());
        main.pause().resume();
        assertTrue(texts(me).toString(), texts(me).contains("金币：100"));
    }

    private static List<UserFeatureVO> features(String feature, long expireTime) {
        return GsonUtil.fromJson("[{\"feature\":\"" + feature + "\",\"expireTime\":" + expireTime + "}]",
                new TypeToken<List<UserFeatureVO>>() {
                }.getType());
    }

    @Test
    public void vipGatesFollowTheChargingConfigAndValidFeatures() {
        FeatureEnum acr = FeatureEnum.CALL_RECORDING;
        assertFalse("no configs yet: charging", CacheUtils.isFree());
        LoginViewModel configs = new LoginViewModel();
        configs.getConfigs();
        waitUntil("configs", () -> configs.configsLiveData.getValue() != null);
        assertFalse(CacheUtils.isFree());
        assertFalse("logged out", CacheUtils.isFreeOrCanUse(acr));
        login();
        assertFalse("no VIP", CacheUtils.isFreeOrCanUse(acr));
        CacheUtils.setUserFeatures(features("CALL_RECORDING", System.currentTimeMillis() - 1000));
        assertFalse("VIP ended", CacheUtils.isFreeOrCanUse(acr));
        CacheUtils.setUserFeatures(features("OTHER", System.currentTimeMillis() + DAY));
        assertFalse("other feature", CacheUtils.isFreeOrCanUse(acr));
        CacheUtils.setUserFeatures(features("CALL_RECORDING", System.currentTimeMillis() + DAY));
        assertTrue(CacheUtils.isFreeOrCanUse(acr));

        // not charging: open to everyone, and the Me tab offers no VIP
        CacheUtils.exitLogin();
        CacheUtils.setConfigs(Collections.singletonMap("ischarge", "false"));
        assertTrue(CacheUtils.isFreeOrCanUse(acr));
        View me = openMeTab().get().getWindow().getDecorView();
        assertFalse(texts(me).contains("购买会员"));
        assertFalse(texts(me).contains("恢复会员"));
        assertTrue(texts(me).contains("购买金币"));
    }
}
