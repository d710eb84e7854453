/*
 * Shows one shop's page: a header filled from a brand request, and three fragment pages in a
 * ViewPager whose tab labels are recolored whenever the page changes. Text typed in the search box
 * is debounced and then posted as a ShopGoodsMsgEvent over EventBus, and incoming
 * ShopDetailsMsgBean events switch pages. When the user is logged in, the follow state is fetched
 * on each resume, and tapping the follower count toggles it and adjusts the shown count locally.
 * The EventBus registration made in onCreate is undone in onDestroy, which also drops pending
 * search messages.
 */
package com.qualator.yunchepin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsCollectionStateBean;
import com.qualator.yunchepin.bean.ShopDetailsBean;
import com.qualator.yunchepin.bean.ShopDetailsMsgBean;
import com.qualator.yunchepin.bean.ShopGoodsMsgEvent;
import com.qualator.yunchepin.dialog.ShopShareDialog;
import com.qualator.yunchepin.fragment.ShopCouponFragment;
import com.qualator.yunchepin.fragment.ShopGoodsFragment;
import com.qualator.yunchepin.fragment.ShopInfoFragment;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.XDateUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 商店详情
 */

public class ShopDetailsActivity extends FullScreenBaseActivity{
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_years)
    TextView tvShopYears;
    @BindView(R.id.lay_notice)
    LinearLayout layNotice;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.lay_title_goods)
    LinearLayout layTitleGoods;
    @BindView(R.id.tv_title_goods)
    TextView tvTitleGoods;
    @BindView(R.id.lay_title_info)
    LinearLayout layTitleInfo;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.lay_title_promotion)
    LinearLayout layTitlePromotion;
    @BindView(R.id.tv_title_promotion)
    TextView tvTitlePromotion;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private IndexFragmentAdapter adapter;
    /**
     * The order of this list fixes the page indices: 0 is goods, 1 is info and 2 is coupons.
     * changeBottomMenu, the tab clicks and onMessageEvent all rely on these indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the "id" extra, defaulting to 0. It is sent as BrandId when loading details and as
     * the collection id when reading or toggling the follow state.
     */
    private int shopId = 0;
    /**
     * Read from the "CouponId" extra, defaulting to 0.
     */
    private int CouponId = 0;
    /**
     * Last value fed into the top bar's alpha, as dy out of h in the offset listener.
     */
    private int mScrollY = 0;
    /**
     * Null until getShopDetail succeeds with data. The address click and the follow toggle check
     * it before reading from it.
     */
    private ShopDetailsBean mData;

    /**
     * Set from the server by getCollectionState and flipped locally after a successful
     * getCollection.
     */
    private int isCollection = 0; //是否收藏(0:未收藏 1:已收藏)

    /**
     * Latest search text. search() posts this value, so both the debounce path and the keyboard
     * action send the current text.
     */
    private String mSearchKey = "";

    /**
     * Debounces searching. Each text change posts message 1000 carrying a snapshot of the text,
     * delayed 500 ms. For example, typing "a" then "ab" within 500 ms queues both messages, but
     * only the "ab" one still matches the box when it fires, so a single search runs.
     */
    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mSearchKey = s.toString();
            Message msg = Message.obtain();
            msg.what = 1000;
            msg.obj = mSearchKey;
            mHandler.sendMessageDelayed(msg, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Handles only the IME search action: it hides the keyboard, searches at once without waiting
     * for the debounce, and returns true to consume the action. Any other action returns false so
     * default handling continues.
     */
    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //关闭软键盘
                CommonUtil.changeKeybroad(mContext, ShopDetailsActivity.this);
                search();
                return true;
            }
            return false;
        }
    };


    /**
     * Created with no looper argument, so it runs on the thread that constructs the activity. The
     * delayed debounce messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                // Skips stale snapshots, so a search runs only when the text has stayed the same
                // for the whole 500 ms delay.
                if (msg.obj.toString().equals(etSearch.getText().toString())) {
                    search();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets light status-bar text over the header image.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();

        // Needed for onMessageEvent to receive page-switch events. It must be balanced by the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        shopId = getIntent().getIntExtra("id", 0);
        CouponId = getIntent().getIntExtra("CouponId", 0);

        // Adding in this order builds the page index mapping that the tab headers use.
        fragments.add(new ShopGoodsFragment());
        fragments.add(new ShopInfoFragment());
        fragments.add(new ShopCouponFragment());
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // recreate any fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // Highlights the first tab to match the initial page, because the page-change listener is
        // only attached afterwards.
        changeBottomMenu(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                changeBottomMenu(position);
            }

        });


        // Fades the top bar as the app bar collapses. With h = 100dp in px (say 300) and an offset
        // of -60, dy = 240 and the alpha becomes 0.8. The alpha is set only when the previous dy
        // was below h, so the call right after a fully expanded state (dy == h) only records dy.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int h = SmartUtil.dp2px(100);
            private int lastScrollY = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int scrollY = Math.abs(i);
                int dy = h - scrollY;
                if (lastScrollY < h) {
                    dy = Math.min(h, dy);
                    mScrollY = dy <= h ? dy : h;
                    layTop.setAlpha(mScrollY * 1f / h);
                }
                lastScrollY = dy;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // Loads the shop header once. The follow state is loaded separately in onResume.
        getShopDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so a follow change made on another screen shows up when the
        // user comes back.
        if (CommonUtil.isLogin(mContext, false)) {
            getCollectionState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes queued debounce messages so that no search fires after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts BrandId = shopId and tags the request with this activity. If the response has no data,
     * nothing is changed and the icon, years and search box stay hidden.
     */
    private void getShopDetail() {
        HttpParams params = new HttpParams();
        params.put("BrandId", shopId);
        OkGo.<BaseResult<ShopDetailsBean>>post(Api.getUrlFilter("/server/Common/BrandGet")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<ShopDetailsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                        if (response.body().getData() != null) {
                            mData = response.body().getData();
                            if (mData.getProductBrandInfo() != null) {
                                //是否金牌
                                if (mData.getProductBrandInfo().getIsPowerBrand() == 0) {
                                    // An IsPowerBrand of 0 hides the gold badge and uses the plain
                                    // header background. Any other value shows the badge and the
                                    // gold background.
                                    ivGold.setVisibility(View.GONE);
                                    ivTop.setImageResource(R.mipmap.bg_shop_top);
                                } else {
                                    ivGold.setVisibility(View.VISIBLE);
                                    ivTop.setImageResource(R.mipmap.bg_shop_top_gold);
                                }
                                //商户名称
                                tvShopName.setText(CommonUtil.stringEmpty(mData.getProductBrandInfo().getName()));
                                //入驻时间
                                tvShopYears.setText(XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(mData.getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"),
                                        XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")) + "年店");
                                //标志
                                Glide.with(mContext).load(mData.getProductBrandInfo().getTheShopIcon())
                                        .into(ivTag);
                                //粉丝数量
                                tvFollow.setText("" + mData.getProductBrandInfo().getCollectionCount());

                            }

                            //是否关闭
                            if (mData.getProductBrandInfo() != null && mData.getProductBrandInfo().getIsStopBusiness() == 1) {
                                // The notice appears only when IsStopBusiness is 1. It reads
                                // "预计<date>营业" and appends "，原因：<cause>" only when a cause is
                                // non-empty.
                                layNotice.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(mData.getProductBrandInfo().getStopBusinessCause())) {
                                    tvNoticeContent.setText("预计" + mData.getProductBrandInfo().getBeginBusinessDate() + "营业，原因："
                                            + mData.getProductBrandInfo().getStopBusinessCause());
                                } else {
                                    tvNoticeContent.setText("预计" + mData.getProductBrandInfo().getBeginBusinessDate() + "营业");
                                }
                            } else {
                                layNotice.setVisibility(View.GONE);
                            }

                            //地址
                            if (mData.getBrandRefStallList() != null && mData.getBrandRefStallList().size() > 0) {
                                // Only the first stall is used. Its NavigationState of 1 adds the
                                // arrow drawable and also enables opening the map in
                                // onViewClicked.
                                tvAddress.setText(CommonUtil.stringEmpty(mData.getBrandRefStallList().get(0).getFullCnName()));
                                if (mData.getBrandRefStallList().get(0).getNavigationState() == 1) {
                                    tvAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_shop_info_address), null);
                                } else {
                                    tvAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                            }


                            // These views are revealed only after non-null data arrives, even if
                            // the brand info inside is null.
                            ivTag.setVisibility(View.VISIBLE);
                            tvShopYears.setVisibility(View.VISIBLE);
                            laySearch.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }

    /**
     * Asks for the collection state of type 1 for this single shop id and reads IsCollected from
     * the first result. An empty or null list leaves isCollection and the icon unchanged.
     */
    private void getCollectionState() {
        HttpParams params = new HttpParams();
        params.put("CollectionType", 1);
        params.put("CollectionIds", shopId);
        OkGo.<BaseResult<List<GoodsCollectionStateBean>>>post(Api.getUrlFilter("/server/Collection/CollectionInfoListGet")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsCollectionStateBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsCollectionStateBean>>> response) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            isCollection = response.body().getData().get(0).getIsCollected();
                            collectionStateHandle();
                        }
                    }
                });
    }

    /**
     * Posts a single request whether the shop is currently followed or not. Only when the returned
     * data is true does the local state flip and the count change by one. For example, a count of
     * 10 that is not followed becomes followed with 11, and tapping again goes back to 10.
     */
    private void getCollection() {
        HttpParams params = new HttpParams();
        params.put("CollectionType", 1);
        params.put("CollectionId", shopId);
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        if (response.body().getData()) {
                            // The count is adjusted only when shop info was loaded. The follow
                            // icon is updated regardless.
                            boolean hasInfo = mData != null && mData.getProductBrandInfo() != null;
                            if (isCollection == 1) {
                                isCollection = 0;
                                if (hasInfo) mData.getProductBrandInfo().setCollectionCount(mData.getProductBrandInfo().getCollectionCount() - 1);

                            } else {
                                isCollection = 1;
                                if (hasInfo) mData.getProductBrandInfo().setCollectionCount(mData.getProductBrandInfo().getCollectionCount() + 1);
                            }
                            if (hasInfo) tvFollow.setText("" + mData.getProductBrandInfo().getCollectionCount());
                            collectionStateHandle();
                        }
                    }
                });
    }

    /**
     * Shows the filled follow icon when isCollection is 1 and the outline icon for any other
     * value.
     */
    private void collectionStateHandle() {

        if (isCollection == 1) {
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shop_details_follow_a), null, null);
        } else {
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shop_details_follow), null, null);
        }
    }

    /**
     * Resets all three tabs to the normal icon and color, then highlights the one at index. An
     * index outside 0 to 2 leaves every tab in the normal state.
     */
    public void changeBottomMenu(int index) {

        int selectColor = getResources().getColor(R.color.all_red_color);
        int normalColor = getResources().getColor(R.color.all_text7_color);

        tvTitleGoods.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shop_title_goods), null, null, null);
        tvTitleInfo.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shop_title_info), null, null, null);
        tvTitlePromotion.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shop_title_promotion), null, null, null);


        tvTitleGoods.setTextColor(normalColor);
        tvTitleInfo.setTextColor(normalColor);
        tvTitlePromotion.setTextColor(normalColor);

        switch (index) {
            case 0:
                tvTitleGoods.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shop_title_goods_a), null, null, null);
                tvTitleGoods.setTextColor(selectColor);
                break;
            case 1:
                tvTitleInfo.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shop_title_info_a), null, null, null);
                tvTitleInfo.setTextColor(selectColor);
                break;
            case 2:
                tvTitlePromotion.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shop_title_promotion_a), null, null, null);
                tvTitlePromotion.setTextColor(selectColor);
                break;
            default:
                break;
        }
    }


    /**
     * Posts type 1 with the current key. Listeners must be registered for the search to have any
     * effect.
     */
    public void search() {
        EventBus.getDefault().post(new ShopGoodsMsgEvent(1, mSearchKey));
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.lay_title_goods,
            R.id.lay_title_info, R.id.lay_title_promotion, R.id.tv_address, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Ignores repeated taps that arrive within the guard's window, so only one dialog
                // opens.
                if (ClickUtils.isFastDoubleClickLong()) {
                    return;
                }
                //截屏分享
                Bitmap bitmap = ScreenShotUtils.takeScreenShot(this);//普通截屏

                // The dialog receives a screenshot of the current screen together with the shop
                // id.
                ShopShareDialog shopShareDialog = new ShopShareDialog(mContext, bitmap, shopId);
                shopShareDialog.show();
                break;
            case R.id.lay_title_goods:
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_title_info:
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_title_promotion:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_address:
                // Opens the map only when stall data exists and the first stall's NavigationState
                // is 1, the same case in which the address shows its arrow. Null strings are
                // passed through stringEmpty.
                if (mData != null && mData.getBrandRefStallList() != null && mData.getBrandRefStallList().size() > 0) {
                    if (mData.getBrandRefStallList().get(0).getNavigationState() == 1) {
                        startActivity(new Intent(mContext, MapActivity.class)
                                .putExtra("address", CommonUtil.stringEmpty(mData.getBrandRefStallList().get(0).getFullAddress()))
                                .putExtra("city", CommonUtil.stringEmpty(mData.getBrandRefStallList().get(0).getTheShopName()))
                        );
                    }
                }
                break;
            case R.id.tv_follow:
                // The follow toggle is sent only when CommonUtil.isLogin(mContext) returns true.
                if (CommonUtil.isLogin(mContext)) {
                    getCollection();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the pager can be changed directly. Type 0 opens the goods
     * page and type 1 opens the coupon page at index 2. Other types and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopDetailsMsgBean event) {
        if (event != null) {
            switch (event.getType()) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }
}
