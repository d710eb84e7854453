/*
 * Describes one group-buy item in a listing: ids, names, image, two prices, member counts and
 * members, a countdown with its start-time string, and a local layout flag. Three values can
 * change after loading: Countdown through setCountdown, IsSubscribeMessage through its setter, and
 * isCanAddItemDecoration, which starts false. Every other field has only a getter.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class GroupBuyHomeGoodsBean {
    private int Id;
    private int GroupItemId;
    private String ProName;
    private String Keyword;
    private String ProImage;
    /**
     * Both prices are doubles, so arithmetic on them can drift; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004. Round before display.
     */
    private double GroupPrice;
    private double FakePrice;
    /**
     * The three counts arrive separately. Nothing here checks that GroupMemberDiffNum equals
     * GroupMemberNum minus GroupingMemberNum.
     */
    private int GroupMemberNum;
    private int GroupingMemberNum;
    private int GroupMemberDiffNum;
    /**
     * Returned as the stored reference, not a copy, and null unless filled.
     */
    private List<GroupBuyMemberBean> GroupMembers;
    private int SuccessGroupPersonNum;
    private int OpenGroupFlag;
    /**
     * IsDown and IsSubscribeMessage are ints, not booleans, so checks compare them against
     * numbers.
     */
    private int IsDown;
    private int IsSubscribeMessage;
    /**
     * 剩余秒数，页面每秒减一
     */
    private long Countdown;
    /**
     * The start time stays a raw string and is never combined with Countdown here. Countdown is a
     * long with no lower bound, since setCountdown accepts any value, negatives included; for
     * example, 90061 reads as 1 day, 1 hour, 1 minute and 1 second.
     */
    private String CountdownStartTimeStr;
    private boolean isCanAddItemDecoration = false;

    public int getId() {
        return Id;
    }

    public int getGroupItemId() {
        return GroupItemId;
    }

    public String getProName() {
        return ProName;
    }

    public String getKeyword() {
        return Keyword;
    }

    public String getProImage() {
        return ProImage;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public double getFakePrice() {
        return FakePrice;
    }

    public int getGroupMemberNum() {
        return GroupMemberNum;
    }

    public int getGroupingMemberNum() {
        return GroupingMemberNum;
    }

    public int getGroupMemberDiffNum() {
        return GroupMemberDiffNum;
    }

    public List<GroupBuyMemberBean> getGroupMembers() {
        return GroupMembers;
    }

    public int getSuccessGroupPersonNum() {
        return SuccessGroupPersonNum;
    }

    public int getOpenGroupFlag() {
        return OpenGroupFlag;
    }

    public int getIsDown() {
        return IsDown;
    }

    public int getIsSubscribeMessage() {
        return IsSubscribeMessage;
    }

    public void setIsSubscribeMessage(int isSubscribeMessage) {
        IsSubscribeMessage = isSubscribeMessage;
    }

    public long getCountdown() {
        return Countdown;
    }

    public void setCountdown(long countdown) {
        Countdown = countdown;
    }

    public String getCountdownStartTimeStr() {
        return CountdownStartTimeStr;
    }

    public boolean isCanAddItemDecoration() {
        return isCanAddItemDecoration;
    }

    public void setCanAddItemDecoration(boolean canAddItemDecoration) {
        isCanAddItemDecoration = canAddItemDecoration;
    }
}
