/*
 * Binds the same image-option grid as the classify adapter, with the same 0/1 selected flag
 * toggled on tap and the same overlay and check mark, but inflates the role layout. Selections are
 * written straight into the SubBeans it was given.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.PreferenceSetListBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class PreferenceSetRoleAdapter extends BaseQuickAdapter<PreferenceSetListBean.SubBean, BaseViewHolder> {

    public PreferenceSetRoleAdapter(@Nullable List<PreferenceSetListBean.SubBean> data) {
        super(R.layout.item_preference_set_role_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferenceSetListBean.SubBean item) {
        // Only a flag of exactly 1 shows the overlay and check mark; every other value hides them.
        if (item.getSelected() == 1) {
            helper.getView(R.id.select).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.select).setVisibility(View.GONE);
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getShowName()));
        // The icon is loaded with Glide, showing the default picture until it arrives.
        Glide.with(mContext).load(item.getIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.getView(R.id.lay_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle rule: 0 becomes 1, and anything else, including unexpected values,
                // becomes 0.
                if (item.getSelected() == 0) {
                    item.setSelected(1);
                } else {
                    item.setSelected(0);
                }
                // Full refresh so the overlay and check mark redraw from the updated flag.
                notifyDataSetChanged();
            }
        });
    }


}
