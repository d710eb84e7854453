/*
 * Robolectric tests drive the hot-market screen, reached from the home page's menu, against a
 * backend started once for the class. They check which shops its list holds after sorting,
 * filtering by market, switching city and searching. shops() reads brand names from the list's
 * adapter data, so each assertion compares the full list in data order.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.adapter.ShopSearchAdapter;
import com.qualator.yunchepin.bean.ShopCommendBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotMarketActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Reads the adapter's bound data rather than laid-out rows, so shops scrolled off screen still
     * count. The cast expects a ShopSearchAdapter and throws on any other adapter.
     */
    private static List<String> shops(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ShopCommendBean shop : ((ShopSearchAdapter) list.getAdapter()).getData()) {
            names.add(shop.getProductBrandInfo().getName());
        }
        return names;
    }

    /** The hot markets, opened from the home page's menu (杭州 chosen). */
    private static HotMarketActivity open() {
        // Row 1 of the home modules holds the menu, and entry 0 of that menu is the way in to the
        // hot markets.
        RecyclerView modules = Ui.home().findViewById(R.id.recycler_view_layout);
        Ui.tapRow(Ui.row(modules, 1).findViewById(R.id.recycler_view_menu), 0, R.id.lay_all);
        return Ui.follow(null, HotMarketActivity.class);
    }

    @Test
    public void aMarketsShopsSortFilterAndSearchAfterAPause() {
        HotMarketActivity market = open();
        RecyclerView list = market.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("青禾女装", "木槿时装"), shops(list)); // 杭州, newest goods first
        // The order stays the same because both sort keys put these two shops the same way round.
        Ui.tap(market.findViewById(R.id.lay_return_goods));
        assertEquals(Arrays.asList("青禾女装", "木槿时装"), shops(list)); // returns: 4% before 12%

        // The filter opens as a dialog and is taken as the latest one shown. Picking market row 1
        // and confirming leaves that market's single shop.
        Ui.tap(market.findViewById(R.id.lay_screen));
        Dialog filter = ShadowDialog.getLatestDialog();
        Ui.tapRow(filter.findViewById(R.id.recycler_view_market), 1, R.id.tv_title); // 意法服饰城
        Ui.tap(filter.findViewById(R.id.tv_ok));
        assertEquals(Collections.singletonList("木槿时装"), shops(list));
        // Reset in a newly opened filter dialog brings back both shops. Only the count is checked
        // here.
        Ui.tap(market.findViewById(R.id.lay_screen));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        assertEquals(2, shops(list).size());

        Ui.tapRow(market.findViewById(R.id.recycler_view_title), 1, R.id.lay_all); // 广州
        assertEquals(Arrays.asList("南风男装", "小树童装"), shops(list));
        // The right-hand icon opens the search box. Setting the text and settling must not search
        // yet, which the unchanged count shows.
        Ui.tap(market.findViewById(R.id.iv_right_img));
        ((EditText) market.findViewById(R.id.et_search)).setText("童");
        Backend.settle();
        assertEquals(2, shops(list).size()); // still typing
        // Advancing the main looper 500 ms lets the delayed search fire. The second settle lets
        // its reply reach the list, which leaves one shop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.settle();
        assertEquals(Collections.singletonList("小树童装"), shops(list));
    }

    @Test
    public void anotherMarketShowsItsShopsWithoutTheStallChosenInTheLast() {
        HotMarketActivity market = open();
        RecyclerView list = market.findViewById(R.id.recycler_view);
        Ui.tap(market.findViewById(R.id.lay_screen));
        Dialog filter = ShadowDialog.getLatestDialog();
        Ui.tapRow(filter.findViewById(R.id.recycler_view_market), 1, R.id.tv_title); // 意法服饰城
        Ui.tap(filter.findViewById(R.id.tv_ok));
        assertEquals(Collections.singletonList("木槿时装"), shops(list));
        Ui.tapRow(market.findViewById(R.id.recycler_view_title), 1, R.id.lay_all); // 广州
        assertEquals(Arrays.asList("南风男装", "小树童装"), shops(list));
    }
}
