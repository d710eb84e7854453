/*
 * Renders each HomeTitleBean as a tag image, looked up from its name through
 * CommonUtil.getGoodsTagImage, with the name shown as text in tv_name beside it.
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

public class GoodsDetailsTagsAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public GoodsDetailsTagsAdapter(@Nullable List<HomeTitleBean> data) {
        super(R.layout.item_search_goods_tags, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        Glide.with(mContext).load(CommonUtil.getGoodsTagImage(item.getName())).into((ImageView) helper.getView(R.id.iv_img));
        // The same name feeds both the image lookup above and this label.
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getName()));
    }
}
