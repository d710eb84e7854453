/*
 * Binds reward bill rows: a status code becomes its label, and the title, amount with a yuan sign
 * and creation time are filled in. The divider is hidden on the last row. Taps reach the base
 * adapter's child-click listener through lay_all.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.PullNewBillBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class PullNewBillAdapter extends BaseQuickAdapter<PullNewBillBean, BaseViewHolder> {


    public PullNewBillAdapter(@Nullable List<PullNewBillBean> data) {
        super(R.layout.item_pull_new_bill, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PullNewBillBean item) {
        helper.addOnClickListener(R.id.lay_all);
        // Codes 1, 2 and 3 each get a label; any other code clears the label so a recycled row
        // does not keep old text.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_balance, "待结算");
                break;
            case 2:
                helper.setText(R.id.tv_balance, "已结算");
                break;
            case 3:
                helper.setText(R.id.tv_balance, "已失效");
                break;
            default:
                helper.setText(R.id.tv_balance, "");
                break;
        }
        helper.setText(R.id.tv_title, "奖励金-" + CommonUtil.stringEmpty(item.getNickName()));
        helper.setText(R.id.tv_amount, "¥" + CommonUtil.decimal(item.getAmount()));
        helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getCreateTime()));
        // With 5 bills the row at position 4 gives 5 >= 5, so only the last row hides its divider.
        if ((helper.getLayoutPosition() + 1) >= getData().size()) {
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
