/*
 * Opens the clearance screen from the home tab after choosing the second source row, then checks
 * the class tabs, each pager page's goods, one tick of the countdown, and the share card. Goods
 * are read from each page's adapter data rather than from its views. The share action must write a
 * single image into the app's pictures directory and report that WeChat is missing.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.adapter.ClearanceAdapter;
import com.qualator.yunchepin.bean.ClearanceBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClearanceActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Collects product names from the page list's adapter data, so the result covers every item
     * the adapter holds, whether or not it is bound to a view.
     */
    private static List<String> goods(ViewPager pager, int page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = Ui.page(pager, page).findViewById(R.id.recycler_view);
        for (ClearanceBean.ClearanceProductListBean goods : ((ClearanceAdapter) list.getAdapter()).getData()) {
            names.add(goods.getProductName());
        }
        return names;
    }

    @Test
    public void classTabsCountdownGoodsAndTheShareCard() throws Exception {
        View home = Ui.home();
        Ui.tapRow(home.findViewById(R.id.recycler_view_source), 1, R.id.lay_all); // 广州
        // The fourth block of the home layout list is the clearance section; its more button opens
        // the screen.
        Ui.tap(Ui.row(home.findViewById(R.id.recycler_view_layout), 3).findViewById(R.id.tv_more));
        ClearanceActivity clearance = Ui.follow(null, ClearanceActivity.class);
        ViewPager pager = clearance.findViewById(R.id.view_pager);
        RecyclerView tabs = clearance.findViewById(R.id.recycler_view_class_a);
        assertEquals(Arrays.asList("全部", "女装", "男装", "童装"), Backend.texts(tabs));
        assertEquals(Arrays.asList("工装束脚裤", "冰丝短袖T恤"), goods(pager, 0));
        // Tapping the third tab moves the pager to page 2; page 3, the last tab, holds no goods.
        Ui.tapRow(tabs, 2, R.id.lay_all);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Collections.singletonList("工装束脚裤"), goods(pager, 2));
        assertEquals(Collections.emptyList(), goods(pager, 3));

        // The real sleep lets over a second pass before the main looper is idled, so the queued
        // countdown update runs and the first text drops by one hour.
        Thread.sleep(1100); // a tick of the countdown
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("47", Backend.texts(Ui.page(pager, 2)).get(0)); // hours of the 48 left

        Ui.tap(clearance.findViewById(R.id.iv_right_img));
        // Advances the main looper 200 ms so the delayed card save finishes before the pictures
        // directory is counted; exactly one file must be there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, clearance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length); // the card
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat here
    }
}
