/*
 * Shows a shop-filtered search over brands: a horizontal strip of shops loaded from the
 * TheShopList endpoint, a paged brand list loaded from BrandList, four sort tabs and a filter
 * dialog. The filter and sort fields are shared state; click handlers and searchCondition write
 * them, and getGoodsList reads all of them into each request. Changes to the list are applied
 * through refreshLayout.autoRefresh(), which runs onRefresh and loads page 1 again. Picking a shop
 * in the strip changes mTheShopId and fetches that shop's mall options, which the filter dialog
 * then offers.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.SearchGoodsTitleAdapter;
import com.qualator.yunchepin.adapter.ShopSearchAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.bean.MallBean;
import com.qualator.yunchepin.bean.ShopCommendBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.ShopSearchScreenDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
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
 * 商品查询界面
 */
public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    /**
     * Built in initView around mTitleDatas itself, so the addAll in getGoodsSource only shows
     * after notifyDataSetChanged; reassigning mTitleDatas would detach it from the adapter.
     */
    private SearchGoodsTitleAdapter mTitleAdapter;
    private List<HomeCutLocationBean> mTitleDatas = new ArrayList<>();
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.lay_all_screen)
    LinearLayout layAllScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Wraps mDatas directly; getGoodsList clears and appends to that same list, so the field must
     * keep pointing at the list given to the adapter.
     */
    private ShopSearchAdapter mAdapter;
    private List<ShopCommendBean> mDatas = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_up_to_date)
    LinearLayout layUpToDate;
    @BindView(R.id.tv_up_to_date)
    TextView tvUpToDate;
    @BindView(R.id.lay_sales_volume)
    LinearLayout laySalesVolume;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.lay_screen)
    LinearLayout layScreen;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.lay_return_goods)
    LinearLayout layReturnGoods;
    @BindView(R.id.tv_return_goods)
    TextView tvReturnGoods;
    @BindView(R.id.lay_shortage)
    LinearLayout layShortage;
    @BindView(R.id.tv_shortage)
    TextView tvShortage;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * One-based page index. onRefresh resets it to 1, onLoadMore raises it, and onError lowers it
     * again for pages above 1.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-data test: a response with fewer items than this stops further load-more.
     */
    private int pageSize = 10;
    // 商店id 推荐商家要用到
    private int mTheShopId = 0;
    // 搜索关键字
    private String mSearchKey = "";
    // 工厂认证
    private int IsFactory = 0;
    // 厂家类型
    private int BizScope = 0;
    // 是否原图保证
    private int IsOriginalImg = 0;
    // 实力厂家
    private int IsPowerBrand = 0;
    // 是否定期供货
    private int IsRegularSupply = 0;
    // 是否退换货
    private int IsRefund = 0;
    // 排序字段
    private int OrderFiled = 2;
    // 排序方式
    private int OrderType = 0;
    /**
     * Never reassigned in this class, so every request sends 0.
     */
    private int styleId = 0;
    // SKU数
    private int ProductCount = 3;
    // 退货率
    private int ReturnRateLimit = 0;
    // 缺货率
    private int LackRateLimit = 0;
    // 商城推荐
    private int MallId = 0;
    // 30日动销
    private int DTC30Day = 0;
    /**
     * Raw mall entries from MallList; mMarketDatas is rebuilt from them with each mall's Chinese
     * name as label and its MallID as value.
     */
    private List<MallBean> mHMarketOldDatas = new ArrayList<>();
    /**
     * Replaced by the dialog's own list when OK or reset is pressed, so later mall loads clear and
     * refill that list in place.
     */
    private List<CurrencyScreenBean> mMarketDatas = new ArrayList<>();
    /**
     * Option lists handed to the filter dialog. searchCondition maps the position of a selected
     * entry to a numeric limit, so order matters.
     */
    private List<CurrencyScreenBean> mReturnDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mSalesVolumeDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mShortageDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mServiceDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mPrescriptionDatas = new ArrayList<>();
    /**
     * Exactly one of these four flags is set by each sort tab handler. The default true here
     * matches the default OrderFiled 2 and OrderType 0.
     */
    private boolean isUpToDate = true;
    private boolean isSalesVolume = false;
    private boolean isReturnGoods = false;
    private boolean isShortage = false;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The response handler uses mTitleAdapter and mTheShopId, which initView sets up, so it
        // needs initView to have run before the reply arrives.
        getGoodsSource();
    }

    @Override
    protected void initView() {
        // A missing or zero "TheShopId" extra falls back to Constant.THE_SHOP_ID, so a shop id is
        // always sent.
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        if (mTheShopId == 0)
            mTheShopId = Constant.THE_SHOP_ID;
        // Can be null when no "key" extra is passed. Only the displayed text goes through
        // CommonUtil.stringEmpty; the raw value is sent as SelectKeyword.
        mSearchKey = getIntent().getStringExtra("key");
        tvSearch.setText(CommonUtil.stringEmpty(mSearchKey));
        // Colours the tabs for the initial state, in which only the latest tab is active.
        setScreenView();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new SearchGoodsTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(manager);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Makes the tapped shop the only selected one. It switches the query to that shop
                // and clears MallId because the old mall belongs to the previous shop. The list
                // reloads at once, while the new shop's mall options arrive later from
                // getRecommendMall.
                switch (view.getId()) {
                    case R.id.lay_all:
                        int i = 0;
                        int size = mTitleAdapter.getData().size();
                        while (i < size) {
                            mTitleAdapter.getData().get(i).setSelect(false);
                            i++;
                        }
                        mTitleAdapter.getData().get(position).setSelect(true);
                        mTitleAdapter.notifyDataSetChanged();
                        mTheShopId = mTitleDatas.get(position).getId();
                        MallId = 0;
                        refreshLayout.autoRefresh();
                        getRecommendMall(mTitleDatas.get(position).getId());
                        break;
                }
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopSearchAdapter(mDatas);
        // BaseQuickAdapter shows this view while mDatas is empty, for example after a first page
        // that returns no items.
        View viewEmpty = LayoutInflater.from(ShopSearchActivity.this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(viewEmpty);
        mRecyclerView.setAdapter(mAdapter);

        // The values 0 to 2 match the list positions. searchCondition turns position 0, 1 or 2
        // into a limit of 10, 20 or 30.
        mReturnDatas.add(new CurrencyScreenBean("10%以下", 0));
        mReturnDatas.add(new CurrencyScreenBean("20%以下", 1));
        mReturnDatas.add(new CurrencyScreenBean("30%以下", 2));
        mSalesVolumeDatas.add(new CurrencyScreenBean("10%以下", 0));
        mSalesVolumeDatas.add(new CurrencyScreenBean("20%以下", 1));
        mSalesVolumeDatas.add(new CurrencyScreenBean("30%以下", 2));
        mShortageDatas.add(new CurrencyScreenBean("10%以下", 0));
        mShortageDatas.add(new CurrencyScreenBean("20%以下", 1));
        mShortageDatas.add(new CurrencyScreenBean("30%以下", 2));
        // Positions 0 to 3 map in searchCondition to IsPowerBrand, IsRefund, IsFactory and
        // IsOriginalImg, each sent as 1 when selected.
        mServiceDatas.add(new CurrencyScreenBean("实力厂家", 0));
        mServiceDatas.add(new CurrencyScreenBean("八天退货", 1));
        mServiceDatas.add(new CurrencyScreenBean("工厂认证", 2));
        mServiceDatas.add(new CurrencyScreenBean("原图保证", 3));
        // Position maps to DTC30Day in searchCondition: 0 gives 12, 1 gives 24, 2 gives 48, and 3
        // gives 72.
        mPrescriptionDatas.add(new CurrencyScreenBean("12小时内", 0));
        mPrescriptionDatas.add(new CurrencyScreenBean("24小时内", 1));
        mPrescriptionDatas.add(new CurrencyScreenBean("48小时内", 2));
        mPrescriptionDatas.add(new CurrencyScreenBean("72小时内", 3));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its top, so the
                // back-to-top button shows only after scrolling down.
                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1. It clears the no-more-data flag and turns
                // load-more back on, because an empty first page may have turned it off in
                // getGoodsList.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onError lowers it
                // again.
                pageNum++;
                getGoodsList();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", mDatas.get(position).getProductBrandInfo().getBid()));
                        break;
                }
            }
        });

        // Triggers onRefresh, which makes the first getGoodsList call. Every later reload also
        // goes through autoRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.lay_search, R.id.iv_back, R.id.lay_screen, R.id.lay_up_to_date,
            R.id.lay_return_goods, R.id.lay_sales_volume, R.id.lay_shortage, R.id.iv_top})
    public void onViewClicked(View view) {
        // Each sort tab sets the OrderFiled and OrderType codes it sends, makes its own flag the
        // only true one, recolours the tabs and reloads from page 1.
        switch (view.getId()) {
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.lay_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_up_to_date:
                OrderFiled = 2;
                OrderType = 0;
                isUpToDate = true;
                isSalesVolume = false;
                isReturnGoods = false;
                isShortage = false;
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_sales_volume:
                OrderFiled = 1;
                OrderType = 0;
                isUpToDate = false;
                isSalesVolume = true;
                isReturnGoods = false;
                isShortage = false;
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_return_goods:
                OrderFiled = 4;
                OrderType = 1;
                isUpToDate = false;
                isSalesVolume = false;
                isReturnGoods = true;
                isShortage = false;
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_shortage:
                OrderFiled = 3;
                OrderType = 0;
                isUpToDate = false;
                isSalesVolume = false;
                isReturnGoods = false;
                isShortage = true;
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_screen:
                // A new dialog is built on each tap and filled with the current option lists, so
                // selections made earlier come back into it.
                ShopSearchScreenDialog searchScreenDialog = new ShopSearchScreenDialog(mContext);
                searchScreenDialog.setMarketDatas(mMarketDatas);
                searchScreenDialog.setReturnDatas(mReturnDatas);
                searchScreenDialog.setSalesVolumeDatas(mSalesVolumeDatas);
                searchScreenDialog.setShortageDatas(mShortageDatas);
                searchScreenDialog.setPrescriptionDatas(mPrescriptionDatas);
                searchScreenDialog.setServiceDatas(mServiceDatas);
                searchScreenDialog.show();
                searchScreenDialog.setOkListener(view12 -> {
                    // The dialog's lists are copied back before searchCondition runs, because
                    // searchCondition reads the fields and not the dialog. After that the list
                    // reloads and the dialog closes.
                    mMarketDatas = searchScreenDialog.getMarketDatas();
                    mReturnDatas = searchScreenDialog.getReturnDatas();
                    mSalesVolumeDatas = searchScreenDialog.getSalesVolumeDatas();
                    mShortageDatas = searchScreenDialog.getShortageDatas();
                    mPrescriptionDatas = searchScreenDialog.getPrescriptionDatas();
                    mServiceDatas = searchScreenDialog.getServiceDatas();
                    searchCondition();
                    refreshLayout.autoRefresh();
                    searchScreenDialog.dismiss();
                });
                searchScreenDialog.setResetListener(view1 -> {
                    // Reset clears the dialog and applies the cleared selections at once. Unlike
                    // OK, it leaves the dialog open.
                    searchScreenDialog.reset();
                    mMarketDatas = searchScreenDialog.getMarketDatas();
                    mReturnDatas = searchScreenDialog.getReturnDatas();
                    mSalesVolumeDatas = searchScreenDialog.getSalesVolumeDatas();
                    mShortageDatas = searchScreenDialog.getShortageDatas();
                    mPrescriptionDatas = searchScreenDialog.getPrescriptionDatas();
                    mServiceDatas = searchScreenDialog.getServiceDatas();
                    searchCondition();
                    refreshLayout.autoRefresh();
                });
                break;
        }
    }

    private void getGoodsSource() {
        // Runs once from onCreate with no parameters. tag(this) groups the request under this
        // activity in OkGo.
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList"))
                .tag(this)//
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(
                        mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        // A null data field leaves the strip empty and sends no mall request.
                        if (response.body().getData() != null) {
                            mTitleDatas.addAll(response.body().getData());

                            int size = mTitleDatas.size();
                            for (int i = 0; i < size; i++) {
                                // Selects the shop matching mTheShopId and loads its malls. If no
                                // shop matches, nothing is selected and the mall options stay
                                // empty.
                                if (mTheShopId == mTitleDatas.get(i).getId()) {
                                    mTitleDatas.get(i).setSelect(true);
                                    getRecommendMall(mTitleDatas.get(i).getId());
                                }
                            }
                            mTitleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 获取商店推荐商品来源
     */
    private void getRecommendMall(int id) {
        // Fetches the malls of one shop. It is called after the shop strip loads and again each
        // time a shop is tapped.
        OkGo.<BaseResult<List<MallBean>>>post(Api.getUrlFilter("/server/Common/MallList"))
                .params("TheShopId", id)
                .tag(this)//
                .execute(new JsonCallback<BaseResult<List<MallBean>>>(
                        mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<MallBean>>> response) {
                        // Returns early if the context is gone, so no state is changed.
                        if (mContext == null) {
                            return;
                        }
                        if (response.body().getData() != null) {
                            // Both lists are cleared and refilled in place, never reassigned, so
                            // the next dialog shows only this shop's malls. Null data empties both
                            // lists.
                            mHMarketOldDatas.clear();
                            mHMarketOldDatas.addAll(response.body().getData());
                            mMarketDatas.clear();
                            for (MallBean bean : mHMarketOldDatas) {
                                mMarketDatas.add(new CurrencyScreenBean(bean.getMallInfo().getCnName(), bean.getMallInfo().getMallID()));
                            }
                        } else {
                            mHMarketOldDatas.clear();
                            mMarketDatas.clear();
                        }
                    }
                });
    }

    /**
     * 获取货源列表
     */
    private void getGoodsList() {
        // Every filter and sort field is sent on each request, including zero values, so the
        // server always gets the full current state.
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("SelectKeyword", mSearchKey);
        params.put("BizScope", BizScope);
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", OrderType);
        params.put("styleId", styleId);
        params.put("ProductCount", ProductCount);
        params.put("ReturnRateLimit", ReturnRateLimit);
        params.put("LackRateLimit", LackRateLimit);
        params.put("IsRefund", IsRefund);
        params.put("IsPowerBrand", IsPowerBrand);
        params.put("IsOriginalImg", IsOriginalImg);
        params.put("IsRegularSupply", IsRegularSupply);
        params.put("IsFactory", IsFactory);
        params.put("MallId", MallId);
        params.put("DTC30Day", DTC30Day);

        OkGo.<BaseResult<List<ShopCommendBean>>>post(Api.getUrlFilter("/server/Brand/BrandList"))//
                .params(params)//
                .tag(this)//
                .execute(new JsonCallback<BaseResult<List<ShopCommendBean>>>(
                        mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ShopCommendBean>>> response) {
                        // If the bound refresh view is gone, the reply is dropped and the list is
                        // left as it is.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Ends whichever animation is running, the pull-to-refresh header or the
                        // load-more footer.
                        refreshLayout.closeHeaderOrFooter();
                        // On page 1 the old rows are cleared first, so a refresh replaces the list
                        // instead of adding to it.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            // With pageSize 10, a page of 7 items ends paging. A page of exactly
                            // 10 allows one more load, which may then come back null.
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Null items after earlier rows means the end was reached. Null items
                            // on an empty list turns load-more off, and onRefresh turns it back
                            // on.
                            if (mDatas.size() != 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<ShopCommendBean>>> response) {
                        super.onError(response);
                        // Rolls back the failed page. For example, if page 3 fails, pageNum
                        // returns to 2, so the next load-more asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * Turns the dialog selections into request fields and scrolls to the top. The caller must call
     * autoRefresh afterwards for the new values to be sent.
     */
    public void searchCondition() {
        mRecyclerView.scrollToPosition(0);
        if (mServiceDatas != null && mServiceDatas.size() >= 3) {
            IsPowerBrand = mServiceDatas.get(0).isSelect() ? 1 : 0;
            IsRefund = mServiceDatas.get(1).isSelect() ? 1 : 0;
            IsFactory = mServiceDatas.get(2).isSelect() ? 1 : 0;
            IsOriginalImg = mServiceDatas.get(3).isSelect() ? 1 : 0;
        }

        // Reset to 0 first, so clearing every mall sends no mall filter. If several are selected,
        // the last one in list order wins.
        MallId = 0;
        for (CurrencyScreenBean bean : mMarketDatas) {
            if (bean.isSelect()) {
                MallId = bean.getValue();
            }
        }
        // Example: if only the second entry is selected, i is 1 and ReturnRateLimit becomes 20.
        // With no selection it stays 0.
        ReturnRateLimit = 0;
        int size = mReturnDatas.size();
        for (int i = 0; i < size; i++) {
            if (mReturnDatas.get(i).isSelect()) {
                if (i == 0) {
                    ReturnRateLimit = 10;
                } else if (i == 1) {
                    ReturnRateLimit = 20;
                } else {
                    ReturnRateLimit = 30;
                }
            }
        }

        // Uses the same position-to-limit rule as the return rate: 0 gives 10, 1 gives 20, and any
        // later position gives 30.
        LackRateLimit = 0;
        int size1 = mShortageDatas.size();
        for (int i = 0; i < size1; i++) {
            if (mShortageDatas.get(i).isSelect()) {
                if (i == 0) {
                    LackRateLimit = 10;
                } else if (i == 1) {
                    LackRateLimit = 20;
                } else {
                    LackRateLimit = 30;
                }
            }
        }

        // Example: if only the third entry is selected, i is 2 and DTC30Day becomes 48. Any
        // position past 2 gives 72.
        DTC30Day = 0;
        int size3 = mPrescriptionDatas.size();
        for (int i = 0; i < size3; i++) {
            if (mPrescriptionDatas.get(i).isSelect()) {
                if (i == 0) {
                    DTC30Day = 12;
                } else if (i == 1) {
                    DTC30Day = 24;
                } else if (i == 2) {
                    DTC30Day = 48;
                } else {
                    DTC30Day = 72;
                }
            }
        }
    }

    /**
     * First greys out all four tab labels, then colours red each one whose flag is set, so the
     * last tab chosen is the only one shown active.
     */
    public void setScreenView() {
        tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvReturnGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvShortage.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        if (isUpToDate) {
            tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        }
        if (isSalesVolume) {
            tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        }
        if (isReturnGoods) {
            tvReturnGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        }
        if (isShortage) {
            tvShortage.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        }
    }
}
