package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.activity.OrderTestKit.confirm;
import static com.qualator.yunchepin.activity.OrderTestKit.mineTab;
import static com.qualator.yunchepin.activity.OrderTestKit.newUser;
import static com.qualator.yunchepin.activity.OrderTestKit.next;
import static com.qualator.yunchepin.activity.OrderTestKit.page;
import static com.qualator.yunchepin.activity.OrderTestKit.row;
import static com.qualator.yunchepin.activity.OrderTestKit.server;
import static com.qualator.yunchepin.activity.OrderTestKit.tap;
import static com.qualator.yunchepin.activity.OrderTestKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.PlaceOrderProductBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** My orders: the mine tab's entries, the status tabs, paging and the actions on a listed order. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private static final int[] ENTRIES = {R.id.lay_all_order, R.id.lay_mine_weifukuan, R.id.lay_daifahuo,
            R.id.lay_yifahuo, R.id.lay_wancheng};
    private static Store store;
    private String phone;

    @BeforeClass
    public static void backend() {
        store = server().store();
    }

    /** Opens My orders from the mine tab's entry for the tab. */
    private OrderActivity orders(int tab) {
        View mine = mineTab();
        tap(mine.findViewById(ENTRIES[tab]));
        return next((android.app.Activity) mine.getContext(), OrderActivity.class);
    }

    private static RecyclerView list(OrderActivity orders, int tab) {
        return page(orders, tab).getView().findViewById(R.id.recycler_view);
    }

    private int order(int like) {
        if (phone == null) phone = newUser();
        return store.copyOrder(phone, like);
    }

    private static void scrollToEnd(NestedScrollView scroll) {
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Backend.settle();
    }

    @Test
    public void eachEntryOpensItsStatusTabListingOnlyThoseOrders() {
        for (int like : new int[]{5001, 5002, 5003, 5004, 5006}) order(like);
        String[] shown = {"待付款|待发货|已发货|已取消|已完成", "待付款", "待发货", "已发货", "已完成"};
        for (int tab = 0; tab < ENTRIES.length; tab++) {
            OrderActivity orders = orders(tab);
            assertEquals(tab, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
            RecyclerView list = list(orders, tab);
            List<String> states = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                states.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
            }
            assertEquals(shown[tab], String.join("|", states));
        }
    }

    @Test
    public void moreOrdersLoadAtTheEndOfEachPageOfFortyUntilTheLast() {
        for (int i = 0; i < 45; i++) order(5003);
        OrderActivity orders = orders(3);
        RecyclerView list = list(orders, 3);
        NestedScrollView scroll = page(orders, 3).getView().findViewById(R.id.scrollView);
        assertEquals(40, list.getAdapter().getItemCount());
        scrollToEnd(scroll);
        assertEquals(45, list.getAdapter().getItemCount());
        scroll.scrollTo(0, 0);
        scrollToEnd(scroll);
        assertEquals(45, list.getAdapter().getItemCount());
    }

    @Test
    public void cancellingAnUnpaidOrderCancelsItAndTheTabsFollow() {
        int id = order(5001);
        OrderActivity orders = orders(1);
        tap(row(list(orders, 1), id + "|").findViewById(R.id.tv_cancel));
        confirm();
        assertEquals(5, store.orderStatus(id));
        assertFalse(texts(list(orders, 1)).contains(id + "|"));
        assertTrue(texts(row(list(orders, 0), id + "|")).contains("已取消"));
    }

    @Test
    public void cancellingAPaidOrderAsksForItsRefund() {
        int id = order(5002);
        double balance = store.balance(phone);
        OrderActivity orders = orders(2);
        tap(row(list(orders, 2), id + "|").findViewById(R.id.tv_cancel));
        confirm();
        RefundActivity refund = next(orders, RefundActivity.class);
        ((android.widget.EditText) refund.findViewById(R.id.et_cause)).setText("不想要了");
        tap(refund.findViewById(R.id.tv_submit));
        assertEquals(5, store.orderStatus(id));
        assertEquals(balance + store.orderAmount(id), store.balance(phone), 0.001);
        View row = row(list(orders, 0), id + "|");
        assertTrue(texts(row).contains("已退款"));
        tap(row.findViewById(R.id.tv_refund_details));
        String shown = texts(next(orders, RefundActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("退款成功") && shown.contains("不想要了"));
    }

    @Test
    public void payingFromTheBalanceMovesTheOrderToShip() {
        int id = order(5001);
        store.setBalance(phone, 500);
        OrderActivity orders = orders(1);
        tap(row(list(orders, 1), id + "|").findViewById(R.id.tv_pay));
        CashierActivity cashier = next(orders, CashierActivity.class);
        tap(cashier.findViewById(R.id.tv_submit));
        assertEquals(1, store.orderStatus(id));
        assertEquals(500 - store.orderAmount(id), store.balance(phone), 0.001);
        assertTrue(texts(row(list(orders, 2), id + "|")).contains("待发货"));
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        int id = order(5003);
        OrderActivity orders = orders(3);
        tap(row(list(orders, 3), id + "|").findViewById(R.id.tv_receiving_goods));
        confirm();
        assertEquals(3, store.orderStatus(id));
        assertFalse(texts(list(orders, 3)).contains(id + "|"));
        assertTrue(texts(row(list(orders, 4), id + "|")).contains("已完成"));
    }

    @Test
    public void logisticsShowTheParcelsTracesAndCopyItsNumber() {
        int id = order(5003);
        OrderActivity orders = orders(3);
        tap(row(list(orders, 3), id + "|").findViewById(R.id.tv_logistics));
        LogisticsActivity logistics = next(orders, LogisticsActivity.class);
        String shown = texts(logistics.getWindow().getDecorView());
        assertTrue(shown, shown.contains("ZT7730012345") && shown.contains("已揽收") && shown.contains("派件员正在派件"));
        tap(logistics.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZT7730012345", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rebuyingOpensTheConfirmationWithTheOrdersGoodsButNotItsGifts() {
        int id = order(5004);
        OrderActivity orders = orders(4);
        tap(row(list(orders, 4), id + "|").findViewById(R.id.tv_repurchase));
        android.content.Intent intent = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        List<PlaceOrderProductBean> specs = (List<PlaceOrderProductBean>) intent.getSerializableExtra("specs");
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("[{\"ProId\":1003,\"ProSpecifications\":\"蓝色,M\",\"ProNum\":2},"
                + "{\"ProId\":1005,\"ProSpecifications\":\"杏色,S\",\"ProNum\":1}]", new Gson().toJson(specs));
    }
}
