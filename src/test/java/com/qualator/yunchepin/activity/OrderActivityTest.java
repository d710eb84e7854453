/*
 * Robolectric tests for the orders screen. Each test works on orders the backend's Store copies
 * from seeded ones for a single fresh account. The tests cover the tab each mine-tab entry opens,
 * paging by forty, and the cancel, refund, pay, confirm-receipt, service-ticket, logistics and
 * rebuy actions. order() gets the account from newUser() on first use and keeps it in the instance
 * field phone. JUnit makes a new instance per test, so each test has its own account while the
 * Store is shared by the class. Outcomes are checked both in the list rows and in the Store's
 * status, balance and amount.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.Store;

/** My orders: the mine tab's entries, the status tabs, paging and the actions on a listed order. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Shared by every test of the class; the separate accounts are what keep the tests apart.
     */
    private static Store store;
    private String phone;

    @BeforeClass
    public static void backend() {
        store = Backend.start().store();
    }

    /** A new order of this test's account, copied from a seeded one. */
    private int order(int like) {
        // The account is made once per test instance, so every order a test copies belongs to the
        // same phone.
        if (phone == null) phone = newUser();
        return store.copyOrder(phone, like);
    }

    private static void scrollToEnd(NestedScrollView scroll) {
        // Scrolling to the content's full height reaches the bottom. The settle lets any page load
        // started there finish before the caller counts.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Backend.settle();
    }

    @Test
    public void eachEntryOpensItsStatusTabListingOnlyThoseOrders() {
        // Five seeded orders are copied so the account has one order in each of the five states
        // listed under the all tab.
        for (int like : new int[]{5001, 5002, 5003, 5004, 5006}) order(like);
        String[] shown = {"待付款|待发货|已发货|已取消|已完成", "待付款", "待发货", "已发货", "已完成"};
        View mine = tab(main(null), R.id.lay_mine, 4);
        // Entry tab must open the pager on page tab, and that page's rows must show exactly
        // shown[tab], in row order.
        for (int tab = 0; tab < ENTRIES.length; tab++) {
            tap(mine.findViewById(ENTRIES[tab]));
            OrderActivity orders = follow((Activity) mine.getContext(), OrderActivity.class);
            assertEquals(tab, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
            RecyclerView list = list(orders, tab);
            StringBuilder states = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                states.append(i == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_state)).getText());
            }
            assertEquals(shown[tab], states.toString());
        }
    }

    @Test
    public void moreOrdersLoadAtTheEndOfEachPageOfFortyUntilTheLast() {
        // 45 orders make one page of 40 and 5 more. Going back to the top and scrolling to the end
        // again must not grow the list past 45.
        for (int i = 0; i < 45; i++) order(5003);
        OrderActivity orders = orders(3);
        NestedScrollView scroll = page(orders.findViewById(R.id.view_pager), 3).findViewById(R.id.scrollView);
        assertEquals(40, list(orders, 3).getAdapter().getItemCount());
        scrollToEnd(scroll);
        assertEquals(45, list(orders, 3).getAdapter().getItemCount());
        scroll.scrollTo(0, 0);
        scrollToEnd(scroll);
        assertEquals(45, list(orders, 3).getAdapter().getItemCount());
    }

    @Test
    public void cancellingAnUnpaidOrderCancelsItAndTheTabsFollow() {
        int id = order(5001);
        OrderActivity orders = orders(1);
        tap(orderRow(orders, 1, id).findViewById(R.id.tv_cancel));
        confirm();
        // The Store records status 5. The order leaves the unpaid list and appears as cancelled
        // under the all tab.
        assertEquals(5, store.orderStatus(id));
        assertFalse(texts(list(orders, 1)).contains(id + "|"));
        assertTrue(texts(orderRow(orders, 0, id)).contains("已取消"));
    }

    @Test
    public void cancellingAPaidOrderAsksForItsRefund() {
        int id = order(5002);
        // The balance is read before cancelling, so the refund can be checked as exactly this
        // order's amount added back.
        double balance = store.balance(phone);
        OrderActivity orders = orders(2);
        tap(orderRow(orders, 2, id).findViewById(R.id.tv_cancel));
        confirm();
        RefundActivity refund = follow(orders, RefundActivity.class);
        type(refund, R.id.et_cause, "不想要了");
        tap(refund.findViewById(R.id.tv_submit));
        assertEquals(5, store.orderStatus(id));
        // A tolerance of 0.001 absorbs floating-point error in the money sums.
        assertEquals(balance + store.orderAmount(id), store.balance(phone), 0.001);
        assertTrue(texts(orderRow(orders, 0, id)).contains("已退款"));
        tap(orderRow(orders, 0, id).findViewById(R.id.tv_refund_details));
        String shown = texts(follow(orders, RefundActivity.class));
        assertTrue(shown, shown.contains("退款成功") && shown.contains("不想要了"));
    }

    @Test
    public void payingFromTheBalanceMovesTheOrderToShip() {
        int id = order(5001);
        // A known starting balance of 500 lets the deduction for the payment be checked exactly.
        store.setBalance(phone, 500);
        OrderActivity orders = orders(1);
        tap(orderRow(orders, 1, id).findViewById(R.id.tv_pay));
        tap(follow(orders, CashierActivity.class).findViewById(R.id.tv_submit));
        // The Store records status 1 after paying, and the order then shows under the to-ship tab.
        assertEquals(1, store.orderStatus(id));
        assertEquals(500 - store.orderAmount(id), store.balance(phone), 0.001);
        assertTrue(texts(orderRow(orders, 2, id)).contains("待发货"));
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        int id = order(5003);
        OrderActivity orders = orders(3);
        tap(orderRow(orders, 3, id).findViewById(R.id.tv_receiving_goods));
        confirm();
        // Confirming receipt moves the Store status to 3. The order leaves the shipped list and
        // shows as completed.
        assertEquals(3, store.orderStatus(id));
        assertFalse(texts(list(orders, 3)).contains(id + "|"));
        assertTrue(texts(orderRow(orders, 4, id)).contains("已完成"));
    }

    @Test
    public void anOrderWithTwoServiceTicketsListsThemFromItsRow() {
        int id = order(5007);
        // Ticket ids are built from the order id, for example order 9001 gives 900101 and 900102,
        // so they stay distinct per order.
        refundTicket(id, id * 100 + 1, 1);
        refundTicket(id, id * 100 + 2, 1);
        OrderActivity orders = orders(3);
        tap(orderRow(orders, 3, id).findViewById(R.id.tv_service_list));
        String shown = texts(follow(orders, ServiceOrderActivity.class).findViewById(R.id.recycler_view));
        // The pattern needs both tickets pending review, with the grey M line listed before the
        // black S line.
        assertTrue(shown, shown.matches(".*待审核.*灰色/M.*待审核.*黑色/S.*"));
    }

    @Test
    public void logisticsShowTheParcelsTracesAndCopyItsNumber() {
        int id = order(5003);
        OrderActivity orders = orders(3);
        tap(orderRow(orders, 3, id).findViewById(R.id.tv_logistics));
        LogisticsActivity logistics = follow(orders, LogisticsActivity.class);
        String shown = texts(logistics);
        assertTrue(shown, shown.contains("ZT7730012345") && shown.contains("已揽收") && shown.contains("派件员正在派件"));
        // The copy button puts the tracking number on the system clipboard as its first item.
        tap(logistics.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZT7730012345", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rebuyingOpensTheConfirmationWithTheOrdersGoodsButNotItsGifts() {
        int id = order(5004);
        OrderActivity orders = orders(4);
        tap(orderRow(orders, 4, id).findViewById(R.id.tv_repurchase));
        Intent intent = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        // The confirmation receives type 2 and a specs extra. The expected JSON holds only two
        // goods lines, so the order's gifts are left out.
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("[{\"ProId\":1003,\"ProSpecifications\":\"蓝色,M\",\"ProNum\":2},"
                + "{\"ProId\":1005,\"ProSpecifications\":\"杏色,S\",\"ProNum\":1}]", new Gson().toJson(intent.getSerializableExtra("specs")));
    }
}
