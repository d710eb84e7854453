/*
 * Shows the coupons granted after a first-order payment, each as amount, spending threshold and
 * name.
 */
package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 首单支付结果页领到的优惠券：面额、使用门槛和名称。
 */
public class FirstOrderCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public FirstOrderCouponAdapter(List<CouponBean> data) {
        super(R.layout.item_first_order_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        TextView tvAmount = helper.getView(R.id.tv_amount);
        // Amount and threshold are concatenated as the getters return them. A coupon with money 10
        // and limit 99 reads "¥10" and "满99元可用", with no formatting or rounding.
        tvAmount.setText("¥" + item.getTheMoney());
        TextView tvLimit = helper.getView(R.id.tv_limit);
        tvLimit.setText("满" + item.getMoneyLimit() + "元可用");
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(CommonUtil.stringEmpty(item.getCouponName()));
    }
}
