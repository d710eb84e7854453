/*
 * Lists upload counts per name, titled "name：cid次", with an icon that
 * CommonUtil.getGoodsUploadImage picks by name and Glide loads. tv_title is a child click target
 * for the host.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class GoodsUploadRecordsAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public GoodsUploadRecordsAdapter(List<HomeTitleBean> data) {
        super(R.layout.item_upload_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        // The count comes from cid and is joined by string concatenation, so a null name or cid
        // prints as "null".
        helper.setText(R.id.tv_title, item.getName() + "：" + item.getCid() + "次").addOnClickListener(R.id.tv_title);
        Glide.with(mContext).load(CommonUtil.getGoodsUploadImage(item.getName())).into((ImageView) helper.getView(R.id.iv_img));
    }
}
