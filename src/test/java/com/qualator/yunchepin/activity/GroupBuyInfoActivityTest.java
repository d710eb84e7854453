/*
 * Robolectric tests of a group's detail screen, opened from a row of a status tab among the user's
 * own group buys by fromMine. For a won group they check the members, winners and notice tabs, the
 * rules page in a web view, and the order the draw created. For a group still filling they check
 * the invite dialog, sharing without WeChat, and the link back to the group-buy home, which
 * finishes the detail.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.dialog.GroupBuyGoodsOpeningDialog;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyInfoActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Opens the group of a row of a tab of my group buys. */
    private static GroupBuyInfoActivity fromMine(GroupBuyActivity home, int tab, int page, String goods) {
        // The "mine" button moves the home's outer pager to page 1, whose status tabs are then
        // tapped.
        Ui.tap(home.findViewById(R.id.lay_group_mine));
        View mine = Ui.page(home.findViewById(R.id.view_pager), 1);
        Ui.tap(mine.findViewById(tab));
        // page must be the inner page index of tab, for example 2 for the prize tab; the row is
        // found by its goods name.
        Ui.tap(Ui.row(Ui.page(mine, page).findViewById(R.id.recycler_view), goods).findViewById(R.id.lay_all));
        return Ui.follow(home, GroupBuyInfoActivity.class);
    }

    @Test
    public void aWonGroupWithItsMembersWinnersNoticeAndRules() {
        GroupBuyActivity home = Ui.menu(Ui.main("13800000001"), "0元拼团", GroupBuyActivity.class);
        GroupBuyInfoActivity a = fromMine(home, R.id.lay_prize, 2, "羊绒高领毛衣");
        ViewPager tabs = a.findViewById(R.id.view_pager);
        assertTrue(Ui.texts(a).contains("云车品将在24小时内进行发货，请留意订单"));
        // The members tab lists the leader first, then the other members.
        assertTrue(Ui.texts(Ui.page(tabs, 0)).startsWith("小云|团长|"));
        assertTrue(Ui.texts(Ui.page(tabs, 0)).contains("小美|团员|"));

        Ui.tap(a.findViewById(R.id.lay_prize));
        // Each header switches the detail's pager: prize to page 1 and notice to page 2.
        assertEquals(1, tabs.getCurrentItem());
        String winners = Ui.texts(Ui.page(tabs, 1));
        assertTrue(winners, winners.contains("小云|") && winners.contains("新客小林|"));
        Ui.tap(a.findViewById(R.id.lay_notice));
        assertEquals(2, tabs.getCurrentItem());

        Ui.tap(a.findViewById(R.id.tv_right));
        WebView rules = Ui.dialogs(GroupBuyRuleHintDialog.class).get(0).findViewById(R.id.webview);
        // The rules dialog loads a web page whose URL ends with the rules route.
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("#/GroupActivitiesRule"));

        // the draw made the prize's order
        Ui.tap(a.findViewById(R.id.tv_double_button_order));
        OrderInfoActivity order = Ui.follow(a, OrderInfoActivity.class);
        // The order button opens the order detail of the won goods.
        assertTrue(Ui.texts(order.getWindow().getDecorView()).contains("羊绒高领毛衣"));
    }

    @Test
    public void aFillingGroupInvitesFriendsOrLeadsBackToTheHome() {
        GroupBuyActivity home = Ui.menu(Ui.main("13800000001"), "0元拼团", GroupBuyActivity.class);
        GroupBuyInfoActivity a = fromMine(home, R.id.lay_remain_in_league, 0, "连帽加绒卫衣");
        assertTrue(Ui.texts(a).contains("2人成团，还差1人"));
        // A two-person group with one member asks for one more invite.
        assertEquals("再邀请1人超值商品立马到手", Ui.texts(Ui.dialogs(GroupBuyGoodsOpeningDialog.class).get(0).findViewById(R.id.tv_content)));

        Ui.tap(a.findViewById(R.id.tv_invalid));
        // The share step is delayed, so 150 ms of main-looper time passes before the toast that
        // WeChat is not installed appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        Ui.tap(a.findViewById(R.id.tv_more));
        assertTrue(a.isFinishing());
        // The "more" link finishes the detail and returns the home's outer pager to its first
        // page.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
