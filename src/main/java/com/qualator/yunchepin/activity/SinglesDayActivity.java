/*
 * Builds a promotion page as one RecyclerView whose DelegateAdapter stacks five sections top to
 * bottom: a header background, a two-column coupon grid, a sticky filter bar, a two-column paged
 * goods grid and a single load-more footer. getShuangShiYi loads the activity data and picks the
 * current shop, then calls getRecommendClass to fill the category list used by the filter dialog
 * and getGoodsList to fetch a page of goods. The fields pageNum, status, OrderFiled, ClassId,
 * ParentClassId and TheShopId are shared request state. Pull-to-refresh, the filter dialog,
 * EventBus events and onRestart set status to refresh, reset pageNum to 1 and request again, while
 * load-more reuses them to fetch the next page. A scroll listener fades the title bar in over the
 * first 150dp of scrolling.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.singlesDayAdapters.SinglesDayBgAdapter;
import com.qualator.yunchepin.adapter.singlesDayAdapters.SinglesDayCouponAdapter;
import com.qualator.yunchepin.adapter.singlesDayAdapters.SinglesDayGoodsAdapter;
import com.qualator.yunchepin.adapter.singlesDayAdapters.SinglesDayLoadMoreAdapter;
import com.qualator.yunchepin.adapter.singlesDayAdapters.SinglesDayScreeningAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CollectGoodsBean;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.SinglesDayBean;
import com.qualator.yunchepin.bean.SinglesDayShopBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.SinglesDayScreenDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SinglesDayActivity extends FullScreenBaseActivity {

    @BindView(R.id.singles_recycler_view)
    RecyclerView singlesRecyclerView;
    @BindView(R.id.singles_iv_backs)
    ImageView ivBacks;
    @BindView(R.id.singles_day_titles_tv)
    TextView singlesDayTitlesTv;
    @BindView(R.id.singles_titles)
    LinearLayout layTitles;
    private RefreshLayout refreshLayout;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    private SinglesDayScreeningAdapter singlesDayScreeningAdapter;
    private SinglesDayGoodsAdapter singlesDayGoodsAdapter;
    private SinglesDayCouponAdapter singlesDayCouponAdapter;
    private SinglesDayBgAdapter singlesDayBgAdapter;
    private SinglesDayLoadMoreAdapter singlesDayLoadMoreAdapter;
    /**
     * Page index sent with the next goods request; reset to 1 before every refresh and moved past
     * the requested page only after a successful response with items.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * refresh and loadMore are fixed mode codes; status holds one of them and decides in
     * getGoodsList whether a response replaces the goods list or is appended to it.
     */
    private int refresh = 1;
    private int loadMore = 2;
    private int status = 1;
    /**
     * Sort field sent with goods requests; starts at 3 and is replaced only by a SinglesDayBean
     * event.
     */
    private int OrderFiled = 3;
    /**
     * Shop and category filters, 0 until a shop is chosen in getShuangShiYi or by a
     * SinglesDayShopBean event; ClassId is also changed by the filter dialog.
     */
    private int ParentClassId = 0;
    private int ClassId = 0;
    private int TheShopId = 0;
    //商品分类
    private List<CurrencyScreenBean> mClassifyDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the two onMessageEvent handlers receive events; onDestroy unregisters
        // so the bus stops calling a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the page reloads everything from page 1, but only when CommonUtil.isLogin
        // reports a logged-in user.
        if (CommonUtil.isLogin(mContext, false)) {
            status = refresh;
            pageNum = 1;
            getShuangShiYi();
        }
    }

    /**
     * A sort change keeps the shop and category filters and reloads only the goods, from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SinglesDayBean singlesDayBean) {
        status = refresh;
        pageNum = 1;
        OrderFiled = singlesDayBean.getOrderFiled();
        getGoodsList();
    }

    /**
     * A shop change sets ClassId to the shop's parent class id, the same rule getShuangShiYi uses,
     * and then reloads both the goods and the category list for that shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SinglesDayShopBean singlesDayBean) {
        status = refresh;
        pageNum = 1;
        TheShopId = singlesDayBean.getTheShopId();
        ClassId = singlesDayBean.getParentClassId();
        ParentClassId = singlesDayBean.getParentClassId();
        getGoodsList();
        getRecommendClass();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.singles_day_activity;
    }


    @Override
    protected void initView() {
        // Status bar icons start light because the title bar is fully transparent before any
        // scrolling.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        refreshLayout = findViewById(R.id.singles_refreshLayout);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        singlesRecyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        singlesRecyclerView.setAdapter(delegateAdapter);

        singlesDayBgAdapter = new SinglesDayBgAdapter(null);
        // Two columns of equal width, because the 50/50 weights split the row in half.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setWeights(new float[]{50, 50});
        singlesDayCouponAdapter = new SinglesDayCouponAdapter(gridLayoutHelper);
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // The filter bar pins itself 72dp from the top once it scrolls up to that point.
        stickyLayoutHelper.setOffset(CommonUtil.dip2px(mContext, 72));
        singlesDayScreeningAdapter = new SinglesDayScreeningAdapter(stickyLayoutHelper);
        GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
        gridLayoutHelper1.setWeights(new float[]{50, 50});
        gridLayoutHelper1.setGap(10);

        singlesDayGoodsAdapter = new SinglesDayGoodsAdapter(gridLayoutHelper1);

        singlesDayLoadMoreAdapter = new SinglesDayLoadMoreAdapter(null);
        // One placeholder item makes the footer adapter render exactly one row; getGoodsList later
        // changes that row's progress bar and text.
        Object o = new Object();
        singlesDayLoadMoreAdapter.addData(o);

        // The order of these addAdapter calls fixes the vertical order of the sections.
        delegateAdapter.addAdapter(singlesDayBgAdapter);
        delegateAdapter.addAdapter(singlesDayCouponAdapter);
        delegateAdapter.addAdapter(singlesDayScreeningAdapter);
        delegateAdapter.addAdapter(singlesDayGoodsAdapter);
        delegateAdapter.addAdapter(singlesDayLoadMoreAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the goods directly and also reloads the activity data.
                // getShuangShiYi calls getGoodsList again on success, so one pull can request page
                // 1 twice.
                status = refresh;
                pageNum = 1;
                getGoodsList();
                getShuangShiYi();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is not touched here, so the page requested is the one stored by the last
                // successful response.
                status = loadMore;
                getGoodsList();
            }
        });
        // Initial load; goods and categories follow from its success callback.
        getShuangShiYi();
        singlesDayScreeningAdapter.setSinglesDayScreenListener(new SinglesDayScreeningAdapter.SinglesDayScreenListener() {
            @Override
            public void onClick() {
                // A new dialog is built on every tap and seeded with the current category list, so
                // earlier selections carry over.
                SinglesDayScreenDialog singlesDayScreenDialog = new SinglesDayScreenDialog(mContext);
                singlesDayScreenDialog.setClassifyDatas(mClassifyDatas);
                singlesDayScreenDialog.show();
                singlesDayScreenDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        status = refresh;
                        mClassifyDatas = singlesDayScreenDialog.getClassifyDatas();
                        // When several categories are selected, the last one in the list wins.
                        // When none is selected, ClassId keeps its previous value.
                        for (int i = 0; i < mClassifyDatas.size(); i++) {
                            if (mClassifyDatas.get(i).isSelect()) {
                                ClassId = mClassifyDatas.get(i).getValue();
                            }
                        }
                        pageNum = 1;
                        getGoodsList();
                        singlesDayScreenDialog.dismiss();
                    }
                });
                singlesDayScreenDialog.setResetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset clears the category filter to 0 and reloads the goods but leaves
                        // the dialog open, unlike OK, which dismisses it.
                        mClassifyDatas = singlesDayScreenDialog.getClassifyDatas();
                        status = refresh;
                        pageNum = 1;
                        ClassId = 0;
                        singlesDayScreenDialog.reset();
                        getGoodsList();
                    }
                });
            }
        });

        singlesRecyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // Distance scrolled past the top of the header, in pixels; only meaningful while the
            // header is the first visible item.
            private int mDistanceY = 0;

            @Override
            public void onScrollChanged() {

                // Position 0 is the header background, so its negated top equals the scroll
                // distance; once it scrolls away the distance cannot be measured this way.
                if (virtualLayoutManager.findFirstVisibleItemPosition() == 0) {
                    View mChildView = singlesRecyclerView.getChildAt(0);
                    //首个可见条目的top取反即为已滑动的距离
                    mDistanceY = -mChildView.getTop();
                    XLog.d("mDistanceY", mDistanceY + "");
                    // Example: at a density of 2, end is 300px, and a scroll of 150px gives alpha
                    // 0.5, the point where the icons switch to dark.
                    int end = CommonUtil.dip2px(mContext, 150);
                    if (mDistanceY <= end) {
                        float alpha = (float) mDistanceY / end;
                        layTitles.setAlpha(alpha);
                        // Below 0.01 the bar counts as hidden. It is disabled so it does not take
                        // touches, and it gets light status icons and the light back arrow.
                        if (alpha < 0.01) {
                            ImmersionBar.with(SinglesDayActivity.this).statusBarDarkFont(false, 0.2f).init();
                            layTitles.setEnabled(false);
                            ivBacks.setImageResource(R.mipmap.icon_back_goods_detailss);
                        } else {
                            // Between 0.01 and 0.5 the icons are not changed, so they keep
                            // whichever style was applied last.
                            layTitles.setEnabled(true);
                            //透明度不小于0.5时才反色
                            if (alpha >= 0.5) {
                                ImmersionBar.with(SinglesDayActivity.this).statusBarDarkFont(true, 0.2f).init();
                                ivBacks.setImageResource(R.mipmap.icon_back_goods_detailss_a);

                            }
                        }
                    } else {//滑出去了
                        // Past 150dp with the header still partly visible, the bar is forced fully
                        // opaque.
                        layTitles.setAlpha(1);
                        layTitles.setEnabled(true);
                    }
                } else {
                    // 首个条目已滑出，标题栏未完全显示时保持可点击
                    if (!(layTitles.getAlpha() ==1)) {
                        layTitles.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Posts the current filters and page. The callback uses status to choose between replacing and
     * appending, and updates the footer and the refresh indicators to match.
     */
    private void getGoodsList() {
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ClassId", ClassId);
        params.put("OrderFiled", OrderFiled);
        // Sort direction, activity type and empty keyword are fixed for every request.
        params.put("OrderType", 0);
        params.put("ActivityType", 1);
        params.put("SelectKeyword", "");

        // The page is captured when the request is sent, so the increment after the response is
        // based on what was actually requested even if pageNum changed in the meantime.
        final int requestedPage = pageNum;
        OkGo.<BaseResult<List<CollectGoodsBean>>>post(Api.getUrlFilter("/server/Search/ActivityList")).params(params)
                .tag(this).execute(new JsonCallback<BaseResult<List<CollectGoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<CollectGoodsBean>>> response) {
                // A null item list stops both indicators and shows the end text without advancing
                // pageNum.
                if (response.body().getItems() != null) {
                    if (status == refresh) {
                        singlesDayGoodsAdapter.replaceDatas(response.body().getItems());
                        refreshLayout.finishRefresh();
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        refreshLayout.resetNoMoreData();
                        // A page shorter than pageSize is treated as the last one. For example, 13
                        // items against a size of 20 marks the end and switches the footer to the
                        // end text.
                        if (response.body().getItems().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.GONE);
                            ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("哎呀，我到底了...");
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                        } else {
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.VISIBLE);
                            ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("正在加载");
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // Appended pages follow the same rule: a short page is added and ends
                        // paging, while a full page is added and leaves the spinner visible.
                        if (response.body().getItems().size() < pageSize) {
                            singlesDayGoodsAdapter.addDatas(response.body().getItems());
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.GONE);
                            ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("哎呀，我到底了...");
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                        } else {
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.VISIBLE);
                            ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("正在加载");
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                            singlesDayGoodsAdapter.addDatas(response.body().getItems());
                            refreshLayout.finishLoadMore();
                        }

                    }
                    // Example: a successful request for page 1 leaves pageNum at 2 for the next
                    // load-more.
                    pageNum = requestedPage + 1;
                } else {
                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.GONE);
                    ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("哎呀，我到底了...");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<BaseResult<List<CollectGoodsBean>>> response) {
                super.onError(response);
                // On failure both indicators stop and pageNum stays the same, so the next
                // load-more asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    //获取活动商品分类
    private void getRecommendClass() {
        // Requests up to 40 categories for the current shop and parent class, with ClassId left
        // empty and the sort fixed at 3, and turns them into the name/id pairs the filter dialog
        // shows.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);
        params.put("ActivityType", 1);
        params.put("SelectKeyword", "");
        params.put("ClassId", "");
        params.put("OrderFiled", 3);
        params.put("OrderType", 0);
        params.put("PageIndex", 1);
        params.put("ParentClassId", ParentClassId);
        params.put("PageSize", 40);
        OkGo.<BaseResult<List<HomeTitleBean>>>post(Api.getUrlFilter("/server/Search/ActivityClassList")).params(params)
                .tag(this).execute(new JsonCallback<BaseResult<List<HomeTitleBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<HomeTitleBean>>> response) {
                if (response.body().getItems() != null) {
                    // The old list is cleared only when new items arrive, so a null result keeps
                    // the previous categories.
                    mClassifyDatas.clear();
                    for (HomeTitleBean bean : response.body().getItems()) {
                        mClassifyDatas.add(new CurrencyScreenBean(bean.getName(), bean.getCid()));
                    }
                }
            }
        });
    }

    /**
     * Loads the activity data, fills the header and coupon sections, marks which shop is selected
     * for the filter bar, sets the shop and category filters, and then requests categories and
     * goods with them.
     */
    void getShuangShiYi() {
        NetWorkRequest.getShuangShiYi(this, 1, new JsonCallback<BaseResult<SinglesDayBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<SinglesDayBean>> response) {
                if (response.body().getData() != null) {
                    //活动列表勋章
                    Constant.ACTIVITYLISTMEDAL = response.body().getData().getActivityListMedal();
                    singlesDayCouponAdapter.replaceDatas(response.body().getData().getCouponTypeList());
                    singlesDayBgAdapter.replaceData(response.body().getData());

                    // One flag per shop. Index 0 is set first, but the loop below rewrites every
                    // entry, so index 0 stays true only if it is the matching shop.
                    response.body().getData().setSelect(new boolean[response.body().getData().getTheShopList().size()]);
                    if (response.body().getData().getSelect().length > 0) {
                        response.body().getData().getSelect()[0] = true;
                    }
                    // Only the first shop whose id equals Constant.THE_SHOP_ID is selected. If
                    // none match, every flag is false and the three filter ids keep their earlier
                    // values.
                    boolean isFirst = false;
                    for (int i = 0; i < response.body().getData().getSelect().length; i++) {
                        if (response.body().getData().getTheShopList().get(i).getTheShopId() == Constant.THE_SHOP_ID && isFirst == false) {
                            response.body().getData().getSelect()[i] = true;
                            ParentClassId = response.body().getData().getTheShopList().get(i).getParentClassId();
                            TheShopId = response.body().getData().getTheShopList().get(i).getTheShopId();
                            ClassId = response.body().getData().getTheShopList().get(i).getParentClassId();
                            isFirst = true;
                        } else {
                            response.body().getData().getSelect()[i] = false;

                        }
                    }
                    // The filter bar gets the data after the flags are set; the two requests that
                    // follow use the filter ids chosen above.
                    singlesDayScreeningAdapter.replaceData(response.body().getData());
                    getRecommendClass();
                    getGoodsList();
                }
            }
        });
    }


    @OnClick(R.id.singles_iv_backs)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back image closes the page.
            case R.id.singles_iv_backs:
                finish();
                break;
        }
    }
}
