/*
 * Exercises the shop detail screen opened through Ui.openShop. It covers the header and a follow
 * the server keeps, price sorting and the delisted goods on the goods tab, and the services,
 * rates, dial and map intents on the info tab. It also covers claiming a coupon and jumping to its
 * goods, the login prompt for follow and claim without login, and the poster made from the share
 * sheet. The backend restarts before and after the class because follows and claimed coupons
 * change server state that other classes read. Tests that need an account log in first, and the
 * others never call login.
 */
package com.qualator.yunchepin.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.dialog.ShopPosterDialog;
import com.qualator.yunchepin.dialog.ShopShareDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.restart();
    }

    @AfterClass
    public static void seedStateForOthers() {
        // Restarting again after the class puts the follow counts and claimed coupons back to the
        // seeded data for later classes.
        Backend.restart();
    }

    private static List<String> goods(ShopDetailsActivity activity) {
        // Reads the titles of the goods list on page 0 of the pager.
        return Ui.titles(Ui.page(activity.findViewById(R.id.view_pager), 0).findViewById(R.id.recycler_view));
    }

    @Test
    public void headerAndAFollowTheServerKeeps() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        ShopDetailsActivity shop = Ui.openShop("女装", 0);
        assertEquals("青禾女装", Ui.text(shop, R.id.tv_shop_name));
        assertTrue(Ui.text(shop, R.id.tv_shop_years).endsWith("年店"));
        assertEquals("四季青服装大厦3F3A-018", Ui.text(shop, R.id.tv_address));
        // The shown count goes from 2 to 1 on the first tap and back to 2 on the next, so each tap
        // toggles the follow.
        assertEquals("2", Ui.text(shop, R.id.tv_follow));
        Ui.tap(shop.findViewById(R.id.tv_follow));
        assertEquals("1", Ui.text(shop, R.id.tv_follow));

        // A second screen built from the same intent loads the shop again from the server, which
        // shows the change was stored and not only displayed.
        ShopDetailsActivity again = Robolectric.buildActivity(ShopDetailsActivity.class, shop.getIntent()).setup().get();
        Backend.settle();
        assertEquals("1", Ui.text(again, R.id.tv_follow));
        Ui.tap(again.findViewById(R.id.tv_follow));
        assertEquals("2", Ui.text(again, R.id.tv_follow));
    }

    @Test
    public void goodsTabSortsByPriceBothWaysAndListsTheDelistedGoods() {
        ShopDetailsActivity shop = Ui.openShop("女装", 1);
        assertEquals("木槿时装", Ui.text(shop, R.id.tv_shop_name));
        View goodsTab = Ui.page(shop.findViewById(R.id.view_pager), 0);
        assertEquals(asList("宽松字母T恤", "通勤西装外套", "吊带针织连衣裙", "高腰A字半身裙"), goods(shop));
        // The first tap on price sorts one way and the second tap reverses it. The delisted button
        // then shows only goods taken off the shelf.
        Ui.tap(goodsTab.findViewById(R.id.lay_price));
        assertEquals(asList("吊带针织连衣裙", "通勤西装外套", "高腰A字半身裙", "宽松字母T恤"), goods(shop));
        Ui.tap(goodsTab.findViewById(R.id.lay_price));
        assertEquals(asList("宽松字母T恤", "高腰A字半身裙", "通勤西装外套", "吊带针织连衣裙"), goods(shop));
        Ui.tap(goodsTab.findViewById(R.id.lay_down));
        assertEquals(asList("牛仔连衣裙"), goods(shop));
    }

    @Test
    public void infoTabShowsServicesRatesAndDialsAndMapsTheStalls() {
        ShopDetailsActivity shop = Ui.openShop("女装", 0);
        Ui.tap(shop.findViewById(R.id.lay_title_info));
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
        View info = Ui.page(shop.findViewById(R.id.view_pager), 1);
        // The seeded shop has eight service tags.
        assertEquals(8, ((RecyclerView) info.findViewById(R.id.recycler_view_tag)).getAdapter().getItemCount());
        assertEquals("4%", Ui.text(info, R.id.tv_return));
        assertEquals("＜16小时", Ui.text(info, R.id.tv_30day));

        Ui.tap(info.findViewById(R.id.tv_phone));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI holds the number and then an extension after a comma, which the dialer
        // treats as a pause.
        assertEquals("tel:0571-86000011,8011", dial.getData().toString());

        RecyclerView stalls = info.findViewById(R.id.recycler_view_address);
        // Two stalls are listed. Tapping the second opens the map screen with that stall's address
        // as the "address" extra.
        assertEquals(2, stalls.getChildCount());
        Ui.tap(stalls.getChildAt(1));
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("杭州意法服饰城1F1C-203", map.getStringExtra("address"));
    }

    @Test
    public void aClaimedCouponTurnsToTheGoodsForIt() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000002");
        ShopDetailsActivity shop = Ui.openShop("女装", 0);
        Ui.tap(shop.findViewById(R.id.lay_title_promotion));
        // The promotion title turns the pager to page 2, where the coupons are.
        RecyclerView coupons = Ui.page(shop.findViewById(R.id.view_pager), 2).findViewById(R.id.recycler_view);
        TextView claim = coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv);
        assertEquals("立即领取", claim.getText().toString());
        Ui.tap(claim);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The row is fetched again after claiming because the list rebinds it, and its button now
        // reads as use.
        claim = coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv);
        assertEquals("去使用", claim.getText().toString());

        // Using the claimed coupon returns to the goods tab and shows a banner for that coupon.
        // The banner's more link turns the pager back to the coupons page.
        Ui.tap(claim);
        assertEquals(0, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
        View goodsTab = Ui.page(shop.findViewById(R.id.view_pager), 0);
        assertEquals(View.VISIBLE, goodsTab.findViewById(R.id.lay_coupon_screen).getVisibility());
        assertEquals("以下商品可使用满200元减30的优惠券", Ui.text(goodsTab, R.id.tv_coupon_title));
        Ui.tap(goodsTab.findViewById(R.id.tv_coupon_more));
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void withoutLoginFollowAndClaimAskToLogIn() {
        ShopDetailsActivity shop = Ui.openShop("女装", 0);
        Ui.tap(shop.findViewById(R.id.tv_follow));
        // Without login, follow and claim each start the login screen and leave the count and the
        // button text unchanged.
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", Ui.text(shop, R.id.tv_follow));
        RecyclerView coupons = Ui.page(shop.findViewById(R.id.view_pager), 2).findViewById(R.id.recycler_view);
        Ui.tap(coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv));
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("立即领取", Ui.text(coupons.getChildAt(0), R.id.item_coupon_getting_tv));
    }

    @Test
    public void theShareSheetMakesThePosterOfTheShop() {
        ShopDetailsActivity shop = Ui.openShop("女装", 0);
        Ui.tap(shop.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShopShareDialog && share.isShowing());
        Ui.tap(share.findViewById(R.id.lay_poster));
        // Tapping the poster option closes the share sheet, so the poster dialog is the latest
        // dialog afterwards.
        assertFalse(share.isShowing());
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof ShopPosterDialog && poster.isShowing());
        List<String> shown = Backend.texts(poster.findViewById(R.id.lay_content));
        // The poster lists goods prices from the shop, and containsAll ignores their order.
        assertTrue(shown.toString(), shown.containsAll(asList("¥158.00", "¥88.00", "¥199.00", "¥39.00")));
        assertEquals("青禾女装官方店铺", Ui.text(poster.getWindow().getDecorView(), R.id.tv_shop_names));
        Ui.tap(poster.findViewById(R.id.tv_open_return));
        // The return control on the poster hides the return section.
        assertEquals(View.GONE, poster.findViewById(R.id.lay_return).getVisibility());
    }
}
