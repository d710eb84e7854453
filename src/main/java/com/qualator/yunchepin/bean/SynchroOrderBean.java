/*
 * Order synced from a third-party shop, as the server reports it: buyer and status, totals,
 * receiver address fields, the line items and the set of allowed operations. Every server field is
 * read-only; the only mutable state is the local isSelect flag, which starts false and changes
 * through setSelect. Each item can carry a linked product record (AsynHZNZCNProductBean) with
 * product id, spec, cost price and shop.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * 同步过来的淘宝订单。
 */
public class SynchroOrderBean {
    private String Tid;
    private String Buyer_nick;
    private String TaoBaoStatusName;
    private String Created;
    private int Num;
    /**
     * The total is a double, so adding fees of several orders can show binary rounding, such as
     * 0.1 + 0.2 giving 0.30000000000000004; format it before display.
     */
    private double Total_fee;
    private int Is_order;
    /**
     * IsWantDecrypt, ConsigneeInfoType and Is_order are plain ints; this class does not interpret
     * their codes.
     */
    private int IsWantDecrypt;
    private int ConsigneeInfoType;
    /**
     * The receiver data arrives split into name, mobile, phone and state, city, district and
     * address parts; nothing here joins them.
     */
    private String Receiver_name;
    private String Receiver_mobile;
    private String Receiver_phone;
    private String Receiver_state;
    private String Receiver_city;
    private String Receiver_district;
    private String Receiver_address;
    private List<ItemListBean> ItemList;
    private OrderOperBean OrderOper;
    /**
     * Starts false for each new instance and changes only through setSelect.
     */
    private boolean isSelect = false;

    public String getTid() {
        return Tid;
    }

    public String getBuyer_nick() {
        return Buyer_nick;
    }

    public String getTaoBaoStatusName() {
        return TaoBaoStatusName;
    }

    public String getCreated() {
        return Created;
    }

    public int getNum() {
        return Num;
    }

    public double getTotal_fee() {
        return Total_fee;
    }

    public int getIs_order() {
        return Is_order;
    }

    public int getIsWantDecrypt() {
        return IsWantDecrypt;
    }

    public int getConsigneeInfoType() {
        return ConsigneeInfoType;
    }

    public String getReceiver_name() {
        return Receiver_name;
    }

    public String getReceiver_mobile() {
        return Receiver_mobile;
    }

    public String getReceiver_phone() {
        return Receiver_phone;
    }

    public String getReceiver_state() {
        return Receiver_state;
    }

    public String getReceiver_city() {
        return Receiver_city;
    }

    public String getReceiver_district() {
        return Receiver_district;
    }

    public String getReceiver_address() {
        return Receiver_address;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public OrderOperBean getOrderOper() {
        return OrderOper;
    }

    /**
     * Getter isSelect with setter setSelect follows the bean pattern for a boolean property named
     * select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Permitted actions for the order, with one int flag each for pay, cancel, refund, return,
     * partial action and receipt confirmation.
     */
    public static class OrderOperBean {
        private int Allow_pay;
        private int Allow_cancel;
        private int Apply_refund;
        private int Apply_return;
        private int Allow_partial;
        private int Confirm_receive;

        public int getAllow_pay() {
            return Allow_pay;
        }

        public int getAllow_cancel() {
            return Allow_cancel;
        }

        public int getApply_refund() {
            return Apply_refund;
        }

        public int getApply_return() {
            return Apply_return;
        }

        public int getAllow_partial() {
            return Allow_partial;
        }

        public int getConfirm_receive() {
            return Confirm_receive;
        }
    }

    /**
     * One synced line item: sub-order id, title, picture path, quantity and the linked product
     * record.
     */
    public static class ItemListBean {
        private String Oid;
        private String Title;
        private String Pic_path;
        /**
         * Quantity for this item only; the order-level Num is a separate field and is not computed
         * from these.
         */
        private int Num;
        private AsynHZNZCNProductBean AsynHZNZCNProduct;

        public String getOid() {
            return Oid;
        }

        public String getTitle() {
            return Title;
        }

        public String getPic_path() {
            return Pic_path;
        }

        public int getNum() {
            return Num;
        }

        public AsynHZNZCNProductBean getAsynHZNZCNProduct() {
            return AsynHZNZCNProduct;
        }

        /**
         * Product record linked to the item: product id, spec string, cost price as a double, shop
         * id and the IsDouble11 flag.
         */
        public static class AsynHZNZCNProductBean {
            private int Pro_id;
            private String Pro_spec;
            private double Cost_price;
            private int The_shop;
            private int IsDouble11;

            public int getPro_id() {
                return Pro_id;
            }

            public String getPro_spec() {
                return Pro_spec;
            }

            public double getCost_price() {
                return Cost_price;
            }

            public int getThe_shop() {
                return The_shop;
            }

            public int getIsDouble11() {
                return IsDouble11;
            }
        }
    }
}
