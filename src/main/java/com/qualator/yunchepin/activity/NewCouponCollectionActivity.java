/*
 * Shows a paged list of one shop's coupons, with a horizontal strip of recommended coupons in the
 * list header. A pull-to-refresh resets pageNum to 1 and fetches both lists. A load-more raises
 * pageNum and fetches only the next page of the main list. The list callback replaces the data on
 * page 1 and appends it on later pages, and onError undoes the page step. The recommended result
 * decides the refresh header's colour, whether the recommendation section shows, and the refresh
 * layout's top margin. onResume starts one more refresh when the user has logged in since the
 * screen was built.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.NewCouponCollectionAdapter;
import com.qualator.yunchepin.adapter.NewCouponCollectionHeaderAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class NewCouponCollectionActivity extends FullScreenBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.header)
    ClassicsHeader header;
    private RecyclerView mRecyclerViewHeader;
    private LinearLayout layRecommend;
    private NewCouponCollectionAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in initView; callbacks change it in place and then notify,
     * so it must not be replaced with a new list.
     */
    private List<CouponBean> mDatas = new ArrayList<>();
    /**
     * Backing list of mHeaderAdapter, rebuilt in full on each recommended-coupon response.
     */
    private List<CouponBean> mHeaderDatas = new ArrayList<>();
    private NewCouponCollectionHeaderAdapter mHeaderAdapter;
    /**
     * One-based page to request next: refresh sets it to 1, load-more adds 1 before the request,
     * and a failed request takes it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Login state seen when the view was built; onResume compares against it to spot a login that
     * happened later.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a light status-bar font through ImmersionBar for this full-screen screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_coupon_collection;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_coupon_collection));
        // Stores the starting login state used by onResume.
        isLogin = CommonUtil.isLogin(mContext,false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewCouponCollectionAdapter(mDatas);
        View emptyView = LayoutInflater.from(NewCouponCollectionActivity.this).inflate(R.layout.layout_empty, null, false);
        View headerView = LayoutInflater.from(NewCouponCollectionActivity.this).inflate(R.layout.layout_coupon_collection_header, null, false);
        mRecyclerViewHeader = headerView.findViewById(R.id.recycler_view_header);
        layRecommend = headerView.findViewById(R.id.lay_recommend);
        // The empty view is registered, but isUseEmpty(false) switches it off, so an empty list
        // still shows the header with the recommendation strip.
        mAdapter.setEmptyView(emptyView);
        // The inflated header layout carries both the horizontal recycler and the lay_recommend
        // section that getRecommendCouponList shows or hides.
        mAdapter.addHeaderView(headerView);
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);

        // The header strip gets its own horizontal layout manager; a RecyclerView cannot share a
        // manager with the vertical main list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeaderAdapter = new NewCouponCollectionHeaderAdapter(mHeaderDatas);
        mRecyclerViewHeader.setLayoutManager(linearLayoutManager);
        mRecyclerViewHeader.setAdapter(mHeaderAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // resetNoMoreData undoes an earlier finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getListData();
                // Recommended coupons are fetched only on refresh, never on load-more.
                getRecommendCouponList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so getListData sends the new value;
                // onError lowers it again if the call fails.
                pageNum = pageNum + 1;
                getListData();
            }
        });
        // The first load runs through onRefresh, the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only when the state goes from logged out to logged in, and sets isLogin so
        // that later resumes do not refetch.
        if (!isLogin && CommonUtil.isLogin(mContext,false)){
            isLogin = true;
            refreshLayout.autoRefresh();
        }
    }

    public void getRecommendCouponList() {
        NetWorkRequest.getRecommendCouponList(mContext, Constant.THE_SHOP_ID,new JsonCallback<BaseResult<List<CouponBean>>>(mContext,false) {
            @Override
            public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                // Clearing first means a null item list leaves the strip empty instead of keeping
                // stale coupons.
                mHeaderDatas.clear();
                if (response.body().getItems() != null){
                    mHeaderDatas.addAll(response.body().getItems());
                }
                mHeaderAdapter.notifyDataSetChanged();
                // With no recommendations the accent is dark, the section is hidden and the top
                // margin is 90dp; otherwise the accent is white, the section shows and the margin
                // is 76dp. The cast needs refreshLayout's parent to be a FrameLayout.
                if (mHeaderDatas.size() <= 0){
                    header.setAccentColor(ContextCompat.getColor(mContext,R.color.theme_one_color_333333));
                    layRecommend.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
                    layoutParams.setMargins(0,CommonUtil.dip2px(mContext,90),0,0);
                    refreshLayout.setLayoutParams(layoutParams);
                }else {
                    header.setAccentColor(ContextCompat.getColor(mContext,R.color.white));
                    layRecommend.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
                    layoutParams.setMargins(0,CommonUtil.dip2px(mContext,76),0,0);
                    refreshLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void getListData() {
        NetWorkRequest.getAllCouponList(mContext, pageNum, pageSize, Constant.THE_SHOP_ID, new JsonCallback<BaseResult<List<CouponBean>>>(mContext,false) {
            @Override
            public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                // Ends whichever refresh or load-more animation started this request.
                refreshLayout.closeHeaderOrFooter();
                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    // A page shorter than 20 marks the end. After 20 items, page 2 with 7 items
                    // stops load-more. If page 2 has exactly 20, page 3 returns 0 items and stops
                    // it then. A null item list never stops it.
                    if (response.body().getItems().size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<CouponBean>>> response) {
                super.onError(response);
                // Going back one page means the next load-more asks for the same page again; page
                // 1 is never lowered below 1.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        //点击事件
        switch (view.getId()) {
            // The back button closes this screen.
            case R.id.iv_back:
                //返回
                finish();

                break;

            default:
                break;
        }
    }
}
