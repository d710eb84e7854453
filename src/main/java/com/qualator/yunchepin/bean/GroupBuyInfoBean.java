/*
 * Describes one group-buy session: product ids and texts, one price, member counts, the member
 * list, a countdown with its start-time string, and a nested StateMapBean of int state values.
 * Every field, including those of StateMapBean, has only a getter, so nothing in this class
 * changes a value after loading.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class GroupBuyInfoBean {
    private int Id;
    private int ProId;
    private int OrderId;
    private String ProName;
    private String Keyword;
    private String ProImage;
    private double FakePrice;
    private int GroupMemberNum;
    private int GroupingMemberNum;
    /**
     * The three counts arrive separately. No check here relates them; for example, nothing ensures
     * GroupMemberDiffNum equals GroupMemberNum minus GroupingMemberNum.
     */
    private int GroupMemberDiffNum;
    private int SuccessGroupPersonNum;
    /**
     * Returned as the stored reference, not a copy, and null unless filled.
     */
    private List<GroupBuyMemberBean> GroupMembers;
    /**
     * There is no setter, so a view that ticks this countdown must keep its own copy. The start
     * time beside it stays an unparsed string.
     */
    private long Countdown;
    private String CountdownStartTimeStr;
    /**
     * Null unless filled, so check it before reading any state value.
     */
    private StateMapBean StateMap;

    public int getId() {
        return Id;
    }

    public int getProId() {
        return ProId;
    }

    public int getOrderId() {
        return OrderId;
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

    public int getSuccessGroupPersonNum() {
        return SuccessGroupPersonNum;
    }

    public List<GroupBuyMemberBean> getGroupMembers() {
        return GroupMembers;
    }

    public long getCountdown() {
        return Countdown;
    }

    public String getCountdownStartTimeStr() {
        return CountdownStartTimeStr;
    }

    public StateMapBean getStateMap() {
        return StateMap;
    }

    /**
     * Static nested class, so it can be created without a GroupBuyInfoBean. Its six values are
     * ints, not booleans, so a test like == 1 treats 2 as false while != 0 treats it as true.
     */
    public static class StateMapBean {
        private int GroupState;
        private int IsLottery;
        private int WonLottery;
        private int CanOpenGroup;
        private int IsLeader;
        private int LotteryState;

        public int getGroupState() {
            return GroupState;
        }

        public int getIsLottery() {
            return IsLottery;
        }

        public int getWonLottery() {
            return WonLottery;
        }

        public int getCanOpenGroup() {
            return CanOpenGroup;
        }

        public int getIsLeader() {
            return IsLeader;
        }

        public int getLotteryState() {
            return LotteryState;
        }
    }
}
