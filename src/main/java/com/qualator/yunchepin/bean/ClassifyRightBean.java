/*
 * Holds one right-hand sub-category with its id, names and icon address. The two-argument
 * constructor sets only Name and Cid, leaving ClassName and AppIcon null.
 */
package com.qualator.yunchepin.bean;

/**
 * 分类页右侧的子分类。
 */
public class ClassifyRightBean {
    private int Cid;
    private String Name;
    private String ClassName;
    private String AppIcon;

    /**
     * Gson 用无参构造
     */
    public ClassifyRightBean() {
    }

    public ClassifyRightBean(String name, int cid) {
        this.Name = name;
        this.Cid = cid;
    }

    public int getCid() {
        return Cid;
    }

    public String getName() {
        return Name;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getAppIcon() {
        return AppIcon;
    }
}
