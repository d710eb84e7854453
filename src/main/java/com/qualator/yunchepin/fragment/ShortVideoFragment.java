/*
 * Plays goods videos picked from a paged list. Pull-down reloads page 1, pull-up fetches the next
 * page of 20, and a tap on a row's lay_all area plays that row's video in the MyJzvdStd player
 * above the list. pageNum is shared between the refresh listener, which moves it, and the request
 * callback. The callback clears mDatas only for page 1 and appends otherwise. The player stays
 * hidden until the first play, and playback is released whenever the fragment pauses.
 */
package com.qualator.yunchepin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ShortVideoAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.MyJzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:消息视频页面 (third tab of MainActivity). Lists the goods videos of the current goods
 * source (/server/Search/VideoList), paged by pull-up; a tapped row plays its video in the player
 * at the top of the page.
 * Layout fragment_short_video: MyJzvdStd jz_video (hidden until a video plays) above
 * SmartRefreshLayout refreshLayout, which holds RecyclerView recycler_view.
 */
public class ShortVideoFragment extends BaseFragment {

    private MyJzvdStd jzVideo;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;

    private List<GoodsBean> mDatas = new ArrayList<>();
    private ShortVideoAdapter mAdapter;
    /**
     * The page last requested, starting at 1. It moves up before a load-more request and back down
     * if that request fails.
     */
    private int pageNum = 1;
    /**
     * Also sets the end of data: a page with fewer items than this closes load-more.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void initView() {
        // The views are looked up in onViewCreated, where the inflated layout is at hand.
    }

    /**
     * The layout that onViewCreated has set up. BaseFragment keeps its layout for the fragment's
     * life, so a view shown again is not set up twice.
     */
    private View mBoundView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same root view is shown again after its page was destroyed; its listeners and the
        // auto refresh are already in place.
        if (view == mBoundView) {
            return;
        }
        mBoundView = view;
        jzVideo = (MyJzvdStd) view.findViewById(R.id.jz_video);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Hidden so the list fills the page until a row is played.
        jzVideo.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShortVideoAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (view.getId() == R.id.lay_all) {
                    play(mDatas.get(position));
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. resetNoMoreData enables pull-up again after an
                // earlier end of data.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getVideoList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getVideoList();
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
    }

    //播放视频
    private void play(GoodsBean item) {
        // With no VideoInfo or an empty URL there is nothing to play, so the user is told and the
        // player is left as it was.
        String url = item.getVideoInfo() == null ? null : item.getVideoInfo().getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            XToast.toast(mContext, "该视频暂无播放地址");
            return;
        }
        // The title prefers Keywords and falls back to the product name when Keywords is empty.
        String title = TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords();
        jzVideo.setVisibility(View.VISIBLE);
        jzVideo.setUp(url, title, Jzvd.SCREEN_NORMAL, JZMediaSystem.class);
        // Sets the cover image in the player's poster view, with the default image shown while it
        // loads.
        Glide.with(mContext)
                .load(item.getImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(jzVideo.posterImageView);
        jzVideo.startVideo();
    }

    //获取视频列表
    private void getVideoList() {
        NetWorkRequest.getShortVideoList(this, pageNum, pageSize, Constant.THE_SHOP_ID, 0, 0, 0, "",
                new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            mDatas.clear();
                        }
                        List<GoodsBean> items = response.body().getItems();
                        if (items != null) {
                            mDatas.addAll(items);
                        }
                        mAdapter.notifyDataSetChanged();
                        // With 45 videos the pages bring 20, 20 and 5; the 5 is under pageSize, so
                        // pull-up is closed. With exactly 40, the third request brings 0 items and
                        // closes it.
                        if (items == null || items.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        super.onError(response);
                        // Undoes the load-more step so the next pull-up asks for the same page.
                        // For example, a failed page 3 leaves pageNum at 2, and the next pull-up
                        // moves it back to 3.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment pauses, and a row must be tapped again to play.
        Jzvd.releaseAllVideos();
    }
}
