/*
 * Drives the invitation-reward screen opened from the mine tab for a seeded account, against a
 * stub backend that starts once for the class. It checks the header totals, the ranking podium and
 * the rolling barrage line. It then checks that the bill button and the invite button each open a
 * list of five rows. The barrage check needs real waiting time, so the test sleeps and then
 * settles the queued work.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullNewActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void bonusRankingBarrageAndTheBonusAndInviteLists() throws InterruptedException {
        PullNewActivity screen = Ui.fromMine("13800000003", R.id.lay_invitation, PullNewActivity.class);
        // The two header amounts are joined with a space so that one assertion checks both, and a
        // failure shows both values.
        assertEquals("198 60.00", Ui.text(screen, R.id.tv_amount) + " " + Ui.text(screen, R.id.tv_mine_amount));
        assertEquals("青青小铺 80.00 已结算60.00元 小云 新客小林", Ui.text(screen, R.id.tv_nickname1) + " " + Ui.text(screen, R.id.tv_amount1)
                + " " + Ui.text(screen, R.id.tv_deposit_amount1) + " " + Ui.text(screen, R.id.tv_nickname2) + " " + Ui.text(screen, R.id.tv_nickname3));
        Thread.sleep(8500); // the barrage shows its first entry on the second 4-second tick
        // The sleep only lets the timer fire. The text updates it posts run once settle drains the
        // pending work on the main thread.
        Backend.settle();
        assertEquals("小云赚取20.0元现金", Ui.text(screen, R.id.tv_breathing_title));

        // Both lists are followed from the same parent screen. Each follow takes the next activity
        // that screen started, so the taps and follows must stay paired in this order.
        Ui.tap(screen.findViewById(R.id.lay_withdraw));
        PullNewBillActivity bill = Ui.follow(screen, PullNewBillActivity.class);
        assertEquals(5, Ui.rows(bill, R.id.recycler_view).size());
        assertTrue(Ui.texts(bill.findViewById(R.id.recycler_view)).startsWith("待结算|奖励金-小鹿|¥20.00|"));
        Ui.tap(screen.findViewById(R.id.iv_mine_invite));
        PullNewInviteActivity invites = Ui.follow(screen, PullNewInviteActivity.class);
        assertEquals(5, Ui.rows(invites, R.id.recycler_view).size());
        assertTrue(Ui.texts(invites.findViewById(R.id.recycler_view)).startsWith("小鹿|139****0001|"));
    }
}
