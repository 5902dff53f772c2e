package com.solneto.xbqcore.constants;

public enum PayTypeEnum {
    ALIPAY_APP,
    WXPAY_APP,
    MIAODAO_WXPAY
}
