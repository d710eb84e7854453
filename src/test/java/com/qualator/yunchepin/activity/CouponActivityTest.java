/*
 * Opens the coupon list from the mine tab for an account whose coupons split into a default tab
 * and an expired tab, and checks that a coupon past its end moves to the expired tab.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aCouponPastItsEndIsListedAsExpired() {
        CouponActivity coupons = Ui.fromMine("13800000003", R.id.lay_coupon, CouponActivity.class);
        // Two rows on the default tab; the expired tab then holds exactly one, the 南风男装 coupon.
        assertEquals(2, Ui.rows(coupons, R.id.recycler_view).size());
        Ui.tap(coupons.findViewById(R.id.tv_tab_expired));
        assertEquals(1, Ui.rows(coupons, R.id.recycler_view).size());
        assertTrue(Ui.texts(coupons.findViewById(R.id.recycler_view)).contains("南风男装满100减15"));
    }
}
