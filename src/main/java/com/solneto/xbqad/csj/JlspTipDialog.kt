/*
 * Shows a three-button alert whose buttons each fire an optional callback, or skips the dialog and
 * fires a fallback callback when AdConfig turns it off. Callers set the callback properties before
 * calling showTip.
 */
package com.solneto.xbqad.csj

import android.app.AlertDialog
import android.content.Context
import com.solneto.xbqad.utils.AdConfig

class JlspTipDialog(val context: Context) {

    /**
     * 查看视屏点击事件
     */
    var onLookVideo: (() -> Unit)? = null

    /**
     * 购买会员点击事件
     */
    var onBuyVip: (() -> Unit)? = null

    /**
     *暂不导出
     */
    var onCancel: (() -> Unit)? = null

    /**
     * 开关控制提示不显示，但是不影响功能
     */
    var onTipNotShow: (() -> Unit)? = null

    /**
     * 显示提示弹窗
     */
    fun showTip(msg: String) {
        if (AdConfig.showJlsp()) {
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // only a button dismisses it.
            AlertDialog.Builder(context)
                .setMessage(msg).setPositiveButton("购买会员") { dialog, which ->
                    onBuyVip?.invoke()
                }.setNegativeButton("观看视屏") { dialog, which ->
                    onLookVideo?.invoke()
                }
                .setNeutralButton("暂不导出") { dialog, which ->
                    onCancel?.invoke()
                }.setCancelable(false).show()
        } else {
            // With the dialog switched off, only this callback runs.
            onTipNotShow?.invoke()
        }
    }

}
