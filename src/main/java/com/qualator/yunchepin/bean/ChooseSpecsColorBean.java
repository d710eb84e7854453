/*
 * Holds one colour for the specs dialog. The title and the size list are fixed at construction;
 * the image list, the count and the selection flag can change later.
 */
package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格弹窗里的一个颜色，带它的尺码列表和颜色图片。
 */
public class ChooseSpecsColorBean {
    private String Title;
    private List<ChooseSpecsSizeBean> SizeDatas;
    /**
     * 颜色图片地址，规格弹窗直接往里 add
     */
    private ArrayList<String> Imgs = new ArrayList<>();
    private int Number;
    private boolean isSelect = false;

    public ChooseSpecsColorBean(String title, List<ChooseSpecsSizeBean> sizeDatas) {
        this.Title = title;
        this.SizeDatas = sizeDatas;
    }

    public String getTitle() {
        return Title;
    }

    public List<ChooseSpecsSizeBean> getSizeDatas() {
        return SizeDatas;
    }

    public ArrayList<String> getImgs() {
        return Imgs;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
