package com.solneto.app;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.AppTestBase;
import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.ui.AboutActivity;
import com.solneto.phonerecording.ui.CallRecordFragment;
import com.solneto.phonerecording.ui.CommonRecordFragment;
import com.solneto.phonerecording.ui.ContactBookFragment;
import com.solneto.phonerecording.ui.DialActivity;
import com.solneto.phonerecording.ui.DialPlateFragment;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.phonerecording.ui.MeFragment;
import com.solneto.phonerecording.ui.PhoneRecorderSettingsActivity;
import com.solneto.phonerecording.ui.StartRecordFragment;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.ui.CommonProductActivity;
import com.solneto.xbqcore.ui.GoldCoinActivity;
import com.solneto.xbqcore.ui.LoginActivity;
import com.solneto.xbqcore.ui.RegisterActivity;
import com.solneto.xbqcore.ui.WebviewActivity;
import com.solneto.xbqcore.utils.CommonNavigations;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoutesTest extends AppTestBase {

    private static void started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    @Test
    public void routesGiveTheirFragmentsAndStartTheirActivitiesWithTheirExtras() {
        assertTrue(Navigations.goFragStartRecord() instanceof StartRecordFragment);
        assertTrue(Navigations.goFragCommonRecord() instanceof CommonRecordFragment);
        assertTrue(Navigations.goFragCallRecord() instanceof CallRecordFragment);
        assertTrue(Navigations.goFragMe() instanceof MeFragment);
        assertTrue(Navigations.goFragDialPlate() instanceof DialPlateFragment);
        assertTrue(Navigations.goFragContactBook() instanceof ContactBookFragment);

        ARouter.getInstance().build(Navigations.PHONERECORDING_ACT_START).navigation();
        started(StartActivity.class);
        Navigations.goActMain();
        started(MainActivity.class);
        Navigations.goActDial();
        started(DialActivity.class);
        Navigations.goActAbout();
        started(AboutActivity.class);
        Navigations.goActRecorderSetting();
        started(PhoneRecorderSettingsActivity.class);
        CommonNavigations.goActLogin();
        started(LoginActivity.class);
        CommonNavigations.goActRegister();
        started(RegisterActivity.class);
        CommonNavigations.goActGoldCoin("购买金币", "金币说明");
        started(GoldCoinActivity.class);

        CommonNavigations.goActCommonProductList(FeatureEnum.CALL_RECORDING, "购买会员", "会员说明");
        CommonProductActivity product = startNext(CommonProductActivity.class);
        assertEquals("CALL_RECORDING", product.featureName);
        assertEquals("购买会员", product.title);
        assertEquals("会员说明", product.buyDesc);
        assertTrue(texts(product.getWindow().getDecorView()).toString(), !product.isFinishing()
                && texts(product.getWindow().getDecorView()).containsAll(Arrays.asList("购买会员", "会员说明")));

        CommonNavigations.goActWebview("file:///android_asset/user_agreement.html", "用户协议", Collections.singletonMap("qq", "800012345"));
        WebviewActivity web = startNext(WebviewActivity.class);
        assertEquals("用户协议", web.title);
        assertEquals("file:///android_asset/user_agreement.html", web.url);
        assertEquals(Collections.singletonMap("qq", "800012345"), web.data);
    }
}
