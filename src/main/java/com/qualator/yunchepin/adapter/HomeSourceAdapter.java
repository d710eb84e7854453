/*
 * Lists location tabs by name and marks the selected one with a tag view. Up to five tabs share
 * the screen width evenly, and with more tabs each takes only the width its content needs. The
 * marker follows each item's isSelect at bind time, and taps on lay_all go to the host's child
 * click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class HomeSourceAdapter extends BaseQuickAdapter<HomeCutLocationBean, BaseViewHolder> {

    public HomeSourceAdapter(List data) {
        super(R.layout.item_home_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCutLocationBean item) {
        helper.setText(R.id.tv_title, item.getName()).addOnClickListener(R.id.lay_all);
        if (item.isSelect()) {
            helper.getView(R.id.tag).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space, so a tab does not change size when its selection
            // changes.
            helper.getView(R.id.tag).setVisibility(View.INVISIBLE);
        }

        LinearLayout lay_all = helper.getView(R.id.lay_all);
        // Four tabs on a 1080px screen get 270px each; convert runs only when the list has at
        // least one item, so the division never uses zero.
        if (getData().size() <= 5) {
            ViewGroup.LayoutParams layoutParams = lay_all.getLayoutParams();
            layoutParams.width = CommonUtil.getScreenWidth(mContext) / getData().size();
            lay_all.setLayoutParams(layoutParams);
        }else {
            // Beyond five tabs the layout params are replaced by plain WRAP_CONTENT ones, which
            // drops any margins or weights set in the layout file.
            lay_all.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
