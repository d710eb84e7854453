/*
 * Shows one tab of home-page goods as a two-column grid, paging through the HighpickList endpoint
 * with ListType taken from the fragment's ReferenceValue argument. initView builds the grid and
 * its listeners, then loads page 1. getGoodsList is the only loader, and pageNum and isLoading are
 * shared between the prefetch callback, load-more and both response handlers. The grid starts
 * unscrollable, and the host toggles, refreshes or clears it through HomeGoodsMsgBean events.
 * Scroll states travel back to the host as HomeMsgBean events through mHandler.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeGoodsMsgBean;
import com.qualator.yunchepin.bean.HomeMsgBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGoodsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GoodsGridAdapter mAdapter;
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * 1-based page sent as PageIndex; it is incremented before a next-page request and reset to 1
     * by refresh, and page 1 makes the success handler replace the list rather than append to it.
     */
    private int pageNum = 1;
    /**
     * A page with fewer items than this marks the end of the list.
     */
    private int pageSize = 20;
    private String ReferenceValue ="";
    private int index = 0;
    private CustomGridLayoutManager layoutManager;
    /**
     * True while a request is in flight, so the prefetch callback and load-more do not request the
     * same page twice; both response handlers clear it once they get past their null checks.
     */
    public boolean isLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_goods;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // EventBus throws if this subscriber is already registered; the catch keeps that from
        // breaking view setup.
        try {
            EventBus.getDefault().register(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // getArguments() must be non-null here; a missing ReferenceValue key yields null,
        // replacing the empty-string default.
        index = getArguments().getInt("index", 0);
        ReferenceValue = getArguments().getString("ReferenceValue");

        mAdapter = new GoodsGridAdapter(mDatas);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
        layoutManager = new CustomGridLayoutManager(mContext, 2);
        // Scrolling stays off until a HomeGoodsMsgBean of type 1 arrives.
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Opens the detail screen for the tapped goods, passing its Pro_ID as the
                        // "id" extra.
                        mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                        break;
                }
            }
        });

        mAdapter.setOnCallBackListener(new GoodsGridAdapter.OnCallBack() {
            @Override
            public void onCallBack(int position) {
                // Prefetch: once at least one full page is loaded, binding any of the last ten
                // items requests the next page. With 20 items, binding position 10 triggers page
                // 2, and isLoading blocks a second trigger while that request runs.
                if(mDatas.size()>=20){
                    if(position>=mDatas.size()-10&&!isLoading){
                        pageNum++;
                        getGoodsList();
                    }
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getGoodsList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(!isLoading){
                    pageNum++;
                    getGoodsList();
                }

            }
        });
        refreshLayout.setEnableRefresh(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pending state messages are dropped first, so a drag that starts within 500 ms of
                // the list going idle cancels the delayed idle notice. Dragging is reported at
                // once, idle only after the list has rested 500 ms, and settling is not forwarded.
                mHandler.removeCallbacksAndMessages(null);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mHandler.sendEmptyMessageDelayed(newState, 0);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.sendEmptyMessageDelayed(newState, 500);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // First load: pageNum is still 1, so the result replaces the empty list.
        getGoodsList();
    }

    /**
     * Requests page pageNum with the shop id, page size and list type, then merges the result into
     * mDatas; the request is tagged with this fragment.
     */
    private void getGoodsList() {
        isLoading = true;
        HttpParams params = new HttpParams();
        params.put("TheShopId", Constant.HOME_THE_SHOP_ID);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ListType", ReferenceValue);
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Home/HighpickList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // A null context or refreshLayout means the fragment's view is gone, so
                        // nothing is updated.
                        if(mContext == null){
                            return;
                        }
                        if(refreshLayout==null){
                            return;
                        }
                        isLoading = false;
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 (first load or refresh) replaces the list instead of appending.
                        if(pageNum==1){
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if(response.body().getItems()!=null&&response.body().getItems().size()>0){
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();

                            // A short page ends paging: with 20, 20 and then 7 items, page 3
                            // returned 7 < 20, so the footer switches to no-more-data.
                            if(response.body().getItems().size()<pageSize){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else{
                            // An empty page after earlier data just ends paging; an empty first
                            // page disables load-more, leaving the empty view.
                            if(mDatas.size()!=0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        super.onError(response);
                        if(refreshLayout==null){
                            return;
                        }
                        isLoading = false;
                        // Rolls back the increment so the next load-more asks for the same page:
                        // if page 3 fails, pageNum returns to 2 and the next attempt increments it
                        // to 3 again.
                        if(pageNum>1){
                            pageNum--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    // Forwards the list's scroll state (dragging / idle) to the home page
    private Handler mHandler = new Handler() {
        // Both recognised scroll states are posted unchanged as HomeMsgBean; other message codes
        // are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RecyclerView.SCROLL_STATE_DRAGGING) {
                EventBus.getDefault().post(new HomeMsgBean(msg.what));
            } else if (msg.what == RecyclerView.SCROLL_STATE_IDLE) {
                EventBus.getDefault().post(new HomeMsgBean(msg.what));
            }
        }
    };

    /**
     * Only valid after initView has created layoutManager.
     */
    public void setScrollEnabled(boolean flag) {

        layoutManager.setScrollEnabled(flag);
    }


    /**
     * Afterwards this instance receives no HomeGoodsMsgBean events unless registered again.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending delayed idle message so nothing is posted after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread because the handlers touch views; types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeGoodsMsgBean bean) {
        if (bean != null) {
            switch (bean.getType()) {
                // Type 0 jumps to the top before refreshing, so page 1 is shown from its start.
                case 0://刷新
                    mRecyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                    break;
                case 1://开启滚动
                    setScrollEnabled(true);
                    break;
                case 2://禁止滚动
                    setScrollEnabled(false);
                    break;
                // Type 3 empties the grid and also unregisters, so this instance ignores every
                // later event.
                case 3://清空列表
                    mRecyclerView.scrollToPosition(0);
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    unregisterEventBus();
                    break;
                // Type 4 only scrolls back to the top and keeps the data.
                case 4:
                    mRecyclerView.scrollToPosition(0);
                    break;
            }


        }
    }
}
