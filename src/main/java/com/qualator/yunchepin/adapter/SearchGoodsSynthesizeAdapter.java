/*
 * Fills a list of selectable options. Each item's selected flag decides whether the check mark
 * shows and whether the text is red or the regular text color. Clicks on the row container go to
 * the adapter's child-click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CurrencyScreenBean;

import java.util.List;

public class SearchGoodsSynthesizeAdapter extends BaseQuickAdapter<CurrencyScreenBean, BaseViewHolder> {


    public SearchGoodsSynthesizeAdapter(List<CurrencyScreenBean> data) {
        super(R.layout.item_search_goods_synthesize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyScreenBean item) {
        helper.setText(R.id.tv_title, item.getText()).addOnClickListener(R.id.lay_all);

        // Both branches set icon and color, because recycled rows keep their earlier state.
        if (item.isSelect()) {
            helper.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            helper.getView(R.id.iv_choose).setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text6_color));
        }
    }
}
