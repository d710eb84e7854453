/*
 * Binds each ProductSpecListBean as one chip showing its spec text. The chip is styled by its sum:
 * filled red when chosen, grey outline otherwise.
 */
package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ProductSpecListBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * Spec chips of one gift in ChooseGiftAdapter; a chip with quantity above 0 is the chosen one.
 * Taps on tv_title go to the item-child click listener.
 */
public class ChooseGiftSpecAdapter extends BaseQuickAdapter<ProductSpecListBean, BaseViewHolder> {

    public ChooseGiftSpecAdapter(List<ProductSpecListBean> data) {
        super(R.layout.item_choose_gift_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSpecListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Commas become slashes, e.g. "red,XL" shows as "red/XL".
        tvTitle.setText(CommonUtil.stringEmpty(item.getSpecifications()).replaceAll(",", "/"));
        // Only sum is read here; the select flag that ChooseGiftAdapter also sets is not used.
        // Both branches set text colour and background, so a recycled chip never keeps the old
        // style.
        if (item.getSum() > 0) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTitle.setBackgroundResource(R.drawable.layout_red_circular_btn);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvTitle.setBackgroundResource(R.drawable.layout_gray_circular_hollow_btn);
        }
        // Registered on every bind; ChooseGiftAdapter handles this id to choose or clear the spec.
        helper.addOnClickListener(R.id.tv_title);
    }
}
