package com.qualator.yunchepin.bean;

public class MallInfoBean {

    /**
     * MallID and MallId are two distinct fields that differ only in case. Each has its own getter
     * and setter, and neither updates the other.
     */
    private int MallID;
    private String MallName;
    private int MallId;
    private String CnName;
    private String EnName;
    private String Abbreviations;
    private String TheShopName;
    private String TheShopMapping;
    private String MallPicturePath;
    private int Sort;
    /**
     * TheShop is an int kept apart from TheShopName and TheShopMapping; nothing here ties their
     * values together.
     */
    private int TheShop;
    /**
     * Counts read as 0 when never set.
     */
    private int BrandCount;
    private int ProductCountWeek;

    /**
     * Returns MallId, the same value as getMallId(), not MallID.
     */
    public int getMinMallId() {
        return MallId;
    }


    public int getMallID() {
        return MallID;
    }

    public void setMallID(int MallID) {
        this.MallID = MallID;
    }

    public int getMallId() {
        return MallId;
    }

    public void setMallId(int MallId) {
        this.MallId = MallId;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String MallName) {
        this.MallName = MallName;
    }

    public String getCnName() {
        return CnName;
    }

    public void setCnName(String CnName) {
        this.CnName = CnName;
    }

    public String getEnName() {
        return EnName;
    }

    public void setEnName(String EnName) {
        this.EnName = EnName;
    }

    public String getAbbreviations() {
        return Abbreviations;
    }

    public void setAbbreviations(String Abbreviations) {
        this.Abbreviations = Abbreviations;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public void setTheShopName(String TheShopName) {
        this.TheShopName = TheShopName;
    }

    public String getTheShopMapping() {
        return TheShopMapping;
    }

    public void setTheShopMapping(String TheShopMapping) {
        this.TheShopMapping = TheShopMapping;
    }

    public String getMallPicturePath() {
        return MallPicturePath;
    }

    public void setMallPicturePath(String MallPicturePath) {
        this.MallPicturePath = MallPicturePath;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getTheShop() {
        return TheShop;
    }

    public void setTheShop(int TheShop) {
        this.TheShop = TheShop;
    }

    public int getBrandCount() {
        return BrandCount;
    }

    public void setBrandCount(int BrandCount) {
        this.BrandCount = BrandCount;
    }

    public int getProductCountWeek() {
        return ProductCountWeek;
    }

    public void setProductCountWeek(int ProductCountWeek) {
        this.ProductCountWeek = ProductCountWeek;
    }
}
