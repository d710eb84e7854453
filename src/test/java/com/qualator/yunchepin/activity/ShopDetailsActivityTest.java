package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.activity.ShopFlow.text;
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
        Backend.restart();
    }

    /** The view of the shop page's tab (0 goods, 1 info, 2 coupons). */
    private static View page(ShopDetailsActivity activity, int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    private static List<String> goods(ShopDetailsActivity activity) {
        return ShopFlow.titles(page(activity, 0).findViewById(R.id.recycler_view));
    }

    @Test
    public void headerAndAFollowTheServerKeeps() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        ShopDetailsActivity shop = ShopFlow.openShop("女装", 0);
        assertEquals("青禾女装", text(shop.findViewById(R.id.tv_shop_name)));
        assertTrue(text(shop.findViewById(R.id.tv_shop_years)).endsWith("年店"));
        assertEquals("四季青服装大厦3F3A-018", text(shop.findViewById(R.id.tv_address)));
        assertEquals("2", text(shop.findViewById(R.id.tv_follow)));
        ShopFlow.tap(shop.findViewById(R.id.tv_follow));
        assertEquals("1", text(shop.findViewById(R.id.tv_follow)));

        ShopDetailsActivity again = Robolectric.buildActivity(ShopDetailsActivity.class, shop.getIntent()).setup().get();
        Backend.settle();
        assertEquals("1", text(again.findViewById(R.id.tv_follow)));
        ShopFlow.tap(again.findViewById(R.id.tv_follow));
        assertEquals("2", text(again.findViewById(R.id.tv_follow)));
    }

    @Test
    public void goodsTabSortsByPriceBothWaysAndListsTheDelistedGoods() {
        ShopDetailsActivity shop = ShopFlow.openShop("女装", 1);
        assertEquals("木槿时装", text(shop.findViewById(R.id.tv_shop_name)));
        View goodsTab = page(shop, 0);
        assertEquals(asList("宽松字母T恤", "通勤西装外套", "吊带针织连衣裙", "高腰A字半身裙"), goods(shop));
        ShopFlow.tap(goodsTab.findViewById(R.id.lay_price));
        assertEquals(asList("吊带针织连衣裙", "通勤西装外套", "高腰A字半身裙", "宽松字母T恤"), goods(shop));
        ShopFlow.tap(goodsTab.findViewById(R.id.lay_price));
        assertEquals(asList("宽松字母T恤", "高腰A字半身裙", "通勤西装外套", "吊带针织连衣裙"), goods(shop));
        ShopFlow.tap(goodsTab.findViewById(R.id.lay_down));
        assertEquals(asList("牛仔连衣裙"), goods(shop));
    }

    @Test
    public void infoTabShowsServicesRatesAndDialsAndMapsTheStalls() {
        ShopDetailsActivity shop = ShopFlow.openShop("女装", 0);
        ShopFlow.tap(shop.findViewById(R.id.lay_title_info));
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
        View info = page(shop, 1);
        assertEquals(8, ((RecyclerView) info.findViewById(R.id.recycler_view_tag)).getAdapter().getItemCount());
        assertEquals("4%", text(info.findViewById(R.id.tv_return)));
        assertEquals("＜16小时", text(info.findViewById(R.id.tv_30day)));

        ShopFlow.tap(info.findViewById(R.id.tv_phone));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-86000011,8011", dial.getData().toString());

        RecyclerView stalls = info.findViewById(R.id.recycler_view_address);
        assertEquals(2, stalls.getChildCount());
        ShopFlow.tap(stalls.getChildAt(1));
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("杭州意法服饰城1F1C-203", map.getStringExtra("address"));
    }

    @Test
    public void aClaimedCouponTurnsToTheGoodsForIt() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000002");
        ShopDetailsActivity shop = ShopFlow.openShop("女装", 0);
        ShopFlow.tap(shop.findViewById(R.id.lay_title_promotion));
        RecyclerView coupons = page(shop, 2).findViewById(R.id.recycler_view);
        TextView claim = coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv);
        assertEquals("立即领取", claim.getText().toString());
        ShopFlow.tap(claim);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        claim = coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv);
        assertEquals("去使用", claim.getText().toString());

        ShopFlow.tap(claim);
        assertEquals(0, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
        View goodsTab = page(shop, 0);
        assertEquals(View.VISIBLE, goodsTab.findViewById(R.id.lay_coupon_screen).getVisibility());
        assertEquals("以下商品可使用满200元减30的优惠券", text(goodsTab.findViewById(R.id.tv_coupon_title)));
        ShopFlow.tap(goodsTab.findViewById(R.id.tv_coupon_more));
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void withoutLoginFollowAndClaimAskToLogIn() {
        ShopDetailsActivity shop = ShopFlow.openShop("女装", 0);
        ShopFlow.tap(shop.findViewById(R.id.tv_follow));
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", text(shop.findViewById(R.id.tv_follow)));
        RecyclerView coupons = page(shop, 2).findViewById(R.id.recycler_view);
        ShopFlow.tap(coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv));
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("立即领取", text(coupons.getChildAt(0).findViewById(R.id.item_coupon_getting_tv)));
    }

    @Test
    public void theShareSheetMakesThePosterOfTheShop() {
        ShopDetailsActivity shop = ShopFlow.openShop("女装", 0);
        ShopFlow.tap(shop.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShopShareDialog && share.isShowing());
        ShopFlow.tap(share.findViewById(R.id.lay_poster));
        assertFalse(share.isShowing());
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof ShopPosterDialog && poster.isShowing());
        List<String> shown = Backend.texts(poster.findViewById(R.id.lay_content));
        assertTrue(shown.toString(), shown.containsAll(asList("¥158.00", "¥88.00", "¥199.00", "¥39.00")));
        assertEquals("青禾女装官方店铺", text(poster.findViewById(R.id.tv_shop_names)));
        ShopFlow.tap(poster.findViewById(R.id.tv_open_return));
        assertEquals(View.GONE, poster.findViewById(R.id.lay_return).getVisibility());
    }
}
