/*
 * Describes one of the user's group-buy orders: ids, product texts and image, two prices, a
 * message, a remaining count, and two countdowns, TimeToFinish and TimeToDraw. Each countdown has
 * its own setter, so it can be rewritten after loading; every other field has only a getter.
 */
package com.qualator.yunchepin.bean;

public class GroupBuyMineOrderBean {
    private int Id;
    private int OrderId;
    private int ActivityProdId;
    private String ProName;
    private String Keywords;
    private String Image;
    private double GroupPrice;
    private double FakePrice;
    private String Message;
    /**
     * A plain int kept as received; nothing here keeps it non-negative.
     */
    private int RemainingNumber;
    private int IsDown;
    /**
     * 剩余秒数，页面每秒减一
     */
    private long TimeToFinish;
    /**
     * 剩余秒数，页面每秒减一
     */
    private long TimeToDraw;
    /**
     * An unparsed string shared by both countdowns. Changing TimeToFinish leaves TimeToDraw
     * untouched and the reverse, and both setters accept any long, negatives included.
     */
    private String CountdownStartTimeStr;

    public int getId() {
        return Id;
    }

    public int getOrderId() {
        return OrderId;
    }

    public int getActivityProdId() {
        return ActivityProdId;
    }

    public String getProName() {
        return ProName;
    }

    public String getKeywords() {
        return Keywords;
    }

    public String getImage() {
        return Image;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public double getFakePrice() {
        return FakePrice;
    }

    public String getMessage() {
        return Message;
    }

    public int getRemainingNumber() {
        return RemainingNumber;
    }

    public int getIsDown() {
        return IsDown;
    }

    public long getTimeToFinish() {
        return TimeToFinish;
    }

    public void setTimeToFinish(long timeToFinish) {
        TimeToFinish = timeToFinish;
    }

    public long getTimeToDraw() {
        return TimeToDraw;
    }

    public void setTimeToDraw(long timeToDraw) {
        TimeToDraw = timeToDraw;
    }

    public String getCountdownStartTimeStr() {
        return CountdownStartTimeStr;
    }
}
