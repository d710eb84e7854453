/*
 * Shows one tab of a paged group-buy goods list, plus a second list of upcoming groups that only
 * the tab at index 1 attaches as a header. The index argument decides which header is attached,
 * which type code is sent to the list API and what the start button does on each row. A one-second
 * TimeCountTask posts to a Handler that counts down every row in both lists and drops rows that
 * reach zero; each onResume re-bases those countdowns on the server clock. Refreshes come from
 * pull gestures or from a GroupBuyHomeGoodsMsgBean event matching this tab's index. Sharing loads
 * the product image into a view, waits 100 ms, then captures that layout as a PNG for a WeChat
 * share.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.qualator.yunchepin.activity.GroupBuyPrizeActivity;
import com.qualator.yunchepin.adapter.GroupBuyHomeGoodsAdapter;
import com.qualator.yunchepin.adapter.GroupBuyHomeGoodsHeaderAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsBean;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsMsgBean;
import com.qualator.yunchepin.bean.GroupBuyHomeMsgBean;
import com.qualator.yunchepin.dialog.GroupBuyGoodsDialog;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 拼团
 */
public class GroupBuyHomeGoodsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Horizontal list inside layHeader, fed from mHeaderDatas through mHeaderAdapter.
     */
    private RecyclerView mRecyclerViewHeader;
    private List<GroupBuyHomeGoodsBean> mDatas = new ArrayList<>();
    private GroupBuyHomeGoodsAdapter mAdapter;
    private GroupBuyHomeGoodsHeaderAdapter mHeaderAdapter;
    private List<GroupBuyHomeGoodsBean> mHeaderDatas = new ArrayList<>();
    /**
     * Upcoming-groups header; it is only added to the adapter when mIndex is 1, though its
     * visibility is still toggled on every tab.
     */
    private View layHeader;
    /**
     * Hint header, added only when mIndex is 0; tvHint is looked up from it but not written
     * anywhere in this class.
     */
    private View layHintHeader;
    TextView tvHint;
    private int pageNum = 1;//页数
    private int pageSize = 20;//长度
    /**
     * Tab position from the "index" argument (0, 1 or 2); it picks the header, mType and the
     * behaviour of the start button.
     */
    private int mIndex = 0;
    private int mType = 0;//3:马上拼，1进行中，2即将开始

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_home_goods;
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getArguments() must be set before the view is built, otherwise this call throws.
        mIndex = getArguments().getInt("index" , 0);
        mAdapter = new GroupBuyHomeGoodsAdapter(mDatas , mIndex);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty , null , false);
        layHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_group_buy_home_goods_header , null , false);
        layHintHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_group_buy_home_goods_hint_header , null , false);
        tvHint = layHintHeader.findViewById(R.id.tv_hint);
        mRecyclerViewHeader = layHeader.findViewById(R.id.recycler_view_header);
        // Maps tab to API type: index 0 gives 3, index 1 gives 1, index 2 gives 2. An index
        // outside 0 to 2 leaves mType at 0 and adds no header.
        switch (mIndex) {
            case 0:
                mAdapter.addHeaderView(layHintHeader);
                mType = 3;
                break;
            case 1:
                mAdapter.addHeaderView(layHeader);
                mType = 1;
                break;
            case 2:
                mType = 2;
                break;
        }
        // The empty view replaces the list area when there are no rows.
        mAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mHeaderAdapter = new GroupBuyHomeGoodsHeaderAdapter(mHeaderDatas);
        // The false flag goes to the app's own layout manager for the header list; what it changes
        // depends on that class.
        mRecyclerViewHeader.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mRecyclerViewHeader.setAdapter(mHeaderAdapter);
        ((SimpleItemAnimator) mRecyclerViewHeader.getItemAnimator()).setSupportsChangeAnimations(false);

        // Refresh and load more both end in getListData, and its callbacks close the header or
        // footer again.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load more, which getListData may
                // have switched off when the first page came back empty.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                // The upcoming list is refetched on every pull as well, so the header stays in
                // step with the main list.
                getWaitingListData();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request; getListData's onError lowers it again so a
                // failed page is fetched again on the next attempt.
                pageNum++;
                initData();
            }
        });

        /**
         * 头部
         */
        mHeaderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Header rows: the mask and the whole card open the group info screen with the row's
            // groupItemId; the start button triggers a share.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mask:
                        startActivity(new Intent( mContext, GroupBuyInfoActivity.class).putExtra("id" , mHeaderAdapter.getData().get(position).getGroupItemId()));
                        break;
                    case R.id.lay_all:
                        startActivity(new Intent( mContext, GroupBuyInfoActivity.class).putExtra("id" , mHeaderAdapter.getData().get(position).getGroupItemId()));
                        break;
                    // Share flow, step one: the product image is loaded with a centre crop and
                    // 8-pixel rounded corners into ivShare inside the hidden share layout.
                    case R.id.tv_start:
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop() ,
                                        new RoundedCornersTransformation(8 , 0 , RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default))
                                .load(mHeaderAdapter.getData().get(position).getProImage())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // share runs even when no bitmap is delivered, so the
                                        // capture then shows whatever ivShare already held.
                                        if (resource != null) {
                                            ivShare.setImageBitmap(resource);
                                        }
                                        share(mHeaderAdapter.getData().get(position).getGroupItemId());
                                    }
                                });
                        break;
                }
            }
        });

        // Main list rows: the card opens goods details by id; what the start button does depends
        // on the tab.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent( mContext, GroupBuyGoodsDetailsActivity.class).putExtra("id" , mDatas.get(position).getId()));
                        break;
                    case R.id.tv_start:
                        switch (mIndex) {
                            case 0:
                                // Tab 0: the prize screen only opens when CommonUtil.isLogin
                                // returns true.
                                if (CommonUtil.isLogin( mContext)) {
                                    startActivity(new Intent(mContext, GroupBuyPrizeActivity.class).putExtra("id" , mDatas.get(position).getId()));
                                }
                                break;
                            case 1:
                                // Tab 1: the join dialog only opens when getOpenGroupFlag() is 1
                                // and the user is logged in; any other flag makes the tap do
                                // nothing.
                                if ( mDatas.get(position).getOpenGroupFlag() == 1 ) {//0=已满开团,1=未满开团
                                    if (CommonUtil.isLogin( mContext)) {
                                        new GroupBuyGoodsDialog( mContext,  mDatas.get(position).getId(), false).show();
                                    }
                                }
                                break;
                            case 2:
                                // Tab 2 toggles a start reminder: 1 sends option 1 (subscribe) and
                                // 2 sends option 2 (unsubscribe); any other value opens the goods
                                // details instead.
                                switch (mDatas.get(position).getIsSubscribeMessage()) {
                                    case 1:
                                        postGroupBuySubscribeMessage(position , 1);
                                        break;
                                    case 2:
                                        postGroupBuySubscribeMessage(position , 2);
                                        break;
                                    default:
                                        startActivity(new Intent( mContext, GroupBuyGoodsDetailsActivity.class).putExtra("id" , mDatas.get(position).getId()));
                                        break;
                                }
                                break;
                        }
                        break;
                }
            }
        });

        // The main list is not requested here; it is fetched through initData, which calls
        // getListData.
        getWaitingListData();

        // Starts the one-second countdown loop; setTimeCount returns early on later calls, so only
        // one timer runs.
        setTimeCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Countdowns drift while the fragment is paused, so they are recomputed from server time
        // each time it resumes.
        getServerTime();
    }

    @Override
    public void initData() {
        // Always loads the page in pageNum with the tab's mType.
        getListData();
    }

    /**
     * Last captured share image, kept so onDestroy can recycle it.
     */
    private Bitmap bitmap;
    public void share(int groupItemId) {
        // The drawing cache is turned on and built before the delay so the capture taken 100 ms
        // later holds the image Glide just set.
        layShare.setDrawingCacheEnabled(true);
        layShare.buildDrawingCache();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bitmap = layShare.getDrawingCache();
                String pathPic = ScreenShotUtils.saveLayoutBitmapsPng( mContext, bitmap);
                layShare.destroyDrawingCache();
                // The mini program path gets the groupItemId and isShare=1; the saved PNG path is
                // passed as the share image.
                WXShareUtil.shareCustom( mContext, pathPic, "【仅剩1个名额】跟我拼购0元拿商品", "/pages/group/JoinDetail/main?groupItemId=" + groupItemId + "&isShare=1");
            }
        }, 100);
    }

    /**
     * For every row with a positive countdown, both lists get their countdown reset to the seconds
     * XDateUtils computes between the server time and the row's countdown start time; rows at zero
     * are not touched.
     */
    public void getServerTime() {
        NetWorkRequest.getServerTime( this, new JsonCallback<BaseResult<String>>( mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                for (int i = 0; i <  mAdapter.getData().size(); i++) {
                    if ( mAdapter.getData().get(i) != null && mAdapter.getData().get(i).getCountdown() > 0) {
                        long time = XDateUtils.getTimeDifferenceSecond(response.body().getData(),  mAdapter.getData().get(i).getCountdownStartTimeStr());
                        mAdapter.getData().get(i).setCountdown(time);
                    }
                }
                // notifyDataSetChanged runs once after each loop, not once per changed row.
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i <  mHeaderAdapter.getData().size(); i++) {
                    if ( mHeaderAdapter.getData().get(i) != null && mHeaderAdapter.getData().get(i).getCountdown() > 0) {
                        long time = XDateUtils.getTimeDifferenceSecond(response.body().getData(),  mHeaderAdapter.getData().get(i).getCountdownStartTimeStr());
                        mHeaderAdapter.getData().get(i).setCountdown(time);
                    }
                }
                mHeaderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 即将开始的数据
     */
    private void getWaitingListData() {
        // Fills the upcoming-groups header; the null check on refreshLayout stops work once the
        // views have been unbound.
        NetWorkRequest.getGroupBuyGoodsWaitingList( this, new JsonCallback<BaseResult<List<GroupBuyHomeGoodsBean>>>( mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                if ( refreshLayout == null) {
                    return;
                }
                 refreshLayout.closeHeaderOrFooter();
                 mHeaderDatas.clear();
                // An empty or missing item list hides layHeader, so no blank strip shows.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                     mHeaderDatas.addAll(response.body().getItems());
                     layHeader.setVisibility(View.VISIBLE);
                } else {
                     layHeader.setVisibility(View.GONE);
                }
                 // The adapter is set again instead of notified, which makes the header list
                 // rebind every row.
                 mRecyclerViewHeader.setAdapter( mHeaderAdapter);
            }
        });
    }

    /**
     * SubscribeOpt 1 subscribes and 2 unsubscribes; on success the row's flag is flipped (1 to 2,
     * or 2 to 1) so the next tap sends the opposite option.
     */
    private void postGroupBuySubscribeMessage(int position , int SubscribeOpt) {
        NetWorkRequest.postGroupBuySubscribeMessage( this,  mDatas.get(position).getId() , SubscribeOpt, new JsonCallback<BaseResult<Boolean>>( mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                if (SubscribeOpt == 1) {
                    XToast.toast( mContext, "开团后将会发通知提醒你哦");
                    mDatas.get(position).setIsSubscribeMessage(2);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mDatas.get(position).setIsSubscribeMessage(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // Requests page pageNum of pageSize rows for mType; the same callback handles both refresh
        // and load more.
        NetWorkRequest.getGroupBuyGoodsList( this,  pageNum,  pageSize,  mType, new JsonCallback<BaseResult<List<GroupBuyHomeGoodsBean>>>( mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                if ( refreshLayout == null) {
                    return;
                }
                 refreshLayout.closeHeaderOrFooter();
                // On page 1 the old rows are cleared first, so a refresh replaces the list instead
                // of adding to it.
                if ( pageNum == 1) {
                     mDatas.clear();
                     mAdapter.notifyDataSetChanged();
                }
                if (response.body().getItems() != null) {
                     mDatas.addAll(response.body().getItems());
                     mAdapter.notifyDataSetChanged();
                    // A short page ends paging: with pageSize 20, a page of 13 rows calls
                    // finishLoadMoreWithNoMoreData.
                    if (response.body().getItems().size() <  pageSize) {
                         refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // With null items, an existing list is marked as complete, while an empty
                    // first page switches load more off until the next refresh.
                    if ( mDatas.size() != 0) {
                         refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                         refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                super.onError(response);
                // Example: loading page 3 fails, so pageNum goes back to 2 and the next load more
                // asks for page 3 again; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                 refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * The timer and handler are created together in setTimeCount and released together in
     * releaseTimerTimeCount.
     */
    private TimeCountTask taskTimeCount;
    private Handler mHandlerTimeCount;

    private void setTimeCount() {
        // Either field being set means the loop already exists, so a second timer is never
        // started.
        if (taskTimeCount != null) { // 判断是否为空
            return;
        }
        if (mHandlerTimeCount != null) {
            return;
        }
        // Each tick only sends message 2; the list work runs in the Handler, on the thread that
        // created it.
        taskTimeCount = new TimeCountTask(1000 , new TimerTask() {//延迟时间 1000为1s
            @Override
            public void run() {
                // This check covers a tick that fires before the handler exists or after it is
                // gone.
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });

        mHandlerTimeCount = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if ( mAdapter.getData() != null) {
                        for (int i = 0; i <  mAdapter.getData().size(); i++) {
                            if ( mAdapter.getData().get(i) != null &&  mAdapter.getData().get(i).getCountdown() > 0) {
                                // A row with 1 second left drops to 0 and is removed on this tick;
                                // a row with 5 seconds left goes to 4. Rows already at 0 are
                                // skipped.
                                if ( mAdapter.getData().get(i).getCountdown() - 1 <= 0) {
                                     mAdapter.getData().get(i).setCountdown(0);
                                     mAdapter.getData().remove(i);
                                     // After a removal the next row moves into slot i, so i is
                                     // stepped back to avoid skipping it.
                                     i--;
                                } else {
                                     mAdapter.getData().get(i).setCountdown( mAdapter.getData().get(i).getCountdown() - 1);
                                }
                            }
                        }
                         mAdapter.notifyDataSetChanged();
                    }

                    if ( mHeaderAdapter.getData() != null) {
                        for (int i = 0; i <  mHeaderAdapter.getData().size(); i++) {
                            if ( mHeaderAdapter.getData().get(i) != null &&  mHeaderAdapter.getData().get(i).getCountdown() > 0) {
                                if ( mHeaderAdapter.getData().get(i).getCountdown() - 1 <= 0) {
                                     mHeaderAdapter.getData().get(i).setCountdown(0);
                                     mHeaderAdapter.getData().remove(i);
                                     i--;
                                } else {
                                     mHeaderAdapter.getData().get(i).setCountdown( mHeaderAdapter.getData().get(i).getCountdown() - 1);
                                }
                            }
                        }
                         mHeaderAdapter.notifyDataSetChanged();
                        // Once the last upcoming row runs out, the header is hidden on this tick.
                        if ( mHeaderAdapter.getData().size() <= 0) {
                             layHeader.setVisibility(View.GONE);
                        } else {
                             layHeader.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
         // The task starts only after the handler exists, so ticks are handled from the start.
         taskTimeCount.start();
    }

    /**
     * Does nothing unless both the timer and the handler exist; it stops ticking and drops all
     * queued tick messages.
     */
    public void releaseTimerTimeCount() {
        if ( taskTimeCount != null &&  mHandlerTimeCount != null) {
             taskTimeCount.stop();
             mHandlerTimeCount.removeMessages(0);
             mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the fragment goes away so no tick touches the adapters
        // afterwards, and the unregister matches the register in initView.
        releaseTimerTimeCount();
        if(bitmap != null) {
            bitmap.recycle();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each tab refreshes only when the event type matches its own mIndex: 0, 1 and 2 map to index
     * 0, 1 and 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyHomeGoodsMsgBean msg) {
        if (msg != null) {
            switch (msg.getType()) {
                case 0://马上拼
                    if (mIndex == 0) {
                        refreshLayout.autoRefresh();
                    }
                    break;
                case 1://进行中
                    if (mIndex == 1) {
                        refreshLayout.autoRefresh();
                    }
                    break;
                case 2://即将开始
                    if (mIndex == 2) {
                        refreshLayout.autoRefresh();
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyHomeMsgBean msg) {
        if (msg != null) {
            // Type 1 scrolls this list back to the top and closes any open header or footer.
            if (msg.getType() == 1) {
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
            }
        }
    }

    /**
     * Share card layout that share() captures; ivShare inside it receives the product image.
     */
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @OnClick({R.id.lay_top})
    public void onViewClicked(View view) {
        // Fast repeated taps are ignored through ClickUtils.isFastDoubleClickLong.
        if (ClickUtils.isFastDoubleClickLong()) {
            return;
        }
        // On iv_top the list scrolls to the top and a GroupBuyHomeMsgBean with type 0 is posted to
        // other subscribers.
        switch (view.getId()) {
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
                EventBus.getDefault().post(new GroupBuyHomeMsgBean(0));
                break;
        }
    }


}
