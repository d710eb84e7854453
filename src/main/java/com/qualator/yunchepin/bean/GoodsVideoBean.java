package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * Serializable holder of a single video URL string, exposed read-only.
 */
public class GoodsVideoBean implements Serializable {
    private String VideoUrl;

    public String getVideoUrl() {
        return VideoUrl;
    }
}
