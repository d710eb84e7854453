/*
 * Binds each SKU line of an order detail with specification, price and quantity. It adds status
 * labels for taken down, out of stock, checked back and picked, each shown only when its flag is
 * nonzero. The hint line holds either a business-date note for an in-stock SKU or an
 * expected-arrival note for an out-of-stock one.
 */
package com.qualator.yunchepin.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class OrderInfoTwoAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    public OrderInfoTwoAdapter(List<ShoppingCartBean> data) {
        super(R.layout.item_order_info_two, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ShoppingCartBean item) {
        // Commas in the specification are shown as slashes, e.g. "black,M" becomes "black/M".
        holder.setText(R.id.tv_title,"规格："+CommonUtil.stringEmpty(item.getSpecification()).replaceAll(",","/"));
        holder.setText(R.id.tv_amount,"¥"+CommonUtil.decimal(item.getTakePrice()));
        holder.setText(R.id.tv_sum,"x"+item.getSum()+"件");
        if (item.getIsDown() == 0){
            holder.getView(R.id.tv_undercarriage).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_undercarriage).setVisibility(View.VISIBLE);
        }
        // The hint is hidden first in both branches and shown again only when its text exists.
        // That way a recycled row never keeps an old hint. In stock, goods, business info and a
        // non-empty business date must all be present.
        if (item.getIsStockOut() == 0){
            holder.getView(R.id.tv_shortage).setVisibility(View.GONE);
            holder.getView(R.id.tv_hint).setVisibility(View.GONE);
            if (item.getGoods() != null && item.getGoods().getProductBusinessInfo() != null && !TextUtils.isEmpty(item.getGoods().getProductBusinessInfo().getBusinessDate())){
                holder.setText(R.id.tv_hint,CommonUtil.getGoodsSkuHintTextChange(item.getGoods().getProductBusinessInfo().getBusinessStatus(),item.getGoods().getProductBusinessInfo().getBusinessDate(),item.getGoods().getProductBusinessInfo().getBusinessCause()));
                holder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getView(R.id.tv_shortage).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_hint).setVisibility(View.GONE);
            // When out of stock, the hint shows only if goods has a non-empty arrival date.
            // Html.fromHtml renders the date in a colored font tag. The cause clause is appended
            // only when the out cause is non-empty.
            if (item.getGoods() != null && !TextUtils.isEmpty(item.getGoods().getArrivalDate())){
                holder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getGoods().getOutCause())){
                    holder.setText(R.id.tv_hint, Html.fromHtml("预计<font color='#FF414D'>"+CommonUtil.stringEmpty(item.getGoods().getArrivalDate())+"</font>到货，原因："+CommonUtil.stringEmpty(item.getGoods().getOutCause())));
                }else {
                    holder.setText(R.id.tv_hint, Html.fromHtml("预计<font color='#FF414D'>"+CommonUtil.stringEmpty(item.getGoods().getArrivalDate())+"</font>到货"));
                }

            }
        }


        if (item.getIsCheckBack() == 0){
            holder.getView(R.id.tv_check).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_check).setVisibility(View.VISIBLE);
        }

        // When picked, the label reads the picked count, so a count of 3 shows "已配3件". It is
        // hidden when the flag is 0.
        if (item.getIsPicked() == 0){
            holder.getView(R.id.tv_pei).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_pei).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_pei,"已配"+item.getPickedCount()+"件");
        }
    }



}
