package com.solneto.xbqcore.constants;

public enum FeatureEnum {
    CALL_RECORDING("录音会员");

    private final String desc;

    FeatureEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
