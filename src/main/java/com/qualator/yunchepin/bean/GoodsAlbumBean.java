/*
 * Holds one album image record with an id and an address. IsSpecialspecificationsSign is kept as
 * an int, and nothing here maps it to a boolean.
 */
package com.qualator.yunchepin.bean;

public class GoodsAlbumBean {
    private int Id;
    private String OriginalAddress;
    private int IsSpecialspecificationsSign;

    public int getId() {
        return Id;
    }

    public String getOriginalAddress() {
        return OriginalAddress;
    }

    public int getIsSpecialspecificationsSign() {
        return IsSpecialspecificationsSign;
    }
}
