/*
 * Binds each recommended coupon to a small card with its amount, threshold and a one-word action
 * that follows getGetStatus: 0 for claim, 1 for use, and anything else for exhausted. Unlike the
 * list rows, the button keeps one background for every status. A tap is debounced, then re-reads
 * the status and calls the shared CouponActions claim or use, with a full redraw after a claim.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.utils.ClickUtils;

import java.util.List;

/**
 * 领券中心 recommended strip: a small card per coupon (amount, threshold, 领取/使用), with the same
 * actions as NewCouponCollectionAdapter.
 */
public class NewCouponCollectionHeaderAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public NewCouponCollectionHeaderAdapter(List<CouponBean> data) {
        super(R.layout.item_new_coupon_collection_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean item) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        TextView tvGetting = helper.getView(R.id.tv_getting);

        tvPrice.setText("¥" + item.getTheMoney());
        tvLimit.setText("满" + item.getMoneyLimit() + "元可用");
        // Any status other than 0 or 1 shows 已领完, and a tap on it falls through both branches
        // below.
        tvGetting.setText(item.getGetStatus() == 0 ? "领取" : item.getGetStatus() == 1 ? "使用" : "已领完");
        tvGetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (item.getGetStatus() == 0) {
                    CouponActions.claim(mContext, item, new CouponActions.OnClaimed() {
                        @Override
                        public void onClaimed() {
                            // Redraws only this strip; this callback notifies no other adapter.
                            notifyDataSetChanged();
                        }
                    });
                } else if (item.getGetStatus() == 1) {
                    CouponActions.use(mContext, item);
                }
            }
        });
    }
}
