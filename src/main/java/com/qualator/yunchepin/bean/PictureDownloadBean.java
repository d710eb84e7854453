/*
 * Mutable picture or video item for a download list; the isSelect flag starts false and is changed
 * only through setSelect.
 */
package com.qualator.yunchepin.bean;

public class PictureDownloadBean {
    /**
     * 0 图片，其余为视频
     */
    private int Type;
    /**
     * Which URL is used follows Type, but both URLs can be set regardless of it, so a reader must
     * check Type before choosing one.
     */
    private String ImgUrl;
    private String VideoUrl;
    private boolean isSelect = false;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
