/*
 * Shows a paged, filterable list of shop brands for one market, loaded with OkGo into a
 * SmartRefreshLayout. initView reads the market and stall ids from the intent and wires the market
 * tab strip, the result list, the sort headers, the search box and the filter dialog. Most user
 * actions change a filter field and then call refreshLayout.autoRefresh, whose onRefresh listener
 * resets to page 1 and calls getGoodsList, which sends every filter field as a request parameter.
 * onCreate also loads the market tabs; the callback marks the tab matching mTheShopId and fetches
 * that market's stalls into mMarketDatas for the filter dialog. searchCondition turns the dialog's
 * chosen options into the numeric filter fields.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.qualator.yunchepin.dialog.ShopSearchScreenDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品页
 */
public class HotMarketActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.lay_all_screen)
    LinearLayout layAllScreen;
    @BindView(R.id.lay_sales_volume)
    LinearLayout laySalesVolume;
    @BindView(R.id.lay_screen)
    LinearLayout layScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_return_goods)
    TextView tvReturnGoods;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_shortage)
    TextView tvShortage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_up_to_date)
    TextView tvUpToDate;
    /**
     * Backs mAdapter: a page-1 response replaces its contents and later pages are appended.
     */
    private List<ShopCommendBean> mDatas = new ArrayList<>();
    /**
     * Market tabs from TheShopList; each item's select flag drives the tab highlight.
     */
    private List<HomeCutLocationBean> mTitleDatas = new ArrayList<>();
    /**
     * 1-based page index: incremented before a load-more request and decremented again if that
     * request fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Defaults to 0 when the intent has no extra; a tab tap overwrites it and also clears mMallID,
     * so a stall from the previous market is not sent with the new one.
     */
    private int mTheShopId = 0;//市场id
    private int mMallID = 0;//档口id
    /**
     * These four service flags are sent as 1 or 0 and are only changed by searchCondition, from
     * positions 0 to 3 of mServiceDatas.
     */
    private int IsFactory = 0;//工厂认证
    private int BizScope = 0;//经营范围
    private int IsOriginalImg = 0;//原图保证
    private int IsPowerBrand = 0;//实力厂家
    private int IsRefund = 0;//八天退货
    /**
     * Value meanings are listed at the sort-header clicks (1 sales, 2 newest, 3 shortage, 4
     * return); every sort header resets OrderType to 0.
     */
    private int OrderFiled = 2;//排序 默认最新上架
    private int OrderType = 0;//排序方式
    private int styleId = 0;//汽车品牌
    /**
     * Not changed anywhere in the shown code, so every request sends 3.
     */
    private int ProductCount = 3;//在售商品数量
    /**
     * 0 means no limit; searchCondition maps the chosen option index 0, 1 or 2 to 10, 20 or 30.
     */
    private int ReturnRateLimit = 0;//退货率筛选10/20/30
    private int LackRateLimit = 0;//缺货率筛选10/20/30
    /**
     * Overwritten on every keystroke and sent as SelectKeyword with every goods request.
     */
    private String mSearchKey = "";//关键字搜索

    private ShopSearchAdapter mAdapter;
    private SearchGoodsTitleAdapter mTitleAdapter;
    /**
     * Raw MallList response for the current market; it is converted into mMarketDatas for the
     * dialog.
     */
    private List<MallBean> mHMarketOldDatas = new ArrayList<>();

    /**
     * Option lists handed to ShopSearchScreenDialog; OK and reset replace these references with
     * the lists the dialog's getters return, and searchCondition reads the market, return,
     * shortage and service lists.
     */
    private List<CurrencyScreenBean> mMarketDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mReturnDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mSalesVolumeDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mShortageDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mServiceDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mPrescriptionDatas = new ArrayList<>();


    /**
     * After any sort-header click exactly one of these four is true, and setScreenView paints that
     * header red.
     */
    private boolean isUpToDate = true;//最新上架
    private boolean isSalesVolume = false;//销量
    private boolean isReturnGoods = false;//退货率
    private boolean isShortage = false;//缺货率
    /**
     * Toggled by the right-hand image to switch the title bar between the title and the search
     * box.
     */
    private boolean isOpenSearch = false;//开启搜索

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_market;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requests the tab list once; the response selects whichever tab equals mTheShopId when it
        // arrives.
        getGoodsSource();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
        // Missing extras give 0, so no tab is preselected and no stall list is fetched unless a
        // tab's id is 0.
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        mMallID = getIntent().getIntExtra("mallID", 0);

        tvTitle.setText(getString(R.string.activity_hot_market));
        ivRightImg.setVisibility(View.VISIBLE);

        // isUpToDate starts true, so the newest header is drawn red first, matching OrderFiled 2.
        setScreenView();

        // The text watcher refreshes after a 500 ms debounce; the keyboard search action refreshes
        // at once.
        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        LinearLayoutManager linearLayoutManagerTitle = new LinearLayoutManager(mContext);
        linearLayoutManagerTitle.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new SearchGoodsTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(linearLayoutManagerTitle);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);

        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a tab selects only that tab, switches the market, clears the stall
                // filter and reloads both goods and stalls. Example: tapping position 2 whose id
                // is 7 clears every flag, sets tab 2, sets mTheShopId to 7 and mMallID to 0,
                // refreshes the goods, then requests MallList for 7.
                switch (view.getId()) {
                    case R.id.lay_all://市场标题
                        int titleCount = mTitleAdapter.getData().size();
                        for (int i = 0; i < titleCount; i++) {
                            mTitleAdapter.getData().get(i).setSelect(false);
                        }
                        mTitleAdapter.getData().get(position).setSelect(true);
                        mTitleAdapter.notifyDataSetChanged();
                        mTheShopId = mTitleDatas.get(position).getId();
                        // Cleared before getRecommendMall runs, so no stall of the new market is
                        // preselected when its list arrives.
                        mMallID = 0;
                        refreshLayout.autoRefresh();
                        getRecommendMall(mTitleDatas.get(position).getId());
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopSearchAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // The second argument is the option's index; searchCondition reads selection by position,
        // so the order of these rows fixes which limit each means.
        mReturnDatas.add(new CurrencyScreenBean("10%以下", 0));
        mReturnDatas.add(new CurrencyScreenBean("20%以下", 1));
        mReturnDatas.add(new CurrencyScreenBean("30%以下", 2));

        mSalesVolumeDatas.add(new CurrencyScreenBean("10%以下", 0));
        mSalesVolumeDatas.add(new CurrencyScreenBean("20%以下", 1));
        mSalesVolumeDatas.add(new CurrencyScreenBean("30%以下", 2));

        mShortageDatas.add(new CurrencyScreenBean("10%以下", 0));
        mShortageDatas.add(new CurrencyScreenBean("20%以下", 1));
        mShortageDatas.add(new CurrencyScreenBean("30%以下", 2));

        // Order matters: searchCondition reads index 0 as IsPowerBrand, 1 as IsRefund, 2 as
        // IsFactory and 3 as IsOriginalImg.
        mServiceDatas.add(new CurrencyScreenBean("实力厂家", 0));
        mServiceDatas.add(new CurrencyScreenBean("八天退货", 1));
        mServiceDatas.add(new CurrencyScreenBean("工厂认证", 2));
        mServiceDatas.add(new CurrencyScreenBean("原图保证", 3));

        mPrescriptionDatas.add(new CurrencyScreenBean("12小时内", 0));
        mPrescriptionDatas.add(new CurrencyScreenBean("24小时内", 1));
        mPrescriptionDatas.add(new CurrencyScreenBean("48小时内", 2));
        mPrescriptionDatas.add(new CurrencyScreenBean("72小时内", 3));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its top, so the
                // back-to-top button is hidden there and shown once scrolled down.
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
                // resetNoMoreData re-enables load more after an earlier short page ended paging;
                // pageNum must be 1 before getGoodsList so the response replaces the list.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, and onError decrements it so a retry asks for
                // the same page.
                pageNum++;
                getGoodsList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Opens the brand detail screen, passing the tapped item's brand Bid as
                        // the "id" extra.
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", mDatas.get(position).getProductBrandInfo().getBid()));
                        break;
                }
            }
        });

        // Starts the first page-1 load through the onRefresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending debounce messages so none can trigger a refresh after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 城市区域列表
     */
    private void getGoodsSource() {
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        // With null data the tab strip stays as it was; otherwise the items are
                        // added after any existing tabs.
                        if (response.body().getData() != null) {
                            mTitleDatas.addAll(response.body().getData());
                            int mTitleCount = mTitleDatas.size();
                            for (int i = 0; i < mTitleCount; i++) {
                                // Every tab whose id equals mTheShopId is selected and triggers
                                // its own stall request.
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
     * 获取市场下档口
     */
    private void getRecommendMall(int theShopId) {
        OkGo.<BaseResult<List<MallBean>>>post(Api.getUrlFilter("/server/Common/MallList"))
                .params("TheShopId", theShopId)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<MallBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<MallBean>>> response) {
                        // Skips the update if the context is already gone when the response
                        // arrives.
                        if (mContext == null) {
                            return;
                        }
                        // With null data the previous mMarketDatas is kept unchanged.
                        if (response.body().getData() != null) {
                            mHMarketOldDatas.clear();
                            mHMarketOldDatas.addAll(response.body().getData());
                            mMarketDatas.clear();
                            for (MallBean bean : mHMarketOldDatas
                            ) {
                                // The stall matching mMallID is created pre-selected so the dialog
                                // opens with it checked; when mMallID is 0, no stall is checked
                                // unless one has id 0.
                                if (mMallID == bean.getMallInfo().getMallID()) {
                                    mMarketDatas.add(new CurrencyScreenBean(bean.getMallInfo().getMallName(), bean.getMallInfo().getMallID(), true));
                                } else {
                                    mMarketDatas.add(new CurrencyScreenBean(bean.getMallInfo().getMallName(), bean.getMallInfo().getMallID()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 商品列表
     */
    private void getGoodsList() {
        // Every filter field is read at call time, so whatever the fields hold when the refresh
        // fires is what the server receives.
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
        params.put("IsFactory", IsFactory);
        params.put("MallId", mMallID);
        OkGo.<BaseResult<List<ShopCommendBean>>>post(Api.getUrlFilter("/server/Brand/BrandList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ShopCommendBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ShopCommendBean>>> response) {
                        // Stops whichever of the refresh header or load-more footer started this
                        // request.
                        refreshLayout.closeHeaderOrFooter();
                        // On page 1 the list is cleared even if the response then has no items,
                        // which leaves the list empty.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            // A page shorter than 20 is treated as the last one: 13 items on page
                            // 3 end paging, while exactly 20 leave load more on, and the next
                            // request then ends it if it comes back short.
                            if (response.body().getItems().size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<ShopCommendBean>>> response) {
                        super.onError(response);
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 is never decremented; later pages step back so the failed page is
                        // fetched again on the next load more.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    /**
     * 筛选项
     */
    public void searchCondition() {
        // With fewer than four service options the four flags keep their previous values.
        if (mServiceDatas != null && mServiceDatas.size() >= 4) {
            IsPowerBrand = mServiceDatas.get(0).isSelect() ? 1 : 0;
            IsRefund = mServiceDatas.get(1).isSelect() ? 1 : 0;
            IsFactory = mServiceDatas.get(2).isSelect() ? 1 : 0;
            IsOriginalImg = mServiceDatas.get(3).isSelect() ? 1 : 0;
        }
        // Starts from 0 (no stall); if several stalls are selected, the last one in list order
        // wins.
        mMallID = 0;
        for (CurrencyScreenBean bean : mMarketDatas
        ) {
            if (bean.isSelect()) {
                mMallID = bean.getValue();
            }
        }
        // Index 0 gives 10, index 1 gives 20 and any higher index gives 30; none selected leaves
        // 0, and with several selected the highest index wins. Example: only index 1 selected
        // gives 20.
        ReturnRateLimit = 0;
        int salesCount = mReturnDatas.size();
        for (int i = 0; i < salesCount; i++) {
            if (mReturnDatas.get(i).isSelect()) {
                if (i == 0) {
                    ReturnRateLimit = 10;
                } else {
                    if (i == 1) {
                        ReturnRateLimit = 20;
                    } else {
                        ReturnRateLimit = 30;
                    }
                }
            }
        }
        // Same index-to-limit mapping as the return rate: 0 gives 10, 1 gives 20, higher gives 30,
        // none leaves 0.
        LackRateLimit = 0;
        int availableCount = mShortageDatas.size();
        for (int i = 0; i < availableCount; i++) {
            if (mShortageDatas.get(i).isSelect()) {
                if (i == 0) {
                    LackRateLimit = 10;
                } else {
                    if (i == 1) {
                        LackRateLimit = 20;
                    } else {
                        LackRateLimit = 30;
                    }
                }
            }
        }
    }

    /**
     * 筛选文字颜色
     */
    public void setScreenView() {
        // All four headers are reset to the grey colour first, so only the active sort ends up
        // red.
        tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
        tvReturnGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
        tvShortage.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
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

    /**
     * 搜索
     */
    TextWatcher etChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mSearchKey = charSequence.toString();

            // The message carries a snapshot of the text so the handler can tell whether typing
            // has continued since it was posted.
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = mSearchKey;
            // Each keystroke posts its own delayed message. Typing "a" then "ab" quickly gives two
            // messages: when "a" arrives the box holds "ab", so it is ignored, and only the "ab"
            // message refreshes.
            mHandler.sendMessageDelayed(message, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * 键盘监听
     */
    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Returning true consumes the search action; other editor actions fall through to the
            // default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtil.changeKeybroad(mContext, HotMarketActivity.this);
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * handleMessage runs on that thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                String msgString = msg.obj.toString();
                // Refreshes only if the text is unchanged since the message was posted, which
                // gives the 500 ms debounce.
                if (msgString.equals(etSearch.getText().toString())) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_right_img, R.id.lay_screen, R.id.lay_up_to_date,
            R.id.lay_shortage, R.id.lay_return_goods, R.id.lay_sales_volume, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img:
                // Hiding the box does not clear mSearchKey, so the last typed keyword still
                // filters later requests.
                isOpenSearch = !isOpenSearch;
                if (isOpenSearch) {
                    tvTitle.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_top://返回顶部
                // Jumps straight to the first item without smooth scrolling; the scroll listener
                // then hides this button.
                mRecyclerView.scrollToPosition(0);
                break;
            // Each sort header sets OrderFiled, resets OrderType, marks only itself active,
            // repaints the headers and reloads page 1.
            case R.id.lay_up_to_date://筛选最新
                OrderFiled = 2;//排序 1销量 2最新上架 3缺货 4退货
                OrderType = 0;
                isUpToDate = true;
                isSalesVolume = false;//销量
                isReturnGoods = false;//退货率
                isShortage = false;//缺货率
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_sales_volume://筛选销量
                OrderFiled = 1;//排序 1销量 2最新上架 3缺货 4退货
                OrderType = 0;
                isUpToDate = false;
                isSalesVolume = true;//销量
                isReturnGoods = false;//退货率
                isShortage = false;//缺货率
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_return_goods://筛选退货
                OrderFiled = 4;//排序 1销量 2最新上架 3缺货 4退货
                OrderType = 0;
                isUpToDate = false;
                isSalesVolume = false;//销量
                isReturnGoods = true;//退货率
                isShortage = false;//缺货率
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_shortage://筛选缺货
                OrderFiled = 3;//排序 1销量 2最新上架 3缺货 4退货
                OrderType = 0;
                isUpToDate = false;
                isSalesVolume = false;//销量
                isReturnGoods = false;//退货率
                isShortage = true;//缺货率
                setScreenView();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_screen:
                // A new dialog is built on every open and given the activity's current option
                // lists, so earlier selections show again.
                ShopSearchScreenDialog searchScreenDialog = new ShopSearchScreenDialog(mContext);
                searchScreenDialog.setMarketDatas(mMarketDatas);
                searchScreenDialog.setReturnDatas(mReturnDatas);
                searchScreenDialog.setSalesVolumeDatas(mSalesVolumeDatas);
                searchScreenDialog.setShortageDatas(mShortageDatas);
                searchScreenDialog.setPrescriptionDatas(mPrescriptionDatas);
                searchScreenDialog.setServiceDatas(mServiceDatas);
                searchScreenDialog.show();
                // OK copies the dialog's lists back, converts them into filter fields, reloads
                // page 1 and closes the dialog.
                searchScreenDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMarketDatas = searchScreenDialog.getMarketDatas();//市场
                        mReturnDatas = searchScreenDialog.getReturnDatas();//退货率
                        mSalesVolumeDatas = searchScreenDialog.getSalesVolumeDatas();//销量
                        mShortageDatas = searchScreenDialog.getShortageDatas();//缺货率
                        mPrescriptionDatas = searchScreenDialog.getPrescriptionDatas();//时效
                        mServiceDatas = searchScreenDialog.getServiceDatas();//服务
                        searchCondition();
                        refreshLayout.autoRefresh();
                        searchScreenDialog.dismiss();
                    }
                });
                // Reset clears the dialog, then applies the cleared state at once and reloads page
                // 1, while the dialog stays open.
                searchScreenDialog.setResetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchScreenDialog.reset();
                        mMarketDatas = searchScreenDialog.getMarketDatas();//市场
                        mReturnDatas = searchScreenDialog.getReturnDatas();//退货率
                        mSalesVolumeDatas = searchScreenDialog.getSalesVolumeDatas();//销量
                        mShortageDatas = searchScreenDialog.getShortageDatas();//缺货率
                        mPrescriptionDatas = searchScreenDialog.getPrescriptionDatas();//时效
                        mServiceDatas = searchScreenDialog.getServiceDatas();//服务
                        searchCondition();
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }
}
