/*
 * Builds the home page from a list of config modules. Each row is dispatched by view type to a
 * banner, menu or goods binder, which decodes the module's data and installs a nested RecyclerView
 * with its own adapter. Each nested list is tagged with its bean, so a rebind of the same bean
 * skips the rebuild. Two timers share the adapter's lifetime: a main-looper runnable pages all
 * registered banner lists together, and a one-second task decrements the clearance countdowns
 * stored on the beans and notifies their rows. The host must call releaseTimer and
 * releaseTimerTimeCount to stop them.
 */
package com.qualator.yunchepin.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.bean.CollectGoodsBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeMenuBean;
import com.qualator.yunchepin.bean.IndexConfigBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.XDateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * The home page modules (IndexConfigBean, view type set by HomeFragment from the ModuleType).
 * Banners (0, 10, 12) page by themselves every 4 s until releaseTimer; the clearance module (8)
 * counts its ExtendDataValue.ToEndSecond down every second until releaseTimerTimeCount. The
 * module's DataValue arrives as untyped JSON and is turned into the bean list of its module
 * (BannerBean, HomeMenuBean, GoodsBean or CollectGoodsBean) on first bind.
 * Layouts: item_home_layout_banner (RecyclerView recycler_view_banner), item_home_layout_menu
 * (RecyclerView recycler_view_menu), item_home_layout_goods (ImageView iv_bg behind a column of
 * LinearLayout lay_title [TextView tv_title, TextView tv_time, TextView tv_more] and RecyclerView
 * recycler_view), item_home_layout_default (an empty row).
 */
public class HomeLayoutAdapter extends BaseMultiItemQuickAdapter<IndexConfigBean, BaseViewHolder> {

    /**
     * Milliseconds between automatic banner page turns, used both for the first post and for each
     * repost.
     */
    private static final long BANNER_DELAY = 4000;

    /**
     * Banner lists on screen, paged together by mBannerHandler.
     */
    private List<RecyclerView> mBannerViews = new ArrayList<>();
    /**
     * Bound to the main looper so the runnable may scroll RecyclerViews directly, since views may
     * only be touched on the main thread.
     */
    private Handler mBannerHandler = new Handler(Looper.getMainLooper());
    /**
     * Prevents posting the runnable twice when several banner rows bind. It is set in
     * convertBanner and cleared only by releaseTimer.
     */
    private boolean isBannerRunning = false;
    /**
     * Each run advances every registered banner list by one page and reposts itself, so it keeps
     * running until releaseTimer removes it. Lists with no adapter, no layout manager or at most
     * one item are skipped. The cast holds because convertBanner installs a LinearLayoutManager.
     */
    private Runnable mBannerRunnable = new Runnable() {
        @Override
        public void run() {
            for (RecyclerView recyclerView : mBannerViews) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (adapter == null || manager == null || adapter.getItemCount() <= 1) {
                    continue;
                }
                // With three banners and page 2 visible, next is 3 and wraps to 0. If no item is
                // visible, the first position is -1 (RecyclerView.NO_POSITION), next is 0, and it
                // jumps to 1.
                int next = manager.findFirstVisibleItemPosition() + 1;
                if (next >= adapter.getItemCount() || next <= 0) {
                    next = next <= 0 ? 1 : 0;
                }
                recyclerView.smoothScrollToPosition(next);
            }
            mBannerHandler.postDelayed(this, BANNER_DELAY);
        }
    };

    /**
     * Non-null only while the clearance countdown runs; startTimeCount checks it to avoid starting
     * a second task.
     */
    private TimeCountTask taskTimeCount;
    /**
     * Receives the task's tick messages on the main thread and does the counting; it is nulled
     * together with the task on release.
     */
    private Handler mHandlerTimeCount;

    public HomeLayoutAdapter(List<IndexConfigBean> data) {
        super(data);
        // Several module types share one layout. The three banner types use the banner layout, the
        // two menu types the menu layout and every goods module the goods layout, so their binders
        // differ only in code. TYPE_DEFAULT gets an empty row.
        addItemType(IndexConfigBean.TYPE_BANNER, R.layout.item_home_layout_banner);
        addItemType(IndexConfigBean.TYPE_NEW_BANNER, R.layout.item_home_layout_banner);
        addItemType(IndexConfigBean.TYPE_BANNER_MIN, R.layout.item_home_layout_banner);
        addItemType(IndexConfigBean.TYPE_MENU, R.layout.item_home_layout_menu);
        addItemType(IndexConfigBean.TYPE_NEW_MENU, R.layout.item_home_layout_menu);
        addItemType(IndexConfigBean.TYPE_DAILY_NEW, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_HANGPAI_WOMAN_CENTER, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_YUNCHANG, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_SENDFAST, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_HANGPAI_WOMAN, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_HANGPAI_WOMANS, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_CLEARANCE, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_POTENTIAL_SALE, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_SPECIAL_INTEGRATION, R.layout.item_home_layout_goods);
        addItemType(IndexConfigBean.TYPE_DEFAULT, R.layout.item_home_layout_default);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexConfigBean item) {
        // Dispatch uses the holder's view type as mapped by addItemType; the default row and any
        // unmapped type bind nothing.
        switch (helper.getItemViewType()) {
            case IndexConfigBean.TYPE_BANNER:
            case IndexConfigBean.TYPE_NEW_BANNER:
            case IndexConfigBean.TYPE_BANNER_MIN:
                convertBanner(helper, item);
                break;
            case IndexConfigBean.TYPE_MENU:
            case IndexConfigBean.TYPE_NEW_MENU:
                convertMenu(helper, item);
                break;
            case IndexConfigBean.TYPE_DAILY_NEW:
            case IndexConfigBean.TYPE_HANGPAI_WOMAN_CENTER:
            case IndexConfigBean.TYPE_YUNCHANG:
            case IndexConfigBean.TYPE_SENDFAST:
            case IndexConfigBean.TYPE_HANGPAI_WOMAN:
            case IndexConfigBean.TYPE_HANGPAI_WOMANS:
            case IndexConfigBean.TYPE_CLEARANCE:
            case IndexConfigBean.TYPE_POTENTIAL_SALE:
            case IndexConfigBean.TYPE_SPECIAL_INTEGRATION:
                convertGoods(helper, item);
                break;
            default:
                break;
        }
    }

    //轮播图
    private void convertBanner(BaseViewHolder helper, IndexConfigBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_banner);
        // The tag holds the bean last bound to this list. Comparing by identity means that
        // scrolling the same bean back into view keeps the existing adapter and scroll position,
        // while a refreshed data list with new bean objects rebuilds it.
        if (recyclerView.getTag() == item) {
            return;
        }
        recyclerView.setTag(item);
        // On a 1080 px screen where 20 dp is 60 px, width is 1020, which gives heights of 204 for
        // the small banner, 408 for the new banner and 510 for the standard one.
        int width = CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 20);
        int height;
        if (item.getItemType() == IndexConfigBean.TYPE_BANNER_MIN) {
            height = width / 5;        //小banner
        } else if (item.getItemType() == IndexConfigBean.TYPE_NEW_BANNER) {
            height = width * 2 / 5;
        } else {
            height = width / 2;
        }
        List<BannerBean> list = typedList(item, new TypeToken<List<BannerBean>>() {
        }.getType(), BannerBean.class);
        // The layout manager and snap helper are installed only once per RecyclerView, since
        // attaching a second PagerSnapHelper to a view that already has one throws an
        // IllegalStateException.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        recyclerView.setAdapter(new HomeBannerAdapter(list, width, height));
        // A recycled holder keeps the same RecyclerView, so the contains check keeps the shared
        // runnable from paging one list twice per turn.
        if (!mBannerViews.contains(recyclerView)) {
            mBannerViews.add(recyclerView);
        }
        // Only the first banner bind starts the runnable; afterwards it reposts itself.
        if (!isBannerRunning) {
            isBannerRunning = true;
            mBannerHandler.postDelayed(mBannerRunnable, BANNER_DELAY);
        }
    }

    //菜单
    private void convertMenu(BaseViewHolder helper, IndexConfigBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_menu);
        // Same identity tag check as the banner rows, so the grid is rebuilt only when the row
        // shows a different bean.
        if (recyclerView.getTag() == item) {
            return;
        }
        recyclerView.setTag(item);
        List<HomeMenuBean> list = typedList(item, new TypeToken<List<HomeMenuBean>>() {
        }.getType(), HomeMenuBean.class);
        // The column count comes from the module. GridLayoutManager throws an
        // IllegalArgumentException for a span count below 1, so the module must supply at least
        // one column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, item.getColumnCount()));
        final BaseQuickAdapter<HomeMenuBean, BaseViewHolder> adapter;
        if (item.getItemType() == IndexConfigBean.TYPE_NEW_MENU) {
            adapter = new HomeNewMenuAdapter(list, item.getColumnCount());
        } else {
            adapter = new HomeMenuAdapter(list);
        }
        // Only taps on lay_all navigate. position indexes the menu adapter's own data, which is
        // the decoded list passed to it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    HomeMenuBean bean = adapter.getData().get(position);
                    CommonUtil.activityJump(mContext, bean.getRouteUrl(), bean.getRoutePara(), false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    //商品模块
    private void convertGoods(BaseViewHolder helper, final IndexConfigBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvMore = helper.getView(R.id.tv_more);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivBg = helper.getView(R.id.iv_bg);
        LinearLayout layTitle = helper.getView(R.id.lay_title);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        //清仓倒计时 (also refreshed by the per-second notifyItemChanged(position, 0))
        if (item.getItemType() == IndexConfigBean.TYPE_CLEARANCE && item.getExtendDataValue() != null) {
            // The time is written before the tag check, so every bind of the same bean rewrites it
            // while the nested list stays untouched. startTimeCount returns at once when a task is
            // already running.
            long toEnd = item.getExtendDataValue().getToEndSecond();
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("距结束 " + XDateUtils.format(toEnd));
            if (toEnd > 0) {
                startTimeCount();
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Everything after this point is the one-time build of the title, the background and the
        // nested list for this bean.
        if (recyclerView.getTag() == item) {
            return;
        }
        recyclerView.setTag(item);

        // The config title takes precedence and the config name is the fallback; if both are
        // empty, the title bar is hidden.
        String title = item.getConfigTitle();
        if (TextUtils.isEmpty(title)) {
            title = item.getConfigName();
        }
        layTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(CommonUtil.stringEmpty(title));
        // The more link is shown only when the module has a route. The listener is set either way,
        // but a GONE view receives no taps.
        tvMore.setVisibility(TextUtils.isEmpty(item.getRouteUrl()) ? View.GONE : View.VISIBLE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.activityJump(mContext, item.getRouteUrl(), item.getRoutePara(), false);
            }
        });
        if (TextUtils.isEmpty(item.getBackgroundImage())) {
            ivBg.setVisibility(View.GONE);
        } else {
            ivBg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getBackgroundImage()).into(ivBg);
        }

        String routeUrl = item.getRouteUrl();
        String routePara = item.getRoutePara();
        Type goodsType = new TypeToken<List<GoodsBean>>() {
        }.getType();
        // A fresh horizontal manager is created per rebuild, because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager horizontal = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        switch (item.getItemType()) {
            case IndexConfigBean.TYPE_DAILY_NEW:
                recyclerView.setLayoutManager(horizontal);
                recyclerView.setAdapter(new HomeDailyNewAdapter(typedList(item, goodsType, GoodsBean.class), routeUrl, routePara));
                break;
            case IndexConfigBean.TYPE_HANGPAI_WOMAN_CENTER:
            case IndexConfigBean.TYPE_POTENTIAL_SALE:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new HomeSpecialCenterAdapter(typedList(item, goodsType, GoodsBean.class), routeUrl, routePara));
                break;
            case IndexConfigBean.TYPE_YUNCHANG:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new HomeGoodsLightAdapter(typedList(item, goodsType, GoodsBean.class)));
                break;
            case IndexConfigBean.TYPE_HANGPAI_WOMANS:
                recyclerView.setLayoutManager(horizontal);
                recyclerView.setAdapter(new HomeGoodsLightAdapter(typedList(item, goodsType, GoodsBean.class)));
                break;
            case IndexConfigBean.TYPE_SENDFAST:
                recyclerView.setLayoutManager(horizontal);
                // The send-fast module decodes into CollectGoodsBean rather than GoodsBean, so its
                // DataValue is converted with its own TypeToken.
                recyclerView.setAdapter(new HomeSendFastAdapter(typedList(item, new TypeToken<List<CollectGoodsBean>>() {
                }.getType(), CollectGoodsBean.class), routeUrl, routePara));
                break;
            case IndexConfigBean.TYPE_HANGPAI_WOMAN:
                // HomeSpecialAdapter shows its last entry as the "more" tile, so one is added.
                List<GoodsBean> specials = new ArrayList<>(typedList(item, goodsType, GoodsBean.class));
                // The copy keeps the placeholder out of the list stored back on the bean by
                // typedList, so rebuilding the row later does not append a second one.
                specials.add(new GoodsBean());
                recyclerView.setLayoutManager(horizontal);
                recyclerView.setAdapter(new HomeSpecialAdapter(specials, routeUrl, routePara));
                break;
            case IndexConfigBean.TYPE_CLEARANCE:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new HomeClearanceAdapter(typedList(item, goodsType, GoodsBean.class), routeUrl, routePara));
                break;
            case IndexConfigBean.TYPE_SPECIAL_INTEGRATION:
                // On a 1080 px screen where 40 dp is 120 px, each tile is 480 px wide and 640 px
                // tall, a 3:4 tile.
                int width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 40)) / 2;
                recyclerView.setLayoutManager(horizontal);
                recyclerView.setAdapter(new HomeBannerAdapter(typedList(item, new TypeToken<List<BannerBean>>() {
                }.getType(), BannerBean.class), width, width * 4 / 3));
                break;
        }
    }

    /**
     * The module's DataValue as a list of clazz. Gson leaves it as maps (the bean's element type is
     * open), so it is converted once through JSON and stored back on the bean.
     */
    private <E> List<E> typedList(IndexConfigBean item, Type type, Class<E> clazz) {
        List value = item.getDataValue();
        // A missing DataValue becomes a stored empty list, so later binds take the early return
        // below.
        if (value == null) {
            List<E> empty = new ArrayList<>();
            item.setDataValue(empty);
            return empty;
        }
        // Only the first element is checked. An empty list, or one whose head is already a clazz
        // instance, is returned as is, which is how a second bind of the same bean avoids
        // converting again.
        if (value.isEmpty() || clazz.isInstance(value.get(0))) {
            return (List<E>) value;
        }
        // The round trip serializes Gson's maps back to JSON and parses them with the full generic
        // type, for example List<BannerBean>, which a plain cast cannot do.
        Gson gson = new Gson();
        List<E> list = gson.fromJson(gson.toJson(value), type);
        if (list == null) {
            list = new ArrayList<>();
        }
        // After this, the bean and the nested adapter built from the result hold the same list
        // object.
        item.setDataValue(list);
        return list;
    }

    //清仓倒计时: one tick a second for every clearance module still running
    private void startTimeCount() {
        // One countdown task serves every clearance module, so binds after the first return here.
        if (taskTimeCount != null) {
            return;
        }
        mHandlerTimeCount = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 1, which the timer task sends, triggers a tick.
                if (msg.what != 1) {
                    return;
                }
                boolean running = false;
                // Each tick walks the whole data list, decreases every running clearance countdown
                // by one second and notifies its row with payload 0. A module at 3600 shows 3599
                // after the next tick.
                for (int i = 0; i < getData().size(); i++) {
                    IndexConfigBean bean = getData().get(i);
                    if (bean != null && bean.getItemType() == IndexConfigBean.TYPE_CLEARANCE
                            && bean.getExtendDataValue() != null
                            && bean.getExtendDataValue().getToEndSecond() > 0) {
                        bean.getExtendDataValue().setToEndSecond(bean.getExtendDataValue().getToEndSecond() - 1);
                        notifyItemChanged(i, 0);
                        running = true;
                    }
                }
                // When no module has time left, the task and handler are released; a later bind
                // with positive time starts them again.
                if (!running) {
                    releaseTimerTimeCount();
                }
            }
        };
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                // The field is read once into a local, because releaseTimerTimeCount may null it
                // between the check and the send.
                Handler handler = mHandlerTimeCount;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        taskTimeCount.start();
    }

    /**
     * 停止轮播图翻页
     */
    public void releaseTimer() {
        // Removes the pending page turn and forgets every registered list; resetting the flag lets
        // the next banner bind start paging again.
        mBannerHandler.removeCallbacks(mBannerRunnable);
        mBannerViews.clear();
        isBannerRunning = false;
    }

    /**
     * 停止清仓倒计时
     */
    public void releaseTimerTimeCount() {
        // The task is stopped and dropped first. Then every queued tick message is removed and the
        // handler nulled, so the timer task's null check sends nothing more.
        if (taskTimeCount != null) {
            taskTimeCount.stop();
            taskTimeCount = null;
        }
        if (mHandlerTimeCount != null) {
            mHandlerTimeCount.removeCallbacksAndMessages(null);
            mHandlerTimeCount = null;
        }
    }
}
