/*
 * Shows one product's detail page and keeps it in step with the server as the user browses.
 * Loading starts with the detail request, whose success handler renders the page through
 * setDetailView and then fires the browse-count, upload-count, recommendation, coupon, coupon-pick
 * and quick-menu requests, plus a shop request by brand id. All requests read the shared goodsId,
 * so tapping a same-style item swaps that id and re-runs the chain on the same screen. Scrolling
 * and the three title tabs are tied together: tab taps scroll to a section, and scroll events
 * reselect the tab. A clearance countdown, started once, ticks a shared seconds counter until
 * onDestroy stops it.
 */
package com.qualator.yunchepin.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsDetailsCouponTagAdapter;
import com.qualator.yunchepin.adapter.GoodsDetailsMoreGoodsAdapter;
import com.qualator.yunchepin.adapter.GoodsDetailsTagsAdapter;
import com.qualator.yunchepin.adapter.GoodsDetailsTitleAdapter;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.GoodsSalesRecordsAdapter;
import com.qualator.yunchepin.adapter.GoodsUploadRecordsAdapter;
import com.qualator.yunchepin.adapter.IndexOptimizeFragmentAdapter;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ChooseSpecsColorBean;
import com.qualator.yunchepin.bean.ChooseSpecsSizeBean;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.GoodsAlbumBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsCollectionStateBean;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.GoodsPictureSearchBean;
import com.qualator.yunchepin.bean.GoodsSalesRecordBean;
import com.qualator.yunchepin.bean.GoodsSpecBean;
import com.qualator.yunchepin.bean.GoodsUploadDownloadCountBean;
import com.qualator.yunchepin.bean.GoodsVideoMsgBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.IndexMsgBean;
import com.qualator.yunchepin.bean.MessageNoReadCountBean;
import com.qualator.yunchepin.bean.PickCouponInfoBean;
import com.qualator.yunchepin.bean.QuickNavigationBean;
import com.qualator.yunchepin.bean.ShopDetailsBean;
import com.qualator.yunchepin.dialog.ChooseCouponDialog;
import com.qualator.yunchepin.dialog.ChooseSpecsDialog;
import com.qualator.yunchepin.dialog.GoodsParameterDialog;
import com.qualator.yunchepin.dialog.GoodsShareDialog;
import com.qualator.yunchepin.dialog.MedalExplainDialog;
import com.qualator.yunchepin.dialog.QuickNavigationDialog;
import com.qualator.yunchepin.fragment.GoodsImageFragment;
import com.qualator.yunchepin.fragment.GoodsVideoFragment;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.NotchScreenUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity whose views are bound by ButterKnife from the layout returned by getLayoutId; most
 * bound views are shown, hidden or filled by setDetailView and getShopDetail.
 */
public class GoodsDetailsActivity extends BaseActivity {


    /**
     * Holds the video and image fragments; initView sets its height to the screen width, so the
     * gallery is square.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_cut_video)
    ImageView ivCutVideo;

    /**
     * Page label such as "2/5"; it is hidden while the video page is showing.
     */
    @BindView(R.id.tv_img_index)
    TextView tvImgIndex;

    /**
     * Start of the detail section; its screen position chooses the second title tab and is the
     * scroll target for that tab.
     */
    @BindView(R.id.lay_content)
    LinearLayout layContent;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.lay_specs)
    LinearLayout laySpecs;

    @BindView(R.id.tv_specs)
    TextView tvSpecs;

    /**
     * Horizontal coupon strip that is frozen in initView, so it never scrolls itself; taps on
     * lay_coupon open the coupon dialog instead.
     */
    @BindView(R.id.recycler_view_coupon_pick)
    RecyclerView mRecyclerVieCoupon;

    @BindView(R.id.recycler_view_price)
    RecyclerView mRecyclerViewPrice;

    @BindView(R.id.tv_add_shop_cart)
    TextView tvAddShopCart;

    /**
     * Enabled and labelled from the server data; the label can be replaced by getPickInfo with a
     * coupon line.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.recycler_view_sales_records)
    RecyclerView mRecyclerViewSalesRecords;

    @BindView(R.id.lay_sales_records)
    LinearLayout laySalesRecords;

    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;

    @BindView(R.id.tv_browse)
    TextView tvBrowse;

    @BindView(R.id.tv_upload_conut)
    TextView tvUploadConut;

    @BindView(R.id.tv_upload_download)
    TextView tvUploadDownload;

    @BindView(R.id.recycler_view_upload_records)
    RecyclerView mRecyclerViewUploadRecords;

    @BindView(R.id.lay_upload_records)
    LinearLayout layUploadRecords;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;

    @BindView(R.id.lay_title)
    LinearLayout layTitle;

    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_yun_cang_price)
    TextView tvYunCangPrice;

    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;

    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_shop_years)
    TextView tvShopYears;

    @BindView(R.id.iv_tag)
    ImageView ivTag;

    @BindView(R.id.lay_tag)
    LinearLayout layTag;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_address_tag)
    ImageView ivAddressTag;

    @BindView(R.id.iv_substitute)
    ImageView ivSubstitute;

    /**
     * Contact layout shown in place of the buy and cart buttons when the shop's IsNotDropShipping
     * flag is 1; while visible, lay_specs clicks are ignored.
     */
    @BindView(R.id.lay_substitute)
    LinearLayout laySubstitute;

    @BindView(R.id.tv_baby_on_sale)
    TextView tvBabyOnSale;

    @BindView(R.id.tv_return_rate)
    TextView tvReturnRate;

    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;

    @BindView(R.id.get_coupon_tag_tv)
    TextView tvGetCouponTag;

    @BindView(R.id.recycler_view_more_goods)
    RecyclerView mRecyclerVieMoreGoods;

    /**
     * Recommendation section; its screen position chooses the third title tab and is the scroll
     * target for that tab.
     */
    @BindView(R.id.lay_recommend)
    LinearLayout layRecommend;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_send_fast)
    ImageView ivSendFast;

    @BindView(R.id.iv_cloud_storage)
    ImageView ivCloudStorage;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_goods_sub_name)
    TextView tvGoodsSubName;


    @BindView(R.id.lay_straight_hair_tip)
    LinearLayout layStraightHairTip;


    @BindView(R.id.lay_lower)
    LinearLayout layLower;

    @BindView(R.id.iv_activity_tag)
    ImageView ivActivityTag;

    @BindView(R.id.line_shop)
    View lineShop;

    @BindView(R.id.lay_shop_details)
    LinearLayout layShopDetails;

    @BindView(R.id.iv_free_shipping)
    ImageView ivFreeShipping;

    @BindView(R.id.tv_lower_content)
    TextView tvLowerContent;

    @BindView(R.id.lay_more_goods)
    LinearLayout layMoreGoods;

    @BindView(R.id.iv_special_offer)
    ImageView ivSpecialOffer;

    @BindView(R.id.iv_closeouts)
    ImageView ivCloseouts;

    @BindView(R.id.tv_yun_cang_hint)
    TextView tvYunCangHint;


    @BindView(R.id.lay_yun_cang)
    FrameLayout layYunCang;

    @BindView(R.id.tv_yun_cang_lowest_price)
    TextView tvYunCangLowestPrice;

    @BindView(R.id.lay_yun_cang_lowest_price)
    FrameLayout layYunCangLowestPrice;

    /**
     * Clearance block with its countdown boxes, shown instead of the normal price block for
     * tail-brand products.
     */
    @BindView(R.id.lay_clearance)
    FrameLayout layClearance;

    @BindView(R.id.tv_time_h)
    TextView tvTimeH;

    @BindView(R.id.tv_time_m)
    TextView tvTimeM;

    @BindView(R.id.tv_time_s)
    TextView tvTimeS;

    @BindView(R.id.tv_clearance_price)
    TextView tvClearancePrice;

    @BindView(R.id.tv_clearance_original_price)
    TextView tvClearanceOriginalPrice;

    @BindView(R.id.lay_price)
    LinearLayout layPrice;

    @BindView(R.id.lay_statistics)
    LinearLayout layStatistics;

    @BindView(R.id.tv_sale_content)
    TextView tvSaleContent;

    @BindView(R.id.lay_sale)
    LinearLayout laySale;

    @BindView(R.id.lay_goods_top)
    LinearLayout layGoodsTop;

    @BindView(R.id.coupon_num_tv)
    TextView coupon_num_tv;

    @BindView(R.id.lay_watermark)
    LinearLayout layWatermark;

    @BindView(R.id.tv_watermark_content)
    TextView tvWatermarkContent;

    @BindView(R.id.iv_cut_image)
    ImageView ivCutImage;

    @BindView(R.id.lay_coupon)
    LinearLayout layCoupon;

    /**
     * Recommendation grid data, replaced in place by getGoodsRecommend so the adapter holding this
     * list sees the change.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * The three title tabs; index 0, 1 and 2 map to viewPager, layContent and layRecommend in both
     * the tab click and the scroll listener.
     */
    private List<HomeTitleBean> mTitleDatas = new ArrayList<>();
    /**
     * Tag labels rebuilt on every setDetailView; the same list is handed to MedalExplainDialog on
     * tag taps.
     */
    private List<HomeTitleBean> mTagDatas = new ArrayList<>();
    /**
     * Pager pages in order: the video fragment first when the product has a video, then one image
     * fragment per album image.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GoodsGridAdapter mAdapter;
    private GoodsDetailsTitleAdapter mTitleAdapter;
    private GoodsDetailsTagsAdapter mTagAdapter;
    private GoodsDetailsMoreGoodsAdapter mMoreGoodsAdapter;
    /**
     * Product id read from the intent extra "id" (0 when absent) and replaced when a same-style
     * item is tapped; every request in this class sends it.
     */
    private int goodsId = 0;
    /**
     * Screen offset subtracted in isOverstep before comparing against mHeightDeviation.
     */
    private int mScrollY = 0;
    /**
     * Pixel band used by isOverstep; raised from 150 to 250 by onCreate on notch screens.
     */
    private int mHeightDeviation = 150;
    /**
     * While false, the scroll listener leaves the tabs alone; a tab tap clears it for 500 ms so
     * its own smooth scroll does not reselect a different tab.
     */
    private boolean isHandleEvents = true;
    /**
     * Starts true but is overwritten by the delayed check in onCreate.
     */
    private boolean hasNotchInScreen = true;//是否是刘海屏标识符
    /**
     * One entry per color, each with its size entries, built in setDetailView; replaced by the
     * dialog's list when the spec dialog closes, so picked quantities persist between openings.
     */
    private List<ChooseSpecsColorBean> mColorDatas = new ArrayList<>();
    /**
     * Coupons for this product; each is stamped with goodsId before being added, and the same list
     * feeds the coupon strip, the spec dialog and the coupon dialog.
     */
    private ArrayList<CouponBean> mCouponDatas = new ArrayList<>();
    /**
     * Null until the first detail response with data; click handlers and the pager listener check
     * it before use.
     */
    private GoodsDetailBean mData;
    /**
     * Monthly sales range text such as "10 - 50", shown by setCountTex.
     */
    private String mSalesVolume = "";
    private int mHistoryCount = 0;
    private int mUploadCount = 0;
    private int mDownloadCount = 0;
    /**
     * 1 means collected, any other value means not collected; collectionStateHandle maps it to the
     * heart icon.
     */
    private int isCollection = 0;  //收藏状态
    private ShopDetailsBean mShopData;
    private List<GoodsBean> mMoreGoodsDatas = new ArrayList<>();
    /**
     * Menu lists for QuickNavigationDialog, filled by getQuickNavigation.
     */
    private List<BannerBean> mNavigationData = new ArrayList<>();
    private List<BannerBean> mHotData = new ArrayList<>();
    /**
     * Seconds left in the clearance sale; set from the detail response and lowered by one on each
     * handler tick.
     */
    private long mToEndSecond;
    /**
     * Sum of the four unread counts from getMessageNoReadCount.
     */
    private int msgCount = 0;
    private IndexOptimizeFragmentAdapter adapter;
    /**
     * Screen y of the scroll view's top, measured once by scrollByDistance; 0 means not yet
     * measured.
     */
    private int nestedScrollViewTop;
    /**
     * Created together with mHandlerTimeCount by setTimeCount; both stay non-null after the first
     * clearance product, so later products reuse the same timer.
     */
    private TimeCountTask taskTimeCount;
    private Handler mHandlerTimeCount;
    private GoodsDetailsCouponTagAdapter couponTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //延迟一下再判断
        Handler handler = new Handler();
        // The notch check runs 500 ms after creation; on a notch screen the tab-sync band grows to
        // 250 px.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 进行刚开始需要进行的判断，如判断当前是否是刘海屏手机，是否需要适配
                hasNotchInScreen = NotchScreenUtil.hasNotchInScreen(GoodsDetailsActivity.this);
                if (hasNotchInScreen) {
                    mHeightDeviation = 250;
                }
            }
        }, 500);
    }

    @Override
    public void initData() {
        super.initData();
        // Only the detail request is started here; the other page data follows from its success
        // handler.
        getGoodsDetail();
        // Fetched once with the starting goodsId; switching products later does not reload this
        // list.
        getMoreGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the heart icon and unread count are fetched again after
        // returning from other screens; skipped when not logged in.
        if (CommonUtil.isLogin(mContext, false)) {
            getCollectionState();
            getMessageNoReadCount();
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player itself handled back, such as leaving full
        // screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initView() {

        //禁止点击
        laySpecs.setEnabled(false);
        tvBuy.setEnabled(false);
        tvAddShopCart.setEnabled(false);
        goodsId = getIntent().getIntExtra("id", 0);
        tvTitle.setText(getString(R.string.activity_goods_details));

        // Two-column grid; nested scrolling is off so the outer NestedScrollView does all the
        // scrolling.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
        mAdapter = new GoodsGridAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);

        // The cast assumes the pager sits in a FrameLayout; the height equals the screen width in
        // pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenWidth(mContext);
        viewPager.setLayoutParams(layoutParams);

        // The first tab starts selected; the adapter's own list is later read back by index 0 to
        // 2.
        mTitleDatas.add(new HomeTitleBean("商品", true));
        mTitleDatas.add(new HomeTitleBean("详情"));
        mTitleDatas.add(new HomeTitleBean("推荐"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new GoodsDetailsTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(linearLayoutManager);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTag.setLayoutManager(linearLayoutManager1);
        mTagAdapter = new GoodsDetailsTagsAdapter(mTagDatas);
        mRecyclerViewTag.setAdapter(mTagAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerVieCoupon.setLayoutManager(linearLayoutManager2);
        couponTagAdapter = new GoodsDetailsCouponTagAdapter(mCouponDatas);
        mRecyclerVieCoupon.setAdapter(couponTagAdapter);
        // Frozen layout drops scrolling and touch on the strip.
        mRecyclerVieCoupon.setLayoutFrozen(true);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerVieMoreGoods.setLayoutManager(linearLayoutManager3);
        mMoreGoodsAdapter = new GoodsDetailsMoreGoodsAdapter(mMoreGoodsDatas);
        mRecyclerVieMoreGoods.setAdapter(mMoreGoodsAdapter);

        // Taps on a same-style item load that product here instead of opening a new screen.
        mMoreGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that comes too quickly, so one tap does not start two
                // detail loads.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Marks the tapped item in the adapter before the product check, so the mark moves
                // even when the tapped item is the current product.
                mMoreGoodsAdapter.setTag(position);
                // Only a different product id triggers a reload; the collection state is fetched
                // again only when logged in.
                if (goodsId != mMoreGoodsAdapter.getData().get(position).getPro_ID()) {
                    goodsId = mMoreGoodsAdapter.getData().get(position).getPro_ID();
                    getGoodsDetail();
                    if(CommonUtil.isLogin(mContext, false)){
                        getCollectionState();
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Page changes before the first detail response are ignored.
                if (mData != null) {

                    if (mData.getProductVideo() != null) {

                        // With a video, page 0 is the video, so image pages count from 1 out of
                        // size minus 1; with one video and four images, page 3 shows "3/4".
                        tvImgIndex.setText(position + "/" + (fragments.size() - 1));

                        if (position == 0) {
                            tvImgIndex.setVisibility(View.INVISIBLE);
                            ivCutVideo.setImageResource(R.mipmap.icon_goods_details_video_a);
                            ivCutImage.setImageResource(R.mipmap.icon_goods_details_image);
                        } else {
                            // Selecting page 1 posts GoodsVideoMsgBean(0) on the default EventBus.
                            if (position == 1) {
                                EventBus.getDefault().post(new GoodsVideoMsgBean(0));
                            }
                            tvImgIndex.setVisibility(View.VISIBLE);
                            // The video and image switch icons swap highlighted states to show
                            // which kind of page is on screen.
                            ivCutVideo.setImageResource(R.mipmap.icon_goods_details_video);
                            ivCutImage.setImageResource(R.mipmap.icon_goods_details_image_a);
                        }
                    } else {
                        tvImgIndex.setVisibility(View.VISIBLE);
                        // Without a video every page is an image, so page 0 of four shows "1/4".
                        tvImgIndex.setText((position + 1) + "/" + (fragments.size()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    // Each grid item opens a new instance of this activity for that product.
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                }
            }
        });

        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    // Blocks the scroll listener before scrolling so it cannot override the tapped
                    // tab mid-scroll.
                    isHandleEvents = false;
                    int size = mTitleAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        mTitleAdapter.getData().get(i).setSelect(false);
                    }
                    mTitleAdapter.getData().get(position).setSelect(true);
                    mTitleAdapter.notifyDataSetChanged();
                    // Screen y of the target section's top; for example, layContent at y 1200 with
                    // the scroll view's top at 150 scrolls by 1050.
                    int[] location = new int[2];
                    if (position == 0) {
                        viewPager.getLocationOnScreen(location);
                    } else if (position == 1) {
                        layContent.getLocationOnScreen(location);
                    } else {
                        layRecommend.getLocationOnScreen(location);
                    }
                    int y = location[1];
                    // The dip offset is 0, so the section's top is brought to the scroll view's
                    // top.
                    scrollByDistance(y - CommonUtil.dip2px(mContext, 0));

                    // Scroll-driven tab sync resumes 500 ms after the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isHandleEvents = true;
                        }
                    }, 500);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            private int h = SmartUtil.dp2px(200);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Picks the tab from section positions: while layContent is more than
                // mHeightDeviation below mScrollY the first tab wins, else while layRecommend is
                // the second, else the third.
                if (isHandleEvents) {
                    int index = 0;
                    // With mScrollY 0 and a band of 150, layContent at y 600 selects the first
                    // tab; layContent at 100 with layRecommend at 900 selects the second; both at
                    // or above 150 select the third.
                    if (isOverstep(layContent)) {
                        index = 0;
                        reset();
                        mTitleAdapter.getData().get(0).setSelect(true);
                        // The back-to-top button is hidden only while the first tab is active.
                        ivTop.setVisibility(View.GONE);
                    } else {
                        if (isOverstep(layRecommend)) {
                            index = 1;
                            reset();
                            mTitleAdapter.getData().get(1).setSelect(true);
                            ivTop.setVisibility(View.VISIBLE);
                        } else {
                            index = 2;
                            reset();
                            mTitleAdapter.getData().get(2).setSelect(true);
                            ivTop.setVisibility(View.VISIBLE);
                        }
                    }
                    mTitleAdapter.notifyDataSetChanged();
                    // Keeps the selected tab in view inside the horizontal title strip.
                    mRecyclerViewTitle.scrollToPosition(index);
                }
            }
        });
    }

    /**
     * Asks for the collection state of this product as type 2; an empty or null list leaves the
     * item not collected.
     */
    private void getCollectionState() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 2);
        httpParams.put("CollectionIds", goodsId);
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Collection/CollectionInfoListGet"))
                .params(httpParams)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<List<GoodsCollectionStateBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsCollectionStateBean>>> response) {
                // Reset first, so a missing list always shows the not-collected icon rather than
                // the previous product's state.
                isCollection = 0;
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    isCollection = response.body().getData().get(0).getIsCollected();
                }
                collectionStateHandle();
            }
        });
    }

    /**
     * Sends the collection request, then flips the local state only when the server returns true;
     * a false result leaves the icon as it was.
     */
    private void getCollection() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionId", goodsId);
        httpParams.put("CollectionType", 2);
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(httpParams)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                if (response.body().getData()) {
                    if (isCollection == 1) {
                        isCollection = 0;
                    } else {
                        isCollection = 1;
                    }
                    collectionStateHandle();
                }
            }
        });
    }

    /**
     * Logs a view of this product; the returned number becomes the browse count in the statistics
     * row.
     */
    private void getAddBrowse() {
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Common/ScanlogAdd"))
                .params("ProductId", goodsId)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<Integer>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<Integer>> response) {
                if (response.body().getData() != null) {
                    mHistoryCount = response.body().getData();
                    setCountTex();
                }
            }
        });
    }

    /**
     * On each success, builds a fresh layout manager and adapter over the returned sales list.
     */
    private void getSalesRecord() {
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Search/ProductSales"))
                .params("ProductId", goodsId)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<List<GoodsSalesRecordBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsSalesRecordBean>>> response) {
                if (response.body().getData() != null) {
                    mRecyclerViewSalesRecords.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
                    mRecyclerViewSalesRecords.setAdapter(new GoodsSalesRecordsAdapter(response.body().getData()));
                }
            }
        });
    }

    /**
     * Up to 10 recommendations, excluding the product being shown.
     */
    private void getGoodsRecommend() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageSize", 10);
        httpParams.put("ProductId_Exclude", goodsId);
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Search/YouListList"))
                .params(httpParams)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                // Reads the items field, not data; when it is null the previous recommendations
                // stay on screen.
                if (response.body().getItems() != null) {
                    mDatas.clear();
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getCouponList() {
        NetWorkRequest.getCouponPickList(this, goodsId,0, new JsonCallback<BaseResult<List<CouponBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                // Cleared before the null check, so a response without items leaves the coupon
                // list empty while the strip and layout keep their last visibility.
                mCouponDatas.clear();
                if (response.body().getItems() != null) {
                    if(response.body().getItems().size() > 0){
                        mRecyclerVieCoupon.setVisibility(View.VISIBLE);
                        coupon_num_tv.setText("");
                        layCoupon.setVisibility(View.VISIBLE);
                    }else{
                        mRecyclerVieCoupon.setVisibility(View.GONE);
                        coupon_num_tv.setText("暂无可用");
                        layCoupon.setVisibility(View.GONE);
                    }
                    // Each coupon gets the current goodsId, so the coupon dialogs know which
                    // product they belong to.
                    for (int i = 0; i < response.body().getItems().size(); i++) {
                        response.body().getItems().get(i).setProductId(goodsId);
                    }
                    mCouponDatas.addAll(response.body().getItems());
                }
                couponTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the upload breakdown grid and the combined counters; nothing changes when the data
     * field is null.
     */
    private void getUploadDownloadCount() {
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Search/ProductUploadanddownloadCount"))
                .params("ProductId", goodsId)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<GoodsUploadDownloadCountBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsUploadDownloadCountBean>> response) {
                if (response.body().getData() != null) {
                    // Eleven rows in fixed order, first the total downloads and then each upload
                    // target; the grid shows them in two columns.
                    List<HomeTitleBean> list = new ArrayList<>();
                    GoodsUploadDownloadCountBean data = response.body().getData();
                    mDownloadCount = data.getAllDownloadCount();
                    mUploadCount = data.getAllUploadCount();
                    tvUploadConut.setText("共上传" + mUploadCount + "次");
                    list.add(new HomeTitleBean("数据包下载", data.getAllDownloadCount()));
                    list.add(new HomeTitleBean("传淘宝", data.getUploadCountTB()));
                    list.add(new HomeTitleBean("传天猫", data.getUploadCountTM()));
                    list.add(new HomeTitleBean("传阿里", data.getUploadCount1688()));
                    list.add(new HomeTitleBean("传微店", data.getUploadCountWD()));
                    list.add(new HomeTitleBean("传有赞", data.getUploadCountYZ()));
                    list.add(new HomeTitleBean("传朋友圈", data.getUploadCountPYQ()));
                    list.add(new HomeTitleBean("传蘑菇街", data.getUploadCountMGJ()));
                    list.add(new HomeTitleBean("传拼多多", data.getUploadCountPDD()));
                    list.add(new HomeTitleBean("外链代码", data.getLinkSum()));
                    list.add(new HomeTitleBean("短视频", data.getVideoSum()));
                    mRecyclerViewUploadRecords.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
                    mRecyclerViewUploadRecords.setAdapter(new GoodsUploadRecordsAdapter(list));
                    // Refreshes the row that shows uploads over downloads, for example "12/30".
                    setCountTex();
                }
            }
        });
    }

    /**
     * All IsWant flags are 1, so one response carries specs, album, spec images, video, content
     * and properties.
     */
    private void getGoodsDetail() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ProId", goodsId);
        httpParams.put("IsWantSpec", 1);
        httpParams.put("IsWantAlbum", 1);
        httpParams.put("IsWantSpecImg", 1);
        httpParams.put("IsWantVideo", 1);
        httpParams.put("IsWantContent", 1);
        httpParams.put("IsWantProps", 1);
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .params(httpParams)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                // A response without data changes nothing, so on first load the buy buttons stay
                // disabled.
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    // The page is rendered before the follow-up requests are sent; those requests
                    // fill parts of the same views.
                    setDetailView();
                    if (mData.getProductInfo() != null) {
                        // Stamps today's date on the product before saving it to the local browse
                        // history.
                        mData.getProductInfo().setBrowseTime(XDateUtils.getCurrentDate("yyyy-MM-dd"));
                        SPUtils.addBrowse(mContext, mData.getProductInfo());
                    }
                    //拿到商品信息塞入价格和商品id获取拼券
                    if (mData.getProductInfo() != null) {
                        // Price goes through CommonUtil.decimal and both values are passed as
                        // strings; getPickInfo takes the id first and the price second.
                        getPickInfo(""+ goodsId,""+ CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
                    }
                    // These follow-ups run on every product load, including a switch from the
                    // same-style list.
                    getAddBrowse();
                    getUploadDownloadCount();
                    getGoodsRecommend();
                    getCouponList();
                    getQuickNavigation();
                }
            }
        });
    }

    /**
     * Resets the page's state-dependent sections, then rebuilds gallery, text, banners, price
     * blocks, tags, spec data and button states from mData, and finally requests the shop details.
     */
    public void setDetailView() {
        if (mData != null && mContext != null) {
            // Releases rich text bound to this activity before the content is bound again.
            RichText.clear(this);
            tvSpecs.setText("");
            // These sections start hidden so a product switch does not leave the previous
            // product's banners showing.
            layLower.setVisibility(View.GONE);
            layWatermark.setVisibility(View.GONE);
            laySale.setVisibility(View.GONE);
            layYunCang.setVisibility(View.GONE);
            layClearance.setVisibility(View.GONE);

            // Removes the old pages from the fragment manager in one transaction; any exception is
            // printed and the rebuild goes on.
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (fragments != null) {
                    for (Fragment fr : fragments) {
                        transaction.remove(fr);
                    }
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragments.clear();

            // The video page goes first and carries the video url plus the product's original
            // image as its cover.
            if (mData.getProductVideo() != null) {
                Fragment goodsVideoFragment = new GoodsVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", mData.getProductVideo().getVideoUrl());
                if (mData.getProductInfo() != null) {
                    bundle.putString("imgUrl", mData.getProductInfo().getOriginal());
                }
                goodsVideoFragment.setArguments(bundle);
                fragments.add(goodsVideoFragment);
            }

            // Only album entries with IsSpecialspecificationsSign 0 become pages.
            if (mData.getProductAlbumList() != null) {
                ArrayList<String> datas = new ArrayList<>();
                for (GoodsAlbumBean item : mData.getProductAlbumList()) {
                    if (item.getIsSpecialspecificationsSign() == 0)
                        datas.add(item.getOriginalAddress());
                }
                int size = datas.size();
                // Each image page gets the whole url list and its own index; three images give
                // pages with index 0, 1 and 2 over the same list.
                for (int i = 0; i < size; i++) {
                    Fragment goodsImageFragment = new GoodsImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("urls", datas);
                    bundle.putInt("index", i);
                    goodsImageFragment.setArguments(bundle);
                    fragments.add(goodsImageFragment);
                }
                // A new adapter is set over the rebuilt list, returning the pager to its first
                // page.
                adapter = new IndexOptimizeFragmentAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(adapter);
            }
            if (mData.getProductVideo() != null) {
                // With a video, page 0 is the video, so the label is hidden and preset to "1/"
                // plus the image count for when the first image is reached.
                tvImgIndex.setVisibility(View.INVISIBLE);
                ivCutVideo.setVisibility(View.VISIBLE);
                ivCutImage.setVisibility(View.VISIBLE);
                tvImgIndex.setText("1/" + (fragments.size() - 1));
            } else {
                tvImgIndex.setVisibility(View.VISIBLE);
                ivCutVideo.setVisibility(View.INVISIBLE);
                ivCutImage.setVisibility(View.INVISIBLE);
                tvImgIndex.setText("1/" + (fragments.size()));
            }
            // Rich text is bound only when the content exists and is not empty.
            if (mData.getProductContent() != null && !TextUtils.isEmpty(mData.getProductContent().getContent())) {
                RichText.from(mData.getProductContent().getContent())
                        .bind(this)
                        .into(tvContent);
            }


            if (mData.getProductInfo() != null && mData.getProductInfo().getIsDeliveryBrand() == 1) {
                layStraightHairTip.setVisibility(View.VISIBLE);
            } else {
                layStraightHairTip.setVisibility(View.GONE);
            }
            // The product block is skipped once the activity is finishing, which also skips the
            // shop request.
            if (mData.getProductInfo() != null && !isFinishing()) {

                Glide.with(mContext)
                        .load(mData.getProductInfo().getBrandHotSaleImages())
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                        .into(ivShopImg);

                Glide.with(mContext)
                        .load(mData.getProductInfo().getFestivalMedal())
                        .into(ivActivityTag);

                // Audit 0 or IsDown 1 shows the off-shelf layer and hides both the watermark and
                // the sale banner.
                if (mData.getProductInfo().getAudit() == 0 || mData.getProductInfo().getIsDown() == 1) {
                    layWatermark.setVisibility(View.GONE);
                    layLower.setVisibility(View.VISIBLE);
                    laySale.setVisibility(View.GONE);
                } else {
                    if (mData.getProductInfo().getProductBusinessInfo() != null) {
                        // A non-zero business status picks the banner's background and text color
                        // and builds its text from the status name, date and cause.
                        if (mData.getProductInfo().getProductBusinessInfo().getBusinessStatus() != 0) {
                            laySale.setVisibility(View.VISIBLE);
                            tvSaleContent.setBackgroundResource(CommonUtil.getGoodsStateBgColor(mData.getProductInfo().getProductBusinessInfo().getBusinessStatus()));
                            tvSaleContent.setTextColor(ContextCompat.getColor(mContext, CommonUtil.getGoodsStateColor(mData.getProductInfo().getProductBusinessInfo().getBusinessStatus())));
                            tvSaleContent.setText("【" + CommonUtil.stringEmpty(mData.getProductInfo().getProductBusinessInfo().getBusinessStatusName()) + "】" + CommonUtil.getGoodsHintTextChange(mData.getProductInfo().getProductBusinessInfo().getBusinessStatus(), mData.getProductInfo().getProductBusinessInfo().getBusinessDate(), mData.getProductInfo().getProductBusinessInfo().getBusinessCause()));
                        } else {
                            laySale.setVisibility(View.GONE);
                        }
                    }

                    // When both the official-image and IC-style flags are 1, the second block runs
                    // last, so its text and colors win.
                    if (mData.getProductInfo().getIsOfficialImg() == 1) {
                        tvWatermarkContent.setText("官网图被投诉后无法处理，请电商卖家谨慎上传");
                        tvWatermarkContent.setBackgroundResource(R.drawable.bg_goods_details_official);
                        tvWatermarkContent.setTextColor(ContextCompat.getColor(mContext, R.color.theme_assist_color_722ED1));
                        layWatermark.setVisibility(View.VISIBLE);
                    }

                    if (mData.getProductInfo().getIsICStyle() == 1) {
                        tvWatermarkContent.setText("网红图（无实拍原图），请代理商谨慎上传！");
                        tvWatermarkContent.setBackgroundResource(R.drawable.bg_goods_details_off_the_shelf);
                        tvWatermarkContent.setTextColor(ContextCompat.getColor(mContext, R.color.goods_online_red_color));
                        layWatermark.setVisibility(View.VISIBLE);
                    }
                }

                // The product name fills both the toolbar title and the name row; the subtitle row
                // is hidden when keywords are empty.
                tvTitle.setText(CommonUtil.stringEmpty(mData.getProductInfo().getProductName()));
                tvGoodsName.setText(CommonUtil.stringEmpty(mData.getProductInfo().getProductName()));
                if (!TextUtils.isEmpty(mData.getProductInfo().getKeywords())) {
                    tvGoodsSubName.setText(CommonUtil.stringEmpty(mData.getProductInfo().getKeywords()));
                    tvGoodsSubName.setVisibility(View.VISIBLE);
                } else {
                    tvGoodsSubName.setVisibility(View.GONE);
                }
                if (mData.getProductInfo().getIsSendFast() == 1) {
                    ivSendFast.setVisibility(View.VISIBLE);
                } else {
                    ivSendFast.setVisibility(View.GONE);
                }
                if (mData.getProductInfo().getIsCloudStorage() == 1) {
                    ivCloudStorage.setVisibility(View.VISIBLE);
                } else {
                    ivCloudStorage.setVisibility(View.GONE);
                }
                if (mData.getProductInfo().getIsSpecialOffer() == 1) {
                    ivSpecialOffer.setVisibility(View.VISIBLE);
                } else {
                    ivSpecialOffer.setVisibility(View.GONE);
                }
                if (mData.getProductInfo().getIsCloseouts() == 1) {
                    ivCloseouts.setVisibility(View.VISIBLE);
                } else {
                    ivCloseouts.setVisibility(View.GONE);
                }
                // The same take price fills the normal and the cloud-storage price boxes; only one
                // block ends up visible.
                tvPrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
                tvYunCangPrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));

                if (mData.getProductInfo().getIsTailBrand() == 1) {
                    // Clearance shows the take price next to the sale price struck through.
                    tvClearancePrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
                    tvClearanceOriginalPrice.setText("¥" + CommonUtil.decimal(mData.getProductInfo().getSalePrice()));
                    tvClearanceOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    if (mData.getClearanceTimerInfo() != null) {
                        mToEndSecond = mData.getClearanceTimerInfo().getToEndSecond();
                        // The formatted seconds are split by CommonUtil.cutTimeHMS with part index
                        // 0, 1 and 2 for the three countdown boxes.
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        // The timer is created only on the first call; later products reuse it,
                        // and the ticks work on the new mToEndSecond.
                        setTimeCount();
                    }
                    layClearance.setVisibility(View.VISIBLE);
                    // Clearance hides the normal price block; the statistics row is hidden in both
                    // branches.
                    layPrice.setVisibility(View.GONE);
                    layStatistics.setVisibility(View.GONE);
                } else {
                    layClearance.setVisibility(View.GONE);
                    layPrice.setVisibility(View.VISIBLE);
                    layStatistics.setVisibility(View.GONE);
                }
                // A positive limit shows the formatted lowest price, only for cloud-storage
                // products; without a limit the cloud hint shows instead, again only for cloud
                // storage.
                if (mData.getProductInfo().getLowestPriceLimit() > 0) {
                    tvYunCangLowestPrice.setText(CommonUtil.decimalSmall(mData.getProductInfo().getLowestPriceLimit()));
                    if (mData.getProductInfo().getIsCloudStorage() == 1) {
                        layYunCangLowestPrice.setVisibility(View.VISIBLE);
                    } else {
                        layYunCangLowestPrice.setVisibility(View.GONE);
                    }
                } else {
                    if (mData.getProductInfo().getIsCloudStorage() == 1) {
                        tvYunCangHint.setVisibility(View.VISIBLE);
                    } else {
                        tvYunCangHint.setVisibility(View.GONE);
                    }
                }
                // Cloud-storage products that are not clearance swap the normal price block for
                // the cloud block.
                if (mData.getProductInfo().getIsCloudStorage() == 1 && mData.getProductInfo().getIsTailBrand() != 1) {
                    layPrice.setVisibility(View.GONE);
                    layYunCang.setVisibility(View.VISIBLE);
                }

                // Built as begin, " - ", end, so 10 and 50 give "10 - 50".
                mSalesVolume = mData.getProductInfo().getSale1MonthBegin() + " - " + mData.getProductInfo().getSale1MonthEnd();
                setCountTex();

                if (mData.getProductInfo().getIsPostFree() == 1) {
                    ivFreeShipping.setVisibility(View.VISIBLE);
                } else {
                    ivFreeShipping.setVisibility(View.GONE);
                }
                // Rebuilt in a fixed order, one label per flag equal to 1; an empty result hides
                // the tag row.
                mTagDatas.clear();
                if (mData.getProductInfo().getIsRecommendProduct() == 1)
                    mTagDatas.add(new HomeTitleBean("推广"));
                if (mData.getProductInfo().getIsSendFast() == 1) mTagDatas.add(new HomeTitleBean("闪电发货"));
                if (mData.getProductInfo().getIsBigCargo() == 1) mTagDatas.add(new HomeTitleBean("大货专区"));
                if (mData.getProductInfo().getIsCloudStorage() == 1) mTagDatas.add(new HomeTitleBean("云仓直发"));
                if (mData.getProductInfo().getIsPowerBrand() == 1) mTagDatas.add(new HomeTitleBean("实力商家"));
                if (mData.getProductInfo().getIsRefund() == 1) mTagDatas.add(new HomeTitleBean("8天包退"));
                if (mData.getProductInfo().getIsFactory() == 1) mTagDatas.add(new HomeTitleBean("工厂认证"));
                if (mData.getProductInfo().getIsOriginalImg() == 1) mTagDatas.add(new HomeTitleBean("原图保证"));
                if (mData.getProductInfo().getIsSpecialOffer() == 1) mTagDatas.add(new HomeTitleBean("特价"));
                if (mData.getProductInfo().getIsCloseouts() == 1) mTagDatas.add(new HomeTitleBean("清仓"));

                if (mData.getProductInfo().getIsCooperationBrand() == 1) mTagDatas.add(new HomeTitleBean("合作"));
                if (mData.getProductInfo().getIsChangeNoReturn() == 1) mTagDatas.add(new HomeTitleBean("只换不退"));
                if (mData.getProductInfo().getIsNoChangeNoReturn() == 1) mTagDatas.add(new HomeTitleBean("不退不换"));
                if (mData.getProductInfo().getIsNiceBigImg() == 1) mTagDatas.add(new HomeTitleBean("精修大图"));

                mTagAdapter.setNewData(mTagDatas);
                if (mTagDatas.size() <= 0) {
                    layTag.setVisibility(View.GONE);
                } else {
                    layTag.setVisibility(View.VISIBLE);
                }

                // Builds color entries from the size and color keys of the spec dictionary; a null
                // dictionary leaves the list empty.
                mColorDatas.clear();
                if (mData.getProductInfo().getSpecificationsDictionary() != null) {
                    List<ChooseSpecsSizeBean> mSizeDatas = new ArrayList<>();
                    String sizeStr = mData.getProductInfo().getSpecificationsDictionary().get("尺码");
                    if (!TextUtils.isEmpty(sizeStr)) {
                        // Sizes and colors are comma-separated lists, split without trimming
                        // spaces.
                        String[] sizeStrs = sizeStr.split(",");
                        if (sizeStrs != null) {
                            for (String item : sizeStrs) {
                                mSizeDatas.add(new ChooseSpecsSizeBean(item));
                            }
                        }
                        String colorStr = mData.getProductInfo().getSpecificationsDictionary().get("颜色");
                        if (!TextUtils.isEmpty(colorStr)) {
                            String[] colorStrs = colorStr.split(",");
                            if (colorStrs != null) {
                                for (String color : colorStrs) {
                                    List<ChooseSpecsSizeBean> mSubDatas = new ArrayList<>();
                                    for (ChooseSpecsSizeBean item : mSizeDatas) {
                                        if (mData.getProductSpecList() != null) {
                                            for (GoodsSpecBean specItem : mData.getProductSpecList()) {
                                                // A size is kept for a color only when some spec
                                                // string is "color,size" or "size,color"; colors
                                                // "Red,Blue", sizes "S,M" and specs "Red,S",
                                                // "Red,M", "Blue,M" give Red [S, M] and Blue [M].
                                                if (TextUtils.equals(specItem.getSpecifications(), color + "," + item.getTitle()) || TextUtils.equals(specItem.getSpecifications(), item.getTitle() + "," + color)) {
                                                    // A new entry with quantity 0 and no selection is
                                                    // built for each match, so the same size can appear
                                                    // twice when two spec strings match.
                                                    ChooseSpecsSizeBean changeItem = new ChooseSpecsSizeBean();
                                                    changeItem.setNumber(0);
                                                    changeItem.setSelect(false);
                                                    changeItem.setStatus(item.getStatus());
                                                    changeItem.setTitle(item.getTitle());
                                                    changeItem.setTime(item.getTime());
                                                    changeItem.setSpec(item.getSpec());
                                                    mSubDatas.add(changeItem);
                                                }
                                            }
                                        }
                                    }
                                    mColorDatas.add(new ChooseSpecsColorBean(color, mSubDatas));
                                }
                            }
                        }
                    } else {
                        // Without a size key, one blank size stands in, and each color gets a
                        // single blank entry whenever the spec list is non-null, without matching
                        // spec strings.
                        mSizeDatas.add(new ChooseSpecsSizeBean(""));
                        String colorStr = mData.getProductInfo().getSpecificationsDictionary().get("颜色");
                        if (!TextUtils.isEmpty(colorStr)) {
                            String[] colorStrs = colorStr.split(",");
                            if (colorStrs != null) {
                                for (String color : colorStrs) {
                                    List<ChooseSpecsSizeBean> mSubDatas = new ArrayList<>();
                                    for (ChooseSpecsSizeBean item : mSizeDatas) {
                                        if (mData.getProductSpecList() != null) {
                                            ChooseSpecsSizeBean changeItem = new ChooseSpecsSizeBean();
                                            changeItem.setNumber(0);
                                            changeItem.setSelect(false);
                                            changeItem.setStatus(item.getStatus());
                                            changeItem.setTitle(item.getTitle());
                                            changeItem.setTime(item.getTime());
                                            changeItem.setSpec(item.getSpec());
                                            mSubDatas.add(changeItem);
                                        }
                                    }
                                    mColorDatas.add(new ChooseSpecsColorBean(color, mSubDatas));
                                }
                            }
                        }
                    }
                }

                // Gift products stay gray and disabled whatever their audit state.
                if (mData.getProductInfo().getIsGift() == 1) {
                    laySpecs.setEnabled(false);
                    tvBuy.setEnabled(false);
                    tvAddShopCart.setEnabled(false);
                    tvBuy.setBackgroundResource(R.drawable.layout_gray_btn_up_r23);
                    tvAddShopCart.setBackgroundResource(R.drawable.layout_gray_btn_up_r23);
                } else {
                    // Unaudited or off-shelf products are disabled the same way; only the
                    // remaining case turns the buttons on with their colored backgrounds.
                    if (mData.getProductInfo().getAudit() == 0 || mData.getProductInfo().getIsDown() == 1) {
                        laySpecs.setEnabled(false);
                        tvBuy.setEnabled(false);
                        tvAddShopCart.setEnabled(false);
                        tvBuy.setBackgroundResource(R.drawable.layout_gray_btn_up_r23);
                        tvAddShopCart.setBackgroundResource(R.drawable.layout_gray_btn_up_r23);
                    } else {
                        laySpecs.setEnabled(true);
                        tvBuy.setEnabled(true);
                        tvAddShopCart.setEnabled(true);
                        tvBuy.setBackgroundResource(R.drawable.layout_orange_btn_r23s);
                        tvAddShopCart.setBackgroundResource(R.drawable.layout_red_btn_r23s);
                    }
                }
                // Shop details load last, by the product's brand id.
                getShopDetail(mData.getProductInfo().getBrandID());
            }
        }
    }

    private void getMoreGoodsList() {
        // Requests page 1 of the same-style list; a null data field or null list hides the
        // section, while an empty list still shows it.
        NetWorkRequest.getGoodsPictureSearchLsit(this, goodsId, 1, new JsonCallback<BaseResult<GoodsPictureSearchBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsPictureSearchBean>> response) {
                if (response.body().getData() != null) {
                    if (response.body().getData().getSameList() != null) {
                        mMoreGoodsDatas.clear();
                        mMoreGoodsDatas.addAll(response.body().getData().getSameList());
                        mMoreGoodsAdapter.notifyDataSetChanged();
                        layMoreGoods.setVisibility(View.VISIBLE);
                    } else {
                        layMoreGoods.setVisibility(View.GONE);
                    }
                } else {
                    layMoreGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getShopDetail(int bid) {
        // The shop section is hidden before the request and shown again only when a response has
        // data.
        layShopDetails.setVisibility(View.GONE);
        lineShop.setVisibility(View.GONE);
        HttpParams httpParams = new HttpParams();
        httpParams.put("BrandId", bid);
        PostRequest request = (PostRequest) OkGo.post(Api.getUrlFilter("/server/Common/BrandGet"))
                .params(httpParams)
                .tag(this);
        request.execute(new JsonCallback<BaseResult<ShopDetailsBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                if (response.body().getData() != null) {
                    layShopDetails.setVisibility(View.VISIBLE);
                    lineShop.setVisibility(View.VISIBLE);
                    mShopData = response.body().getData();
                    tvShopName.setText(CommonUtil.stringEmpty(mShopData.getProductBrandInfo().getName()));
                    // The shop age comes from the difference in years between the check-in time
                    // and the current time.
                    tvShopYears.setText(XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(mShopData.getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")) + "年店");
                    Glide.with(mContext).load(mShopData.getProductBrandInfo().getTheShopIcon()).into(ivTag);
                    if (mShopData.getPhone400Info() != null) {
                        // The contact phone shows when either the main or the extension number is
                        // non-empty.
                        if (TextUtils.isEmpty(mShopData.getPhone400Info().getMainNum()) && TextUtils.isEmpty(mShopData.getPhone400Info().getExtensionNum())) {
                            tvPhone.setVisibility(View.GONE);
                        } else {
                            tvPhone.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvPhone.setVisibility(View.GONE);
                    }
                    // Address and navigation tag come from the first stall only; with no stalls
                    // the address views keep their previous contents.
                    if (mShopData.getBrandRefStallList() != null && mShopData.getBrandRefStallList().size() > 0) {
                        tvAddress.setText(CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getFullCnName()));
                        if (mShopData.getBrandRefStallList().get(0).getNavigationState() == 1) {
                            ivAddressTag.setVisibility(View.VISIBLE);
                        } else {
                            ivAddressTag.setVisibility(View.GONE);
                        }
                    }

                    if (mShopData.getPhone400Info() != null) {
                        if (!TextUtils.isEmpty(mShopData.getPhone400Info().getMainNum())) {
                            // The contact icon uses its active image only when a main number
                            // exists.
                            ivSubstitute.setImageResource(R.mipmap.icon_goods_substitute_a);
                        } else {
                            ivSubstitute.setImageResource(R.mipmap.icon_goods_substitute);
                        }
                    } else {
                        ivSubstitute.setImageResource(R.mipmap.icon_goods_substitute);
                    }

                    // With IsNotDropShipping 1 the contact layout replaces the buy and cart
                    // buttons.
                    if (mShopData.getProductBrandInfo().getIsNotDropShipping() == 1) {
                        laySubstitute.setVisibility(View.VISIBLE);
                        tvBuy.setVisibility(View.GONE);
                        tvAddShopCart.setVisibility(View.GONE);
                    } else {
                        laySubstitute.setVisibility(View.GONE);
                        tvBuy.setVisibility(View.VISIBLE);
                        tvAddShopCart.setVisibility(View.VISIBLE);
                    }

                    tvBabyOnSale.setText("" + mShopData.getProductBrandInfo().getProductCount());
                    // The dash is kept as is; any other value gets a percent sign, so "3.5"
                    // becomes "3.5%".
                    tvReturnRate.setText(TextUtils.equals(mShopData.getProductBrandInfo().getReturnRate1Year(), "—") ? "—" : mShopData.getProductBrandInfo().getReturnRate1Year() + "%");
                    if (mShopData.getBrandDtcInfo() != null) {
                        // Shows the 7-day delivery hours after a less-than sign, so 24 becomes
                        // "＜24小时"; without that info a dash is shown.
                        tvDeliveryTime.setText("＜" + mShopData.getBrandDtcInfo().getDTC7Day_Hours() + "小时");
                    } else {
                        tvDeliveryTime.setText("—");
                    }
                }
            }
        });
    }

    /**
     * 获取商品领券信息
     * <p>
     * 通过价格和商品信息获取
     */
    private void getPickInfo(String shopId,String shopPrice) {
        // Passes the price first and the product id second to NetWorkRequest.getCouponPickInfo.
        NetWorkRequest.getCouponPickInfo(this, shopPrice,shopId, new JsonCallback<BaseResult<PickCouponInfoBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PickCouponInfoBean>> response) {
                if (response.body().getData() != null) {
                    // Both texts null keeps the plain buy label; otherwise each non-empty text
                    // replaces the label, so the platform text wins when both are present, and an
                    // empty text next to a null one leaves the label unchanged.
                    if (response.body().getData().getBrandCouponPickInfo() == null && response.body().getData().getPlatformCouponPickInfo() == null){
                        tvBuy.setText("立即购买");
                    }else {
                        if (!TextUtils.isEmpty(response.body().getData().getBrandCouponPickInfo())){
                            tvBuy.setText("立即抢\n"+response.body().getData().getBrandCouponPickInfo());
                        }
                        if (!TextUtils.isEmpty(response.body().getData().getPlatformCouponPickInfo())){
                            tvBuy.setText("立即抢\n"+response.body().getData().getPlatformCouponPickInfo());
                        }
                    }

                }
            }
        });
    }

    /**
     * Stores both menu lists for the more button; a response without data keeps the previous
     * lists.
     */
    public void getQuickNavigation() {
        NetWorkRequest.getQuickNavigation(this, new JsonCallback<BaseResult<QuickNavigationBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<QuickNavigationBean>> response) {
                if (response.body().getData() != null) {
                    mNavigationData = response.body().getData().getFastMenuList();
                    mHotData = response.body().getData().getHotMenuList();
                }
            }
        });
    }

    public void getMessageNoReadCount() {
        NetWorkRequest.getMessageNoReadCount(this, new JsonCallback<BaseResult<MessageNoReadCountBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<MessageNoReadCountBean>> response) {
                if (response.body().getData() != null) {
                    // Adds notice, order, product and return unread counts into one total.
                    int count = response.body().getData().getNoticeNoReadCount() + response.body().getData().getOrderNoReadCount() + response.body().getData().getProductNoReadCount() + response.body().getData().getReturnNoReadCount();
                    msgCount = count;
                }
            }
        });
    }

    private void collectionStateHandle() {
        if (isCollection == 1) {
            ivCollection.setImageResource(R.mipmap.icon_goods_details_collection_a);
        } else {
            ivCollection.setImageResource(R.mipmap.icon_goods_details_collection);
        }
    }

    /**
     * Writes the sales range, browse count and uploads over downloads from the shared fields, so
     * each request that updates one of them calls it again.
     */
    private void setCountTex() {
        tvSalesVolume.setText(CommonUtil.stringEmpty(mSalesVolume));
        tvBrowse.setText(mHistoryCount + "");
        tvUploadDownload.setText(mUploadCount + "/" + mDownloadCount);
    }

    /**
     * 重置滑动重置后的默认状态
     */
    private void reset() {
        // Clears every tab; callers then select one tab and notify the adapter.
        int size = mTitleAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            mTitleAdapter.getData().get(i).setSelect(false);
        }
    }

    /**
     * getLocalVisibleRect returns true when any part of the view is visible on screen.
     */
    private boolean isVisible(View view) {
        Rect scrollBounds = new Rect();
        return view.getLocalVisibleRect(scrollBounds);

    }

    /**
     * 判断是否滑动越界
     */
    private boolean isOverstep(View view) {
        // True while the view's screen top lies more than mHeightDeviation below mScrollY; with
        // mScrollY 0 and 150, a top at 400 is true and a top at 120 is false.
        int y = getViewY(view);
        return y - mScrollY > mHeightDeviation;
    }

    /**
     * 获取某view距离顶部距离
     */
    private int getViewY(View view) {
        int[] location = new int[2];
        // Index 1 of the location is the screen y of the view's top edge.
        view.getLocationOnScreen(location);
        return location[1];
    }

    public void scrollByDistance(int y) {
        // Measured on the first call only; a scroll view really placed at screen y 0 is measured
        // again on each call.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        // Distance from the scroll view's top to the target; a target at 1300 with a top at 200
        // gives 1100 px.
        int item = y - nestedScrollViewTop;
        // The fling and then the smooth scroll both receive the same pixel distance.
        scrollView.fling(item);//设置惯性滑动
        scrollView.smoothScrollBy(0, item);
    }

    public void showSpecsDialog() {
        // Nothing opens before the detail response has arrived.
        if (mData != null) {
            ChooseSpecsDialog dialog = new ChooseSpecsDialog(mContext, mData, mColorDatas, mCouponDatas);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Keeps the dialog's list, with the quantities picked, for the next opening.
                    mColorDatas = dialog.getColorDatas();

                    String spec = "";
                    for (ChooseSpecsColorBean item : mColorDatas) {
                        for (ChooseSpecsSizeBean item1 : item.getSizeDatas()) {
                            // Each entry with a quantity above 0 adds "color/size；" when the size
                            // key exists, otherwise color and size joined directly.
                            if (item1.getNumber() > 0 && mData.getProductInfo().getSpecificationsDictionary().get("尺码") != null) {
                                spec += item.getTitle() + "/" + item1.getTitle() + "；";
                            } else {
                                if (item1.getNumber() > 0) {
                                    spec += item.getTitle() + item1.getTitle() + "；";
                                }
                            }
                        }
                    }
                    // Drops the final separator, so Red/S and Blue/M picked give "Red/S；Blue/M".
                    if (spec.length() > 0) {
                        spec = spec.substring(0, spec.length() - 1);
                    }

                    tvSpecs.setText(spec);
                }
            });
        }
    }

    /**
     * 清仓倒计时
     */
    private void setTimeCount() {
        // Creates the task and handler only when neither exists, so repeated calls never start a
        // second timer.
        if (null == taskTimeCount && mHandlerTimeCount == null) {
            taskTimeCount = new TimeCountTask(1000, new TimerTask() {
                @Override
                public void run() {
                    // The task sends message 2 through the handler so the countdown views are
                    // updated on the handler's thread, which is the thread that built it.
                    if (mHandlerTimeCount != null) {
                        mHandlerTimeCount.sendEmptyMessage(2);
                    }
                }
            });

            // Created after the task, which checks for null before sending.
            mHandlerTimeCount = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2) {
                        // Each tick takes one second off and clamps at 0, so 3661 becomes 3660; at
                        // 0 the views stop changing while the timer keeps running.
                        if (mToEndSecond > 0) {
                            if (mToEndSecond - 1 <= 0) {
                                mToEndSecond = 0;
                            } else {
                                mToEndSecond--;
                            }
                            tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                            tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                            tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        }
                    }
                }
            };
            taskTimeCount.start();
        }
    }

    /**
     * Stops the timer and drops pending ticks; the fields keep their objects, so setTimeCount will
     * not create a new timer afterwards.
     */
    public void releaseTimerTimeCount() {
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 快捷跳转
     */
    public void quickNavigationJump(String code, String id) {
        // The share code opens the share dialog, with one-key sharing when CanOneKey is 1; every
        // other code goes to CommonUtil.activityJump.
        if (TextUtils.equals("WeChatShare", code)) {
            if (mData != null && mData.getProductInfo() != null) {
                new GoodsShareDialog(mContext, goodsId, mData.getProductInfo().getCanOneKey() == 1 ? true : false).show();
            }
        } else {
            CommonUtil.activityJump(mContext, code, id, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases rich text bound to this activity and stops the countdown timer.
        RichText.clear(this);
        releaseTimerTimeCount();
    }

    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.lay_substitute, R.id.iv_top, R.id.lay_specs, R.id.tv_add_shop_cart, R.id.tv_buy, R.id.lay_shop_details, R.id.iv_share, R.id.tv_phone, R.id.lay_add_address, R.id.lay_coupon, R.id.lay_tag, R.id.view_tag, R.id.tv_service, R.id.tv_shop_cart, R.id.tv_details_shop, R.id.tv_details_shops, R.id.tv_share, R.id.iv_more, R.id.lay_explain, R.id.iv_cut_image, R.id.iv_cut_video,R.id.tv_goods_name,R.id.tv_goods_sub_name})
    public void onViewClicked(View view) {
        // One guard covers every click, so a quick second tap on any bound view is ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                //收藏
                if (CommonUtil.isLogin(mContext)) {
                    getCollection();
                }
                break;
            case R.id.lay_coupon:
                //领券
                if (mCouponDatas.size() > 0) {
                    new ChooseCouponDialog(mContext, mCouponDatas,1).show();
                }
                break;
            case R.id.tv_details_shop:  //跳转店铺
            case R.id.tv_details_shops:  //跳转店铺
            case R.id.lay_shop_details:   //跳转店铺
                // All three shop entries open the shop screen by the brand's id once the shop
                // details have loaded.
                if (mShopData != null && mShopData.getProductBrandInfo() != null) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", mShopData.getProductBrandInfo().getBid()));
                }
                break;
            case R.id.tv_share:
            case R.id.iv_share:
                if (mData != null && mData.getProductInfo() != null) {
                    new GoodsShareDialog(mContext, goodsId, mData.getProductInfo().getCanOneKey() == 1 ? true : false).show();
                }
                break;
            case R.id.lay_substitute:
                if (mShopData != null && mShopData.getProductBrandInfo() != null) {
                    if (mShopData.getPhone400Info() != null) {
                        // With an extension, the number is dialed as main number, comma,
                        // extension; without one only the main number is dialed.
                        if (!TextUtils.isEmpty(mShopData.getPhone400Info().getExtensionNum())) {
                            CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mShopData.getPhone400Info().getMainNum()) + "," + CommonUtil.stringEmpty(mShopData.getPhone400Info().getExtensionNum()));
                        } else {
                            CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mShopData.getPhone400Info().getMainNum()));
                        }
                    }
                }
                break;
            case R.id.iv_top:
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.lay_tag:
                new MedalExplainDialog(mContext, mTagDatas).show();
                break;
            case R.id.view_tag:
                new MedalExplainDialog(mContext, mTagDatas).show();
                break;
            case R.id.lay_specs:
                // Spec picking from the row works only while the buy buttons are shown, that is
                // while the contact layout is hidden.
                if (laySubstitute.getVisibility() == View.GONE) {
                    showSpecsDialog();
                }
                break;
            case R.id.tv_add_shop_cart:
                showSpecsDialog();
                break;
            case R.id.tv_buy:
                showSpecsDialog();
                break;
            case R.id.tv_service:
                CommonUtil.CALL(mContext, "0000-00000000");
                break;
            case R.id.tv_phone:
                //联系商家
                if (mShopData != null && mShopData.getProductBrandInfo() != null) {
                    if (mShopData.getPhone400Info() != null) {
                        if (!TextUtils.isEmpty(mShopData.getPhone400Info().getExtensionNum())) {
                            CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mShopData.getPhone400Info().getMainNum()) + "," + CommonUtil.stringEmpty(mShopData.getPhone400Info().getExtensionNum()));
                        } else {
                            CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mShopData.getPhone400Info().getMainNum()));
                        }
                    }
                }
                break;
            case R.id.lay_add_address:
                //查看地址
                if (mShopData != null && mShopData.getBrandRefStallList() != null && mShopData.getBrandRefStallList().size() > 0 && mShopData.getBrandRefStallList().get(0).getNavigationState() == 1) {
                    startActivity(new Intent(mContext, MapActivity.class).putExtra("address", CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getFullAddress())).putExtra("city", CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getTheShopName())));
                }
                break;
            case R.id.tv_shop_cart:
                //进购物车
                EventBus.getDefault().post(new IndexMsgBean(3));
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.iv_cut_video:
                //展示视频
                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_cut_image:
                //展示图
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_explain:
                //展示参数详情
                if (mData != null && mData.getProductInfo() != null) {
                    new GoodsParameterDialog(mContext, mData.getProductInfo(), mData.getProductPropsJson()).show();
                }
                break;

            case R.id.iv_more:
                //快捷菜单
                if (mNavigationData != null) {
                    // The dialog's callback sends the chosen code and id to quickNavigationJump.
                    new QuickNavigationDialog(mContext, mNavigationData, mHotData).setOnCallBackListener(new QuickNavigationDialog.CallBack() {
                        @Override
                        public void onCallBack(String code, String id) {
                            quickNavigationJump(code, id);
                        }
                    }).show();
                }
                break;

            case R.id.tv_goods_name:
                //复制商品名称
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager)getSystemService(Activity.CLIPBOARD_SERVICE);
                // Copies the visible name text to the clipboard as plain text, then shows a
                // success toast.
                ClipData clip = ClipData.newPlainText("text",tvGoodsName.getText().toString());
                myClipboard.setPrimaryClip(clip);
                if (myClipboard.hasPrimaryClip())
                {
                    ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
                    // 获取粘贴的文本内容
                    item.getText();
                }
                XToast.toast(mContext, "复制成功");
                break;
            case R.id.tv_goods_sub_name:
                //复制商品副标题
                ClipboardManager myClipboard1;
                myClipboard1 = (ClipboardManager)getSystemService(Activity.CLIPBOARD_SERVICE);
                // Copies the visible subtitle text the same way; a hidden subtitle still copies
                // whatever text the view holds.
                ClipData clip1 = ClipData.newPlainText("text",tvGoodsSubName.getText().toString());
                myClipboard1.setPrimaryClip(clip1);
                if (myClipboard1.hasPrimaryClip())
                {
                    ClipData.Item item = myClipboard1.getPrimaryClip().getItemAt(0);
                    // 获取粘贴的文本内容
                    item.getText();
                }
                XToast.toast(mContext, "复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }
}
