/*
 * Read-only set of six int switches, one per payment channel, each returned unchanged by its
 * getter.
 */
package com.qualator.yunchepin.bean;

/**
 * 各支付方式的开关，1 开 0 关。
 */
public class PayTypeSwitchBean {
    /**
     * Any switch that the data leaves out stays 0, which under the 1/0 rule above reads as off.
     */
    private int AlipaySwitch_Tailong;
    private int AlipayMinpgSwitch;
    private int AlipayAppSwitch;
    private int WxMinipgSwitch_Tailong;
    private int WxMinipgSwitch;
    private int TenpayAppSwitch;

    public int getAlipaySwitch_Tailong() {
        return AlipaySwitch_Tailong;
    }

    public int getAlipayMinpgSwitch() {
        return AlipayMinpgSwitch;
    }

    public int getAlipayAppSwitch() {
        return AlipayAppSwitch;
    }

    public int getWxMinipgSwitch_Tailong() {
        return WxMinipgSwitch_Tailong;
    }

    public int getWxMinipgSwitch() {
        return WxMinipgSwitch;
    }

    public int getTenpayAppSwitch() {
        return TenpayAppSwitch;
    }
}
