/*
 * Binds browsing-history GoodsBean rows into swipeable item_goods_record rows: title, keywords,
 * image, price, a time header shown only where the browse time differs from the row above, several
 * promotion badges and a horizontal tag strip built from boolean flags. The swipe menu's delete
 * removes the row from the adapter and from stored history through SPUtils.deleteBrowse. Its other
 * buttons show a toast or open PictureSearchActivity with the item's original image.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.PictureSearchActivity;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.EasySwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecordAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsRecordAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods_record, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // lay_all and the swipe content area are both reported to the host's child-click listener.
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.content);
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductName())).addOnClickListener(R.id.lay_all);
        helper.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getKeywords()));
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext).load(item.getImages()).apply(options).into((ImageView) helper.getView(R.id.iv_img));
        // The time text is always written; the block below only decides whether the header is
        // visible.
        helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getBrowseTime()));

        // 与上一条浏览时间相同时隐藏时间标题
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getBrowseTime()));
        } else {
            if (TextUtils.equals(item.getBrowseTime(), getData().get(helper.getLayoutPosition() - 1).getBrowseTime())) {
                helper.getView(R.id.tv_time).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            }
        }

        ( (TextView) helper.getView(R.id.tv_amount)).setText("¥" + CommonUtil.decimal(item.getTakePrice()));

        // Cloud storage takes precedence, so at most one of the cloud-storage and fast-send badges
        // is visible.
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

        if (item.getIsSpecialOffer() == 1) {//特惠
            helper.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        }
        if (item.getIsCloseouts() == 1) {//清仓
            helper.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        }
        // The presale label needs both isPresell == 1 and a non-null presell object.
        if (item.getIsPresell() == 1) {//是否预售商品
            if (item.getProductPresell() != null) {
                helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        }



        RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
        // The layout manager and tag list are rebuilt on each bind, so a recycled row never keeps
        // tags from its previous item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTag.setLayoutManager(linearLayoutManager);
        // Tags appear in the order of these checks; with no flag set the list is empty and the
        // strip shows nothing.
        List<HomeTitleBean> listTag = new ArrayList<>();
        if (item.getIsBigCargo() == 1) {//是否大货专区
            listTag.add(new HomeTitleBean("大货专区"));
        }
        if (item.getIsPowerBrand() == 1) {//实力商家
            listTag.add(new HomeTitleBean("实力商家"));
        }
        if (item.getIsRefund() == 1) {//支持8天包退
            listTag.add(new HomeTitleBean("8天包退"));
        }
        if (item.getIsFactory() == 1) {//是否工厂认证
            listTag.add(new HomeTitleBean("工厂认证"));
        }
        if (item.getIsOriginalImg() == 1) {//是否原图保证
            listTag.add(new HomeTitleBean("原图保证"));
        }
        if (item.getIsCooperationBrand() == 1) {//是否已合作品牌
            listTag.add(new HomeTitleBean("合作"));
        }
        if (item.getIsChangeNoReturn() == 1) {//是否只换不退
            listTag.add(new HomeTitleBean("只换不退"));
        }
        if (item.getIsNoChangeNoReturn() == 1) {//是否不退不换
            listTag.add(new HomeTitleBean("不退不换"));
        }
        if (item.getIsNiceBigImg() == 1) {//是否精修大图
            listTag.add(new HomeTitleBean("精修大图"));
        }
        recyclerViewTag.setAdapter(new GoodsDetailsTagAdapter(listTag));

        EasySwipeMenuLayout es = helper.getView(R.id.es);
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                es.computeScroll();
                // Position is read at click time, not captured at bind, because earlier removals
                // shift rows; NO_POSITION means the holder is no longer tied to adapter data, so
                // the tap is ignored.
                int position = helper.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // remove updates the backing list and notifies the adapter; deleteBrowse then
                // drops the same bound item from stored history.
                remove(position);
                SPUtils.deleteBrowse(mContext, item);
            }
        });
        helper.getView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload only shows a toast here.
                XToast.toast(mContext, "敬请期待");
            }
        });
        helper.getView(R.id.tv_resemble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's original image under "url" to start a similar-image search.
                mContext.startActivity(new Intent(mContext, PictureSearchActivity.class).putExtra("url", item.getOriginal()));
            }
        });
    }

}
