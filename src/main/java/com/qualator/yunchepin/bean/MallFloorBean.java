package com.qualator.yunchepin.bean;

public class MallFloorBean {

    private int FloorId;
    /**
     * Spelled MallID, matching MallInfoBean's MallID field rather than its separate MallId.
     */
    private int MallID;
    private String FloorName;

    public int getFloorId() {
        return FloorId;
    }

    public void setFloorId(int FloorId) {
        this.FloorId = FloorId;
    }

    public int getMallID() {
        return MallID;
    }

    public void setMallID(int MallID) {
        this.MallID = MallID;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setFloorName(String FloorName) {
        this.FloorName = FloorName;
    }
}
