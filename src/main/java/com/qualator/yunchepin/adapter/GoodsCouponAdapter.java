/*
 * Binds coupon rows in two modes chosen by the constructor's type. In mode 2, a selection list,
 * the bean's select, stack and gray flags drive the tick, the stack badge and the dimming; every
 * other mode is a claim list driven by getGetStatus. Each bind sets every view it touches in both
 * branches, because a recycled row can move from any coupon state to any other.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * Coupon rows. Type 2 (order confirm) shows the tick (order_coupon_select_iv), grays coupons that
 * cannot be combined with the ticked ones and marks stackable ones; other types (1: goods or shop
 * coupons) show the claim button (item_coupon_getting_tv): 立即领取 while claimable, 去使用 once
 * claimed. Both ids go to the item-child click listener.
 */
public class GoodsCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; 2 selects the tick mode and any other value the
     * claim-button mode.
     */
    private int mType;

    public GoodsCouponAdapter(List<CouponBean> data, int type) {
        super(R.layout.item_goods_coupon, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        LinearLayout layAll = helper.getView(R.id.lay_all);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStack = helper.getView(R.id.tv_stack);
        TextView tvGetting = helper.getView(R.id.item_coupon_getting_tv);
        ImageView ivSelect = helper.getView(R.id.order_coupon_select_iv);

        tvPrice.setText("¥" + item.getTheMoney());
        tvLimit.setText("满" + item.getMoneyLimit() + "元可用");
        tvTitle.setText(CommonUtil.stringEmpty(item.getCouponName()));

        if (mType == 2) {
            tvGetting.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
            tvStack.setVisibility(item.isStack() ? View.VISIBLE : View.GONE);
            // A row is dimmed to half opacity only when it is gray and not itself selected. A gray
            // coupon that is selected therefore stays fully opaque.
            layAll.setAlpha(item.isGray() && !item.isSelect() ? 0.5f : 1f);
        } else {
            ivSelect.setVisibility(View.GONE);
            tvStack.setVisibility(View.GONE);
            layAll.setAlpha(1f);
            tvGetting.setVisibility(View.VISIBLE);
            // Status 0 shows the claim button, 1 the use button, and any other value the gray
            // sold-out state.
            if (item.getGetStatus() == 0) {
                tvGetting.setText("立即领取");
                tvGetting.setBackgroundResource(R.drawable.layout_red_circular_btn);
            } else if (item.getGetStatus() == 1) {
                tvGetting.setText("去使用");
                tvGetting.setBackgroundResource(R.drawable.layout_red_circular_hollow_btn);
            } else {
                tvGetting.setText("已领完");
                tvGetting.setBackgroundResource(R.drawable.layout_gray_circular_btn);
            }
        }
        // Both ids are registered in either mode; the one hidden with GONE cannot be tapped, so
        // the listener only sees the visible control.
        helper.addOnClickListener(R.id.item_coupon_getting_tv)
                .addOnClickListener(R.id.order_coupon_select_iv);
    }
}
