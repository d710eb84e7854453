/*
 * Robolectric tests of the goods search results, reached by typing a keyword on the search screen,
 * with the backend started once for the class. They check the sort headers and the sort chosen
 * from a list, switching between grid and list layout, source tabs, where the banner leads, the
 * filter dialog with its first-use guide and its reset, that nothing loads past the last page, and
 * the cloud-factory tab. searchFromStart is package-visible so other test classes can reach a
 * result list from the app's start; it is used for the clearance goods in the goods-details tests.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.adapter.GoodsLinearAdapter;
import com.qualator.yunchepin.dialog.GoodsSearchScreenDialog;
import com.qualator.yunchepin.dialog.GoodsSearchScreenGuideDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static GoodsSearchActivity search(String term) {
        SearchActivityTest.type(SearchActivityTest.open(), term, true);
        // follow is given no starting activity and returns the results screen the typed search
        // opened.
        return Ui.follow(null, GoodsSearchActivity.class);
    }

    @Test
    public void aKeywordsResultsSortSwitchRegionAndLayoutAndTheBannerRoutes() {
        GoodsSearchActivity goods = search("裙"); // in 杭州
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // The default order of the six matches for the keyword.
        assertEquals(Arrays.asList("高腰A字半身裙", "复古格纹连衣裙", "吊带针织连衣裙", "法式碎花连衣裙", "百褶半身裙",
                "收腰雪纺连衣裙"), Ui.goods(list));
        Ui.tap(goods.findViewById(R.id.lay_sales_volume));
        assertEquals(Arrays.asList("法式碎花连衣裙", "吊带针织连衣裙"), Ui.goods(list).subList(2, 4)); // 669, 636 sold
        Ui.tap(goods.findViewById(R.id.lay_up_to_date));
        // Sorting by newest puts the most recent goods first.
        assertEquals("复古格纹连衣裙", Ui.goods(list).get(0)); // 2 hours old
        Ui.tap(goods.findViewById(R.id.lay_popularity));
        // Row 2 of the sort list gives ascending price, as the first three results show.
        Ui.tapRow(goods.findViewById(R.id.recycler_view_synthesize), 2, R.id.lay_all); // 价格升序
        assertEquals(Arrays.asList("收腰雪纺连衣裙", "吊带针织连衣裙", "高腰A字半身裙"), Ui.goods(list).subList(0, 3));

        Ui.tap(goods.findViewById(R.id.iv_cut));
        // The layout switch changes the adapter from the grid to the linear list.
        assertTrue(list.getAdapter() instanceof GoodsLinearAdapter);
        Ui.tapRow(goods.findViewById(R.id.recycler_view_title), 1, R.id.lay_all); // 广州
        assertEquals(Collections.singletonList("女童纱裙套装"), Ui.goods(list));

        // The banner's first child holds its pages; which screen page 0 opens depends on the
        // banner data, so any of four screens is accepted.
        ViewGroup pages = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.banner)).getChildAt(0);
        Ui.tap(pages.getChildAt(0));
        assertTrue(Ui.opened().getComponent().getClassName().matches(".*(HotMarket|Clearance|PotentialGoods|GoodsSearch)Activity"));
    }

    private static void chip(Dialog dialog, int list, int position) {
        // Filter options are chosen by tapping the title of the row at the given position.
        Ui.tapRow(dialog.findViewById(list), position, R.id.tv_title);
    }

    @Test
    public void theFilterAfterItsFirstUseGuideNarrowsTheResultsAndResetWidensThem() {
        GoodsSearchActivity goods = search("裙");
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        Ui.tap(goods.findViewById(R.id.lay_screen));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GoodsSearchScreenGuideDialog);
        // The first use of the filter shows the guide over the filter dialog, and its OK button
        // dismisses only the guide.
        Ui.tap(guide.findViewById(R.id.iv_ok));
        assertFalse(guide.isShowing());

        // The filter is the dialog shown just before the guide, second from the end of the shown
        // list.
        Dialog filter = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        chip(filter, R.id.recycler_view_class, 0); // 女装
        chip(filter, R.id.recycler_view_category, 0); // 连衣裙
        chip(filter, R.id.recycler_view_season, 1); // 夏装
        chip(filter, R.id.recycler_view_prescription, 1); // sent within 24 hours
        ((EditText) filter.findViewById(R.id.et_min_price)).setText("40");
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("100");
        Ui.tap(filter.findViewById(R.id.tv_ok));
        // Category, season, shipping time and a price range from 40 to 100 together leave a single
        // match.
        assertEquals(Collections.singletonList("法式碎花连衣裙"), Ui.goods(list));

        Ui.tap(goods.findViewById(R.id.lay_screen));
        filter = ShadowDialog.getLatestDialog();
        // On the second open the filter shows straight away, with no guide.
        assertTrue(filter instanceof GoodsSearchScreenDialog); // no guide again
        Ui.tap(filter.findViewById(R.id.tv_reset));
        // Reset drops every filter and restores all six matches.
        assertEquals(6, Ui.goods(list).size());
    }

    @Test
    public void pastTheLastPageNoMoreIsLoaded() {
        RecyclerView list = search("裙").findViewById(R.id.recycler_view);
        // hits counts requests to the product-list endpoint, taken before the far scroll.
        int requests = Backend.start().hits("/server/Search/ProductList");
        list.scrollBy(0, 100000);
        Backend.settle();
        // The count is unchanged after scrolling far past the end, so no further page was asked
        // for, and the six rows stay as they were.
        assertEquals(requests, Backend.start().hits("/server/Search/ProductList"));
        assertEquals(6, Ui.goods(list).size());
    }

    /** From the app's start: home's search box, the keyword searched, then the results' goods source tab at index source. */
    static GoodsSearchActivity searchFromStart(String keyword, int source) {
        Ui.tap(Ui.home().findViewById(R.id.lay_content_search));
        GoodsSearchActivity goods = Ui.search(Ui.follow(null, SearchActivity.class), keyword, GoodsSearchActivity.class);
        // source is a row index in the source tab list above the results.
        Ui.tapRow(goods.findViewById(R.id.recycler_view_title), source, R.id.lay_all);
        return goods;
    }

    @Test
    public void theCloudFactoryTabKeepsOnlyCloudWarehouseGoods() {
        GoodsSearchActivity goods = searchFromStart("衬衫", 1); // 广州
        assertEquals("[条纹短袖衬衫, 商务长袖衬衫]", Ui.goods(goods.findViewById(R.id.recycler_view)).toString());
        Ui.tap(goods.findViewById(R.id.lay_price)); // 云厂
        // The cloud-factory tab keeps one of the two shirts.
        assertEquals("[条纹短袖衬衫]", Ui.goods(goods.findViewById(R.id.recycler_view)).toString());
    }
}
