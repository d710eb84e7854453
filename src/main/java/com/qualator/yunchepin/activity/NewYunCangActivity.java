/*
 * Lists the goods of the cloud-warehouse activity (ActivityType 2) in a two-column grid, under a
 * horizontal row of first-level category tabs. initData loads the tabs and calls autoRefresh,
 * whose onRefresh loads page 1; onLoadMore raises pageNum and fetches the next page. Tapping a tab
 * sets classId and reloads from page 1 directly. pageNum and classId are read both when a request
 * is built and when its reply arrives, so each request keeps its own class and page to recognise
 * stale replies.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.YunCangTitleAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CollectGoodsBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 云仓严选：第三方清仓活动（ActivityType 2）的一级分类标签和商品，分页；点击商品打开详情。
 */
public class NewYunCangActivity extends BaseActivity {

    /**
     * 云仓严选的活动类型（双十一为 1）。
     */
    private static final int ACTIVITY_TYPE = 2;

    private TextView tvTitle;
    private RecyclerView mRecyclerViewTitle;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * mTitleDatas keeps the synthetic "全部" (all) tab at index 0 with cid 0, and 0 is the classId
     * sent while that tab is selected.
     */
    private YunCangTitleAdapter mTitleAdapter;
    private List<HomeTitleBean> mTitleDatas = new ArrayList<>();
    private GoodsGridAdapter mAdapter;
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * pageNum is 1-based and is the page the next getGoodsList call asks for. pageSize is also the
     * end test: a reply shorter than 20 items stops further paging.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int theShopId = 0;
    private int classId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_yun_cang;
    }

    @Override
    protected void initView() {
        // theShopId is fixed from Constant.THE_SHOP_ID and is sent with both the tab request and
        // the goods request.
        theShopId = Constant.THE_SHOP_ID;
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerViewTitle = findViewById(R.id.recycler_view_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setText("云仓严选");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager titleManager = new LinearLayoutManager(mContext);
        titleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTitle.setLayoutManager(titleManager);
        mTitleAdapter = new YunCangTitleAdapter(mTitleDatas, 0);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tab's text view count. Selection is exclusive: every tab is
                // cleared, the tapped one is set, and the whole adapter is redrawn. For example,
                // tapping position 2 sets classId to that tab's cid and starts again from page 1.
                if (view.getId() == R.id.tv_title) {
                    for (HomeTitleBean bean : mTitleDatas) {
                        bean.setSelect(false);
                    }
                    mTitleDatas.get(position).setSelect(true);
                    mTitleAdapter.notifyDataSetChanged();
                    classId = mTitleDatas.get(position).getCid();
                    reload();
                }
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new GoodsGridAdapter(mDatas);
        // The empty layout shows whenever mDatas is empty, which includes the moment before the
        // first page arrives.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    // Guarded with ClickUtils so a double tap opens only one detail page. The "id"
                    // extra carries the product's Pro_ID.
                    if (ClickUtils.isFastDoubleClick()) return;
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 and clears the no-more-data footer state,
                // so load-more works again after an earlier short last page.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request is sent; onError lowers it again if that
                // page fails.
                pageNum++;
                getGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The tab request and the first goods request run side by side, and neither waits for the
        // other.
        getClassList();
        refreshLayout.autoRefresh();
    }

    /**
     * 从第 1 页重新加载（不经下拉刷新：刷新进行中时 autoRefresh 会被忽略）
     */
    private void reload() {
        pageNum = 1;
        refreshLayout.resetNoMoreData();
        getGoodsList();
    }

    /**
     * 一级分类标签，最前面加"全部"
     */
    private void getClassList() {
        NetWorkRequest.getYunCangOneClassList(this, theShopId, ACTIVITY_TYPE, new JsonCallback<BaseResult<List<HomeTitleBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<HomeTitleBean>>> response) {
                mTitleDatas.clear();
                // The "全部" tab is rebuilt at the front on every load and is selected only when
                // classId is 0. A server tab is selected only when its cid equals a non-zero
                // classId, so the current choice survives a reload of the tabs.
                mTitleDatas.add(new HomeTitleBean("全部", classId == 0, 0));
                if (response.body().getItems() != null) {
                    for (HomeTitleBean bean : response.body().getItems()) {
                        bean.setSelect(bean.getCid() == classId && classId != 0);
                        mTitleDatas.add(bean);
                    }
                }
                mTitleAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getGoodsList() {
        HttpParams params = new HttpParams();
        params.put("TheShopId", theShopId);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ClassId", classId);
        // Sort field 1, order type 0, activity type and an empty keyword are the same on every
        // call; only page and class change between requests.
        params.put("OrderFiled", 1);
        params.put("OrderType", 0);
        params.put("ActivityType", ACTIVITY_TYPE);
        params.put("SelectKeyword", "");
        // Snapshot of the class and page this request is for. The callbacks compare these with the
        // live fields once the reply arrives.
        final int requestClassId = classId;
        final int requestPage = pageNum;
        OkGo.<BaseResult<List<CollectGoodsBean>>>post(Api.getUrlFilter(Api.YUN_CANG_GOODS_LIST))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<CollectGoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CollectGoodsBean>>> response) {
                        // The header or footer is closed before the stale-reply check, so a
                        // refresh spinner stops even when the reply is thrown away.
                        refreshLayout.closeHeaderOrFooter();
                        // 换了分类之后才返回的旧请求不再显示
                        if (requestClassId != classId) return;
                        // Page 1 replaces the list; later pages are appended.
                        if (pageNum == 1) {
                            mDatas.clear();
                        }
                        if (response.body().getItems() != null) {
                            for (CollectGoodsBean bean : response.body().getItems()) {
                                // Items without productInfo are skipped, so fewer goods than the
                                // server returned may appear.
                                if (bean.getProductInfo() != null) {
                                    mDatas.add(bean.getProductInfo());
                                }
                            }
                            // A short page ends paging. For example, 13 items against a pageSize
                            // of 20 marks the end. A null item list does the same.
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CollectGoodsBean>>> response) {
                        super.onError(response);
                        refreshLayout.closeHeaderOrFooter();
                        // Undoes the increment from onLoadMore, but only for a page after the
                        // first, only if no newer load or refresh has moved pageNum, and only if
                        // the class is unchanged. Example: if page 3 fails, pageNum returns to 2,
                        // so the next load-more asks for page 3 again.
                        if (requestPage > 1 && pageNum == requestPage && requestClassId == classId) pageNum--;
                    }
                });
    }
}
