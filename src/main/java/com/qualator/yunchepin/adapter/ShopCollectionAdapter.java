/*
 * Binds a list of collected shops, each showing name, main products, years open, icon, a
 * horizontal strip of products, a closed notice, a stall address, a phone row and a strip of
 * feature tags. Content is filled only when the row has brand info, while the click handlers on
 * the follow count, phone and address are attached to every row. Tapping the follow count posts
 * the shop's bid to the collection endpoint, and on success the row is taken out of this list. The
 * adapter also records the layout position of the row it bound last.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.MapActivity;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.ShopCollectionBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionAdapter extends BaseQuickAdapter<ShopCollectionBean, BaseViewHolder> {
    /**
     * Holds the position of the row bound most recently, not of a tapped row, since convert
     * overwrites it on every bind.
     */
    private int mPosition=0;
    public ShopCollectionAdapter(List data) {
        super(R.layout.item_shop_collection, data);
    }
    public int getmPosition() {
        return mPosition;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ShopCollectionBean item) {
        mPosition=helper.getLayoutPosition();
        final TextView view = helper.getView(R.id.iv_follow);
        // Without brand detail and brand info the whole block is skipped, so a recycled view keeps
        // the previous row's text and visibility.
        if (item.getProductBrandDetail() != null && item.getProductBrandDetail().getProductBrandInfo() != null) {
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductBrandDetail().getProductBrandInfo().getName())).addOnClickListener(R.id.lay_all);
            helper.setText(R.id.tv_subtitle, "主营产品：" + CommonUtil.stringEmpty(item.getProductBrandDetail().getProductBrandInfo().getMainProduct()));
            // The age in years runs from the shop's check-in time to the current time, both in the
            // same date pattern, followed by "年店".
            helper.setText(R.id.tv_years, XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(item.getProductBrandDetail().getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")) + "年店");
            //图标
            Glide.with(mContext)
                    .load(item.getProductBrandDetail().getProductBrandInfo().getTheShopIcon())
                    .into((ImageView) helper.getView(R.id.iv_tag));

            // A new layout manager and product adapter are built on every bind, so the inner list
            // always shows this row's products.
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            ShopSearchGoodsLightAdapter adapter = new ShopSearchGoodsLightAdapter(item.getProductBrandDetail().getProductList());
            recyclerView.setAdapter(adapter);
            // Only a value of 1 shows the notice, with the reopening date and, when present, the
            // cause.
            if (item.getProductBrandDetail().getProductBrandInfo().getIsStopBusiness() == 1) {
                helper.getView(R.id.lay_notice).setVisibility(View.VISIBLE);
                //如果有停业原因
                if (!TextUtils.isEmpty(item.getProductBrandDetail().getProductBrandInfo().getStopBusinessCause())) {
                    helper.setText(R.id.tv_notice_content, "预计" + item.getProductBrandDetail().getProductBrandInfo().getBeginBusinessDate() + "营业，" + "原因：" + item.getProductBrandDetail().getProductBrandInfo().getStopBusinessCause());
                } else {
                    helper.setText(R.id.tv_notice_content, "预计" + item.getProductBrandDetail().getProductBrandInfo().getBeginBusinessDate() + "营业");
                }
            } else {
                helper.getView(R.id.lay_notice).setVisibility(View.GONE);
            }
            // Without collection info the count text is left as it was.
            if (item.getCollectionInfo() != null)
                view.setText(item.getCollectionInfo().getCollectionCount() + "");

            // Every row gets the same red style and filled follow icon, whatever its data.
            view.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_shop_follow_a);
            view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            //档口地址
            if (item.getProductBrandDetail().getBrandRefStallList() != null && item.getProductBrandDetail().getBrandRefStallList().size() > 0) {
                helper.setText(R.id.tv_address, "档口地址：" + CommonUtil.stringEmpty(item.getProductBrandDetail().getBrandRefStallList().get(0).getFullName()));
                if(item.getProductBrandDetail().getBrandRefStallList().get(0).getNavigationState()==1){
                    helper.getView(R.id.iv_address_tag).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_address_tag).setVisibility(View.GONE);
                }
                helper.getView(R.id.lay_all_address).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.lay_all_address).setVisibility(View.GONE);
            }
            //拨打电话
            if (item.getProductBrandDetail().getPhone400Info() != null) {
                // The phone row is hidden when the phone info is missing or both its numbers are
                // empty.
                if (TextUtils.isEmpty(item.getProductBrandDetail().getPhone400Info().getMainNum()) && TextUtils.isEmpty(item.getProductBrandDetail().getPhone400Info().getExtensionNum())) {
                    helper.getView(R.id.lay_phone).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.lay_phone).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.lay_phone).setVisibility(View.GONE);
            }

            //标签
            RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
            LinearLayoutManager layoutManagerTag = new LinearLayoutManager(mContext);
            layoutManagerTag.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewTag.setLayoutManager(layoutManagerTag);

            // Tags are added in this fixed order, one for each flag equal to 1; for example, only
            // isSendFast and isRefund set gives [闪电发货, 8天包退].
            List<HomeTitleBean> stringList=new ArrayList<HomeTitleBean>();
            if(item.getProductBrandDetail().getProductBrandInfo().getIsSendFast()==1)
                stringList.add(new HomeTitleBean("闪电发货"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsBigCargo()==1)
                stringList.add(new HomeTitleBean("大货专区"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsCloudStorage()==1)
                stringList.add(new HomeTitleBean("云仓直发"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsPowerBrand()==1)
                stringList.add(new HomeTitleBean("实力商家"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsRefund()==1)
                stringList.add(new HomeTitleBean("8天包退"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsFactory()==1)
                stringList.add(new HomeTitleBean("工厂认证"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsOriginalImg()==1)
                stringList.add(new HomeTitleBean("原图保证"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsSpecialOffer()==1)
                stringList.add(new HomeTitleBean("特价"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsCloseouts()==1)
                stringList.add(new HomeTitleBean("清仓"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsCooperationBrand()==1)
                stringList.add(new HomeTitleBean("合作"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsChangeNoReturn()==1)
                stringList.add(new HomeTitleBean("只换不退"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsNoChangeNoReturn()==1)
                stringList.add(new HomeTitleBean("不退不换"));
            if(item.getProductBrandDetail().getProductBrandInfo().getIsNiceBigImg()==1)
                stringList.add(new HomeTitleBean("精修大图"));



            GoodsDetailsTagAdapter adapterTag = new GoodsDetailsTagAdapter(stringList);
            recyclerViewTag.setAdapter(adapterTag);

        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time, not at bind time. A row without brand
                // info, bound without its shop, has no bid to send.
                if (item.getProductBrandDetail() != null && item.getProductBrandDetail().getProductBrandInfo() != null)
                    collectionShop(item.getProductBrandDetail().getProductBrandInfo().getBid(), helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.lay_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an extension the dial string becomes the main number, a comma and the
                // extension, for example "4001234567,888", and the comma makes the dialer pause
                // before the extension digits.
                if (item.getProductBrandDetail().getProductBrandInfo() != null && item.getProductBrandDetail().getPhone400Info() != null) {
                    if (!TextUtils.isEmpty(item.getProductBrandDetail().getPhone400Info().getExtensionNum())) {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getProductBrandDetail().getPhone400Info().getMainNum()) + "," + CommonUtil.stringEmpty(item.getProductBrandDetail().getPhone400Info().getExtensionNum()));
                    } else {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getProductBrandDetail().getPhone400Info().getMainNum()));
                    }
                }
            }
        });
        // Opens the map only for a first stall whose navigation state is 1, passing its full
        // address and, under the key "city", its shop name.
        helper.getView(R.id.lay_all_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getProductBrandDetail().getBrandRefStallList() != null && item.getProductBrandDetail().getBrandRefStallList().size() > 0) {
                    if(item.getProductBrandDetail().getBrandRefStallList().get(0).getNavigationState()==1){
                        mContext.startActivity(new Intent(mContext, MapActivity.class)
                                .putExtra("address",CommonUtil.stringEmpty(item.getProductBrandDetail().getBrandRefStallList().get(0).getFullAddress()))
                                .putExtra("city",CommonUtil.stringEmpty(item.getProductBrandDetail().getBrandRefStallList().get(0).getTheShopName())));

                    }
                }
            }
        });

    }

    /*
     * 收藏
     * */
    private void collectionShop(int bid, final int position) {
        // CollectionType 1 marks the collected item as a shop, and its id is the brand's bid.
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 1);
        httpParams.put("CollectionId", bid);
        // The bean is looked up now, before the asynchronous call, so the success handler can find
        // the same row by identity after other rows have moved.
        final ShopCollectionBean row = getData().get(position);
        // Tagging with the adapter lets OkGo cancel these requests by that tag.
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // On success, the row tapped is removed wherever an earlier removal
                        // has moved it.
                        int index = getData().indexOf(row);
                        if (index >= 0) remove(index);

                    }

                });
    }

}
