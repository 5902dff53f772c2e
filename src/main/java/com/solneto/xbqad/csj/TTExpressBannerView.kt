/*
 * Shows one banner express ad inside a FrameLayout and sizes the request from the view's own
 * width. init records the location and activity, and sets the code id only when the AdConfig
 * checks pass; it then calls loadAd, as do later size changes and re-attaches. loadAd asks for one
 * ad at a 600:90 ratio, replaces any earlier ad, binds its listeners and renders it. A successful
 * render swaps the rendered view in as the only child. The loading flag keeps requests from
 * overlapping, and the held ad is destroyed when the view leaves the window.
 */
package com.solneto.xbqad.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqad.utils.UIUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class TTExpressBannerView : FrameLayout {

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

    private val TAG = "TTExpressBannerView"
    var adviewLocation: String = "banner"
    /**
     * Stays empty until init passes its config checks, so loads triggered by layout or attach
     * return early before that.
     */
    private var codeId: String = ""
    private var mTTAdNative: TTAdNative? = null
    private var mTTAd: TTNativeExpressAd? = null
    /**
     * Set true just before a request and cleared in the error, empty-or-detached and success
     * callbacks; while it is true, loadAd returns at once.
     */
    private var loading: AtomicBoolean = AtomicBoolean(false)

    //上下文
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Created on first use and cached; while the holder yields null, each call tries again.
     */
    private fun getAdNative(): TTAdNative? {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get()?.createAdNative(context)
        }
        return mTTAdNative
    }

    /**
     * The width is usually zero until layout, so the first real load often starts here. Any later
     * width change starts a new request unless one is already running.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && AdConfig.showInAppInstance(adviewLocation)) {
            loadAd()
        }
    }

    /**
     * Releases the ad; clearing the field lets a later attach load a fresh one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTTAd?.destroy()
        mTTAd = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (width > 0 && AdConfig.showInAppInstance(adviewLocation)) {
            loadAd()
        }
    }

    /**
     * The location and activity are stored even when the checks fail, but then codeId stays empty
     * and no load can happen.
     */
    fun init(adLocation: String, activity: Activity) {
        adviewLocation = adLocation
        //传入
        activityRef = WeakReference(activity)
        if (AdConfig.isCsj() && AdConfig.showBanner() && AdConfig.showInAppInstance(adviewLocation)) {
            this.codeId = AdConfig.bannerId
            this.loadAd()
        }
    }

    /**
     * 以Activity类名作为广告位置
     */
    fun init(activity: Activity) {
        val adLocation = activity.javaClass.name
        init(adLocation, activity)
    }

    /**
     * 以Fragment类名作为广告位置
     */
    fun init(fragment: Fragment) {
        val adLocation = fragment.javaClass.name
        val activity = fragment.requireActivity()
        init(adLocation, activity)
    }

    fun loadAd() {
        if (loading.get()) {
            return
        }
        if (codeId.isEmpty()) {
            return
        }
        if (this.width == 0) {
            return
        }
        // Height follows a 600:90 ratio with integer division, e.g. 1080 px wide gives 1080*90/600
        // = 162 px.
        val height = this.width * 90 / 600
        //px转换dp
        val widthDp = UIUtils.px2dipFloat(context, this.width)
        val heightDp = UIUtils.px2dipFloat(context, height)
        // Marked before the request so calls that arrive while it is in flight are ignored.
        loading.set(true)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(widthDp, heightDp)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        //请求广告，调用模版广告加载回调监听
        getAdNative()?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.e(TAG, "onError: $message")
                loading.set(false)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                // If the view was detached meanwhile, onDetachedFromWindow has already run, so the
                // new ads are destroyed rather than held.
                if (ads.size == 0 || !isAttachedToWindow) {
                    ads.forEach { it.destroy() }
                    loading.set(false)
                    return
                }
                // The previous ad is destroyed before it is replaced, so reloads on resize do not
                // keep old ads alive.
                mTTAd?.destroy()
                mTTAd = ads[0]
                // Slide interval given in milliseconds: 30 seconds.
                mTTAd!!.setSlideIntervalTime(30 * 1000)
                bindAdListener(mTTAd!!)
                //调用render方法开始渲染广告
                mTTAd?.render()
                loading.set(false)
                Log.d(TAG, "onNativeExpressAdLoad: load success!")
            }

        })

    }

    private fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                Log.d(TAG, "onAdClicked: 广告被点击")
            }

            override fun onAdShow(view: View, type: Int) {
                Log.d(TAG, "onAdShow: 广告展示")
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.d(TAG, "onRenderFail: $msg code:$code")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e(TAG, "onRenderSuccess: 渲染成功: width=$width, height=$height")


                // The old child is cleared first so only the newly rendered ad view is shown.
                removeAllViews()
                addView(view)
            }
        })
        // Always passes false, so the template's default dislike popup is used and the custom
        // dialog branch is not reached from here.
        bindDislike(ad, false)
    }

    /**
     * 设置广告的不喜欢
     */
    @SuppressLint("WrongConstant")
    private fun bindDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        // The custom dialog is attached only when the ad supplies a non-empty list of filter
        // words.
        if (customStyle) {
            //使用自定义样式
            val dislikeInfo: DislikeInfo? = ad.getDislikeInfo()
            val words: List<FilterWord>? = dislikeInfo?.getFilterWords()
            if (dislikeInfo == null || words == null || words.isEmpty()) {
                return
            }
            val dislikeDialog = DislikeDialog(context, dislikeInfo)
            dislikeDialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord) {
                    Log.d(TAG, "onItemClick: 点击 " + filterWord.name)
                    removeAllViews()
                    AdConfig.hideInAppInstance(adviewLocation)
                    //用户选择不喜欢原因后，移除广告展示
                }
            })
            dislikeDialog.setOnPersonalizationPromptClick(object :
                DislikeDialog.OnPersonalizationPromptClick {
                override fun onClick(personalizationPrompt: PersonalizationPrompt) {
                    Log.d(TAG, "onClick: 点击了为什么看到此广告")
                }

            })
            ad.setDislikeDialog(dislikeDialog)
            return
        }
        //使用默认模板中默认dislike弹出样式
        val activity = activityRef?.get() ?: return
        ad.setDislikeCallback(
            activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    // Only the shown view is removed; the ad object stays held until the view is
                    // detached.
                    removeAllViews()
                    AdConfig.hideInAppInstance(adviewLocation)
                    //用户选择不喜欢原因后，移除广告展示
                }

                override fun onCancel() {
                    Log.d(TAG, "onCancel: 点击取消 ")
                }

                override fun onShow() {}
            })
    }

}
