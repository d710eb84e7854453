package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * Pairs one mall's info with its floor list; both stay null until set.
 */
public class MallBean {
    private MallInfoBean MallInfo;
    private List<MallFloorBean> MallFloorList;

    public MallInfoBean getMallInfo() {
        return MallInfo;
    }

    public void setMallInfo(MallInfoBean mallInfo) {
        MallInfo = mallInfo;
    }

    public List<MallFloorBean> getMallFloorList() {
        return MallFloorList;
    }

    public void setMallFloorList(List<MallFloorBean> mallFloorList) {
        MallFloorList = mallFloorList;
    }
}
