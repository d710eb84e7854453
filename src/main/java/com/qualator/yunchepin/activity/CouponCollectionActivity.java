/*
 * Shows a two-page coupon screen, with a shop page and a goods page, in a pager whose selection is
 * kept in step with two top tabs. The index extra picks the start page. The pager listener, the
 * tab clicks and an EventBus message each write indexTag and then call changeTopMenu, so indexTag
 * is the shared record of which tab is highlighted. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so onMessageEvent only receives posts between those two
 * calls.
 */
package com.qualator.yunchepin.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.CouponCollectionMsgBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.fragment.CouponCollectionGoodsFragment;
import com.qualator.yunchepin.fragment.CouponCollectionShopFragment;
import com.qualator.yunchepin.views.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponCollectionActivity extends FullScreenBaseActivity {
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.lay_shop)
    LinearLayout layShop;
    @BindView(R.id.lay_goods)
    LinearLayout layGoods;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * Page order fixes the indices used everywhere in this class: 0 is the shop fragment and 1 is
     * the goods fragment.
     */
    private List<Fragment> fragments;
    private IndexFragmentAdapter adapter;
    private int mTheShopId = 0;
    /**
     * Index of the selected tab, 0 for shop and 1 for goods; changeTopMenu highlights neither tab
     * for any other value.
     */
    private int indexTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false,
                0.2f).init();
        // Pairs with the unregister in onDestroy; without it, CouponCollectionMsgBean posts would
        // never reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        indexTag = getIntent().getIntExtra("index", 0);
        // A missing TheShopId extra and an explicit 0 both fall back to Constant.THE_SHOP_ID.
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }
        fragments = new ArrayList<>();
        fragments.add(new CouponCollectionShopFragment());
        fragments.add(new CouponCollectionGoodsFragment());
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), this.fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and setCurrentItem calls that change the page land here, keeping indexTag
                // and the tabs in step with the visible page.
                indexTag = i;
                changeTopMenu();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the page from the index extra; for example, index=1 starts on goods.
        mViewPager.setCurrentItem(indexTag);

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Resets both tabs to the plain red color with no icon, then gives only the tab at indexTag
     * the rounded red background and the location icon, so at most one tab is highlighted at a
     * time.
     */
    public void changeTopMenu() {
        layShop.setBackgroundColor(ContextCompat.getColor(mContext, R.color.all_bt_red_up_color));
        layGoods.setBackgroundColor(ContextCompat.getColor(mContext, R.color.all_bt_red_up_color));
        tvShop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); // 设置左图标
        tvGoods.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); // 设置左图标
        if (indexTag == 0) {
            layShop.setBackgroundResource(R.drawable.layout_red_circular_btns);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupon_collection_location); //获取图片
            tvShop.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); // 设置左图标
        } else if (indexTag == 1) {
            layGoods.setBackgroundResource(R.drawable.layout_red_circular_btns);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupon_collection_location); //获取图片
            tvGoods.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); // 设置左图标
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_shop, R.id.tv_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shop:
                // Sets indexTag and redraws before paging; when the page actually changes,
                // onPageSelected repeats the same work with the same index.
                indexTag = 0;
                changeTopMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
            case R.id.tv_goods:
                indexTag = 1;
                changeTopMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CouponCollectionMsgBean msg) {
        if (msg != null) {
            // Type 0 moves to the goods page at index 1; any other type, or a null message, leaves
            // the screen unchanged.
            if (msg.getType() == 0) { //切换到领商品去
                indexTag = 1;
                changeTopMenu();
                mViewPager.setCurrentItem(indexTag);

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_collection;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes away, so EventBus no longer holds it or delivers
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
