/*
 * Lists catalog products that a store listing can be linked to, and marks a row as already linked
 * when its Hznzcn_ProductId equals its Pro_ID. Tapping "link" sends a request with the host
 * activity's num_iid and the row's Pro_ID. On success it toasts, swaps the row's labels, posts a
 * goods event and an order event, and closes the screen. The adapter casts mContext to
 * SynchroGoodsDetailRelationActivity, so it only works when hosted by that activity.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.SynchroGoodsDetailRelationActivity;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.SynchroGoodsMsgEvent;
import com.qualator.yunchepin.bean.SynchroOrderMsgEvent;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SynchroGoodsDetailRelationAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public SynchroGoodsDetailRelationAdapter(List<GoodsBean> data) {
        super(R.layout.item_synchro_goods_detail_relation_taobao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.sync_goods_detail_relation_taobao_name_tv, item.getProductName());
        helper.setText(R.id.sync_goods_detail_relation_taobao_price_tv, "¥" + CommonUtil.decimalSmall(item.getActivityPrice()));
        helper.setText(R.id.sync_goods_detail_relation_taobao_desc_tv, item.getKeywords());
        // Both branches set both labels, so a recycled holder never keeps the wrong one. Equal ids
        // show the "already linked" label in place of the link button.
        if (item.getHznzcn_ProductId()==item.getPro_ID()) {
            helper.setVisible(R.id.sync_goods_detail_relation_a_taobao_tv, true);
            helper.setVisible(R.id.sync_goods_detail_relation_taobao_tv, false);
        }else{
            helper.setVisible(R.id.sync_goods_detail_relation_a_taobao_tv, false);
            helper.setVisible(R.id.sync_goods_detail_relation_taobao_tv, true);
        }
        Glide.with(mContext).load(item.getImages()).into((ImageView) helper.getView(R.id.sync_goods_detail_relation_taobao_image_iv));
        Glide.with(mContext).load(item.getTheShopIcon()).into((ImageView) helper.getView(R.id.iv_tag));
        // This builds the same fixed-order tag list as the goods list adapter, with a new manager
        // and adapter on every bind, and only flags equal to 1 count.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.sync_recycler_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        List<HomeTitleBean> list = new ArrayList<>();
        if (item.getIsBigCargo()==1){
            list.add(new HomeTitleBean("大货专区"));
        }
        if (item.getIsPowerBrand()==1){
            list.add(new HomeTitleBean("实力商家"));
        }
        if (item.getIsRefund()==1){
            list.add(new HomeTitleBean("8天包退"));
        }
        if (item.getIsFactory()==1){
            list.add(new HomeTitleBean("工厂认证"));
        }
        if (item.getIsOriginalImg()==1){
            list.add(new HomeTitleBean("原图保证"));
        }
        if (item.getIsCooperationBrand()==1){
            list.add(new HomeTitleBean("合作"));
        }
        if (item.getIsChangeNoReturn()==1){
            list.add(new HomeTitleBean("只换不退"));
        }
        if (item.getIsNoChangeNoReturn()==1){
            list.add(new HomeTitleBean("不退不换"));
        }
        recyclerView.setAdapter(new GoodsDetailsTagAdapter(list));
        helper.setOnClickListener(R.id.sync_goods_detail_relation_taobao_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires mContext to be a SynchroGoodsDetailRelationActivity, or it
                // throws ClassCastException. num_iid is read from that activity when the button is
                // tapped, not when the row is bound.
                NetWorkRequest.goodsTaobaoGoodsDetailRelation(this, ((SynchroGoodsDetailRelationActivity) mContext).num_iid, item.getPro_ID(), new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "关联成功");
                        // The labels are swapped before finish, so the row shows the linked state
                        // for the moment before the screen closes.
                        helper.setVisible(R.id.sync_goods_detail_relation_a_taobao_tv, true);
                        helper.setVisible(R.id.sync_goods_detail_relation_taobao_tv, false);
                        // Both events are posted with 0 so that subscribers of the order type and
                        // the goods type each hear about the new link.
                        EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                        EventBus.getDefault().post(new SynchroGoodsMsgEvent(0));
                        ((SynchroGoodsDetailRelationActivity) mContext).finish();
                    }
                });
            }
        });
        // An already linked row only shows a toast and sends no request.
        helper.setOnClickListener(R.id.sync_goods_detail_relation_a_taobao_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XToast.toast(mContext, "已关联");
            }
        });
        // Row taps outside the two labels open the product's details, keyed by Pro_ID.
        helper.setOnClickListener(R.id.lay_relation_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id",item.getPro_ID()));
            }
        });
    }
}
