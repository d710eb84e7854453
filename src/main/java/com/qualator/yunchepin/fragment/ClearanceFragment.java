/*
 * Shows a paged list of clearance products under a header that counts down the remaining sale
 * time. Pull-to-refresh resets to page 1 and load-more asks for the next page; both go through
 * getListData, whose callback merges results into mDatas and updates the refresh footer state. The
 * countdown value comes from the server response, and each type-0 ClearanceMsgBean received on the
 * EventBus removes one second from it. The fragment registers with the EventBus in initView and
 * unregisters in onDestroy.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.adapter.ClearanceAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClearanceBean;
import com.qualator.yunchepin.bean.ClearanceMsgBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClearanceFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    private List<ClearanceBean.ClearanceProductListBean> mDatas = new ArrayList<>();
    private ClearanceAdapter mAdapter;
    /**
     * Page currently requested, starting at 1. It is raised before a load-more request and rolled
     * back if that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int TopCid = 0;
    private int mTheShopId = 0;

    TextView tvTimeH;
    TextView tvTimeM;
    TextView tvTimeS;
    private View layHeader;
    /**
     * Seconds left on the sale timer. It is replaced only when a response carries timer info;
     * otherwise it keeps its earlier value.
     */
    private long mToEndSecond;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clearance;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        // getArguments must be non-null here. A missing TopCid defaults to 0 and is passed
        // unchanged to every list request.
        TopCid = getArguments().getInt("TopCid", 0);

        mTheShopId = getActivity().getIntent().getIntExtra("TheShopId", 0);
        // A missing or zero TheShopId in the host activity's intent falls back to the global shop
        // id.
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }

        mAdapter = new ClearanceAdapter(mDatas);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);

        // The header is inflated once and kept, so the countdown handler can update its three text
        // views without looking them up again.
        layHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_clearance_header, null, false);
        tvTimeH = layHeader.findViewById(R.id.tv_time_h);
        tvTimeM = layHeader.findViewById(R.id.tv_time_m);
        tvTimeS = layHeader.findViewById(R.id.tv_time_s);
        mAdapter.addHeaderView(layHeader);

        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Refreshing clears an earlier no-more-data state and re-enables load-more, which
                // an empty first page may have switched off.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getListData();
            }
        });
        //没有更多数据时尾部跟随内容
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all://商品详情
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getId()));
                        break;
                }
            }
        });
    }

    /**
     * 预加载
     */
    @Override
    public void initData() {
        getListData();
    }

    /**
     * 获取货源数据
     */
    private void getListData() {
        NetWorkRequest.getClearanceList(this, pageNum, pageSize, mTheShopId, TopCid, new JsonCallback<BaseResult<ClearanceBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<ClearanceBean>> response) {
                // The response can arrive after unbind has nulled the bound views, so the callback
                // stops here instead of touching them.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
                // Page 1 replaces the list rather than appending to it, so a refresh does not
                // duplicate items.
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }

                if (response.body().getData() != null && response.body().getData().getClearanceProductList() != null) {

                    if (response.body().getData().getClearanceTimerInfo() != null) {
                        mToEndSecond = response.body().getData().getClearanceTimerInfo().getToEndSecond();
                    }

                    mDatas.addAll(response.body().getData().getClearanceProductList());
                    mAdapter.notifyDataSetChanged();

                    // A short page means there is nothing further. For example, with 13 items
                    // returned, 13 < 20 marks no more data. The literal matches pageSize.
                    if (response.body().getData().getClearanceProductList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // No product list came back. If items are already shown, the footer reports
                    // the end; if the list is empty, load-more is turned off and the empty view
                    // remains.
                    if (mDatas.size() != 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<ClearanceBean>> response) {
                super.onError(response);
                // Undoes the increment from onLoadMore. For example, if page 3 fails, pageNum
                // drops back to 2, so the next load-more asks for page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //广播监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClearanceMsgBean cmBean) {
        if (cmBean != null) {
            // Only type 0 ticks the timer; this fragment ignores other types, including the type 1
            // it posts itself.
            if (cmBean.getType() == 0) {

                // Once the value reaches 0, later events change nothing, so the header keeps its
                // last display. Going from 1 leaves 0, never a negative value.
                if (mToEndSecond > 0) {
                    if (mToEndSecond - 1 <= 0) {
                        mToEndSecond = 0;
                    }else {
                        mToEndSecond = mToEndSecond - 1;
                    }

                    // The same formatted string is cut three times, with indexes 0, 1 and 2, to
                    // fill the three header fields.
                    tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                    tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                    tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                }
            }
        }
    }

    @OnClick({R.id.iv_top})
    public void onViewClicked(View view) {
        // This guard runs on top of the binding's own debouncing and drops a repeat tap that comes
        // soon after the last one.
        if (ClickUtils.isFastDoubleClickLong()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top://置顶
                // Jumps to the top and closes any open header or footer before announcing the
                // event with type 1.
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
                EventBus.getDefault().post(new ClearanceMsgBean(1));
                break;
        }
    }
}
