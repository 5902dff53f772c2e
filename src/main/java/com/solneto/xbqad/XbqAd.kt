/*
 * Stores the given config map in AdConfig first, then initializes TTAdManagerHolder with the
 * application context and forwards the success callback.
 */
package com.solneto.xbqad

import android.content.Context
import com.solneto.xbqad.csj.TTAdManagerHolder
import com.solneto.xbqad.utils.AdConfig

object XbqAd {
    fun initAd(context: Context, configs: Map<String, String>, onInitSuccess: Runnable) {
        AdConfig.setConfigData(configs)
        TTAdManagerHolder.init(context.applicationContext, onInitSuccess)
    }
}
