/*
 * Read-only pair of a delivery option id and its name, both exposed through getters only.
 */
package com.qualator.yunchepin.bean;

public class DeliverBean {
    private int Id;
    private String Distributionname;

    public int getId() {
        return Id;
    }

    public String getDistributionname() {
        return Distributionname;
    }
}
