/*
 * Shows a clearance-sale screen with four fixed category tabs. Each tab has its own
 * ClearanceFragment in a ViewPager, and a horizontal RecyclerView acts as the tab strip. initView
 * builds the category list, creates one fragment per category, picks the starting page from an
 * intent extra, and links tab taps to page changes and page changes back to tab highlighting.
 * initData starts a TimeCountTask whose ticks become ClearanceMsgBean(0) events on the EventBus,
 * while the activity itself listens for type-1 events to expand the app bar. The share icon
 * captures ivShare as a bitmap for WXShareUtil, and onDestroy unregisters from the bus, stops the
 * task and recycles that bitmap.
 */
package com.qualator.yunchepin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.adapter.NewSpeciaAreaClassAAdapter;
import com.qualator.yunchepin.bean.ClearanceMsgBean;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.fragment.ClearanceFragment;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClearanceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view_class_a)
    RecyclerView mRecyclerViewClassA;

    private List<Fragment> fragments = new ArrayList<>();
    private IndexFragmentAdapter adapter;
    private NewSpeciaAreaClassAAdapter mClassAAdapter;
    private List<CurrencyScreenBean> mClassDatas = new ArrayList<>();
    /**
     * Category value to preselect. 0 means no intent extra was given, and initView then falls back
     * to Constant.THE_SHOP_ID.
     */
    private int mTheShopId = 0;
    private TimeCountTask taskTimeCount;
    /**
     * Assigned in setTimeCount after the task is built. The task's null check covers any tick that
     * arrives before this exists.
     */
    private Handler mHandlerTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clearance;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_clearance));
        ivRightImg.setImageResource(R.mipmap.icon_goods_share);
        ivRightImg.setVisibility(View.VISIBLE);
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }

        // List order sets page order: tab i and fragment i share an index, which both the tab
        // click listener and onPageSelected rely on.
        mClassDatas.add(new CurrencyScreenBean("全部", 0,
                "http://img.shop.example/app/topicpage/class0_yesicons.png?a",
                "http://img.shop.example/app/topicpage/class0_noicons.png?a"));
        mClassDatas.add(new CurrencyScreenBean("女装", 150,
                "http://img.shop.example/app/topicpage/class150_yesicons.png?a",
                "http://img.shop.example/app/topicpage/class150_noicons.png?a"));
        mClassDatas.add(new CurrencyScreenBean("男装", 151,
                "http://img.shop.example/app/topicpage/class151_yesicons.png?a",
                "http://img.shop.example/app/topicpage/class151_noicons.png?a"));
        mClassDatas.add(new CurrencyScreenBean("童装", 152,
                "http://img.shop.example/app/topicpage/class152_yesicons.png?a",
                "http://img.shop.example/app/topicpage/class152_noicons.png?a"));
        int selIndex = 0;
        for (int i = 0; i < mClassDatas.size(); i++) {
            ClearanceFragment homeFragment = new ClearanceFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its category value under "TopCid"; the first tab passes 0.
            bundle.putInt("TopCid", mClassDatas.get(i).getValue());
            homeFragment.setArguments(bundle);
            fragments.add(homeFragment);
            // Example: TheShopId 151 matches index 2, so the third tab is highlighted and page 2
            // is shown. A value matching no category leaves selIndex at 0.
            if (mTheShopId == mClassDatas.get(i).getValue()) {
                selIndex = i;
            }
        }
        // Set by hand because the page listener is added after setCurrentItem, so onPageSelected
        // never runs for the starting page.
        mClassDatas.get(selIndex).setSelect(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mClassAAdapter = new NewSpeciaAreaClassAAdapter(mClassDatas);
        mRecyclerViewClassA.setLayoutManager(layoutManager);
        mRecyclerViewClassA.setAdapter(mClassAAdapter);

        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every fragment stays alive and switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(selIndex);

        // Only a tap on the lay_all child moves the pager. The highlight then changes in
        // onPageSelected, not here.
        mClassAAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        viewPager.setCurrentItem(position);
                        break;
                }
            }
        });
        //设置ViewPager的滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
            }

            @Override
            public void onPageScrollStateChanged(int paramInt) {
            }

            @Override
            public void onPageSelected(int paramInt) {
                // Clears every flag and then sets the selected one, so exactly one tab is
                // highlighted; notifyDataSetChanged redraws the whole strip.
                int count = mClassAAdapter.getData().size();
                for (int i = 0; i < count; i++) {
                    mClassAAdapter.getData().get(i).setSelect(false);
                }
                mClassAAdapter.getData().get(paramInt).setSelect(true);
                mClassAAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        setTimeCount();
    }

    private void setTimeCount() {
        // The task only forwards message 2. Handler() binds to the looper of the thread running
        // initData, so the event is posted from that thread.
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // Posts type 0. This activity's own subscriber ignores it and reacts only to
                    // type 1.
                    EventBus.getDefault().post(new ClearanceMsgBean(0));
                }
            }
        };
        taskTimeCount.start();
    }

    public void releaseTimerTimeCount() {
        // Removing all messages drops ticks already queued, so no event is posted after teardown.
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClearanceMsgBean event) {
        // Runs on the main thread. Null events and any type other than 1 are ignored.
        if (event != null && event.getType() == 1) {
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseTimerTimeCount();
        // bitmap is set only after a share has run, so it stays null if the user never shared.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Keeps the last captured share image so onDestroy can recycle it.
     */
    private Bitmap bitmap;//分享的截屏Bitmap

    /**
     * Builds ivShare's drawing cache now and reads it 100 ms later on a handler of the calling
     * thread. It then saves the image through ScreenShotUtils, frees the cache, and passes the
     * returned string to shareCustom with a fixed title and page path.
     */
    private void save() {
        ivShare.setDrawingCacheEnabled(true);
        ivShare.buildDrawingCache();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //需要延迟执行的代码
                bitmap = ivShare.getDrawingCache();
                String result = ScreenShotUtils.saveLayoutBitmaps(mContext, bitmap);
                ivShare.destroyDrawingCache();
                WXShareUtil.shareCustom(mContext, result, "尾货清仓，1折起拍", "/pages/activity/whList/main");

            }
        }, 100);
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img})
    public void onViewClicked(View view) {
        // A tap that ClickUtils reports as too fast is dropped, so back or share cannot fire
        // twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img:
                // 点击分享
                save();
                break;
            default:
                break;
        }
    }


}
