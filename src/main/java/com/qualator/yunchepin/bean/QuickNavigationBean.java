/*
 * Read-only pair of BannerBean lists, one for fast menus and one for hot menus; each is null until
 * it is assigned.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class QuickNavigationBean {
    private List<BannerBean> FastMenuList;
    private List<BannerBean> HotMenuList;

    public List<BannerBean> getFastMenuList() {
        return FastMenuList;
    }

    public List<BannerBean> getHotMenuList() {
        return HotMenuList;
    }
}
