package com.qualator.yunchepin.bean;

/**
 * Unread counts per message category, kept separately. There is no total field, so callers add the
 * four themselves.
 */
public class MessageNoReadCountBean {

    /**
     * Each count is 0 until set.
     */
    private int ProductNoReadCount;
    private int OrderNoReadCount;
    private int ReturnNoReadCount;
    private int NoticeNoReadCount;

    public int getProductNoReadCount() {
        return ProductNoReadCount;
    }

    public void setProductNoReadCount(int ProductNoReadCount) {
        this.ProductNoReadCount = ProductNoReadCount;
    }

    public int getOrderNoReadCount() {
        return OrderNoReadCount;
    }

    public void setOrderNoReadCount(int OrderNoReadCount) {
        this.OrderNoReadCount = OrderNoReadCount;
    }

    public int getReturnNoReadCount() {
        return ReturnNoReadCount;
    }

    public void setReturnNoReadCount(int ReturnNoReadCount) {
        this.ReturnNoReadCount = ReturnNoReadCount;
    }

    public int getNoticeNoReadCount() {
        return NoticeNoReadCount;
    }

    public void setNoticeNoReadCount(int NoticeNoReadCount) {
        this.NoticeNoReadCount = NoticeNoReadCount;
    }
}
