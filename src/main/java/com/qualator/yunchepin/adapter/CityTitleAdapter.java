/*
 * Binds HomeCutLocationBean rows as a list of titles with red selection styling and a divider on
 * every row except the first. With type 0 the title is just the name. With any other type, a count
 * of matching GoodsBean entries from setGoodsDatas is appended when it is above zero. Clicks on
 * lay_all go to the owner's child-click listener.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;

import java.util.ArrayList;
import java.util.List;

public class CityTitleAdapter extends BaseQuickAdapter<HomeCutLocationBean, BaseViewHolder> {
    private List<GoodsBean> mGoodsDatas = new ArrayList<>();
    private int type = 0;

    public CityTitleAdapter(@Nullable List<HomeCutLocationBean> data) {
        super(R.layout.item_city_title, data);
    }

    public CityTitleAdapter(@Nullable List<HomeCutLocationBean> data,int type) {
        super(R.layout.item_city_title, data);
        this.type = type;
    }

    /**
     * Stores the caller's list reference without copying it, then refreshes so every title's count
     * is recomputed.
     */
    public void setGoodsDatas(List<GoodsBean> data) {
        mGoodsDatas = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCutLocationBean item) {
        helper.addOnClickListener(R.id.lay_all);
        if (type == 0)
            helper.setText(R.id.tv_title, item.getName());
        else {
            // The first row counts every goods entry. Other rows count the entries whose
            // getTheShop string equals this item's id as text. For example, id 12 with shops "12",
            // "12" and "7" gives 2, shown as the name followed by 2.
            int count = 0;
            if (helper.getLayoutPosition() == 0)
                count = mGoodsDatas.size();
            else {
                if (mGoodsDatas != null && mGoodsDatas.size() > 0)
                    for (GoodsBean data : mGoodsDatas)
                        if (TextUtils.equals("" + item.getId(), data.getTheShop()))
                            count++;
            }
            // A count of 0 leaves the bare name, so no row shows a trailing 0.
            if (count > 0)
                helper.setText(R.id.tv_title, item.getName() + count);
            else
                helper.setText(R.id.tv_title, item.getName());
        }
        if (helper.getLayoutPosition() == 0)
            helper.getView(R.id.line).setVisibility(View.GONE);
        else helper.getView(R.id.line).setVisibility(View.VISIBLE);
        // A selected row gets red text and a red tag. Any other row gets gray text and a white
        // tag.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
            helper.setBackgroundColor(R.id.tag, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text7_color));
            helper.setBackgroundColor(R.id.tag, ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
