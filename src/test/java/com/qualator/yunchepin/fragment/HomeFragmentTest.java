/*
 * Robolectric tests of the home tab, all sharing one backend started once for the class and never
 * restarted here. They check that switching the goods source reloads the titles and goods, that a
 * title tab's grid pages in more goods as it scrolls, that the home bar entry toggles between
 * featured and top, and that server-defined modules open the screens they name.
 */
package com.qualator.yunchepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.activity.ClearanceActivity;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.activity.HotMarketActivity;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void backend() {
        // The paging test calls Backend.start() again only to read request counts from what it
        // returns.
        Backend.start();
    }

    private static List<String> titles(View home) {
        // Compared with assertEquals against a list, so the order of the titles is checked as well
        // as their content.
        return Backend.texts(home.findViewById(R.id.recycler_view_title));
    }

    /** The goods grid of a home title tab. */
    private static RecyclerView grid(View home, int index) {
        // index counts title tabs from 0 in the same order as titles, so index 3 after the second
        // switch is the 女装 tab.
        return Ui.page(home.findViewById(R.id.viewpager), index).findViewById(R.id.recycler_view);
    }

    @Test
    public void switchingTheSourceReloadsHomeForIt() {
        View home = Ui.home();
        Ui.tap(home.findViewById(R.id.tv_location));
        // After the row at index 2 of that dialog's list, the location label, the four titles and
        // the first tab's six goods must all reflect the new source.
        Ui.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 2, R.id.lay_all);
        assertEquals("濮院", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(Arrays.asList("推荐", "上新", "热销", "针织"), titles(home));
        assertEquals(6, grid(home, 0).getAdapter().getItemCount());

        Ui.tap(home.findViewById(R.id.iv_cut_source));
        // Switching again from the other entry, at row 1, replaces the whole title set: five
        // titles now, with 女装 at index 3.
        Ui.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1, R.id.lay_all);
        assertEquals(Arrays.asList("推荐", "上新", "热销", "女装", "男装"), titles(home));
        assertEquals(Collections.singletonList("冰丝短袖T恤"), Ui.goods(grid(home, 3))); // 广州's 女装
    }

    @Test
    public void titleTabsShowTheirGoodsPagedAsTheUserScrollsAndATileOpensItsGoods() {
        View home = Ui.home();
        Ui.tapRow(home.findViewById(R.id.recycler_view_source), 3, R.id.lay_all); // 精选: every source
        Ui.tapRow(home.findViewById(R.id.recycler_view_title), 3, R.id.lay_all);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(11, grid(home, 3).getAdapter().getItemCount()); // the 女装 on sale

        RecyclerView grid = grid(home, 0);
        assertEquals(20, grid.getAdapter().getItemCount());
        ((NestedScrollView) home.findViewById(R.id.scroll_view)).scrollTo(0, 100000); // down to the goods
        Backend.settle();
        grid.scrollBy(0, 100000);
        Backend.settle();
        // The first page gave 20 and the second adds 7, so 27 is the whole list.
        assertEquals(27, grid.getAdapter().getItemCount());
        // Taken once the list is complete, so the next scroll may add at most one request, for a
        // page that comes back empty.
        int requests = Backend.start().hits("/server/Home/HighpickList");
        grid.scrollBy(0, 100000); // past the last page
        Backend.settle();
        assertEquals(27, grid.getAdapter().getItemCount());
        assertTrue(Backend.start().hits("/server/Home/HighpickList") <= requests + 1); // an empty page at most

        // Index 26 is the last of the 27 tiles, and the details screen's id extra must equal its
        // product id, where 0 means no extra was sent.
        Ui.tapRow(grid, 26, R.id.lay_all);
        assertEquals(((GoodsGridAdapter) grid.getAdapter()).getData().get(26).getPro_ID(),
                Ui.opened(GoodsDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void tappingHomeAgainTogglesFeaturedAndTop() {
        MainActivity activity = Ui.main(null);
        TextView label = Ui.bar(activity).findViewById(R.id.tv_home);
        NestedScrollView scroll = Ui.page(activity.findViewById(R.id.view_pager), 0).findViewById(R.id.scroll_view);
        assertEquals("精选", label.getText().toString());
        scroll.scrollTo(0, 100000);
        Backend.settle();
        assertEquals("置顶", label.getText().toString());
        Ui.tap(Ui.bar(activity).findViewById(R.id.lay_home));
        assertEquals("精选", label.getText().toString());
        // A tap while scrolled down returns to the top and restores 精选; a second tap at the top
        // only flips the label, and the scroll is not checked then.
        assertEquals(0, scroll.getScrollY());
        Ui.tap(Ui.bar(activity).findViewById(R.id.lay_home));
        assertEquals("置顶", label.getText().toString());
    }

    @Test
    public void modulesComeFromTheServerAndRouteToTheScreensTheyNameWithTheirParameter() {
        RecyclerView modules = Ui.home().findViewById(R.id.recycler_view_layout);
        // containsAll treats the module titles as a set, so their order and any extra modules do
        // not matter.
        assertTrue(Backend.texts(modules).containsAll(Arrays.asList("热门市场", "连衣裙", "今日上新", "清仓特卖", "潜力爆款", "闪电发货")));
        RecyclerView menus = Ui.row(modules, 1).findViewById(R.id.recycler_view_menu);
        Ui.tapRow(menus, 0, R.id.lay_all);
        // Menu 0 of module row 1 must pass shop id 1 as TheShopId; a missing extra would read 0.
        assertEquals(1, Ui.opened(HotMarketActivity.class).getIntExtra("TheShopId", 0)); // 杭州, shown
        Ui.tapRow(menus, 3, R.id.lay_all);
        assertEquals("连衣裙", Ui.opened(GoodsSearchActivity.class).getStringExtra("key"));
        Ui.tapRow(Ui.row(modules, 0).findViewById(R.id.recycler_view_banner), 1, R.id.iv_img);
        Ui.opened(ClearanceActivity.class);
    }
}
