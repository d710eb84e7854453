/*
 * Binds one service-order row: the return record sets the state text, the apply date and whether
 * the edit and renounce buttons show, and the order record sets the order number, shop icon, total
 * and item count. For single-item orders it also fills a horizontal feature-tag list and badge
 * icons, and the returned-product list fills a title, a spec line and a thumbnail strip built with
 * ServiceOrderGoodsLightAdapter. Clicks on the row, edit and renounce views go through the base
 * adapter's child-click mechanism, so the adapter's owner handles them by view id.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.ServiceOrderBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's data is a ServiceOrderBean, and every view is filled in convert from its nested
 * return info, order info and returned-product list.
 */
public class ServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderBean, BaseViewHolder> {
    public ServiceOrderAdapter(@Nullable List<ServiceOrderBean> data) {
        super(R.layout.item_service_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceOrderBean item) {
        // Registers the three views as child-click targets, so they report to the owner's
        // item-child listener instead of acting here.
        holder.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_renounce);

        // Holders are reused, so both buttons start hidden and are shown only below when a return
        // record with a qualifying status exists. Without return info they stay hidden.
        holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
        holder.getView(R.id.tv_renounce).setVisibility(View.INVISIBLE);
        if (item.getReturnInfo() != null) {
            holder.setText(R.id.tv_state, CommonUtil.stringEmpty(item.getReturnInfo().getGatheredStatusName()));
            // The apply date is formatted through XDateUtils.timeStamp with the yyyy-MM-dd
            // pattern.
            holder.setText(R.id.tv_time, XDateUtils.timeStamp(item.getReturnInfo().getApplyDate(), "yyyy-MM-dd"));
            // Statuses 6, 4, 3 and 2 keep both buttons hidden, and any other status shows them.
            // For example, status 3 hides them while status 1 shows them.
            if (item.getReturnInfo().getStatus() == 6 || item.getReturnInfo().getStatus() == 4 || item.getReturnInfo().getStatus() == 3 || item.getReturnInfo().getStatus() == 2) {
                holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_renounce).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_renounce).setVisibility(View.VISIBLE);
            }
        }

        // All four badges and the tag list's adapter are cleared first, so a reused holder never
        // keeps the previous row's badges or tags when this order has no single item or no product
        // state.
        holder.getView(R.id.iv_send_fast).setVisibility(View.GONE);
        holder.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        holder.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        holder.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
        ((RecyclerView) holder.getView(R.id.recycler_view_tag)).setAdapter(null);

        if (item.getOrderInfo() != null) {
            if (item.getOrderInfo().getOrderCore() != null) {
                // The order number is shown after a fixed prefix. CommonUtil.stringEmpty is
                // applied to the code before it is concatenated.
                holder.setText(R.id.tv_order_no, "订单号：" + CommonUtil.stringEmpty(item.getOrderInfo().getOrderCore().getOrderCode()));

                // The shop icon is loaded only when the order core exists, although the URL itself
                // comes from the order info.
                Glide.with(mContext)
                        .load(item.getOrderInfo().getNewTheShopIcon())
                        .into((ImageView) holder.getView(R.id.iv_tag));
            }

            if (item.getOrderInfo().getOrderData() != null) {
                // The amount is CommonUtil.decimal of the fact price, wrapped in a currency prefix
                // and suffix. The count line shows proCount as a piece total.
                holder.setText(R.id.tv_amount, "合计¥" + CommonUtil.decimal(item.getOrderInfo().getOrderData().getFactPrice()) + "元");
                holder.setText(R.id.tv_subtitle, "共" + item.getOrderInfo().getOrderData().getProCount() + "件");
            }

            // Tags and badges are built only when the order has exactly one item. With two or more
            // items, or none, they stay in the cleared state set above.
            if (item.getOrderInfo().getOrderItems() != null && item.getOrderInfo().getOrderItems().size() > 0) {
                if (item.getOrderInfo().getOrderItems().size() <= 1) {
                    if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo() != null) {
                        RecyclerView recyclerView = holder.getView(R.id.recycler_view_tag);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);

                        List<HomeTitleBean> typeList = new ArrayList<>();

                        // Each product-state flag equal to 1 adds one label, in this fixed order.
                        // For example, isBigCargo = 1 and isRefund = 1 give two tags with the
                        // big-cargo label first, while 0 or any other value adds nothing.
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsBigCargo() == 1) {
                            typeList.add(new HomeTitleBean("大货专区"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsPowerBrand() == 1) {
                            typeList.add(new HomeTitleBean("实力商家"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsRefund() == 1) {
                            typeList.add(new HomeTitleBean("8天包退"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsFactory() == 1) {
                            typeList.add(new HomeTitleBean("工厂认证"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsOriginalImg() == 1) {
                            typeList.add(new HomeTitleBean("原图保证"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsCooperationBrand() == 1) {
                            typeList.add(new HomeTitleBean("合作"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsChangeNoReturn() == 1) {
                            typeList.add(new HomeTitleBean("只换不退"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsNoChangeNoReturn() == 1) {
                            typeList.add(new HomeTitleBean("不退不换"));
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsNiceBigImg() == 1) {
                            typeList.add(new HomeTitleBean("精修大图"));
                        }

                        GoodsDetailsTagAdapter tagAdapter = new GoodsDetailsTagAdapter(typeList);
                        recyclerView.setAdapter(tagAdapter);

                        // Special-offer and closeout badges come from the same product state but
                        // are shown as icons, not as tags.
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsSpecialOffer() == 1) {
                            holder.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
                        }
                        if (item.getOrderInfo().getOrderItems().get(0).getProductStateInfo().getIsCloseouts() == 1) {
                            holder.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
                        }

                        // Cloud storage takes priority over fast sending, so at most one of the
                        // two badges is visible. The fast-send badge shows only when isYC is not 1
                        // and sendFast is 1.
                        if (item.getOrderInfo().getOrderItems().get(0).getIsYC() == 1) {
                            holder.getView(R.id.iv_cloud_storage).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_send_fast).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
                            if (item.getOrderInfo().getOrderItems().get(0).getSendFast() == 1) {
                                holder.getView(R.id.iv_send_fast).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.iv_send_fast).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        // When the returned-product list is null, the title layout keeps whatever visibility the
        // reused holder had and no thumbnail strip is rebuilt.
        if (item.getReturnProList() != null) {
            if (item.getReturnProList().size() > 0) {
                // The name and spec show only for exactly one returned product. Commas in the spec
                // become slashes, so "red,XL" displays as "red/XL".
                if (item.getReturnProList().size() <= 1) {
                    holder.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getReturnProList().get(0).getProName()));
                    holder.setText(R.id.tv_specs, item.getReturnProList().get(0).getProSpec().replaceAll(",", "/"));
                    holder.getView(R.id.lay_title).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.lay_title).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.lay_title).setVisibility(View.GONE);
            }

            // The horizontal thumbnail strip is rebuilt on every bind whenever the list is
            // non-null, even when it is empty. ServiceOrderGoodsLightAdapter caps the strip at
            // three thumbnails.
            RecyclerView recyclerView = holder.getView(R.id.recycler_view_fold);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            ServiceOrderGoodsLightAdapter adapter = new ServiceOrderGoodsLightAdapter(item.getReturnProList());
            recyclerView.setAdapter(adapter);
        }

    }
}
