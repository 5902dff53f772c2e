package com.solneto.xbqcore.net.common.dto;

import com.solneto.xbqcore.constants.PayTypeEnum;
import com.solneto.xbqcore.net.BaseDto;

import java.math.BigDecimal;

public class ConfirmOrderDto extends BaseDto {

    public String sku;

    public PayTypeEnum payType;

    public String contactPhone;

    public String payDesc;

    public BigDecimal userPrice;

    public String orderAttr;

    public ConfirmOrderDto(String sku, PayTypeEnum payType, String contactPhone, String payDesc, BigDecimal userPrice, String orderAttr) {
        this.sku = sku;
        this.payType = payType;
        this.contactPhone = contactPhone;
        this.payDesc = payDesc;
        this.userPrice = userPrice;
        this.orderAttr = orderAttr;
    }
}
