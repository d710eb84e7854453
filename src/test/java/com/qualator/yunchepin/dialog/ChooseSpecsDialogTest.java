package com.qualator.yunchepin.dialog;

import static com.qualator.yunchepin.Screens.dialog;
import static com.qualator.yunchepin.Screens.follow;
import static com.qualator.yunchepin.Screens.goods;
import static com.qualator.yunchepin.Screens.tap;
import static com.qualator.yunchepin.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

@RunWith(RobolectricTestRunner.class)
public class ChooseSpecsDialogTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Opens the specs of 法式碎花连衣裙 (白色, 蓝色 × S, M, L, XL) from the button given. */
    private static ChooseSpecsDialog specs(GoodsDetailsActivity a, int button) {
        tap(a.findViewById(button));
        return dialog(ChooseSpecsDialog.class);
    }

    private static String text(ChooseSpecsDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void addToCartPutsTheChosenSizesInTheServerCartShownByTheCartTab() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000403");
        GoodsDetailsActivity a = goods("法式碎花", true);
        ChooseSpecsDialog d = specs(a, R.id.tv_add_shop_cart);
        RecyclerView sizes = d.findViewById(R.id.recycler_view_size);
        tapRow(sizes, 1, R.id.tv_add);
        tap(d.findViewById(R.id.iv_right));
        tapRow(sizes, 0, R.id.tv_add);
        tapRow(sizes, 0, R.id.tv_add);
        assertEquals("¥264.00", text(d, R.id.tv_total));
        tap(d.findViewById(R.id.tv_add_shop_cart));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertEquals("白色/M；蓝色/S", ((TextView) a.findViewById(R.id.tv_specs)).getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        tap(((ViewGroup) pager.getParent()).getChildAt(1).findViewById(R.id.lay_shopping_cart));
        String cart = String.join("|", Backend.texts(main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView()));
        assertTrue(cart, cart.contains("法式碎花连衣裙|共3件|收起|规格：蓝色/S|¥88.00|x2|规格：白色/M|¥88.00|x1|已选件数：3"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensTheOrderConfirmationWithTheChosenSizes() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000403");
        GoodsDetailsActivity a = goods("法式碎花");
        ChooseSpecsDialog d = specs(a, R.id.tv_buy);
        tapRow(d.findViewById(R.id.recycler_view_size), 2, R.id.tv_add);
        tap(d.findViewById(R.id.tv_buy));
        assertFalse(d.isShowing());
        OrderConfirmActivity order = follow(a, OrderConfirmActivity.class);
        List<ShoppingCartBean> lines = (List<ShoppingCartBean>) order.getIntent().getSerializableExtra("data");
        ShoppingCartBean sku = lines.get(0).getGoodsList().get(0).getSkuList().get(0);
        assertEquals("白色,L ×1", sku.getSpecification() + " ×" + sku.getSum());
        String texts = String.join("|", Backend.texts(order.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("共1个商品1件|展开|91.00"));
    }

    @Test
    public void withNoQuantityItAsksToChooseASpec() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000404");
        ChooseSpecsDialog d = specs(goods("法式碎花"), R.id.tv_add_shop_cart);
        tap(d.findViewById(R.id.tv_add_shop_cart));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(d.findViewById(R.id.tv_buy));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void soldOutSizesTakeNoQuantityAndTheStockBoundsTheRest() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000404");
        ChooseSpecsDialog d = specs(goods("法式碎花"), R.id.tv_add_shop_cart);
        RecyclerView sizes = d.findViewById(R.id.recycler_view_size);
        View xl = sizes.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, xl.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(View.GONE, xl.findViewById(R.id.lay_num).getVisibility());
        tap(d.findViewById(R.id.iv_right));
        for (int i = 0; i < 4; i++) {
            tapRow(sizes, 0, R.id.tv_add);
        }
        tap(d.findViewById(R.id.tv_add_shop_cart));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    /** Logs in as 13800000002 on the login screen the dialog opened; the screen closes after. */
    private static void loginThere(GoodsDetailsActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ((EditText) login.get().findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.get().findViewById(R.id.et_password)).setText("123456");
        tap(login.get().findViewById(R.id.tv_login));
        assertTrue(login.get().isFinishing());
        login.pause().stop().destroy();
        Backend.settle();
    }

    @Test
    public void withoutLoginTheLoginOpensFirstAndTheAddResumesAfter() {
        GoodsDetailsActivity a = goods("法式碎花");
        ChooseSpecsDialog d = specs(a, R.id.tv_add_shop_cart);
        tapRow(d.findViewById(R.id.recycler_view_size), 0, R.id.tv_add);
        tap(d.findViewById(R.id.tv_add_shop_cart));
        loginThere(a);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void withoutLoginTheLoginOpensFirstAndTheBuyResumesAfter() {
        GoodsDetailsActivity a = goods("法式碎花");
        ChooseSpecsDialog d = specs(a, R.id.tv_buy);
        tapRow(d.findViewById(R.id.recycler_view_size), 0, R.id.tv_add);
        tap(d.findViewById(R.id.tv_buy));
        loginThere(a);
        follow(a, OrderConfirmActivity.class);
    }
}
