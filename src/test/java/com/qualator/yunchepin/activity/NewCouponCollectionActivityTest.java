/*
 * Robolectric test for the coupon centre, opened from the home menu while logged in as a fresh
 * phone. It claims a recommended coupon, sees a second claim of the same coupon refused from the
 * list below, refreshes, and follows the claimed coupon to its goods. The backend's store is
 * queried directly to count the account's unused coupons.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewCouponCollectionActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void aRecommendedCouponIsClaimedOnceThenLeadsToItsGoods() {
        NewCouponCollectionActivity a = Ui.menu(Ui.main("13900090003"), "领券中心", NewCouponCollectionActivity.class);
        View strip = a.findViewById(R.id.recycler_view_header);
        View list = a.findViewById(R.id.recycler_view);
        // The header strip starts with three coupons, each with a claim button; the first is 30
        // off at 200.
        assertEquals("¥30|满200元可用|领取|¥30|满300元可用|领取|¥10|满100元可用|领取", Ui.texts(strip));

        Ui.tap(Ui.withText(strip, "领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // the list, loaded before, still offers that coupon: the stand-in refuses a second one
        Ui.tap(Ui.withText(list, "立即领取"));
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        // The store holds one unused coupon for the account, so the refused claim added nothing.
        assertEquals(1, server.store().unusedCouponCount("13900090003"));

        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        // After the refresh, the claimed coupon has left the strip and appears in the list with a
        // use button instead.
        Backend.settle();
        assertEquals("¥30|满300元可用|领取|¥10|满100元可用|领取", Ui.texts(strip));
        assertTrue(Ui.texts(list).contains("青禾女装满200减30|去使用"));
        Ui.tap(Ui.withText(list, "去使用"));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), goods.getComponent().getClassName());
        // The use button opens goods search for coupon id 2 and brand id 11. The 0 defaults would
        // show if either extra were missing.
        assertEquals(2, goods.getIntExtra("CouponId", 0));
        assertEquals(11, goods.getIntExtra("BrandId", 0));
    }
}
