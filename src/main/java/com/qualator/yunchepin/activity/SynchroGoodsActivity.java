/*
 * Lists synced shop goods for the current tab and search title, runs the two-step incremental
 * sync, and sends batch actions for the rows the user ticked. getList reads the shared state
 * queryType, title and pageNum, so a tab change, a search or a finished action all go through
 * reload or changeTab, which restart at page 1. requestSeq numbers every getList call and only the
 * latest response is applied, so a slow answer from an earlier tab or search cannot overwrite the
 * list. Selection lives in each bean's isSelect flag, which getSelectIds reads and the select-all
 * icon mirrors.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.SynchroGoodsAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.OrderTaobaoIncrementSyncproBean;
import com.qualator.yunchepin.bean.OrderTaobaoSyncproBean;
import com.qualator.yunchepin.bean.SynchroGoodsBean;
import com.qualator.yunchepin.bean.SynchroGoodsMsgEvent;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步商品：同步淘宝店铺的商品（增量时间段取自 IncrementSyncProInfo），按全部/已关联/未关联分栏、
 * 按标题搜索、分页列出；可多选后"下架入库"或"标记已处理"；行上的关联按钮打开
 * SynchroGoodsDetailRelationActivity，关联成功后收到 SynchroGoodsMsgEvent(0) 刷新。
 */
public class SynchroGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvSynchroHint;
    private EditText etSearch;
    private TextView tvTabAll;
    private TextView tvTabRelated;
    private TextView tvTabUnrelated;
    private ImageView ivSelectAll;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    private SynchroGoodsAdapter mAdapter;
    private List<SynchroGoodsBean> mDatas = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Incremented by each getList call; a callback applies its result only when its own number
     * still equals this value.
     */
    private int requestSeq = 0;
    /**
     * 0 全部，1 已关联，2 未关联；作为 QueryType 发送。
     */
    private int queryType = 0;
    /**
     * Search text last confirmed with the search button; it is kept across paging and tab changes
     * until the next search.
     */
    private String title = "";
    /**
     * Guard held from the start of synchroing until the sync chain ends on any path: info failure,
     * missing range, sync failure or sync success.
     */
    private boolean isSynchroing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synchro_goods;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so relation events are received between
        // these two calls.
        EventBus.getDefault().register(this);
        tvTitle = findViewById(R.id.tv_title);
        tvSynchroHint = findViewById(R.id.tv_synchro_hint);
        etSearch = findViewById(R.id.et_search);
        tvTabAll = findViewById(R.id.tv_tab_all);
        tvTabRelated = findViewById(R.id.tv_tab_related);
        tvTabUnrelated = findViewById(R.id.tv_tab_unrelated);
        ivSelectAll = findViewById(R.id.iv_select_all);
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setText("同步商品");

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_synchro)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_search)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_instock)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_dealed)).setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);
        tvTabAll.setOnClickListener(this);
        tvTabRelated.setOnClickListener(this);
        tvTabUnrelated.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SynchroGoodsAdapter(mDatas);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls back when a row's tick changes, so the header icon is recomputed from
        // the rows.
        mAdapter.setOnSelectAllListener(new SynchroGoodsAdapter.OnSelectAllListener() {
            @Override
            public void onClick() {
                setSelectAllView();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears a previous end-of-list state so load-more works again after the refresh.
                refreshLayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList();
            }
        });
        // Selects the 全部 tab, colours it and makes the first page request.
        changeTab(0);
    }

    @Override
    public void initData() {
        super.initData();
        // 打开时先做一次增量同步
        synchroing();
    }

    private void changeTab(int type) {
        queryType = type;
        // Only the active tab is drawn red; for type 1, 全部 and 未关联 are gray and 已关联 is red.
        int red = ContextCompat.getColor(mContext, R.color.all_red_color);
        int gray = ContextCompat.getColor(mContext, R.color.all_text3_color);
        tvTabAll.setTextColor(type == 0 ? red : gray);
        tvTabRelated.setTextColor(type == 1 ? red : gray);
        tvTabUnrelated.setTextColor(type == 2 ? red : gray);
        // Rows from the previous tab are removed at once, so they cannot be shown or ticked while
        // the new tab loads, and the select-all icon falls back to unselected.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        setSelectAllView();
        reload();
    }

    /**
     * 从第 1 页重新加载（不经下拉刷新：刷新进行中时 autoRefresh 会被忽略）
     */
    private void reload() {
        pageNum = 1;
        refreshLayout.resetNoMoreData();
        getList();
    }

    /**
     * 全选图标跟随列表：列表非空且每行都选中时为选中
     */
    private void setSelectAllView() {
        // The size check keeps the icon unselected on an empty list, whatever isAllSelected
        // reports for zero rows.
        boolean all = mDatas.size() > 0 && mAdapter.isAllSelected();
        ivSelectAll.setImageResource(all ? R.mipmap.icon_synchro_select_a : R.mipmap.icon_synchro_select);
    }

    public void getList() {
        // Both values are captured per call, because queryType and requestSeq may change before
        // the response arrives.
        final int requestType = queryType;
        final int seq = ++requestSeq;
        // queryType and title come from the shared fields; the other fixed arguments are passed
        // unchanged on every call.
        NetWorkRequest.getGoodsListTaoBao(this, queryType, pageNum, pageSize, "", "", "", title, 0,
                new JsonCallback<BaseResult<List<SynchroGoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<SynchroGoodsBean>>> response) {
                        refreshLayout.closeHeaderOrFooter();
                        // Example: page 2 of tab 0 is requested as seq 3, then the user taps 已关联;
                        // changeTab calls reload, and getList makes seq 4. When seq 3 answers, its
                        // seq no longer matches, so its rows are discarded.
                        if (requestType != queryType || seq != requestSeq) return;
                        // Page 1 replaces the rows and later pages append; a page shorter than
                        // pageSize marks the end of the list.
                        if (pageNum == 1) {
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
                        // Recomputed because appended rows can turn a fully ticked list into a
                        // partly ticked one.
                        setSelectAllView();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<SynchroGoodsBean>>> response) {
                        super.onError(response);
                        refreshLayout.closeHeaderOrFooter();
                        // Only the latest request rolls back pageNum, so a stale failure cannot
                        // undo a page change made by a newer call.
                        if (seq == requestSeq && pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    /**
     * 选中行的 Num_iid，逗号分隔；没有选中时为 ""
     */
    private String getSelectIds() {
        // Each ticked row adds its Num_iid followed by a comma, so ids 11 and 12 give "11,12,"
        // before CommonUtil.cutStringTail is applied to the string.
        StringBuilder ids = new StringBuilder();
        for (SynchroGoodsBean bean : mDatas) {
            if (bean.isSelect) {
                ids.append(bean.getNum_iid()).append(",");
            }
        }
        return CommonUtil.cutStringTail(ids.toString());
    }

    /**
     * 选中的商品下架入库
     */
    private void goodsInstock() {
        String ids = getSelectIds();
        // With no ticked row, nothing is sent and the user is asked to pick goods first.
        if (TextUtils.isEmpty(ids)) {
            XToast.toast(mContext, "请先选择商品");
            return;
        }
        NetWorkRequest.goodsListTaoBaoInstock(this, ids, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                XToast.toast(mContext, "操作成功");
                // After the server accepts the batch, the list restarts at page 1 so the changed
                // goods are fetched again.
                reload();
            }
        });
    }

    /**
     * 选中商品的变动标记为已处理
     */
    private void goodsDealed() {
        String ids = getSelectIds();
        if (TextUtils.isEmpty(ids)) {
            XToast.toast(mContext, "请先选择商品");
            return;
        }
        NetWorkRequest.goodsListTaoBaoDealed(this, ids, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                XToast.toast(mContext, "操作成功");
                reload();
            }
        });
    }

    /**
     * 增量同步：先取本次要同步的时间段，再按时间段同步，结束后刷新列表。同步中再点不重复发起。
     */
    public void synchroing() {
        if (isSynchroing) return;
        // Set before the first request, so taps made while it is in flight are ignored.
        isSynchroing = true;
        tvSynchroHint.setText("商品正在同步中...");
        // First step: the server returns the begin and end time of the range to sync, and these
        // are passed unchanged to taobaoGoodsSyncPro.
        NetWorkRequest.taobaoGoodsSyncProInfo(this, new JsonCallback<BaseResult<OrderTaobaoIncrementSyncproBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoIncrementSyncproBean>> response) {
                if (response.body().getData() != null) {
                    taobaoGoodsSyncPro(response.body().getData().getBeginTime(), response.body().getData().getEndTime());
                } else {
                    // With no range there is no second step, so the guard is released here.
                    isSynchroing = false;
                    tvSynchroHint.setText("同步失败");
                }
            }

            @Override
            public void onError(Response<BaseResult<OrderTaobaoIncrementSyncproBean>> response) {
                super.onError(response);
                isSynchroing = false;
                tvSynchroHint.setText("同步失败");
            }
        });
    }

    private void taobaoGoodsSyncPro(String beginTime, String endTime) {
        NetWorkRequest.taobaoGoodsSyncPro(this, beginTime, endTime, new JsonCallback<BaseResult<OrderTaobaoSyncproBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                // Released before the result is read, so the flag is cleared even when the data is
                // missing.
                isSynchroing = false;
                if (response.body().getData() != null) {
                    long success = response.body().getData().getSuccessCount();
                    long fail = response.body().getData().getFailCount();
                    // Examples: counts 0 and 0 show 暂无新商品, 5 and 0 show 成功同步5个商品, and 3 and 2 show
                    // 成功同步商品3个，失败2个.
                    if (success == 0 && fail == 0) {
                        tvSynchroHint.setText("暂无新商品");
                    } else if (fail != 0) {
                        tvSynchroHint.setText("成功同步商品" + success + "个，失败" + fail + "个");
                    } else {
                        tvSynchroHint.setText("成功同步" + success + "个商品");
                    }
                    // The list is reloaded only when counts were returned, including when both are
                    // zero.
                    reload();
                } else {
                    tvSynchroHint.setText("同步失败");
                }
            }

            @Override
            public void onError(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                super.onError(response);
                isSynchroing = false;
                tvSynchroHint.setText("同步失败");
            }
        });
    }

    /**
     * Runs on the main thread because reload updates views and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SynchroGoodsMsgEvent event) {
        // 关联成功后 type 0：重新加载列表
        if (event != null && event.getType() == 0) {
            reload();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_synchro:
                synchroing();
                break;
            case R.id.tv_search:
                // The trimmed text becomes the shared title filter for all later requests; an
                // empty box sends an empty title.
                title = etSearch.getText().toString().trim();
                CommonUtil.changeKeybroad(mContext, this);
                reload();
                break;
            case R.id.tv_tab_all:
                changeTab(0);
                break;
            case R.id.tv_tab_related:
                changeTab(1);
                break;
            case R.id.tv_tab_unrelated:
                changeTab(2);
                break;
            case R.id.iv_select_all:
                // 已全选时全部取消，否则全部选中
                boolean select = !(mDatas.size() > 0 && mAdapter.isAllSelected());
                // On an empty list, select is true but the loop does nothing, and setSelectAllView
                // keeps the icon unselected.
                for (SynchroGoodsBean bean : mDatas) {
                    bean.isSelect = select;
                }
                mAdapter.notifyDataSetChanged();
                setSelectAllView();
                break;
            case R.id.tv_instock:
                // The double-click guard keeps one tap from sending the same batch twice.
                if (ClickUtils.isFastDoubleClick()) return;
                goodsInstock();
                break;
            case R.id.tv_dealed:
                if (ClickUtils.isFastDoubleClick()) return;
                goodsDealed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
