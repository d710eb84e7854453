/*
 * Binds each store goods bean to a row in one of two layouts. When Pro_ID is above 1, the row
 * shows the store listing next to its linked catalog product, with a price, an estimated profit, a
 * business-status banner, a hint and change info. Otherwise it shows only the store listing and a
 * button to link a product. Every row builds a horizontal list of service tags from the bean's
 * flags. The select icon flips the bean's isSelect, calls back through OnSelectAllListener and
 * redraws the list, so the host can check isAllSelected.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.SynchroGoodsDetailRelationActivity;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.SynchroGoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SynchroGoodsAdapter extends BaseQuickAdapter<SynchroGoodsBean, BaseViewHolder> {
    public SynchroGoodsAdapter(List<SynchroGoodsBean> data) {
        super(R.layout.item_synchro_goods_taobao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SynchroGoodsBean item) {
        // The click listeners created below capture item. Every bind sets new listeners, so they
        // always act on the bean bound last.
        // Holders are recycled, so these three views start hidden on every bind. Only the branches
        // below show them again, which keeps one row's banners out of another.
        helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        helper.getView(R.id.tv_hint).setVisibility(View.GONE);
        // The banner views must be reset before the branches below, because later steps read
        // tv_sale and tv_hint visibility to choose layouts.
        helper.getView(R.id.tv_watermark).setVisibility(View.GONE);
        // Only ids above 1 use the linked layout, so a Pro_ID of 0 or 1 gets the unlinked layout.
        if (item.getPro_ID()>1) {
            helper.setText(R.id.sync_goods_taobao_name_tv, item.getTitle());
            helper.setText(R.id.sync_goods_taobao_price_tv, "¥" + CommonUtil.decimalSmall(Double.valueOf(item.getPrice())));
            helper.setText(R.id.sync_goods_taobao_code_tv, "商家编码" + item.getOuter_id());
            helper.setText(R.id.sync_goods_taobao_up_time_tv, item.getList_time() + " 上传到淘宝");
            Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.sync_goods_taobao_image_iv));

            helper.setText(R.id.sync_goods_taobao_to_price_tv, "¥" + CommonUtil.decimalSmall(Double.valueOf(item.getPro_MarketPrice())));
            helper.setText(R.id.sync_goods_taobao_to_name_tv, item.getPro_Name());

            helper.setText(R.id.sync_goods_taobao_profit_tv, "预估利润：" + CommonUtil.decimalSmall(Double.valueOf(item.getProfitSpace())));
            Glide.with(mContext).load(item.getPro_Images()).into((ImageView) helper.getView(R.id.sync_goods_taobao_to_image_iv));
            Glide.with(mContext).load(item.getProTheShopIcon()).into((ImageView) helper.getView(R.id.iv_tag));
            // These catalog views are hidden by the unlinked branch, so they must be shown again
            // here for a holder that was last bound to an unlinked row.
            helper.setVisible(R.id.sync_goods_taobao_to_price_tv, true);
            helper.setVisible(R.id.sync_goods_taobao_to_name_tv, true);
            helper.setVisible(R.id.sync_goods_taobao_profit_tv, true);
            helper.setVisible(R.id.sync_goods_taobao_to_image_iv, true);
            helper.setVisible(R.id.sync_recycler_tag, true);
            helper.setVisible(R.id.iv_tag, true);
            helper.setText(R.id.sync_goods_taobao_refresh_tv, "重新关联");
            // This is the reverse of the unlinked branch: the linked block is shown and the "link
            // goods" block is hidden.
            helper.getView(R.id.sync_goods_taobao_rl).setVisibility(View.VISIBLE);
            helper.getView(R.id.sync_goods_taobao_a_ll).setVisibility(View.GONE);
            // The banner appears only for a non-zero business status, and CommonUtil maps that
            // status to the background colour; status 0 leaves tv_sale hidden from the reset
            // above.
            if (item.getProductBusinessInfo() != null) {
                if (item.getProductBusinessInfo().getBusinessStatus() != 0) {
                    helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                    helper.setBackgroundColor(R.id.tv_sale, ContextCompat.getColor(mContext, CommonUtil.getGoodsStateColor(item.getProductBusinessInfo().getBusinessStatus())));
                    helper.setText(R.id.tv_sale, "【" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName()) + "】" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessCause()));
                }
            }
            // The hint depends only on a non-empty business date, not on the status, so it can
            // appear without the banner; its text is built from the status, date and cause
            // together.
            if (item.getProductBusinessInfo() != null) {
                if (!TextUtils.isEmpty(item.getProductBusinessInfo().getBusinessDate())) {
                    helper.setText(R.id.tv_hint, CommonUtil.getGoodsSkuHintTextChange(item.getProductBusinessInfo().getBusinessStatus(), item.getProductBusinessInfo().getBusinessDate(), item.getProductBusinessInfo().getBusinessCause()));
                    helper.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
                }
            }
            // The change type name is read without a null check, so it must be non-null. An empty
            // name hides both change labels and the whole change block.
            if (item.getChangeTypeName().isEmpty()) {
                helper.setVisible(R.id.sync_goods_taobao_changed_tv, false);
                helper.setVisible(R.id.sync_goods_taobao_changed_tvs, false);
                helper.getView(R.id.lay_change_info).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.lay_change_info).setVisibility(View.VISIBLE);
                helper.setText(R.id.sync_goods_taobao_changed_desc_tv, item.getChangeTypeName());
                // This reads the tv_sale visibility set earlier in this bind, so it must stay
                // after the banner step. With a banner the changed_tvs label is used, and without
                // one changed_tv is used.
                if (helper.getView(R.id.tv_sale).getVisibility() == View.VISIBLE) {
                    helper.setVisible(R.id.sync_goods_taobao_changed_tv, false);
                    helper.setVisible(R.id.sync_goods_taobao_changed_tvs, true);
                } else {
                    helper.setVisible(R.id.sync_goods_taobao_changed_tv, true);
                    helper.setVisible(R.id.sync_goods_taobao_changed_tvs, false);
                }
            }
            // The outer container is hidden only when both the change block and the hint are gone.
            // For example, an empty change name with a business date still shows it because of the
            // hint. This must run after both were decided.
            if (helper.getView(R.id.lay_change_info).getVisibility() == View.GONE && helper.getView(R.id.tv_hint).getVisibility() == View.GONE) {
                helper.getView(R.id.sync_goods_taobao_changed_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.sync_goods_taobao_changed_ll).setVisibility(View.VISIBLE);
            }
        } else {
            // Unlinked rows show the "link goods" block and hide every catalog-product view. The
            // banner, hint and watermark stay hidden from the reset at the top.
            helper.getView(R.id.sync_goods_taobao_rl).setVisibility(View.GONE);
            helper.getView(R.id.sync_goods_taobao_a_ll).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.sync_goods_taobao_to_price_tv, false);
            helper.setVisible(R.id.sync_goods_taobao_to_name_tv, false);
            helper.setVisible(R.id.sync_goods_taobao_profit_tv, false);
            helper.setVisible(R.id.sync_goods_taobao_to_image_iv, false);
            helper.setVisible(R.id.sync_recycler_tag, false);
            helper.setVisible(R.id.iv_tag, false);
            helper.setText(R.id.sync_goods_taobao_refresh_tv, "关联商品");
            helper.setText(R.id.sync_goods_taobao_name_tv, item.getTitle());
            helper.setText(R.id.sync_goods_taobao_price_tv, "¥" + CommonUtil.decimalSmall(Double.valueOf(item.getPrice())));
            helper.setText(R.id.sync_goods_taobao_code_tv, "商家编码" + item.getOuter_id());
            helper.setText(R.id.sync_goods_taobao_up_time_tv, item.getList_time() + " 上传到淘宝");
            Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.sync_goods_taobao_image_iv));
            Glide.with(mContext).load(item.getProTheShopIcon()).into((ImageView) helper.getView(R.id.iv_tag));
        }
        // A new layout manager and tag adapter are attached on every bind, so the nested list
        // never shows tags left from a recycled row.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.sync_recycler_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tags are added in a fixed order, and a flag counts only when it equals exactly 1. For
        // example, IsBigCargo=1 and IsRefund=1 give the two tags 大货专区 then 8天包退. With no flags
        // set, an empty list is still attached.
        List<HomeTitleBean> list = new ArrayList<>();
        if (item.getIsBigCargo() == 1) {
            list.add(new HomeTitleBean("大货专区"));
        }
        if (item.getIsPowerBrand() == 1) {
            list.add(new HomeTitleBean("实力商家"));
        }
        if (item.getIsRefund() == 1) {
            list.add(new HomeTitleBean("8天包退"));
        }
        if (item.getIsFactory() == 1) {
            list.add(new HomeTitleBean("工厂认证"));
        }
        if (item.getIsOriginalImg() == 1) {
            list.add(new HomeTitleBean("原图保证"));
        }
        if (item.getIsCooperationBrand() == 1) {
            list.add(new HomeTitleBean("合作"));
        }
        if (item.getIsChangeNoReturn() == 1) {
            list.add(new HomeTitleBean("只换不退"));
        }
        if (item.getIsNoChangeNoReturn() == 1) {
            list.add(new HomeTitleBean("不退不换"));
        }
        recyclerView.setAdapter(new GoodsDetailsTagAdapter(list));
        // The icon shows the bean's current isSelect, so redrawing after a toggle is enough to
        // update it.
        if (item.isSelect) {
            helper.setImageDrawable(R.id.sync_goods_taobao_select_iv, mContext.getResources().getDrawable(R.mipmap.icon_synchro_select_a));
        } else {
            helper.setImageDrawable(R.id.sync_goods_taobao_select_iv, mContext.getResources().getDrawable(R.mipmap.icon_synchro_select));
        }
        helper.getView(R.id.sync_goods_taobao_select_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so a host that calls isAllSelected
                // from the callback sees the new state. notifyDataSetChanged then rebinds every
                // row to redraw its icon.
                item.isSelect = !item.isSelect;
                if (onSelectAllListener != null) {
                    onSelectAllListener.onClick();
                }
                notifyDataSetChanged();
            }
        });
        // Linked rows ("重新关联") and unlinked rows ("关联商品") both open the same relation screen.
        // Num_iid is passed as a String by concatenating it with an empty string.
        helper.setOnClickListener(R.id.sync_goods_taobao_refresh_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SynchroGoodsDetailRelationActivity.class).putExtra("Num_iid", "" + item.getNum_iid()));
            }
        });
        helper.setOnClickListener(R.id.sync_goods_taobao_refresh_a_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SynchroGoodsDetailRelationActivity.class).putExtra("Num_iid", "" + item.getNum_iid()));
            }
        });
        // The whole row opens goods details with Pro_ID as the "id" extra, and this listener is
        // set in both layouts.
        helper.setOnClickListener(R.id.sync_goods_taobao_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
            }
        });
    }

    /**
     * Optional; while it is null, toggling a row only redraws the list.
     */
    private OnSelectAllListener onSelectAllListener;

    /**
     * The callback carries no arguments, so the host reads the selection back from the adapter,
     * for example through isAllSelected.
     */
    public interface OnSelectAllListener {
        void onClick();
    }

    public void setOnSelectAllListener(OnSelectAllListener onSelectAllListener) {
        this.onSelectAllListener = onSelectAllListener;
    }

    /**
     * Stops at the first unselected bean and returns false. An empty data list returns true.
     */
    public boolean isAllSelected() {
        boolean state = true;
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isSelect) {
                state = false;
                break;
            }
        }
        return state;
    }
}
