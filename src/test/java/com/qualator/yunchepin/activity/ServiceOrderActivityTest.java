/*
 * Checks the after-sales list opened from the mine tab against the stub store that the class
 * shares. It covers rows listed newest first with edit and withdraw buttons, editing a ticket's
 * reason and note, and the detail screen's progress steps and refund text as the store moves a
 * ticket through its statuses. Each test first calls ticket(), which makes a new account and fills
 * phone and orderId. Later refundTicket calls and balance reads depend on those values, so
 * ticket() must come first in every test.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The after-sales list from the mine tab: its tickets, editing and withdrawing one, a ticket's progress. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderActivityTest {

    /**
     * Static because backend() starts the server only once for the class.
     */
    private static Store store;
    /**
     * Set by ticket() and read later in the same test, together with orderId.
     */
    private String phone;
    private int orderId;

    @BeforeClass
    public static void backend() {
        store = Backend.start().store();
    }

    /** A shipped order of a new account, with a refund ticket for one piece of its first line. */
    private int ticket() {
        phone = newUser();
        orderId = store.copyOrder(phone, 5007);
        // The second argument is the order id times 100 plus the line number, so order 42 gives
        // 4201 for its first line. The first test adds 2 to reach the second line.
        return refundTicket(orderId, orderId * 100 + 1, 1);
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recycler_view);
    }

    private static ServiceOrderInfoActivity open(ServiceOrderActivity list) {
        tap(rows(list).getChildAt(0).findViewById(R.id.lay_all));
        return follow(list, ServiceOrderInfoActivity.class);
    }

    /**
     * Counts the progress rows whose title is drawn in the red color, which is how the detail
     * marks the steps reached. Only rows currently attached to the list are counted.
     */
    private static int litSteps(Activity detail) {
        RecyclerView steps = detail.findViewById(R.id.recycler_view_progress);
        int lit = 0;
        for (int i = 0; i < steps.getChildCount(); i++) {
            int color = ((TextView) steps.getChildAt(i).findViewById(R.id.tv_title)).getCurrentTextColor();
            if (color == ContextCompat.getColor(detail, R.color.all_red_color)) lit++;
        }
        return lit;
    }

    @Test
    public void listsTheTicketsNewestFirstAndWithdrawsOne() {
        int first = ticket();
        int second = refundTicket(orderId, orderId * 100 + 2, 1);
        ServiceOrderActivity list = fromMine(null, R.id.lay_shouhou, ServiceOrderActivity.class);
        String shown = texts(rows(list));
        // The second ticket is newest, so its spec must match before the first ticket's. Each row
        // must carry both the edit and the withdraw labels.
        assertTrue(shown, shown.matches(".*待审核.*灰色/M.*修改\\|放弃.*待审核.*黑色/S.*修改\\|放弃.*"));
        // The top row is the second ticket, so after the confirm the store holds status 4 for it
        // and still holds 0 for the first.
        tap(rows(list).getChildAt(0).findViewById(R.id.tv_renounce));
        confirm();
        assertEquals(4, store.returnStatus(second));
        assertEquals(0, store.returnStatus(first));
        // The withdrawn row is found by its spec text rather than by position, because the list
        // may rebind after the withdrawal.
        View withdrawn = row(rows(list), "灰色/M");
        assertTrue(texts(withdrawn).contains("已撤销"));
        assertEquals(View.INVISIBLE, withdrawn.findViewById(R.id.tv_renounce).getVisibility());
    }

    @Test
    public void editingATicketChangesItsReasonAndNote() {
        ticket();
        ServiceOrderActivity list = fromMine(null, R.id.lay_shouhou, ServiceOrderActivity.class);
        tap(rows(list).getChildAt(0).findViewById(R.id.tv_edit));
        ServiceOrderSubmitApplyActivity edit = follow(list, ServiceOrderSubmitApplyActivity.class);
        String shown = texts(edit);
        assertTrue(shown, shown.contains("多拍/拍错/不想要") && shown.contains("不想要了") && shown.contains("放弃售后|提交修改"));
        choose(edit.findViewById(R.id.lay_account), "空包/少货");
        type(edit, R.id.et_explain, "少了一件");
        tap(edit.findViewById(R.id.tv_submit));
        assertTrue(edit.isFinishing());
        shown = texts(open(list));
        assertTrue(shown, shown.contains("空包/少货") && shown.contains("少了一件"));
    }

    @Test
    public void theDetailFollowsTheTicketThroughReviewToTheRefund() {
        int id = ticket();
        double balance = store.balance(phone);
        // Status 5 with an empty message must show the under-review state, three lit steps and a
        // visible bottom bar. Status 2 with a refund message must show the finished state and four
        // lit steps, hide the bar, and credit the refund to the balance.
        store.setReturnStatus(id, 5, "");
        ServiceOrderActivity list = fromMine(null, R.id.lay_shouhou, ServiceOrderActivity.class);
        ServiceOrderInfoActivity detail = open(list);
        assertTrue(texts(detail).contains("审核中"));
        assertEquals(3, litSteps(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lay_bottom).getVisibility());

        store.setReturnStatus(id, 2, "已退款");
        detail = open(list);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("已完成") && shown.contains("售后已完成，¥43.33已退回预存款"));
        assertEquals(4, litSteps(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.lay_bottom).getVisibility());
        // The 0.001 delta absorbs floating-point error when the refund is added to the balance.
        assertEquals(balance + 43.33, store.balance(phone), 0.001);
    }
}
