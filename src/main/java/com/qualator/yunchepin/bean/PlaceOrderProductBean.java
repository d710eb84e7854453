/*
 * Write-only Serializable item: setters exist for the product id, spec and quantity but there are
 * no getters, so the values are read back only through serialization.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * 下单的一个规格：商品 id、规格和数量。
 */
public class PlaceOrderProductBean implements Serializable {
    private int ProId;
    private String ProSpecifications;
    private int ProNum;

    public void setProId(int proId) {
        ProId = proId;
    }

    public void setProSpecifications(String proSpecifications) {
        ProSpecifications = proSpecifications;
    }

    public void setProNum(int proNum) {
        ProNum = proNum;
    }
}
