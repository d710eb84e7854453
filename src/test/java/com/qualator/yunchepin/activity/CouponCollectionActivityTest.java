package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;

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
        CouponCollectionActivity a = Promo.menu(Promo.start("13900090002"), "店铺券");
        View shops = Promo.page(a.findViewById(R.id.view_pager), 0);
        Promo.tap(Promo.text(shops, "立即领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().unusedCouponCount("13900090002"));
        Promo.tap(Promo.text(shops, "去使用"));
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(11, shop.getIntExtra("id", 0));
        assertEquals(2, shop.getIntExtra("CouponId", 0));

        Promo.tap(a.findViewById(R.id.tv_goods));
        Promo.tap(Promo.row(Promo.page(a.findViewById(R.id.view_pager), 1), "纯棉印花T恤").findViewById(R.id.lay_all));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1003, goods.getIntExtra("id", 0));
    }

    @Test
    public void loggedOutAClaimAsksForALogin() {
        CouponCollectionActivity a = Promo.menu(Promo.start(null), "店铺券");
        Promo.tap(Promo.text(a.getWindow().getDecorView(), "立即领取"));
        assertEquals(LoginActivity.class.getName(), Promo.next(a));
        assertNull(Promo.text(a.getWindow().getDecorView(), "去使用"));
    }
}
