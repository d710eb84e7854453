/*
 * Read-only preference page data: a set limit number and the list of preference groups to manage.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class PreferenceSetBean {
    private int SetLimitNum;
    private List<PreferenceSetListBean> ManageList;

    public int getSetLimitNum() {
        return SetLimitNum;
    }

    public List<PreferenceSetListBean> getManageList() {
        return ManageList;
    }
}
