/*
 * A write-only holder for the receiver's name, phones, region, street detail, zip and an IsCollect
 * int. The class has setters but no getters, so its values are read only when its fields are
 * serialized. A setter that is never called leaves its String null, or IsCollect at 0.
 */
package com.qualator.yunchepin.bean;

/**
 * 下单时提交的收货地址，转成 JSON 后放进请求。
 */
public class ConsigneeAddressBean {
    private String Receiver;
    private String Phone;
    private String Tel;
    private String Province;
    private String City;
    private String District;
    private String AddressDetail;
    private String Zip;
    private int IsCollect;

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setAddressDetail(String addressDetail) {
        AddressDetail = addressDetail;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }
}
