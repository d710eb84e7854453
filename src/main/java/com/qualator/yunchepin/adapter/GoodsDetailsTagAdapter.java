/*
 * Shows each HomeTitleBean as a single tag image, resolved from the bean's name by
 * CommonUtil.getGoodsTagImage and loaded with Glide into iv_img. No click handling is registered.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class GoodsDetailsTagAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public GoodsDetailsTagAdapter(@Nullable List<HomeTitleBean> data) {
        super(R.layout.item_search_goods_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        // The name is used only to look up the image; the name text itself is not displayed.
        Glide.with(mContext).load(CommonUtil.getGoodsTagImage(item.getName())).into((ImageView) helper.getView(R.id.iv_img));
    }
}
