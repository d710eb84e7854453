/*
 * Holds one address record as Serializable fields whose getters and setters store and return
 * values unchanged. Paired fields such as Province and ProvinceName, or City and CityName, are
 * stored independently, and setting one never updates the other. No serialVersionUID is declared,
 * so Java computes one from the class shape. Adding or renaming fields therefore stops older
 * serialized copies from being read back.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class AddressManagementBean implements Serializable{


    /**
     * Id : 0
     * UserId : 0
     * UserAccount :
     * Receiver :
     * UserName :
     * Phone :
     * Tel :
     * Fax :
     * Email :
     * Province :
     * ProvinceName :
     * City :
     * CityName :
     * Area :
     * AreaName :
     * Address :
     * AddressDetail :
     * Stat : 0
     * IsCollect : 0
     * ConsignesTime :
     * ConstructionSigns :
     * Source :
     * Zip :
     * AddTime :
     * UpdateTime :
     * District :
     */

    private int Id;
    /**
     * UserId reads 0 when never set, as do Stat and IsCollect, so the bean cannot tell an unset
     * int from a real 0.
     */
    private int UserId;
    private String UserAccount;
    private String Receiver;
    private String UserName;
    private String Phone;
    private String Tel;
    private String Fax;
    private String Email;
    private String Province;
    private String ProvinceName;
    private String City;
    private String CityName;
    private String Area;
    private String AreaName;
    /**
     * Address and AddressDetail are both kept as given, and no getter joins them or the region
     * names into one line.
     */
    private String Address;
    private String AddressDetail;
    /**
     * Stat and IsCollect are bare ints with no constants or range checks here, so any value passed
     * to their setters is kept.
     */
    private int Stat;
    private int IsCollect;
    /**
     * The time fields are plain strings, not parsed dates, so their format is whatever the setter
     * received.
     */
    private String ConsignesTime;
    private String ConstructionSigns;
    private String Source;
    private String Zip;
    private String AddTime;
    private String UpdateTime;
    private String District;

    /**
     * The accessors from here on do no null checks or trimming. A getter returns exactly the
     * reference last given to its setter, or null.
     */
    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddressDetail() {
        return AddressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        AddressDetail = addressDetail;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public int getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }

    public int getId() {
        return Id;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself and Id would stay 0.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String UserAccount) {
        this.UserAccount = UserAccount;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public int getStat() {
        return Stat;
    }

    public void setStat(int Stat) {
        this.Stat = Stat;
    }

    public String getConsignesTime() {
        return ConsignesTime;
    }

    public void setConsignesTime(String ConsignesTime) {
        this.ConsignesTime = ConsignesTime;
    }

    public String getConstructionSigns() {
        return ConstructionSigns;
    }

    public void setConstructionSigns(String ConstructionSigns) {
        this.ConstructionSigns = ConstructionSigns;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getDistrict() {
        return District;
    }

    /**
     * Like the other setters, this overwrites District without touching Area or AreaName.
     */
    public void setDistrict(String District) {
        this.District = District;
    }
}
