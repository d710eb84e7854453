/*
 * Binds each purchased product on an order-detail screen. Each row shows the name, total pieces,
 * badge icons, sale label, image, a vertical SKU list through OrderInfoTwoAdapter and a horizontal
 * tag strip. The tags come from CommonUtil.getActivtyTag rather than being built here. Tapping the
 * lay_all_select area opens GoodsDetailsActivity for the product.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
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
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderInfoAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public OrderInfoAdapter(List<GoodsBean> data) {
        super(R.layout.item_order_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final GoodsBean item) {
        holder.setText(R.id.tv_title, item.getProductName());
        // Pieces are summed over all SKUs: quantities 1, 1 and 4 give "共6件". The loop throws if
        // getSkuList returns null.
        int shoppingSum = 0;
        for (ShoppingCartBean obj : item.getSkuList()) {
            shoppingSum += obj.getSum();
        }
        holder.setText(R.id.tv_sum, "共" + shoppingSum + "件");
        // Cloud storage takes precedence, so the fast-send icon is considered only when cloud
        // storage is not 1.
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
        if (item.getIsSpecialOffer() == 1) {
            holder.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        }
        if (item.getIsCloseouts() == 1) {
            holder.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        }
        // The sale label shows for any nonzero business status, styled by that status and holding
        // its bracketed name. Status 0 or null info hides it.
        if (item.getProductBusinessInfo() != null) {
            if (item.getProductBusinessInfo().getBusinessStatus() != 0) {
                holder.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.tv_sale, CommonUtil.getGoodsStateCircularBg(item.getProductBusinessInfo().getBusinessStatus()));
                holder.setText(R.id.tv_sale, "【" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName()) + "】");
            } else {
                holder.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_sale).setVisibility(View.GONE);
        }
        // The SKU list gets a new layout manager and adapter on each bind, so a recycled row shows
        // the SKUs of the goods now bound.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new OrderInfoTwoAdapter(item.getSkuList()));
        Glide.with(mContext).load(item.getOriginal())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) holder.getView(R.id.iv_img));
        RecyclerView recyclerViewTag = holder.getView(R.id.recycler_view_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTag.setLayoutManager(layoutManager);
        // The tag strip scrolls horizontally, and its entries are whatever getActivtyTag returns
        // for this goods with argument 1.
        recyclerViewTag.setAdapter(new GoodsDetailsTagAdapter(CommonUtil.getActivtyTag(item,1)));

        // The listener captures this bind's item, so a tap opens the product shown in the row. Its
        // getPro_ID value is sent as the "id" extra.
        holder.getView(R.id.lay_all_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
            }
        });
    }
}
