package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static int rows(BillActivity bill) {
        return Ui.rows(bill, R.id.recycler_view).size();
    }

    private static void chip(Dialog dialog, int chips, int index) {
        Ui.tap(((RecyclerView) dialog.findViewById(chips)).getChildAt(index).findViewById(R.id.tv_title));
    }

    @Test
    public void tabsTheFilterDialogPagingAndARowsDetail() {
        WalletActivity wallet = Ui.fromMine("13800000003", R.id.lay_balance, WalletActivity.class);
        Ui.tap(wallet.findViewById(R.id.lay_bill));
        BillActivity bill = Ui.follow(wallet, BillActivity.class);
        assertEquals(20, rows(bill));
        Ui.scrollToEnd(bill.findViewById(R.id.recycler_view));
        assertEquals(23, rows(bill));
        Ui.tap(bill.findViewById(R.id.lay_in));
        assertEquals(9, rows(bill));
        Ui.tap(bill.findViewById(R.id.lay_out));
        assertEquals(14, rows(bill));

        Ui.tap(bill.findViewById(R.id.lay_tag_all));
        Ui.tap(bill.findViewById(R.id.tv_screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        chip(dialog, R.id.recycler_view_classify, 3);
        chip(dialog, R.id.recycler_view_time, 2);
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals(1, rows(bill));
        Ui.tap(((RecyclerView) bill.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        BillDetailsActivity details = Ui.follow(bill, BillDetailsActivity.class);
        assertEquals("¥56.00 SH1001 订单退款", Ui.text(details, R.id.tv_amount) + " " + Ui.text(details, R.id.tv_order_no)
                + " " + Ui.text(details, R.id.tv_pay_type));

        Ui.tap(bill.findViewById(R.id.tv_screen));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        assertEquals(20, rows(bill));
    }
}
