/*
 * Binds one product card per GoodsBean on an order-confirmation screen. Each bind sums the SKU
 * quantities into a total and builds a fresh vertical SKU list through OrderConfirmThreeAdapter.
 * It loads the image with a center crop and rounded corners, toggles badge icons from flags equal
 * to 1 and fills a horizontal tag strip from more flags. Both inner lists get a new layout manager
 * and adapter on every bind, because row views are recycled across different goods.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderConfirmTwoAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private int mOnePosition = 0;

    public OrderConfirmTwoAdapter(List<GoodsBean> data,int position) {
        super(R.layout.item_order_confirm_two, data);
        this.mOnePosition = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final GoodsBean item) {
        holder.setText(R.id.tv_title, item.getProductName());
        // The total is the sum of getSum over the SKU list: SKUs with 2 and 3 pieces give "共5件".
        // The for-each loop needs getSkuList to be non-null.
        int shoppingSum = 0;
        for (ShoppingCartBean obj : item.getSkuList()) {
            shoppingSum += obj.getSum();
        }
        holder.setText(R.id.tv_sum, "共" + shoppingSum + "件");
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The child adapter receives this adapter's stored position and this row's layout position
        // as it stands at bind time.
        OrderConfirmThreeAdapter orderConfirmThreeAdapter = new OrderConfirmThreeAdapter(item.getSkuList(),mOnePosition,holder.getLayoutPosition());
        recyclerView.setAdapter(orderConfirmThreeAdapter);
        // Glide center-crops first and then rounds all corners with radius 10 and margin 0. The
        // default placeholder shows while the image loads.
        Glide.with(mContext).load(item.getOriginal())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) holder.getView(R.id.iv_img));

        // The cloud-storage and fast-send icons never show together. Cloud storage wins, and
        // fast-send shows only when cloud storage is not 1 and its own flag is 1.
        if (item.getIsCloudStorage() == 1) {
            holder.getView(R.id.iv_cloud_storage).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_send_fast).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
            if (item.getIsSendFast() == 1) {
                holder.getView(R.id.iv_send_fast).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_send_fast).setVisibility(View.GONE);
            }
        }
        // The special-offer and closeouts icons each follow their own flag alone, so both, either
        // or neither may show.
        if (item.getIsSpecialOffer() == 1) {
            holder.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        }
        if (item.getIsCloseouts() == 1){
            holder.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        }
        // The sale label appears only for business status 2. Its background is chosen from the
        // status and its text is the status name in brackets. Any other status or missing info
        // hides it.
        if (item.getProductBusinessInfo() != null){
            if (item.getProductBusinessInfo().getBusinessStatus() == 2){
                holder.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.tv_sale, CommonUtil.getGoodsStateCircularBg(item.getProductBusinessInfo().getBusinessStatus()) );
                holder.setText(R.id.tv_sale,"【"+ CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName())+"】");
            }else {
                holder.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.tv_sale).setVisibility(View.GONE);
        }

        RecyclerView recyclerViewTag = holder.getView(R.id.recycler_view_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTag.setLayoutManager(layoutManager);
        // Tags are appended in a fixed order, one per flag equal to 1. A goods with only the
        // refund and factory flags set yields exactly those two tags, in that order. No flags set
        // leaves an empty list and an empty strip.
        List<HomeTitleBean> titleBeans = new ArrayList<>();
        if (item.getIsBigCargo() == 1){
            titleBeans.add(new HomeTitleBean("大货专区"));
        }
        if (item.getIsPowerBrand() == 1){
            titleBeans.add(new HomeTitleBean("实力商家"));
        }
        if (item.getIsRefund() == 1){
            titleBeans.add(new HomeTitleBean("8天包退"));
        }
        if (item.getIsFactory() == 1){
            titleBeans.add(new HomeTitleBean("工厂认证"));
        }
        if (item.getIsOriginalImg() == 1){
            titleBeans.add(new HomeTitleBean("原图保证"));
        }
        if (item.getIsCooperationBrand() == 1){
            titleBeans.add(new HomeTitleBean("合作"));
        }
        if (item.getIsChangeNoReturn() == 1){
            titleBeans.add(new HomeTitleBean("只换不退"));
        }
        if (item.getIsNoChangeNoReturn() == 1){
            titleBeans.add(new HomeTitleBean("不退不换"));
        }
        if (item.getIsNiceBigImg() == 1){
            titleBeans.add(new HomeTitleBean("精修大图"));
        }
        GoodsDetailsTagAdapter tagAdapter = new GoodsDetailsTagAdapter(titleBeans);
        recyclerViewTag.setAdapter(tagAdapter);
    }



}
