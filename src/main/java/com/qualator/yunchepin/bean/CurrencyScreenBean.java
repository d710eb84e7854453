/*
 * Pairs a display label with an int value for a filter option. Four constructors cover a plain
 * item, a preselected one, a preselected one with an extra boolean, and one with selected and
 * unselected icon addresses. After construction only isSelect can change, through setSelect.
 */
package com.qualator.yunchepin.bean;

/**
 * 通用筛选项：显示文字 Text 和取值 Value。
 */
public class CurrencyScreenBean {
    private String Text;
    private int Value;
    private boolean isSelect = false;
    /**
     * 四参构造的第四个参数（"竖版视频"传 true）；树里没有读取它的代码
     */
    private boolean isNew = false;
    /**
     * 选中时的图标地址
     */
    private String SelectIcon;
    /**
     * 未选中时的图标地址
     */
    private String UnselectIcon;

    /**
     * Leaves isSelect false and both icon addresses null.
     */
    public CurrencyScreenBean(String text, int value) {
        this.Text = text;
        this.Value = value;
    }

    public CurrencyScreenBean(String text, int value, boolean select) {
        this.Text = text;
        this.Value = value;
        this.isSelect = select;
    }

    public CurrencyScreenBean(String text, int value, boolean select, boolean aNew) {
        this.Text = text;
        this.Value = value;
        this.isSelect = select;
        this.isNew = aNew;
    }

    /**
     * Sets no selection, so isSelect stays false until setSelect is called; isNew also stays
     * false.
     */
    public CurrencyScreenBean(String text, int value, String selectIcon, String unselectIcon) {
        this.Text = text;
        this.Value = value;
        this.SelectIcon = selectIcon;
        this.UnselectIcon = unselectIcon;
    }

    public String getText() {
        return Text;
    }

    public int getValue() {
        return Value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSelectIcon() {
        return SelectIcon;
    }

    public String getUnselectIcon() {
        return UnselectIcon;
    }
}
