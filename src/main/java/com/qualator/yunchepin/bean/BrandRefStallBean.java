/*
 * Holds ids for the record, brand, mall and floor, several int state fields, and string names and
 * an address. Each accessor stores or returns its value unchanged, so the fields stay independent
 * of one another.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class BrandRefStallBean implements Serializable{
    /**
     * Int fields read 0 when never set, so a 0 Id or MallId cannot be told apart from a missing
     * one.
     */
    private int Id;
    private int BrandId;
    private int MallId;
    private int FloorId;
    /**
     * IsChief, State and NavigationState are plain ints, and no constants or range checks
     * constrain them here.
     */
    private int IsChief;
    private int State;
    private int NavigationState;
    private String BrandCode;
    /**
     * MallName and MallCnName, like FullName and FullCnName, are separate strings, and updating
     * one leaves its partner as it was.
     */
    private String MallName;
    private String MallCnName;
    private String FloorName;
    /**
     * FullName and FullAddress are stored as given, not assembled from the mall and floor fields.
     */
    private String FullName;
    private String FullCnName;
    private String FullAddress;
    /**
     * TheShopName is independent of BrandCode and BrandId, and setting one never fills in the
     * others.
     */
    private String TheShopName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public int getMallId() {
        return MallId;
    }

    public void setMallId(int mallId) {
        MallId = mallId;
    }

    public int getFloorId() {
        return FloorId;
    }

    public void setFloorId(int floorId) {
        FloorId = floorId;
    }

    public int getIsChief() {
        return IsChief;
    }

    public void setIsChief(int isChief) {
        IsChief = isChief;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getNavigationState() {
        return NavigationState;
    }

    public void setNavigationState(int navigationState) {
        NavigationState = navigationState;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public void setBrandCode(String brandCode) {
        BrandCode = brandCode;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public String getMallCnName() {
        return MallCnName;
    }

    public void setMallCnName(String mallCnName) {
        MallCnName = mallCnName;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setFloorName(String floorName) {
        FloorName = floorName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getFullCnName() {
        return FullCnName;
    }

    public void setFullCnName(String fullCnName) {
        FullCnName = fullCnName;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public void setTheShopName(String theShopName) {
        TheShopName = theShopName;
    }
}
