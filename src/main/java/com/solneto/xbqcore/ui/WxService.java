/*
 * Connects the app to the WeChat SDK and opens mini programs through it. registerToWx must run
 * before openMiniProgram, because only registerToWx creates the api object that requests are sent
 * through. It also registers a broadcast receiver that registers the appId again each time the
 * refresh broadcast arrives.
 */
package com.solneto.xbqcore.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxService {

    private String appId;

    private Context context;

    private IWXAPI api;


    public void registerToWx(Context context, String appId) {
        this.appId = appId;
        // The third argument is the SDK's signature-check switch, turned off here.
        api = WXAPIFactory.createWXAPI(context, appId, false);
        // 将该app注册到微信
        api.registerApp(appId);

        //监听微信启动广播，重新注册到微信
        context.registerReceiver(new BroadcastReceiver() {

            // appId here is the parameter captured from registerToWx, while api is read from the
            // field on each broadcast.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(appId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 打开微信小程序
     *
     * @param userName         小程序的id
     * @param path             打开小程序内的页面
     * @param miniprogramType  小程序类型
     */
    public void openMiniProgram(String userName, String path, int miniprogramType) {
        Log.d("lhp", "open mini program, xcx original ");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        // A null or empty path leaves req.path unset rather than sending an empty string.
        if(!TextUtils.isEmpty(path)){
            req.path = path;                  // 拉起小程序页面的可带参路径，
        }
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
