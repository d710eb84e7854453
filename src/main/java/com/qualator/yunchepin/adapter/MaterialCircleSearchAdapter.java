package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.SearchBean;
import com.qualator.yunchepin.utils.KeyWordUtil;

import java.util.List;

/**
 * 素材圈 search suggestions: each name with the typed key highlighted. Taps on lay_all go to the
 * item-child click listener.
 */
public class MaterialCircleSearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    private String mSearchKey = "";

    public MaterialCircleSearchAdapter(List<SearchBean> data) {
        super(R.layout.item_material_circle_search, data);
    }

    /**
     * Redraws all rows so the highlight follows the new key.
     */
    public void setSearchKey(String key) {
        mSearchKey = key;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(KeyWordUtil.matcherSearchTitle(mContext.getResources().getColor(R.color.all_textc_color), item.getName(), mSearchKey));
        helper.addOnClickListener(R.id.lay_all);
    }
}
