package com.solneto.xbqcore.net.common.vo;

public class ConfirmOrderVO {

    private String orderNo;

    /**
     * 支付宝 app 支付的订单串
     */
    private String paymentData;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentData() {
        return paymentData;
    }
}
