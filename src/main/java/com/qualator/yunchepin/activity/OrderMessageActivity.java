/*
 * Shows the order message list: a pull-to-refresh list backed by one shared list of beans, where
 * refresh restarts at page one and load-more advances the page, both filling the list through
 * getList. Opening the screen starts a refresh automatically, and the back button closes it.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.OrderMesageAdapter;
import com.qualator.yunchepin.bean.OrderMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private OrderMesageAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so changing it here and then calling a
     * notify method is how the screen updates.
     */
    private List<OrderMessageBean> mDatas = new ArrayList<>();
    /**
     * Starts at 1; reset to 1 on refresh and incremented before each load-more fetch.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderMesageAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared and notified first so the old rows disappear before the new page is
                // added; resetNoMoreData re-enables load-more in case an earlier page had marked
                // the end.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                refreshlayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the fetch, so the first load-more asks for page 2.
                pageNum++;
                getList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_go_buy:
                        break;
                }
            }
        });
        // Fires onRefresh, which loads the first page, so no separate initial getList call is
        // needed.
        refreshLayout.autoRefresh();
    }


    public void getList(){
        // Placeholder data: adds five empty items per page
        for (int i = 0; i < 5; i++) {
            mDatas.add(new OrderMessageBean());
        }
        mAdapter.notifyDataSetChanged();
        // Ends whichever animation, refresh header or load-more footer, started this call.
        refreshLayout.closeHeaderOrFooter();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
