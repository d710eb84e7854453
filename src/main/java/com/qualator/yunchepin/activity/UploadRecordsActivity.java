/*
 * Shows a paged list of upload records that the user can narrow by shop, upload platform, sale
 * status and product class. The shop tabs and the class picker are filled from two server lists
 * requested in initData, while the platform and sale-status options are fixed in initView. Each
 * filter change stores its value in a field and calls autoRefresh on the refresh layout, whose
 * onRefresh resets to page 1 and calls getList, while onLoadMore raises pageNum and calls getList
 * again. getList posts every current filter field and merges the returned items into mDatas, the
 * list the record adapter displays; tapping a row opens the product detail screen.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CityTitleAdapter;
import com.qualator.yunchepin.adapter.UploadRecordsAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClassifyRightBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.bean.UploadRecordsBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集记录
 */
public class UploadRecordsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    //商品来源
    @BindView(R.id.tv_goods_source)
    TextView tvGoodsSource;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    private UploadRecordsAdapter mAdapter;
    private CityTitleAdapter mTitleAdapter;
    /**
     * The record adapter's own backing list. It is emptied on refresh and on any page-1 result,
     * and appended to on each successful page.
     */
    private List<UploadRecordsBean> mDatas = new ArrayList<>();
    /**
     * Platform picker labels. The chosen index is translated to an UploadType code in the picker's
     * select listener rather than sent as is.
     */
    private List<String> goodsSourceDtats = new ArrayList<>();
    private List<String> goodsDtats = new ArrayList<>();
    /**
     * Class picker labels, kept index-aligned with mOldClassifyDatas. Both receive the 'all' entry
     * first and then the server items in the same order, so picker index i maps to
     * mOldClassifyDatas.get(i).
     */
    private List<String> classifyDtats = new ArrayList<>();
    /**
     * Shop tabs. Entry 0 is an 'all' tab with id 0, added ahead of the server's shops once the
     * shop list arrives.
     */
    private List<HomeCutLocationBean> mTitleDatas = new ArrayList<>();
    /**
     * 1-based page index sent as PageIndex. It is raised before each load-more and rolled back if
     * that request fails.
     */
    private int pageNum = 1;
    /**
     * A page that returns fewer items than this marks the end of the data.
     */
    private int pageSize = 20;
    private OptionsPickerView goodsSourceOptions;
    private OptionsPickerView goodsOptions;
    private OptionsPickerView classifyOptions;
    private boolean mPriceScreenTop = false;
    private boolean mClassifyScreenTop = false;
    /**
     * Filter values that getList sends with every request. Each starts at 0 and changes only in
     * its own tab or picker listener.
     */
    private int mTheShopId = 0;
    private int ClassId = 0;
    private int UploadType = 0;
    private int OnSaleType = 0;
    private List<ClassifyRightBean> mOldClassifyDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_records;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_upload_records));
        goodsSourceDtats.add("全部");
        goodsSourceDtats.add("微店");
        goodsSourceDtats.add("有赞");
        goodsSourceDtats.add("拼多多");
        goodsSourceDtats.add("淘宝");
        goodsDtats.add("在售商品");
        goodsDtats.add("下架商品");
        // Horizontal strip of shop tabs shown above the record list.
        LinearLayoutManager mLayoutManager_title = new LinearLayoutManager(mContext);
        mLayoutManager_title.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new CityTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(mLayoutManager_title);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);
        // Tapping a tab makes it the only selected one: every tab is cleared, the tapped tab is
        // set, and its id becomes mTheShopId before the list reloads from page 1.
        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        mTheShopId = mTitleAdapter.getData().get(position).getId();
                        int size = mTitleAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mTitleAdapter.getData().get(i).setSelect(false);
                        }
                        mTitleAdapter.getData().get(position).setSelect(true);
                        mTitleAdapter.notifyDataSetChanged();
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        //商品来源
        goodsSourceOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvGoodsSource.setText(goodsSourceDtats.get(options1));
                // The picker index is not the server code. Indices 0 to 4 map to UploadType 0, 2,
                // 3, 9 and 1, so picking index 3 sends UploadType=9. Reordering goodsSourceDtats
                // means this switch must change with it.
                switch (options1) {
                    case 0:
                        UploadType = 0;
                        break;
                    case 1:
                        UploadType = 2;
                        break;
                    case 2:
                        UploadType = 3;
                        break;
                    case 3:
                        UploadType = 9;
                        break;
                    case 4:
                        UploadType = 1;
                        break;
                }
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color))
                .build();
        goodsSourceOptions.setTitleText("请选择上传平台");
        goodsSourceOptions.setPicker(goodsSourceDtats, null, null);

        //商品状态
        goodsOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvGoods.setText(goodsDtats.get(options1));
                // The sale-status index is sent directly: index 0 sends OnSaleType=0 and index 1
                // sends 1.
                OnSaleType = options1;
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color))
                .build();
        goodsOptions.setTitleText("请选择类型");
        goodsOptions.setPicker(goodsDtats, null, null);
        //商品分类
        classifyOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The class labels are filled asynchronously, so a selection past the loaded
                // labels is ignored instead of indexing beyond the end of both lists.
                if (options1 >= classifyDtats.size()) {
                    return;
                }
                tvClassify.setText(classifyDtats.get(options1));
                // This relies on classifyDtats and mOldClassifyDatas staying index-aligned. For
                // example, index 0 is the 'all' entry that was added first to both.
                ClassId = mOldClassifyDatas.get(options1).getCid();
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color))
                .build();
        classifyOptions.setTitleText("请选择商品分类");
        classifyOptions.setPicker(classifyDtats, null, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UploadRecordsAdapter(mDatas);
        // The adapter shows this view whenever mDatas is empty, including the gap between
        // onRefresh's clear and the arrival of the first page.
        View errView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(errView);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1. The list scrolls to the top and is
                // emptied, and the no-more-data state is reset so load-more works again. Only then
                // is the first page requested.
                mRecyclerView.scrollToPosition(0);
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getList's onError lowers it again so a
                // failed page is requested once more on the next load-more.
                pageNum++;
                getList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // The tapped record's product id is passed as the 'id' extra. The position
                        // indexes mDatas because that is the adapter's own list.
                        startActivity(new Intent(UploadRecordsActivity.this.mContext, GoodsDetailsActivity.class)
                                .putExtra("id", mDatas.get(position).getProductInfo().getPro_ID())
                        );
                        break;
                }

            }
        });
        // The first load goes through the same refresh path, so the first request carries every
        // filter at its starting value.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // Both lists load separately from the record list, and their responses can arrive in
        // either order.
        getGoodsSource();
        getGoodsClassify();
    }

    /**
     * 商品分类
     */
    private void getGoodsClassify() {
        HttpParams params = new HttpParams();
        params.put("OrderFiled ", "");
        OkGo.<BaseResult<List<ClassifyRightBean>>>post(Api.getUrlFilter("/server/Product/UploadProductClassList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ClassifyRightBean>>>(this.mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ClassifyRightBean>>> response) {
                        // Skips filling the lists if the context is gone by the time the response
                        // arrives.
                        if (mContext == null) {
                            return;
                        }
                        // The 'all' entry is added even when the server returns no data, so index
                        // 0 of both class lists is always that entry.
                        mOldClassifyDatas.add(new ClassifyRightBean("全部", 0));
                        classifyDtats.add("全部");
                        if (response.body().getData() != null) {
                            mOldClassifyDatas.addAll(response.body().getData());
                            for (ClassifyRightBean item : response.body().getData()) {
                                classifyDtats.add(item.getClassName());
                            }
                        }
                    }
                });
    }

    /**
     * 获取商品来源
     */
    private void getGoodsSource() {
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(this.mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        // Unlike the class list, the 'all' tab is added only when the server
                        // returns a shop list.
                        if (response.body().getData() != null) {
                            mTitleDatas.add(new HomeCutLocationBean("全部", 0, true));
                            mTitleDatas.addAll(response.body().getData());
                            mTitleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Posts the current page and filter fields. pageNum decides whether the response replaces
     * mDatas or extends it.
     */
    public void getList() {
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ClassId", ClassId);
        params.put("OrderFiled", "");
        params.put("OrderType", "");
        params.put("OnSaleType", OnSaleType);
        params.put("UploadType", UploadType);
        OkGo.<BaseResult<List<UploadRecordsBean>>>post(Api.getUrlFilter("/server/Product/UploadProductList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<UploadRecordsBean>>>(this.mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<UploadRecordsBean>>> response) {
                        refreshLayout.closeHeaderOrFooter();
                        // A page-1 result replaces whatever mDatas holds instead of appending to
                        // it.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            // A short page ends paging. With pageSize 20, a page of 12 items turns
                            // load-more off until the next refresh calls resetNoMoreData. A null
                            // item list leaves that state unchanged.
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<UploadRecordsBean>>> response) {
                        super.onError(response);
                        // Undoes onLoadMore's increment so the same page is requested again. Page
                        // 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // Closes whichever header or footer is showing so its spinner stops after
                        // a failure.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });

    }

    /**
     * One click handler serves all the listed views; the right-side icon and text do nothing here.
     * Each picker sets its filter and reloads in its own select listener, not here.
     */
    @OnClick({R.id.iv_back, R.id.lay_goods_source, R.id.lay_goods, R.id.tv_classify, R.id.iv_right_img, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_img:
            case R.id.tv_right:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_goods_source:
                //商品来源
                goodsSourceOptions.show();
                break;
            case R.id.lay_goods:
                //商品
                mPriceScreenTop = !mPriceScreenTop;
                goodsOptions.show();
                break;
            case R.id.tv_classify:
                //分类
                mClassifyScreenTop = !mClassifyScreenTop;
                classifyOptions.show();
                break;
        }
    }
}
