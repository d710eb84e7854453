/*
 * Binds each order bean to a row with its number, buyer, status, date, item count, total and a
 * nested list of its goods. The action buttons are picked from Is_order, IsWantDecrypt and the
 * OrderOper flags. A divider line appears only when at least one button is visible. Clicks on the
 * buttons, the select icon and the row are not handled here; they are registered as child clicks
 * for the host to handle.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.SynchroOrderBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;

import java.util.List;

public class SynchroOrderAdapter extends BaseQuickAdapter<SynchroOrderBean, BaseViewHolder> {

    public SynchroOrderAdapter(List<SynchroOrderBean> data) {
        super(R.layout.item_synchro_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SynchroOrderBean item) {
        // With BaseQuickAdapter, these ids report taps to the host's item-child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.iv_synchro_select)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_refund)
                .addOnClickListener(R.id.tv_place)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_send)
                .addOnClickListener(R.id.tv_take_delivery)
                .addOnClickListener(R.id.tv_encryption_place);
        ImageView imageView = helper.getView(R.id.iv_synchro_select);
        if (item.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_synchro_select_a);
        } else {
            imageView.setImageResource(R.mipmap.icon_synchro_select);
        }
        helper.setText(R.id.tv_order_no, "订单号：" + CommonUtil.stringEmpty(item.getTid()));
        helper.setText(R.id.tv_buyer_nick, CommonUtil.stringEmpty(item.getBuyer_nick()));
        helper.setText(R.id.tv_state, CommonUtil.stringEmpty(item.getTaoBaoStatusName()));
        // The created value is formatted with the "yyyy-MM-dd" pattern, so only the date is shown.
        helper.setText(R.id.tv_time, XDateUtils.timeStamp(item.getCreated(),"yyyy-MM-dd"));
        helper.setText(R.id.tv_count, "淘宝订单共" + item.getNum() + "件商品 合计");
        helper.setText(R.id.tv_amount, CommonUtil.decimalSmall(item.getTotal_fee()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and goods adapter are attached on every bind, so a recycled holder
        // never shows another order's goods.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        recyclerView.setAdapter(new SynchroOrderGoodsAdapter(item.getItemList()));
        // This stays false unless some branch below shows a button; it drives the divider at the
        // end.
        boolean is_to = false;
        // All eight buttons are hidden first, so that only the branches below decide which ones a
        // recycled holder shows.
        helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
        helper.getView(R.id.tv_refund).setVisibility(View.GONE);
        helper.getView(R.id.tv_place).setVisibility(View.GONE);
        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
        helper.getView(R.id.tv_send).setVisibility(View.GONE);
        helper.getView(R.id.tv_take_delivery).setVisibility(View.GONE);
        helper.getView(R.id.tv_encryption_place).setVisibility(View.GONE);
        // When Is_order is 0, one of the two "place" buttons is shown (the encrypted one when
        // IsWantDecrypt is 1) together with delete.
        if (item.getIs_order() == 0) {
            if (item.getIsWantDecrypt() == 1) {
                helper.getView(R.id.tv_encryption_place).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_place).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
            is_to = true;
        }
        // A null OrderOper leaves only the buttons chosen by Is_order.
        if (item.getOrderOper() != null) {
            if (item.getOrderOper().getAllow_pay() == 1) {
                helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                is_to = true;
            }
            // Either flag shows the cancel button. For example, allow_cancel 0 and apply_refund 1
            // still shows tv_cancel, while tv_refund depends only on apply_return.
            if (item.getOrderOper().getAllow_cancel() == 1 || item.getOrderOper().getApply_refund() == 1) {
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
                is_to = true;
            }
            if (item.getOrderOper().getApply_return() == 1) {
                helper.getView(R.id.tv_refund).setVisibility(View.VISIBLE);
                is_to = true;
            }
            if (item.getOrderOper().getAllow_partial() == 1) {
                helper.getView(R.id.tv_send).setVisibility(View.VISIBLE);
                is_to = true;
            }
            if (item.getOrderOper().getConfirm_receive() == 1) {
                helper.getView(R.id.tv_take_delivery).setVisibility(View.VISIBLE);
                is_to = true;
            }
        }
        // The divider is shown only above a visible button row, so orders with no actions show no
        // empty bar.
        if (is_to) {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
    }
}
