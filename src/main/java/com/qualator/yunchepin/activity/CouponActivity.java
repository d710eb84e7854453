/*
 * Shows the user's coupons under three status tabs, loaded page by page. changeTab sets the
 * status, recolours the tabs, clears the list and calls reload. reload resets to page 1 and
 * increments loadId, and pull-to-refresh uses it too, while load-more increments pageNum. getList
 * captures loadId and the page at send time, so a reply from before the latest reload is ignored
 * and a failed load-more rolls pageNum back. The "use" button on a row opens GoodsSearchActivity
 * for that coupon.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CouponAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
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
 * 我的优惠券：未使用、已使用、已过期三栏，分页；未使用的券"去使用"进入可用该券的商品列表。
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvTabUnused;
    private TextView tvTabUsed;
    private TextView tvTabExpired;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    private CouponAdapter mAdapter;
    /**
     * Shared with CouponAdapter, which reads it directly; each change here is followed by
     * notifyDataSetChanged.
     */
    private List<CouponBean> mDatas = new ArrayList<>();
    private int pageNum = 1;
    /**
     * A page shorter than this, such as 12 of 20, marks the list as fully loaded.
     */
    private int pageSize = 20;
    /**
     * 0 未使用，1 已使用，2 已过期；作为 Status 发送。
     */
    private int status = 0;
    /**
     * 每次从第 1 页重新加载时加一；之前发出的请求返回时不再处理。
     */
    private int loadId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTabUnused = findViewById(R.id.tv_tab_unused);
        tvTabUsed = findViewById(R.id.tv_tab_used);
        tvTabExpired = findViewById(R.id.tv_tab_expired);
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setText("我的优惠券");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        tvTabUnused.setOnClickListener(this);
        tvTabUsed.setOnClickListener(this);
        tvTabExpired.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CouponAdapter(mDatas);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_to_use) {
                    if (ClickUtils.isFastDoubleClick()) return;
                    // position indexes mDatas because the adapter was built on this same list.
                    CouponBean bean = mDatas.get(position);
                    // 与领券后"去使用"相同：进入可用该券的商品列表
                    startActivity(new Intent(mContext, GoodsSearchActivity.class)
                            .putExtra("CouponId", bean.getCouponId())
                            .putExtra("CouponTitle", "满" + bean.getMoneyLimit() + "元减" + bean.getTheMoney())
                            .putExtra("BrandId", bean.getBrandId())
                            .putExtra("CouponDisplayType", bean.getCouponDisplayType()));
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the request; onError undoes this if the page fails.
                pageNum++;
                getList();
            }
        });
        changeTab(0);
    }

    /**
     * 切换状态栏目并从第 1 页重新加载
     */
    private void changeTab(int status) {
        this.status = status;
        // The adapter gets the new status before the list is cleared and reloaded.
        mAdapter.setStatus(status);
        int red = ContextCompat.getColor(mContext, R.color.all_red_color);
        int gray = ContextCompat.getColor(mContext, R.color.all_text3_color);
        tvTabUnused.setTextColor(status == 0 ? red : gray);
        tvTabUsed.setTextColor(status == 1 ? red : gray);
        tvTabExpired.setTextColor(status == 2 ? red : gray);
        // Clearing at once keeps the old tab's coupons off screen while the new tab loads.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        reload();
    }

    /**
     * 从第 1 页重新加载（不经下拉刷新：刷新进行中时 autoRefresh 会被忽略）
     */
    private void reload() {
        pageNum = 1;
        loadId++;
        // Clears any no-more-data state set by an earlier short page, so load-more works again
        // after a reload.
        refreshLayout.resetNoMoreData();
        getList();
    }

    public void getList() {
        // Both values are captured when the request is sent and compared against the current
        // fields in the callbacks.
        final int requestLoadId = loadId;
        final int requestPage = pageNum;
        HttpParams params = new HttpParams();
        params.put("Status", status);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        OkGo.<BaseResult<List<CouponBean>>>post(Api.getUrlFilter(Api.COUPON_LIST))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<CouponBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                        // Closed before the staleness check, so every reply ends the refresh or
                        // load-more indicator.
                        refreshLayout.closeHeaderOrFooter();
                        // 重新加载（切换栏目、下拉刷新）之前发出的旧请求不再显示
                        if (requestLoadId != loadId) return;
                        // Page 1 replaces the list and later pages append. A null item list also
                        // ends paging.
                        if (requestPage == 1) {
                            mDatas.clear();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CouponBean>>> response) {
                        super.onError(response);
                        refreshLayout.closeHeaderOrFooter();
                        // Example: load-more raises pageNum to 3 and the request fails, so pageNum
                        // returns to 2 and the next load-more asks for page 3 again. A failure
                        // from a stale request, or from page 1, leaves pageNum alone.
                        if (requestLoadId == loadId && requestPage == pageNum && pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_unused:
                changeTab(0);
                break;
            case R.id.tv_tab_used:
                changeTab(1);
                break;
            case R.id.tv_tab_expired:
                changeTab(2);
                break;
            default:
                break;
        }
    }
}
