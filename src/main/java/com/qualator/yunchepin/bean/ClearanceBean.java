/*
 * A read-only container for the clearance product list and a timer entry of type
 * ExtendDataValueBean. With no setters or constructors that take values, its fields are filled
 * only by parsing.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * 清仓专区数据。
 */
public class ClearanceBean {
    private List<ClearanceProductListBean> ClearanceProductList;
    private ExtendDataValueBean ClearanceTimerInfo;

    public List<ClearanceProductListBean> getClearanceProductList() {
        return ClearanceProductList;
    }

    public ExtendDataValueBean getClearanceTimerInfo() {
        return ClearanceTimerInfo;
    }

    /**
     * Each product keeps TakePrice and SalePrice as two separate read-only doubles.
     */
    public static class ClearanceProductListBean {
        private int Id;
        private String ProductName;
        private String Images;
        private double TakePrice;
        private double SalePrice;

        public int getId() {
            return Id;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getImages() {
            return Images;
        }

        public double getTakePrice() {
            return TakePrice;
        }

        public double getSalePrice() {
            return SalePrice;
        }
    }
}
