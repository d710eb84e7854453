/*
 * Shows a paged list of goods for a search keyword, a class entry or a coupon, filtered by source
 * region, class, style, services, season, price and a listing time window, and ordered by a sort
 * bar. initView reads the starting filters from the Intent extras and ends with autoRefresh;
 * onRefresh resets to page one and calls getBanner and getGoodsList, which posts every filter
 * field and fills mDatas, the one list behind both the grid and the linear adapter. getGoodsSource
 * fills the region tabs, getOneTwoClassify builds the class list, and getGoodsClass and
 * getGoodsStyleList fill the category and style lists. GoodsSearchScreenDialog edits those
 * selection lists, and searchCondition turns the selections into request fields before the next
 * refresh.
 */
package com.qualator.yunchepin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.GoodsLinearAdapter;
import com.qualator.yunchepin.adapter.SearchGoodsSynthesizeAdapter;
import com.qualator.yunchepin.adapter.SearchGoodsTitleAdapter;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClassifyLeftBean;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.GoodsSearchScreenDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.GlideImageLoader;
import com.qualator.yunchepin.views.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all filter and sort state in plain fields that getGoodsList reads at the moment it builds
 * each request, so any handler that changes a field must start a refresh (usually
 * refreshLayout.autoRefresh) for the list to follow the change.
 */
public class GoodsSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.seize_seat)
    View seizeSeat;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;

    /**
     * Starts at 1 (grid), matching the GridLayoutManager and grid adapter installed in initView;
     * the iv_cut branch flips it and swaps the manager and adapter to match.
     */
    private int mPreviewType = 1;//0:线性，1:网格
    private GoodsGridAdapter mGridAdapter;
    private GoodsLinearAdapter mLinearAdapter;
    /**
     * Both adapters are built on this same list, so every clear or addAll must be followed by
     * notifyDataSetChanged on both, and switching between grid and linear keeps the pages already
     * loaded.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();

    /**
     * Region tabs filled by getGoodsSource; the selected flag marks the tab whose id equals
     * mTheShopId, and a tab click moves it.
     */
    private List<HomeCutLocationBean> mTitleDatas = new ArrayList<>();


    private SearchGoodsTitleAdapter mTitleAdapter;

    /**
     * One-based page index: onRefresh sets it back to 1, load-more and the adapter prefetch
     * callbacks increment it before calling getGoodsList, and onError steps it back when it is
     * above 1.
     */
    private int pageNum = 1;
    /**
     * Also serves as the threshold for end of list: a reply shorter than this marks no more data,
     * and prefetching starts only once mDatas holds at least this many items.
     */
    private int pageSize = 20;
    /**
     * Banner entries in the order their image URLs are passed to banner.update, so a click
     * position indexes straight into this list.
     */
    private List<BannerBean> beans = new ArrayList<>();

    /**
     * Region id sent with goods, banner, class and style requests; a missing or zero extra falls
     * back to Constant.THE_SHOP_ID, and a region tab click replaces it.
     */
    private int mTheShopId = 0;//供应商区域ID;
    private int ClassId = 0;//小类ID;
    private int StyleType = 0;//款式ID;
    private int oneClassId = 0;//一级分类ID
    /**
     * Nothing in this class assigns it, so every goods request sends 0.
     */
    private int top = 0;//搜索结果条数
    /**
     * Sort field sent as OrderFiled: 1 for the default order, 2 for sales, 3 for price, 4 for
     * newest, as listed beside the request parameter; the sort bar and the dropdown set it.
     */
    private int OrderFiled = 1;
    private int SeasonType = 0;//服饰类型（对应商品季节）对应季节（0:其他 1:春秋装 2:夏装 3:冬装
    private int IsRefund = 0;//是： 1  否：0（八天退货）
    private int IsPowerBrand = 0;//是：1  否：0
    private int IsOriginalImg = 0;//是：1 否: 0（原图保证）
    private int IsSendFast = 0;//是：1 否：0  闪电发货
    private int IsVideo = 0;//有视频：1  无：0
    private int IsBrandCoupon = 0;//是：1  否：0
    private int IsVerticalVideo = 0;//是1  否：0 竖封面视频
    private int IsFactory = 0;//是：1 否：0  工厂认证
    private int OrderType = 0;//降序：0   升序：1
    private int AgeGroupType = 0;
    private int IsYunChang = 0;//云厂玩法
    /**
     * Zero means no time window; searchCondition sets 12, 24, 48 or 72 from the selected entry of
     * mPrescriptionDatas.
     */
    private int DTC30Day = 0;//12、24、48、72小时内;
    private int styleId = 0;
    /**
     * Price bounds kept as text exactly as the filter dialog returns them, and sent unchanged;
     * empty strings until the dialog sets them.
     */
    private String MinPrice = "";
    private String MaxPrice = "";
    private int IsBaoTaiHe = 0;//是：1 否: 0
    /**
     * Read with getStringExtra, so it is null when the Intent has no "key" extra; the search box
     * shows it through CommonUtil.stringEmpty.
     */
    private String mSearchKey = "";//搜索关键字
    /**
     * Also passed to both adapters through setType, and decides whether the banner may show and
     * whether class ids come from the Intent.
     */
    private int mType = 0;// 0：搜索  1：小类分类  2：流行分类
    /**
     * Selection lists shared with GoodsSearchScreenDialog: they are handed to the dialog on open,
     * replaced by the dialog's lists on OK or reset, and read by searchCondition to derive the
     * request fields.
     */
    private List<CurrencyScreenBean> mServiceDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mPrescriptionDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mSeasonDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mClassDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mCategoryDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mStyleDatas = new ArrayList<>();

    @BindView(R.id.recycler_view_synthesize)
    RecyclerView mRecyclerViewSynthesize;
    /**
     * Entries of the default-order dropdown; their values 0, 1 and 2 pick the sort in the dropdown
     * click handler.
     */
    private List<CurrencyScreenBean> mSynthesizeDatas = new ArrayList<>();
    private SearchGoodsSynthesizeAdapter mSynthesizeAdapter;
    /**
     * isOpenSynthesize is whether the dropdown list is showing; isSelectSynthesize is whether the
     * default-order group is the active sort, which picks red over black arrows in
     * selectSynthesHandle.
     */
    private boolean isOpenSynthesize = false;
    private boolean isSelectSynthesize = false;//是否点击过综合
    /**
     * True until the filter dialog has been opened once, so the guide is shown only on the first
     * opening.
     */
    private boolean isInitGuide = true;
    /**
     * Both managers are kept so the iv_cut branch can read the first visible position from the
     * outgoing one before installing the other.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.lay_price)
    LinearLayout layPrice;
    @BindView(R.id.lay_sales_volume)
    LinearLayout laySalesVolume;
    @BindView(R.id.lay_popularity)
    LinearLayout layPopularity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.tv_up_to_date)
    TextView tvUpToDate;
    @BindView(R.id.lay_up_to_date)
    LinearLayout layUpToDate;
    @BindView(R.id.lay_all_screen)
    LinearLayout layAllScreen;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.lay_screen)
    LinearLayout layScreen;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Set when a goods request is sent and cleared only by the reply to the newest request;
     * load-more and prefetch skip their request while it is true, so one page is never asked for
     * twice at once.
     */
    public boolean isLoading = false;//是否正在加载
    /**
     * Incremented for each goods request; a reply whose captured id differs from this value is
     * ignored.
     */
    private int mGoodsRequestId = 0;

    /**
     * Expanded state of the category and style sections, copied out of each dialog when it is
     * dismissed and handed to the next one, because showScreen builds a new dialog on each
     * opening.
     */
    private boolean isOpenCategory = false;
    private boolean isOpenStyle = false;

    /**
     * Region to top-class tree loaded once by getOneTwoClassify; classificationView derives
     * mClassDatas from it for the current region.
     */
    private List<ClassifyLeftBean> mClassifyDatas = new ArrayList<>();

    /**
     * A nonzero coupon id puts the coupon title line on screen and sends the coupon id, display
     * type and brand id with every goods request.
     */
    private int CouponId = 0;//优惠卷id
    private int CouponDisplayType = 0;//展示类型 0:指定商品 1:指定风格 2:指定分类 3:指定品牌(风格ID) 4:指定品牌(货源地ID)  5:指定品牌 6:所有商品
    private int BrandId = 0;//货源地或码段ID
    private String CouponTitle = "";

    @Override
    protected void onCreate(Bundle bundle) {
        // getGoodsSource runs only after super.onCreate returns; its reply calls
        // notifyDataSetChanged on mTitleAdapter, which initView creates, so initView has to have
        // run before that reply arrives.
        super.onCreate(bundle);
        getGoodsSource();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initView() {
        // Each extra falls back to the default given here when absent; OrderFiled defaults to 1,
        // the default order.
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        mType = getIntent().getIntExtra("type", 0);
        styleId = getIntent().getIntExtra("styleId", 0);
        IsBaoTaiHe = getIntent().getIntExtra("IsBaoTaiHe", 0);
        OrderFiled = getIntent().getIntExtra("OrderFiled", 1);
        mSearchKey = getIntent().getStringExtra("key");
        tvSearch.setText(CommonUtil.stringEmpty(mSearchKey));

        CouponId = getIntent().getIntExtra("CouponId", 0);
        CouponDisplayType = getIntent().getIntExtra("CouponDisplayType", 0);
        BrandId = getIntent().getIntExtra("BrandId", 0);

        // The coupon title is placed inside an HTML font tag and rendered with Html.fromHtml, so
        // markup in the title is interpreted rather than shown as text.
        if (CouponId != 0) {
            CouponTitle = getIntent().getStringExtra("CouponTitle");
            tvCouponTitle.setText(Html.fromHtml("以下商品可使用<font color='#FF4E48'>" + CouponTitle + "</font>的优惠券"));
            tvCouponTitle.setVisibility(View.VISIBLE);
        }

        // Zero means no region was passed in, so the app-wide default region is used for every
        // request.
        if (mTheShopId == 0) mTheShopId = Constant.THE_SHOP_ID;

        // Values 0, 1 and 2 are what the dropdown click handler switches on; the text becomes the
        // label of the default-order button.
        mSynthesizeDatas.add(new CurrencyScreenBean("综合", 0));
        mSynthesizeDatas.add(new CurrencyScreenBean("价格降序", 1));
        mSynthesizeDatas.add(new CurrencyScreenBean("价格升序", 2));

        // Types 1 and 2 enter from a class, so the region tabs are hidden and the class ids used
        // by getOneTwoClassify and getGoodsClass come from the Intent.
        if (mType == 1 || mType == 2) {
            oneClassId = getIntent().getIntExtra("oneClassId", 0);
            ClassId = getIntent().getIntExtra("Cid", 0);
            mRecyclerViewTitle.setVisibility(View.GONE);
        }

        // Colours the sort bar to match the OrderFiled passed in: 4 highlights newest, 2
        // highlights sales, and any other value marks the first dropdown entry selected and sets
        // isSelectSynthesize so the default-order arrow turns red.
        if (OrderFiled == 4) {
            tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_down), null);
        } else if (OrderFiled == 2) {
            tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_down), null);
        } else {
            mSynthesizeDatas.get(0).setSelect(true);
            isSelectSynthesize = true;
        }

        // Order matters: searchCondition reads these by index, mapping 0 to 7 onto IsPowerBrand,
        // IsRefund, IsFactory, IsOriginalImg, IsSendFast, IsVideo, IsBrandCoupon and
        // IsVerticalVideo.
        mServiceDatas.add(new CurrencyScreenBean("实力厂家", 0));
        mServiceDatas.add(new CurrencyScreenBean("八天退货", 1));
        mServiceDatas.add(new CurrencyScreenBean("工厂认证", 2));
        mServiceDatas.add(new CurrencyScreenBean("原图保证", 3));
        mServiceDatas.add(new CurrencyScreenBean("闪电发货", 4));
        mServiceDatas.add(new CurrencyScreenBean("主图视频", 5));
        mServiceDatas.add(new CurrencyScreenBean("优惠券", 6));
        mServiceDatas.add(new CurrencyScreenBean("竖版视频", 7, false, true));

        // searchCondition sends index plus one as SeasonType, so spring and autumn wear is 1,
        // summer 2 and winter 3, and no selection is 0.
        mSeasonDatas.add(new CurrencyScreenBean("春秋装", 0));
        mSeasonDatas.add(new CurrencyScreenBean("夏装", 1));
        mSeasonDatas.add(new CurrencyScreenBean("冬装", 2));

        // searchCondition maps indexes 0 to 3 to DTC30Day values 12, 24, 48 and 72 hours.
        mPrescriptionDatas.add(new CurrencyScreenBean("12小时内", 0));
        mPrescriptionDatas.add(new CurrencyScreenBean("24小时内", 1));
        mPrescriptionDatas.add(new CurrencyScreenBean("48小时内", 2));
        mPrescriptionDatas.add(new CurrencyScreenBean("72小时内", 3));

        mRecyclerViewSynthesize.setLayoutManager(new LinearLayoutManager(mContext));
        mSynthesizeAdapter = new SearchGoodsSynthesizeAdapter(mSynthesizeDatas);
        mRecyclerViewSynthesize.setAdapter(mSynthesizeAdapter);
        // A dropdown pick makes the tapped entry the only selected one, closes the list with a red
        // arrow, copies the entry text onto the button, sets the sort fields and refreshes, which
        // reloads from page one.
        mSynthesizeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                resetSynthesize();
                mSynthesizeDatas.get(position).setSelect(true);
                mSynthesizeAdapter.notifyDataSetChanged();
                isOpenSynthesize = false;
                isSelectSynthesize = true;
                selectSynthesHandle();
                tvPopularity.setText(mSynthesizeDatas.get(position).getText());
                // Value 0 gives OrderFiled 1 descending, value 1 gives OrderFiled 3 with OrderType
                // 0 (descending), value 2 gives OrderFiled 3 with OrderType 1 (ascending); each
                // also clears IsYunChang.
                switch (mSynthesizeDatas.get(position).getValue()) {
                    case 0://综合
                        IsYunChang = 0;
                        tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        OrderFiled = 1;
                        OrderType = 0;
                        refreshLayout.autoRefresh();
                        break;
                    case 1://价格降序
                        IsYunChang = 0;
                        tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        OrderFiled = 3;
                        OrderType = 0;
                        refreshLayout.autoRefresh();
                        break;
                    case 2://价格升序
                        IsYunChang = 0;
                        tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                        OrderFiled = 3;
                        OrderType = 1;
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });

        // Banner height is 48 percent of screen width, multiplied before dividing so integer
        // division loses less; a 1080 px wide screen gives 1080 * 48 / 100 = 518 px.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenWidth(mContext) * 48 / 100;
        banner.setLayoutParams(layoutParams);

        // A single placeholder image shows until getBanner replaces the list with server images.
        List<String> list = new ArrayList<>();
        list.add("http://img.shop.example/app/images/loading_banner.png");
        banner.setImageLoader(new GlideImageLoader());
        banner.setDelayTime(5000);
        banner.setImages(list);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // beans is empty while only the placeholder image is shown, and the size check
                // keeps such a click from reading a missing entry.
                if (ClickUtils.isFastDoubleClick()) return;
                if (beans.size() > 0) CommonUtil.beanJump(mContext, beans.get(position));
            }
        });

        LinearLayoutManager managerTitle = new LinearLayoutManager(mContext);
        managerTitle.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new SearchGoodsTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(managerTitle);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);
        // A region tab tap switches mTheShopId, leaves only that tab selected, clears class and
        // style filters, reloads goods, then rebuilds the class list for the new region and loads
        // category and style lists for its first class.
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
                        ClassId = 0;
                        StyleType = 0;
                        refreshLayout.autoRefresh();
                        classification();
                        break;
                }
            }
        });

        // The back-to-top button shows only while the app bar is fully collapsed; the list scroll
        // listener also sets it, so whichever event fires last decides.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    ivTop.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {//折叠状态
                    ivTop.setVisibility(View.VISIBLE);
                } else {//中间状态
                    ivTop.setVisibility(View.GONE);
                }
            }
        });

        // The list starts as a two-column grid, matching mPreviewType 1.
        linearLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mLinearAdapter = new GoodsLinearAdapter(mDatas);
        mLinearAdapter.setType(mType);
        // Each adapter inflates its own empty view, because a single View can have only one parent
        // and both adapters may be attached at different times.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mLinearAdapter.setEmptyView(view);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list cannot scroll further up, so
                // the button hides exactly at the top.
                if (!(recyclerView.canScrollVertically(-1))) {
                    //滚动到顶部
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });

        mGridAdapter = new GoodsGridAdapter(mDatas);
        mGridAdapter.setType(mType);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mGridAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mGridAdapter);

        // A refresh starts again from page one: the no-more-data mark is cleared and load-more
        // re-enabled (an empty previous reply may have turned it off), then banner and goods are
        // requested and the dropdown is closed.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshLayout.resetNoMoreData();//恢复加载更多
                refreshLayout.setEnableLoadMore(true);
                getBanner();
                getGoodsList();
                isOpenSynthesize = false;
                selectSynthesHandle();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips the request while one is in flight so a fast pull does not skip a page
                // number.
                if (!isLoading) {
                    pageNum++;
                    getGoodsList();
                }
            }
        });
        // Opens the product details for the tapped item and closes the sort dropdown; the grid
        // adapter below does the same.
        mLinearAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                        isOpenSynthesize = false;
                        selectSynthesHandle();
                        break;
                }
            }
        });

        mGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                        isOpenSynthesize = false;
                        selectSynthesHandle();
                        break;
                }
            }
        });

        // Prefetch: once at least one full page is loaded, binding any of the last ten items
        // requests the next page; with 20 items, binding position 10 qualifies because 10 >= 20 -
        // 10.
        mLinearAdapter.setOnCallBackListener(new GoodsLinearAdapter.OnCallBack() {
            @Override
            public void onCallBack(int position) {
                //规定当前页的条数相等时才去加载第二页
                //当剩余10个item时开始加载第二页
                if (mDatas.size() >= pageSize) {
                    if (position >= mDatas.size() - 10 && !isLoading) {
                        pageNum++;
                        getGoodsList();
                    }
                }
            }
        });

        mGridAdapter.setOnCallBackListener(new GoodsGridAdapter.OnCallBack() {
            @Override
            public void onCallBack(int position) {
                //规定当前页的条数相等时才去加载第二页
                //当剩余10个item时开始加载第二页
                if (mDatas.size() >= pageSize) {
                    if (position >= mDatas.size() - 10 && !isLoading) {
                        pageNum++;
                        getGoodsList();
                    }
                }
            }
        });

        // The first load goes through the same onRefresh path as a pull.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    @Override
    public void initData() {
        getOneTwoClassify();
    }

    /**
     * Rebuilds the class list for the current region and, when it has entries, loads the category
     * and style lists for its first class; with no classes those lists keep their old contents.
     */
    private void classification() {
        classificationView();
        if (mClassDatas.size() > 0) getGoodsClass(mClassDatas.get(0).getValue());
    }

    /**
     * Only changes the flags; callers notify mSynthesizeAdapter themselves when the list must
     * redraw.
     */
    public void resetSynthesize() {
        for (int i = 0; i < mSynthesizeDatas.size(); i++) {
            mSynthesizeDatas.get(i).setSelect(false);
        }
    }

    /**
     * Four states: when the default order is the active sort the arrow is red, otherwise black;
     * when the list is open it is shown and the arrow points up, otherwise hidden and down.
     */
    public void selectSynthesHandle() {
        if (isSelectSynthesize) {
            if (isOpenSynthesize) {
                mRecyclerViewSynthesize.setVisibility(View.VISIBLE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_up1), null);
            } else {
                mRecyclerViewSynthesize.setVisibility(View.GONE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_down1), null);
            }
        } else {
            if (isOpenSynthesize) {
                mRecyclerViewSynthesize.setVisibility(View.VISIBLE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_up), null);
            } else {
                mRecyclerViewSynthesize.setVisibility(View.GONE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_down), null);
            }
        }
    }

    private void getOneTwoClassify() {
        // Appends the returned tree, then adds an extra top class with id 99999 under any region
        // named 杭州; searchCondition turns that id into IsBaoTaiHe = 1 rather than a class filter.
        NetWorkRequest.getOneTwoClassify(this, new JsonCallback<BaseResult<List<ClassifyLeftBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<ClassifyLeftBean>>> response) {
                if (response.body().getItems() != null) {
                    mClassifyDatas.addAll(response.body().getItems());

                    int size = mClassifyDatas.size();
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.equals(mClassifyDatas.get(i).getTheShopName(), "杭州")) {
                            if (mClassifyDatas.get(i).getTopClassItems() != null) {
                                //加入日韩女装
                                mClassifyDatas.get(i).getTopClassItems().add(new ClassifyLeftBean("日韩女装", 99999, false));
                            }
                        }
                    }

                    // Picks which class feeds the category and style requests: type 1 with a Cid
                    // marks that class and loads it, type 2 with a oneClassId marks that one, and
                    // otherwise the first class of the region is loaded.
                    classificationView();
                    if (ClassId != 0 && mType == 1) {
                        int classSize = mClassDatas.size();
                        for (int i = 0; i < classSize; i++) {
                            if (mClassDatas.get(i).getValue() == ClassId) {
                                int size2 = mClassDatas.size();
                                for (int j = 0; j < size2; j++) {
                                    mClassDatas.get(j).setSelect(false);
                                }
                                mClassDatas.get(i).setSelect(true);
                            }
                        }
                        // The id is requested even when no entry in mClassDatas matched it, in
                        // which case nothing is marked selected.
                        getGoodsClass(ClassId);
                    } else if (oneClassId != 0 && mType == 2) {
                        int classSize = mClassDatas.size();
                        for (int i = 0; i < classSize; i++) {
                            if (mClassDatas.get(i).getValue() == oneClassId) {
                                int size2 = mClassDatas.size();
                                for (int j = 0; j < size2; j++) {
                                    mClassDatas.get(j).setSelect(false);
                                }
                                mClassDatas.get(i).setSelect(true);
                            }
                        }
                        getGoodsClass(oneClassId);
                    } else {
                        if (mClassDatas.size() > 0)
                            getGoodsClass(mClassDatas.get(0).getValue());
                    }
                }
            }
        });
    }

    /**
     * Clears and refills mClassDatas in place with the current region's top classes, all
     * unselected; if several tree entries share the region id, their classes are all appended.
     */
    private void classificationView() {
        mClassDatas.clear();
        if (mClassifyDatas != null)
            for (ClassifyLeftBean bean : mClassifyDatas) {
                if (bean.getTheShopId() == mTheShopId && bean.getTopClassItems() != null) {
                    for (ClassifyLeftBean item : bean.getTopClassItems()) {
                        mClassDatas.add(new CurrencyScreenBean(item.getName(), item.getCid(), false));
                    }
                }
            }
    }

    /**
     * Starts the style request for the same parent first, then requests its subclasses; both
     * replies land asynchronously and each clears and refills its own list.
     */
    private void getGoodsClass(int ParentClassId) {
        getGoodsStyleList(ParentClassId);
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);
        params.put("ParentClassId", ParentClassId);
        params.put("AllChildren ", true);
        PostRequest<BaseResult<List<ClassifyLeftBean>>> request = OkGo.<BaseResult<List<ClassifyLeftBean>>>post(Api.getUrlFilter("/server/Class/ProductClassSubRequest")).params(params);
        request.tag(this).execute(new JsonCallback<BaseResult<List<ClassifyLeftBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<ClassifyLeftBean>>> response) {
                mCategoryDatas.clear();
                if (response.body().getItems() != null) {
                    for (ClassifyLeftBean bean : response.body().getItems()) {
                        // When entering from a popular class (type 2), the subclass matching the
                        // Intent's Cid comes back preselected, so the dialog opens with it ticked.
                        if (ClassId != 0 && mType == 2 && bean.getCid() == ClassId) {
                            mCategoryDatas.add(new CurrencyScreenBean(bean.getName(), bean.getCid(), true));
                        } else {
                            mCategoryDatas.add(new CurrencyScreenBean(bean.getName(), bean.getCid()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Style entries take the bean's id rather than its class id; that value becomes StyleType in
     * searchCondition.
     */
    private void getGoodsStyleList(int classId) {
        NetWorkRequest.getGoodsStyleList(this, mTheShopId, classId, new JsonCallback<BaseResult<List<ClassifyLeftBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<ClassifyLeftBean>>> response) {
                mStyleDatas.clear();
                if (response.body().getItems() != null) {
                    for (ClassifyLeftBean bean : response.body().getItems()) {
                        mStyleDatas.add(new CurrencyScreenBean(bean.getName(), bean.getId()));
                    }
                }
            }
        });
    }

    /**
     * 请求货源地列表
     */
    private void getGoodsSource() {
        // Requested from onCreate; each returned region whose id equals mTheShopId is marked
        // selected so the tab strip opens on the current region.
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList")).tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        if (response.body().getData() != null) {
                            mTitleDatas.addAll(response.body().getData());
                            int size = mTitleDatas.size();
                            for (int i = 0; i < size; i++) {
                                if (mTheShopId == mTitleDatas.get(i).getId()) {
                                    mTitleDatas.get(i).setSelect(true);
                                }
                            }
                            mTitleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 请求商品banner
     */
    private void getBanner() {
        // IsRandom is sent as 1 with the current region; the reply replaces both the click targets
        // and the images.
        HttpParams params = new HttpParams();
        params.put("IsRandom", 1);//是否随机显示
        params.put("TheShopId", mTheShopId);
        PostRequest<BaseResult<List<BannerBean>>> request = OkGo.<BaseResult<List<BannerBean>>>post(Api.getUrlFilter("/server/Advertising/ProductSubClassA")).params(params);
        request.tag(this).execute(new JsonCallback<BaseResult<List<BannerBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<BannerBean>>> response) {
                if (response.body().getData() != null) {
                    // Stops before touching views when the screen is already closing.
                    if (isFinishing()) return;
                    beans.clear();
                    beans.addAll(response.body().getData());
                    List<String> list = new ArrayList<>();
                    for (BannerBean bean : response.body().getData()) {
                        list.add(bean.getImgUrl());
                    }
                    banner.update(list);
                    //如果是搜索进来有图片则显示，否则占位图
                    if (list.size() > 0 && mType == 0) {
                        banner.setVisibility(View.VISIBLE);
                        seizeSeat.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.GONE);
                        seizeSeat.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 查询商品
     */
    private void getGoodsList() {
        // Each call takes a new id; a reply whose id no longer matches is dropped. For example, a
        // refresh sends request 5 and a sort tap then sends 6: when 5 returns, 5 != 6, so it
        // neither clears isLoading nor touches the list.
        isLoading = true;
        final int requestId = ++mGoodsRequestId;
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);//供应商区域ID
        params.put("PageIndex", pageNum);//页码
        params.put("PageSize", pageSize);//每页显示条数
        params.put("ClassId", ClassId);//小类ID流行
        params.put("StyleType", StyleType);//款式类型
        params.put("OrderFiled", OrderFiled);//排序字段（对应综合、销量、价格、上新） 综合:1 销量:2  价格:3 上新:4
        params.put("OrderType", OrderType);//降序：0   升序：1
        params.put("styleId", styleId);//款式
        params.put("top", top);//搜索结果条数
        params.put("IsBaoTaiHe", IsBaoTaiHe);//是：1 否: 0
        params.put("SelectKeyword", mSearchKey);//搜索关键字
        params.put("SeasonType", SeasonType);//服饰类型（对应商品季节）对应季节（0:其他 1:春秋装 2:夏装 3:冬装
        params.put("MinPrice", MinPrice);//"最小价格",
        params.put("MaxPrice", MaxPrice);//"最大价格",
        params.put("IsRefund", IsRefund);//是： 1  否：0
        params.put("IsPowerBrand", IsPowerBrand);//是：1  否：0
        params.put("IsOriginalImg", IsOriginalImg);//是：1 否: 0（原图保证）
        params.put("IsFactory", IsFactory);//"是：1 否：0  工厂认证"
        params.put("AgeGroupType", AgeGroupType);
        params.put("DTC30Day", DTC30Day);//12、24、48、72小时内
        params.put("IsSendFast", IsSendFast);//是：1 否：0  闪电发货
        params.put("IsVideo", IsVideo);//有视频：1  无：0
        params.put("IsBrandCoupon", IsBrandCoupon);//是：1  否：0
        params.put("IsVerticalVideo", IsVerticalVideo);//是1  否：0 竖封面视频
        params.put("IsYunChang", IsYunChang);//是：1 否：0（云厂玩法）;
        params.put("BrandCouponId", CouponId);//优惠券id
        params.put("CouponDisplayType", CouponDisplayType);//展示类型 0:指定商品 1:指定风格 2:指定分类 3:指定品牌(风格ID) 4:指定品牌(货源地ID)  5:指定品牌 6:所有商品
        params.put("BrandId", BrandId);//货源地或码段ID

        PostRequest<BaseResult<List<GoodsBean>>> request = OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Search/ProductList")).params(params);
        request.tag(this).execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                // Returns when a newer request has been sent, and also when the bound refresh
                // layout field is null.
                if (requestId != mGoodsRequestId) return;
                if (refreshLayout == null) return;
                isLoading = false;
                refreshLayout.closeHeaderOrFooter();
                // Page one clears the list first so a refresh replaces rather than appends; both
                // adapters are notified because either may be attached.
                if (pageNum == 1) {
                    mDatas.clear();
                    mLinearAdapter.notifyDataSetChanged();
                    mGridAdapter.notifyDataSetChanged();
                }

                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                    mDatas.addAll(response.body().getItems());
                    mLinearAdapter.notifyDataSetChanged();
                    mGridAdapter.notifyDataSetChanged();

                    // A short page marks the end; with 20 per page, a third page of 7 items stops
                    // further loading.
                    if (response.body().getItems().size() < pageSize && mDatas.size() != 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//不足一页，设置数据全部加载完成
                    }
                } else {//无数据
                    // An empty reply after earlier pages marks the end; an empty first page
                    // instead turns load-more off so only the empty view shows, and the next
                    // refresh turns it back on.
                    if (mDatas.size() != 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {//无数据
                        refreshLayout.setEnableLoadMore(false);//没有数据时禁用上拉加载
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                super.onError(response);
                if (requestId != mGoodsRequestId) return;
                if (refreshLayout == null) return;
                isLoading = false;
                refreshLayout.closeHeaderOrFooter();
                // Rolls the page back so the next load-more asks again for the page that failed; a
                // failed page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Expands the app bar and scrolls to the top, then rewrites every filter field from the
     * current selection lists; the caller must refresh afterwards for the request to use them.
     */
    public void searchCondition() {
        mAppBarLayout.setExpanded(true);
        mRecyclerView.scrollToPosition(0);

        //1、服务
        if (mServiceDatas != null && mServiceDatas.size() >= 7) {
            // Each selected service flag becomes 1, any other becomes 0, using the index order
            // from initView.
            IsPowerBrand = mServiceDatas.get(0).isSelect() ? 1 : 0;
            IsRefund = mServiceDatas.get(1).isSelect() ? 1 : 0;
            IsFactory = mServiceDatas.get(2).isSelect() ? 1 : 0;
            IsOriginalImg = mServiceDatas.get(3).isSelect() ? 1 : 0;
            IsSendFast = mServiceDatas.get(4).isSelect() ? 1 : 0;
            IsVideo = mServiceDatas.get(5).isSelect() ? 1 : 0;
            IsBrandCoupon = mServiceDatas.get(6).isSelect() ? 1 : 0;

            IsVerticalVideo = mServiceDatas.get(7).isSelect() ? 1 : 0;
        }
        //2、季节
        SeasonType = 0;
        // If several seasons are selected, the last one in the list wins.
        int size = mSeasonDatas.size();
        for (int i = 0; i < size; i++) {
            if (mSeasonDatas.get(i).isSelect()) SeasonType = i + 1;
        }

        //3、分类
        ClassId = 0;
        for (CurrencyScreenBean bean : mClassDatas) {
            if (bean.isSelect()) ClassId = bean.getValue();
        }

        for (CurrencyScreenBean bean : mCategoryDatas) {
            if (bean.isSelect()) ClassId = bean.getValue();
        }

        // The extra class with id 99999 sets IsBaoTaiHe to 1 while still sending 99999 as ClassId;
        // any other class clears IsBaoTaiHe.
        if (ClassId == 99999) {
            //日韩女装
            IsBaoTaiHe = 1;
        } else {
            IsBaoTaiHe = 0;
        }

        //4、风格
        StyleType = 0;
        // The last selected style wins; none selected leaves StyleType at 0.
        for (CurrencyScreenBean bean : mStyleDatas) {
            if (bean.isSelect()) StyleType = bean.getValue();
        }

        //5、小时数
        DTC30Day = 0;
        // The last selected entry decides the window; for example selecting the third entry gives
        // DTC30Day = 48.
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
     * Builds a new dialog on each opening from the current lists, prices and expanded state; OK
     * copies the dialog's lists and prices back, derives the fields, refreshes and closes, while
     * reset does the same after the dialog's own reset but keeps it open.
     */
    public void showScreen(boolean isInitGuide) {
        GoodsSearchScreenDialog searchScreenDialog = new GoodsSearchScreenDialog(mContext);
        searchScreenDialog.setTheShopId(mTheShopId);
        searchScreenDialog.setCategoryDatas(mCategoryDatas);
        searchScreenDialog.setStyleDatas(mStyleDatas);
        searchScreenDialog.setServiceDatas(mServiceDatas);
        searchScreenDialog.setSeasonDatas(mSeasonDatas);
        searchScreenDialog.setPrescriptionDatas(mPrescriptionDatas);
        searchScreenDialog.setClassDatas(mClassDatas);
        searchScreenDialog.setMinPrice(MinPrice);
        searchScreenDialog.setMaxPrice(MaxPrice);
        searchScreenDialog.setShowGuide(isInitGuide);
        searchScreenDialog.setOpenCategory(isOpenCategory);
        searchScreenDialog.setOpenStyle(isOpenStyle);
        searchScreenDialog.show();
        searchScreenDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStyleDatas = searchScreenDialog.getStyleDatas();
                mCategoryDatas = searchScreenDialog.getCategoryDatas();
                mServiceDatas = searchScreenDialog.getServiceDatas();
                mSeasonDatas = searchScreenDialog.getSeasonDatas();
                mPrescriptionDatas = searchScreenDialog.getPrescriptionDatas();
                mClassDatas = searchScreenDialog.getClassDatas();
                MinPrice = searchScreenDialog.getMinPrice();
                MaxPrice = searchScreenDialog.getMaxPrice();
                searchCondition();
                refreshLayout.autoRefresh();
                searchScreenDialog.dismiss();
            }
        });
        searchScreenDialog.setResetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchScreenDialog.reset();

                mStyleDatas = searchScreenDialog.getStyleDatas();
                mCategoryDatas = searchScreenDialog.getCategoryDatas();
                mServiceDatas = searchScreenDialog.getServiceDatas();
                mSeasonDatas = searchScreenDialog.getSeasonDatas();
                mPrescriptionDatas = searchScreenDialog.getPrescriptionDatas();
                mClassDatas = searchScreenDialog.getClassDatas();
                MinPrice = searchScreenDialog.getMinPrice();
                MaxPrice = searchScreenDialog.getMaxPrice();
                searchCondition();
                refreshLayout.autoRefresh();
            }
        });
        searchScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Saves the expanded state so the next dialog opens with the same sections
                // expanded.
                isOpenCategory = searchScreenDialog.isOpenCategory();
                isOpenStyle = searchScreenDialog.isOpenStyle();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.lay_search, R.id.iv_cut, R.id.iv_top, R.id.lay_popularity, R.id.lay_sales_volume, R.id.lay_price, R.id.lay_up_to_date, R.id.lay_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.lay_popularity:
                // Only opens or closes the dropdown; the sort changes when an entry in it is
                // picked.
                isOpenSynthesize = !isOpenSynthesize;
                selectSynthesHandle();
                break;
            case R.id.lay_sales_volume:
                // Sales sort: OrderFiled 2 descending; the dropdown marks are cleared, the list
                // hidden and the default-order arrow turned black.
                IsYunChang = 0;
                resetSynthesize();
                tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                isOpenSynthesize = false;
                isSelectSynthesize = false;
                selectSynthesHandle();
                mRecyclerViewSynthesize.setVisibility(View.GONE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_down), null);

                OrderFiled = 2;
                OrderType = 0;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_price:
                // The price button sets IsYunChang to 1 and OrderFiled 1 descending, with the same
                // bar reset as the sales button.
                IsYunChang = 1;
                resetSynthesize();
                tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                isOpenSynthesize = false;
                isSelectSynthesize = false;
                selectSynthesHandle();
                mRecyclerViewSynthesize.setVisibility(View.GONE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_down), null);
                OrderFiled = 1;
                OrderType = 0;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_up_to_date:
                // Newest sort: OrderFiled 4 descending, clearing IsYunChang.
                IsYunChang = 0;
                resetSynthesize();
                tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                isOpenSynthesize = false;
                isSelectSynthesize = false;
                selectSynthesHandle();
                mRecyclerViewSynthesize.setVisibility(View.GONE);
                tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_black_down), null);

                OrderFiled = 4;
                OrderType = 0;
                refreshLayout.autoRefresh();
                break;
            // The first opening of the filter dialog on this screen shows the guide over it, and the
            // ordering dropdown is closed.
            case R.id.lay_screen:
                showScreen(isInitGuide);
                isInitGuide = false;
                isOpenSynthesize = false;
                selectSynthesHandle();
                break;
            case R.id.iv_cut:
                // Flips between grid and linear, reading the first visible position from the
                // outgoing manager before the swap and scrolling the new one to it; a grid showing
                // item 14 at the top opens the linear list at item 14.
                if (mPreviewType == 0) {
                    mPreviewType = 1;
                } else {
                    mPreviewType = 0;
                }
                if (mPreviewType == 0) {
                    int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    ivCut.setImageResource(R.mipmap.icon_goods_grid);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    mRecyclerView.setAdapter(mLinearAdapter);
                    mRecyclerView.scrollToPosition(findFirstVisibleItemPosition);
                } else {
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    ivCut.setImageResource(R.mipmap.icon_goods_linear);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.setAdapter(mGridAdapter);
                    mRecyclerView.scrollToPosition(findFirstVisibleItemPosition);

                }
                break;
            case R.id.iv_top:
                // Expands the app bar as well, because scrolling the list alone would leave the
                // collapsed header hidden.
                mAppBarLayout.setExpanded(true);
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
