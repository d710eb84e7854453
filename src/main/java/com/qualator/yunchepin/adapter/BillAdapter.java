/*
 * Fills one bill row per BillBean. It looks up the four text views, sets the type and date, picks
 * the sign and colour of the amount from the income field, and shows the remaining balance.
 */
package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BillBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 账单明细 rows: type, date, income (+) or expense (-) and the balance after it. Taps on lay_all go
 * to the item-child click listener (opens the detail).
 */
public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public BillAdapter(List<BillBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvBalance = helper.getView(R.id.tv_balance);
        tvTitle.setText(CommonUtil.stringEmpty(item.getDepositTypeName()));
        tvTime.setText(CommonUtil.stringEmpty(item.getDepositDate()));
        // Only a positive income counts as income. Zero or negative income takes the expense
        // branch: InCome 0 with OutCome 12.5 shows "-" plus decimal(12.5) in grey.
        if (item.getInCome() > 0) {
            tvAmount.setText("+" + CommonUtil.decimal(item.getInCome()));
            // Both branches set a colour, so a recycled row never keeps the previous row's red.
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            tvAmount.setText("-" + CommonUtil.decimal(item.getOutCome()));
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        }
        tvBalance.setText("余额：" + CommonUtil.decimal(item.getRemainMoney()));
        // The listener is registered on every bind, so recycled rows stay clickable.
        helper.addOnClickListener(R.id.lay_all);
    }
}
