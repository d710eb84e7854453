/*
 * Holds one left-hand entry of one of two kinds. One is read from the response, with shop fields
 * and a nested TopClassItems list of the same type. The other is built locally from a name, a cid
 * and a selection flag. A locally built entry keeps Id and TheShopId at 0 and TopClassItems null.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * 分类页左侧的货源（店铺）及其一级分类；TopClassItems 的元素也是本类。
 */
public class ClassifyLeftBean {
    private int Id;
    private int Cid;
    private String Name;
    private int TheShopId;
    private String TheShopName;
    private List<ClassifyLeftBean> TopClassItems;
    private boolean isSelect = false;

    /**
     * Gson 用无参构造
     */
    public ClassifyLeftBean() {
    }

    public ClassifyLeftBean(String name, int cid, boolean select) {
        this.Name = name;
        this.Cid = cid;
        this.isSelect = select;
    }

    public int getId() {
        return Id;
    }

    public int getCid() {
        return Cid;
    }

    public String getName() {
        return Name;
    }

    public int getTheShopId() {
        return TheShopId;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public List<ClassifyLeftBean> getTopClassItems() {
        return TopClassItems;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
