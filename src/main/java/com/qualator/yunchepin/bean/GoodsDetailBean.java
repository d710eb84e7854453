/*
 * Groups the parts of one product detail: a core GoodsBean with its content, video and presale
 * beans, plus spec, album, spec-image and step-price lists. It also holds property data in three
 * forms and beans for a clearance timer and a zero-group activity. Accessors only read or replace
 * references, and nothing here fetches, merges or validates data. The four lists start empty while
 * every other reference starts null, so callers can iterate the lists straight away but must
 * null-check the rest.
 */
package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean {
    /**
     * A full GoodsBean, which has its own ProductPresell field; that field and this class's
     * ProductPresell are separate references, and setting one does not update the other.
     */
    private GoodsBean ProductInfo;
    private GoodsContentBean ProductContent;
    private GoodsVideoBean ProductVideo;
    private GoodsPresellBean ProductPresell;
    /**
     * The getters return these lists themselves, so a caller's edits change this bean; a setter
     * given null makes the matching getter return null afterwards.
     */
    private List<GoodsSpecBean> ProductSpecList = new ArrayList<>();
    private List<GoodsAlbumBean> ProductAlbumList = new ArrayList<>();
    private List<GoodsSpecImgBean> ProductSpecImgList = new ArrayList<>();
    private List<StepPriceBean> StepPriceList = new ArrayList<>();
    /**
     * ProductProps, ProductPropsJson and ProductPropsData hold property data independently;
     * nothing here parses the JSON string into the data bean or keeps the three in sync.
     */
    private String ProductProps;
    private String ProductPropsJson;
    private GoodsPropsBean ProductPropsData;
    private GoodsDtcBean ProductDtc;
    /**
     * Like ZeroGroupActivityDetail, this starts null and is only ever replaced by its setter.
     */
    private ExtendDataValueBean ClearanceTimerInfo;
    private ZeroGroupActivityDetailBean ZeroGroupActivityDetail;

    public GoodsBean getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(GoodsBean productInfo) {
        ProductInfo = productInfo;
    }

    public GoodsContentBean getProductContent() {
        return ProductContent;
    }

    public void setProductContent(GoodsContentBean productContent) {
        ProductContent = productContent;
    }

    public GoodsVideoBean getProductVideo() {
        return ProductVideo;
    }

    public void setProductVideo(GoodsVideoBean productVideo) {
        ProductVideo = productVideo;
    }

    public GoodsPresellBean getProductPresell() {
        return ProductPresell;
    }

    public void setProductPresell(GoodsPresellBean productPresell) {
        ProductPresell = productPresell;
    }

    public List<GoodsSpecBean> getProductSpecList() {
        return ProductSpecList;
    }

    public void setProductSpecList(List<GoodsSpecBean> productSpecList) {
        ProductSpecList = productSpecList;
    }

    public List<GoodsAlbumBean> getProductAlbumList() {
        return ProductAlbumList;
    }

    public void setProductAlbumList(List<GoodsAlbumBean> productAlbumList) {
        ProductAlbumList = productAlbumList;
    }

    public List<GoodsSpecImgBean> getProductSpecImgList() {
        return ProductSpecImgList;
    }

    public void setProductSpecImgList(List<GoodsSpecImgBean> productSpecImgList) {
        ProductSpecImgList = productSpecImgList;
    }

    public List<StepPriceBean> getStepPriceList() {
        return StepPriceList;
    }

    public void setStepPriceList(List<StepPriceBean> stepPriceList) {
        StepPriceList = stepPriceList;
    }

    public String getProductProps() {
        return ProductProps;
    }

    public void setProductProps(String productProps) {
        ProductProps = productProps;
    }

    public String getProductPropsJson() {
        return ProductPropsJson;
    }

    public void setProductPropsJson(String productPropsJson) {
        ProductPropsJson = productPropsJson;
    }

    public GoodsPropsBean getProductPropsData() {
        return ProductPropsData;
    }

    public void setProductPropsData(GoodsPropsBean productPropsData) {
        ProductPropsData = productPropsData;
    }

    public GoodsDtcBean getProductDtc() {
        return ProductDtc;
    }

    public void setProductDtc(GoodsDtcBean productDtc) {
        ProductDtc = productDtc;
    }

    public ExtendDataValueBean getClearanceTimerInfo() {
        return ClearanceTimerInfo;
    }

    public void setClearanceTimerInfo(ExtendDataValueBean clearanceTimerInfo) {
        ClearanceTimerInfo = clearanceTimerInfo;
    }

    public ZeroGroupActivityDetailBean getZeroGroupActivityDetail() {
        return ZeroGroupActivityDetail;
    }

    public void setZeroGroupActivityDetail(ZeroGroupActivityDetailBean zeroGroupActivityDetail) {
        ZeroGroupActivityDetail = zeroGroupActivityDetail;
    }
}
