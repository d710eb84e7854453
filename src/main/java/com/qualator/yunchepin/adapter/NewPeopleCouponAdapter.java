/*
 * Binds each new-user coupon to its amount and threshold, both formatted by CommonUtil.decimal,
 * and picks a state stamp image from its status code.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.NewPeopleBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 新人通用券 cards: amount and threshold, with the stamp of its state (1 received, 2 used,
 * 3 expired, as on the new-user page).
 */
public class NewPeopleCouponAdapter extends BaseQuickAdapter<NewPeopleBean.CouponListBean, BaseViewHolder> {

    public NewPeopleCouponAdapter(List<NewPeopleBean.CouponListBean> data) {
        super(R.layout.item_new_people_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPeopleBean.CouponListBean item) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        ImageView ivState = helper.getView(R.id.iv_state);
        tvPrice.setText("¥" + CommonUtil.decimal(item.getCouponPrice()));
        tvLimit.setText("满" + CommonUtil.decimal(item.getLimitPrice()) + "元可用");
        // Every branch sets the visibility itself, since a recycled card may still show the stamp
        // of the coupon it held before; for example, status 3 swaps in the _e image.
        switch (item.getStatus()) {
            case 1:
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_new_people_coupon_r);
                break;
            case 2:
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_new_people_coupon_u);
                break;
            case 3:
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_new_people_coupon_e);
                break;
            default:
                // Any code outside 1 to 3, including 0 or a negative value, shows no stamp at all.
                ivState.setVisibility(View.GONE);
                break;
        }
    }
}
