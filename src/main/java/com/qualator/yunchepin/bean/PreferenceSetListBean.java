/*
 * Preference group row for a multi-type list adapter, holding lists of image and text options; the
 * nested SubBean holds one option whose selection and custom input can be changed in place.
 */
package com.qualator.yunchepin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 偏好设置的一个分组。itemType 由页面按 SubImgShowType 设置。
 */
public class PreferenceSetListBean implements MultiItemEntity {
    private String Name;
    private int SubImgShowType;
    private List<SubBean> ImageSubList;
    private List<SubBean> TextSubList;
    /**
     * Not filled from the group data; it stays 0 until setItemType runs, so any group not yet
     * assigned is given the type-0 layout.
     */
    private int itemType;

    public String getName() {
        return Name;
    }

    public int getSubImgShowType() {
        return SubImgShowType;
    }

    public List<SubBean> getImageSubList() {
        return ImageSubList;
    }

    public List<SubBean> getTextSubList() {
        return TextSubList;
    }

    /**
     * Multi-item adapters from this library call getItemType to choose a row layout, so itemType
     * must be set before the list is shown.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Static, so options hold no reference to their group; Id, InputType and CustomInput match the
     * three values a PreferenceSetSubmitBean is built from.
     */
    public static class SubBean {
        private int Id;
        private String ShowName;
        private String Icon;
        private int InputType;
        private String CustomInput;
        /**
         * 1 选中
         */
        private int Selected;

        public int getId() {
            return Id;
        }

        public String getShowName() {
            return ShowName;
        }

        public String getIcon() {
            return Icon;
        }

        public int getInputType() {
            return InputType;
        }

        public String getCustomInput() {
            return CustomInput;
        }

        public void setCustomInput(String customInput) {
            CustomInput = customInput;
        }

        public int getSelected() {
            return Selected;
        }

        /**
         * Any value other than 1 counts as not selected, under the rule stated on the field.
         */
        public void setSelected(int selected) {
            Selected = selected;
        }
    }
}
