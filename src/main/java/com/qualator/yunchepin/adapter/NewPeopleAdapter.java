/*
 * Binds each new-user goods item to an image, a title, its shop name and two prices. The title
 * prefers the keywords and falls back to the name. The main price is the market price and the
 * struck-through one is the shop price, both formatted with CommonUtil.decimal. Taps on the whole
 * row go to the host through the item-child listener.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.NewPeopleGoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新人超值专享 rows: image, title, the new-user price and the struck-through shop price. Taps on
 * lay_all go to the item-child click listener (opens the goods).
 */
public class NewPeopleAdapter extends BaseQuickAdapter<NewPeopleGoodsBean, BaseViewHolder> {

    public NewPeopleAdapter(List<NewPeopleGoodsBean> data) {
        super(R.layout.item_new_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPeopleGoodsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

        // TextUtils.isEmpty treats null and empty keywords alike, so either case falls back to the
        // name.
        tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getName() : item.getKeywords()));
        tvShopName.setText(CommonUtil.stringEmpty(item.getBrandName()));
        tvPrice.setText("¥" + CommonUtil.decimal(item.getMarketPrice()));
        tvOriginalPrice.setText("¥" + CommonUtil.decimal(item.getShopPrice()));
        // setPaintFlags replaces the whole flag set, so anti-aliasing is set together with the
        // strike-through; because this runs on every bind, recycled rows keep the line.
        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Glide.with(mContext).load(item.getImage())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        helper.addOnClickListener(R.id.lay_all);
    }
}
