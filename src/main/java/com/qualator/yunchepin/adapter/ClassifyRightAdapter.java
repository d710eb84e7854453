/*
 * Binds each ClassifyRightBean as a category tile showing its name and an icon.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ClassifyRightBean;

import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<ClassifyRightBean, BaseViewHolder> {
    public ClassifyRightAdapter(@Nullable List<ClassifyRightBean> data) {
        super(R.layout.item_classify_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyRightBean item) {
        // tv_title is registered as a child click, so taps reach the owner's
        // OnItemChildClickListener together with the position.
        helper.setText(R.id.tv_title, item.getName()).addOnClickListener(R.id.tv_title);
        // Glide loads the value from getAppIcon into iv_img and shows bg_img_default while the
        // request runs.
        Glide.with(mContext).load(item.getAppIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
