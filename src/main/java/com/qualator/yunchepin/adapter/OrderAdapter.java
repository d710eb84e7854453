/*
 * Binds each OrderBean to one row of the item_order layout. The row is filled in this order: order
 * header, totals, product badges and tags taken from the first item when the order has exactly one
 * item, a horizontal thumbnail strip of the items, and action buttons shown from the order's
 * operation flags. Click listeners are registered on the row container and on every action button.
 * The hosting screen receives taps through the base adapter's child-click callback and tells them
 * apart by view id. Because rows are recycled, the badges, the tag strip and all action buttons
 * are hidden first on every bind and then shown only from the current order's flags.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses the single item_order layout, and convert is called once per visible row, each
 * time a row is bound or rebound.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    /**
     * The list is handed to the base adapter as the row data, and each element is bound in convert
     * as an OrderBean.
     */
    public OrderAdapter(List data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Listeners are attached on every bind, including to buttons that may be hidden further
        // down. A view set to GONE takes no taps, so only the buttons made visible below can fire.
        helper.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.tv_modify_address)
                .addOnClickListener(R.id.tv_refund_details)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_logistics)
                .addOnClickListener(R.id.tv_refund)
                .addOnClickListener(R.id.tv_in_stock)
                .addOnClickListener(R.id.tv_receiving_goods)
                .addOnClickListener(R.id.tv_repurchase)
                .addOnClickListener(R.id.tv_modify_service)
                .addOnClickListener(R.id.tv_service_list)
                .addOnClickListener(R.id.tv_service_details)
                .addOnClickListener(R.id.tv_wait_service);

        //订单信息
        if (item.getOrderCore() != null) {
            // The header is set only when orderCore exists. The order code gets a fixed "order
            // number:" prefix, and the status text comes from the gathered-status name.
            helper.setText(R.id.tv_order_no, "订单号：" + CommonUtil.stringEmpty(item.getOrderCore().getOrderCode()));
            helper.setText(R.id.tv_state, CommonUtil.stringEmpty(item.getOrderCore().getGatheredStatusName()));
            // Glide loads the shop icon into iv_tag, so that image comes from the item rather than
            // from the layout.
            Glide.with(mContext).load(item.getNewTheShopIcon()).into((ImageView)helper.getView(R.id.iv_tag));
        }

        if (item.getOrderData() != null) {
            // The total is factPrice run through CommonUtil.decimal and wrapped as ¥…元. The
            // subtitle reads 共N件, so a proCount of 3 gives 共3件.
            helper.setText(R.id.tv_amount, "合计¥" + CommonUtil.decimal(item.getOrderData().getFactPrice()) + "元");
            helper.setText(R.id.tv_subtitle, "共" + item.getOrderData().getProCount() + "件");
        }

        // The zero-group flag controls the group-buy label here. It is checked again below to
        // suppress the off-shelf label.
        if (item.getIsZeroGroup() == 1) {
            helper.getView(R.id.tv_group_buy).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_group_buy).setVisibility(View.GONE);
        }

        // Row views are recycled, so the badges and the tag strip are cleared first and only set
        // again below. Without this, a badge or tag from the previously bound order could stay.
        helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
        helper.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        helper.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        helper.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
        ((RecyclerView) helper.getView(R.id.recycler_view_tag)).setAdapter(null);

        if (item.getOrderItems() != null) {
            // The gift tag shows if any item has isGift equal to 1. The loop does not stop early,
            // but the result is the same either way.
            boolean isHaveGift = false;
            for (OrderBean.OrderItem orderItem : item.getOrderItems()) {
                if (orderItem.getIsGift() == 1) {
                    isHaveGift = true;
                }
            }
            if (isHaveGift) {
                helper.getView(R.id.tv_gift_tag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_gift_tag).setVisibility(View.GONE);
            }

            // Both checks together mean exactly one item. Only a single-item order shows the title
            // block, specs, tag strip and badges. Orders with two or more items hide lay_title and
            // rely on the thumbnail strip alone.
            if (item.getOrderItems().size() > 0 && item.getOrderItems().size() <= 1) {
                if (item.getOrderItems().get(0).getProductStateInfo() != null) {

                    // A fresh horizontal LinearLayoutManager is attached on each bind, because the
                    // same RecyclerView is reused across rows.
                    RecyclerView userTagRecyclerView = helper.getView(R.id.recycler_view_tag);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    userTagRecyclerView.setLayoutManager(manager);

                    // Tags are added in a fixed order, one for each productStateInfo flag equal to
                    // 1. For example, isBigCargo 1 and isRefund 1 give two chips, 大货专区 then 8天包退.
                    List<HomeTitleBean> list = new ArrayList<>();
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsBigCargo() == 1) {//大货专区
                        list.add(new HomeTitleBean("大货专区"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsPowerBrand() == 1) {//实力商家
                        list.add(new HomeTitleBean("实力商家"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsRefund() == 1) {//8天包退
                        list.add(new HomeTitleBean("8天包退"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsFactory() == 1) {//工厂认证
                        list.add(new HomeTitleBean("工厂认证"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsOriginalImg() == 1) {//原图保证
                        list.add(new HomeTitleBean("原图保证"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsCooperationBrand() == 1) {//合作
                        list.add(new HomeTitleBean("合作"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsChangeNoReturn() == 1) {//只换不退
                        list.add(new HomeTitleBean("只换不退"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsNoChangeNoReturn() == 1) {//不退不换
                        list.add(new HomeTitleBean("不退不换"));
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsNiceBigImg() == 1) {//精修大图
                        list.add(new HomeTitleBean("精修大图"));
                    }

                    // The adapter is set even when the list is empty, which leaves an empty tag
                    // strip.
                    userTagRecyclerView.setAdapter(new GoodsDetailsTagAdapter(list));

                    // The special-offer and closeouts badges are only ever switched on here. Their
                    // reset to GONE happens earlier in convert.
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsSpecialOffer() == 1) {
                        helper.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsCloseouts() == 1) {
                        helper.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
                    }

                    // The cloud-storage badge takes precedence over fast-send. With isYC 1 the
                    // fast-send badge stays hidden even if sendFast is 1.
                    if (item.getOrderItems().get(0).getIsYC() == 1) {
                        helper.getView(R.id.iv_cloud_storage).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
                        if (item.getOrderItems().get(0).getSendFast() == 1) {
                            helper.getView(R.id.iv_send_fast).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
                        }
                    }
                }


                helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getOrderItems().get(0).getProName()));
                // Commas in the specification become slashes, so "red,XL" is shown as "red/XL".
                helper.setText(R.id.tv_specs, item.getOrderItems().get(0).getSpecification().replaceAll(",", "/"));
                helper.getView(R.id.lay_title).setVisibility(View.VISIBLE);
                // The off-shelf label needs isDown to be non-zero and the order not to be
                // zero-group. For example, isDown 1 with isZeroGroup 1 keeps it GONE.
                if (item.getOrderItems().get(0).getIsDown() == 0) {
                    helper.getView(R.id.tv_undercarriage).setVisibility(View.GONE);
                } else {
                    if (item.getIsZeroGroup() == 1) {
                        helper.getView(R.id.tv_undercarriage).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_undercarriage).setVisibility(View.VISIBLE);
                    }
                }
                // The shortage, check and pei labels each follow one flag: 0 hides the label and
                // any other value shows it.
                if (item.getOrderItems().get(0).getIsStockout() == 0) {
                    helper.getView(R.id.tv_shortage).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_shortage).setVisibility(View.VISIBLE);
                }
                if (item.getOrderItems().get(0).getIsCheckBack() == 0) {
                    helper.getView(R.id.tv_check).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_check).setVisibility(View.VISIBLE);
                }
                if (item.getOrderItems().get(0).getIsPicked() == 0) {
                    helper.getView(R.id.tv_pei).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_pei).setVisibility(View.VISIBLE);
                }

            } else {
                helper.getView(R.id.lay_title).setVisibility(View.GONE);
            }

        }

        // The thumbnail strip is rebuilt on every bind from the whole item list, whatever the item
        // count, with its own horizontal layout manager.
        RecyclerView pictureRecyclerView = helper.getView(R.id.recycler_view_fold);
        LinearLayoutManager managerFold = new LinearLayoutManager(mContext);
        managerFold.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureRecyclerView.setLayoutManager(managerFold);
        pictureRecyclerView.setAdapter(new OrderGoodsLightAdapter(item.getOrderItems()));

        // Every action button is hidden before the operation flags are read. Without this reset, a
        // button shown for a previously bound order would stay visible on a recycled row.
        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
        helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
        helper.getView(R.id.tv_refund).setVisibility(View.GONE);
        helper.getView(R.id.tv_modify_address).setVisibility(View.GONE);
        helper.getView(R.id.tv_in_stock).setVisibility(View.GONE);
        helper.getView(R.id.tv_refund_details).setVisibility(View.GONE);
        helper.getView(R.id.tv_repurchase).setVisibility(View.GONE);
        helper.getView(R.id.tv_receiving_goods).setVisibility(View.GONE);
        helper.getView(R.id.tv_modify_service).setVisibility(View.GONE);
        helper.getView(R.id.tv_service_list).setVisibility(View.GONE);
        helper.getView(R.id.tv_service_details).setVisibility(View.GONE);
        helper.getView(R.id.tv_wait_service).setVisibility(View.GONE);
        helper.getView(R.id.tv_logistics).setVisibility(View.GONE);

        // Each operation flag equal to 1 reveals its own button, so several buttons can appear
        // together.
        if (item.getOrderOper() != null) {
            if (item.getOrderOper().getAllow_pay() == 1) {
                helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            }
            // The cancel button covers two cases: allow_cancel or apply_refund being 1 is enough
            // to show it.
            if (item.getOrderOper().getAllow_cancel() == 1 || item.getOrderOper().getApply_refund() == 1) {
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getApply_return() == 1) {
                helper.getView(R.id.tv_refund).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getModify_address() == 1) {
                helper.getView(R.id.tv_modify_address).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getAllow_partial() == 1) {
                helper.getView(R.id.tv_in_stock).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getView_refund() == 1) {
                helper.getView(R.id.tv_refund_details).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getConfirm_receive() == 1) {
                helper.getView(R.id.tv_receiving_goods).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getModify_return() == 1) {
                helper.getView(R.id.tv_modify_service).setVisibility(View.VISIBLE);
            }
            // When wait_money is 1, the waiting button shows and neither service button is
            // considered at all.
            if (item.getOrderOper().getWait_money() == 1) {
                helper.getView(R.id.tv_wait_service).setVisibility(View.VISIBLE);
            } else {
                // With more than one return, the service list shows, and service details also
                // needs apply_return to be 1. Otherwise a positive apply_id and non-empty return
                // text are enough.
                if (item.getOrderOper().getReturn_count() > 1) {
                    // For example, return_count 2 with apply_return 0 shows the service list but
                    // not service details. Return_count 1 with apply_id 5 and non-empty return
                    // text shows service details whatever apply_return is.
                    helper.getView(R.id.tv_service_list).setVisibility(View.VISIBLE);
                    if (item.getOrderOper().getApply_return() == 1 && item.getOrderOper().getApply_id() > 0 && !TextUtils.isEmpty(item.getOrderOper().getReturn_text())) {
                        helper.getView(R.id.tv_service_details).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (item.getOrderOper().getApply_id() > 0 && !TextUtils.isEmpty(item.getOrderOper().getReturn_text())) {
                        helper.getView(R.id.tv_service_details).setVisibility(View.VISIBLE);
                    }
                }
            }
            // The logistics and repurchase buttons are decided outside the wait_money branch, so
            // they can appear next to any of the service buttons.
            if (item.getOrderOper().getAllow_logistic() == 1) {
                helper.getView(R.id.tv_logistics).setVisibility(View.VISIBLE);
            }
            if (item.getOrderOper().getAllow_repurchase() == 1) {
                helper.getView(R.id.tv_repurchase).setVisibility(View.VISIBLE);
            }
        }
    }
}
