/*
 * Shows one tab of the user's group-buy orders in a RecyclerView with pull-to-refresh and
 * load-more. The tab is chosen by the "index" argument, 0 to 4. Pages come from
 * getGroupBuyOrderList with status index + 1 and are added to mDatas, the list given to the
 * adapter. pageNum rises on load-more, resets on refresh and steps back on error. onResume fetches
 * the server time to recompute item countdowns, then refreshes if the user is logged in; a
 * GroupBuyEvent of type 0 also refreshes. Each row's tv_start button acts per tab: it shares a
 * card, posts events, opens an order or opens the goods page.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GroupBuyGoodsDetailsActivity;
import com.qualator.yunchepin.activity.GroupBuyInfoActivity;
import com.qualator.yunchepin.activity.OrderInfoActivity;
import com.qualator.yunchepin.adapter.GroupBuyMineOrderAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyEvent;
import com.qualator.yunchepin.bean.GroupBuyHomeMsgBean;
import com.qualator.yunchepin.bean.GroupBuyMineOrderBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团-我的拼团
 */
public class GroupBuyMineOrderFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    private GroupBuyMineOrderAdapter mAdapter;
    private List<GroupBuyMineOrderBean> mDatas = new ArrayList<>();
    /**
     * One-based page number sent with each request. Refresh resets it to 1, load-more raises it
     * before requesting, and onError lowers it again so a retried load-more asks for the same
     * page.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as the page size. The end-of-list test in getOrderList compares the item
     * count with the literal 20, which matches this value.
     */
    private int pageSize = 20;
    /**
     * The tab position from the "index" argument. It picks the adapter's rows, the server status
     * (mIndex + 1) and what the tv_start button does.
     */
    private int mIndex = 0;
    /**
     * The last drawing-cache capture of layShare, recycled in onDestroy.
     */
    private Bitmap bitmap;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.lay_share)
    LinearLayout layShare;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_mine_order;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // 0 is used when the parent's Bundle has no "index" key.
        mIndex = getArguments().getInt("index", 0);
        mAdapter = new GroupBuyMineOrderAdapter(mDatas, mIndex);
        // The adapter shows this view while it has no rows, for example for a user who is not
        // logged in.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, because a previous
                // onSuccess may have marked it finished or disabled it.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getOrderList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, and lowered again in onError if the request fails.
                pageNum++;
                getOrderList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent(mContext, GroupBuyInfoActivity.class)
                                .putExtra("id", mDatas.get(position).getId()));
                        break;
                    case R.id.tv_start:
                        switch (mIndex) {
                            case 0:
                                // Tab 0 loads the row's image as a bitmap, centre-cropped with
                                // corners of radius 8 and margin 0. It puts the bitmap into
                                // ivShare inside layShare, then shares that layout.
                                RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
                                builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                        new CenterCrop(),
                                        new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)))
                                        .placeholder(R.mipmap.bg_img_default))
                                        .load(mAdapter.getData().get(position).getImage())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                if (resource != null) {
                                                    ivShare.setImageBitmap(resource);
                                                }
                                                // share runs only once the image callback fires, so
                                                // the captured layout already holds the new picture.
                                                share(mAdapter.getData().get(position).getId());
                                            }
                                        });
                                break;
                            case 1:
                                // Tab 1 posts a GroupBuyEvent and a GroupBuyHomeMsgBean, both of
                                // type 1, for other subscribers. Both this fragment and its parent
                                // react only to type 0.
                                EventBus.getDefault().post(new GroupBuyEvent(1));
                                EventBus.getDefault().post(new GroupBuyHomeMsgBean(1));
                                break;
                            case 2:
                                //查看订单
                                startActivity(new Intent(mContext, OrderInfoActivity.class)
                                        .putExtra("id", mDatas.get(position).getOrderId()));
                                break;
                            case 3:
                            case 4:
                                startActivity(new Intent(mContext, GroupBuyGoodsDetailsActivity.class)
                                        .putExtra("id", mDatas.get(position).getActivityProdId()));
                                break;
                        }
                        break;
                }

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑动到了顶部
                if (!recyclerView.canScrollVertically(-1)) {
                    //顶部
                    ivTop.setVisibility(View.GONE);
                } else {
                    //显示回到顶部按钮
                    ivTop.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Countdowns are resynced with the server clock on every return to the page, and
        // autoRefresh then reloads page 1 through onRefresh.
        getServerTime();
        if (CommonUtil.isLogin(mContext, false)) {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void initData() {
        // The first load, made only for a logged-in user. Otherwise no request is sent.
        if (CommonUtil.isLogin(mContext, false)) {
            getOrderList();
        }

    }

    public void getServerTime() {
        NetWorkRequest.getServerTime(this, new JsonCallback<BaseResult<String>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                // For each row whose timeToDraw is positive, computes the seconds between the
                // server time and the row's countdown start string. Tab 0 stores the result as
                // timeToFinish and tab 1 as timeToDraw; the other tabs ignore it.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i) != null && mAdapter.getData().get(i).getTimeToDraw() > 0) {
                        long timeToDraw = XDateUtils.getTimeDifferenceSecond(response.body().getData(), mAdapter.getData().get(i).getCountdownStartTimeStr());
                        switch (mIndex) {
                            case 0:
                                mAdapter.getData().get(i).setTimeToFinish(timeToDraw);
                                break;
                            case 1:
                                mAdapter.getData().get(i).setTimeToDraw(timeToDraw);
                                break;
                            default:
                                break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getOrderList() {
        NetWorkRequest.getGroupBuyOrderList(GroupBuyMineOrderFragment.this,
                pageNum, pageSize, mIndex + 1, new JsonCallback<BaseResult<List<GroupBuyMineOrderBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GroupBuyMineOrderBean>>> response) {
                        // A null refreshLayout means the views were released before the reply
                        // arrived, so nothing is updated.
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 replaces the list; later pages are appended.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            // A short page, for example 7 items, is treated as the last, so
                            // load-more shows no more data. A full page of 20 leaves load-more on.
                            if (response.body().getItems().size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A null item list ends paging if rows are already shown. With no rows
                            // at all, load-more is switched off until the next refresh turns it
                            // back on.
                            if (mDatas.size() != 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GroupBuyMineOrderBean>>> response) {
                        super.onError(response);
                        // The page-number rollback happens before the view check, so the count
                        // stays right even if the views are gone.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    public void share(int id) {
        // The drawing cache makes layShare's current pixels readable as a bitmap, which is taken
        // 100 ms later through a Handler on the calling thread.
        layShare.setDrawingCacheEnabled(true);
        layShare.buildDrawingCache();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap is kept in the field, saved as a PNG, and the cache is destroyed
                // before sharing. The share link carries the group item id and isShare=1.
                bitmap = layShare.getDrawingCache();
                String picPath = ScreenShotUtils.saveLayoutBitmapsPng(mContext, bitmap);
                layShare.destroyDrawingCache();
                WXShareUtil.shareCustom(mContext, picPath, "【仅剩1个名额】跟我拼购0元拿商品", "/pages/group/JoinDetail/main?groupItemId=" + id + "&isShare=1");
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the last captured bitmap, stops the adapter's countdown timers and unregisters
        // from EventBus.
        if (bitmap != null) {
            bitmap.recycle();
        }
        mAdapter.releaseTimerTimeCount();
        //解除EventBus订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onMessageEvent(GroupBuyEvent event) {
        if (event != null && event.getType() == 0) {
            // Type 0 reloads page 1 through the refresh listener. On the same event the parent
            // switches to position 2.
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.iv_top)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                //滚动到顶部
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
                break;
        }
    }
}
