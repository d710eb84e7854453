/*
 * Wraps a response payload of type T in Data or Items, alongside Code, Msg, TotalCount, HasNext
 * and the encryption fields. toBaseResult copies just the code and message into a fresh untyped
 * instance.
 */
package com.qualator.yunchepin.bean;

/**
 * 基类实体类
 */
public class BaseResult<T>{

    private T Data;
    private T Items;
    private int Code;
    private int TotalCount;
    private int HasNext;

    private int IsEncrypt;
    private String Msg;
    private String EncryptInfo;


    /**
     * Returns a raw BaseResult, so it can be passed where any BaseResult<X> is expected, with only
     * an unchecked warning. For example, a source with Code 3, Msg "ok" and TotalCount 10 gives a
     * copy with Code 3, Msg "ok", TotalCount 0 and null Data and Items.
     */
    public BaseResult toBaseResult() {
        BaseResult result = new BaseResult();
        result.Code = this.Code;
        result.Msg = this.Msg;
        return result;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public T getItems() {
        return Items;
    }

    public void setItems(T items) {
        Items = items;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getHasNext() {
        return HasNext;
    }

    public void setHasNext(int hasNext) {
        HasNext = hasNext;
    }

    public int getIsEncrypt() {
        return IsEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        IsEncrypt = isEncrypt;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getEncryptInfo() {
        return EncryptInfo;
    }

    public void setEncryptInfo(String encryptInfo) {
        EncryptInfo = encryptInfo;
    }
}
