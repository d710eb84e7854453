/*
 * Holds an int TheShopId plus the strings ImgUrl, Name, title, AdType, RouteUrl, RoutePara and the
 * mapping and reference fields. Its accessors keep each value exactly as given.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class BannerBean implements Serializable{

    /**
     * TheShopId : 0
     * ImgUrl :
     * Name :
     * TheShopMapping :
     * ReferenceMapping :
     * ReferenceValue :
     */
    private int TheShopId;
    private String ImgUrl;
    private String Name;
    private String TheShopMapping;
    private String ReferenceMapping;
    private String ReferenceValue;

    private String AdType;

    /**
     * Leaves every field at its default: null for strings and 0 for TheShopId.
     */
    public BannerBean(){}

    /**
     * Sets only Name. For example, new BannerBean("Top") has getName() "Top" while getImgUrl() and
     * getTitle() are null.
     */
    public BannerBean(String name){this.Name=name;}

    public int getTheShopId() {
        return TheShopId;
    }

    public void setTheShopId(int TheShopId) {
        this.TheShopId = TheShopId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTheShopMapping() {
        return TheShopMapping;
    }

    public void setTheShopMapping(String TheShopMapping) {
        this.TheShopMapping = TheShopMapping;
    }

    public String getReferenceMapping() {
        return ReferenceMapping;
    }

    public void setReferenceMapping(String ReferenceMapping) {
        this.ReferenceMapping = ReferenceMapping;
    }

    public String getReferenceValue() {
        return ReferenceValue;
    }

    public void setReferenceValue(String ReferenceValue) {
        this.ReferenceValue = ReferenceValue;
    }

    /**
     * title is a separate field from Name, so getTitle() returns null for a bean built with the
     * one-argument constructor.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getAdType() {
        return AdType;
    }

    public void setAdType(String adType) {
        AdType = adType;
    }

    /**
     * RouteUrl and RoutePara are independent strings, and the bean does not join them into one
     * address.
     */
    private String RouteUrl;
    private String RoutePara;

    public String getRouteUrl() {
        return RouteUrl;
    }

    public void setRouteUrl(String routeUrl) {
        RouteUrl = routeUrl;
    }

    public String getRoutePara() {
        return RoutePara;
    }

    public void setRoutePara(String routePara) {
        RoutePara = routePara;
    }
}
