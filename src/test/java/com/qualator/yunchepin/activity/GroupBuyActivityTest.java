/*
 * Robolectric tests of the group-buy home screen, opened from the main screen's menu and checked
 * by reading row texts joined with '|'. They cover the three goods tabs, the won-prize dialog that
 * appears once, the reminder for coming goods (which needs a login, and which can be set and
 * cancelled), the five status tabs of the user's own group buys, and the winners list of a
 * finished group. The outer pager holds the home on page 0 and the user's group buys on page 1,
 * each with an inner pager of tabs, which goodsTab and the tests reach through nested Ui.page
 * calls.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.dialog.GroupBuyPrizeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A goods tab of the group-buy home: 0 finished, 1 ongoing, 2 coming. */
    private static String goodsTab(GroupBuyActivity a, int index) {
        // Page 0 of the outer pager is the home; its inner pager holds the goods tabs in the order
        // given above.
        return Ui.texts(Ui.page(Ui.page(a.findViewById(R.id.view_pager), 0), index));
    }

    @Test
    public void theHomeTabsAndAWonPrizeShownOnce() {
        GroupBuyActivity a = Ui.menu(Ui.main("13800000002"), "0元拼团", GroupBuyActivity.class);
        // Each tab starts with its action label, then the first goods with its name, free price,
        // original price and group size.
        assertTrue(goodsTab(a, 0).startsWith("查看中奖名单|商务长袖衬衫|0|¥45.00|二人团"));
        assertTrue(goodsTab(a, 1).startsWith("开团免费拿|男童冲锋外套|0|¥39.00|五人团|19|"));
        assertTrue(goodsTab(a, 2).startsWith("开团提醒|短款马海毛开衫|0|¥59.00|三人团|04|"));

        // This account has a won prize it has not seen yet, so opening the home shows the prize
        // dialog.
        GroupBuyPrizeDialog prize = Ui.dialogs(GroupBuyPrizeDialog.class).get(0);
        assertEquals("羊绒高领毛衣", Ui.texts(prize.findViewById(R.id.tv_title)));
        Ui.tap(prize.findViewById(R.id.tv_ok));
        GroupBuyInfoActivity info = Ui.follow(a, GroupBuyInfoActivity.class);
        // OK on the prize dialog opens that group's detail, with the group id in the "id" extra.
        assertEquals(2, info.getIntent().getIntExtra("id", 0));
        assertTrue(Ui.texts(info).contains("云车品将在24小时内进行发货，请留意订单"));
        // the tip is read now
        Ui.menu(Ui.main("13800000002"), "0元拼团", GroupBuyActivity.class);
        // The count stays at the one dialog from the first open, so the second open showed none.
        assertEquals(1, Ui.dialogs(GroupBuyPrizeDialog.class).size());
    }

    @Test
    public void aComingGoodsReminderNeedsALoginAndIsSetAndDropped() {
        GroupBuyActivity a = Ui.menu(Ui.main(null), "0元拼团", GroupBuyActivity.class);
        View coming = Ui.page(Ui.page(a.findViewById(R.id.view_pager), 0), 2);
        Ui.tap(Ui.withText(coming, "开团提醒"));
        // A guest's reminder tap is refused with a toast asking to log in.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        a = Ui.menu(Ui.main("13900090006"), "0元拼团", GroupBuyActivity.class);
        coming = Ui.page(Ui.page(a.findViewById(R.id.view_pager), 0), 2);
        Ui.tap(Ui.withText(coming, "开团提醒"));
        // With a login the reminder is set, and a freshly opened home shows the button as "cancel
        // reminder".
        assertEquals("开团后将会发通知提醒你哦", ShadowToast.getTextOfLatestToast());
        a = Ui.menu(Ui.main("13900090006"), "0元拼团", GroupBuyActivity.class);
        coming = Ui.page(Ui.page(a.findViewById(R.id.view_pager), 0), 2);
        Ui.tap(Ui.withText(coming, "取消提醒"));
        // Cancelling turns the row back to the plain reminder label.
        assertTrue(Ui.texts(coming).startsWith("开团提醒|短款马海毛开衫"));
    }

    @Test
    public void myGroupBuysByStatusAndTheWinnersOfAFinishedOne() {
        GroupBuyActivity a = Ui.menu(Ui.main("13800000001"), "0元拼团", GroupBuyActivity.class);
        Ui.tap(a.findViewById(R.id.lay_group_mine));
        View mine = Ui.page(a.findViewById(R.id.view_pager), 1);
        // tabs and shown run in parallel: each status tab, and a piece of text its row must
        // contain.
        int[] tabs = {R.id.lay_remain_in_league, R.id.lay_already_formed, R.id.lay_prize, R.id.lay_no_prize, R.id.lay_closed};
        String[] shown = {"连帽加绒卫衣|还差1人成团|", "男童冲锋外套|已成团，待开奖|", "羊绒高领毛衣|0|¥45.00|中奖后24小时发货",
                "商务长袖衬衫|0|¥45.00|很遗憾您未中奖", "小香风短外套|0|¥59.00|有效期内未成团，团单已关闭"};
        for (int i = 0; i < tabs.length; i++) {
            Ui.tap(mine.findViewById(tabs[i]));
            // The row is found by the text before the first '|', the goods name: for
            // "连帽加绒卫衣|还差1人成团|" the key is "连帽加绒卫衣". Tab i shows on inner page i.
            String row = Ui.texts(Ui.row(Ui.page(mine, i).findViewById(R.id.recycler_view), shown[i].substring(0, shown[i].indexOf('|'))));
            assertTrue(row, row.contains(shown[i]));
        }
        // 免费拿更多 of a formed group leads back to the group-buy home
        Ui.tap(mine.findViewById(tabs[1]));
        Ui.tap(Ui.withText(Ui.page(mine, 1), "免费拿更多"));
        // The link in a formed group switches the outer pager back to the home page.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());

        Ui.tap(Ui.withText(Ui.page(Ui.page(a.findViewById(R.id.view_pager), 0), 0), "查看中奖名单"));
        GroupBuyPrizeActivity winners = Ui.follow(a, GroupBuyPrizeActivity.class);
        // The winners screen lists the finished goods with its price, group size and a winner.
        assertTrue(Ui.texts(winners).contains("商务长袖衬衫|¥45.00|二人团|老王|"));
    }
}
