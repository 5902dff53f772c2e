/*
 * Shows a template interstitial ad inside a no-title dialog fragment. onCreateView inflates the
 * layout and waits for the container's first pre-draw pass, when its width is known, before
 * calling loadAd. The loaded ad is rendered and, once rendering succeeds, placed into the
 * container. mTTAd holds the ad until onDestroy destroys it, and ads that arrive after the
 * fragment is detached are destroyed at once.
 */
package com.solneto.xbqad.csj

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.solneto.xbqad.R
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqad.utils.px2dp

class TpDialog : DialogFragment() {

    companion object {
        const val TAG = "TpDialog"
    }

    private var rootView: View? = null
    private var adContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dlg_tp, container, false)
        adContainer = rootView?.findViewById(R.id.adContainer)
        // Pre-draw runs after layout, so the container width is set by then. isMeasured is flipped
        // before loadAd, so only the first pass tries a load, and returning true lets the frame
        // draw.
        adContainer?.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (!isMeasured) {
                        isMeasured = true
                        loadAd()
                    }
                    return true
                }
            })
        return rootView
    }

    /**
     * Releases the ad held since onNativeExpressAdLoad; clearing the field keeps later calls from
     * touching the destroyed ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTTAd?.destroy()
        mTTAd = null
    }

    /**
     * Guards the pre-draw listener, which stays registered and fires on every frame.
     */
    private var isMeasured = false

    /**
     * Holds only the first ad of a response; null before a load and after onDestroy.
     */
    var mTTAd: TTNativeExpressAd? = null

    /**
     * Needs a laid-out container: with no container or zero width it returns without sending a
     * request. Example: a container 1080 px wide is converted by px2dp into the dp width of the
     * request, and the height is passed as 0.
     */
    fun loadAd() {
        if (adContainer == null) {
            return
        }
        if (adContainer!!.width == 0) {
            return
        }
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(AdConfig.tpId)
            //期望模板广告view的size,单位dp
            .setExpressViewAcceptedSize(
                px2dp(requireContext(), adContainer!!.width.toFloat()),
                0f
            )
            .setAdCount(1) //请求广告数量为1条
            .setSupportDeepLink(true)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        //异步请求广告
        adNative.loadInteractionExpressAd(
            adSlot,
            object : TTAdNative.NativeExpressAdListener {
                // Failures are only logged, so the container stays empty.
                override fun onError(code: Int, message: String) {
                    Log.d(TAG, "onError: $message")
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                    Log.d(TAG, "onNativeExpressAdLoad: ")
                    // isAdded is false if the dialog was dismissed before the response arrived, so
                    // every returned ad is destroyed instead of kept.
                    if (!isAdded) {
                        ads.forEach { it.destroy() }
                    } else if (ads.size > 0) {
                        // render() only starts rendering; the view reaches the screen through
                        // onRenderSuccess in bindAdListener.
                        mTTAd = ads[0]
                        bindAdListener(mTTAd!!)
                        if (mTTAd != null) {
                            mTTAd?.render()
                        }
                    }
                }
            })


    }

    fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdDismiss() {
                Log.d(TAG, "onAdDismiss: ")
            }

            override fun onAdClicked(view: View?, type: Int) {
                Log.d(TAG, "onAdClicked: type=$type")
            }

            override fun onAdShow(view: View?, type: Int) {
                Log.d(TAG, "onAdShow: type=$type")
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Log.d(TAG, "onRenderFail: msg=$msg, code=$code")
            }

            // Clearing the container first leaves the rendered view as its only child.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Log.d(TAG, "onRenderSuccess: ")
                adContainer?.removeAllViews()
                adContainer?.addView(view)
            }
        })
    }
}
