/*
 * Holds the settings of one special-area template as plain mutable state: text, image references,
 * int flags, shop and template ids, a time limit and landing URLs. Every getter returns its field
 * unchanged and every setter overwrites it with no check, so no call order is required and no
 * field is derived from another. Fields never set keep Java defaults: 0 for the int and long
 * fields and null for the String fields, so callers reading any String here must allow for null.
 */
package com.qualator.yunchepin.bean;

public class SpecialAreaInfoBean {

    private int Id;
    private String TemplateName;
    private String CoverImage;
    private String BannerImage;
    /**
     * IsShare is an int rather than a boolean, so any int value is stored as given and an unset
     * value reads as 0.
     */
    private int IsShare;
    private String ShareDesc;
    private String ShareImage;
    private String ShareBottomImage;
    private int TheShopId;
    private String MpCoverImage;
    /**
     * Status and IsMpMarketing likewise accept any int without validation, and a value of 0 cannot
     * be told apart from one that was never set.
     */
    private int Status;
    private int IsMpMarketing;
    /**
     * NextTemplateId is only a number; nothing here looks up or links the template it names, and
     * it reads 0 when unset.
     */
    private int NextTemplateId;
    /**
     * LimitEndSecond is held apart from EndTimeString, so setting one does not update the other
     * and the two can disagree.
     */
    private long LimitEndSecond;
    private String EndTimeString;
    /**
     * BeginTimeString and EndTimeString are kept as text with no parsing or ordering check, so a
     * begin time later than the end time is accepted as is.
     */
    private String BeginTimeString;
    private String HbtAppLandUrl;
    private String MpMarketingTemplateLandUrl;
    /**
     * HbtAppLandUrlQrCode is a separate field from HbtAppLandUrl, so changing the URL leaves the
     * QR code value untouched until it is set too.
     */
    private String HbtAppLandUrlQrCode;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String TemplateName) {
        this.TemplateName = TemplateName;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String CoverImage) {
        this.CoverImage = CoverImage;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String BannerImage) {
        this.BannerImage = BannerImage;
    }

    public int getIsShare() {
        return IsShare;
    }

    public void setIsShare(int IsShare) {
        this.IsShare = IsShare;
    }

    public String getShareDesc() {
        return ShareDesc;
    }

    public void setShareDesc(String ShareDesc) {
        this.ShareDesc = ShareDesc;
    }

    public String getShareImage() {
        return ShareImage;
    }

    public void setShareImage(String ShareImage) {
        this.ShareImage = ShareImage;
    }

    public String getShareBottomImage() {
        return ShareBottomImage;
    }

    public void setShareBottomImage(String ShareBottomImage) {
        this.ShareBottomImage = ShareBottomImage;
    }

    public int getTheShopId() {
        return TheShopId;
    }

    public void setTheShopId(int TheShopId) {
        this.TheShopId = TheShopId;
    }

    public String getMpCoverImage() {
        return MpCoverImage;
    }

    public void setMpCoverImage(String MpCoverImage) {
        this.MpCoverImage = MpCoverImage;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsMpMarketing() {
        return IsMpMarketing;
    }

    public void setIsMpMarketing(int IsMpMarketing) {
        this.IsMpMarketing = IsMpMarketing;
    }

    public int getNextTemplateId() {
        return NextTemplateId;
    }

    public void setNextTemplateId(int NextTemplateId) {
        this.NextTemplateId = NextTemplateId;
    }

    public long getLimitEndSecond() {
        return LimitEndSecond;
    }

    public void setLimitEndSecond(long LimitEndSecond) {
        this.LimitEndSecond = LimitEndSecond;
    }

    public String getEndTimeString() {
        return EndTimeString;
    }

    public void setEndTimeString(String EndTimeString) {
        this.EndTimeString = EndTimeString;
    }

    public String getBeginTimeString() {
        return BeginTimeString;
    }

    public void setBeginTimeString(String BeginTimeString) {
        this.BeginTimeString = BeginTimeString;
    }

    public String getHbtAppLandUrl() {
        return HbtAppLandUrl;
    }

    public void setHbtAppLandUrl(String HbtAppLandUrl) {
        this.HbtAppLandUrl = HbtAppLandUrl;
    }

    public String getMpMarketingTemplateLandUrl() {
        return MpMarketingTemplateLandUrl;
    }

    public void setMpMarketingTemplateLandUrl(String MpMarketingTemplateLandUrl) {
        this.MpMarketingTemplateLandUrl = MpMarketingTemplateLandUrl;
    }

    public String getHbtAppLandUrlQrCode() {
        return HbtAppLandUrlQrCode;
    }

    public void setHbtAppLandUrlQrCode(String HbtAppLandUrlQrCode) {
        this.HbtAppLandUrlQrCode = HbtAppLandUrlQrCode;
    }
}
