package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * Bundles an image-search result: the detected regions and two goods lists, similar and same. Each
 * getter returns the stored list directly, and any of them may be null.
 */
public class GoodsPictureSearchBean {
    private List<CoordinateBean> CoordinateList;
    private List<GoodsBean> SimilarList;
    private List<GoodsBean> SameList;

    public List<CoordinateBean> getCoordinateList() {
        return CoordinateList;
    }

    public List<GoodsBean> getSimilarList() {
        return SimilarList;
    }

    public List<GoodsBean> getSameList() {
        return SameList;
    }
}
