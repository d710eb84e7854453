/*
 * Binds a product group in a service-order goods list: name, spec, a quantity total summed from
 * the SKUs' max sums, badges, feature tags, a rounded image and a nested vertical SKU list built
 * with ServiceOrderGoodsTwoAdapter. The GoodsBean open flag decides whether the SKU list or the
 * spec line shows, and tapping the fold control flips it and redraws the whole list. The select
 * flag is toggled by either of two click targets, which copy it to every SKU and post a
 * ServiceOrderMsgEvent carrying 1 and the row position, so an EventBus subscriber can react.
 * Tapping the image opens GoodsDetailsActivity with the product id.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.ServiceOrderMsgEvent;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class ServiceOrderGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public ServiceOrderGoodsAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_service_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        helper.setText(R.id.tv_title, item.getProductName());
        helper.setText(R.id.tv_specs, "规格：" + item.getSpecifications());

        // The total is the sum of maxSum over all SKUs, not of the chosen sums. For example, SKUs
        // with 3 and 5 show a total of 8, and an empty SKU list shows 0.
        int sum = 0;
        for (ShoppingCartBean bean : item.getSkuList()) {
            sum += bean.getMaxSum();
        }
        helper.setText(R.id.tv_sum, "共" + sum + "件");

        helper.setText(R.id.tv_amount, "货号:" + CommonUtil.stringEmpty(item.getProductNO()));

        // Cloud storage wins over fast sending, so at most one of the two badges shows. Every
        // badge has an explicit else branch, which resets state left over from a reused holder.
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

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The SKU adapter gets this row's layout position along with the SKU list.
        ServiceOrderGoodsTwoAdapter adapter = new ServiceOrderGoodsTwoAdapter(item.getSkuList(), helper.getLayoutPosition());
        recyclerView.setAdapter(adapter);

        RequestOptions requestOptions = new RequestOptions();
        // The image is center-cropped first and then given 10-pixel rounded corners on all sides
        // with no margin. The placeholder shows while it loads.
        requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)));
        RequestOptions options = requestOptions.placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext)
                .load(item.getOriginal())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_img));

        RecyclerView recyclerView_1 = helper.getView(R.id.recycler_view_tag);

        LinearLayoutManager layoutManager_1 = new LinearLayoutManager(mContext);
        layoutManager_1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_1.setLayoutManager(layoutManager_1);

        List<HomeTitleBean> typeList = new ArrayList<>();

        // Each flag equal to 1 adds one tag, in this fixed order. A fresh list and adapter are
        // built per bind, so tags never carry over between rows.
        if (item.getIsBigCargo() == 1) {//大货专区:
            typeList.add(new HomeTitleBean("大货专区"));
        }
        if (item.getIsPowerBrand() == 1) {//实力商家:
            typeList.add(new HomeTitleBean("实力商家"));
        }
        if (item.getIsRefund() == 1) {//8天包退
            typeList.add(new HomeTitleBean("8天包退"));
        }
        if (item.getIsFactory() == 1) {//工厂认证:
            typeList.add(new HomeTitleBean("工厂认证"));
        }
        if (item.getIsOriginalImg() == 1) {//原图保证:
            typeList.add(new HomeTitleBean("原图保证"));
        }
        if (item.getIsCooperationBrand() == 1) {//合作:
            typeList.add(new HomeTitleBean("合作"));
        }
        if (item.getIsChangeNoReturn() == 1) {//只换不退:
            typeList.add(new HomeTitleBean("只换不退"));
        }
        if (item.getIsNoChangeNoReturn() == 1) {//不退不换:
            typeList.add(new HomeTitleBean("不退不换"));
        }
        if (item.getIsNiceBigImg() == 1) {//精修大图:
            typeList.add(new HomeTitleBean("精修大图"));
        }

        GoodsDetailsTagAdapter tagAdapter = new GoodsDetailsTagAdapter(typeList);
        recyclerView_1.setAdapter(tagAdapter);

        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_all_select, R.mipmap.icon_select_a);
        } else {
            helper.setImageResource(R.id.iv_all_select, R.mipmap.icon_select);
        }

        // When expanded, the SKU list is shown and the spec line hidden, with the fold icon and
        // collapse label. When collapsed, the SKU list is hidden and the spec line shown, with the
        // other icon and the expand label.
        if (item.isOpen()) {
            TextView open = helper.getView(R.id.tv_open);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_fold);
            open.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            helper.setText(R.id.tv_open, "折叠");
            recyclerView.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_specs).setVisibility(View.GONE);
        } else {
            TextView open = helper.getView(R.id.tv_open);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_fold_a);
            open.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            helper.setText(R.id.tv_open, "展开");
            recyclerView.setVisibility(View.GONE);
            helper.getView(R.id.tv_specs).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the open flag, writes the item back at its position, then redraws every
                // row. The next convert pass applies the new expanded or collapsed layout.
                item.setOpen(!item.isOpen());
                getData().set(helper.getLayoutPosition(), item);
                notifyDataSetChanged();
            }
        });

        helper.getView(R.id.lay_all_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the group selects every SKU, and any SKU whose sum is 0 or less but
                // whose maxSum is above 0 gets a sum of 1. For example, sum 0 with maxSum 4
                // becomes 1, while sum 0 with maxSum 0 stays 0. Deselecting clears each SKU's
                // select flag but keeps its sum.
                item.setSelect(!item.isSelect());
                if (item.getSkuList() != null && item.getSkuList().size() > 0) {
                    int size = item.getSkuList().size();
                    for (int intindex = 0; intindex < size; intindex++) {
                        if (item.isSelect()) {
                            item.getSkuList().get(intindex).setSelect(true);
                            if (item.getSkuList().get(intindex).isSelect() && item.getSkuList().get(intindex).getSum() <= 0 && item.getSkuList().get(intindex).getMaxSum() > 0) {
                                item.getSkuList().get(intindex).setSum(1);
                            }
                        } else {
                            item.getSkuList().get(intindex).setSelect(false);
                        }
                    }
                }
                // This listener does not refresh the row. The posted event, carrying 1 and the row
                // position, leaves redrawing to its subscriber.
                EventBus.getDefault().post(new ServiceOrderMsgEvent(1, helper.getLayoutPosition()));
            }
        });

        helper.getView(R.id.mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mask toggles selection the same way as the select-all control, but it leaves
                // SKU sums unchanged.
                item.setSelect(!item.isSelect());
                if (item.getSkuList() != null && item.getSkuList().size() > 0) {
                    int size = item.getSkuList().size();
                    for (int intindex = 0; intindex < size; intindex++) {
                        if (item.isSelect()) {
                            item.getSkuList().get(intindex).setSelect(true);
                        } else {
                            item.getSkuList().get(intindex).setSelect(false);
                        }
                    }
                }
                EventBus.getDefault().post(new ServiceOrderMsgEvent(1, helper.getLayoutPosition()));
            }
        });

        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the product's getPro_ID value under the "id" extra.
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
            }
        });
    }
}
