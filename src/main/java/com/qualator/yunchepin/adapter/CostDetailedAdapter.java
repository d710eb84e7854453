/*
 * Binds each cost line to a row holding its title, count and signed amount.
 */
package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CostDetailedBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 费用明细 rows: item name, count and amount. Type 1 rows (coupons) are deductions and show as
 * "-¥amount" in red.
 */
public class CostDetailedAdapter extends BaseQuickAdapter<CostDetailedBean, BaseViewHolder> {

    public CostDetailedAdapter(List<CostDetailedBean> data) {
        super(R.layout.item_cost_detailed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostDetailedBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSum = helper.getView(R.id.tv_sum);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        tvTitle.setText(CommonUtil.stringEmpty(item.getTitle()));
        // The count gets an "x" prefix, e.g. sum 2 reads "x2".
        tvSum.setText("x" + item.getSum());
        // Only type 1 gets the minus sign and red. Every other type shows a plain grey price. Both
        // branches set a colour, so recycled rows are reset.
        if (item.getType() == 1) {
            tvAmount.setText("-¥" + CommonUtil.decimal(item.getAmount()));
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            tvAmount.setText("¥" + CommonUtil.decimal(item.getAmount()));
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        }
    }
}
