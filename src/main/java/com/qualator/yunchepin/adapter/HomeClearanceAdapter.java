/*
 * Shows clearance goods as square thumbnails sized for three across, each with its take price and
 * a struck-through sale price. Every row opens the same route given at construction, never a
 * per-item one.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeClearanceAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * The route target and its parameter are shared by every row and handed to
     * CommonUtil.activityJump on click.
     */
    private String mRouteUrl;
    private String mRoutePara;
    public HomeClearanceAdapter(List<GoodsBean> dataList,String mRouteUrl,String mRoutePara) {
        super(R.layout.item_goods_clearance, dataList);
        this.mRouteUrl = mRouteUrl;
        this.mRoutePara = mRoutePara;
    }

    @Override
    public int getItemCount() {
        // Returns the base count unchanged.
        return super.getItemCount();
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {

        ImageView ivImg = holder.getView(R.id.iv_special);
        // The cast requires the image's parent in the item layout to be a LinearLayout; otherwise
        // a ClassCastException is thrown.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        // The side length is (screen width minus 46dp) / 3, using integer division. On a 1080px
        // screen where 46dp is 138px, this gives 942 / 3 = 314px. Width and height get the same
        // value, so the image is square.
        mLayoutParams.width = mLayoutParams.height = (CommonUtil.getScreenWidth(mContext)- CommonUtil.dip2px(mContext,46))/3;
        ivImg.setLayoutParams(mLayoutParams);

        holder.getView(R.id.tv_special).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_special, "¥"+ CommonUtil.decimal(item.getTakePrice()));
        holder.setText(R.id.tv_original_price, "¥"+CommonUtil.decimal(item.getSalePrice()));

        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        Glide.with(mContext)
                .load(item.getImages())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation(
                        new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                ).placeholder(R.mipmap.bg_img_default))
                .into(ivImg);


        // A new listener replaces the old one on every bind. It ignores the item, always jumps
        // with the stored route and parameter, and passes false as the last argument.
        holder.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.activityJump(mContext,mRouteUrl,mRoutePara,false);
            }
        });

    }

}
