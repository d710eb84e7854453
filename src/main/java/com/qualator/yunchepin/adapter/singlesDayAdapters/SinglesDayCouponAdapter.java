/*
 * Binds one coupon card and lets the user claim it with a tap. convert picks one of two stylings
 * from the bean's isPicked flag, then fills the amount, remark, limits and validity dates. It then
 * sets a row click that sends NetWorkRequest.getCoupon for the coupon group. On success the bean
 * is marked picked and the claimed styling is applied straight to the holder, so the card changes
 * without the list being rebound.
 */
package com.qualator.yunchepin.adapter.singlesDayAdapters;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.BaseDelegateAdapter;
import com.qualator.yunchepin.adapter.ViewHolder;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.SinglesDayCouponBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.XDateUtils;
import com.lzy.okgo.model.Response;

public class SinglesDayCouponAdapter extends BaseDelegateAdapter<SinglesDayCouponBean> {

    public SinglesDayCouponAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayCouponBean data, int position) {
        // isPicked 0 means not yet claimed: red text, the quan_weilingqu background and the label
        // "立即领取". Any other value falls into the claimed branch.
        if (data.getIsPicked() == 0) {
            holder.setBackgroundResource(R.id.singles_day_coupon_bg_iv, R.mipmap.quan_weilingqu);
            holder.setText(R.id.singles_day_coupon_get_state_tv, "立即领取");

            ((TextView) (holder.getView(R.id.singles_day_coupon_r_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) (holder.getView(R.id.singles_day_coupon_price_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) (holder.getView(R.id.singles_day_money_limit_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) (holder.getView(R.id.singles_day_money_limit_tv))).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ((TextView) (holder.getView(R.id.singles_day_get_num_limit_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) (holder.getView(R.id.singles_day_coupon_remark_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_remark));
            ((TextView) (holder.getView(R.id.singles_day_end_time))).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) (holder.getView(R.id.singles_day_coupon_get_state_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
        } else {
            // Claimed styling uses the quan_yilingqu background, the label "已领取" and white and
            // gray text. The onSuccess callback below repeats this block, so a change to the
            // claimed look has to be made in both places.
            holder.setBackgroundResource(R.id.singles_day_coupon_bg_iv, R.mipmap.quan_yilingqu);
            holder.setText(R.id.singles_day_coupon_get_state_tv, "已领取");

            ((TextView) (holder.getView(R.id.singles_day_coupon_r_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) (holder.getView(R.id.singles_day_coupon_price_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) (holder.getView(R.id.singles_day_money_limit_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_goods_bg));
            ((TextView) (holder.getView(R.id.singles_day_money_limit_tv))).setBackgroundColor(mContext.getResources().getColor(R.color.singles_time_gray));
            ((TextView) (holder.getView(R.id.singles_day_get_num_limit_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
            ((TextView) (holder.getView(R.id.singles_day_coupon_remark_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) (holder.getView(R.id.singles_day_end_time))).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
            ((TextView) (holder.getView(R.id.singles_day_coupon_get_state_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // These setText calls chain on ViewHolder, where null values show as empty. With
        // moneyLimit 100 and getNumLimit 2 the limit lines read "满100元可用" and "每日可领取2张". Both
        // timestamps go through XDateUtils.timeStamp with the pattern yyyy-MM-dd and are joined by
        // a hyphen.
        holder.setText(R.id.singles_day_coupon_price_tv, data.getTheMoney())
                .setText(R.id.singles_day_coupon_remark_tv, data.getRemark())
                .setText(R.id.singles_day_money_limit_tv, "满" + data.getMoneyLimit() + "元可用")
                .setText(R.id.singles_day_get_num_limit_tv, "每日可领取" + data.getGetNumLimit() + "张")
                .setText(R.id.singles_day_end_time, "有效期：" + XDateUtils.timeStamp(data.getBeginTime(), "yyyy-MM-dd") + "-" + XDateUtils.timeStamp(data.getEndTime(), "yyyy-MM-dd"));

        // The listener sits on the whole row and sends the request whatever isPicked currently
        // holds; nothing is checked before the call.
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is this anonymous OnClickListener itself, and the
                // JsonCallback is built with mContext.
                NetWorkRequest.getCoupon(this, data.getCouponGroup(), new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // Updating the bean makes a later rebind of this row take the claimed
                        // branch in convert instead of falling back to the unclaimed look.
                        data.setIsPicked(1);
                        holder.setBackgroundResource(R.id.singles_day_coupon_bg_iv, R.mipmap.quan_yilingqu);
                        holder.setText(R.id.singles_day_coupon_get_state_tv, "已领取");

                        ((TextView) (holder.getView(R.id.singles_day_coupon_r_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((TextView) (holder.getView(R.id.singles_day_coupon_price_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((TextView) (holder.getView(R.id.singles_day_money_limit_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_goods_bg));
                        ((TextView) (holder.getView(R.id.singles_day_money_limit_tv))).setBackgroundColor(mContext.getResources().getColor(R.color.singles_time_gray));
                        ((TextView) (holder.getView(R.id.singles_day_get_num_limit_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
                        ((TextView) (holder.getView(R.id.singles_day_coupon_remark_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((TextView) (holder.getView(R.id.singles_day_end_time))).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
                        ((TextView) (holder.getView(R.id.singles_day_coupon_get_state_tv))).setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                });
            }
        });
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_coupon;
    }
}
