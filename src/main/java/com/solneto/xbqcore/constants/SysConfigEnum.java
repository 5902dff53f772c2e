package com.solneto.xbqcore.constants;

public enum SysConfigEnum {
    WX_APPID("wx_appid"),
    KEFU_QQ("kefu_qq"),
    IS_CHARGE("ischarge");

    private final String keyName;

    SysConfigEnum(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
