/*
 * Lists home shortcut entries with an icon, a name, a description and a divider between rows.
 * Clicks on the whole row are reported through the adapter's child-click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class HomeCutLocationAdapter extends BaseQuickAdapter<HomeCutLocationBean, BaseViewHolder> {

    public HomeCutLocationAdapter(List<HomeCutLocationBean> dataList) {
        super(R.layout.item_home_cut_location, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCutLocationBean item) {
        holder
                .setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()))
                .addOnClickListener(R.id.lay_all);

        holder.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getDescription()));
        ImageView ivImg = holder.getView(R.id.iv_img);

        // The icon is loaded from its URL with no placeholder or transformation.
        Glide.with(mContext).load(item.getIconUrl()).into(ivImg);

        // The last row's divider is GONE, so it takes no space, unlike the prize list, which keeps
        // it INVISIBLE. With 4 items, position 3 meets 3 >= 3 and its divider is hidden.
        if(holder.getLayoutPosition() >= getData().size()-1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

    }
}
