/*
 * Shows the user's group-buy orders as five pages in a ViewPager, with a row of five tabs above
 * it. Each page is a GroupBuyMineOrderFragment that receives its position as the "index" argument.
 * Tab clicks, page swipes and a GroupBuyEvent of type 0 all move the pager. Every page change
 * calls changeMenu, which highlights the tab for that position. initView registers the fragment on
 * the default EventBus and onDestroy unregisters it, so the two calls must stay paired.
 */
package com.qualator.yunchepin.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.GroupBuyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBuyMineFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_remain_in_league)
    TextView tvRemainInLeague;
    @BindView(R.id.v_remain_in_league)
    View vRemainInLeague;
    @BindView(R.id.tv_already_formed)
    TextView tvAlreadyFormed;
    @BindView(R.id.v_already_formed)
    View vAlreadyFormed;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.v_prize)
    View vPrize;
    @BindView(R.id.tv_no_prize)
    TextView tvNoPrize;
    @BindView(R.id.v_no_prize)
    View vNoPrize;
    @BindView(R.id.tv_closed)
    TextView tvClosed;
    @BindView(R.id.v_closed)
    View vClosed;

    private IndexFragmentAdapter adapter;
    /**
     * Filled once in initView. Its order sets the page positions 0 to 4, which changeMenu and
     * onViewClicked both assume.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_mine;
    }
    @Override
    protected void initView() {
        // The default EventBus throws if the same subscriber is registered twice, so this must run
        // only once per unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Each page's own position is its "index" argument, and the child uses it to choose its
        // list. For example, page 2 asks the server for status 3.
        for (int i = 0; i < 5; i++) {
            Fragment fragment = new GroupBuyMineOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new IndexFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of five keeps every page alive while off screen, so swiping away never destroys
        // a list or its refresh state.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // The page-change listener is added only below, so selecting page 0 fires no callback and
        // the tabs must be painted by hand here.
        changeMenu(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Resets all five tabs to the normal text colour with the underline hidden, then highlights
     * the tab for p. A p outside 0 to 4 leaves no tab highlighted.
     */
    public void changeMenu(int p) {
        int selectColor=ContextCompat.getColor(mContext, R.color.all_red_color);
        int normalColor=ContextCompat.getColor(mContext, R.color.all_text3_color);
        vRemainInLeague.setVisibility(View.INVISIBLE);
        vAlreadyFormed.setVisibility(View.INVISIBLE);
        vPrize.setVisibility(View.INVISIBLE);
        vNoPrize.setVisibility(View.INVISIBLE);
        vClosed.setVisibility(View.INVISIBLE);

        tvRemainInLeague.setTextColor(normalColor);
        tvAlreadyFormed.setTextColor(normalColor);
        tvPrize.setTextColor(normalColor);
        tvNoPrize.setTextColor(normalColor);
        tvClosed.setTextColor(normalColor);
        switch (p) {
            case 0:
                vRemainInLeague.setVisibility(View.VISIBLE);
                tvRemainInLeague.setTextColor(selectColor);
                break;
            case 1:
                vAlreadyFormed.setVisibility(View.VISIBLE);
                tvAlreadyFormed.setTextColor(selectColor);
                break;
            case 2:
                vPrize.setVisibility(View.VISIBLE);
                tvPrize.setTextColor(selectColor);
                break;
            case 3:
                vNoPrize.setVisibility(View.VISIBLE);
                tvNoPrize.setTextColor(selectColor);
                break;
            case 4:
                vClosed.setVisibility(View.VISIBLE);
                tvClosed.setTextColor(selectColor);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除EventBus订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onMessageEvent(GroupBuyEvent event) {
        // Type 0 sends the pager to position 2, the tv_prize tab. Other types are ignored here.
        if (event != null && event.getType() == 0) {
            viewPager.setCurrentItem(2);
        }
    }

    @OnClick({R.id.lay_remain_in_league, R.id.lay_already_formed, R.id.lay_prize, R.id.lay_no_prize, R.id.lay_closed})
    public void onViewClicked(View view) {
        // Each tab layout maps to its page position. The page-change listener then repaints the
        // tabs, so changeMenu is not called here. Selecting the page already showing fires no
        // change.
        switch (view.getId()) {
            case R.id.lay_remain_in_league:
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_already_formed:
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_prize:
                viewPager.setCurrentItem(2);
                break;
            case R.id.lay_no_prize:
                viewPager.setCurrentItem(3);
                break;
            case R.id.lay_closed:
                viewPager.setCurrentItem(4);
                break;
        }
    }
}
