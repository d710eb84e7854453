/*
 * Carries a type code plus order search criteria: shop id, buyer nick, order and express codes,
 * receiver phone and name, and a date range. The String criteria start as empty strings and
 * TheShopId as 0, so the no-argument and type-only constructors leave every criterion non-null.
 * The nine-argument constructor copies each argument as given, including null, and accessors pass
 * values through unchanged.
 */
package com.qualator.yunchepin.bean;

public class SynchroOrderMsgEvent {
    private int type;

    private String BeginDate = "";
    private String EndDate = "";
    private String BuyerNick = "";
    private String OrderCode = "";
    private String ExpressCode = "";
    private String ReMobilePhone = "";
    private String Receiver = "";
    private int TheShopId = 0;

    public SynchroOrderMsgEvent() {
    }

    /**
     * Only type is set here; all other criteria keep their empty-string or 0 defaults.
     */
    public SynchroOrderMsgEvent(int type) {
        this.type = type;
    }

    /**
     * Parameter order is type, shop id, buyer nick, order code, express code, phone, receiver,
     * begin date, end date; seven of these are Strings, so swapping two of them compiles and
     * quietly stores a value under the wrong criterion.
     */
    public SynchroOrderMsgEvent(int type, int TheShopId, String BuyerNick, String OrderCode, String ExpressCode, String ReMobilePhone,
                                String Receiver, String BeginDate, String EndDate) {
        this.type = type;
        this.TheShopId = TheShopId;
        this.BuyerNick = BuyerNick;
        this.OrderCode = OrderCode;
        this.ExpressCode = ExpressCode;
        this.ReMobilePhone = ReMobilePhone;
        this.ReMobilePhone = ReMobilePhone;
        this.Receiver = Receiver;
        this.BeginDate = BeginDate;
        this.EndDate = EndDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getBuyerNick() {
        return BuyerNick;
    }

    public void setBuyerNick(String BuyerNick) {
        this.BuyerNick = BuyerNick;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public void setExpressCode(String ExpressCode) {
        this.ExpressCode = ExpressCode;
    }

    public String getReMobilePhone() {
        return ReMobilePhone;
    }

    public void setReMobilePhone(String ReMobilePhone) {
        this.ReMobilePhone = ReMobilePhone;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public int getTheShopId() {
        return TheShopId;
    }

    public void setTheShopId(int TheShopId) {
        this.TheShopId = TheShopId;
    }
}
