/*
 * Middle level of the cart. It binds one product of a shop with its total quantity, picture, tick
 * box and fold toggle, and nests a ShoppingCartSkuAdapter for its spec lines. mOnePosition is the
 * shop index given by the parent. Each row adds its own layout position, so events posted from
 * here and from the spec rows locate a product as shop index plus product index. The fold state
 * lives in the bean's isOpen flag and is applied on every bind.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.qualator.yunchepin.bean.ShoppingCartMsgEvent;
import com.qualator.yunchepin.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 购物车 second level: one product of a shop (row of ShoppingCartAdapter at onePosition). Ticking it
 * ticks its spec lines and posts level 2; the fold button shows or hides the spec lines and posts
 * level 5 (the "全部展开/折叠" label).
 */
public class ShoppingCartGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * The shop row index from ShoppingCartAdapter, fixed for the life of this adapter instance.
     */
    private int mOnePosition;

    public ShoppingCartGoodsAdapter(List<GoodsBean> data, int onePosition) {
        super(R.layout.item_shopping_cart_goods, data);
        this.mOnePosition = onePosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSum = helper.getView(R.id.tv_sum);
        TextView tvOpen = helper.getView(R.id.tv_open);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        tvTitle.setText(CommonUtil.stringEmpty(item.getProductName()));
        // The quantity is summed over all spec lines whether they are ticked or not. For example,
        // lines of 2 and 3 show "共5件". A null list shows 0.
        int sum = 0;
        if (item.getSkuList() != null) {
            for (ShoppingCartBean sku : item.getSkuList()) {
                sum += sku.getSum();
            }
        }
        tvSum.setText("共" + sum + "件");
        Glide.with(mContext).load(item.getImages())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        // Opens the product detail screen with the product id as the "id" extra.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
            }
        });

        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking pushes the product's new state to every spec line, so the product and
                // its lines agree right after the tap.
                boolean select = !item.isSelect();
                item.setSelect(select);
                if (item.getSkuList() != null) {
                    for (ShoppingCartBean sku : item.getSkuList()) {
                        sku.setSelect(select);
                    }
                }
                ShoppingCartMsgEvent event = new ShoppingCartMsgEvent(2);
                event.setOnePosition(mOnePosition);
                // getLayoutPosition is read at click time, not at bind time, so the index matches
                // where the row is when it is tapped.
                event.setTwoPosition(helper.getLayoutPosition());
                EventBus.getDefault().post(event);
            }
        });

        tvOpen.setText(item.isOpen() ? "收起" : "展开");
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and calling notifyItemChanged rebinds this row, and that
                // rebind makes the nested list visible or gone. The level 5 event then tells the
                // host to refresh its global fold label.
                item.setOpen(!item.isOpen());
                notifyItemChanged(helper.getLayoutPosition());
                EventBus.getDefault().post(new ShoppingCartMsgEvent(5));
            }
        });

        // GONE is used rather than INVISIBLE, so a folded product takes no space for its hidden
        // lines.
        recyclerView.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // A new spec adapter is built on each bind and given both indices, so a recycled row never
        // keeps another product's lines.
        recyclerView.setAdapter(new ShoppingCartSkuAdapter(item.getSkuList(), mOnePosition, helper.getLayoutPosition()));
    }
}
