/*
 * Binds each order line to a row in two parts. The picture, title and count always come from the
 * line itself. The spec, the price and the tap come from the matched product returned by
 * getAsynHZNZCNProduct. A row is either matched or unmatched, and each bind sets every view in
 * whichever branch runs.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.SynchroOrderBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Goods lines of one synchronized platform order: the platform item (picture, title, count) and
 * the matched own product's spec and cost price; a tap on a matched line opens that product.
 */
public class SynchroOrderGoodsAdapter extends BaseQuickAdapter<SynchroOrderBean.ItemListBean, BaseViewHolder> {

    public SynchroOrderGoodsAdapter(List<SynchroOrderBean.ItemListBean> data) {
        super(R.layout.item_synchro_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SynchroOrderBean.ItemListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSpec = helper.getView(R.id.tv_spec);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvSum = helper.getView(R.id.tv_sum);

        tvTitle.setText(CommonUtil.stringEmpty(item.getTitle()));
        // The count is shown as "x" followed by getNum, for example "x3".
        tvSum.setText("x" + item.getNum());
        Glide.with(mContext).load(item.getPic_path())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        // Both branches write the spec text, the amount and the click listener, because the holder
        // may be reused from a row in the other state.
        if (item.getAsynHZNZCNProduct() != null) {
            tvSpec.setText("规格：" + CommonUtil.stringEmpty(item.getAsynHZNZCNProduct().getPro_spec()).replaceAll(",", "/"));
            tvAmount.setText("¥" + CommonUtil.decimal(item.getAsynHZNZCNProduct().getCost_price()));
            helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The matched product is read again at click time, and its product id is
                    // passed as the "id" extra.
                    mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                            .putExtra("id", item.getAsynHZNZCNProduct().getPro_id()));
                }
            });
        } else {
            tvSpec.setText("未匹配商品");
            tvAmount.setText("");
            // Clearing the listener stops an unmatched row from opening a product left over from
            // an earlier bind.
            helper.getView(R.id.lay_all).setOnClickListener(null);
        }
    }
}
