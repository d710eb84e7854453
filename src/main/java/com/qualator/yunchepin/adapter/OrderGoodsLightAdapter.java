/*
 * Previews an order's items as images only and shows at most three of them. Tapping an image opens
 * GoodsDetailsActivity for that item's product. A bracketed sale label appears whenever the item's
 * business status is nonzero.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderGoodsLightAdapter extends BaseQuickAdapter<OrderBean.OrderItem, BaseViewHolder> {

    public OrderGoodsLightAdapter(List<OrderBean.OrderItem> data) {
        super(R.layout.item_order_goods_light, data);
    }

    /**
     * Caps the rows at three. With 5 items it reports 3, so only positions 0 to 2 are bound. With
     * 2 items it returns the base class's own count instead.
     */
    @Override
    public int getItemCount() {
        if (getData().size() >= 3){
            return 3;
        }else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final OrderBean.OrderItem item) {
        Glide.with(mContext).load(item.getProImg())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) holder.getView(R.id.iv_img));
        if (item.getProductBusinessInfo() != null){
            // Any nonzero business status shows the label here, unlike the confirmation card,
            // which shows it only for status 2. Status 0 or null info hides it.
            if (item.getProductBusinessInfo().getBusinessStatus() != 0){
                holder.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.tv_sale, CommonUtil.getGoodsStateCircularBg(item.getProductBusinessInfo().getBusinessStatus()) );
                holder.setText(R.id.tv_sale,"【"+ CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName())+"】");
            }else {
                holder.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.tv_sale).setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so the captured item always matches the row's
        // current data. The product id travels under the "id" extra.
        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id",item.getProId()));
            }
        });
    }


}
