/*
 * Read-only container for one cart line: the product record plus a nested ShoppingCart entry with
 * id, quantity, chosen specification, arrival date, stock-out flag and spec status. No setters
 * exist, so the values come only from whatever fills the private fields.
 */
package com.qualator.yunchepin.bean;

/**
 * 购物车接口返回的一行：商品和购物车信息。
 */
public class ShoppingCartOriginalBean {
    private GoodsBean ProductInfo;
    private ShoppingCart ShoppingCartInfo;

    public GoodsBean getProductInfo() {
        return ProductInfo;
    }

    public ShoppingCart getShoppingCartInfo() {
        return ShoppingCartInfo;
    }

    public static class ShoppingCart {
        private int ShoppingcartId;
        private int Quantity;
        private String Specification;
        private String ArrivalDate;
        private int IsStockOut;
        /**
         * "0" 表示失效
         */
        private String ProSpecStatus;

        public int getShoppingcartId() {
            return ShoppingcartId;
        }

        public int getQuantity() {
            return Quantity;
        }

        public String getSpecification() {
            return Specification;
        }

        public String getArrivalDate() {
            return ArrivalDate;
        }

        public int getIsStockOut() {
            return IsStockOut;
        }

        /**
         * The status is a String, so test it with "0".equals(...) rather than an int comparison or
         * ==.
         */
        public String getProSpecStatus() {
            return ProSpecStatus;
        }
    }
}
