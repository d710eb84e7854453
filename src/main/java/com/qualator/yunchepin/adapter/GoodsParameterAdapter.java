/*
 * Lists product parameters as name and value pairs, with the property name in tv_title and its
 * value in tv_content, each passed through CommonUtil.stringEmpty.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsParameterBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class GoodsParameterAdapter extends BaseQuickAdapter<GoodsParameterBean, BaseViewHolder> {

    public GoodsParameterAdapter(List<GoodsParameterBean> data) {
        // Each row inflates item_goods_parameter, and no click targets are registered.
        super(R.layout.item_goods_parameter, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsParameterBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getPropName()));
        helper.setText(R.id.tv_content, CommonUtil.stringEmpty(item.getVName()));
    }

}
