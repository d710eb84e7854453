/*
 * Lists a shop's freight template as rows of delivery area and fee, both shown as the text they
 * arrive in.
 */
package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BrandDeliverInfoBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * Rows of FreightTemplateDialog: delivery area and its fee as the shop's template gives it.
 */
public class FreightTemplateAdapter extends BaseQuickAdapter<BrandDeliverInfoBean.BrandDeliverInfoListBean, BaseViewHolder> {

    public FreightTemplateAdapter(List<BrandDeliverInfoBean.BrandDeliverInfoListBean> data) {
        super(R.layout.item_freight_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandDeliverInfoBean.BrandDeliverInfoListBean item) {
        TextView tvArea = helper.getView(R.id.tv_area);
        TextView tvFee = helper.getView(R.id.tv_fee);
        // Both values go through CommonUtil.stringEmpty before display. The fee gets no currency
        // sign or formatting here, so it appears exactly as the template string.
        tvArea.setText(CommonUtil.stringEmpty(item.getDeliverArea()));
        tvFee.setText(CommonUtil.stringEmpty(item.getDeliverFee()));
    }
}
