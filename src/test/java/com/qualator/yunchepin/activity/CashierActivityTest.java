package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying through Alipay and WeChat, whose stand-ins never pay, so an order placed that way is left
 * unpaid and the cashier opens for it; and a new customer's first payment there.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @Before
    public void freshBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void leaveAFreshBackend() {
        Backend.restart();
    }

    /** Buys 法式碎花连衣裙 白色/S at once (¥99.00 with freight and fee) and submits it with the given way. */
    private static CashierActivity orderUnpaidWith(int way) {
        OrderConfirmActivity confirm = buyNow(1001);
        tap(find(confirm, way));
        tap(find(confirm, R.id.tv_submit));
        CashierActivity cashier = follow(confirm, CashierActivity.class);
        assertTrue(texts(cashier), texts(cashier).contains("¥99.00"));
        assertTrue(post("/server/Payment/GetBatchPayInfo", "OrderIds", "6001").contains("\"TotalFactPrice\":99.0"));
        return cashier;
    }

    @Test
    public void alipayAnswersUnpaidSoTheOrderWaitsAtTheCashier() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        orderUnpaidWith(R.id.lay_alipay);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatAnswersUnpaidSoTheOrderWaitsAtTheCashier() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        orderUnpaidWith(R.id.lay_we_chat);
    }

    @Test
    public void aNewCustomersFirstPaymentOpensTheFirstOrderResult() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000002");
        post("/server/Address/AddressAdd", "UserName", "林小", "Phone", "13800000002", "Province", "330000",
                "City", "330100", "Area", "330106", "AddressDetail", "文三路1号");
        CashierActivity cashier = orderUnpaidWith(R.id.lay_alipay);
        tap(cashier.findViewById(R.id.lay_balance));
        tap(cashier.findViewById(R.id.tv_submit));
        FirstOrderPayResultActivity result = follow(cashier, FirstOrderPayResultActivity.class);
        assertTrue(texts(result), texts(result).contains("支付成功|¥99.00"));
        assertTrue(post("/server/Deposit/Get").contains("\"RemainMoney\":401.0"));

        tap(result.findViewById(R.id.iv_coupon_bg));
        assertTrue(texts(result), texts(result).contains("已领取2张"));
        tap(result.findViewById(R.id.tv_luck_draw_flower_bt));
        // the stand-in draws by the order id: 6001 % 4 gives the second prize
        assertTrue(texts(result), texts(result).contains("恭喜抽中5元预存款"));
    }
}
