/*
 * Exercises the order sync screen for two users. For an authorised user, the sync on opening
 * reports its counts, and the status tabs each show one order. The filter drawer narrows the lists
 * by nickname and its reset restores them, and the platform popup switches the screen to 淘宝 orders
 * and reloads every page. For a user without authorisation, the sync fails and confirming the
 * dialog opens the auth web page. tids() reads the orders straight from each pager page's adapter
 * rather than from its views.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.SynchroOrderBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SynchroOrderActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The order numbers a status tab shows (its page holds views with the activity's ids). */
    private static String tids(SynchroOrderActivity screen, int tab) {
        // Relies on the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter
        // gives its pages, so it finds only pages the pager has already created.
        View page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
        StringBuilder tids = new StringBuilder();
        for (Object order : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            tids.append(((SynchroOrderBean) order).getTid()).append(' ');
        }
        // trim removes the trailing space; a tab with no orders yields "".
        return tids.toString().trim();
    }

    @Test
    public void aSyncBringsInTheOrdersThatTabsAndTheFilterDrawerNarrow() {
        SynchroOrderActivity screen = Ui.fromMine("13800000003", R.id.lay_synchro_order, SynchroOrderActivity.class);
        // Opening the screen already runs one sync: 7 new orders and 1 failure for this user.
        assertEquals("成功同步新订单7个，失败1个", Ui.text(screen, R.id.tv_hint));
        Ui.tap(screen.findViewById(R.id.tv_refresh));
        assertEquals("3301001 3301008 3301002 3301003 3301004 3301005 3301006", tids(screen, 0));
        int[] tabs = {R.id.lay_tag_unpaid, R.id.lay_tag_to_be_shipped, R.id.lay_tag_shipped, R.id.lay_tag_complete};
        for (int i = 0; i < tabs.length; i++) {
            Ui.tap(screen.findViewById(tabs[i]));
            assertEquals(i + 1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
            // Each status tab holds one order: for i = 0 the unpaid tab is page 1 and shows
            // 3301003, and for i = 3 the complete tab shows 3301006.
            assertEquals("330100" + (i + 3), tids(screen, i + 1));
        }

        Ui.tap(screen.findViewById(R.id.tv_screen));
        // The drawer is taken as the scroll view's parent, whose visibility the asserts below
        // check.
        View drawer = (View) screen.findViewById(R.id.scroll_view).getParent();
        // A tap inside the panel must leave the drawer open.
        Ui.tap(screen.findViewById(R.id.lay_screen_panel));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        Ui.type(screen, R.id.et_nickname, "阿木");
        Ui.tap(screen.findViewById(R.id.tv_ok));
        assertEquals(View.GONE, drawer.getVisibility());
        // The nickname filter leaves 3301002 on page 0 and nothing on page 1, so the joined string
        // is "3301002 " with an empty tail.
        assertEquals("3301002 ", tids(screen, 0) + " " + tids(screen, 1));
        Ui.tap(screen.findViewById(R.id.tv_screen));
        Ui.tap(screen.findViewById(R.id.tv_reset));
        assertEquals(7, tids(screen, 0).split(" ").length);

        Ui.tap(screen.findViewById(R.id.lat_cut));
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View taobao = ((RecyclerView) platforms.getContentView().findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("淘宝|已授权", Ui.texts(taobao));
        // The hit count is read before the switch so that the assert below counts only the
        // requests the switch itself causes.
        int loads = Backend.start().hits("/server/TaobaoOrder/OrderList");
        Ui.tap(taobao.findViewById(R.id.lay_all));
        assertEquals("淘宝订单 false", Ui.text(screen, R.id.tv_title) + " " + platforms.isShowing());
        // Switching platform sends five order-list requests, as many as there are status pages
        // (all plus four tabs).
        assertEquals(loads + 5, Backend.start().hits("/server/TaobaoOrder/OrderList"));

        Ui.tap(screen.findViewById(R.id.tv_synchro));
        // A second sync finds nothing new; the hint starts with a space.
        assertEquals(" 暂无新订单", Ui.text(screen, R.id.tv_hint));
    }

    @Test
    public void withoutAuthorisationTheSyncFailsAndTheAuthPageOpens() {
        SynchroOrderActivity screen = Ui.fromMine("13900000051", R.id.lay_synchro_order, SynchroOrderActivity.class);
        assertEquals("同步失败", Ui.text(screen, R.id.tv_hint));
        // User 13900000051 has no valid authorisation, so the sync fails and a dialog asks for
        // one.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog()).contains("授权无效，请先去授权"));
        Ui.confirm();
        assertTrue(Ui.follow(screen, WebViewActivity.class).getIntent().getStringExtra("url").contains("/auth/toporder"));
    }
}
