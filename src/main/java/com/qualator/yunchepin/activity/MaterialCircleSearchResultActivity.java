/*
 * Shows a paged list of material circle posts filtered by the search term passed in the "key"
 * extra, with pull-to-refresh and load-more. Shop and class ids also come from the intent, and a
 * shop id of 0 falls back to Constant.THE_SHOP_ID. pageNum is shared by the refresh listener, the
 * load-more listener and the request callbacks. Refresh resets it to 1, load-more increments it
 * before fetching, and an error rolls it back. A page-1 reply replaces the list, later pages
 * append, and a short or null page ends load-more.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.MaterialCircleAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.MaterialCircleBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class MaterialCircleSearchResultActivity extends FullScreenBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<MaterialCircleBean> mDatas = new ArrayList<>();
    private MaterialCircleAdapter mAdapter;
    /**
     * 1-based page index sent with each request. It is 1 after a refresh, incremented on load-more
     * and decremented on a failed load-more.
     */
    private int pageNum = 1;
    /**
     * onSuccess tests for the last page against the literal 20, matching this value.
     */
    private int pageSize = 20;
    /**
     * 0 means no shop id was passed; initView then substitutes Constant.THE_SHOP_ID.
     */
    private int mTheShopId = 0;
    private int OrderFiled = 1;
    private int OrderType = 0;
    private int IsIsRecommend = -1;
    private String mSearchKey = "";
    private int ClassId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_circle_search_result;
    }

    @Override
    protected void initView() {
        // The term is shown as the title's hint through CommonUtil.stringEmpty, and is sent as the
        // search filter.
        mSearchKey = getIntent().getStringExtra("key");
        tvTitle.setHint(CommonUtil.stringEmpty(mSearchKey));
        mSearchKey = getIntent().getStringExtra("key");
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        ClassId=getIntent().getIntExtra("Cid", 0);
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }

        mAdapter = new MaterialCircleAdapter(mDatas);
        // Shown by the adapter when mDatas has no items.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, since an earlier empty
                // first page may have disabled it.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getMaterialCircleList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before the request; onError undoes this if the request fails.
                pageNum++;
                getMaterialCircleList();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false at the top of the list, so the back-to-top
                // button is hidden only there.
                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the first load through onRefresh, so page 1 is fetched with pageNum reset.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * 获取素材圈列表
     */
    private void getMaterialCircleList() {
        NetWorkRequest.getMaterialCircleList(this, pageNum, pageSize,mTheShopId, ClassId, OrderFiled, OrderType, IsIsRecommend, mSearchKey,
                new JsonCallback<BaseResult<List<MaterialCircleBean>>>(mContext, false,false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<MaterialCircleBean>>> response) {
                        // The layout field is null once bindings are cleared, so late replies make
                        // no UI changes.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        // A first-page reply replaces the old list instead of appending to it.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            // A page shorter than 20 marks the end. Example: pages of 20 and then
                            // 7 leave 27 items, and the footer reports no more data.
                            if (response.body().getItems().size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // With null items, a list that already has rows is marked finished,
                            // and an empty list has load-more turned off entirely.
                            if (mDatas.size() != 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<MaterialCircleBean>>> response) {
                        super.onError(response);
                        // Rolls back the page so the next load-more asks for the same page again.
                        // Example: a failed fetch of page 3 leaves pageNum at 2, so the next pull
                        // retries page 3.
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

    @OnClick({R.id.iv_back, R.id.lay_search, R.id.iv_top, R.id.iv_msg})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                // Jumps to the first row and closes any open header or footer.
                refreshLayout.closeHeaderOrFooter();
                break;
            case R.id.iv_msg:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.lay_search:
                //搜索
                startActivity(new Intent(mContext, MaterialCircleSearchActivity.class));
                break;

        }
    }

}
