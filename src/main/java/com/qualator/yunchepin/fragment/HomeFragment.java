/*
 * Builds the home screen: a pull-to-refresh scroll page whose module list, supply-source strip,
 * category tabs and pager of goods pages are all loaded from the server. A refresh runs
 * getGoodsSource and getIndexConfig, and a successful page config chains into getRecommendClass,
 * which rebuilds the tabs and pager pages and then calls highFit to size the pager. Picking a
 * source from the strip, either dialog or the location label writes the shared Constant shop ids
 * before refreshing, so the follow-up requests load that source. Scroll callbacks fade the search
 * bar, shift the top block, swap the floating strip copies and slide the red packet, while
 * EventBus messages carry scroll state to and from the goods pages. A repeating timer task counts
 * down the red packet time and is stopped in onDestroy together with the layout adapter's timers.
 */
package com.qualator.yunchepin.fragment;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.activity.MessageActivity;
import com.qualator.yunchepin.activity.NewPeopleActivity;
import com.qualator.yunchepin.activity.PictureSearchActivity;
import com.qualator.yunchepin.activity.PreferenceSetActivity;
import com.qualator.yunchepin.activity.SearchActivity;
import com.qualator.yunchepin.adapter.HomeLayoutAdapter;
import com.qualator.yunchepin.adapter.HomeSourceAdapter;
import com.qualator.yunchepin.adapter.HomeTitleAdapter;
import com.qualator.yunchepin.adapter.IndexOptimizeFragmentAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClassifyMsgBean;
import com.qualator.yunchepin.bean.ClearanceBean;
import com.qualator.yunchepin.bean.FileBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.bean.HomeGoodsMsgBean;
import com.qualator.yunchepin.bean.HomeMsgBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.ImMsgBean;
import com.qualator.yunchepin.bean.IndexConfigBean;
import com.qualator.yunchepin.bean.MessageNoReadCountBean;
import com.qualator.yunchepin.bean.OpenScreenAdvertisingBean;
import com.qualator.yunchepin.bean.ShopMsgBean;
import com.qualator.yunchepin.bean.UserOperationTraceBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.HomeCutLocationDialog;
import com.qualator.yunchepin.dialog.NewCouponDialog;
import com.qualator.yunchepin.dialog.SourceCutDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.NotchScreenUtil;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.qualator.yunchepin.views.ObservableNestedScrollView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HomeFragment extends BaseFragment{
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.lay_home_title_logo)
    LinearLayout layHomeTitleLogo;

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.scroll_view)
    ObservableNestedScrollView mScrollView;

    @BindView(R.id.custom_header)
    ClassicsHeader mCustomHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view_layout)
    RecyclerView mRecyclerViewLayout;
    /**
     * Module list adapter; getIndexConfig replaces it with a new instance on each response whose
     * items are non-null, so code must read this field again rather than keep an old reference.
     */
    private HomeLayoutAdapter mLayoutAdapter;

    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    @BindView(R.id.recycler_view_title_float)
    RecyclerView mRecyclerViewTitleFloat;
    /**
     * Inline tab strip adapter; it and mTitleAdapterFloat wrap the same mTitleDatas list, so a
     * selection flag set through either shows in both once both are notified.
     */
    private HomeTitleAdapter mTitleAdapter;
    /**
     * Floating copy of the tab strip, shown by the scroll listener once the inline strip reaches
     * the top band; built with 1 where the inline adapter gets 0.
     */
    private HomeTitleAdapter mTitleAdapterFloat;
    /**
     * Tab entries shared by both title adapters; getRecommendClass clears and refills it and marks
     * the first entry selected, and one goods page is built per entry.
     */
    private List<HomeTitleBean> mTitleDatas = new ArrayList<>();
    @BindView(R.id.lay_content_search)
    LinearLayout layContentSearch;
    @BindView(R.id.lay_content_search_float)
    LinearLayout layContentSearchFloat;
    @BindView(R.id.recycler_view_source)
    RecyclerView mRecyclerViewSource;
    @BindView(R.id.recycler_view_source_float)
    RecyclerView mRecyclerViewSourceFloat;
    /**
     * Inline supply-source strip adapter; it and mSourceFloatAdapter share mLocationDatas.
     */
    private HomeSourceAdapter mSourceAdapter;
    private HomeSourceAdapter mSourceFloatAdapter;
    /**
     * Supply sources shared by both source strips and the two switch dialogs; getGoodsSource fills
     * it once and skips the request while it is non-empty.
     */
    private List<HomeCutLocationBean> mLocationDatas = new ArrayList<>();
    @BindView(R.id.iv_cut_source)
    ImageView ivCutSource;
    @BindView(R.id.iv_cut_source_float)
    ImageView ivCutSourceFloat;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private IndexOptimizeFragmentAdapter adapter;
    /**
     * Goods pages for the pager, one per tab; getRecommendClass removes the old ones from the
     * fragment manager before building a new set.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Module configs shown by mLayoutAdapter; each entry gets an item type chosen from its module
     * type string in getIndexConfig.
     */
    private List<IndexConfigBean> indexConfigDatas = new ArrayList<>();

    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.iv_bg_up)
    ImageView ivBgUp;
    @BindView(R.id.iv_bg_down)
    ImageView ivBgDown;

    @BindView(R.id.lay_red_packet)
    LinearLayout layRedPacket;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_rmb_sign)
    TextView tvRmbSign;
    @BindView(R.id.iv_red_packet_close)
    ImageView ivRedPacketClose;
    @BindView(R.id.tv_red_packet_title)
    TextView tvRedPacketTitle;
    @BindView(R.id.tv_red_packet_hint)
    TextView tvRedPacketHint;
    @BindView(R.id.tv_red_packet_receive)
    TextView tvRedPacketReceive;
    @BindView(R.id.tv_red_packet_time)
    TextView tvRedPacketTime;

    /**
     * onScrolling slides the red packet only while this is true and then resets it to false.
     * onScrollStop sets it to true.
     */
    private boolean isShowRedPacket = false;
    private boolean isCloseRedPacket = false;//是否关闭了小红包
    private boolean isCloseRedBigPacket = false;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    private NewCouponDialog newPeopleDialog;

    /**
     * Slid-out translationX for the red packet; -1 marks it unset, and the first slide-out stores
     * the current translation plus 45dp so later slides reuse the same target.
     */
    private float ivRedPacketX = -1;
    /**
     * Slid-in translationX for the red packet; computed on first use as the current translation
     * minus 45dp, then reused by onScrollStop and event type 0.
     */
    private float ivRedPacketXs = -1;
    /**
     * Spinner image inside the ClassicsHeader, found in initView; onStateChanged reads it, so it
     * must be assigned before the first refresh state change.
     */
    private ImageView progressView;

    /**
     * Space taken above and below the pager, as worked out by highFit; the pager gets the screen
     * height minus this value.
     */
    private int viewPagerHeight = 0;

    private List<OpenScreenAdvertisingBean> mOpenScreenAdvertisingBeanList = new ArrayList<>();
    private boolean isFirstRequestAdvertising = true;

    /**
     * Sum of the four notice-type unread counts from getMessageNoReadCount.
     */
    private int noticeMsgCount = 0;
    private int qyMsgCount = 0;
    /**
     * Total unread count, qyMsgCount plus noticeMsgCount, used for the launcher badge, the message
     * badge and the ImMsgBean event.
     */
    private int msgCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs on every return to the screen so the clearance countdown, server time and unread counts
     * are fresh; a failure anywhere in the block is caught and printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            MainActivity mMainActivity = (MainActivity) getActivity();
            // The clearance and server time requests run for guests too; only the unread count and
            // preference popup checks need a login.
            getClearanceTime();
            getServerTime();
            if (CommonUtil.isLogin(mContext, false)) {
                getMessageNoReadCount();
                NetWorkRequest.getPreferenceSetPopup(HomeFragment.this, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // Boolean.TRUE.equals treats null data the same as false, so the
                        // preference screen opens only on an explicit true.
                        if (Boolean.TRUE.equals(response.body().getData())) {
                            startActivity(new Intent(mContext, PreferenceSetActivity.class));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //计算viewpager高度，设置间距
    public void highFit() {
        try {
            MainActivity mMainActivity = (MainActivity) getActivity();
            // The sizing is delayed 1000 ms so ivBgUp and the title strip have been laid out and
            // report real heights instead of 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean mNavigationBar = NotchScreenUtil.isNavigationBarExist(getActivity());
                    // Navigation bar height is counted only when NotchScreenUtil reports a bar;
                    // otherwise it adds 0.
                    int intNavig = mNavigationBar == true ? NotchScreenUtil.getNavigationHeight(getActivity()) : 0;
                    // Example: bottomHigh 150, ivBgUp 600, title strip 120 and no navigation bar
                    // give 870, so on a 2340 px screen the pager becomes 1470 px tall.
                    viewPagerHeight = mMainActivity.bottomHigh + ivBgUp.getHeight() + mRecyclerViewTitle.getHeight() + intNavig;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                    params.height = CommonUtil.getScreenHeight(getActivity()) - viewPagerHeight;
                    mViewPager.setLayoutParams(params);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires every view once: adapters, strip click and scroll syncing, refresh handling, red
     * packet sliding and the scroll-driven header; it ends by starting the first refresh.
     */
    @Override
    protected void initView() {
        // Registration lets onMessageEvent receive HomeMsgBean posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mRecyclerViewLayout.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mLayoutAdapter = new HomeLayoutAdapter(indexConfigDatas);
        mRecyclerViewLayout.setAdapter(mLayoutAdapter);
        // Change animations are turned off so the notifyItemChanged(i, 0) calls from
        // getClearanceTime rebind the countdown item without a cross-fade.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecyclerViewLayout.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // Provisional pager height of screen minus 185dp, used until highFit replaces it; for
        // example a 2340 px screen at density 3 gives 2340 - 555 = 1785 px.
        layoutParams.height = CommonUtil.getScreenHeight(getActivity()) - CommonUtil.dip2px(mContext,185);
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Swiping the pager keeps both tab strips' selection and scroll position in step with
            // the visible page.
            @Override
            public void onPageSelected(int i) {
                //设置选中position的选中状态
                titleTagHandle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new HomeTitleAdapter(mTitleDatas, 0);
        mRecyclerViewTitle.setLayoutManager(manager);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);

        LinearLayoutManager managerFloat = new LinearLayoutManager(mContext);
        managerFloat.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapterFloat = new HomeTitleAdapter(mTitleDatas, 1);
        mRecyclerViewTitleFloat.setLayoutManager(managerFloat);
        mRecyclerViewTitleFloat.setAdapter(mTitleAdapterFloat);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSourceAdapter = new HomeSourceAdapter(mLocationDatas);
        mRecyclerViewSource.setLayoutManager(manager1);
        mRecyclerViewSource.setAdapter(mSourceAdapter);

        LinearLayoutManager managerFloat1 = new LinearLayoutManager(mContext);
        managerFloat1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSourceFloatAdapter = new HomeSourceAdapter(mLocationDatas);
        mRecyclerViewSourceFloat.setLayoutManager(managerFloat1);
        mRecyclerViewSourceFloat.setAdapter(mSourceFloatAdapter);

        // A tab tap selects the tab and then moves the pager; setCurrentItem also fires
        // onPageSelected, which runs titleTagHandle again for the same position.
        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    //设置选中position的选中状态
                    titleTagHandle(position);
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        mTitleAdapterFloat.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    //设置选中position的选中状态
                    titleTagHandle(position);
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        // Tapping a source selects it in both strips, stores its id as the current shop and
        // reloads the page for it.
        mSourceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    //设置选中position的选中状态
                    sourceTagHandle(position);

                    // HOME_THE_SHOP_ID keeps the raw id for the home requests, while THE_SHOP_ID
                    // maps ids 99998 and 999 to 1; for example id 7 sets both to 7, and id 999
                    // sets 999 and 1.
                    Constant.HOME_THE_SHOP_ID = mLocationDatas.get(position).getId();
                    if (mLocationDatas.get(position).getId() == 99998) {
                        Constant.THE_SHOP_ID = 1;
                    } else if (mLocationDatas.get(position).getId() == 999) {
                        Constant.THE_SHOP_ID = 1;
                    } else {
                        Constant.THE_SHOP_ID = mLocationDatas.get(position).getId();
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("Supplyofgoods", CommonUtil.getGioShop(Constant.THE_SHOP_ID));//供货主体
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The page ends at the top before autoRefresh, whose onRefresh requests the
                    // config for the new HOME_THE_SHOP_ID.
                    mScrollView.smoothScrollTo(0, 5);
                    mScrollView.smoothScrollTo(0, 0);
                    refreshLayout.autoRefresh();
                }
            }
        });

        // Same handling as the inline source strip, so a pick from the floating copy has the same
        // effect.
        mSourceFloatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    //设置选中position的选中状态
                    sourceTagHandle(position);

                    Constant.HOME_THE_SHOP_ID = mLocationDatas.get(position).getId();
                    if (mLocationDatas.get(position).getId() == 99998) {
                        Constant.THE_SHOP_ID = 1;
                    } else if (mLocationDatas.get(position).getId() == 999) {
                        Constant.THE_SHOP_ID = 1;
                    } else {
                        Constant.THE_SHOP_ID = mLocationDatas.get(position).getId();
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("Supplyofgoods", CommonUtil.getGioShop(Constant.THE_SHOP_ID));//供货主体
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mScrollView.smoothScrollTo(0, 5);
                    mScrollView.smoothScrollTo(0, 0);
                    refreshLayout.autoRefresh();
                }
            }
        });

        // The inline and floating strips mirror each other's horizontal offset so swapping between
        // them does not jump.
        mRecyclerViewTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwarding happens only while this strip is dragging or settling; the twin moved
                // by scrollBy stays idle, so its own listener does not echo the movement back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewTitleFloat.scrollBy(dx, dy);
                }
            }

        });
        mRecyclerViewTitleFloat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewTitle.scrollBy(dx, dy);
                }
            }

        });
        mRecyclerViewSource.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewSourceFloat.scrollBy(dx, dy);
                }
            }

        });
        mRecyclerViewSourceFloat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewSource.scrollBy(dx, dy);
                }
            }

        });

        // One listener drives both the data reload on refresh and the header visuals while
        // pulling.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // The old adapter's timers are released before the reload because getIndexConfig
                // swaps in a new adapter on success.
                if (mLayoutAdapter != null) {
                    mLayoutAdapter.releaseTimer();
                    mLayoutAdapter.releaseTimerTimeCount();
                }
                // Posts type 3 to the goods pages and any other HomeGoodsMsgBean subscribers at
                // the start of each refresh.
                EventBus.getDefault().post(new HomeGoodsMsgBean(3));

                // getGoodsSource is a no-op once sources are loaded; getIndexConfig closes the
                // header on every outcome and, on success, chains into getRecommendClass.
                getGoodsSource();
                getIndexConfig();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The state is passed on to the header, and the spinner is then shown only for
                // Refreshing and RefreshReleased and hidden in every other handled state.
                if (mCustomHeader != null) {
                    mCustomHeader.onStateChanged(refreshLayout, oldState, newState);
                    switch (newState) {
                        case None:
                            progressView.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            break;
                        case PullDownToRefresh:
                            progressView.setVisibility(View.GONE);

                            break;
                        case ReleaseToRefresh:
                            progressView.setVisibility(View.GONE);

                            break;
                        // Refreshing and RefreshReleased share one branch; a non-animatable
                        // drawable is rotated 36000 degrees over 100000 ms, which is 100 turns at
                        // one turn per second.
                        case Refreshing:
                        case RefreshReleased:

                            Drawable drawable = progressView.getDrawable();
                            if (drawable instanceof Animatable) {
                                ((Animatable) drawable).start();
                            } else {
                                progressView.animate().rotation(36000).setDuration(100000);
                            }
                            progressView.setVisibility(View.VISIBLE);

                            break;
                        case ReleaseToTwoLevel:
                            progressView.setVisibility(View.GONE);

                            break;
                        case Loading:
                            progressView.setVisibility(View.GONE);
                            break;
                    }
                }
                super.onStateChanged(refreshLayout, oldState, newState);
            }

            // Load-more is switched off below, so this stays empty.
            @Override
            public void onLoadMore(RefreshLayout refresh) {
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (mCustomHeader != null) {
                    // Header alpha follows the pull fraction: 0 at rest, 0.5 when half pulled,
                    // fully opaque at the trigger height.
                    mCustomHeader.setAlpha(1 * percent);
                }
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
            }
        });
        //angle
        progressView = (ImageView) mCustomHeader.findViewById(InternalClassics.ID_IMAGE_PROGRESS);
        // The spin is set up here, but the image stays hidden until a refreshing state makes it
        // visible.
        progressView.animate().rotation(36000).setDuration(100000);
        // The header starts fully transparent so nothing shows before the first pull.
        mCustomHeader.setAlpha(0);

        refreshLayout.setEnableLoadMore(false);
        // The first data load comes from this auto refresh, which runs after progressView is
        // assigned so onStateChanged can use it.
        refreshLayout.autoRefresh();

        // The red packet hides 45dp to the side while the page scrolls and slides back 100 ms
        // after scrolling stops.
        mScrollView.setOnScrollStatusListener(new ObservableNestedScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                // The slid-in target is taken from the translation at the first stop and kept.
                if (ivRedPacketXs < 0) {
                    ivRedPacketXs = layRedPacket.getTranslationX() - CommonUtil.dip2px(mContext, 45);
                }

                // Arms onScrolling, so the next scroll slides the packet out once rather than on
                // every scroll callback.
                isShowRedPacket = true;
                ObjectAnimator mAnimatorTranslateX = ObjectAnimator.ofFloat(layRedPacket, "translationX", ivRedPacketXs);
                mAnimatorTranslateX.setDuration(100);
                mAnimatorTranslateX.start();
            }

            @Override
            public void onScrolling() {
                // The slid-out target is computed from the translation at the first scroll and
                // kept.
                if (ivRedPacketX < 0) {
                    ivRedPacketX = layRedPacket.getTranslationX() + CommonUtil.dip2px(mContext, 45);
                }

                if (isShowRedPacket) {
                    isShowRedPacket = false;
                    ObjectAnimator mAnimatorTranslateX = ObjectAnimator.ofFloat(layRedPacket, "translationX", ivRedPacketX);
                    mAnimatorTranslateX.setDuration(200);
                    mAnimatorTranslateX.start();
                }
            }
        });

        // Drives the header from the vertical scroll: the search bar fade, the top block offset,
        // the floating tab strip and the goods pages' scroll permission.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Fade distance of 200dp in pixels; mScrollY and lastScrollY persist between callbacks
            // inside this listener.
            private int h = SmartUtil.dp2px(200);
            private int mScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alphas update only while the previous position was within h; past it, mScrollY
                // keeps its last value until the page scrolls back.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = (scrollY <= h ? scrollY : h);
                    // With h = 400 px (200dp at density 2), scrollY 100 gives search alpha 0.25
                    // and logo (400 - 100) / 400 = 0.75; at 400 they are 1 and 0.
                    laySearch.setAlpha(1.0f * mScrollY / h);
                    layHomeTitleLogo.setAlpha((400 - mScrollY) * 1.0f / h);
                }

                // Away from the top the bar search and content search show and the floating search
                // hides; at the top it is the other way round.
                if (mScrollY > 0) {
                    laySearch.setVisibility(View.VISIBLE);
                    layContentSearch.setVisibility(View.VISIBLE);
                    layContentSearchFloat.setVisibility(View.GONE);
                } else {
                    laySearch.setVisibility(View.INVISIBLE);
                    layContentSearch.setVisibility(View.INVISIBLE);
                    layContentSearchFloat.setVisibility(View.VISIBLE);
                }

                lastScrollY = scrollY;

                // Child height minus viewport height is the largest scroll offset, so this branch
                // means the page is at the bottom; for example 5000 - 2000 = 3000.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The floating tab strip appears only when tabs exist, and type 1 lets the
                    // goods pages scroll.
                    if (mTitleDatas.size() > 0) {
                        mRecyclerViewTitleFloat.setVisibility(View.VISIBLE);
                    }
                    //商品滚动
                    EventBus.getDefault().post(new HomeGoodsMsgBean(1));
                } else {
                    // The top block moves up by the scroll amount; a negative overscroll offset is
                    // clamped to 0.
                    if (scrollY <= 0) {
                        setLayoutY(layTop, 0);
                    } else {
                        setLayoutY(layTop, -scrollY);
                    }
                    int[] mainFragmentLocation = new int[2];
                    mRecyclerViewTitle.getLocationInWindow(mainFragmentLocation);
                    // After this call the array holds the inline tab strip's screen coordinates;
                    // index 1 is its top edge.
                    mRecyclerViewTitle.getLocationOnScreen(mainFragmentLocation);
                    // Once the inline strip's top rises to the bottom of ivBgUp, the floating copy
                    // takes over and the goods pages may scroll; below that the copy hides and
                    // type 2 is posted.
                    if (mainFragmentLocation[1] <= ivBgUp.getHeight()) {
                        if (mTitleDatas.size() > 0) {
                            mRecyclerViewTitleFloat.setVisibility(View.VISIBLE);
                        }
                        //商品滚动
                        EventBus.getDefault().post(new HomeGoodsMsgBean(1));
                    } else {
                        mRecyclerViewTitleFloat.setVisibility(View.GONE);
                        //商品不可滚动
                        EventBus.getDefault().post(new HomeGoodsMsgBean(2));
                    }
                }
            }
        });

        // Starting state: search bar transparent and logo opaque, matching scroll position 0.
        laySearch.setAlpha(0);
        layHomeTitleLogo.setAlpha(1);
    }

    /**
     * Starts the red packet countdown tick; mToEndSecond stays 0 until getServerTime sets it, so
     * the tick does not touch the text before then.
     */
    @Override
    public void initData() {
        setTimeCount();
    }

    /**
     * Moves a view vertically by rebuilding its margins: the top margin becomes _y and the bottom
     * margin the layout height plus _y.
     */
    public void setLayoutY(View _view, int _y) {
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(_view.getLayoutParams());
        // Example: a 300 px tall view with _y = -120 gets top margin -120 and bottom margin 180.
        marginParams.setMargins(marginParams.leftMargin, _y, marginParams.rightMargin, marginParams.height + _y);
        // The result is a FrameLayout.LayoutParams, so the view is expected to sit in a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(marginParams);
        _view.setLayoutParams(layoutParams);
    }

    //获取页面配置
    private void getIndexConfig() {
        // Loads the module layout for HOME_THE_SHOP_ID, the raw id of the selected source.
        NetWorkRequest.getIndexConfig(HomeFragment.this, Constant.HOME_THE_SHOP_ID,
                new JsonCallback<BaseResult<List<IndexConfigBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<IndexConfigBean>>> response) {
                        // With null items only the header closes; the previous modules stay shown
                        // and the tabs are not reloaded.
                        if (response.body().getItems() != null) {
                            indexConfigDatas.clear();
                            indexConfigDatas.addAll(response.body().getItems());

                            for (int i = 0; i < indexConfigDatas.size(); i++) {
                                // Only the first module supplies the top banner and page
                                // background images; an empty list loads none and keeps the
                                // placeholders.
                                if (i == 0) {
                                Glide.with(mContext).load(indexConfigDatas.get(0).getTopBannerImage())
                                        .apply(new RequestOptions().placeholder(R.mipmap.bg_default_home_up))
                                        .into(ivTitleBg);
                                Glide.with(mContext).load(indexConfigDatas.get(0).getTopBannerImage())
                                        .apply(new RequestOptions().placeholder(R.mipmap.bg_default_home_up))
                                        .into(ivBgUp);
                                Glide.with(mContext).load(indexConfigDatas.get(0).getBackgroundImage())
                                        .apply(new RequestOptions().placeholder(R.mipmap.bg_default_home_down))
                                        .into(ivBgDown);
                                // The background URL is blanked after the Glide calls above have
                                // read it, so the adapter gets an empty string for it.
                                indexConfigDatas.get(0).setBackgroundImage("");
                                }
                                // Module type strings map to adapter item types; any unmatched or
                                // null type falls back to TYPE_DEFAULT.
                                if ("Carousel_Banner_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_BANNER);
                                } else if ("Carousel_Banner_B".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_NEW_BANNER);
                                }else if ("Menu_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_MENU);
                                }else if ("Menu_B".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_NEW_MENU);
                                }else if ("Slide_Product_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_DAILY_NEW);
                                }else if ("Common_Product_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_YUNCHANG);
                                }else if ("Carousel_Product_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_SENDFAST);
                                }else if ("Slide_Product_B".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_HANGPAI_WOMAN);
                                }else if ("Slide_Product_SF".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_HANGPAI_WOMANS);
                                }else if ("Common_Product_B".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_POTENTIAL_SALE);
                                }else if ("Common_Product_C".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_HANGPAI_WOMAN_CENTER);
                                }else if ("Common_Timer_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_CLEARANCE);
                                }else if ("Carousel_Capsule_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_BANNER_MIN);
                                }else if ("Slide_Poker_A".equals(response.body().getItems().get(i).getModuleType())) {
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_SPECIAL_INTEGRATION);
                                }else{
                                    indexConfigDatas.get(i).setItemType(IndexConfigBean.TYPE_DEFAULT);
                                }
                            }

                            // A new adapter is bound instead of notifying the old one, which is
                            // why onRefresh released the old timers first.
                            mLayoutAdapter = new HomeLayoutAdapter(indexConfigDatas);
                            mRecyclerViewLayout.setAdapter(mLayoutAdapter);

                            refreshLayout.closeHeaderOrFooter();
                            // Tabs and goods pages are requested only after the page layout has
                            // loaded.
                            getRecommendClass();
                        } else {
                            refreshLayout.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<IndexConfigBean>>> response) {
                        super.onError(response);
                        // On failure the header still closes, so the refresh spinner never stays
                        // open.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    //获取货源
    private void getGoodsSource() {
        // Sources are fetched once; later refreshes reuse the list and keep the user's selection.
        if (mLocationDatas.size() > 0) {
            return;
        }
        NetWorkRequest.getHomeGoodsSource(HomeFragment.this,
                new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        // A null context means the fragment is detached, so the result is dropped.
                        if (mContext == null) {
                            return;
                        }
                        if (response.body().getData() != null) {
                            mLocationDatas.clear();
                            mLocationDatas.addAll(response.body().getData());
                            if (mLocationDatas.size() > 0) {
                                // The first source is marked selected by default after a load.
                                mLocationDatas.get(0).setSelect(true);
                            }
                            mSourceAdapter.notifyDataSetChanged();
                            mSourceFloatAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //获取清仓时间
    public void getClearanceTime() {
        // Requests clearance data for THE_SHOP_ID, the mapped shop id, not the raw home id.
        NetWorkRequest.getClearanceList(HomeFragment.this, 1, 1,
                Constant.THE_SHOP_ID, 0,
                new JsonCallback<BaseResult<ClearanceBean>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<ClearanceBean>> response) {
                        // A null refreshLayout means the views are already unbound, so nothing is
                        // updated.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        if (response.body().getData() != null) {
                            if (response.body().getData().getClearanceProductList() != null) {
                                if (response.body().getData().getClearanceTimerInfo() != null) {
                                    if (mLayoutAdapter != null) {
                                        // The remaining seconds are copied into every module of
                                        // item type 8 that has extend data.
                                        long toEndSecond = response.body().getData().getClearanceTimerInfo().getToEndSecond();

                                        for (int i = 0; i < mLayoutAdapter.getData().size(); i++) {
                                            if (mLayoutAdapter.getData().get(i) != null) {
                                                if (mLayoutAdapter.getData().get(i).getExtendDataValue() != null) {
                                                    if (mLayoutAdapter.getData().get(i).getItemType() == 8) {
                                                        mLayoutAdapter.getData().get(i).getExtendDataValue().setToEndSecond(toEndSecond);
                                                        // Payload 0 asks the adapter for a partial rebind of
                                                        // that row instead of a full one.
                                                        mLayoutAdapter.notifyItemChanged(i, 0);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //获取服务器时间
    public void getServerTime() {
        // Turns server time into the red packet's remaining seconds so the countdown does not
        // depend on the device clock.
        NetWorkRequest.getServerTime(HomeFragment.this,
                new JsonCallback<BaseResult<String>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            if(mRedPacketData != null){
                                if(mRedPacketData.getNewUserGiftStateInfo() != null){
                                    // Needs both the server time string and mRedPacketData's gift
                                    // info; otherwise mToEndSecond is left as it was.
                                    mToEndSecond = XDateUtils.getTimeDifferenceSecond(response.body().getData(),
                                            mRedPacketData.getNewUserGiftStateInfo().getEndDate());
                                }
                            }
                        }
                    }
                });
    }

    //获取消息未读数
    public void getMessageNoReadCount() {
        // Sums the notice-type unread counts and pushes the total to the launcher badge, the
        // message badge and other screens.
        NetWorkRequest.getMessageNoReadCount(HomeFragment.this,
                new JsonCallback<BaseResult<MessageNoReadCountBean>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<MessageNoReadCountBean>> response) {
                        if (response.body().getData() != null) {
                            // Example: notice 2, order 1, product 0, return 3 give 6; with
                            // qyMsgCount 0 the badge and event both show 6.
                            noticeMsgCount = response.body().getData().getNoticeNoReadCount() +
                                    response.body().getData().getOrderNoReadCount() +
                                    response.body().getData().getProductNoReadCount() +
                                    response.body().getData().getReturnNoReadCount();
                            msgCount = qyMsgCount + noticeMsgCount;
                            ShortcutBadger.applyCount(mContext, msgCount);
                            CommonUtil.updateUnreadCount(tvMessageCount, msgCount);
                            EventBus.getDefault().post(new ImMsgBean(msgCount));
                        }
                    }
                });
    }

    //获取二级列表
    private void getRecommendClass() {
        // Rebuilds tabs and goods pages for HOME_THE_SHOP_ID, then resizes the pager.
        NetWorkRequest.getHomeSecondaryClassify(HomeFragment.this, Constant.HOME_THE_SHOP_ID,
                new JsonCallback<BaseResult<List<HomeTitleBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeTitleBean>>> response) {
                        if (mContext == null) {
                            return;
                        }
                        // The list is cleared before the null check, so a response without data
                        // leaves no tabs and no pages.
                        mTitleDatas.clear();
                        if (response.body().getData() != null) {
                            mTitleDatas.addAll(response.body().getData());
                        }
                        if (mTitleDatas.size() > 0) {
                            mTitleDatas.get(0).setSelect(true);
                        }
                        mTitleAdapter.notifyDataSetChanged();
                        mTitleAdapterFloat.notifyDataSetChanged();

                        // Old pages are removed in one transaction; any exception from the manager
                        // or the commit is caught so the rebuild below still runs.
                        try {
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            //之前添加过的Fragment全部移除
                            if (fragments != null) {
                                for (Fragment fragment : fragments
                                ) {
                                    transaction.remove(fragment);
                                }
                                transaction.commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        fragments.clear();
                        // One HomeGoodsFragment per tab, given its index and the tab's
                        // ReferenceValue as arguments.
                        for (int i = 0; i < mTitleDatas.size(); i++) {
                            Fragment newFragment = new HomeGoodsFragment();
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("index", i);
                            mBundle.putString("ReferenceValue", mTitleDatas.get(i).getReferenceValue());
                            newFragment.setArguments(mBundle);
                            fragments.add(newFragment);
                        }
                        adapter = new IndexOptimizeFragmentAdapter(getFragmentManager(), fragments);
                        mViewPager.setAdapter(adapter);
                        // The offscreen limit equals the tab count, so every page stays created;
                        // for 6 tabs all 6 are kept while one is shown.
                        mViewPager.setOffscreenPageLimit(mTitleDatas.size());
                        mRecyclerViewTitle.setVisibility(View.VISIBLE);
                        // The tab strip now has content, so highFit can measure its height for the
                        // pager size.
                        highFit();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<HomeTitleBean>>> response) {
                        super.onError(response);
                        // A failure here closes the header, though getIndexConfig has usually
                        // closed it already.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    //标签操作
    public void titleTagHandle(int position) {
        //设置选中position的选中状态
        int size = mTitleAdapter.getData().size();
        // Clears every selection flag and sets only the one at position; position must be within
        // the list or get throws IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            mTitleAdapter.getData().get(i).setSelect(false);
        }
        mTitleAdapter.getData().get(position).setSelect(true);
        // Both adapters are notified because they share the list whose flags just changed.
        mTitleAdapter.notifyDataSetChanged();
        mTitleAdapterFloat.notifyDataSetChanged();

        //滚动到选中position
        mRecyclerViewTitle.scrollToPosition(position);
        // Both strips scroll so the selected tab is visible in whichever copy is on screen.
        mRecyclerViewTitleFloat.scrollToPosition(position);
    }

    //地址切换操作
    public void sourceTagHandle(int position) {
        //设置选中position的选中状态
        int size = mSourceAdapter.getData().size();
        // Same selection routine for the source strips over mLocationDatas; the position must be
        // inside the list.
        for (int i = 0; i < size; i++) {
            mSourceAdapter.getData().get(i).setSelect(false);
        }
        mSourceAdapter.getData().get(position).setSelect(true);
        mSourceAdapter.notifyDataSetChanged();
        mSourceFloatAdapter.notifyDataSetChanged();

        //滚动到选中position
        mRecyclerViewSource.scrollToPosition(position);
        mRecyclerViewSourceFloat.scrollToPosition(position);
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * Runs on the main thread: 0 slides the red packet in, 1 slides it out, 2 resets the header
     * and returns to the top, and 3 scrolls to the bottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMsgBean event) {
        if (event != null) {
            switch (event.getType()) {
                case 0:
                    // Same slide-in as onScrollStop but without arming isShowRedPacket.
                    if (ivRedPacketXs < 0) {
                        ivRedPacketXs = layRedPacket.getTranslationX() - CommonUtil.dip2px(mContext, 45);
                    }
                    ObjectAnimator mAnimatorTranslateX = ObjectAnimator.ofFloat(layRedPacket, "translationX", ivRedPacketXs);
                    mAnimatorTranslateX.setDuration(100);
                    mAnimatorTranslateX.start();
                    break;
                case 1:
                    // Same slide-out as onScrolling, run whatever the value of isShowRedPacket.
                    if(ivRedPacketX < 0){
                        ivRedPacketX = layRedPacket.getTranslationX() + CommonUtil.dip2px(mContext,45);
                    }
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(layRedPacket, "translationX", ivRedPacketX);
                    mAnimator.setDuration(200);
                    mAnimator.start();
                    break;
                case 2:
                    // Resets alphas and search visibility to the top-of-page state, then rebinds
                    // the modules and posts type 4 to the goods pages.
                    laySearch.setAlpha(0);
                    layHomeTitleLogo.setAlpha(1);
                    mScrollView.smoothScrollTo(0, 5);
                    mScrollView.smoothScrollTo(0, 0);
                    laySearch.setVisibility(View.INVISIBLE);
                    layContentSearch.setVisibility(View.INVISIBLE);
                    layContentSearchFloat.setVisibility(View.VISIBLE);
                    mRecyclerViewLayout.requestLayout();
                    mLayoutAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new HomeGoodsMsgBean(4));
                    break;
                case 3:

                    // Jumps to the bottom, which the scroll listener treats as letting the goods
                    // pages scroll.
                    mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    break;
            }
        }
    }

    /**
     * Builds the countdown: the timer task posts message 2, and the handler decrements
     * mToEndSecond on the handler's thread and shows it.
     */
    private void setTimeCount() {
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                // The handler is created after this task, so the null check covers a tick before
                // assignment; start is called only once both exist.
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });

        // The no-argument Handler binds to the Looper of the thread running initData, so the text
        // view is updated there.
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // Counts down to 0 without going below it; for example 1 becomes 0 and shows
                    // as 0, and at 0 the text stops changing.
                    if (mToEndSecond > 0) {
                        if(mToEndSecond - 1 <= 0){
                            mToEndSecond = 0;
                        }else{
                            mToEndSecond--;
                        }
                        tvRedPacketTime.setText(XDateUtils.format(mToEndSecond));
                    }
                }
            }
        };

        taskTimeCount.start();
    }

    /**
     * Stops the timer and drops queued tick messages so no update reaches the view after teardown.
     */
    public void releaseTimerTimeCount() {
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    private TimeCountTask taskTimeCount;
    /**
     * Receives message 2 from taskTimeCount.
     */
    private Handler mHandlerTimeCount;
    /**
     * getServerTime computes the countdown only while this is non-null.
     */
    private UserOperationTraceBean mRedPacketData;
    /**
     * Remaining red packet seconds; set by getServerTime and decremented once per tick.
     */
    private long mToEndSecond = 0;

    /**
     * Opens the source picker dialog; a pick applies the same selection, shop ids and refresh as a
     * strip tap. Nothing opens while no sources are loaded.
     */
    public void cutSource() {
        if (mLocationDatas != null && mLocationDatas.size() > 0) {
            SourceCutDialog sourceCutDialog = new SourceCutDialog(mContext, mLocationDatas);
            sourceCutDialog.show();
            sourceCutDialog.setOnCallBackListener(new SourceCutDialog.CallBack() {
                @Override
                public void onCallBack(int position) {
                    // The dialog is dismissed before the selection and refresh are applied.
                    sourceCutDialog.dismiss();
                    sourceTagHandle(position);

                    Constant.HOME_THE_SHOP_ID = mLocationDatas.get(position).getId();
                    if (mLocationDatas.get(position).getId() == 99998) {
                        Constant.THE_SHOP_ID = 1;
                    } else if (mLocationDatas.get(position).getId() == 999) {
                        Constant.THE_SHOP_ID = 1;
                    } else {
                        Constant.THE_SHOP_ID = mLocationDatas.get(position).getId();
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("Supplyofgoods", CommonUtil.getGioShop(Constant.THE_SHOP_ID));//供货主体
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mScrollView.smoothScrollTo(0, 5);
                    mScrollView.smoothScrollTo(0, 0);
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    //压缩
    public void compress(String mImgPath) {
        // Compresses the chosen image into CommonUtil.getPath and passes the output file to
        // uploadFile; Luban's ignoreBy(100) leaves files under 100 KB uncompressed.
        Luban.with(mContext)
                .load(mImgPath)
                .ignoreBy(100)
                .setTargetDir(CommonUtil.getPath(mContext))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片文件
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression only shows a toast and ends the flow before any
                        // upload.
                        XToast.toast(mContext, "图片处理失败，请重试");
                    }
                }).launch();
    }

    //上传
    public void uploadFile(File file) {
        // Multipart upload of the compressed image with ResNameType "7"; the returned full URL
        // opens the picture search screen.
        HttpParams params = new HttpParams();
        params.put("ResNameType", "7");
        params.put("Filedata", file);
        // Tagged with this fragment, so OkGo can cancel the request by tag.
        OkGo.<BaseResult<FileBean>>post(Api.getUrlFilter("/server/Common/UploadFile"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<FileBean>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResult<FileBean>> response) {
                        // The search screen opens only when the upload returns file data.
                        if (response.body().getData() != null) {
                            startActivity(new Intent(mContext, PictureSearchActivity.class)
                                    .putExtra("url", response.body().getData().getFullUrlPath()));
                        }
                    }
                });
    }

    //选择图片
    private void selectPicture() {
        // Single-choice album picker, so the result list holds exactly one file and get(0) is its
        // path.
        Album.image(this)
                .singleChoice()
                .columnCount(4)
                .widget(Widget.newLightBuilder(mContext)
                        .statusBarColor(Color.WHITE)
                        .toolBarColor(Color.WHITE)
                        .navigationBarColor(Color.WHITE)
                        .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        String s = result.get(0).getPath();
                        compress(s);
                    }
                })
                .start();
    }

    /**
     * Stops this fragment's countdown and the layout adapter's timers before teardown, then
     * unregisters from EventBus to match the registration in initView.
     */
    @Override
    public void onDestroy() {
        releaseTimerTimeCount();
        if(mLayoutAdapter != null){
            mLayoutAdapter.releaseTimer();
            mLayoutAdapter.releaseTimerTimeCount();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every tappable header, search, red packet and source control; taps repeated within
     * the ClickUtils interval are dropped.
     */
    @OnClick({R.id.iv_red_packet, R.id.iv_red_packet_close,
            R.id.iv_camera, R.id.iv_cameras,
            R.id.iv_cut_source, R.id.iv_cut_source_float,
            R.id.lay_content_search, R.id.lay_content_searchs, R.id.lay_content_search_floats, R.id.lay_search,
            R.id.lay_message,
            R.id.iv_top,
            R.id.tv_location})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_red_packet:
                startActivity(new Intent(mContext, NewPeopleActivity.class));
                break;
            case R.id.iv_red_packet_close:
                layRedPacket.setVisibility(View.GONE);
                isCloseRedPacket = true;
                break;
            case R.id.iv_camera:
            case R.id.iv_cameras:
                // Image search starts only after storage access is granted; the interceptor shows
                // the explanation text.
                XXPermissions.with(mContext)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .interceptor(new PermissionInterceptor(getString(R.string.PERMISSION_STORAGE_EXPLAIN)))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // With a partial grant, all is false and the picker does not open.
                                if (all) {
                                    //选择图片
                                    selectPicture();
                                }
                            }
                        });
                break;
            case R.id.lay_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.lay_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.lay_content_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.lay_content_searchs:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.lay_content_search_floats:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_cut_source:
                //切换货源
                cutSource();
                break;
            case R.id.iv_cut_source_float:
                //切换货源
                cutSource();
                break;
            // Returns to the top, rebinds the modules and posts type 4 to the goods pages.
            case R.id.iv_top:
                mScrollView.smoothScrollTo(0, 0);
                mRecyclerViewLayout.requestLayout();
                mLayoutAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new HomeGoodsMsgBean(4));
                break;
            case R.id.tv_location:
                // No dialog is opened until sources have loaded.
                if (mLocationDatas == null) {
                    return;
                }
                if (mLocationDatas.size() <= 0) {
                    return;
                }
                // The arrow points up while the dialog is open; the dismiss listener restores it.
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_rectangle_up), null);
                HomeCutLocationDialog dialog = new HomeCutLocationDialog(mContext, mLocationDatas);
                dialog.setClickedView(tvLocation);
                dialog.show();
                dialog.setOnCallBackListener(new HomeCutLocationDialog.CallBack() {
                    @Override
                    public void onCallBack(int position) {
                        // Here 99998 and 999 are mapped to 1, as in the strip handlers and in
                        // cutSource.
                        Constant.HOME_THE_SHOP_ID = mLocationDatas.get(position).getId();
                        if (mLocationDatas.get(position).getId() == 99998) {
                            Constant.THE_SHOP_ID = 1;
                        } else if (mLocationDatas.get(position).getId() == 999) {
                            Constant.THE_SHOP_ID = 1;
                        } else {
                            Constant.THE_SHOP_ID = mLocationDatas.get(position).getId();
                        }
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("Supplyofgoods", CommonUtil.getGioShop(Constant.THE_SHOP_ID));//供货主体
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The label shows the picked source's name through CommonUtil.stringEmpty.
                        tvLocation.setText(CommonUtil.stringEmpty(mLocationDatas.get(position).getName()));
                        dialog.dismiss();

                        mScrollView.smoothScrollTo(0, 0);
                        refreshLayout.autoRefresh();

                        // After the refresh starts, the search hint is updated and the other
                        // screens are told about the new THE_SHOP_ID and the category switch.
                        CommonUtil.searchHintChange();

                        //主页联动
                        EventBus.getDefault().post(new ShopMsgBean(Constant.THE_SHOP_ID));
                        //商品分类切换
                        EventBus.getDefault().post(new ClassifyMsgBean(0));
                    }
                });
                // Restores the down arrow however the dialog closes, whether by a pick or by
                // cancelling.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_rectangle), null);
                    }
                });
                break;
        }
    }
}
