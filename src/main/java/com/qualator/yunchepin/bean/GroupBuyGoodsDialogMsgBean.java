/*
 * Holds a dialog event whose int type is fixed at construction. The one-argument constructor
 * leaves the address null, so only events built with the two-argument form carry one.
 */
package com.qualator.yunchepin.bean;

/**
 * 拼团规格弹窗的事件：0 带回选中的地址，1 重新加载，2 清空。
 */
public class GroupBuyGoodsDialogMsgBean {
    private int Type;
    private AddressManagementBean AddressBean;

    public GroupBuyGoodsDialogMsgBean(int type) {
        Type = type;
    }

    public GroupBuyGoodsDialogMsgBean(int type, AddressManagementBean addressBean) {
        Type = type;
        AddressBean = addressBean;
    }

    public int getType() {
        return Type;
    }

    public AddressManagementBean getAddressBean() {
        return AddressBean;
    }
}
