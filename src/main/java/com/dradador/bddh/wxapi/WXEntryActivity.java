/*
 * Receives WeChat SDK callbacks after a payment or mini program launch, reports the outcome with a
 * toast or log, and closes itself. Both onCreate and onNewIntent hand the current intent to the
 * IWXAPI, which calls back onReq or onResp. onResp routes each response by type to one of two
 * handlers, and each handler ends the activity.
 */
package com.dradador.bddh.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.constants.SysConfigEnum;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private static final String TAG = "lhp";

	/**
	 * Created in onCreate from the cached app id config; onNewIntent relies on it already being
	 * set.
	 */
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wxentry);

		api = WXAPIFactory.createWXAPI(this, CacheUtils.getConfig(SysConfigEnum.WX_APPID.getKeyName(), "xx"));

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent() calls see this delivery rather than the
		// one that first created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(TAG, "wx entry req:" + baseReq.openId);
	}


	@Override
	public void onResp(BaseResp baseResp) {
		Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);

		// Only pay and mini program responses lead to finish(); any other type leaves the activity
		// open.
		switch (baseResp.getType()) {
			case ConstantsAPI.COMMAND_PAY_BY_WX:
				handleWxPay(baseResp);
				break;
			case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
				handleLaunchMiniProgram(baseResp);
				break;
			default:
				break;
		}
	}

	private void handleWxPay(BaseResp baseResp) {
		if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
			if (baseResp instanceof PayResp) {
				Log.d(TAG, "after wxpay");
			}
		} else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
			ToastUtils.showToast("支付失败");
		} else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			ToastUtils.showToast("用户取消");
		} else {
			ToastUtils.showToast("支付失败");
		}
		this.finish();
	}


	/**
	 * On success with a mini program response, the extMsg returned by the mini program is shown to
	 * the user; failure codes use the same toasts as payment.
	 */
	private void handleLaunchMiniProgram(BaseResp baseResp) {
		if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
			if (baseResp instanceof WXLaunchMiniProgram.Resp) {
				WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
				Log.d(TAG, "after launch mini program");
				ToastUtils.showToast(resp.extMsg);
			}
		} else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
			ToastUtils.showToast("支付失败");
		} else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			ToastUtils.showToast("用户取消");
		} else {
			ToastUtils.showToast("支付失败");
		}
		this.finish();
	}

}
