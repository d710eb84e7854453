/*
 * Shows the paged list of invited users returned by getPullNewInviteList. Pull-down refresh sets
 * the page back to one and clears the no-more-data mark, while pull-up raises the page; both call
 * getList. The callback replaces mDatas on page 1 or appends to it on later pages, then notifies
 * the adapter that shares that list. Opening the screen runs autoRefresh to load the first page,
 * and a failed later page steps the counter back so it is retried.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.PullNewInviteAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.PullNewInviteBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉新邀请记录：分页列出 getPullNewInviteList 返回的被邀请用户。
 */
public class PullNewInviteActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    private PullNewInviteAdapter mAdapter;
    /**
     * 与 mAdapter 共用的列表，只在原处增删。
     */
    private List<PullNewInviteBean> mDatas = new ArrayList<>();
    /**
     * Page number for the request, starting at 1; raised in onLoadMore before the call and lowered
     * in onError when above 1.
     */
    private int pageNum = 1;
    /**
     * Besides the request size, a reply shorter than this marks the last page.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_new_invite;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setText("邀请记录");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adapter and activity share this one list instance, so notifyDataSetChanged is what makes
        // edits visible.
        mAdapter = new PullNewInviteAdapter(mDatas);
        // Shown while mDatas is empty, such as when the first page has no invites.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears any earlier last-page mark so pull-up works again after the refresh.
                refreshLayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onError undoes it.
                pageNum++;
                getList();
            }
        });
        // Starts the first load by triggering onRefresh with page 1.
        refreshLayout.autoRefresh();
    }

    public void getList() {
        NetWorkRequest.getPullNewInviteList(this, pageNum, pageSize, new JsonCallback<BaseResult<List<PullNewInviteBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewInviteBean>>> response) {
                // Ends the header or footer animation that started this request.
                refreshLayout.closeHeaderOrFooter();
                // 第 1 页替换，之后的页追加；不足一页即为最后一页
                if (pageNum == 1) {
                    mDatas.clear();
                }
                // For example, with 20 per page, 20 items leave pull-up on; 7 items, an empty list
                // or a null list end it.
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
            public void onError(Response<BaseResult<List<PullNewInviteBean>>> response) {
                super.onError(response);
                // A failed page 2 returns pageNum to 1, so the next pull-up asks for page 2 again;
                // page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }
}
