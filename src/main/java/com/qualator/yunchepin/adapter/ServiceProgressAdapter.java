/*
 * Draws a horizontal progress bar in which each CurrencyScreenBean is a step: a circle numbered
 * with its position plus one, plus connector bars to its left and right. A selected step gets a
 * red circle and title, and an unselected one gets gray. A connector turns red only between two
 * selected steps: a selected step's left bar is red unless it is the first step, and its right bar
 * is red only when the next step is also selected.
 */
package com.qualator.yunchepin.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class ServiceProgressAdapter extends BaseQuickAdapter<CurrencyScreenBean, BaseViewHolder> {
    public ServiceProgressAdapter(List data) {
        super(R.layout.item_service_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyScreenBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getText()));
        helper.setText(R.id.tv_position, (helper.getLayoutPosition() + 1) + "");
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_position, R.drawable.bg_circular_reds);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
            // The first step's left bar is hidden further down, so its colour here has no visible
            // effect.
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundColor(R.id.left, ContextCompat.getColor(mContext, R.color.all_textc_color));
                helper.setBackgroundColor(R.id.right, ContextCompat.getColor(mContext, R.color.all_textc_color));
                // The size minus 2 bound keeps the look-ahead in range: with 4 steps, positions 0
                // to 2 read the next step and position 3 does not. For selections [true, true,
                // false], step 0 gets a red right bar and step 1 a red left bar with a gray right
                // bar.
                if (helper.getLayoutPosition() <= getData().size() - 2) {
                    if (getData().get(helper.getLayoutPosition() + 1).isSelect())
                        helper.setBackgroundColor(R.id.right, ContextCompat.getColor(mContext, R.color.all_red_color));
                }
            } else {
                helper.setBackgroundColor(R.id.left, ContextCompat.getColor(mContext, R.color.all_red_color));
                helper.setBackgroundColor(R.id.right, ContextCompat.getColor(mContext, R.color.all_textc_color));
                if (helper.getLayoutPosition() <= getData().size() - 2) {
                    if (getData().get(helper.getLayoutPosition() + 1).isSelect())
                        helper.setBackgroundColor(R.id.right, ContextCompat.getColor(mContext, R.color.all_red_color));
                }
            }
        } else {
            helper.setBackgroundRes(R.id.tv_position, R.drawable.bg_circular_grays);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text7_color));
            helper.setBackgroundColor(R.id.left, ContextCompat.getColor(mContext, R.color.all_textc_color));
            helper.setBackgroundColor(R.id.right, ContextCompat.getColor(mContext, R.color.all_textc_color));
        }

        // A list of one step takes the first branch, so it shows only a right bar.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.left, false);
            helper.setVisible(R.id.right, true);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.left, true);
            helper.setVisible(R.id.right, false);
        } else {
            helper.setVisible(R.id.left, true);
            helper.setVisible(R.id.right, true);
        }
    }
}
