package com.qualator.yunchepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Screens;
import com.qualator.yunchepin.activity.ClearanceActivity;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.HotMarketActivity;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.activity.PotentialGoodsActivity;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static List<String> titles(View home) {
        return Backend.texts(home.findViewById(R.id.recycler_view_title));
    }

    /** The goods grid of the home title tab at index. */
    private static RecyclerView grid(View home, int index) {
        return Screens.page(home.findViewById(R.id.viewpager), index).findViewById(R.id.recycler_view);
    }

    private static View home(MainActivity activity) {
        return Screens.page(activity.findViewById(R.id.view_pager), 0);
    }

    @Test
    public void switchingTheSourceReloadsHomeForIt() {
        MainActivity activity = Screens.main();
        View home = home(activity);
        Screens.tap(home.findViewById(R.id.tv_location));
        Screens.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 3, R.id.lay_all);
        assertEquals("濮院", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(Arrays.asList("推荐", "上新", "热销", "针织"), titles(home));
        for (String row : Screens.rows(grid(home, 0))) assertTrue(row, row.contains("羊绒世家"));

        Screens.tap(home.findViewById(R.id.iv_cut_source));
        Screens.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 2, R.id.lay_all);
        assertEquals(Arrays.asList("推荐", "上新", "热销", "女装", "男装"), titles(home));
        for (String row : Screens.rows(grid(home, 3))) assertTrue(row, row.contains("南风男装"));
    }

    @Test
    public void eachTitleTabShowsItsGoodsPagedAsTheUserScrollsAndATileOpensItsGoods() {
        View home = home(Screens.main());
        Screens.tapRow(home.findViewById(R.id.recycler_view_source), 0, R.id.lay_all);   // 精选: every source
        Screens.tapRow(home.findViewById(R.id.recycler_view_title), 3, R.id.lay_all);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(11, grid(home, 3).getAdapter().getItemCount());                     // 女装 goods on sale

        RecyclerView grid = grid(home, 0);
        assertEquals(20, grid.getAdapter().getItemCount());
        ((NestedScrollView) home.findViewById(R.id.scroll_view)).scrollTo(0, 100000);   // down to the goods
        Backend.settle();
        grid.scrollBy(0, 100000);
        Backend.settle();
        assertEquals(27, grid.getAdapter().getItemCount());
        grid.scrollBy(0, 100000);                                                        // past the last page
        Backend.settle();
        assertEquals(27, grid.getAdapter().getItemCount());

        Screens.tapRow(grid, 26, R.id.lay_all);
        Intent details = Screens.opened();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(((GoodsGridAdapter) grid.getAdapter()).getData().get(26).getPro_ID(), details.getIntExtra("id", 0));
    }

    @Test
    public void tappingHomeAgainTogglesFeaturedAndTop() {
        MainActivity activity = Screens.main();
        TextView label = Screens.bar(activity).findViewById(R.id.tv_home);
        NestedScrollView scroll = home(activity).findViewById(R.id.scroll_view);
        assertEquals("精选", label.getText().toString());
        scroll.scrollTo(0, 100000);
        Backend.settle();
        assertEquals("置顶", label.getText().toString());
        Screens.tap(Screens.bar(activity).findViewById(R.id.lay_home));
        assertEquals("精选", label.getText().toString());
        assertEquals(0, scroll.getScrollY());
        Screens.tap(Screens.bar(activity).findViewById(R.id.lay_home));
        assertEquals("置顶", label.getText().toString());
    }

    @Test
    public void bannersMenusAndAreasOpenTheScreensTheyNameWithTheirParameter() {
        RecyclerView modules = home(Screens.main()).findViewById(R.id.recycler_view_layout);
        Screens.tapRow(Screens.row(modules, 1).findViewById(R.id.recycler_view_menu), 0, R.id.lay_all);
        Intent market = Screens.opened();
        assertEquals(HotMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(1, market.getIntExtra("TheShopId", 0));                            // the source shown: 杭州
        Screens.tapRow(Screens.row(modules, 1).findViewById(R.id.recycler_view_menu), 3, R.id.lay_all);
        assertEquals("连衣裙", Screens.opened().getStringExtra("key"));
        Screens.tapRow(Screens.row(modules, 0).findViewById(R.id.recycler_view_banner), 1, R.id.iv_img);
        assertEquals(ClearanceActivity.class.getName(), Screens.opened().getComponent().getClassName());
        Screens.tap(Screens.row(modules, 4).findViewById(R.id.tv_more));
        assertEquals(PotentialGoodsActivity.class.getName(), Screens.opened().getComponent().getClassName());
    }
}
