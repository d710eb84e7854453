/*
 * Top level of the three nested cart lists. Each shop row binds its name, icon and tick box, then
 * hosts a RecyclerView whose ShoppingCartGoodsAdapter is rebuilt on every bind. Selection is kept
 * in the bean flags, not in the views, so redrawing any level reads the current state. A click
 * only changes the beans and posts an EventBus message; the listener does the recount and the
 * refresh.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.bean.ShoppingCartMsgEvent;
import com.qualator.yunchepin.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 购物车 first level: one row per shop, with its goods (ShoppingCartGoodsAdapter) and their spec
 * lines (ShoppingCartSkuAdapter) nested below. Ticking a shop ticks all of its goods and lines and
 * posts ShoppingCartMsgEvent level 1, which rechecks the all-select box and the totals.
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    public ShoppingCartAdapter(List<ShoppingCartBean> data) {
        super(R.layout.item_shopping_cart, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCartBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivShopIcon = helper.getView(R.id.iv_shop_icon);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        tvShopName.setText(CommonUtil.stringEmpty(item.getTheShopName()));
        Glide.with(mContext)
                .load(item.getTheShopIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivShopIcon);
        // icon_select_a marks a ticked shop and icon_select an unticked one.
        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the shop flag and is pushed down unchanged, so a
                // partly ticked shop becomes fully ticked or fully clear in one tap. A null goods
                // list or spec list is skipped.
                boolean select = !item.isSelect();
                item.setSelect(select);
                if (item.getGoodsList() != null) {
                    for (GoodsBean goodsBean : item.getGoodsList()) {
                        goodsBean.setSelect(select);
                        if (goodsBean.getSkuList() != null) {
                            for (ShoppingCartBean sku : goodsBean.getSkuList()) {
                                sku.setSelect(select);
                            }
                        }
                    }
                }
                // No positions are set on this event; only the level is sent.
                EventBus.getDefault().post(new ShoppingCartMsgEvent(1));
            }
        });

        // A recycled row keeps its layout manager, so a new one is created only for a fresh view.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // The layout position at bind time is passed down as the shop index, and the nested rows
        // put it into the events they post.
        recyclerView.setAdapter(new ShoppingCartGoodsAdapter(item.getGoodsList(), helper.getLayoutPosition()));
    }
}
