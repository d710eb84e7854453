/*
 * Binds each coupon to its amount, threshold, name and one action button whose text and background
 * follow getGetStatus: 0 for unclaimed, 1 for claimed, and any other value for exhausted. The
 * button's listener reads the status again at tap time and hands the work to CouponActions.
 * Claiming takes a callback that redraws the whole list; using needs none.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 领券中心 list: amount, threshold and name of each coupon with its button: 立即领取 claims it at
 * the server, 去使用 (once claimed) opens the goods it applies to.
 */
public class NewCouponCollectionAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public NewCouponCollectionAdapter(List<CouponBean> data) {
        super(R.layout.item_new_coupon_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean item) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvGetting = helper.getView(R.id.tv_getting);

        tvPrice.setText("¥" + item.getTheMoney());
        tvLimit.setText("满" + item.getMoneyLimit() + "元可用");
        tvTitle.setText(CommonUtil.stringEmpty(item.getCouponName()));
        // Example: status 2, or any value other than 0 or 1, shows 已领完 in grey, and a tap on it
        // falls through both branches of the listener.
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
        tvGetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in quick succession is dropped, so one press cannot start two
                // claims.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The status is read at click time, not bind time, so the tap follows the item's
                // current status rather than the one it was drawn with.
                if (item.getGetStatus() == 0) {
                    CouponActions.claim(mContext, item, new CouponActions.OnClaimed() {
                        @Override
                        public void onClaimed() {
                            // Redrawing every row lets the button pick up whatever status the
                            // claim left on the item.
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
