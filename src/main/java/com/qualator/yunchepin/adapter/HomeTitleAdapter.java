package com.qualator.yunchepin.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * Home goods-class title strip. Type 0 is the strip lying on the home header image (white text),
 * type 1 the floating copy on a white bar (dark text, red when selected). The selected title is
 * bold and shows its marker. Taps on lay_all go to the item-child click listener.
 */
public class HomeTitleAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    private int mType = 0;

    public HomeTitleAdapter(List<HomeTitleBean> data, int type) {
        super(R.layout.item_home_title, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        View tag = helper.getView(R.id.tag);
        tvTitle.setText(CommonUtil.stringEmpty(item.getName()));
        helper.addOnClickListener(R.id.lay_all);

        int selectColor;
        int normalColor;
        if (mType == 0) {
            selectColor = ContextCompat.getColor(mContext, R.color.white);
            normalColor = ContextCompat.getColor(mContext, R.color.white);
        } else {
            selectColor = ContextCompat.getColor(mContext, R.color.all_red_color);
            normalColor = ContextCompat.getColor(mContext, R.color.all_text3_color);
        }
        if (item.isSelect()) {
            tvTitle.setTextColor(selectColor);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextSize(16);
            tag.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(normalColor);
            tvTitle.setTypeface(Typeface.DEFAULT);
            tvTitle.setTextSize(14);
            tag.setVisibility(View.INVISIBLE);
        }
        if (mType == 0) {
            tag.setBackgroundColor(selectColor);
        } else {
            tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        }
    }
}
