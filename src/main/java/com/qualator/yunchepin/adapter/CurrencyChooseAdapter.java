/*
 * Binds each CurrencyScreenBean as a text line with a tick image taken from its select flag.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * Rows of CurrencyChooseDialog: text and a tick on the chosen one. Taps on lay_all go to the
 * item-child click listener.
 */
public class CurrencyChooseAdapter extends BaseQuickAdapter<CurrencyScreenBean, BaseViewHolder> {

    public CurrencyChooseAdapter(List<CurrencyScreenBean> data) {
        super(R.layout.item_currency_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyScreenBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        tvTitle.setText(CommonUtil.stringEmpty(item.getText()));
        // This adapter never changes select itself; the tick only moves when the flags are changed
        // and the rows rebound.
        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        // Registered on every bind, so recycled rows keep sending their taps to the item-child
        // listener.
        helper.addOnClickListener(R.id.lay_all);
    }
}
