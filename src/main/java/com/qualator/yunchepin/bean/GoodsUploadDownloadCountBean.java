/*
 * Holds read-only int counters: an overall download total and an overall upload total, upload
 * counts for the targets suffixed TB, TM, 1688, WD, YZ, PYQ, MGJ and PDD, and link and video sums.
 */
package com.qualator.yunchepin.bean;

public class GoodsUploadDownloadCountBean {
    private int AllDownloadCount;
    /**
     * AllUploadCount is stored as received and never computed from the per-target counts below, so
     * nothing here keeps it equal to their sum. Unfilled counters read 0.
     */
    private int AllUploadCount;
    private int UploadCountTB;
    private int UploadCountTM;
    private int UploadCount1688;
    private int UploadCountWD;
    private int UploadCountYZ;
    private int UploadCountPYQ;
    private int UploadCountMGJ;
    private int UploadCountPDD;
    private int LinkSum;
    private int VideoSum;

    public int getAllDownloadCount() {
        return AllDownloadCount;
    }

    public int getAllUploadCount() {
        return AllUploadCount;
    }

    public int getUploadCountTB() {
        return UploadCountTB;
    }

    public int getUploadCountTM() {
        return UploadCountTM;
    }

    public int getUploadCount1688() {
        return UploadCount1688;
    }

    public int getUploadCountWD() {
        return UploadCountWD;
    }

    public int getUploadCountYZ() {
        return UploadCountYZ;
    }

    public int getUploadCountPYQ() {
        return UploadCountPYQ;
    }

    public int getUploadCountMGJ() {
        return UploadCountMGJ;
    }

    public int getUploadCountPDD() {
        return UploadCountPDD;
    }

    public int getLinkSum() {
        return LinkSum;
    }

    public int getVideoSum() {
        return VideoSum;
    }
}
