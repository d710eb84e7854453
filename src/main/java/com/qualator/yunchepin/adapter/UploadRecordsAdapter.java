/*
 * Binds each UploadRecordsBean from two optional parts. The product info gives the picture, title
 * and price. The upload log gives the platform, the account nick, the time and the state. Each
 * part is null-checked on its own, and the else branches blank every view, so a recycled row shows
 * nothing stale. Clicks are not handled here; lay_all is registered for the host's item-child
 * listener.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.UpLogInfoBean;
import com.qualator.yunchepin.bean.UploadRecordsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 上传记录 rows: the uploaded goods (picture, name, price) with where and when it was uploaded and
 * its upload state. Taps on lay_all go to the item-child click listener (opens the goods).
 */
public class UploadRecordsAdapter extends BaseQuickAdapter<UploadRecordsBean, BaseViewHolder> {

    public UploadRecordsAdapter(List<UploadRecordsBean> data) {
        super(R.layout.item_upload_records_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadRecordsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPlatform = helper.getView(R.id.tv_platform);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvState = helper.getView(R.id.tv_state);

        GoodsBean goods = item.getProductInfo();
        if (goods != null) {
            tvTitle.setText(CommonUtil.stringEmpty(goods.getProductName()));
            tvPrice.setText("¥" + CommonUtil.decimal(goods.getTakePrice()));
            Glide.with(mContext).load(goods.getImages())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .placeholder(R.mipmap.bg_img_default))
                    .into(ivImg);
        } else {
            tvTitle.setText("");
            tvPrice.setText("");
            // Cancelling any pending Glide request first stops an earlier image load from landing
            // on this view after the placeholder is set.
            Glide.with(mContext).clear(ivImg);
            ivImg.setImageResource(R.mipmap.bg_img_default);
        }
        UpLogInfoBean log = item.getUpLogInfo();
        if (log != null) {
            // The platform and the nick are joined with two spaces; for example, type name "X" and
            // nick "Y" give "X  Y".
            tvPlatform.setText(CommonUtil.stringEmpty(log.getUploadTypeName()) + "  " + CommonUtil.stringEmpty(log.getNick()));
            tvTime.setText(CommonUtil.stringEmpty(log.getUploadDate()));
            tvState.setText(CommonUtil.stringEmpty(log.getStatusName()));
        } else {
            tvPlatform.setText("");
            tvTime.setText("");
            tvState.setText("");
        }
        helper.addOnClickListener(R.id.lay_all);
    }
}
