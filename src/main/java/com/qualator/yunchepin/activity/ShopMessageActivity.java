/*
 * Shows a paged, pull-to-refresh list of goods and opens the detail page of a tapped row.
 * SmartRefreshLayout drives paging: its refresh callback resets pageNum to 1 and its load-more
 * callback increments it. Both callbacks call getList, which posts PageIndex and PageSize and then
 * replaces or extends mDatas before notifying the adapter. The adapter reads the same mDatas list,
 * so row positions index straight into it. autoRefresh at the end of initView starts the first
 * load.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsLinearAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.Api;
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
 * 店铺上新：分页列出关注店铺新上架的商品（BrandUploadList），点击打开商品。
 */
public class ShopMessageActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    private GoodsLinearAdapter mAdapter;
    /**
     * 与 mAdapter 共用的列表，只在原处增删。
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * 1-based page index; it is raised before each load-more request and rolled back on failure so
     * the same page is retried.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_message;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setText("店铺上新");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodsLinearAdapter(mDatas);
        // Shown by the adapter whenever mDatas is empty, for example after page 1 returns no
        // items.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    // Drops a second tap that arrives too soon, so one tap opens one detail page;
                    // the row's product id is passed as the "id" extra.
                    if (ClickUtils.isFastDoubleClick()) return;
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears the no-more-data state left by an earlier short page; without this,
                // load-more would stay disabled after a refresh.
                refreshLayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList();
            }
        });
        // Triggers onRefresh, which makes the first page request.
        refreshLayout.autoRefresh();
    }

    public void getList() {
        HttpParams params = new HttpParams();
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter(Api.SHOP_SEARCH_NEW_LSIT))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // Ends whichever indicator is running, header or footer, before the list
                        // is touched.
                        refreshLayout.closeHeaderOrFooter();
                        // 第 1 页替换，之后的页追加；不足一页即为最后一页
                        if (pageNum == 1) {
                            mDatas.clear();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            // With pageSize 20, a page of 7 items marks the end, while a full page
                            // of 20 leaves load-more on; if the next page is empty, its size of 0
                            // ends it.
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        super.onError(response);
                        // If a load-more of page 3 fails, pageNum goes back to 2, so the next pull
                        // asks for page 3 again; page 1 is never lowered to 0.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }
}
