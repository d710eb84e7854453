/*
 * Binds coupons of a single status tab. The status stored through setStatus applies to every row
 * at once, choosing the state label and whether the use button shows.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 我的优惠券：面额、使用门槛、名称；未使用的券可点"去使用"（交给页面的子控件点击监听）。
 */
public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * 当前列表的状态：0 未使用，1 已使用，2 已过期。
     */
    private int status = 0;

    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon, data);
    }

    /**
     * Only rows bound afterwards see the new status, so it has to be set before the data is shown
     * or the list refreshed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.addOnClickListener(R.id.tv_to_use);
        helper.setText(R.id.tv_money, "¥" + CommonUtil.decimal(item.getTheMoney()));
        // For example, MoneyLimit 100 reads "满" + decimal(100) + "元可用".
        helper.setText(R.id.tv_limit, "满" + CommonUtil.decimal(item.getMoneyLimit()) + "元可用");
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getCouponName()));
        // Any status other than 1 or 2, including the default 0, leaves the state label empty.
        switch (status) {
            case 1:
                helper.setText(R.id.tv_state, "已使用");
                break;
            case 2:
                helper.setText(R.id.tv_state, "已过期");
                break;
            default:
                helper.setText(R.id.tv_state, "");
                break;
        }
        // The 去使用 button is visible only on the unused tab (status 0); elsewhere it is gone even
        // though its click is registered.
        helper.setGone(R.id.tv_to_use, status == 0);
    }
}
