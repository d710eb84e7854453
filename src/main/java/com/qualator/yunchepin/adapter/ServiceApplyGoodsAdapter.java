/*
 * Fills goods rows of an after-sales request with name, spec and quantity, price, return fee,
 * three counts, flag icons, a rounded image and a horizontal tag list. Each flag is an int where 1
 * means on, and any other value hides its icon or drops its tag. Tags are collected in fixed order
 * into a new list and given to a new GoodsDetailsTagAdapter on each bind.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ServiceApplyGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public ServiceApplyGoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_service_apply_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_title, item.getProductName());

        // A spec "Red" with sum 2 shows "Red    x2". An empty or null spec clears the text, so the
        // quantity does not appear there either.
        if (!TextUtils.isEmpty(item.getSpecifications())) {
            // When specifications are empty, this text is cleared for this item.
            helper.setText(R.id.tv_sum, item.getSpecifications() + "    x" + item.getSum());
        } else {
            helper.setText(R.id.tv_sum, "");
        }

        TextView tvAmount = helper.getView(R.id.tv_amount);
        // This is the take price alone, not multiplied by quantity as the return fee is.
        String amount = "¥" + CommonUtil.decimal(item.getTakePrice());
        tvAmount.setText(amount);

        // The per-unit fee times the sum, so a fee of 5 with sum 3 is formatted from 15.
        helper.setText(R.id.tv_return_fee, "¥" + CommonUtil.decimal(item.getReturnFee() * item.getSum()));
        // Appending "" makes a string; an int argument would select the setText overload that
        // takes a string resource id.
        helper.setText(R.id.tv_return_sum, item.getSum() + "");
        helper.setText(R.id.tv_receipt_sum, item.getDeliveryCount() + "");
        helper.setText(R.id.tv_buy_sum, item.getGoodsCount() + "");

        // A cloud-storage item always hides the fast-send icon, and the fast-send flag is read
        // only when the cloud-storage flag is not 1. At most one of the two icons shows.
        if (item.getIsCloudStorage() == 1) {
            helper.getView(R.id.iv_cloud_storage).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);

            if (item.getIsSendFast() == 1) {
                helper.getView(R.id.iv_send_fast).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
            }
        }

        if (item.getIsSpecialOffer() == 1) {
            helper.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        }

        if (item.getIsCloseouts() == 1) {
            helper.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        }

        if (item.getIsPresell() == 1) {
            helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        }

        // MultiTransformation applies CenterCrop first, then corners of radius 10 with margin 0 on
        // all four sides. The rounding is therefore cut from the cropped image.
        Glide.with(mContext)
                .load(item.getOriginal())
                .apply(new RequestOptions()
                        .bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The order of the checks below sets the tag order. An item with no flags gives an empty
        // tag row.
        List<HomeTitleBean> homeTitleBeans = new ArrayList<>();

        //大货专区
        if (item.getIsBigCargo() == 1) {
            homeTitleBeans.add(new HomeTitleBean("大货专区"));
        }

        //实力商家
        if (item.getIsPowerBrand() == 1) {
            homeTitleBeans.add(new HomeTitleBean("实力商家"));
        }

        if (item.getIsRefund() == 1) {
            homeTitleBeans.add(new HomeTitleBean("8天包退"));
        }

        if (item.getIsFactory() == 1) {
            homeTitleBeans.add(new HomeTitleBean("工厂认证"));
        }

        //原图保证
        if (item.getIsOriginalImg() == 1) {
            homeTitleBeans.add(new HomeTitleBean("原图保证"));
        }

        //合作
        if (item.getIsCooperationBrand() == 1) {
            homeTitleBeans.add(new HomeTitleBean("合作"));
        }

        if (item.getIsChangeNoReturn() == 1) {
            homeTitleBeans.add(new HomeTitleBean("只换不退"));
        }

        //不退不换
        if (item.getIsNoChangeNoReturn() == 1) {
            homeTitleBeans.add(new HomeTitleBean("不退不换"));
        }

        //精修大图
        if (item.getIsNiceBigImg() == 1) {
            homeTitleBeans.add(new HomeTitleBean("精修大图"));
        }

        recyclerView.setAdapter(new GoodsDetailsTagAdapter(homeTitleBeans));
    }


}
