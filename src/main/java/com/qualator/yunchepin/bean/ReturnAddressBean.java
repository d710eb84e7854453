/*
 * Carries one return-address record (an id, a label, and the receiver's name, phone, city, street
 * address and postal code) as plain fields with matching getters and setters. It implements
 * Serializable, so a whole instance can be written to or read from an object stream.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it for data serialized earlier.
 */
public class ReturnAddressBean implements Serializable {

    private int Id;
    private String Name;
    private String ReceiverName;
    private String ReceiverPhone;
    private String ReceiverCity;
    private String ReceiverAddr;
    private String ReceiverPost;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public String getReceiverCity() {
        return ReceiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        ReceiverCity = receiverCity;
    }

    public String getReceiverAddr() {
        return ReceiverAddr;
    }

    public void setReceiverAddr(String receiverAddr) {
        ReceiverAddr = receiverAddr;
    }

    public String getReceiverPost() {
        return ReceiverPost;
    }

    public void setReceiverPost(String receiverPost) {
        ReceiverPost = receiverPost;
    }
}
