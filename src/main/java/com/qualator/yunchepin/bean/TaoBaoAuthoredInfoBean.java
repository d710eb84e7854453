/*
 * Holds a seller's authorization record: seller nick, a session value and three timestamps, all
 * kept as Strings. Nothing is parsed or compared here, so deciding whether ExpiresTime has passed
 * is left to the caller, which must also allow for null when a field was never set.
 */
package com.qualator.yunchepin.bean;

public class TaoBaoAuthoredInfoBean {

    private String ExpiresTime;
    private String SellerNick;
    private String TopSesson;
    private String CreateTime;
    private String OauthTime;

    public String getSellerNick() {
        return SellerNick;
    }

    public void setSellerNick(String sellerNick) {
        SellerNick = sellerNick;
    }

    public String getTopSesson() {
        return TopSesson;
    }

    public void setTopSesson(String topSesson) {
        TopSesson = topSesson;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getOauthTime() {
        return OauthTime;
    }

    public void setOauthTime(String oauthTime) {
        OauthTime = oauthTime;
    }

    public String getExpiresTime() {
        return ExpiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        ExpiresTime = expiresTime;
    }
}
