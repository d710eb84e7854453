/*
 * Holds one size under a colour: title, count, stock status, a time text, an OutCause text, a cart
 * id and the GoodsSpecBean it maps to. Both constructors leave Status at 1, while the cart id and
 * the count stay 0 until set.
 */
package com.qualator.yunchepin.bean;

/**
 * 规格弹窗里某个颜色下的一个尺码。
 */
public class ChooseSpecsSizeBean {
    private String Title;
    private int Number;
    /**
     * 0 无货，2 缺货（显示预计到货时间）；新建的尺码默认可选，所以初值不是 0
     */
    private int Status = 1;
    private String Time;
    private String OutCause;
    private int ShoppingcartId;
    private GoodsSpecBean Spec;
    /**
     * Selection can be set here, but this class has no getter for it.
     */
    private boolean isSelect = false;

    /**
     * The no-argument constructor leaves Title null; the other constructor sets only Title.
     */
    public ChooseSpecsSizeBean() {
    }

    public ChooseSpecsSizeBean(String title) {
        this.Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getOutCause() {
        return OutCause;
    }

    public void setOutCause(String outCause) {
        OutCause = outCause;
    }

    public int getShoppingcartId() {
        return ShoppingcartId;
    }

    public void setShoppingcartId(int shoppingcartId) {
        ShoppingcartId = shoppingcartId;
    }

    public GoodsSpecBean getSpec() {
        return Spec;
    }

    public void setSpec(GoodsSpecBean spec) {
        Spec = spec;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
