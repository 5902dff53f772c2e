package com.solneto.xbqcore.net.common.vo;

import java.math.BigDecimal;

public class ProductVO {

    private String sku;

    private String name;

    private BigDecimal price;

    private String desc;

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
