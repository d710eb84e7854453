/*
 * Static helpers shared by the coupon lists. claim sends the coupon's product id, sender type and
 * coupon id to the pick request; on a true answer it marks the bean claimed and then calls back.
 * use starts GoodsSearchActivity with the coupon's brand, id, title and display type.
 */
package com.qualator.yunchepin.adapter;

import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;

/**
 * The two coupon actions of the coupon lists: claim a claimable coupon at the server (asks for
 * login first), and open the goods a claimed coupon applies to (as ChooseCouponDialog does).
 */
public class CouponActions {

    public interface OnClaimed {
        void onClaimed();
    }

    public static void claim(final Context context, final CouponBean bean, final OnClaimed onClaimed) {
        // When isLogin reports false, no request is sent and onClaimed is never called.
        if (!CommonUtil.isLogin(context)) {
            return;
        }
        NetWorkRequest.getCouponPick(context, bean.getProductId(), bean.getSenderType(), bean.getCouponId(),
                new JsonCallback<BaseResult<Boolean>>(context, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // A null data skips both the status change and the toast. A false data
                        // leaves GetStatus unchanged but still shows the server message.
                        if (response.body().getData() != null) {
                            if (response.body().getData()) {
                                bean.setGetStatus(1);
                            }
                            XToast.toast(context, response.body().getMsg());
                        }
                        // onClaimed runs after every successful response, even when nothing
                        // changed, so callers can simply rebind.
                        if (onClaimed != null) {
                            onClaimed.onClaimed();
                        }
                    }
                });
    }

    public static void use(Context context, CouponBean bean) {
        // The brand id is sent twice, as "id" and "BrandId". The title is built from the raw
        // values: limit 100 and money 10 give "满100元减10".
        context.startActivity(new Intent(context, GoodsSearchActivity.class)
                .putExtra("id", bean.getBrandId())
                .putExtra("CouponId", bean.getCouponId())
                .putExtra("CouponTitle", "满" + bean.getMoneyLimit() + "元减" + bean.getTheMoney())
                .putExtra("BrandId", bean.getBrandId())
                .putExtra("CouponDisplayType", bean.getCouponDisplayType()));
    }
}
