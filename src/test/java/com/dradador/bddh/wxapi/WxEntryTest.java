package com.dradador.bddh.wxapi;

import android.app.Activity;
import android.os.Looper;

import com.solneto.AppTestBase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WxEntryTest extends AppTestBase {

    /** WeChat starts the entry activity and hands it the response; the toast it ends in (null: none). */
    private static String respond(Class<? extends Activity> entry, BaseResp resp, int errCode, String extMsg) {
        resp.errCode = errCode;
        if (resp instanceof WXLaunchMiniProgram.Resp) {
            ((WXLaunchMiniProgram.Resp) resp).extMsg = extMsg;
        }
        ShadowToast.reset();
        Activity activity = Robolectric.buildActivity(entry).setup().get();
        ((IWXAPIEventHandler) activity).onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.getSimpleName() + " stays open", activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payAndMiniProgramResponsesEndInTheToastTheirCodeNames() {
        for (Class<? extends Activity> entry : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            assertEquals("用户取消", respond(entry, new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL, null));
            assertEquals("支付失败", respond(entry, new PayResp(), BaseResp.ErrCode.ERR_COMM, null));
            assertEquals("支付失败", respond(entry, new PayResp(), BaseResp.ErrCode.ERR_SENT_FAILED, null));
            assertEquals(null, respond(entry, new PayResp(), BaseResp.ErrCode.ERR_OK, null));
            assertEquals("用户取消", respond(entry, new WXLaunchMiniProgram.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL, null));
            assertEquals("支付失败", respond(entry, new WXLaunchMiniProgram.Resp(), BaseResp.ErrCode.ERR_COMM, null));
        }
        // the mini program's own message is shown by the entry WeChat returns to
        assertEquals("支付成功", respond(WXEntryActivity.class, new WXLaunchMiniProgram.Resp(), BaseResp.ErrCode.ERR_OK, "支付成功"));
    }
}
