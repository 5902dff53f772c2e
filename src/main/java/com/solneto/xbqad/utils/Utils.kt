/*
 * Context extensions that read the default display size from WindowManager and convert pixels to
 * dp by dividing by the display density and rounding.
 */
package com.solneto.xbqad.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * Adding 0.5 before truncating rounds positive values to the nearest dp. For example, 100 px at
 * density 1.5 gives 66.67 + 0.5, which becomes 67.
 */
fun Context.px2dp(pxValue: Int): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Context.screenWidthDp(): Int {
    return px2dp(screenWidthPx())
}

fun Context.screenWidthPx(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outPoint = Point()
    wm.defaultDisplay.getSize(outPoint)
    return outPoint.x
}

fun Context.screenSizePx(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outPoint = Point()
    wm.defaultDisplay.getSize(outPoint)
    return outPoint
}

/**
 * Both axes are converted separately, each with the same rounding.
 */
fun Context.screenSizeDp(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outPoint = Point()
    wm.defaultDisplay.getSize(outPoint)
    return Point(px2dp(outPoint.x), px2dp(outPoint.y))
}
