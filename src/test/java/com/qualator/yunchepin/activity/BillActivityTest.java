/*
 * Drives the bill list reached from the wallet screen under Robolectric against the local backend,
 * which is started once for the class and shared by both tests. The first test counts rows through
 * paging, the income and expense tabs, the filter dialog and its reset, and opens one row's
 * details. The second test builds a balance payment, its refund and an after-sales return refund
 * in the backend store for a phone the first test does not use. It then checks the three ledger
 * lines and the order number on the newest line's detail screen. The helpers `rows` and `chip`
 * wrap the `Ui` lookups both tests share.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once before both tests, so they see one backend store; the second test keeps its
        // ledger apart by logging in with a phone of its own.
        Backend.start();
    }

    private static int rows(BillActivity bill) {
        // Counts what `Ui.rows` returns for the bill list, so each assertion below compares
        // against the list's current contents.
        return Ui.rows(bill, R.id.recycler_view).size();
    }

    private static void chip(Dialog dialog, int chips, int index) {
        // Taps the title view inside the child at `index` of the given chip list; `getChildAt` is
        // zero-based and only reaches children that have been laid out.
        Ui.tap(((RecyclerView) dialog.findViewById(chips)).getChildAt(index).findViewById(R.id.tv_title));
    }

    @Test
    public void tabsTheFilterDialogPagingAndARowsDetail() {
        WalletActivity wallet = Ui.fromMine("13800000003", R.id.lay_balance, WalletActivity.class);
        Ui.tap(wallet.findViewById(R.id.lay_bill));
        BillActivity bill = Ui.follow(wallet, BillActivity.class);
        // The first load shows 20 rows; scrolling to the end loads the rest, 23 in all, which the
        // tabs then split into 9 income and 14 expense rows (9 + 14 = 23).
        assertEquals(20, rows(bill));
        Ui.scrollToEnd(bill.findViewById(R.id.recycler_view));
        assertEquals(23, rows(bill));
        Ui.tap(bill.findViewById(R.id.lay_in));
        assertEquals(9, rows(bill));
        Ui.tap(bill.findViewById(R.id.lay_out));
        assertEquals(14, rows(bill));

        // Returns to the all tab before opening the filter dialog, so the single row left below
        // comes from the full list.
        Ui.tap(bill.findViewById(R.id.lay_tag_all));
        Ui.tap(bill.findViewById(R.id.tv_screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Zero-based: the fourth category chip and the third time chip, which together leave
        // exactly one row.
        chip(dialog, R.id.recycler_view_classify, 3);
        chip(dialog, R.id.recycler_view_time, 2);
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals(1, rows(bill));
        Ui.tap(((RecyclerView) bill.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        BillDetailsActivity details = Ui.follow(bill, BillDetailsActivity.class);
        assertEquals("¥56.00 SH1001 订单退款", Ui.text(details, R.id.tv_amount) + " " + Ui.text(details, R.id.tv_order_no)
                + " " + Ui.text(details, R.id.tv_pay_type));

        // The bill activity is still alive under the details screen; resetting the filter brings
        // back the 20-row first page.
        Ui.tap(bill.findViewById(R.id.tv_screen));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        assertEquals(20, rows(bill));
    }

    @Test
    public void aBalancePaymentItsRefundAndAnAfterSalesRefundEachAddALine() {
        String phone = "13913000001";
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        // `Backend.start()` is called again here only to reach its `store()` and seed this phone's
        // balance and orders.
        Store store = Backend.start().store();
        store.setBalance(phone, 500);
        // `copyOrder` returns a new order id for this phone: `paid` is settled from the balance
        // and refunded, and `sent` goes through an after-sales return.
        int paid = store.copyOrder(phone, 5001);
        int sent = store.copyOrder(phone, 5003);
        Ui.post("/server/Payment/BatchDepositPay", "OrderIds", "" + paid);
        Ui.post("/server/Refund/Apply", "OrderId", "" + paid, "Cause", "不想要了");
        // The return covers item id `sent + "01"` with quantity 1; the response's `Data` field is
        // the return ticket id used below.
        String ticket = JsonParser.parseString(Ui.post("/server/Return/Submit", "OrderId", "" + sent, "OrderItemIds", sent + "01",
                "ReturnProNums", "1", "DealType", "1", "NewCause", "52")).getAsJsonObject().get("Data").getAsString();
        // Sets the ticket to status 2, after which the bill shows a second refund line for it.
        store.setReturnStatus(Integer.parseInt(ticket), 2, "");

        WalletActivity wallet = Ui.fromMine(phone, R.id.lay_balance, WalletActivity.class);
        Ui.tap(wallet.findViewById(R.id.lay_bill));
        BillActivity bill = Ui.follow(wallet, BillActivity.class);
        double price = store.orderAmount(paid);
        // Lines run newest first, with timestamps stripped by the regex: the return refund of
        // `balance − 500`, the order refund of `+price` back to 500.00, and the balance payment of
        // `−price`. At a price of 99, for example, the payment leaves 401.00 and the refund
        // restores 500.00. `%3$` reuses `price` for the payment line.
        assertEquals(String.format(Locale.ROOT, "订单退款|+%.2f|余额：%.2f|订单退款|+%.2f|余额：500.00|预存款支付|-%3$.2f|余额：%.2f",
                store.balance(phone) - 500, store.balance(phone), price, 500 - price),
                Ui.texts(bill.findViewById(R.id.recycler_view)).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|", ""));
        Ui.tap(((RecyclerView) bill.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        BillDetailsActivity details = Ui.follow(bill, BillDetailsActivity.class);
        // Row 0 is the newest line, the return refund; deleting the eight-digit run from its order
        // number must leave "SH" followed by the ticket id.
        assertEquals("SH" + ticket, Ui.text(details, R.id.tv_order_no).replaceAll("\\d{8}", ""));
    }
}
