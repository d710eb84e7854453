/*
 * Binds each class tab to a name and an icon. The item's select flag chooses between the select
 * and unselect icon URLs, the red or dark text colour, and the marker's visibility. The adapter
 * only reads that flag, so a new selection shows only after the item has changed and the adapter
 * has been notified.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 清仓专区 class tabs: icon (selected or plain picture) and name, the selected one in red with its
 * marker. Taps on lay_all go to the item-child click listener.
 */
public class NewSpeciaAreaClassAAdapter extends BaseQuickAdapter<CurrencyScreenBean, BaseViewHolder> {

    public NewSpeciaAreaClassAAdapter(List<CurrencyScreenBean> data) {
        super(R.layout.item_new_specia_area_class_a, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyScreenBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        View tag = helper.getView(R.id.tag);
        tvTitle.setText(CommonUtil.stringEmpty(item.getText()));
        // Both branches set the colour, marker and icon, so a recycled tab never keeps the look of
        // its previous item.
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tag.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getSelectIcon()).into(ivImg);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            // INVISIBLE rather than GONE keeps the marker's space, so the tab's layout does not
            // shift when the selection moves.
            tag.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(item.getUnselectIcon()).into(ivImg);
        }
        helper.addOnClickListener(R.id.lay_all);
    }
}
