/*
 * Describes a selectable location with id, name, description and icon address, plus a selection
 * flag that setSelect changes. The no-argument constructor leaves every field at its default. The
 * three-argument one sets only name, id and selection, leaving Description and IconUrl null.
 */
package com.qualator.yunchepin.bean;

/**
 * 货源地（市场）。
 */
public class HomeCutLocationBean {
    private int Id;
    private String Name;
    private String Description;
    private String IconUrl;
    private boolean isSelect = false;

    /**
     * Gson 用无参构造
     */
    public HomeCutLocationBean() {
    }

    /**
     * Takes the name before the id, the reverse of the field order.
     */
    public HomeCutLocationBean(String name, int id, boolean select) {
        this.Name = name;
        this.Id = id;
        this.isSelect = select;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
