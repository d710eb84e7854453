/*
 * Drives the order confirmation screen through Robolectric against a stub backend and checks the
 * totals it shows, the dialogs that change them and the orders its submit button creates. Each
 * test logs a user in, reaches the screen from the cart, from a buy-now or from an order's
 * buy-again button, and then taps rows that open dialogs for express, gifts, services, costs and
 * coupons. After each choice the test reads the foot total, and the posts at the end read back
 * what the backend stored. The backend is restarted before each test, so the first new order of
 * every test is 6001 and the balance starts at ¥1288.50.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.dialog.ChooseSpecsDialog;
import com.qualator.yunchepin.dialog.HintDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Order confirmation for the three ways it is opened: from the cart (type 1), buying a spec at
 * once (type 0) and buying an order's goods again (type 2). User 13800000001 has ¥1288.50, the pay
 * password 123456, the coupon 满100减10 and two addresses (the default in 浙江).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    @Before
    public void freshBackend() {
        // Tests place orders and spend the balance, so each one needs a backend in its starting
        // state.
        Backend.restart();
    }

    @AfterClass
    public static void leaveAFreshBackend() {
        // Later test classes start from whatever state the backend is in, so the backend is reset
        // once more after the last test here.
        Backend.restart();
    }

    private static void login(String phone) {
        Backend.login(RuntimeEnvironment.getApplication(), phone);
    }

    /** The order's total at the foot of the screen (the goods rows have their own tv_amount). */
    static String total(OrderConfirmActivity confirm) {
        // The goods rows also hold a tv_amount, so a plain findViewById could return a row's
        // amount instead of the total. Only the direct children of the cashier bar's parent are
        // searched.
        ViewGroup root = (ViewGroup) confirm.findViewById(R.id.lay_cashier).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.tv_amount) {
                return ((TextView) root.getChildAt(i)).getText().toString();
            }
        }
        // Reached only when none of those children carries tv_amount.
        throw new AssertionError("no total");
    }

    /** Settles the whole cart: 法式碎花连衣裙 白色/S x2 (¥88, 杭州) and 商务长袖衬衫 卡其/S (¥45, 广州). */
    private static OrderConfirmActivity fromCart() {
        MainActivity main = main(null);
        ViewPager pager = main.findViewById(R.id.view_pager);
        ((ViewGroup) pager.getParent()).getChildAt(1).findViewById(R.id.lay_shopping_cart).performClick();
        Backend.settle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this gets the cart page at position 3 after the tab tap above.
        View cart = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
        tap(cart.findViewById(R.id.tv_to_balance));
        return follow(main, OrderConfirmActivity.class);
    }

    private static Dialog open(OrderConfirmActivity confirm, int row) {
        tap(find(confirm, row));
        return dialog(Dialog.class);
    }

    @Test
    public void fromTheCartEachShopsChoicesRepriceTheTotalAndSubmitPlacesAnOrderPerShop() {
        login("13800000001");
        OrderConfirmActivity confirm = fromCart();
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("王小云|13800000001|浙江省杭州市西湖区文三路100号"));
        assertTrue(shown, shown.contains("¥12.00|中通快递|满100减10"));
        RecyclerView shops = confirm.findViewById(R.id.recycler_view);
        // RecyclerView binds only the rows it lays out, so the second shop (广州) is scrolled into
        // view before its text is read.
        shops.scrollToPosition(1);
        Backend.settle();
        // 广州 keeps the way of the user's last order from there
        assertTrue(texts(shops), texts(shops).contains("¥15.00|顺丰速运"));
        // Scrolling back rebinds the first shop (杭州), whose choice rows the dialogs below are
        // opened from.
        shops.scrollToPosition(0);
        Backend.settle();
        // 杭州: 176 + freight 12 (2 kg) + agency fee 2 x 3 - coupon 10; 广州: 45 + 15 + 3
        assertEquals("247.00", total(confirm));

        Dialog express = open(confirm, R.id.lay_express);
        // 顺丰速运 for 杭州 raises the total by 11. Its freight becomes 23, and the cost list below
        // shows 23 + 15 = 38.
        row(express.findViewById(R.id.recycler_view), "顺丰速运").findViewById(R.id.lay_all).performClick();
        Backend.settle();
        assertEquals("258.00", total(confirm));

        Dialog gifts = open(confirm, R.id.lay_gift);
        View bag = row(gifts.findViewById(R.id.recycler_view), "定制手提袋").findViewById(R.id.recycler_view);
        // The white handbag gift adds ¥1.50 (247 + 11 + 1.5 = 259.50).
        row(bag, "白色").findViewById(R.id.tv_title).performClick();
        tap(gifts.findViewById(R.id.iv_close));
        assertEquals("259.50", total(confirm));

        Dialog services = open(confirm, R.id.lay_goods_service);
        tap(services.findViewById(R.id.lay_quality_testing));
        // 高级质检 adds ¥2.00, which shows as the 质检 row of the costs below.
        row(services.findViewById(R.id.recycler_view_quality_testing), "高级质检").findViewById(R.id.lay_all).performClick();
        tap(services.findViewById(R.id.iv_close));
        assertEquals("261.50", total(confirm));
        Dialog costs = open(confirm, R.id.lay_cost_detailed);
        // The rows add up to the total: 221 + 38 + 9 + 2 - 10 + 1.5 = 261.50.
        assertTrue(texts(costs), texts(costs)
                .contains("商品|x3|¥221.00|运费|x2|¥38.00|代发费（小件1元，中件3元，大件5元）|x3|¥9.00|质检|x3|¥2.00|优惠券|x1|-¥10.00|礼品|x1|¥1.50"));
        tap(costs.findViewById(R.id.iv_close));

        Dialog coupons = open(confirm, R.id.lay_coupon);
        // Unticking the only coupon gives back its ¥10, so 261.50 becomes 271.50.
        row(coupons.findViewById(R.id.recycler_view), "满100减10").findViewById(R.id.order_coupon_select_iv).performClick();
        tap(coupons.findViewById(R.id.iv_close));
        assertEquals("271.50", total(confirm));

        // Alipay replaces the balance, so the submit below is not stopped by the pay password
        // dialog that the balance tests go through.
        tap(find(confirm, R.id.lay_alipay));
        tap(find(confirm, R.id.tv_submit));
        // The settled goods have to leave the cart once the orders exist.
        String cart = post("/server/ShoppingCart/NewList");
        assertFalse(cart, cart.contains("法式碎花连衣裙") || cart.contains("商务长袖衬衫"));
        // One order per shop. 杭州 is 176 + 23 + 6 + 1.5 + 2 = 208.5 and 广州 is 45 + 15 + 3 = 63, and
        // the two sum to the 271.50 shown.
        assertTrue(post("/server/Payment/GetBatchPayInfo", "OrderIds", "6001").contains("\"TotalFactPrice\":208.5"));
        assertTrue(post("/server/Payment/GetBatchPayInfo", "OrderIds", "6002").contains("\"TotalFactPrice\":63.0"));
    }

    @Test
    public void tickingACouponOfATickedOnesKindCountsOnlyTheCouponsLeftTicked() {
        login("13800000003");
        // Claims a second coupon for product 1023, so the user holds two coupons of one kind.
        post("/server/Coupon/PickCoupon", "ProductId", "1023", "SenderType", "1", "CouponId", "5");
        Dialog coupons = open(buyNow(1023), R.id.lay_coupon);
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        assertEquals("您已选中优惠券2张，共可抵用¥30", texts(coupons.findViewById(R.id.selected_coupon_num_tv)));
        // the second 羊绒世家满150减20 unticks the first, the optimal one of that shop
        row(list, 2).findViewById(R.id.order_coupon_select_iv).performClick();
        assertEquals("您已选中优惠券2张，共可抵用¥30", texts(coupons.findViewById(R.id.selected_coupon_num_tv)));
    }

    @Test
    public void buyingAgainOrdersTheOrdersGoodsAndTheBalancePaysWithThePayPassword() {
        login("13800000001");
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("id", 5004)).setup().get();
        Backend.settle();
        tap(find(info, R.id.tv_repurchase));
        OrderConfirmActivity confirm = follow(info, OrderConfirmActivity.class);
        // The order 5004 holds two goods and three pieces, and this screen shows all of them.
        assertTrue(texts(confirm), texts(confirm).contains("共2个商品3件"));
        // 158 x 2 + 59, freight 16, agency fee 9, coupons 10 and 30
        assertEquals("360.00", total(confirm));

        // No pay way is tapped here, so submit goes to the balance and asks for the pay password.
        tap(find(confirm, R.id.tv_submit));
        Dialog password = dialog(Dialog.class);
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        tap(password.findViewById(R.id.tv_ok));
        PayResultActivity result = follow(confirm, PayResultActivity.class);
        assertTrue(texts(result), texts(result).contains("支付成功|¥360.00|余额支付"));
        // The balance drops by the order: 1288.50 - 360 = 928.50.
        assertTrue(post("/server/Deposit/Get").contains("\"RemainMoney\":928.5"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsOrdered() {
        login("13800000001");
        OrderConfirmActivity confirm = buyNow(1001);
        tap(find(confirm, R.id.tv_submit));
        Dialog password = dialog(Dialog.class);
        ((EditText) password.findViewById(R.id.et_password)).setText("654321");
        tap(password.findViewById(R.id.tv_ok));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // The password dialog stays open after the wrong entry so the user can type it again.
        assertTrue(password.isShowing());
        // The first order id of a fresh backend is 6001, and here it was never created.
        assertTrue(post("/server/Payment/GetBatchPayInfo", "OrderIds", "6001").contains("订单不存在"));
    }

    @Test
    public void anotherAddressPickedFromTheListIsUsed() {
        login("13800000001");
        OrderConfirmActivity confirm = buyNow(1001);
        tap(find(confirm, R.id.lay_address));
        AddressManagementActivity list = follow(confirm, AddressManagementActivity.class);
        tap(row(list.findViewById(R.id.recycler_view), "广东省").findViewById(R.id.lay_all));
        returnTo(confirm, list);
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("王小云|13800000001|广东省广州市天河区天河路385号"));
        // The picked 广东 address is not the user's default, so the default tag is hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_address_default).getVisibility());
    }

    @Test
    public void withoutAnAddressOneIsAddedFromAPastedText() {
        login("13800000009");
        OrderConfirmActivity confirm = buyNow(1001);
        assertTrue(texts(confirm).contains("暂无收货地址"));
        // With no address, the screen opens a dialog whose OK button leads to the add-address
        // screen.
        tap(dialog(Dialog.class).findViewById(R.id.tv_ok));
        AddressAddActivity add = follow(confirm, AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.et_paste)).setText("收货人：李四 13900001111 广东省广州市天河区体育西路1号");
        // Parsing splits the pasted text into name, phone, region and street.
        tap(add.findViewById(R.id.tv_parse));
        assertEquals("李四", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        assertEquals("广东省 广州市 天河区", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        tap(add.findViewById(R.id.tv_save));
        returnTo(confirm, add);
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("李四|13900001111|广东省广州市天河区体育西路1号"));
        assertFalse(shown, shown.contains("请添加收货地址"));
    }

    @Test
    public void aBrandHallShowsItsFreightTemplate() {
        login("13800000001");
        OrderConfirmActivity confirm = buyNow(1026); // 亲子针织开衫 of 濮院, a brand hall
        String shown = texts(open(confirm, R.id.lay_freight_template));
        assertTrue(shown, shown.startsWith("濮院 运费模板|") && shown.contains("江苏、浙江、上海、安徽|首件6元，续件2元"));
    }

    @Test
    public void aGoodsOnClearanceIsBoughtAtItsClearancePrice() {
        login("13800000001");
        OrderConfirmActivity confirm = buyNow(1028); // 冰丝短袖T恤: ¥45, ¥22 while the clearance runs
        // Buy-now opens a spec dialog first, and its total already shows the clearance price.
        assertEquals("¥22.00", text(dialogs(ChooseSpecsDialog.class).get(0).getWindow().getDecorView(), R.id.tv_total));
        assertTrue(texts(open(confirm, R.id.lay_cost_detailed)).contains("商品|x1|¥22.00|"));
        tap(find(confirm, R.id.lay_alipay));
        tap(find(confirm, R.id.tv_submit));
        // Double.valueOf turns the screen's "22.00" form into the number form the JSON uses, so
        // the stored order and the screen agree.
        assertTrue(post("/server/Payment/GetBatchPayInfo", "OrderIds", "6001").contains("\"TotalFactPrice\":" + Double.valueOf(total(confirm))));
    }

    /** The row of the third way of delivery (韵达快递) in the express dialog. */
    private static View third(Dialog express) {
        // Index 2 of the express list is the third way.
        return row(express.findViewById(R.id.recycler_view), 2);
    }

    @Test
    public void aLogisticsLineAsksForItsPickupDetails() {
        login("13800000001");
        OrderConfirmActivity confirm = buyNow(1001);
        Dialog express = open(confirm, R.id.lay_express);
        tap(third(express).findViewById(R.id.lay_all));
        assertEquals("韵达快递", text(third(express), R.id.tv_title));
        // Only a logistics line shows the LC pickup section in its row.
        assertEquals(View.VISIBLE, third(express).findViewById(R.id.lay_lc).getVisibility());
        tap(express.findViewById(R.id.iv_close));
        String shop = texts(confirm.findViewById(R.id.recycler_view));
        assertTrue(shop, shop.contains("韵达快递") && shop.contains("(LC信息未填写)"));
    }

    /**
     * 杭州 is 88 + 12 + 3 = 103 and 广州 is 244 + 19 + 6 - 15 - 10 = 244, giving 347.00. 广州's best
     * coupon is the one claimed here.
     */
    @Test
    public void fromTheCartTheSecondShopsBestCouponCountsInTheTotal() {
        login("13800000001");
        // earlier: 南风男装's 满100减15 claimed, one dress (杭州 ¥88) and a 条纹短袖衬衫 more (广州 ¥244)
        post("/server/Coupon/PickCoupon", "CouponId", "4");
        post("/server/ShoppingCart/BatchAdd", "IsUpdate", "1", "ShoppingCartAddRequestJson",
                "[{\"SpecId\":1,\"Color\":\"白色\",\"Size\":\"S\",\"Quantity\":1},{\"ProductId\":1012,\"Color\":\"卡其\",\"Size\":\"S\",\"Quantity\":1}]");
        assertEquals("347.00", total(fromCart())); // 杭州 88 + 12 + 3; 广州 244 + 19 + 6 - 15 - 10
    }

    @Test
    public void aBalanceSpentMeanwhileLeavesTheOrderToTheCashier() {
        login("13800000001");
        OrderConfirmActivity confirm = buyNow(1001); // ¥99.00, paid from the balance alone
        // The new balance of ¥50 is below the ¥99 order, and it is set after the screen has loaded
        // the old one.
        Backend.start().store().setBalance("13800000001", 50); // spent on another phone meanwhile
        tap(find(confirm, R.id.tv_submit));
        Dialog password = dialog(Dialog.class);
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        tap(password.findViewById(R.id.tv_ok));
        HintDialog hint = dialog(HintDialog.class);
        assertEquals("预存款余额不足", text(hint.getWindow().getDecorView(), R.id.tv_content));
        assertFalse(confirm.mSpotsDialog.isShowing());
        // The hint cannot be dismissed, and submit is disabled, so the same order cannot be
        // submitted again.
        assertFalse(shadowOf(hint).isCancelable());
        assertFalse(find(confirm, R.id.tv_submit).isEnabled());
        tap(hint.findViewById(R.id.tv_ok));
        // The order 6001 was still created and is handed to the cashier to be paid another way.
        assertEquals("6001", opened(CashierActivity.class).getStringExtra("orderIds"));
    }
}
