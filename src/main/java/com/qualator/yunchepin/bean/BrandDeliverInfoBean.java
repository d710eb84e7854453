/*
 * Groups delivery entries under one BrandId as a list of nested entries. Each entry carries its
 * own brand id, template id, and area and fee strings.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandDeliverInfoBean implements Serializable{

    private int BrandId;
    /**
     * Starts as an empty ArrayList, so the getter returns a usable list until
     * setBrandDeliverInfoList replaces it. The setter keeps the given reference, even null.
     */
    private List<BrandDeliverInfoListBean> BrandDeliverInfoList = new ArrayList<>();

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public List<BrandDeliverInfoListBean> getBrandDeliverInfoList() {
        return BrandDeliverInfoList;
    }

    public void setBrandDeliverInfoList(List<BrandDeliverInfoListBean> brandDeliverInfoList) {
        BrandDeliverInfoList = brandDeliverInfoList;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also writes the list's elements.
     * A non-serializable element would throw NotSerializableException.
     */
    public static class BrandDeliverInfoListBean implements Serializable{

        private int BrandId;
        private int TemplateId;
        private String DeliverArea;
        /**
         * DeliverFee is a string, so turning it into a number is left to the caller.
         */
        private String DeliverFee;

        public int getTemplateId() {
            return TemplateId;
        }

        public void setTemplateId(int templateId) {
            TemplateId = templateId;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public String getDeliverArea() {
            return DeliverArea;
        }

        public void setDeliverArea(String deliverArea) {
            DeliverArea = deliverArea;
        }

        public String getDeliverFee() {
            return DeliverFee;
        }

        public void setDeliverFee(String deliverFee) {
            DeliverFee = deliverFee;
        }
    }
}
