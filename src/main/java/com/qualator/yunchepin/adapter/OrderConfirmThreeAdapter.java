/*
 * Binds each cart SKU row in the nested list of an order-confirmation screen. Each row shows the
 * specification, price and quantity texts, plus a hint that appears only when the goods' business
 * status is 2. OrderConfirmTwoAdapter creates one instance per parent row and passes in its
 * positions.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class OrderConfirmThreeAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    private int mOnePosition = 0;
    private int mTwoPosition = 0;

    public OrderConfirmThreeAdapter(List<ShoppingCartBean> data,int onePosition,int twoPosition) {
        super(R.layout.item_order_confirm_three, data);
        this.mOnePosition = onePosition;
        this.mTwoPosition = twoPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ShoppingCartBean item) {
        // Commas in the specification become slashes, so "red,XL" shows as "red/XL". The value
        // passes through CommonUtil.stringEmpty before replaceAll runs on it.
        holder.setText(R.id.tv_title,"规格："+CommonUtil.stringEmpty(item.getSpecification()).replaceAll(",","/"));
        holder.setText(R.id.tv_amount,"¥"+CommonUtil.decimal(item.getTakePrice()));
        holder.setText(R.id.tv_sum,"x"+item.getSum()+"件");
        // Every branch sets tv_hint's visibility, so a recycled row never keeps a hint from an
        // earlier item. A null goods, null business info or any status other than 2 all hide it.
        if (item.getGoods() != null){
            if (item.getGoods().getProductBusinessInfo() != null){
                if (item.getGoods().getProductBusinessInfo().getBusinessStatus() == 2){
                    holder.setText(R.id.tv_hint,CommonUtil.getGoodsSkuHintTextChange(item.getGoods().getProductBusinessInfo().getBusinessStatus(),item.getGoods().getProductBusinessInfo().getBusinessDate(),item.getGoods().getProductBusinessInfo().getBusinessCause()));
                    holder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.tv_hint).setVisibility(View.GONE);
                }
            }else {
                holder.getView(R.id.tv_hint).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.tv_hint).setVisibility(View.GONE);
        }
    }

}
