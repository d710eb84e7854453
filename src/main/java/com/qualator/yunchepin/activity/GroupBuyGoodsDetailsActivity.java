/*
 * Shows one group-buy product. It loads the product detail, a recommendation grid and a list of
 * members who joined, then renders the media pages, price, specs, sales counts and a purchase bar
 * that changes with the activity state. initView wires the adapters and listeners, and initData
 * starts the one-second countdown and the two list requests. onResume reloads the detail every
 * time, and that reload ends in setDetailView. Scroll position decides which of three header tabs
 * is highlighted, and tapping a tab scrolls to its section. The countdown lowers mToEndSecond and
 * reloads the detail once when it reaches zero, while a two-second timer fades through joined
 * members. Both timers and the rich-text binding are released in onDestroy.
 */
package com.qualator.yunchepin.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsDetailsCouponTagAdapter;
import com.qualator.yunchepin.adapter.GoodsDetailsTagAdapter;
import com.qualator.yunchepin.adapter.GoodsDetailsTitleAdapter;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ChooseSpecsColorBean;
import com.qualator.yunchepin.bean.ChooseSpecsSizeBean;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.GoodsAlbumBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.GoodsVideoMsgBean;
import com.qualator.yunchepin.bean.GroupBuyMemberBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.IndexMsgBean;
import com.qualator.yunchepin.bean.ShopDetailsBean;
import com.qualator.yunchepin.dialog.ChooseCouponDialog;
import com.qualator.yunchepin.dialog.GoodsShareDialog;
import com.qualator.yunchepin.dialog.GroupBuyGoodsDialog;
import com.qualator.yunchepin.dialog.MedalExplainDialog;
import com.qualator.yunchepin.fragment.GoodsImageFragment;
import com.qualator.yunchepin.fragment.GoodsVideoFragment;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.NotchScreenUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class GroupBuyGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_cut_video)
    ImageView ivCutVideo;
    @BindView(R.id.iv_cut_image)
    ImageView ivCutImage;
    @BindView(R.id.tv_img_index)
    TextView tvImgIndex;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sub_name)
    TextView tvGoodsSubName;
    @BindView(R.id.lay_price)
    LinearLayout layPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.lay_original_price)
    LinearLayout layOriginalPrice;
    @BindView(R.id.tv_specs)
    TextView tvSpecs;
    @BindView(R.id.lay_shop_details)
    LinearLayout layShopDetails;
    @BindView(R.id.iv_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_years)
    TextView tvShopYears;
    @BindView(R.id.tv_shop_tag)
    TextView tvShopTag;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_price)
    RecyclerView mRecyclerViewPrice;
    @BindView(R.id.tv_add_shop_cart)
    TextView tvAddShopCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_frees)
    TextView tvFrees;
    @BindView(R.id.tv_specss)
    TextView tvSpecss;
    @BindView(R.id.tv_specs_show)
    TextView tvSpecsShow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_address_tag)
    ImageView ivAddressTag;
    @BindView(R.id.line_shop)
    View lineShop;
    @BindView(R.id.lay_tag)
    LinearLayout layTag;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.recycler_view_coupon_pick)
    RecyclerView mRecyclerVieCoupon;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.lay_recommend)
    LinearLayout layRecommend;
    @BindView(R.id.coupon_num_tv)
    TextView coupon_num_tv;
    @BindView(R.id.get_coupon_tag_tv)
    TextView get_coupon_tag_tv;
    @BindView(R.id.lay_coupon)
    LinearLayout lay_coupon;
    @BindView(R.id.lay_bottom_uncommitted)
    FrameLayout layBottomUncommitted;
    @BindView(R.id.lay_breathing)
    LinearLayout layBreathing;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.lay_sale)
    LinearLayout laySale;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_sale_content)
    TextView tvSaleContent;
    @BindView(R.id.lay_free)
    LinearLayout layFree;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.lay_specs)
    LinearLayout laySpecs;
    @BindView(R.id.lay_original_price_top)
    LinearLayout layOriginalPriceTop;
    @BindView(R.id.tv_original_price_down)
    TextView tvOriginalPriceDown;
    @BindView(R.id.tv_original_price_downs)
    TextView tvOriginalPriceDowns;
    @BindView(R.id.lay_goods_top)
    LinearLayout layGoodsTop;
    @BindView(R.id.tv_breathing_title)
    TextView tvBreathingTitle;

    @BindView(R.id.lay_watermark)
    LinearLayout layWatermark;
    @BindView(R.id.tv_watermark)
    TextView tvWatermark;
    @BindView(R.id.lay_clearance)
    FrameLayout layClearance;
    @BindView(R.id.lay_times)
    LinearLayout layTimes;
    @BindView(R.id.iv_cloud_storage)
    ImageView ivCloudStorage;
    @BindView(R.id.iv_send_fast)
    ImageView ivSendFast;
    @BindView(R.id.iv_closeouts)
    ImageView ivCloseouts;
    @BindView(R.id.iv_special_offer)
    ImageView ivSpecialOffer;
    @BindView(R.id.lay_upload_records)
    LinearLayout layUploadRecords;
    @BindView(R.id.recycler_view_upload_records)
    RecyclerView mRecyclerViewUploadRecords;
    @BindView(R.id.tv_upload_conut)
    TextView tvUploadConut;
    @BindView(R.id.lay_sales_records)
    LinearLayout laySalesRecords;
    @BindView(R.id.recycler_view_sales_records)
    RecyclerView mRecyclerViewSalesRecords;

    @BindView(R.id.lay_lower)
    LinearLayout layLower;
    @BindView(R.id.tv_lower)
    TextView tvLower;
    @BindView(R.id.tv_lower_content)
    TextView tvLowerContent;
    @BindView(R.id.iv_activity_tag)
    ImageView ivActivityTag;
    @BindView(R.id.tv_clearance_price)
    TextView tvClearancePrice;
    @BindView(R.id.tv_clearance_original_price)
    TextView tvClearanceOriginalPrice;
    @BindView(R.id.tv_free_single)
    TextView tvFreeSingle;
    @BindView(R.id.tv_watermark_content)
    TextView tvWatermarkContent;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.lay_phone)
    LinearLayout layPhone;
    /**
     * These drive the member fade cycle. Both stay null until getJoinGroupBuyMembersList receives
     * at least one member, and releaseBreathingTimerTimeCount only acts when both are set.
     */
    private Handler mBreathingTimeCount;
    private TimeCountTask taskBreathingTimeCount;

    /**
     * Backing list of the recommendation grid. mAdapter is built on this same list, so appending
     * here and calling notifyDataSetChanged refreshes the grid.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();

    /**
     * Screen Y of the scroll view's top edge, measured lazily by scrollByDistance. The value 0
     * means it has not been measured yet.
     */
    private int nestedScrollViewTop;
    /**
     * Tab entries at indexes 0, 1 and 2 map to the pager, layContent and layRecommend in both the
     * tab click handler and the scroll listener, so the order must stay in step with them.
     */
    private List<HomeTitleBean> mTitleDatas = new ArrayList<>();
    private GoodsDetailsTitleAdapter mTitleAdapter;
    private List<HomeTitleBean> mTagDatas = new ArrayList<>();
    private GoodsDetailsTagAdapter mTagAdapter;
    private GoodsDetailsCouponTagAdapter couponTagAdapter;
    private IndexFragmentAdapter adapter;
    /**
     * Pages of the media pager: an optional video fragment at index 0, followed by one image
     * fragment per album image. The list is cleared and rebuilt on every setDetailView call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GoodsGridAdapter mAdapter;
    /**
     * The latest detail response, or null until the first successful getGoodsDetail. The page
     * listener, share click and setDetailView all check it before use.
     */
    private GoodsDetailBean mData;
    private ShopDetailsBean mShopData;
    /**
     * Read from the intent extra "id" (default 0). It is sent as ActivityProdId, excluded from
     * recommendations and passed to the spec and share dialogs.
     */
    public int mId = 0;
    /**
     * Taken from the zero-group activity detail. It ends up in the mini-program path shared by
     * save().
     */
    public int mGroupItemId = 0;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_m)
    TextView tvTimeM;
    @BindView(R.id.tv_time_s)
    TextView tvTimeS;
    private Handler mHandlerTimeCount;
    private TimeCountTask taskTimeCount;
    /**
     * Seconds left on the visible countdown. setDetailView picks the start or end time depending
     * on mState, and the one-second handler lowers it without going below 0.
     */
    private long mToEndSecond;
    private int mScrollY = 0;
    /**
     * Screen Y threshold in pixels. A section counts as not yet reached while its top is below
     * this line. onCreate raises it to 250 on screens with a notch.
     */
    private int mHeightDeviation = 150;
    /**
     * Cleared for 500 ms after a header tab is tapped, so the smooth scroll that follows does not
     * overwrite the tab the user picked.
     */
    private boolean isHandleEvents = true;
    private boolean hasNotchInScreen = true;
    private List<ChooseSpecsColorBean> mColorDatas = new ArrayList<>();
    /**
     * The most recent captured share image. It is kept so onDestroy can recycle it.
     */
    private Bitmap bitmap;
    /**
     * Shared by the coupon tag adapter and ChooseCouponDialog. lay_coupon opens the dialog only
     * when this list is non-empty.
     */
    private ArrayList<CouponBean> mCouponDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notch check runs 500 ms after creation. Until then isOverstep compares against the
        // default 150 px line.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hasNotchInScreen = NotchScreenUtil.hasNotchInScreen(GroupBuyGoodsDetailsActivity.this);
                if (hasNotchInScreen) {
                    mHeightDeviation = 250;
                }
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_goods_details;
    }

    @Override
    public void initData() {
        super.initData();
        // Order here: the countdown handler exists before any detail response sets mToEndSecond.
        // The recommendation and member requests run once per creation, unlike the detail, which
        // onResume reloads.
        setTimeCount();
        getGoodsRecommend();
        getJoinGroupBuyMembersList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes state, price and countdown after returning from
        // another screen. Each reload runs setDetailView again.
        getGoodsDetail();
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open; otherwise normal
        // back handling finishes it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases every player, so a video never keeps playing behind another screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initView() {
        // Spec, buy and cart controls start disabled. Only setDetailView enables them, after the
        // product's gift, audit and down flags are checked.
        laySpecs.setEnabled(false);
        tvBuy.setEnabled(false);
        tvAddShopCart.setEnabled(false);
        mId = getIntent().getIntExtra("id", 0);
        tvTitle.setText(getString(R.string.activity_goods_details));
        ivRightImg.setImageResource(R.mipmap.icon_back_home_goods_details_a);

        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
        mAdapter = new GoodsGridAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        //禁止滑动
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);

        // Setting the pager height to the screen width makes the media area square.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenWidth(mContext);
        viewPager.setLayoutParams(layoutParams);

        mTitleDatas.add(new HomeTitleBean("商品"));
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
        mTagAdapter = new GoodsDetailsTagAdapter(mTagDatas);
        mRecyclerViewTag.setAdapter(mTagAdapter);

        LinearLayoutManager linearLayoutManager_coupon = new LinearLayoutManager(mContext);
        linearLayoutManager_coupon.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerVieCoupon.setLayoutManager(linearLayoutManager_coupon);
        couponTagAdapter = new GoodsDetailsCouponTagAdapter(mCouponDatas);
        mRecyclerVieCoupon.setAdapter(couponTagAdapter);
        // Freezing the coupon tag row stops it from handling scroll and layout changes on its own.
        mRecyclerVieCoupon.setLayoutFrozen(true);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page events before the detail has loaded are ignored, because the counter text
                // depends on whether a video page exists.
                if (mData != null) {
                    if (mData.getProductVideo() != null) {
                        // With a video at index 0, image pages start at position 1, so the counter
                        // is position over the image count. Example: one video plus three images
                        // gives 4 fragments, and position 2 shows "2/3".
                        tvImgIndex.setText(position + "/" + (fragments.size() - 1));
                        if (position == 0) {
                            // The video page hides the counter and marks the video switch icon as
                            // active.
                            tvImgIndex.setVisibility(View.INVISIBLE);
                            ivCutVideo.setImageResource(R.mipmap.icon_goods_details_video_a);
                            ivCutImage.setImageResource(R.mipmap.icon_goods_details_image);
                        } else {
                            // Moving from the video to the first image posts GoodsVideoMsgBean(0)
                            // on the event bus for any subscriber.
                            if (position == 1) {
                                EventBus.getDefault().post(new GoodsVideoMsgBean(0));
                            }
                            tvImgIndex.setVisibility(View.VISIBLE);
                            ivCutVideo.setImageResource(R.mipmap.icon_goods_details_video);
                            ivCutImage.setImageResource(R.mipmap.icon_goods_details_image_a);
                        }
                    } else {
                        tvImgIndex.setVisibility(View.VISIBLE);
                        // Without a video every page is an image, so the counter is 1-based.
                        // Example: position 0 of 5 shows "1/5".
                        tvImgIndex.setText((position + 1) + "/" + fragments.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view1, int position) {
                if (view1.getId() == R.id.lay_all) {
                    // Tapping a recommended card opens the regular goods detail screen for that
                    // card's product id.
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                }
            }
        });

        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view1, int position) {
                if (view1.getId() == R.id.lay_all) {
                    // Auto-highlighting is paused first, then only the tapped tab is selected.
                    // This stops the scroll listener from moving the highlight while the view
                    // scrolls.
                    isHandleEvents = false;
                    int size = mTitleAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        mTitleAdapter.getData().get(i).setSelect(false);
                    }
                    mTitleAdapter.getData().get(position).setSelect(true);
                    mTitleAdapter.notifyDataSetChanged();
                    // The target section's current screen Y is used as the scroll distance.
                    // scrollByDistance then subtracts the scroll view's own top. Position 0
                    // targets the pager, 1 targets the content block, and anything else targets
                    // the recommendations.
                    int[] location = new int[2];
                    if (position == 0) {
                        viewPager.getLocationOnScreen(location);
                    } else if (position == 1) {
                        layContent.getLocationOnScreen(location);
                    } else {
                        layRecommend.getLocationOnScreen(location);
                    }
                    scrollByDistance(location[1] - CommonUtil.dip2px(mContext, 0));
                    // After 500 ms the scroll listener may drive the tab highlight again.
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
            // lastScrollY holds the previous event's offset. h is 200 dp in pixels and caps the
            // offset used for the title switch.
            private int lastScrollY = 0;
            private int h = SmartUtil.dp2px(200);

            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The title toggle updates only while the previous offset was under h, so once the
                // page has been scrolled far below h the title state is left as it was. Example at
                // density 3: h is 600, scrollY 450 gives mScrollY 450, which passes 400 and shows
                // the tab row.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    if (mScrollY >= 400) {
                        tvTitle.setVisibility(View.INVISIBLE);
                        mRecyclerViewTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        mRecyclerViewTitle.setVisibility(View.GONE);
                    }

                }
                lastScrollY = scrollY;

                // Section detection checks from top to bottom. While layContent is still below the
                // threshold line the first tab is active and the back-to-top button is hidden.
                // Once it passes the line, layRecommend is checked the same way for the second
                // tab. Otherwise the third tab is active.
                if (isHandleEvents) {
                    int P = 0;
                    if (isOverstep(layContent)) {
                        reset();
                        mTitleAdapter.getData().get(0).setSelect(true);
                        ivTop.setVisibility(View.GONE);
                    } else if (isOverstep(layRecommend)) {
                        P = 1;
                        reset();
                        mTitleAdapter.getData().get(1).setSelect(true);
                        ivTop.setVisibility(View.VISIBLE);
                    } else {
                        P = 2;
                        reset();
                        mTitleAdapter.getData().get(2).setSelect(true);
                        ivTop.setVisibility(View.VISIBLE);
                    }
                    mTitleAdapter.notifyDataSetChanged();
                    // The tab row is scrolled so the highlighted tab is in view.
                    mRecyclerViewTitle.scrollToPosition(P);
                }
            }

        });
    }

    /**
     * Records a view of the product. The response data is the view count, which is stored and
     * shown by setCountTex. A null data field leaves the previous count in place.
     */
    private void getAddBrowse(int id) {
        HttpParams params = new HttpParams();
        params.put("ProductId", id);
        OkGo.<BaseResult<Integer>>post(Api.getUrlFilter("/server/Common/ScanlogAdd"))
                .params(params).tag(this)
                .execute(new JsonCallback<BaseResult<Integer>>(mContext, false,false) {
                    @Override
                    public void onSuccess(Response<BaseResult<Integer>> response) {
                        if (response.body().getData() != null) {
                            mHistoryCount = response.body().getData();
                            setCountTex();
                        }
                    }
                });
    }

    private void getJoinGroupBuyMembersList() {
        // Members are appended, and the fade timer starts only when the response has at least one
        // member. An empty or null list leaves the fade strip untouched.
        NetWorkRequest.getJoinGroupBuyMembersList(this,new JsonCallback<BaseResult<List<GroupBuyMemberBean>>>(mContext, false,false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyMemberBean>>> response) {
                if (response.body().getItems() != null && response.body().getItems().size()>0) {
                    mBreathingDatas.addAll(response.body().getItems());
                    setBreathingTimeCount();
                }
            }
        });
    }
    /**
     * A TimeCountTask ticks every 2000 ms and its TimerTask sends message 3. The handler turns
     * each message into one fade step. The handler is assigned before start(), and the null check
     * in run() covers ticks that arrive without a handler.
     */
    private void setBreathingTimeCount() {
        taskBreathingTimeCount = new TimeCountTask(2000, new TimerTask() {
            @Override
            public void run() {
                if (mBreathingTimeCount != null) {
                    mBreathingTimeCount.sendEmptyMessage(3);
                }
            }
        });
        // The no-argument Handler binds to the Looper of the thread that calls this method. That
        // is where startLayoutAnimation and its view changes run.
        mBreathingTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        startLayoutAnimation();
                        break;
                    default:
                        break;
                }
            }
        };
        taskBreathingTimeCount.start();
    }

    /**
     * Stops the ticking and drops queued fade messages, so no step runs after the activity is
     * destroyed.
     */
    public void releaseBreathingTimerTimeCount() {
        if (taskBreathingTimeCount != null && mBreathingTimeCount != null) {
            taskBreathingTimeCount.stop();
            mBreathingTimeCount.removeCallbacksAndMessages(null);
        }
    }
    /**
     * isBreathing starts true, so the first tick flips it to a fade-out. mBreathingTag starts at
     * -1, so the first fade-in shows member 0.
     */
    private boolean isBreathing = true;
    private int mBreathingTag = -1;
    private List<GroupBuyMemberBean> mBreathingDatas = new ArrayList<>();

    /**
     * Each tick alternates between a fade-out and a fade-in. Only fade-ins move to the next
     * member, wrapping to the start. Example with 3 members: ticks show fade-out, member 0,
     * fade-out, member 1, fade-out, member 2, fade-out, then member 0 again.
     */
    private void startLayoutAnimation() {
        if (mBreathingDatas!=null && mBreathingDatas.size() > 0) {
            isBreathing = !isBreathing;
            Animation animation;
            //设置动画
            if (isBreathing) {
                animation = new AlphaAnimation(0.0f, 1.0f);
                if (mBreathingTag >= mBreathingDatas.size() - 1) {
                    mBreathingTag = 0;
                } else {
                    mBreathingTag += 1;
                }
                Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(avatar);
                // The caption is the member's name, or the stringEmpty result for a missing name,
                // followed by a fixed suffix.
                tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getName())+"拼团成功");
                layBreathing.setVisibility(View.VISIBLE);
            } else {
                animation = new AlphaAnimation(1.0f, 0.0f);
            }
            // fillAfter keeps the end alpha after the 1000 ms animation, so the strip stays hidden
            // after a fade-out until the next fade-in.
            animation.setFillAfter(true);
            animation.setDuration(1000);
            layBreathing.startAnimation(animation);
        } else {
            // With no members the strip is hidden, and no animation is run.
            layBreathing.setVisibility(View.GONE);
        }
    }

    /**
     * Requests 10 recommended products with the current product excluded. It relies on mId already
     * being read from the intent. Results are appended, so calling it again would add to the grid
     * instead of replacing it.
     */
    private void getGoodsRecommend() {
        HttpParams params = new HttpParams();
        params.put("pageSize", 10);
        params.put("ProductId_Exclude", mId);
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Search/YouListList"))
                .params(params).tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Each IsWant flag set to 1 asks for spec, album, spec image, video, content and property
     * data. tag(this) groups the request under this activity in OkGo.
     */
    private void getGoodsDetail() {
        HttpParams params = new HttpParams();
        params.put("ActivityProdId", mId);
        params.put("IsWantSpec", 1);
        params.put("IsWantAlbum", 1);
        params.put("IsWantSpecImg", 1);
        params.put("IsWantVideo", 1);
        params.put("IsWantContent", 1);
        params.put("IsWantProps", 1);
        OkGo.<BaseResult<GoodsDetailBean>>post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .params(params).tag(this)
                .execute(new JsonCallback<BaseResult<GoodsDetailBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                        // A response with no data, or one that arrives without a context, is
                        // dropped, so the previous mData and views stay as they were.
                        if (response.body().getData() != null && mContext != null) {
                            mData = response.body().getData();
                            setDetailView();
                        }
                    }
                });
    }

    /**
     * Armed when a zero-group countdown starts above 0. The countdown handler clears it before it
     * reloads, so each armed countdown reloads the detail at most once.
     */
    private boolean isCanAutoRefresh = false;

    /**
     * Rebuilds the page from mData in this order: media pages, image counter, rich content,
     * product info, specs, purchase gating, then the zero-group state bar. It runs after every
     * detail response, so each part sets or resets its views instead of assuming a fresh layout.
     */
    public void setDetailView() {
        if (mData == null || mContext == null) {
            return;
        }
        // Pages are rebuilt from scratch, so repeated reloads do not add duplicate video or image
        // pages.
        fragments.clear();
        if (mData.getProductVideo() != null) {
            Fragment fragment = new GoodsVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", mData.getProductVideo().getVideoUrl());
            if (mData.getProductInfo() != null) {
                bundle.putString("imgUrl", mData.getProductInfo().getOriginal());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Only album entries whose special-spec sign is 0 become pager images. Entries with any
        // other sign are skipped.
        if (mData.getProductAlbumList() != null) {
            ArrayList<String> list_ = new ArrayList<>();
            for (GoodsAlbumBean goodsAlbumBean : mData.getProductAlbumList()) {
                if (goodsAlbumBean.getIsSpecialspecificationsSign() == 0) {
                    list_.add(goodsAlbumBean.getOriginalAddress());
                }
            }

            int size = list_.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = new GoodsImageFragment();
                Bundle bundle = new Bundle();
                // Each image fragment gets the whole URL list plus its own index.
                bundle.putSerializable("urls", list_);
                bundle.putInt("index", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // The pager adapter is created only when an album list exists. Without one, the
            // fragment list can still hold a video page that no adapter shows.
            adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
        }

        if (mData.getProductVideo() != null) {
            tvImgIndex.setVisibility(View.INVISIBLE);
            // The initial counter mirrors onPageSelected. With a video the count leaves out the
            // video page, and the counter stays hidden on the video page.
            tvImgIndex.setText("1/" + (fragments.size() - 1));
        } else {
            tvImgIndex.setVisibility(View.VISIBLE);
            ivCutVideo.setVisibility(View.INVISIBLE);
            ivCutImage.setVisibility(View.INVISIBLE);
            tvImgIndex.setText("1/" + fragments.size());
        }

        if (mData.getProductContent() != null) {
            if (!TextUtils.isEmpty(mData.getProductContent().getContent())) {
                // Content is rendered as rich text bound to this activity. RichText.clear(this) in
                // onDestroy releases that binding.
                RichText.from(mData.getProductContent().getContent()).bind(this).into(tvContent);
            }
        }

        if (mData.getProductInfo() != null) {
            // Stops before any Glide load or further view updates when the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // The view log uses the product's own id from the detail, not mId.
            getAddBrowse(mData.getProductInfo().getPro_ID());
            Glide.with(mContext).load(mData.getProductInfo().getImages()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
            ).placeholder(R.mipmap.bg_img_default)).into(ivShare);

            // Both title fields prefer the keywords and fall back to the product name when the
            // keywords are empty.
            tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getProductInfo().getKeywords())
                    ? mData.getProductInfo().getProductName() : mData.getProductInfo().getKeywords()));
            tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getProductInfo().getKeywords())
                    ? mData.getProductInfo().getProductName() : mData.getProductInfo().getKeywords()));

            tvPrice.setText("¥" + CommonUtil.decimal(mData.getProductInfo().getTakePrice()));

            // The same take price feeds the main price, the original price field and, for
            // tail-brand products (flag 1), the clearance price.
            tvOriginalPrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
            if (mData.getProductInfo().getIsTailBrand() == 1) {
                tvClearancePrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
            }


            // Monthly sales are shown as a range. Example: begin 100 and end 300 give "100 - 300".
            mSalesVolume = mData.getProductInfo().getSale1MonthBegin()+" - "+mData.getProductInfo().getSale1MonthEnd();
            setCountTex();

            if (mData.getProductInfo().getSpecificationsDictionary() != null) {
                List<ChooseSpecsSizeBean> tableDatas = new ArrayList<>();

                // The dictionary holds comma-separated lists under a colour key and a size key.
                // Colours are expanded only when sizes are present.
                String color = mData.getProductInfo().getSpecificationsDictionary().get("颜色");
                String size = mData.getProductInfo().getSpecificationsDictionary().get("尺码");

                if (!TextUtils.isEmpty(size)) {
                    String[] sizes = size.split(",");
                    if (sizes != null) {
                        for (String s : sizes) {
                            tableDatas.add(new ChooseSpecsSizeBean(s));
                        }
                    }
                    if (!TextUtils.isEmpty(color)) {
                        String[] colors = color.split(",");
                        if (colors != null) {
                            for (String s : colors) {
                                // Each colour gets its own copies of the size rows with count 0
                                // and nothing selected, so a selection under one colour never
                                // changes another. Example: "A,B" by "S,M" gives two colour
                                // entries, each with separate S and M rows.
                                List<ChooseSpecsSizeBean> tableDatas_ = new ArrayList<>();
                                for (ChooseSpecsSizeBean row : tableDatas) {
                                    ChooseSpecsSizeBean sizeBean = new ChooseSpecsSizeBean();
                                    sizeBean.setNumber(0);
                                    sizeBean.setSelect(false);
                                    sizeBean.setStatus(row.getStatus());
                                    sizeBean.setTitle(row.getTitle());
                                    sizeBean.setTime(row.getTime());
                                    sizeBean.setSpec(row.getSpec());
                                    tableDatas_.add(sizeBean);
                                }
                                mColorDatas.add(new ChooseSpecsColorBean(s, tableDatas_));
                            }
                        }
                    }
                }
                // The raw colour and size strings are shown even when the table was not built.
                tvSpecs.setText(CommonUtil.stringEmpty(color));
                tvSpecss.setText(CommonUtil.stringEmpty(size));
            }


            // Gift products, unaudited products (audit 0) and products taken down (down flag 1)
            // keep spec, buy and cart disabled with grey backgrounds. Only the remaining case
            // enables them with red and orange backgrounds.
            if (mData.getProductInfo().getIsGift() == 1) {
                laySpecs.setEnabled(false);
                tvBuy.setEnabled(false);
                tvAddShopCart.setEnabled(false);
                tvBuy.setBackgroundResource(R.drawable.layout_gray_btn_up_r23);
                tvAddShopCart.setBackgroundResource(R.drawable.layout_gray_btn_up_r23);
            } else {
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
                    tvBuy.setBackgroundResource(R.drawable.layout_red_btn_r23);
                    tvAddShopCart.setBackgroundResource(R.drawable.layout_orange_btn_r23);
                }
            }

            // Every state-specific element is hidden first, because this method runs again on
            // resume and after auto-refresh. The switch below shows only what the current state
            // needs.
            layTimes.setVisibility(View.GONE);
            layClearance.setVisibility(View.GONE);
            tvFreeSingle.setVisibility(View.GONE);
            layBottomUncommitted.setVisibility(View.GONE);
            layOriginalPriceTop.setVisibility(View.GONE);
            tvOriginalPriceDown.setVisibility(View.GONE);
            tvOriginalPriceDowns.setVisibility(View.GONE);
            tvFrees.setVisibility(View.GONE);
            layBottom.setVisibility(View.GONE);

            if (mData.getZeroGroupActivityDetail()!=null){
                mGroupItemId = mData.getZeroGroupActivityDetail().getGroupItemId();
                tvClearanceOriginalPrice.setText("¥" + CommonUtil.decimal(mData.getZeroGroupActivityDetail().getFakePrice()));
                // The fake price is shown struck through, with anti-aliasing kept.
                tvClearanceOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

                mState = mData.getZeroGroupActivityDetail().getState();
                mLeftStartTimes = mData.getZeroGroupActivityDetail().getLeftStartTimes();

                // State 0 counts down to the start, and every other state counts down to the end.
                if(mState==0){
                    mToEndSecond = mData.getZeroGroupActivityDetail().getLeftStartTime();
                }else{
                    mToEndSecond = mData.getZeroGroupActivityDetail().getLeftEndTime();
                }

                if (mToEndSecond>0){
                    isCanAutoRefresh = true;
                }else{
                    isCanAutoRefresh = false;
                }

                // States 0 and 3 show the countdown plus a single buy button. State 1 shows the
                // invite bar in one of two layouts depending on mLeftStartTimes. State 2 shows
                // either the single button or the bar. State 4 shows only the single button
                // without a countdown. Any other value leaves everything hidden.
                switch (mState){
                    case 0:
                        // Hours, minutes and seconds come from cutting the formatted time at parts
                        // 0, 1 and 2.
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        tvTimeHint.setText("距拼购开始还剩");
                        tvFreeSingle.setText("原价购买");
                        tvFreeSingle.setVisibility(View.VISIBLE);
                        layTimes.setVisibility(View.VISIBLE);
                        layClearance.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        // In state 1 a mLeftStartTimes of 0 shows the original-price top row. Any
                        // other value shows the second price label instead.
                        if(mLeftStartTimes==0){
                            tvOriginalPriceDown.setText("原价购买");
                            tvFree.setText("邀请好友免费拿");
                            tvFrees.setText("距结束剩"+XDateUtils.format(mToEndSecond));
                            tvFrees.setVisibility(View.VISIBLE);
                            tvOriginalPriceDown.setVisibility(View.VISIBLE);
                            layOriginalPriceTop.setVisibility(View.VISIBLE);
                            layBottomUncommitted.setVisibility(View.VISIBLE);
                        }else{
                            tvOriginalPriceDowns.setText("0元免费拿");
                            tvFree.setText("邀请好友免费拿");
                            tvFrees.setText("距结束剩"+XDateUtils.format(mToEndSecond));
                            tvFrees.setVisibility(View.VISIBLE);
                            tvOriginalPriceDowns.setVisibility(View.VISIBLE);
                            layBottomUncommitted.setVisibility(View.VISIBLE);
                        }
                        layTimes.setVisibility(View.VISIBLE);
                        layClearance.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        // In state 2 a mLeftStartTimes of 0 falls back to the single-purchase
                        // layout. Any other value shows the original-price top row with the free
                        // bar.
                        if(mLeftStartTimes==0){
                            tvTimeHint.setText("距结束");
                            tvFreeSingle.setText("原价购买");
                            tvFreeSingle.setVisibility(View.VISIBLE);
                            layTimes.setVisibility(View.VISIBLE);
                            layClearance.setVisibility(View.VISIBLE);
                            layBottom.setVisibility(View.VISIBLE);
                        }else{
                            tvOriginalPriceDown.setText("原价购买");
                            tvFree.setText("0元免费拿");
                            tvOriginalPriceDown.setVisibility(View.VISIBLE);
                            layOriginalPriceTop.setVisibility(View.VISIBLE);
                            layBottomUncommitted.setVisibility(View.VISIBLE);
                            layTimes.setVisibility(View.VISIBLE);
                            layClearance.setVisibility(View.VISIBLE);
                            layBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        tvFreeSingle.setText("原价购买");
                        tvFreeSingle.setVisibility(View.VISIBLE);
                        layTimes.setVisibility(View.VISIBLE);
                        layClearance.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvFreeSingle.setText("原价购买");
                        tvFreeSingle.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);
                        break;
                }

            }

        }
    }

    private String mSalesVolume = "";
    private int mHistoryCount = 0;
    private int mUploadCount = 0;
    private int mDownloadCount = 0;
    private int isCollection = 0;
    public int mState = -1;
    public int mLeftStartTimes = -1;

    /**
     * Rebuilds the statistics line from two values that arrive from different requests: the sales
     * range from the detail and the view count from the view log. Both callers rerun it so the
     * line always reflects the latest pair.
     */
    private void setCountTex() {
        tvStatistics.setText(Html.fromHtml("月销量<font color='#999999'>" + mSalesVolume + "</font>     浏览<font color='#999999'>" + mHistoryCount + "</font>"));
    }

    /**
     * Clears every tab's selection so the caller can select exactly one.
     */
    private void reset() {
        int size = mTitleAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            mTitleAdapter.getData().get(i).setSelect(false);
        }
    }

    /**
     * True when any part of the view lies inside its visible rectangle.
     */
    private boolean isVisible(View view) {
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect);
    }

    /**
     * True while the view's top is still below the threshold line, meaning the section has not yet
     * reached the header. Example: with a threshold of 150, a section whose top is at 900 returns
     * true.
     */
    private boolean isOverstep(View view) {
        if (getViewY(view) > mHeightDeviation) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the absolute screen Y of the view's top edge.
     */
    private int getViewY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Turns a target screen Y into a scroll offset by subtracting the scroll view's top, which is
     * measured once and then cached. Example: a target at 1200 and a top at 80 scroll by 1120. A
     * negative result scrolls upward.
     */
    public void scrollByDistance(int y) {
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        y = y - nestedScrollViewTop;
        scrollView.fling(y);
        scrollView.smoothScrollBy(0, y);
    }


    /**
     * Opens the spec dialog in single or group mode. The last chosen colour and size are passed in
     * after show(), and on dismiss they are read back into colorStr and sizeStr.
     */
    public void showSpecsDialog(boolean isSinglePurchase) {
        GroupBuyGoodsDialog specsDialog = new GroupBuyGoodsDialog(mContext, mId, isSinglePurchase);
        specsDialog.show();
        specsDialog.setColorStr(colorStr);
        specsDialog.setSizeStr(sizeStr);
        specsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                colorStr = specsDialog.getColorStr();
                sizeStr = specsDialog.getSizeStr();

                // The summary joins whichever parts are non-empty. Example: colour "Red" with an
                // empty size shows "Red", and both present show "Red,L".
                if (!TextUtils.isEmpty(colorStr) && !TextUtils.isEmpty(sizeStr)) {
                    tvSpecsShow.setText(CommonUtil.stringEmpty(colorStr + "," + sizeStr));
                } else if (!TextUtils.isEmpty(colorStr) && TextUtils.isEmpty(sizeStr)) {
                    tvSpecsShow.setText(CommonUtil.stringEmpty(colorStr));
                } else if (TextUtils.isEmpty(colorStr) && !TextUtils.isEmpty(sizeStr)) {
                    tvSpecsShow.setText(CommonUtil.stringEmpty(sizeStr));
                } else {
                    tvSpecsShow.setText("");
                }
            }
        });
    }

    /**
     * A TimeCountTask ticks every 1000 ms and sends message 2 to the handler, which updates the
     * countdown views. The null check lets a tick that comes before the handler is set do nothing.
     */
    private void setTimeCount() {
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // Nothing happens at 0. Otherwise the counter drops by one, and the step
                        // that reaches 0 reloads the detail once if auto-refresh is armed.
                        // Example: 2 becomes 1, then 1 becomes 0, which triggers the reload.
                        if (mToEndSecond > 0) {
                            if (mToEndSecond - 1 <= 0){
                                mToEndSecond = 0;

                                if(isCanAutoRefresh){
                                    isCanAutoRefresh = false;
                                    getGoodsDetail();
                                }
                            }else{
                                mToEndSecond -= 1;
                            }
                            tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                            tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                            tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));

                            // The free-bar caption uses the start wording in state 0 and the end
                            // wording in any other state.
                            if (mState==0){
                                tvFrees.setText("距开始剩"+XDateUtils.format(mToEndSecond));
                            } else {
                                tvFrees.setText("距结束剩"+XDateUtils.format(mToEndSecond));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        taskTimeCount.start();
    }

    /**
     * Stops the ticking and removes pending messages, so no countdown update runs on a destroyed
     * activity.
     */
    public void releaseTimerTimeCount() {
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_cut_image, R.id.iv_cut_video,
            R.id.tv_share, R.id.tv_shop_cart, R.id.iv_top,
            R.id.tv_phone, R.id.view_tag, R.id.lay_tag, R.id.coupon_num_tv, R.id.lay_coupon, R.id.tv_free_single,
            R.id.lay_original_price, R.id.lay_free, R.id.tv_goods_name, R.id.tv_goods_sub_name, R.id.lay_add_address})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_phone:
                // Dialing needs shop data with brand info and a phone entry. When an extension
                // number is present it follows the main number after a comma.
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
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_cut_video:
                // Page 0 is the video when one exists. Page 1 is the first image in that case.
                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_cut_image:
                viewPager.setCurrentItem(1);
                break;

            case R.id.tv_share:
                if (mData != null && mData.getProductInfo() != null) {
                    // The share dialog gets the product id and whether the product's CanOneKey
                    // flag equals 1.
                    new GoodsShareDialog(mContext, mId,mData.getProductInfo().getCanOneKey()==1?true:false).show();
                }
                break;
            case R.id.tv_shop_cart:
                // Posts IndexMsgBean(3) on the event bus, then starts MainActivity.
                EventBus.getDefault().post(new IndexMsgBean(3));
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.view_tag:
            case R.id.lay_tag:
                new MedalExplainDialog(mContext,mTagDatas).show();
                break;
            case R.id.lay_free:
                // State 1 shares the invite image through invalid(). State 2 opens the group-mode
                // spec dialog only when mLeftStartTimes is non-zero. Other states, including -1
                // before load, do nothing.
                switch (mState){
                    case 1:
                        invalid();
                        break;
                    case 2:
                        if (mLeftStartTimes!=0){
                            showSpecsDialog(false);
                        }
                        break;
                }
                break;
            case R.id.tv_free_single:
                // Always opens the spec dialog in single-purchase mode.
                showSpecsDialog(true);
                break;
            case R.id.lay_original_price:
                // State 1 opens single mode when mLeftStartTimes is 0 and group mode otherwise.
                // State 2 always opens single mode. Other states ignore the tap.
                switch (mState){
                    case 1:
                        if (mLeftStartTimes==0){
                            showSpecsDialog(true);
                        }else{
                            showSpecsDialog(false);
                        }
                        break;
                    case 2:
                        showSpecsDialog(true);
                        break;
                }
                break;
            case R.id.lay_coupon:
                if (mCouponDatas.size() > 0) {
                    new ChooseCouponDialog(mContext, mCouponDatas, 1).show();
                }
                break;

            case R.id.lay_add_address:
                // Only the first stall is used, and only when its navigation state is 1. Its full
                // address and shop name are passed to the map screen.
                if (mShopData != null && mShopData.getBrandRefStallList()!=null && mShopData.getBrandRefStallList().size()>0) {
                    if(mShopData.getBrandRefStallList().get(0).getNavigationState()==1){
                        intent = new Intent(mContext, MapActivity.class);
                        intent.putExtra("address", CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getFullAddress()));
                        intent.putExtra("city", CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getTheShopName()));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_goods_name:
                // Copies the visible product name to the clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", tvGoodsName.getText().toString()));
                if (cm.hasPrimaryClip()) {
                    cm.getPrimaryClip().getItemAt(0).getText();
                }
                XToast.toast(mContext, "复制成功");
                break;
            case R.id.tv_goods_sub_name:
                ClipboardManager cm_ = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm_.setPrimaryClip(ClipData.newPlainText("text", tvGoodsSubName.getText().toString()));
                if (cm_.hasPrimaryClip()) {
                    cm_.getPrimaryClip().getItemAt(0).getText();
                }
                XToast.toast(mContext, "复制成功");
                break;
            case R.id.iv_top:
                // Scrolls the page back to its top.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /**
     * The last spec choice, kept between dialog openings and written back when the dialog is
     * dismissed.
     */
    private String sizeStr = "";
    private String colorStr = "";

    /**
     * Captures layShare from its drawing cache, saves it as a PNG and shares it with a
     * mini-program path that carries mGroupItemId.
     */
    private void save() {
        layShare.setDrawingCacheEnabled(true);
        layShare.buildDrawingCache();
        // The capture waits 100 ms after the cache is built. The cache is destroyed right after
        // the PNG is saved.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bitmap = layShare.getDrawingCache();

                String imgPath = ScreenShotUtils.saveLayoutBitmapsPng(mContext, bitmap);
                layShare.destroyDrawingCache();

                WXShareUtil.shareCustom(mContext,imgPath,"【仅剩1个名额】跟我拼购0元拿商品","/pages/group/JoinDetail/main?groupItemId="+mGroupItemId+"&isShare=1");
            }
        }, 100);
    }

    /**
     * The invite action taken for the free bar in state 1.
     */
    private void invalid() {
        save();
    }

    @Override
    protected void onDestroy() {
        // Releases the rich-text binding, both timers and the last share bitmap.
        super.onDestroy();
        RichText.clear(this);
        releaseTimerTimeCount();
        releaseBreathingTimerTimeCount();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
