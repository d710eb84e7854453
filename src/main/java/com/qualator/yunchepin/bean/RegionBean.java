/*
 * Mutable tree node with an id, a name and a list of child nodes of the same type, so one class
 * describes every level.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * 省市区列表（/server/Common/ProvincesAllList）的一级：省含市，市含区县。
 */
public class RegionBean {

    private String Id;
    private String Name;
    /**
     * 下一级；区县一级为空。
     */
    private List<RegionBean> Children;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Recurse through this getter to reach the lower levels, and guard against null as well as an
     * empty list at the leaf level.
     */
    public List<RegionBean> getChildren() {
        return Children;
    }

    public void setChildren(List<RegionBean> Children) {
        this.Children = Children;
    }
}
