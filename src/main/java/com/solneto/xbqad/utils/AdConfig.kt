/*
 * Holds ad settings read from a string map. setConfigData parses the "ad_config" and
 * "ad_show_config" entries, which are key=value pairs split by ASCII or full-width commas, and
 * fills the ids and private switches. Each slot query needs its switch on plus non-empty app and
 * slot ids. A per-run map can hide a location until the process ends.
 */
package com.solneto.xbqad.utils

object AdConfig {
    var type: String = "csj" //广告类型
    var appId: String = ""   //主应用id
    var kpId: String = ""
    var bannerId: String = ""
    var tpId: String = ""
    var cpId: String = ""
    var jlspId: String = ""
    var xxlId: String = ""

    /**
     * This map is never cleared, so keys from an earlier setConfigData call stay in effect when a
     * later config leaves them out.
     */
    private val adMap: MutableMap<String, String> = LinkedHashMap()   //广告配置map,用于任意位置扩展

    private var showKp: Boolean = false
    private var showBanner: Boolean = false
    private var showTp: Boolean = false
    private var showCp: Boolean = false
    private var showJlsp: Boolean = false
    private var showXxl: Boolean = false
    private var showHaoping: Boolean = false
    private val adShowMap: MutableMap<String, Boolean> = LinkedHashMap()   //广告展示配置开关，用于任意位置的扩展

    private val adShowInThisAppInstance: MutableMap<String, Boolean> = LinkedHashMap() //此次运行时是否展示该广告位的开关

    /**
     * Entries whose split on "=" does not give exactly two parts are dropped. For example,
     * "type=gdt,app=12，kp=9" gives gdt, 12 and 9, while "x=a=b" is ignored.
     */
    fun setConfigData(map: Map<String, String>) {
        (map["ad_config"] ?: "").split(",", "，")
            .map { it.split("=") }
            .filter { it.size == 2 }
            .forEach { adMap[it[0]] = it[1] }

        // Missing keys fall back to "csj" for the type and to empty ids, which makes the slot
        // queries return false.
        type = adMap["type"] ?: "csj"
        appId = adMap["app"] ?: ""
        kpId = adMap["kp"] ?: ""
        bannerId = adMap["banner"] ?: ""
        tpId = adMap["tp"] ?: ""
        cpId = adMap["cp"] ?: ""
        jlspId = adMap["jlsp"] ?: ""
        xxlId = adMap["xxl"] ?: ""

        //广告展示配置开关
        "${map["ad_show_config"] ?: ""}".split(",", "，")
            .map { it.split("=") }
            .filter { it.size == 2 }
            .forEach { adShowMap[it[0]] = it[1] == "1" }

        // A switch is on only when its value is exactly "1", so "kp=true" leaves it off.
        showKp = adShowMap["kp"] ?: false
        showBanner = adShowMap["banner"] ?: false
        showTp = adShowMap["tp"] ?: false
        showCp = adShowMap["cp"] ?: false
        showJlsp = adShowMap["jlsp"] ?: false
        showXxl = adShowMap["xxl"] ?: false
        // The review switch is read from the key "hp".
        showHaoping = adShowMap["hp"] ?: false
    }

    /**
     * For example, kp=1 with app and kp ids both set gives true. An empty appId gives false for
     * every slot.
     */
    fun showKaiping(): Boolean {
        return showKp && appId.isNotEmpty() && kpId.isNotEmpty()
    }

    fun showBanner(): Boolean {
        return showBanner && appId.isNotEmpty() && bannerId.isNotEmpty()
    }

    fun showJlsp(): Boolean {
        return showJlsp && appId.isNotEmpty() && jlspId.isNotEmpty()
    }

    fun showXxl(): Boolean {
        return showXxl && appId.isNotEmpty() && xxlId.isNotEmpty()
    }

    fun showCp(): Boolean {
        return showCp && appId.isNotEmpty() && cpId.isNotEmpty()
    }

    fun showTp(): Boolean {
        return showTp && appId.isNotEmpty() && tpId.isNotEmpty()
    }

    /**
     * Unlike the slot queries, this checks no ids.
     */
    fun showHaoping(): Boolean {
        return showHaoping
    }

    fun isCsj(): Boolean {
        return type == "csj"
    }

    fun isGdt(): Boolean {
        return type == "gdt"
    }

    fun isBaidu(): Boolean {
        return type == "baidu"
    }

    /**
     * A location is shown unless hideInAppInstance was called for it. No shown call sets it back
     * to true.
     */
    fun showInAppInstance(location: String): Boolean {
        return adShowInThisAppInstance[location] ?: true
    }

    fun hideInAppInstance(location: String) {
        adShowInThisAppInstance[location] = false
    }
}
