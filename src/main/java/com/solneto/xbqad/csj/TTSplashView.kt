/*
 * Hosts a full-screen splash ad inside a FrameLayout and tells the host when it may move on. init
 * stores the completion callback, then either starts a single ad request or completes at once.
 * onSizeChanged can also start the request, but the empty-id and loaded checks in loadSplashAd let
 * only one request go out. Errors, timeouts, skips and the end of the countdown all go to
 * fireAdComplete, which calls the callback and detaches the ad view.
 */
package com.solneto.xbqad.csj

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.MainThread

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqad.utils.UIUtils

class TTSplashView : FrameLayout {
    companion object {
        const val TAG = "TTSplashView"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Timeout passed to loadSplashAd as its last argument; the SDK reports onTimeout when loading
     * takes longer than this.
     */
    private val AD_TIME_OUT = 3000
    /**
     * Set only in onSplashAdLoad; it is the child that fireAdComplete removes again.
     */
    internal var adView: View? = null
    /**
     * Called from fireAdComplete on error, timeout, skip or countdown end. init also calls it
     * directly when splash ads are turned off.
     */
    var onAdComplete: (() -> Unit)? = null

    // <editor-fold desc="广告逻辑">
    private var mCodeId: String = ""
    private var mIsExpress = false //是否请求模板广告
    /**
     * Set before the request is sent, so a failed load is not retried.
     */
    private var mLoaded = false //开屏广告只请求一次

    private var mTTAdNative: TTAdNative? = null

    /**
     * Created on first use from TTAdManagerHolder and cached. If the holder returns null, the
     * getter keeps returning null and the safe call in loadSplashAd sends no request.
     */
    private val ttAdNative: TTAdNative?
        get() {
            if (mTTAdNative == null) {
                val ttAdManager = TTAdManagerHolder.get()
                mTTAdNative = ttAdManager?.createAdNative(context)
            }
            return mTTAdNative
        }

    /**
     * Until this sets mCodeId, calls from onSizeChanged to loadSplashAd return at once. Example:
     * when showKaiping() is false, the callback fires immediately and no request is made.
     */
    fun init(onAdCompleteListener: (() -> Unit)?) {
        onAdComplete = onAdCompleteListener
        if (AdConfig.showKaiping()) {
            mCodeId = AdConfig.kpId
            mIsExpress = false
            loadSplashAd()
        } else {
            fireAdComplete()
        }
    }

    /**
     * A second trigger for the load. Once init has set the id and sent the request, mLoaded turns
     * these calls into no-ops.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 保证宽高大于 0
        if (w > 0 && h > 0) {
            loadSplashAd()
        }
    }

    /**
     * 拉取开屏广告
     */
    private fun loadSplashAd() {
        // An empty id means init has not run or splash ads are off; mLoaded blocks repeat requests
        // from onSizeChanged.
        if (mCodeId.isEmpty() || mLoaded) {
            return
        }
        mLoaded = true
        //获取屏幕宽高
        val widthDp = UIUtils.getScreenWidthDp(context)
        val widthPx = UIUtils.getScreenWidthInPx(context)
        val heightPx = UIUtils.getScreenHeight(context)
        // The height is converted with px2dip to match the dp unit that setExpressViewAcceptedSize
        // expects, while the width comes straight from getScreenWidthDp.
        var expressViewHeight = UIUtils.px2dip(context, heightPx.toFloat()).toFloat()
        val adSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                //模板广告期望的宽、高，单位dp
                .setExpressViewAcceptedSize(widthDp.toFloat(), expressViewHeight)
                //广告大小，单位px
                .setImageAcceptedSize(widthPx, heightPx)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build()
        ttAdNative?.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                Log.d(TAG, "onError: $message")
                fireAdComplete()
            }

            @MainThread
            override fun onTimeout() {
                Log.d(TAG, "onTimeout: 开屏广告加载超时")
                fireAdComplete()
            }

            @MainThread
            override fun onSplashAdLoad(ad: TTSplashAd) {
                Log.d(TAG, "开屏广告请求成功")

                // The SDK's splash view is added here as a child and removed again in
                // fireAdComplete.
                adView = ad.splashView

                //添加到自定义的广告容器中
                addView(adView)
                Log.d(TAG, "onSplashAdLoad: thread : ${Thread.currentThread().id}")
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                        Log.d(TAG, "onAdClicked: 开屏广告点击")
                    }

                    override fun onAdShow(view: View, type: Int) {
                        Log.d(TAG, "onAdShow: 开屏广告展示")
                    }

                    override fun onAdSkip() {
                        Log.d(TAG, "onAdSkip: 开屏广告跳过")
                        fireAdComplete()
                    }

                    override fun onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver: 开屏广告倒计时结束")
                        fireAdComplete()
                    }
                })
            }
        }, AD_TIME_OUT)
    }

    /**
     * Invokes the callback before removing the ad view. The callback is read at call time, so the
     * one most recently set by init is used.
     */
    internal fun fireAdComplete() {
        onAdComplete?.invoke()

        removeView(adView)
    }
    // </editor-fold>
}
