package com.solneto.xbqad.utils

import android.content.Context

object UIUtils {
    fun getScreenWidthDp(context: Context): Float {
        return px2dipFloat(context, getScreenWidthInPx(context))
    }

    fun getScreenWidthInPx(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun px2dipFloat(context: Context, pxValue: Int): Float {
        return pxValue / context.resources.displayMetrics.density
    }
}

fun px2dp(context: Context, pxValue: Float): Float {
    return pxValue / context.resources.displayMetrics.density
}
