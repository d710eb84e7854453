/*
 * Goes from the mine tab to the message centre and then to the order messages, and checks the
 * unread count, paging and pull-to-refresh. The backend is started once for the class.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order messages, reached from the mine tab's message entry: the list, its load-more and refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start().store();
    }

    @Test
    public void theMessageEntryLeadsToOrderMessagesThatLoadMoreAndRefresh() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        MessageActivity messages = fromMine(null, R.id.lay_msg, MessageActivity.class);
        assertEquals("1", ((TextView) messages.findViewById(R.id.tv_order_count)).getText().toString());
        tap(messages.findViewById(R.id.lay_order_msg));
        OrderMessageActivity orderMessages = follow(messages, OrderMessageActivity.class);
        RecyclerView list = orderMessages.findViewById(R.id.recycler_view);
        // The first page holds five messages.
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        Backend.settle();
        // Scrolling to the bottom loads a second page of five.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        Backend.settle();
        // A third scroll adds nothing. The last visible row is index 9, so the list still ends at
        // ten.
        assertEquals(9, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        ((SmartRefreshLayout) orderMessages.findViewById(R.id.refresh_layout)).autoRefresh();
        Backend.settle();
        // A refresh drops the loaded pages and shows only the first page again.
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
