/*
 * Bundles one after-sale order view: its return record, its order record and the list of returned
 * products.
 */
package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderBean {


    private ReturnInfoBean ReturnInfo;
    private OrderBean OrderInfo;

    public ReturnInfoBean getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(ReturnInfoBean returnInfo) {
        ReturnInfo = returnInfo;
    }

    public OrderBean getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(OrderBean orderInfo) {
        OrderInfo = orderInfo;
    }

    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null until the
     * setter replaces it. Passing null to the setter removes that guarantee.
     */
    private List<ReturnProBean> ReturnProList = new ArrayList<>();

    public List<ReturnProBean> getReturnProList() {
        return ReturnProList;
    }

    public void setReturnProList(List<ReturnProBean> returnProList) {
        ReturnProList = returnProList;
    }

}
