/*
 * Robolectric tests for the new-people page. They cover a new account claiming first-order
 * coupons, the logged-out path to login, what an account that has ordered sees, the winners ticker
 * with the rules and share buttons, and the cloud warehouse list. fromMine opens the page from the
 * mine tab after logging in with the given phone. selected() reads a section tab's background
 * colour, so scroll-driven and tap-driven selection are both checked by colour.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewPeopleActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    private static NewPeopleActivity fromMine(String phone) {
        MainActivity main = Ui.main(phone);
        Ui.tap(Ui.tab(main, R.id.lay_mine, 4).findViewById(R.id.iv_mine_new_people));
        return Ui.follow(main, NewPeopleActivity.class);
    }

    private static int shown(NewPeopleActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static boolean selected(NewPeopleActivity a, int id) {
        // The cast expects the tab's background to be a plain ColorDrawable; any other drawable
        // would throw.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor() == ContextCompat.getColor(a, R.color.all_light_red_color);
    }

    @Test
    public void aNewUserClaimsTheFirstOrderCoupons() {
        NewPeopleActivity a = fromMine("13900090001");
        // Before claiming, the countdown shows and the coupon block is hidden. Claiming gives the
        // new account 2 unused coupons and swaps the countdown for lay_times.
        assertEquals(View.VISIBLE, shown(a, R.id.lay_time));
        assertEquals(View.GONE, shown(a, R.id.lay_coupon));

        Ui.tap(a.findViewById(R.id.iv_new_people_top));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().unusedCouponCount("13900090001"));
        assertEquals(View.GONE, shown(a, R.id.lay_time));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_times));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_coupon));
    }

    @Test
    public void loggedOutTheCardFromHomeAsksForALogin() {
        MainActivity main = Ui.main(null);
        Ui.tap(Ui.tab(main, R.id.lay_home, 0).findViewById(R.id.iv_red_packet));
        NewPeopleActivity a = Ui.follow(main, NewPeopleActivity.class);
        // Logged out, the claim image shows without a countdown, and tapping it goes to login
        // instead of claiming.
        assertEquals(View.VISIBLE, shown(a, R.id.iv_new_people_top));
        assertEquals(View.GONE, shown(a, R.id.lay_time));
        Ui.tap(a.findViewById(R.id.iv_new_people_top));
        Ui.opened(LoginActivity.class);
    }

    @Test
    public void aUserWhoOrderedSeesTheCommonCouponsAndSectionsFollowingTheScroll() {
        NewPeopleActivity a = fromMine("13800000001");
        // An account that has ordered sees neither the claim image nor the top coupon block, only
        // the common coupons and the goods lists.
        assertEquals(View.GONE, shown(a, R.id.iv_new_people_top));
        assertEquals(View.GONE, shown(a, R.id.lay_coupon_top));
        assertTrue(Ui.texts(a.findViewById(R.id.recycler_view_coupon)).startsWith("¥10.00|满100.00元可用|¥30.00"));
        assertTrue(Ui.texts(a.findViewById(R.id.recycler_view_new_people)).startsWith("收腰雪纺连衣裙 热卖|青禾女装|¥19.90|¥39.00"));

        NestedScrollView scroll = a.findViewById(R.id.scrollView);
        // Scrolling to the cloud warehouse title's row selects its tab, and scrolling back to the
        // top reselects the first. Tapping a tab selects it directly.
        scroll.scrollTo(0, ((View) a.findViewById(R.id.tv_yun_cang_title).getParent()).getTop());
        assertTrue(selected(a, R.id.tv_yun_cang));
        scroll.scrollTo(0, 0);
        assertTrue(selected(a, R.id.tv_new_people));
        Ui.tap(a.findViewById(R.id.tv_clearance));
        assertTrue(selected(a, R.id.tv_clearance));
        // Tapping a row in the clearance list opens goods details.
        Ui.tap(((RecyclerView) a.findViewById(R.id.recycler_view_clearance)).getChildAt(0).findViewById(R.id.lay_all));
        Ui.opened(GoodsDetailsActivity.class);
    }

    @Test
    public void theWinnersTickerRulesAndShare() {
        NewPeopleActivity a = fromMine("13800000001");
        TextView ticker = a.findViewById(R.id.tv_breathing_title);
        // The ticker fills in asynchronously. This loop keeps settling for up to 10 s of wall time
        // until the ticker has text.
        for (long end = System.currentTimeMillis() + 10000; ticker.length() == 0 && System.currentTimeMillis() < end; ) {
            Backend.settle();
        }
        assertEquals("陈** 3分钟前抽中了10元预存款", ticker.getText().toString());

        Ui.tap(a.findViewById(R.id.iv_rule));
        WebView rules = Ui.dialogs(GroupBuyRuleHintDialog.class).get(0).findViewById(R.id.webview);
        // The rules dialog's web view must have loaded a URL ending in the rule route.
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("#/NewPeopleActivityRule"));
        Ui.tap(a.findViewById(R.id.iv_right_img));
        // After 150 ms of main-looper time, the share attempt has shown its toast about the
        // missing app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCloudWarehouseMoreShowsItsClassesAndGoods() {
        // Opened through the shared helper rather than the local fromMine, which reaches the same
        // page.
        NewPeopleActivity a = Ui.fromMine("13800000001", R.id.iv_mine_new_people, NewPeopleActivity.class);
        Ui.tap(a.findViewById(R.id.tv_yun_cang_more));
        NewYunCangActivity yunCang = Ui.follow(a, NewYunCangActivity.class);
        List<String> tabs = new ArrayList<>();
        for (Object t : Ui.rows(yunCang, R.id.recycler_view_title)) tabs.add(((HomeTitleBean) t).getName());
        assertEquals("[全部, 女装]", tabs.toString());
        List<String> goods = new ArrayList<>();
        // Each goods row is written as its id and activity price, in list order.
        for (Object g : Ui.rows(yunCang, R.id.recycler_view)) goods.add(((GoodsBean) g).getPro_ID() + " " + ((GoodsBean) g).getActivityPrice());
        assertEquals("[1005 53.1, 1002 35.1, 1008 115.2]", goods.toString());
    }
}
