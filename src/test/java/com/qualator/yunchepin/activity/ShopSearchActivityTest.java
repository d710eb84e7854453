/*
 * Covers shop search results reached from the shop tab of the search page. It checks sorting by
 * return rate and by sales, narrowing through chip sections in the filter dialog, and source tabs
 * that reload both the shops and the market chips. It also checks reset, the back-to-top button
 * and opening a hot shop. The chip helper finds a chip by its title in one section of a dialog and
 * fails with that section's texts when none matches. openFilter returns the dialog the filter
 * button shows.
 */
package com.qualator.yunchepin.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static List<String> shops(ShopSearchActivity activity) {
        return Ui.titles(activity.findViewById(R.id.recycler_view));
    }

    /** Taps the chip with this text in one section of the filter dialog. */
    private static void chip(Dialog dialog, int section, String text) {
        // Each section holds one child per chip, each with a title view. Only children currently
        // laid out are searched.
        ViewGroup chips = dialog.findViewById(section);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.tv_title);
            if (chip.getText().toString().equals(text)) {
                Ui.tap(chip);
                return;
            }
        }
        // Listing the section's texts in the error shows which chips were there.
        throw new AssertionError("no chip " + text + " in " + Backend.texts(chips));
    }

    private static Dialog openFilter(ShopSearchActivity activity) {
        Ui.tap(activity.findViewById(R.id.lay_screen));
        // getLatestDialog returns the most recently shown dialog, so it must be read right after
        // the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void keywordResultsSortNarrowByTheFilterAndOpenTheShop() {
        ShopSearchActivity activity = Ui.search(Ui.shopSearchPage(), "女装", ShopSearchActivity.class);
        assertEquals("女装", Ui.text(activity, R.id.tv_search));
        assertEquals(asList("青禾女装", "木槿时装"), shops(activity));
        assertTrue(Backend.texts(activity.findViewById(R.id.recycler_view)).contains("月退货率：4%  90天缺货率：0%"));

        // Sorting by return rate swaps the two shops, and sorting by sales volume gives the same
        // order as the first load.
        Ui.tap(activity.findViewById(R.id.lay_return_goods));
        assertEquals(asList("木槿时装", "青禾女装"), shops(activity));
        Ui.tap(activity.findViewById(R.id.lay_sales_volume));
        assertEquals(asList("青禾女装", "木槿时装"), shops(activity));

        Dialog filter = openFilter(activity);
        chip(filter, R.id.recycler_view_return, "10%以下");
        // The filter applies only when OK is tapped, and the return-rate chip leaves one shop.
        Ui.tap(filter.findViewById(R.id.tv_ok));
        assertEquals(asList("青禾女装"), shops(activity));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Ui.tap(list.getChildAt(0).findViewById(R.id.lay_all));
        ShopDetailsActivity shop = Ui.follow(activity, ShopDetailsActivity.class);
        assertEquals("青禾女装", Ui.text(shop, R.id.tv_shop_name));
    }

    @Test
    public void aSourceTabLoadsItsShopsAndMarketsAndDropsTheChosenMarket() {
        // A one-character keyword matches shops in two markets, so both markets appear as chips.
        ShopSearchActivity activity = Ui.search(Ui.shopSearchPage(), "装", ShopSearchActivity.class);
        Dialog filter = openFilter(activity);
        assertEquals(asList("四季青服装大厦", "意法服饰城"), Backend.texts(filter.findViewById(R.id.recycler_view_market)));
        chip(filter, R.id.recycler_view_market, "意法服饰城");
        Ui.tap(filter.findViewById(R.id.tv_ok));
        assertEquals(asList("木槿时装"), shops(activity));

        RecyclerView tabs = activity.findViewById(R.id.recycler_view_title);
        // Tapping the second source tab reloads that city's shops and its own market chips. The
        // list holding both of its shops shows the market chosen before was dropped.
        Ui.tap(tabs.getChildAt(1).findViewById(R.id.lay_all));
        assertEquals("广州", Ui.text(tabs.getChildAt(1), R.id.tv_title));
        assertEquals(asList("南风男装", "小树童装"), shops(activity));
        assertEquals(asList("十三行新中国大厦"), Backend.texts(openFilter(activity).findViewById(R.id.recycler_view_market)));
    }

    @Test
    public void resetClearsTheFiltersAtOnceAndKeepsTheDialogOpen() {
        ShopSearchActivity activity = Ui.search(Ui.shopSearchPage(), "女装", ShopSearchActivity.class);
        Dialog filter = openFilter(activity);
        chip(filter, R.id.recycler_view_prescription, "24小时内");
        chip(filter, R.id.recycler_view_service, "实力厂家");
        Ui.tap(filter.findViewById(R.id.tv_ok));
        assertEquals(asList("青禾女装"), shops(activity));

        filter = openFilter(activity);
        // Reset reloads the results straight away without waiting for OK, and the dialog stays
        // open.
        Ui.tap(filter.findViewById(R.id.tv_reset));
        assertTrue(filter.isShowing());
        assertEquals(asList("青禾女装", "木槿时装"), shops(activity));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void backToTopShowsOnceScrolledAndReturnsToTheFirstShop() {
        ShopSearchActivity activity = Ui.search(Ui.shopSearchPage(), "女装", ShopSearchActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View top = activity.findViewById(R.id.iv_top);
        assertEquals(View.GONE, top.getVisibility());
        // After a 120-pixel scroll and a settle the button shows. Tapping it scrolls back to the
        // first shop and hides the button again.
        list.scrollBy(0, 120);
        Backend.settle();
        assertEquals(View.VISIBLE, top.getVisibility());
        Ui.tap(top);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals("青禾女装", shops(activity).get(0));
    }

    @Test
    public void aHotShopOfTheSearchPageOpensThatShop() {
        SearchActivity search = Ui.shopSearchPage();
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot);
        assertEquals(asList("青禾女装"), Backend.texts(hot));
        Ui.tap(hot.getChildAt(0).findViewById(R.id.tv_title));
        // The hot shop opens the detail with its id passed as the "id" extra.
        assertEquals(11, Ui.follow(search, ShopDetailsActivity.class).getIntent().getIntExtra("id", 0));
    }
}
