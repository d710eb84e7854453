/*
 * Fills a strip of titles, each with a divider, a selected highlight and a width. With five items
 * or fewer they share the screen width evenly; with more, each one takes its content size.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class SearchGoodsTitleAdapter extends BaseQuickAdapter<HomeCutLocationBean, BaseViewHolder> {


    public SearchGoodsTitleAdapter(List<HomeCutLocationBean> data) {
        super(R.layout.item_search_goods_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCutLocationBean item) {

        helper.setText(R.id.tv_title, item.getName()).addOnClickListener(R.id.lay_all);

        // Only the first title gets no divider, and GONE also removes the space the divider would
        // take.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
            helper.setBackgroundColor(R.id.tag, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text3_color));
            helper.setBackgroundColor(R.id.tag, ContextCompat.getColor(mContext, R.color.white));
        }

        LinearLayout layAll = helper.getView(R.id.lay_all);
        // Example: with 4 items on a 1080 px screen where 24 dp is 72 px, each title gets (1080 -
        // 72) / 4 = 252 px, and integer division drops any remainder. convert only runs for an
        // existing item, so the divisor is at least 1.
        if (getData().size() <= 5) {
            ViewGroup.LayoutParams layoutParams = layAll.getLayoutParams();
            int width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 24)) / getData().size();
            layoutParams.width = width;
            layAll.setLayoutParams(layoutParams);
        } else {
            // A new wrap-content params object replaces the existing one instead of editing its
            // width.
            layAll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
