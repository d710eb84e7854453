/*
 * Holds a read-only CollectionCount, which stays 0 unless parsing fills it.
 */
package com.qualator.yunchepin.bean;

public class CollectionInfoBean {
    private int CollectionCount;

    public int getCollectionCount() {
        return CollectionCount;
    }
}
