/*
 * Drives the 双11 page in Robolectric against a backend started once for the whole class, and reads
 * the page's single RecyclerView by its joined row texts and its adapter count. One test claims a
 * daily coupon twice, switches the goods tab and pages through the goods. Another filters the
 * goods by category and then orders them by price. A third pauses and restarts the page and checks
 * that it keeps its goods. Each count assertion adds OTHER_ROWS, so the number that follows it
 * counts goods rows only.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.dialog.SinglesDayDialog;
import com.qualator.yunchepin.dialog.SinglesDayScreenDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SinglesDayActivityTest {

    /** Rows besides the goods: background, two coupons, sort bar, footer. */
    private static final int OTHER_ROWS = 5;

    /**
     * Kept static so that tests can query the server's store directly (for unused coupons), not
     * only through the UI; it is set once in backend().
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    private static RecyclerView list(SinglesDayActivity a) {
        return a.findViewById(R.id.singles_recycler_view);
    }

    /**
     * Scrolls first because a RecyclerView binds holders only for rows it has laid out, and
     * findViewHolderForAdapterPosition returns null for others. settle() runs in between so the
     * scroll has finished before the row is read.
     */
    private static String row(SinglesDayActivity a, int position) {
        list(a).scrollToPosition(position);
        Backend.settle();
        return Ui.texts(list(a).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void couponsArePickedOnceADayAndTheGoodsPageOn() {
        SinglesDayActivity a = Ui.menu(Ui.main("13900090004"), "双11", SinglesDayActivity.class);
        View page = list(a);
        assertTrue(Ui.texts(page), Ui.texts(page).startsWith("活动说明|立即领取|10|满100元可用|每日可领取1张|全场通用"));
        // The first page holds 10 goods, so the adapter reports 5 + 10 = 15 rows.
        assertEquals(OTHER_ROWS + 10, list(a).getAdapter().getItemCount());
        Ui.tap(Ui.withText(page, "活动说明"));
        assertEquals("活动期间全场商品8折，满减券每日可领，与折扣叠加使用。",
                Ui.texts(Ui.dialogs(SinglesDayDialog.class).get(0).findViewById(R.id.tv_content)));

        // Child 1 is the coupon row, which follows the background row at child 0.
        Ui.tap(list(a).getChildAt(1));
        assertEquals(1, server.store().unusedCouponCount("13900090004"));
        assertTrue(Ui.texts(page).startsWith("活动说明|已领取|10"));
        // A second tap on the same day only shows the toast; the store count must stay at 1.
        Ui.tap(list(a).getChildAt(1));
        assertEquals("今日已领取，明天再来", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().unusedCouponCount("13900090004"));

        // The tap goes to the label's parent, the tab container, rather than to the text view
        // itself.
        Ui.tap((View) Ui.withText(page, "精选").getParent());
        // The 精选 tab shows 20 goods; scrolling far past the end loads the next page, which adds 7
        // for 27.
        assertEquals(OTHER_ROWS + 20, list(a).getAdapter().getItemCount());
        list(a).scrollBy(0, 100000);
        Backend.settle();
        assertEquals(OTHER_ROWS + 27, list(a).getAdapter().getItemCount());
        // Scrolling again brings the footer into view after the last price, which shows that no
        // further page follows.
        list(a).scrollBy(0, 100000);
        assertTrue(Ui.texts(page), Ui.texts(page).contains("¥47.20|哎呀，我到底了..."));

    }

    @Test
    public void theCategoryDialogAndTheSortBarFilterAndOrderTheGoods() {
        SinglesDayActivity a = Ui.menu(Ui.main(null), "双11", SinglesDayActivity.class);
        Ui.tap(Ui.withText(list(a), "分类"));
        Dialog dialog = Ui.dialogs(SinglesDayScreenDialog.class).get(0);
        assertEquals("连衣裙|T恤|半身裙|外套", Ui.texts(dialog.findViewById(R.id.recycler_view_classify)));
        Ui.tap(Ui.withText(dialog.getWindow().getDecorView(), "连衣裙"));
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        // 连衣裙 leaves 4 goods: rows 0–3 are background, two coupons and sort bar, rows 4–7 are
        // goods and row 8 is the footer, 9 in all.
        assertEquals(OTHER_ROWS + 4, list(a).getAdapter().getItemCount());

        Ui.tap(Ui.withText(list(a), "价格"));
        // After the price tap, positions 4 and 7 are the first and last goods, so the prices run
        // from ¥126.40 down to ¥31.20.
        assertEquals("复古格纹连衣裙 热卖|¥126.40", row(a, 4));
        assertEquals("收腰雪纺连衣裙 热卖|¥31.20", row(a, 7));

        // Scrolls back to the top so that the sort bar, and with it 分类, is laid out again before
        // withText looks it up.
        list(a).scrollToPosition(0);
        Backend.settle();
        Ui.tap(Ui.withText(list(a), "分类"));
        // Index 1 is the dialog opened by this second tap; the first one still stays in the list
        // of dialogs.
        Ui.tap(Ui.dialogs(SinglesDayScreenDialog.class).get(1).findViewById(R.id.tv_reset));
        assertEquals(OTHER_ROWS + 10, list(a).getAdapter().getItemCount());
    }

    @Test
    public void comingBackToThePageKeepsItsGoods() {
        MainActivity main = Ui.main("13800000001");
        // Opens the page from the home tab's 双11 entry; the activity is then built by hand from
        // the intent that Ui.opened returns.
        Ui.tap(((View) Ui.withText(Ui.tab(main, R.id.lay_home, 0), "双11").getParent()).findViewById(R.id.lay_all));
        ActivityController<SinglesDayActivity> page = Robolectric.buildActivity(SinglesDayActivity.class,
                Ui.opened(SinglesDayActivity.class)).setup();
        Backend.settle();
        assertEquals(OTHER_ROWS + 10, list(page.get()).getAdapter().getItemCount());

        page.pause().stop().restart().resume(); // the user went to another screen and came back
        Backend.settle();
        // After the restart the count is still 15, neither cleared nor doubled by a reload.
        assertEquals(OTHER_ROWS + 10, list(page.get()).getAdapter().getItemCount());
    }
}
