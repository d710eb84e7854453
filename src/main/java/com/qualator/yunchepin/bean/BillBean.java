/*
 * Holds one record with a date string, an int type and its name, an object code, three double
 * amounts, a remark and an id. The accessors store and return values unchanged, and nothing links
 * the three amounts.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class BillBean implements Serializable{

    /**
     * DepositDate : 2018-02-01 18:27:25
     * DepositType : 1
     * DepositTypeName : 合同信用期货款
     * ObjectCode : ---
     * InCome : 20.0000
     * OutCome : 0.0000
     * RemainMoney : 20.0000
     * Remark : 充值
     * id : 19903
     */

    private String DepositDate;
    /**
     * DepositType and DepositTypeName are set separately, and nothing checks that the name matches
     * the number.
     */
    private int DepositType;
    private String DepositTypeName;
    private String ObjectCode;
    /**
     * The three money fields are doubles. RemainMoney is stored as given, not computed from InCome
     * and OutCome.
     */
    private double InCome;
    private double OutCome;
    private double RemainMoney;
    private String Remark;
    /**
     * id is lowercase unlike the other fields, but its accessors are still getId and setId.
     */
    private int id;

    public int getDepositType() {
        return DepositType;
    }

    public void setDepositType(int depositType) {
        DepositType = depositType;
    }

    public String getDepositDate() {
        return DepositDate;
    }

    public void setDepositDate(String depositDate) {
        DepositDate = depositDate;
    }

    public String getDepositTypeName() {
        return DepositTypeName;
    }

    public void setDepositTypeName(String depositTypeName) {
        DepositTypeName = depositTypeName;
    }

    public String getObjectCode() {
        return ObjectCode;
    }

    public void setObjectCode(String objectCode) {
        ObjectCode = objectCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getInCome() {
        return InCome;
    }

    public void setInCome(double inCome) {
        InCome = inCome;
    }

    public double getOutCome() {
        return OutCome;
    }

    public void setOutCome(double outCome) {
        OutCome = outCome;
    }

    public double getRemainMoney() {
        return RemainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        RemainMoney = remainMoney;
    }
}
