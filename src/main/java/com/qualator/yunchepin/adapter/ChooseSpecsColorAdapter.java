/*
 * Binds each ChooseSpecsColorBean as a tab in a color list with its title, a count badge and red
 * or white selection styling. Only the first row shows tv_count and hides its divider line, and
 * every other row does the reverse. Clicks on lay_all go to the owner's child-click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ChooseSpecsColorBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class ChooseSpecsColorAdapter extends BaseQuickAdapter<ChooseSpecsColorBean, BaseViewHolder> {
    public ChooseSpecsColorAdapter(@Nullable List<ChooseSpecsColorBean> data) {
        super(R.layout.item_choose_specs_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSpecsColorBean item) {
        helper.setText(R.id.tv_title, item.getTitle()).addOnClickListener(R.id.lay_all);
        // Uses the holder's layout position, so the badge belongs to whichever item sits first
        // when the row is bound.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.GONE);
            helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_count).setVisibility(View.GONE);
        }
        TextView tv_count = helper.getView(R.id.tv_count);
        // The item's number is passed to CommonUtil.setMsgCountIsShow for every row, including
        // rows where tv_count was just hidden.
        CommonUtil.setMsgCountIsShow(tv_count, item.getNumber());
        // A selected row gets red title text and a red tag. Any other row gets gray text and a
        // white tag.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
            helper.setBackgroundColor(R.id.tag, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text7_color));
            helper.setBackgroundColor(R.id.tag, ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
