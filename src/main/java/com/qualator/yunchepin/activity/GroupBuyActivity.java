/*
 * Hosts two fragments in a ViewPager, with two tab buttons and a title that follow the selected
 * page. Tab clicks, page swipes and EventBus GroupBuyEvent messages all move the pager. changeMenu
 * is the one place that recolors the tabs and sets the title; it runs from onPageSelected and once
 * at startup. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.GroupBuyEvent;
import com.qualator.yunchepin.fragment.GroupBuyHomeFragment;
import com.qualator.yunchepin.fragment.GroupBuyMineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 零元拼团：两个页签，0 拼团首页（GroupBuyHomeFragment），1 我的拼团（GroupBuyMineFragment）。
 * "index" 可选，选择起始页签。GroupBuyEvent(1)（去开团）切到首页，GroupBuyEvent(0)（看中奖）切到我的拼团。
 */
public class GroupBuyActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private ViewPager viewPager;
    private LinearLayout layGroupHome;
    private TextView tvGroupHome;
    private LinearLayout layGroupMine;
    private TextView tvGroupMine;

    private IndexFragmentAdapter adapter;
    /**
     * The order of this list matters: a fragment's position here is the page index used by the tab
     * clicks, changeMenu and the event handler.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.view_pager);
        layGroupHome = findViewById(R.id.lay_group_home);
        tvGroupHome = findViewById(R.id.tv_group_home);
        layGroupMine = findViewById(R.id.lay_group_mine);
        tvGroupMine = findViewById(R.id.tv_group_mine);

        tvGroupHome.setText("拼团首页");
        tvGroupMine.setText("我的拼团");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.lay_group_home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.lay_group_mine:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        layGroupHome.setOnClickListener(listener);
        layGroupMine.setOnClickListener(listener);

        fragments.add(new GroupBuyHomeFragment());
        fragments.add(new GroupBuyMineFragment());
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count, both pages stay alive off screen, so switching
        // tabs does not recreate the other fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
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

        // Any value other than 1, such as 0, 5 or -1, falls back to page 0; only 1 opens on the
        // second page.
        int index = getIntent().getIntExtra("index", 0);
        if (index != 1) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        // Called directly because setCurrentItem to the page already shown, here 0 on a new pager,
        // may not fire onPageSelected.
        changeMenu(index);
    }

    /**
     * Colors the tab at position red and the other gray, then sets the title; any position other
     * than 0 gets the second title.
     */
    private void changeMenu(int position) {
        int selectColor = ContextCompat.getColor(mContext, R.color.all_red_color);
        int normalColor = ContextCompat.getColor(mContext, R.color.all_text3_color);
        tvGroupHome.setTextColor(position == 0 ? selectColor : normalColor);
        tvGroupMine.setTextColor(position == 1 ? selectColor : normalColor);
        tvTitle.setText(position == 0 ? "零元拼团" : "我的拼团");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes the pager; the resulting page change goes
     * through onPageSelected, so the tabs and the title update as well. Types other than 0 and 1
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case 0:
                viewPager.setCurrentItem(1);
                break;
            case 1:
                viewPager.setCurrentItem(0);
                break;
        }
    }
}
