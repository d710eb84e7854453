/*
 * Binds share options with title, icon resource and a lay_all child click. The titles "精修大图" and
 * "九宫格" are greyed with all_text9_color when their value is "0"; every other option uses
 * all_text2_color.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShareBean;

import java.util.List;

public class GoodsShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public GoodsShareAdapter(List<ShareBean> data) {
        super(R.layout.item_goods_share, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // && binds tighter than ||, so each title is paired with its own value check; both
        // branches set a colour so recycled rows reset.
        if (TextUtils.equals("精修大图", item.getTitle()) && TextUtils.equals("0", item.getValue())
                || TextUtils.equals("九宫格", item.getTitle()) && TextUtils.equals("0", item.getValue())) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.all_text9_color));
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.all_text2_color));
        }
        helper.addOnClickListener(R.id.lay_all);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_img, item.getRes());
    }

}
