/*
 * Reads Android system properties through a shell helper to get the EMUI API level and the SIM
 * country, caching each in a public static field so later calls skip the property read; both
 * getters log before returning.
 */
package com.solneto.phonerecording.core.utils;

import android.text.TextUtils;

import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.ShellCommandUtils;

import java.util.List;

public class EMUIUtils {
    /**
     * -1 means not loaded yet; a failed parse caches 0, so an unreadable property is not read
     * again.
     */
    public static int emuiApiLevel = -1;

    public static List<String> getprops() {
        return ShellCommandUtils.getPropList();
    }

    public static int getEMUIApiLevel() {
        if (emuiApiLevel == -1) {
            emuiApiLevel = getEMUIApiLevel("ro.build.hw_emui_api_level");
            LogUtils.d("PropManager", "emuiVersion was not cached. Loaded and set to " + emuiApiLevel);
        }
        LogUtils.d("PropManager", "emuiVersion was cached as " + emuiApiLevel);
        return emuiApiLevel;
    }

    public static String country;

    /**
     * @return the SIM operator's ISO country code, cached after the first non-empty read
     */
    public static String getCountry() {
        // An empty or null read leaves country empty, so the property is fetched again on the next
        // call.
        if (TextUtils.isEmpty(country)) {
            country = getprop("gsm.sim.operator.iso-country");
            LogUtils.d("PropManager", "country was not cached. Loaded and set to " + country);
        }
        LogUtils.d("PropManager", "country was cached as " + country);
        return country;
    }

    public static int parseInt(String v) {
        // Only plain digit strings parse; e.g. "21" gives 21, while "-3", "" or null give 0.
        return v != null && !v.isEmpty() && TextUtils.isDigitsOnly(v) ? Integer.parseInt(v) : 0;
    }

    public static String getprop(final String key) {
        return ShellCommandUtils.getProp(key);
    }

    public static int getEMUIApiLevel(final String key) {
        String v = getprop(key);
        return parseInt(v);
    }
}
