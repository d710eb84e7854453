/*
 * Holds one row of a cost breakdown, set entirely by the constructor. No method changes a field
 * afterwards, so a different value needs a new instance.
 */
package com.qualator.yunchepin.bean;

/**
 * 费用明细的一行：名称、数量、金额、类型（1 为优惠，其余为费用）。
 */
public class CostDetailedBean {
    private String Title;
    private int Sum;
    private double Amount;
    private int Type;

    /**
     * Sum and type are both int, so passing them in the wrong order still compiles.
     */
    public CostDetailedBean(String title, int sum, double amount, int type) {
        this.Title = title;
        this.Sum = sum;
        this.Amount = amount;
        this.Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public int getSum() {
        return Sum;
    }

    public double getAmount() {
        return Amount;
    }

    public int getType() {
        return Type;
    }
}
