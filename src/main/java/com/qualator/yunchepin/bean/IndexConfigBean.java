package com.qualator.yunchepin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One home-page module used as a multi-type list item. getItemType decides which TYPE_ constant
 * the adapter renders it as.
 */
public class IndexConfigBean<T> implements MultiItemEntity {

    /**
     * 0 is also the int default, so a bean whose itemType is never set renders as TYPE_BANNER.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_MENU = 1;
    public static final int TYPE_DAILY_NEW = 2;
    public static final int TYPE_HANGPAI_WOMAN_CENTER = 3;
    public static final int TYPE_YUNCHANG = 4;
    public static final int TYPE_SENDFAST = 5;
    public static final int TYPE_HANGPAI_WOMAN = 6;
    public static final int TYPE_HANGPAI_WOMANS = 7;
    public static final int TYPE_CLEARANCE = 8;
    public static final int TYPE_NEW_MENU = 9;//新模块icon类型
    public static final int TYPE_NEW_BANNER = 10;//新模块banner类型
    public static final int TYPE_POTENTIAL_SALE = 11;//展示潜销产品
    public static final int TYPE_BANNER_MIN = 12;//小banner
    public static final int TYPE_SPECIAL_INTEGRATION = 13;
    /**
     * Kept well apart from 0 to 13, so new types can take 14 onward without clashing.
     */
    public static final int TYPE_DEFAULT = 99;

    private String ConfigName;
    private String ConfigTitle;
    private String ModuleType;
    private String TopBannerImage;
    private String BackgroundImage;
    private String RouteUrl;
    private String RoutePara;
    /**
     * Starts at 4 even if no value is ever assigned.
     */
    private int ColumnCount = 4;
    private ExtendDataValueBean ExtendDataValue;
    /**
     * The element type T is chosen per module by the caller; null until set.
     */
    private List<T> DataValue;

    /**
     * text and itemType are local fields, filled by the constructors rather than by the config
     * fields above.
     */
    private String text;
    private int itemType;

    public IndexConfigBean() {
    }

    public IndexConfigBean(String text) {
        this.text = text;
    }

    public IndexConfigBean(String text, int itemType) {
        this.text = text;
        this.itemType = itemType;
    }

    // Falls back to 4 columns when the value is not positive
    public int getColumnCount() {
        return ColumnCount > 0 ? ColumnCount : 4;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getConfigName() {
        return ConfigName;
    }

    public void setConfigName(String ConfigName) {
        this.ConfigName = ConfigName;
    }

    public String getConfigTitle() {
        return ConfigTitle;
    }

    public void setConfigTitle(String ConfigTitle) {
        this.ConfigTitle = ConfigTitle;
    }

    public String getModuleType() {
        return ModuleType;
    }

    public void setModuleType(String ModuleType) {
        this.ModuleType = ModuleType;
    }

    public String getTopBannerImage() {
        return TopBannerImage;
    }

    public void setTopBannerImage(String TopBannerImage) {
        this.TopBannerImage = TopBannerImage;
    }

    public String getBackgroundImage() {
        return BackgroundImage;
    }

    public void setBackgroundImage(String BackgroundImage) {
        this.BackgroundImage = BackgroundImage;
    }

    public String getRouteUrl() {
        return RouteUrl;
    }

    public void setRouteUrl(String RouteUrl) {
        this.RouteUrl = RouteUrl;
    }

    public String getRoutePara() {
        return RoutePara;
    }

    public void setRoutePara(String RoutePara) {
        this.RoutePara = RoutePara;
    }

    /**
     * Stores the value unchecked. After setColumnCount(0) or (-2), getColumnCount still returns 4,
     * while 3 reads back as 3.
     */
    public void setColumnCount(int ColumnCount) {
        this.ColumnCount = ColumnCount;
    }

    public ExtendDataValueBean getExtendDataValue() {
        return ExtendDataValue;
    }

    public void setExtendDataValue(ExtendDataValueBean ExtendDataValue) {
        this.ExtendDataValue = ExtendDataValue;
    }

    public List<T> getDataValue() {
        return DataValue;
    }

    public void setDataValue(List<T> DataValue) {
        this.DataValue = DataValue;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
