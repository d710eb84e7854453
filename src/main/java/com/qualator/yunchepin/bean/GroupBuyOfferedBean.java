package com.qualator.yunchepin.bean;

/**
 * The one-argument constructor leaves ImgUrl null, so only instances built with the two-argument
 * form carry an image address. Type is a string compared by content.
 */
public class GroupBuyOfferedBean {
    /**
     * "已成团"、"待成团"、"省略"
     */
    private String Type;
    private String ImgUrl;

    public GroupBuyOfferedBean(String type) {
        this.Type = type;
    }

    public GroupBuyOfferedBean(String type, String imgUrl) {
        this.Type = type;
        this.ImgUrl = imgUrl;
    }

    public String getType() {
        return Type;
    }

    public String getImgUrl() {
        return ImgUrl;
    }
}
