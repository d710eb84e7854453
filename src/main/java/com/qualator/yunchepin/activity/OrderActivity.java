/*
 * Hosts the order list as five OrderFragment pages in a ViewPager, with a row of tab labels and
 * underline views above it and a keyword search box. Each fragment gets its tab position as its
 * "index" argument. Tapping a tab moves the pager, and every page change, whether by swipe or tap,
 * recolours the tabs through changeMenu. A search does not call the fragments; it posts an
 * OrderMsgEvent on the default EventBus.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.fragment.OrderFragment;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：五个状态页（全部、待付款、待发货、已发货、已完成），每页一个 OrderFragment。
 * "index"（0-4）选择起始页；"key" 由 OrderFragment 自己从 intent 读取，这里只显示在搜索框里。
 * OrderFragment 会把宿主转成本类，读取标题栏、搜索栏和状态栏的高度。
 */
public class OrderActivity extends BaseActivity {

    /**
     * The labels also fix the page count. There must be no more of them than the five slots in
     * tvTabs and vTabs, because the setup loop indexes both arrays by label position.
     */
    private static final String[] TAB_TEXTS = {"全部", "待付款", "待发货", "已发货", "已完成"};

    private LinearLayout layTitle;
    private TextView tvTitle;
    private ImageView ivBack;
    private LinearLayout layScreen;
    private EditText etSearch;
    private TextView tvSearch;
    private LinearLayout layOrderNodes;
    /**
     * Parallel arrays: entry i is the label and the underline of page i.
     */
    private TextView[] tvTabs = new TextView[5];
    private View[] vTabs = new View[5];
    private ViewPager viewPager;

    private IndexFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        layTitle = findViewById(R.id.lay_title);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        layScreen = findViewById(R.id.lay_screen);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        layOrderNodes = findViewById(R.id.lay_order_nodes);
        viewPager = findViewById(R.id.view_pager);

        tvTabs[0] = findViewById(R.id.tv_order_all);
        tvTabs[1] = findViewById(R.id.tv_order_wait_pay);
        tvTabs[2] = findViewById(R.id.tv_order_wait_send);
        tvTabs[3] = findViewById(R.id.tv_order_sent);
        tvTabs[4] = findViewById(R.id.tv_order_complete);
        vTabs[0] = findViewById(R.id.v_order_all);
        vTabs[1] = findViewById(R.id.v_order_wait_pay);
        vTabs[2] = findViewById(R.id.v_order_wait_send);
        vTabs[3] = findViewById(R.id.v_order_sent);
        vTabs[4] = findViewById(R.id.v_order_complete);

        tvTitle.setText("我的订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // SynchroOrderFragment 传来的关键字同时也被每个 OrderFragment 读取，这里让用户看到并可修改。
        etSearch.setText(CommonUtil.stringEmpty(getIntent().getStringExtra("key")));
        // The keyboard's search action runs the same search as the button. Returning true consumes
        // only that action; any other action falls through to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap inside the fast-click window is ignored.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                search();
            }
        });

        for (int i = 0; i < TAB_TEXTS.length; i++) {
            Fragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            tvTabs[i].setText(TAB_TEXTS[i]);
            // Copied into a final local so each listener keeps its own page number.
            final int position = i;
            tvTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so the pager keeps all five fragments alive instead of
        // destroying the off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is where the tabs are recoloured for both swipes and taps, since a tab tap
                // only calls setCurrentItem.
                changeMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 没有 "index" 时打开“全部”；超出 0-4 的值也回到“全部”。
        int index = getIntent().getIntExtra("index", 0);
        if (index < 0 || index >= fragments.size()) {
            index = 0;
        }
        // changeMenu is also called directly, because setCurrentItem(0) on a fresh pager does not
        // change the page and so does not fire onPageSelected.
        viewPager.setCurrentItem(index);
        changeMenu(index);
    }

    /**
     * 关键字搜索：所有订单页按 OrderMsgEvent(1) 的关键字和近三个月的日期重新加载。
     */
    private void search() {
        // Hides the keyboard before the event is posted.
        CommonUtil.changeKeybroad(mContext, this);
        OrderMsgEvent event = new OrderMsgEvent(1);
        // The keyword is trimmed, so a box holding only spaces sends an empty key. The shop id of
        // 0 and the date range are built again on every search.
        event.setSearchKey(etSearch.getText().toString().trim());
        event.setTheShopId(0);
        event.setBeginDate(XDateUtils.getOldDate("yyyy-MM-dd", 3));
        event.setEndDate(XDateUtils.getCurrentDate("yyyy-MM-dd"));
        EventBus.getDefault().post(event);
    }

    private void changeMenu(int position) {
        // Colours are looked up on each call. A position outside 0-4 leaves every tab unselected.
        int selectColor = ContextCompat.getColor(mContext, R.color.all_red_color);
        int normalColor = ContextCompat.getColor(mContext, R.color.all_text3_color);
        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setTextColor(i == position ? selectColor : normalColor);
            vTabs[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 标题栏高度（px）。
     */
    public int getTitleHeight() {
        // Returns 0 before initView has found the view. getHeight is also 0 until the layout has
        // been measured, so callers get real values only after layout.
        return layTitle == null ? 0 : layTitle.getHeight();
    }

    /**
     * 搜索栏高度（px）。
     */
    public int getScreenHeight() {
        return layScreen == null ? 0 : layScreen.getHeight();
    }

    /**
     * 订单状态栏高度（px）。
     */
    public int getOrderNodesHeight() {
        return layOrderNodes == null ? 0 : layOrderNodes.getHeight();
    }
}
