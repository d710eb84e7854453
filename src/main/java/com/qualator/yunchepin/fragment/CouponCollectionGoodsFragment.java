/*
 * Shows a paged two-column grid of a shop's coupon goods, with a header view above the items.
 * initView takes the shop id from the host activity's intent, falling back to
 * Constant.THE_SHOP_ID, and builds the adapter over the shared mDatas list. Pull-to-refresh and
 * load-more both call getCouponList, which sends the current pageNum. Refresh sets pageNum to 1
 * and load-more raises it, while onError lowers it again. Tapping an item's lay_all child opens
 * GoodsDetailsActivity with that product's id.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.adapter.CouponCollectionGoodsAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponCollectionGoodsBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:优惠卡券-指定商品
 */
public class CouponCollectionGoodsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<CouponCollectionGoodsBean> mDatas = new ArrayList();
    private CouponCollectionGoodsAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Shop id sent with every list request; 0 here means "not resolved yet" and is replaced in
     * initView.
     */
    private int mTheShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_collection_goods;
    }

    @Override
    protected void initView() {
        // A missing extra and an explicit 0 both read as 0, so both fall back to the constant shop
        // id below.
        mTheShopId = getActivity().getIntent().getIntExtra("TheShopId", 0);
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_collection_goods_header, null, false);

        // Two columns per row; the header is a single adapter item placed ahead of the goods.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new CouponCollectionGoodsAdapter(mDatas);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.lay_all:
                        // Items without product info have no id to open, so tapping them does
                        // nothing.
                        if (mDatas.get(position).getProductInfo()!=null){
                            startActivity(new Intent(mContext,  GoodsDetailsActivity.class).putExtra("id",mDatas.get(position).getProductInfo().getPro_ID()));
                        }
                        break;
                }
            }
        });


        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page and clears the no-more-data state,
                // so load-more works again after an earlier last page.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getCouponList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onError lowers it again so a
                // failed page can be asked for again.
                pageNum++;
                getCouponList();
            }
        });
        // autoRefresh fires onRefresh, which loads the first page with no separate call in
        // initData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCouponList() {
        NetWorkRequest.getGoodsCouponList(this, pageNum, pageSize, mTheShopId, new JsonCallback<BaseResult<List<CouponCollectionGoodsBean>>>(mContext, false, false) {

            @Override
            public void onSuccess(Response<BaseResult<List<CouponCollectionGoodsBean>>> response) {
                // Stops here if the bound views were cleared before the response arrived.
                if (refreshLayout == null)return;
                refreshLayout.closeHeaderOrFooter();
                // Page 1 replaces the list instead of appending to it.
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    // A short page marks the end: with a page size of 20, a page of 13 items
                    // finishes load-more with no more data, and a full page of 20 leaves it open.
                    if (response.body().getItems().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<CouponCollectionGoodsBean>>> response) {
                super.onError(response);
                // The page is lowered only above 1, so a failed refresh stays on page 1 and never
                // drops to 0.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (refreshLayout == null)return;
                refreshLayout.closeHeaderOrFooter();
            }
        });

    }

}
