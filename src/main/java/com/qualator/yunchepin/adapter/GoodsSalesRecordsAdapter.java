/*
 * Shows sales records with the product name, the order date formatted as yyyy-MM-dd by
 * XDateUtils.timeStamp, the quantity as "x" + count + "件", and only the first specification.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsSalesRecordBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;

import java.util.List;

public class GoodsSalesRecordsAdapter extends BaseQuickAdapter<GoodsSalesRecordBean, BaseViewHolder> {

    public GoodsSalesRecordsAdapter(List<GoodsSalesRecordBean> data) {
        super(R.layout.item_sales_records, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsSalesRecordBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProName()));
        helper.setText(R.id.tv_time, XDateUtils.timeStamp(item.getOrderDate(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_num, "x" + item.getProNum() + "件");
        // 只显示第一个规格
        String val = "";
        // Example: "Red,XL" shows "Red"; a null or empty spec leaves "", which clears a recycled
        // row; ",," splits into an empty array, which the length check guards.
        if (!TextUtils.isEmpty(item.getSpecification())) {
            String[] arr = item.getSpecification().split(",");
            if (arr.length > 0) {
                val = arr[0];
            }
        }
        helper.setText(R.id.tv_specs, val);
    }

}
