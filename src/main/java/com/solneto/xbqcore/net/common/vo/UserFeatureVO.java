package com.solneto.xbqcore.net.common.vo;

import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.utils.FormatUtils;

public class UserFeatureVO {

    private String feature;

    /**
     * 到期时间(毫秒)
     */
    private long expireTime;

    public String getFeature() {
        return feature;
    }

    public boolean isValid() {
        return expireTime > System.currentTimeMillis();
    }

    public String formatFeature() {
        String name = feature;
        for (FeatureEnum fe : FeatureEnum.values()) {
            if (fe.name().equals(feature)) {
                name = fe.getDesc();
            }
        }
        return name + "：" + FormatUtils.formatYMDHM(expireTime) + "到期";
    }
}
