/*
 * Opens order details from the mine tab's order lists and checks what they show, which action
 * buttons each order status leaves visible, and copying the order number. The backend is started
 * once for the class and is not reset. Each test therefore copies template orders into a user of
 * its own: JUnit makes a new instance per test, so the phone field is created lazily once per
 * test. The detail screen is always reached through the order list, and reopening it that way
 * shows the backend's current state after an action.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Order detail: what it shows, the actions its OrderOper flags allow, and copying the number. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    /**
     * The order of these ids fixes the order of the words in actions(), and the expected strings
     * depend on it.
     */
    private static final int[] ACTIONS = {R.id.tv_pay, R.id.tv_cancel, R.id.tv_refund, R.id.tv_in_stock,
            R.id.tv_refund_details, R.id.tv_receiving_goods, R.id.tv_modify_service, R.id.tv_wait_service,
            R.id.tv_service_details, R.id.tv_logistics, R.id.tv_repurchase, R.id.iv_modify_address};
    private static Store store;
    private String phone;
    private OrderActivity orders;

    @BeforeClass
    public static void backend() {
        store = Backend.start().store();
    }

    private int order(int like) {
        // Created on the first call within a test, so every order a test copies belongs to the
        // same new user.
        if (phone == null) phone = newUser();
        return store.copyOrder(phone, like);
    }

    /** From the mine tab's entry for the tab, the order's row, then its detail. */
    private OrderInfoActivity detail(int tab, int id) {
        orders = orders(tab);
        // The list activity is kept in a field so that follow() finds the detail screen it
        // started.
        tap(orderRow(orders, tab, id).findViewById(R.id.lay_all));
        return follow(orders, OrderInfoActivity.class);
    }

    private static String actions(Activity detail) {
        StringBuilder shown = new StringBuilder();
        for (int id : ACTIONS) {
            View v = detail.findViewById(id);
            // iv_modify_address is an image with no text, so it is reported as 改地址.
            if (v.getVisibility() == View.VISIBLE) shown.append(v instanceof TextView ? ((TextView) v).getText() : "改地址").append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void showsReceiverGoodsByProductGiftsCostsAndPayTypeAndCopiesTheNumber() {
        OrderInfoActivity detail = detail(3, order(5007));
        String shown = texts(detail);
        for (String part : new String[]{"李小雨   13900000000", "广东省 广州市 越秀区 解放南路8号", "已发货",
                "连帽加绒卫衣|共3件|规格：黑色/S|¥45.00|x2件|已配2件|规格：灰色/M|¥45.00|x1件|已配1件", "防尘袋|灰色|¥1.00|x1",
                "商品|x3|¥135.00|运费|x1|¥15.00|代发费|x1|¥3.00|高级质检|x1|¥3.00|编织袋(大件包装)|x1|¥2.00|"
                        + "透明OPP袋(小件包装)|x3|¥0.60|其他(吊牌、售后卡)|x1|¥5.00|品牌优惠券|x1|-¥5.00|礼品|x1|¥1.00",
                "共3件|159.60", "顺丰速运 SF1400012345", "支付宝", "售后卡5.00元卡"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        tap(detail.findViewById(R.id.tv_order_no));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String number = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied number is YC, then eight digits, then the order id taken from the intent.
        assertTrue(number, number.matches("YC\\d{8}" + detail.getIntent().getIntExtra("id", 0)));
    }

    @Test
    public void eachStatusOffersOnlyTheActionsItsFlagsAllow() {
        // Each pair is a template order and the order tab it is listed under.
        int[][] cases = {{5001, 1}, {5002, 2}, {5007, 3}, {5004, 4}, {5006, 0}};
        String[] offered = {"付款 取消订单 改地址", "取消订单 有货先发 改地址", "申请售后 确认收货 查看物流 再次购买",
                "申请售后 查看物流 再次购买", "再次购买"};
        for (int i = 0; i < cases.length; i++) {
            assertEquals(offered[i], actions(detail(cases[i][1], order(cases[i][0]))));
        }
    }

    @Test
    public void shippingWhatIsInStockFirstIsAskedOnce() {
        int id = order(5002);
        OrderInfoActivity detail = detail(2, id);
        tap(detail.findViewById(R.id.tv_in_stock));
        // The action asks for confirmation first, and the backend is only told after it.
        confirm();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_in_stock).getVisibility());
        // Reopened from the list, the in-stock button stays hidden, so the choice is stored and is
        // not only hidden on screen.
        assertEquals("取消订单 改地址", actions(detail(2, id)));
    }

    @Test
    public void theReceiverOfAnOrderNotShippedCanBeChanged() {
        int id = order(5002);
        OrderInfoActivity detail = detail(2, id);
        tap(detail.findViewById(R.id.lay_address));
        AddressAddActivity address = follow(detail, AddressAddActivity.class);
        // The form opens filled with the order's current receiver.
        assertEquals("文三路100号", ((EditText) address.findViewById(R.id.et_detail)).getText().toString());
        type(address, R.id.et_name, "王大云");
        tap(address.findViewById(R.id.tv_save));
        assertTrue(texts(detail(2, id)).contains("王大云   13800000001"));
    }
}
