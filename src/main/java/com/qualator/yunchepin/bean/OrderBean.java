/*
 * Models one order as an outer holder of nested static groups: identity and status, money,
 * consignee and shipping, parameters, remark, allowed operations, and a list of line items that
 * each carry a state-flag group. The outer class only keeps references to these groups, and each
 * group keeps its own fields behind getters. Except for OrderOperBean.setAllow_partial, no method
 * changes any value after loading. Each group reference and the item list stay null unless filled,
 * so callers should check each one before calling its getters.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * 订单（列表和详情共用）。
 */
public class OrderBean {
    private int OrderId;
    /**
     * An int rather than a boolean, so checks compare it against a number; nothing here limits it
     * to 0 or 1.
     */
    private int IsZeroGroup;
    private String NewTheShopIcon;
    /**
     * Each group reference below defaults to null. Its getter returns it unchanged, with no
     * fallback object.
     */
    private OrderCoreBean OrderCore;
    private OrderDataBean OrderData;
    private OrderPostBean OrderPost;
    private OrderParamBean OrderParam;
    private OrderRemarkBean OrderRemark;
    private OrderOperBean OrderOper;
    /**
     * Returned as the stored reference, not a copy, so a caller that changes the list changes this
     * order too.
     */
    private List<OrderItem> OrderItems;

    public int getOrderId() {
        return OrderId;
    }

    public int getIsZeroGroup() {
        return IsZeroGroup;
    }

    public String getNewTheShopIcon() {
        return NewTheShopIcon;
    }

    public OrderCoreBean getOrderCore() {
        return OrderCore;
    }

    public OrderDataBean getOrderData() {
        return OrderData;
    }

    public OrderPostBean getOrderPost() {
        return OrderPost;
    }

    public OrderParamBean getOrderParam() {
        return OrderParam;
    }

    public OrderRemarkBean getOrderRemark() {
        return OrderRemark;
    }

    public OrderOperBean getOrderOper() {
        return OrderOper;
    }

    public List<OrderItem> getOrderItems() {
        return OrderItems;
    }

    /**
     * Static nested class, so it can exist without an OrderBean. The status arrives as a name
     * string rather than a numeric code, and TheShop is a plain int.
     */
    public static class OrderCoreBean {
        private String OrderCode;
        private String GatheredStatusName;
        private int TheShop;

        public String getOrderCode() {
            return OrderCode;
        }

        public String getGatheredStatusName() {
            return GatheredStatusName;
        }

        public int getTheShop() {
            return TheShop;
        }
    }

    /**
     * Money values are doubles kept exactly as received. No method adds the fees or checks that
     * they match FactPrice, so any total must be computed and rounded by the caller; for example,
     * adding 0.1 and 0.2 as doubles gives 0.30000000000000004.
     */
    public static class OrderDataBean {
        private double FactPrice;
        /**
         * The only int in this group; no check ties it to the size of the item list.
         */
        private int ProCount;
        private double Courier;
        private double TotalServiceFee;
        private double SeniorQCFee;
        private double PackFee;
        /**
         * CouponFee and BrandCoupon are separate values with no link between them in this class.
         */
        private double CouponFee;
        private double OtherFee;
        private double BrandCoupon;
        private double InnerPackFee;

        public double getFactPrice() {
            return FactPrice;
        }

        public int getProCount() {
            return ProCount;
        }

        public double getCourier() {
            return Courier;
        }

        public double getTotalServiceFee() {
            return TotalServiceFee;
        }

        public double getSeniorQCFee() {
            return SeniorQCFee;
        }

        public double getPackFee() {
            return PackFee;
        }

        public double getCouponFee() {
            return CouponFee;
        }

        public double getOtherFee() {
            return OtherFee;
        }

        public double getBrandCoupon() {
            return BrandCoupon;
        }

        public double getInnerPackFee() {
            return InnerPackFee;
        }
    }

    /**
     * The consignee fields, phone and address included, are returned exactly as stored. Nothing
     * here masks or decodes them, whatever ConsigneeInfoType or EncryptConsignee hold.
     */
    public static class OrderPostBean {
        private String ConsigneeRealName;
        private String ConsigneePhone;
        private String ConsigneeTel;
        private String ConsigneeProvince;
        private String ConsigneeAddress;
        private String ConsigneeZip;
        private int ConsigneeInfoType;
        private int EncryptConsignee;
        private String ExpressCode;
        private String DeliveryModeName;
        /**
         * A plain int count, not checked against the number of items.
         */
        private int PackageNum;
        private String PackageTypeName;
        private String InnerPackageTypeName;

        public String getConsigneeRealName() {
            return ConsigneeRealName;
        }

        public String getConsigneePhone() {
            return ConsigneePhone;
        }

        public String getConsigneeTel() {
            return ConsigneeTel;
        }

        public String getConsigneeProvince() {
            return ConsigneeProvince;
        }

        public String getConsigneeAddress() {
            return ConsigneeAddress;
        }

        public String getConsigneeZip() {
            return ConsigneeZip;
        }

        public int getConsigneeInfoType() {
            return ConsigneeInfoType;
        }

        public int getEncryptConsignee() {
            return EncryptConsignee;
        }

        public String getExpressCode() {
            return ExpressCode;
        }

        public String getDeliveryModeName() {
            return DeliveryModeName;
        }

        public int getPackageNum() {
            return PackageNum;
        }

        public String getPackageTypeName() {
            return PackageTypeName;
        }

        public String getInnerPackageTypeName() {
            return InnerPackageTypeName;
        }
    }

    /**
     * Both values are ints, with no mapping to names or enums here.
     */
    public static class OrderParamBean {
        private int FavourCommonCard;
        private int PaymentType;

        public int getFavourCommonCard() {
            return FavourCommonCard;
        }

        public int getPaymentType() {
            return PaymentType;
        }
    }

    /**
     * A single string that may be null or empty; no trimming happens.
     */
    public static class OrderRemarkBean {
        private String Remark;

        public String getRemark() {
            return Remark;
        }
    }

    /**
     * Every field except Return_text is an int read as a number. A test like == 1 and a test like
     * != 0 therefore disagree on a value such as 2, so pick one style and keep it.
     */
    public static class OrderOperBean {
        private int Allow_pay;
        private int Allow_cancel;
        private int Apply_refund;
        private int Apply_return;
        private int Modify_address;
        private int Allow_partial;
        private int View_refund;
        private int Confirm_receive;
        private int Modify_return;
        private int Wait_money;
        private int Return_count;
        private int Apply_id;
        private String Return_text;
        private int Allow_logistic;
        private int Allow_repurchase;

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

        public int getModify_address() {
            return Modify_address;
        }

        public int getAllow_partial() {
            return Allow_partial;
        }

        /**
         * The only setter anywhere in this order structure, so Allow_partial is the one value a
         * caller can override locally. The change lives only in this object.
         */
        public void setAllow_partial(int allow_partial) {
            Allow_partial = allow_partial;
        }

        public int getView_refund() {
            return View_refund;
        }

        public int getConfirm_receive() {
            return Confirm_receive;
        }

        public int getModify_return() {
            return Modify_return;
        }

        public int getWait_money() {
            return Wait_money;
        }

        public int getReturn_count() {
            return Return_count;
        }

        public int getApply_id() {
            return Apply_id;
        }

        public String getReturn_text() {
            return Return_text;
        }

        public int getAllow_logistic() {
            return Allow_logistic;
        }

        public int getAllow_repurchase() {
            return Allow_repurchase;
        }
    }

    /**
     * Static nested line item with product data, quantities, refund amounts and two nested info
     * references; every field has only a getter.
     */
    public static class OrderItem {
        private int Id;
        private int ProId;
        private String ProName;
        private String ProImg;
        /**
         * ProPrice is a double, and no line total is computed here. Multiplying 19.9 by 3 gives
         * 59.699999999999996, so results need rounding before display.
         */
        private double ProPrice;
        /**
         * PickedCount and DeliveryCount below are separate ints; no check keeps them at or below
         * ProNum.
         */
        private int ProNum;
        private String Specification;
        /**
         * These int markers are kept as numbers, not booleans, and nothing restricts them to 0 or
         * 1.
         */
        private int IsGift;
        private int IsPresell;
        private int IsYC;
        private int SendFast;
        /**
         * The date and the reason stay raw strings; no parsing or formatting happens here.
         */
        private String ArrivalDate;
        private String OutCause;
        private int IsDown;
        private int IsPicked;
        private int IsStockout;
        private int IsCheckBack;
        private int PickedCount;
        private int DeliveryCount;
        /**
         * ReturnFee and ReturnCouponFee are doubles stored separately; neither is derived from
         * ProPrice or ProNum.
         */
        private double ReturnFee;
        private double ReturnCouponFee;
        /**
         * Both nested info references stay null unless filled, so check each one before calling
         * its getters.
         */
        private ProductBusinessInfoBean ProductBusinessInfo;
        private ProductStateInfoBean ProductStateInfo;

        public int getId() {
            return Id;
        }

        public int getProId() {
            return ProId;
        }

        public String getProName() {
            return ProName;
        }

        public String getProImg() {
            return ProImg;
        }

        public double getProPrice() {
            return ProPrice;
        }

        public int getProNum() {
            return ProNum;
        }

        public String getSpecification() {
            return Specification;
        }

        public int getIsGift() {
            return IsGift;
        }

        public int getIsPresell() {
            return IsPresell;
        }

        public int getIsYC() {
            return IsYC;
        }

        public int getSendFast() {
            return SendFast;
        }

        public String getArrivalDate() {
            return ArrivalDate;
        }

        public String getOutCause() {
            return OutCause;
        }

        public int getIsDown() {
            return IsDown;
        }

        public int getIsPicked() {
            return IsPicked;
        }

        public int getIsStockout() {
            return IsStockout;
        }

        public int getIsCheckBack() {
            return IsCheckBack;
        }

        public int getPickedCount() {
            return PickedCount;
        }

        public int getDeliveryCount() {
            return DeliveryCount;
        }

        public double getReturnFee() {
            return ReturnFee;
        }

        public double getReturnCouponFee() {
            return ReturnCouponFee;
        }

        public ProductBusinessInfoBean getProductBusinessInfo() {
            return ProductBusinessInfo;
        }

        public ProductStateInfoBean getProductStateInfo() {
            return ProductStateInfo;
        }

        /**
         * Static nested group of thirteen int flags, each with only a getter. Because they are
         * ints, a value such as 3 passes a != 0 test but fails an == 1 test, so checks across the
         * app should use one style consistently.
         */
        public static class ProductStateInfoBean {
            private int IsOfficialImg;
            private int IsBigCargo;
            private int IsPowerBrand;
            private int IsRefund;
            private int IsFactory;
            private int IsOriginalImg;
            private int IsSpecialOffer;
            private int IsCloseouts;
            private int IsCooperationBrand;
            private int IsChangeNoReturn;
            private int IsNoChangeNoReturn;
            private int IsDouble11;
            private int IsNiceBigImg;

            public int getIsOfficialImg() {
                return IsOfficialImg;
            }

            public int getIsBigCargo() {
                return IsBigCargo;
            }

            public int getIsPowerBrand() {
                return IsPowerBrand;
            }

            public int getIsRefund() {
                return IsRefund;
            }

            public int getIsFactory() {
                return IsFactory;
            }

            public int getIsOriginalImg() {
                return IsOriginalImg;
            }

            public int getIsSpecialOffer() {
                return IsSpecialOffer;
            }

            public int getIsCloseouts() {
                return IsCloseouts;
            }

            public int getIsCooperationBrand() {
                return IsCooperationBrand;
            }

            public int getIsChangeNoReturn() {
                return IsChangeNoReturn;
            }

            public int getIsNoChangeNoReturn() {
                return IsNoChangeNoReturn;
            }

            public int getIsDouble11() {
                return IsDouble11;
            }

            public int getIsNiceBigImg() {
                return IsNiceBigImg;
            }
        }
    }
}
