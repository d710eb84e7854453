package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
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
        return Promo.texts(Promo.page(Promo.page(a.findViewById(R.id.view_pager), 0), index));
    }

    @Test
    public void theHomeTabsAndAWonPrizeShownOnce() {
        GroupBuyActivity a = Promo.menu(Promo.start("13800000002"), "0元拼团");
        assertTrue(goodsTab(a, 0).startsWith("查看中奖名单|商务长袖衬衫|0|¥45.00|二人团"));
        assertTrue(goodsTab(a, 1).startsWith("开团免费拿|男童冲锋外套|0|¥39.00|五人团|19|"));
        assertTrue(goodsTab(a, 2).startsWith("开团提醒|短款马海毛开衫|0|¥59.00|三人团|04|"));

        GroupBuyPrizeDialog prize = Promo.dialogs(GroupBuyPrizeDialog.class).get(0);
        assertEquals("羊绒高领毛衣", Promo.texts(prize.findViewById(R.id.tv_title)));
        Promo.tap(prize.findViewById(R.id.tv_ok));
        GroupBuyInfoActivity info = Promo.follow(a);
        assertEquals(2, info.getIntent().getIntExtra("id", 0));
        assertTrue(Promo.texts(info.getWindow().getDecorView()).contains("云车品将在24小时内进行发货，请留意订单"));
        // the tip is read now
        Promo.menu(Promo.start("13800000002"), "0元拼团");
        assertEquals(1, Promo.dialogs(GroupBuyPrizeDialog.class).size());
    }

    @Test
    public void aComingGoodsReminderNeedsALoginAndIsSetAndDropped() {
        GroupBuyActivity a = Promo.menu(Promo.start(null), "0元拼团");
        View coming = Promo.page(Promo.page(a.findViewById(R.id.view_pager), 0), 2);
        Promo.tap(Promo.text(coming, "开团提醒"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        a = Promo.menu(Promo.start("13900090006"), "0元拼团");
        coming = Promo.page(Promo.page(a.findViewById(R.id.view_pager), 0), 2);
        Promo.tap(Promo.text(coming, "开团提醒"));
        assertEquals("开团后将会发通知提醒你哦", ShadowToast.getTextOfLatestToast());
        a = Promo.menu(Promo.start("13900090006"), "0元拼团");
        coming = Promo.page(Promo.page(a.findViewById(R.id.view_pager), 0), 2);
        Promo.tap(Promo.text(coming, "取消提醒"));
        assertTrue(Promo.texts(coming).startsWith("开团提醒|短款马海毛开衫"));
    }

    @Test
    public void myGroupBuysByStatusAndTheWinnersOfAFinishedOne() {
        GroupBuyActivity a = Promo.menu(Promo.start("13800000001"), "0元拼团");
        Promo.tap(a.findViewById(R.id.lay_group_mine));
        View mine = Promo.page(a.findViewById(R.id.view_pager), 1);
        int[] tabs = {R.id.lay_remain_in_league, R.id.lay_already_formed, R.id.lay_prize, R.id.lay_no_prize, R.id.lay_closed};
        String[] shown = {"连帽加绒卫衣|还差1人成团|", "男童冲锋外套|已成团，待开奖|", "羊绒高领毛衣|0|¥45.00|中奖后24小时发货",
                "商务长袖衬衫|0|¥45.00|很遗憾您未中奖", "小香风短外套|0|¥59.00|有效期内未成团，团单已关闭"};
        for (int i = 0; i < tabs.length; i++) {
            Promo.tap(mine.findViewById(tabs[i]));
            String row = Promo.texts(Promo.row(Promo.page(mine, i), shown[i].substring(0, shown[i].indexOf('|'))));
            assertTrue(row, row.contains(shown[i]));
        }
        // 免费拿更多 of a formed group leads back to the group-buy home
        Promo.tap(mine.findViewById(tabs[1]));
        Promo.tap(Promo.text(Promo.page(mine, 1), "免费拿更多"));
        assertEquals(0, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());

        Promo.tap(Promo.text(Promo.page(Promo.page(a.findViewById(R.id.view_pager), 0), 0), "查看中奖名单"));
        GroupBuyPrizeActivity winners = Promo.follow(a);
        assertTrue(Promo.texts(winners.getWindow().getDecorView()).contains("商务长袖衬衫|¥45.00|二人团|老王|"));
    }
}
