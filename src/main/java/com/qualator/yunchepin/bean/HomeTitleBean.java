package com.qualator.yunchepin.bean;

/**
 * Row model for a title entry. Besides the server-style fields it carries a local selection flag
 * and a Cid, which the convenience constructors fill.
 */
public class HomeTitleBean {

    private int FatherId;
    private String FatherName;
    private String Name;
    private int Sort;
    private String ReferenceValue;
    private int ProductTypeId;
    private int IsRecommend;
    /**
     * Description and the three fee fields are typed Object, so callers must check the runtime
     * type before casting. They stay null when never set.
     */
    private Object Description;
    private String ParentPath;
    private Object SeniorFee;
    private Object ProxyFee;
    private Object VipProxyFee;
    private String Icon;
    private int WechatSort;
    private int Ishot;
    private int NeedFee;

    /**
     * Cid is separate from FatherId and ProductTypeId. Only the id constructors and setCid set it;
     * otherwise it stays 0.
     */
    private int Cid;
    /**
     * Starts false, so a bean built without a select argument reads as unselected.
     */
    private boolean isSelect=false;

    public HomeTitleBean() {}

    /**
     * Every other field keeps its default: null for references, 0 for ints, false for isSelect.
     */
    public HomeTitleBean(String name) {
        Name = name;
    }

    public HomeTitleBean(String name, int id) {
        Name = name;
        Cid = id;
    }

    public HomeTitleBean(String name, boolean select) {
        Name = name;
        isSelect = select;
    }

    public HomeTitleBean(String name, boolean select, int id) {
        Name = name;
        isSelect = select;
        Cid = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCid() {
        return Cid;
    }

    public void setCid(int cid) {
        Cid = cid;
    }

    public int getFatherId() {
        return FatherId;
    }

    public void setFatherId(int fatherId) {
        FatherId = fatherId;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getReferenceValue() {
        return ReferenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        ReferenceValue = referenceValue;
    }

    public int getProductTypeId() {
        return ProductTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        ProductTypeId = productTypeId;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object description) {
        Description = description;
    }

    public String getParentPath() {
        return ParentPath;
    }

    public void setParentPath(String parentPath) {
        ParentPath = parentPath;
    }

    public Object getSeniorFee() {
        return SeniorFee;
    }

    public void setSeniorFee(Object seniorFee) {
        SeniorFee = seniorFee;
    }

    public Object getProxyFee() {
        return ProxyFee;
    }

    public void setProxyFee(Object proxyFee) {
        ProxyFee = proxyFee;
    }

    public Object getVipProxyFee() {
        return VipProxyFee;
    }

    public void setVipProxyFee(Object vipProxyFee) {
        VipProxyFee = vipProxyFee;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getWechatSort() {
        return WechatSort;
    }

    public void setWechatSort(int wechatSort) {
        WechatSort = wechatSort;
    }

    public int getIshot() {
        return Ishot;
    }

    public void setIshot(int ishot) {
        Ishot = ishot;
    }

    public int getNeedFee() {
        return NeedFee;
    }

    public void setNeedFee(int needFee) {
        NeedFee = needFee;
    }
}
