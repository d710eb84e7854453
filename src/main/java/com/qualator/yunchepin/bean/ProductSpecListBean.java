/*
 * Serializable product spec row: the id, product id, spec text, price and weight are read-only,
 * while the quantity and the selected and default flags can be changed.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class ProductSpecListBean implements Serializable {
    private int Id;
    private int ProductId;
    private String Specifications;
    private double TakePrice;
    private double Weight;
    private int Sum;
    /**
     * isSelect and isDefault have setters but no getters here, so their values can only be seen
     * through serialization or inside this class.
     */
    private boolean isSelect = false;
    private boolean isDefault = false;

    public int getId() {
        return Id;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public double getTakePrice() {
        return TakePrice;
    }

    public double getWeight() {
        return Weight;
    }

    public int getSum() {
        return Sum;
    }

    public void setSum(int sum) {
        Sum = sum;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
