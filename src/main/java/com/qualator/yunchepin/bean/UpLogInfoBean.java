/*
 * Records one upload log entry: item and product ids, brand, user id and nick, upload date, a
 * status code with its display name and an upload type code with its display name. It implements
 * Serializable and declares no serialVersionUID, so the runtime derives one from the class shape.
 * Accessors pass fields through with no checks.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class UpLogInfoBean implements Serializable {

    /**
     * ItemId is a String while Pro_ID and BrandId are ints, so matching a log entry to a product
     * by id may need conversion.
     */
    private String ItemId;
    private int Pro_ID;
    private int BrandId;
    private String UserID;
    private String Nick;
    /**
     * UploadDate is kept as text with no parsing, so sorting entries by it depends on its string
     * format.
     */
    private String UploadDate;
    /**
     * Status and StatusName are set separately; changing the code leaves the name as it was, so
     * the caller must keep them in step, and the same holds for UploadType and UploadTypeName.
     */
    private int Status;
    private String StatusName;
    private int UploadType;
    private String UploadTypeName;

    public int getPro_ID() {
        return Pro_ID;
    }

    public void setPro_ID(int pro_ID) {
        Pro_ID = pro_ID;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNick() {
        return Nick;
    }

    public void setNick(String Nick) {
        this.Nick = Nick;
    }

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String UploadDate) {
        this.UploadDate = UploadDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public int getUploadType() {
        return UploadType;
    }

    public void setUploadType(int UploadType) {
        this.UploadType = UploadType;
    }

    public String getUploadTypeName() {
        return UploadTypeName;
    }

    public void setUploadTypeName(String UploadTypeName) {
        this.UploadTypeName = UploadTypeName;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }
}
