/*
 * Tests the spec dialog opened from a goods page for 法式碎花连衣裙. Sizes are chosen per colour by
 * tapping a row's add button, and iv_right moves to the next colour. Adding to the cart or buying
 * either reaches the server cart or the order confirmation. An empty selection or a quantity above
 * stock is refused with a toast and leaves the dialog open. Without a login, the chosen action
 * opens the login screen and resumes once the login succeeds.
 */
package com.qualator.yunchepin.dialog;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.LoginActivity;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.bean.ShoppingCartBean;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The specs of 法式碎花连衣裙 (¥88): 白色 (XL sold out), 蓝色 (S: 3 in stock) × S, M, L, XL. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSpecsDialogTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Taps the given button on the goods page and returns the spec dialog it opened.
     */
    private static ChooseSpecsDialog specs(GoodsDetailsActivity a, int button) {
        tap(a.findViewById(button));
        return dialog(ChooseSpecsDialog.class);
    }

    @Test
    public void addToCartPutsTheChosenSizesInTheServerCartShownByTheCartTab() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000403");
        GoodsDetailsActivity a = openGoods("法式碎花", true);
        ChooseSpecsDialog d = specs(a, R.id.tv_add_shop_cart);
        RecyclerView sizes = d.findViewById(R.id.recycler_view_size);
        // Row 1 is M for the first colour 白色. iv_right then moves to 蓝色, where row 0 (S) is added
        // twice.
        tapRow(sizes, 1, R.id.tv_add);
        tap(d.findViewById(R.id.iv_right));
        tapRow(sizes, 0, R.id.tv_add);
        tapRow(sizes, 0, R.id.tv_add);
        // Three pieces at ¥88 each: 3 × 88 = ¥264.00.
        assertEquals("¥264.00", text(d.getWindow().getDecorView(), R.id.tv_total));
        tap(d.findViewById(R.id.tv_add_shop_cart));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        // The goods page lists each chosen colour/size pair, joined by "；".
        assertEquals("白色/M；蓝色/S", text(a, R.id.tv_specs));

        MainActivity main = main(null);
        // The tab bar is the second child of the view pager's parent; its cart item opens the cart
        // tab.
        tap(((ViewGroup) main.findViewById(R.id.view_pager).getParent()).getChildAt(1).findViewById(R.id.lay_shopping_cart));
        String cart = texts(main);
        // The cart groups the goods with both specs: 蓝色/S ×2 and 白色/M ×1, 3 pieces in all.
        assertTrue(cart, cart.contains("法式碎花连衣裙|共3件|收起|规格：蓝色/S|¥88.00|x2|修改|规格：白色/M|¥88.00|x1|修改"));
        assertTrue(cart, cart.contains("已选件数：3"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensTheOrderConfirmationWithTheChosenSizes() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000403");
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        ChooseSpecsDialog d = specs(a, R.id.tv_buy);
        // Row 2 is L of 白色, one piece.
        tapRow(d.findViewById(R.id.recycler_view_size), 2, R.id.tv_add);
        tap(d.findViewById(R.id.tv_buy));
        assertFalse(d.isShowing());
        OrderConfirmActivity order = follow(a, OrderConfirmActivity.class);
        // The order screen receives the selection as a serialisable "data" list of shops, goods
        // and SKUs.
        List<ShoppingCartBean> shops = (List<ShoppingCartBean>) order.getIntent().getSerializableExtra("data");
        ShoppingCartBean sku = shops.get(0).getGoodsList().get(0).getSkuList().get(0);
        assertEquals("白色,L ×1", sku.getSpecification() + " ×" + sku.getSum());
        assertTrue(texts(order).contains("共1个商品1件"));
    }

    @Test
    public void withNoQuantityItAsksToChooseASpec() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000404");
        ChooseSpecsDialog d = specs(openGoods("法式碎花", false), R.id.tv_add_shop_cart);
        tap(d.findViewById(R.id.tv_add_shop_cart));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // Resetting the toast ensures the next assert sees a toast from the buy button, not the
        // one left over from the add.
        ShadowToast.reset();
        tap(d.findViewById(R.id.tv_buy));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void soldOutSizesTakeNoQuantityAndTheStockBoundsTheRest() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000404");
        ChooseSpecsDialog d = specs(openGoods("法式碎花", false), R.id.tv_add_shop_cart);
        RecyclerView sizes = d.findViewById(R.id.recycler_view_size);
        // Row 3 is XL, sold out for 白色: it shows a hint instead of a quantity control.
        View xl = row(sizes, 3);
        assertTrue(xl.findViewById(R.id.tv_hint).isShown() && !xl.findViewById(R.id.lay_num).isShown());
        // Switches to 蓝色, where S has 3 in stock, then taps add four times, one more than the
        // stock.
        tap(d.findViewById(R.id.iv_right));
        for (int i = 0; i < 4; i++) {
            tapRow(sizes, 0, R.id.tv_add);
        }
        tap(d.findViewById(R.id.tv_add_shop_cart));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    /** Picks 白色 S, taps the button given, logs in as 13800000002 on the login screen that opens. */
    private static ChooseSpecsDialog withLoginBetween(GoodsDetailsActivity a, int button) {
        ChooseSpecsDialog d = specs(a, button);
        tapRow(d.findViewById(R.id.recycler_view_size), 0, R.id.tv_add);
        tap(d.findViewById(button));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ((EditText) login.get().findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.get().findViewById(R.id.et_password)).setText("123456");
        tap(login.get().findViewById(R.id.tv_login));
        // A successful login finishes the login screen.
        assertTrue(login.get().isFinishing());
        login.pause().stop().destroy();
        Backend.settle();
        return d;
    }

    @Test
    public void withoutLoginTheLoginOpensFirstAndTheAddResumesAfter() {
        ChooseSpecsDialog d = withLoginBetween(openGoods("法式碎花", false), R.id.tv_add_shop_cart);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void withoutLoginTheLoginOpensFirstAndTheBuyResumesAfter() {
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        withLoginBetween(a, R.id.tv_buy);
        // After the login, the buy goes on to the order confirmation.
        follow(a, OrderConfirmActivity.class);
    }
}
