package com.solneto.phonerecording.core.utils;

import android.content.Context;

import com.solneto.xbqcore.utils.LogUtils;

public class HuaweiHelper {
    public static final String TAG = "HuaweiHelper";

    /**
     * 华为设备读取并缓存EMUI API级别（决定是否走API3录音路径），其他厂商不做任何事
     */
    public static void create(Context context, boolean reload) {
        if (!DeviceHelper.isHuawei()) {
            return;
        }
        LogUtils.d(TAG, "Huawei device, EMUI api level: " + EMUIUtils.getEMUIApiLevel() + ", useApi3: " + DeviceHelper.useApi3());
    }
}
