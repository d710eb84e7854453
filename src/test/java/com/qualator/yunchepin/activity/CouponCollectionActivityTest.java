/*
 * Opens the coupon-collection screen through the main menu and checks where its buttons lead. The
 * backend server is kept in a static field so the test can read its store after a claim. When
 * logged in, claiming a shop coupon adds one unused coupon and turns the button into a use button
 * that opens the shop. The goods tab opens the product's detail page. When logged out, a claim
 * opens the login screen and no use button appears.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CouponCollectionActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void aClaimedShopCouponLeadsToTheShopAndTheGoodsTabToGoods() {
        CouponCollectionActivity a = Ui.menu(Ui.main("13900090002"), "店铺券", CouponCollectionActivity.class);
        View shops = Ui.page(a.findViewById(R.id.view_pager), 0);
        Ui.tap(Ui.withText(shops, "立即领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The claim is recorded server-side as exactly one unused coupon for this phone.
        assertEquals(1, server.store().unusedCouponCount("13900090002"));
        Ui.tap(Ui.withText(shops, "去使用"));
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop intent carries the shop id 11 and the claimed coupon id 2.
        assertEquals(11, shop.getIntExtra("id", 0));
        assertEquals(2, shop.getIntExtra("CouponId", 0));

        Ui.tap(a.findViewById(R.id.tv_goods));
        // Switches to the goods tab and taps the 纯棉印花T恤 row on pager page 1; its intent must carry
        // goods id 1003.
        Ui.tap(Ui.row(Ui.page(a.findViewById(R.id.view_pager), 1).findViewById(R.id.recycler_view), "纯棉印花T恤").findViewById(R.id.lay_all));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1003, goods.getIntExtra("id", 0));
    }

    @Test
    public void loggedOutAClaimAsksForALogin() {
        // `Ui.main(null)` opens the main screen with no one logged in.
        CouponCollectionActivity a = Ui.menu(Ui.main(null), "店铺券", CouponCollectionActivity.class);
        Ui.tap(Ui.withText(a.getWindow().getDecorView(), "立即领取"));
        Ui.opened(LoginActivity.class);
        // The claim did not take place, so the button never turns into 去使用.
        assertNull(Ui.withText(a.getWindow().getDecorView(), "去使用"));
    }
}
