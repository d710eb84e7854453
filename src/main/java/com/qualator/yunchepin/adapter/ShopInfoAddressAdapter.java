/*
 * Binds each stall to its full name and address, and shows the chief badge only when getIsChief is
 * 1. A tap on the row, after the double-tap guard, opens MapActivity with the full address and the
 * shop name as extras.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.MapActivity;
import com.qualator.yunchepin.bean.BrandRefStallBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 档口地址 rows of the shop info page (chief stall marked); a tap shows the address on the map,
 * as the goods detail's shop card does.
 */
public class ShopInfoAddressAdapter extends BaseQuickAdapter<BrandRefStallBean, BaseViewHolder> {

    public ShopInfoAddressAdapter(List<BrandRefStallBean> data) {
        super(R.layout.item_shop_info_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandRefStallBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvChief = helper.getView(R.id.tv_chief);
        tvTitle.setText(CommonUtil.stringEmpty(item.getFullCnName()));
        tvAddress.setText(CommonUtil.stringEmpty(item.getFullAddress()));
        // Any value other than 1, including 0, hides the badge, and setting it both ways keeps a
        // recycled row from carrying it over.
        tvChief.setVisibility(item.getIsChief() == 1 ? View.VISIBLE : View.GONE);
        // The listener is set directly on lay_all rather than through addOnClickListener, so the
        // tap is handled here and no item-child callback receives it.
        helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, MapActivity.class)
                        .putExtra("address", CommonUtil.stringEmpty(item.getFullAddress()))
                        .putExtra("city", CommonUtil.stringEmpty(item.getTheShopName())));
            }
        });
    }
}
