/*
 * Robolectric tests of the goods detail screen, opened mostly through Ui.openGoods with a name
 * fragment and a flag, while the backend is started once for the class. They check the picture
 * pager and its index label, the tag, parameter, coupon and quick-menu dialogs, opening the shop,
 * smooth scrolling between sections, saving a picture from the gallery, same-style and recommended
 * goods, and a clearance goods. Anything the server must keep, such as a collection or a claimed
 * coupon, is checked on a new instance built by again. The scroll test moves its smooth scrolls
 * forward by drawing frames with frames.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.dialog.ChooseCouponDialog;
import com.qualator.yunchepin.dialog.GoodsParameterDialog;
import com.qualator.yunchepin.dialog.GoodsShareDialog;
import com.qualator.yunchepin.dialog.HintDialog;
import com.qualator.yunchepin.dialog.MedalExplainDialog;
import com.qualator.yunchepin.dialog.QuickNavigationDialog;
import com.qualator.yunchepin.fragment.GoodsImageFragment;
import com.qualator.yunchepin.fragment.GoodsVideoFragment;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 法式碎花连衣裙: a video, three pictures, shop 青禾女装 (id 11); its style twin is 吊带针织连衣裙. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static GoodsDetailsActivity again(GoodsDetailsActivity a) {
        // The new instance uses the first one's intent, so its collect and coupon states can only
        // come from the server and not from views the first instance already changed.
        GoodsDetailsActivity again = Robolectric.buildActivity(GoodsDetailsActivity.class, a.getIntent()).setup().get();
        // Settling before returning means callers read the reloaded state and not the empty first
        // layout.
        Backend.settle();
        return again;
    }

    @Test
    public void tileOpensTheGoodsWithVideoFirstThenImagesPricesTagsParametersAndShop() {
        GoodsDetailsActivity a = openGoods("法式碎花", true);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) a.viewPager.getAdapter();
        // Four pages hold the video and the three pictures: page 0 is the video fragment and page
        // 3 the last image fragment.
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof GoodsVideoFragment && pages.getItem(3) instanceof GoodsImageFragment);
        // The index label is hidden while the video page is showing.
        assertEquals(View.INVISIBLE, a.tvImgIndex.getVisibility());
        a.viewPager.setCurrentItem(2);
        // The label counts pictures only, so pager page 2 with the video on page 0 is the second
        // of three pictures: "2/3".
        assertEquals("2/3", a.tvImgIndex.getText().toString());
        String texts = texts(a);
        for (String part : new String[]{"法式碎花连衣裙", "88.00", "实力商家", "青禾女装", "四季青服装大厦3F3A-018"}) {
            assertTrue(part + " in " + texts, texts.contains(part));
        }
        tap(a.layTag);
        assertTrue(texts(dialog(MedalExplainDialog.class)).contains("实力商家"));
        tap(a.findViewById(R.id.lay_explain));
        texts = texts(dialog(GoodsParameterDialog.class));
        // The parameters dialog shows each parameter as name, then its comma-joined values.
        assertTrue(texts, texts.contains("颜色|白色,蓝色") && texts.contains("尺码|S,M,L,XL"));
        tap(a.layShopDetails);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop row starts the shop detail with the shop id in the "id" extra.
        assertEquals(11, shop.getIntExtra("id", 0));
    }

    @Test
    public void withoutVideoTheGalleryCountsImagesFromTheFirst() {
        GoodsDetailsActivity a = openGoods("纯棉印花", false);
        assertEquals(3, a.viewPager.getAdapter().getCount());
        // With no video the first page is already a picture, so the label reads "1/3" and the
        // video switch is invisible.
        assertEquals("1/3", a.tvImgIndex.getText().toString());
        assertEquals(View.INVISIBLE, a.ivCutVideo.getVisibility());
    }

    @Test
    public void theRecommendTabScrollsThePageDownToTheRecommendationsAndTheTopButtonBack() {
        GoodsDetailsActivity a = openGoods("纯棉印花", true);
        // Title row 2 scrolls down to the recommendations; the scroll is smooth, so frames must
        // run before the position is read.
        tapRow(a.findViewById(R.id.recycler_view_title), 2, R.id.lay_all);
        frames(a);
        // end is the farthest the scroll view can go: content height minus viewport height. If the
        // recommendations start at 1500 and end is 1200, the scroll stops at 1200, hence the min
        // below.
        int end = a.scrollView.getChildAt(0).getHeight() - a.scrollView.getHeight();
        assertTrue(a.layRecommend.getTop() > 0);
        assertEquals(Math.min(a.layRecommend.getTop(), end), a.scrollView.getScrollY());
        tap(a.ivTop);
        frames(a);
        assertEquals(0, a.scrollView.getScrollY());
    }

    /** The frames a screen draws for half a second, which move its smooth scrolls on. */
    private static void frames(GoodsDetailsActivity a) {
        View screen = a.getWindow().getDecorView();
        // A bitmap the size of the screen serves only as a draw target, so the drawing calls run
        // during the idle loop.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 passes of 16 ms each give 480 ms, about half a second; each pass moves the looper on
        // one frame and then draws, which moves the smooth scroll a step.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    @Test
    public void tappingAnImageOpensTheGalleryWhereALongPressSavesIt() {
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        a.viewPager.setCurrentItem(2);
        tap(((FragmentStatePagerAdapter) a.viewPager.getAdapter()).getItem(2).getView().findViewById(R.id.iv_img));
        GalleryActivity gallery = follow(a, GalleryActivity.class);
        int current = gallery.<ViewPager>findViewById(com.yanzhenjie.album.R.id.view_pager).getCurrentItem();
        // The gallery opens on the tapped picture, index 1 in its own list.
        assertEquals(1, current);
        gallery.longClickItem(current);
        tap(dialog(HintDialog.class).findViewById(R.id.tv_ok));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file must land in the public downloads folder, named with the "ycp" prefix
        // and not empty.
        assertTrue(saved.length == 1 && saved[0].getName().startsWith("ycp") && saved[0].length() > 0);
    }

    private static int collectIcon(GoodsDetailsActivity a) {
        // Icons are compared by the resource id their drawable was created from, not by their
        // pixels.
        return shadowOf(a.ivCollection.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectAndUncollectAreKeptByTheServer() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000401");
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        assertEquals(R.mipmap.icon_goods_details_collection, collectIcon(a));
        tap(a.ivCollection);
        GoodsDetailsActivity again = again(a);
        // After one tap, the new instance shows the collected icon, so the collection was stored
        // on the server.
        assertEquals(R.mipmap.icon_goods_details_collection_a, collectIcon(again));
        tap(again.ivCollection);
        // Uncollecting switches the icon at once on the same instance, and the rebuilt screen
        // after it confirms the server dropped the collection too.
        assertEquals(R.mipmap.icon_goods_details_collection, collectIcon(again));
        assertEquals(R.mipmap.icon_goods_details_collection, collectIcon(again(a)));
    }

    @Test
    public void collectingWithoutLoginOpensTheLogin() {
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        tap(a.ivCollection);
        // A guest's collect tap leads to the login screen.
        follow(a, LoginActivity.class);
    }

    @Test
    public void couponClaimedInTheDialogStaysClaimed() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000402");
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        tap(a.layCoupon);
        View row = dialog(ChooseCouponDialog.class).<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0);
        // The row's texts joined with '|' are the amount, the spending condition, the coupon's
        // title and the claim label.
        assertEquals("¥30|满200元可用|青禾女装满200减30|立即领取", String.join("|", Backend.texts(row)));
        tap(row.findViewById(R.id.item_coupon_getting_tv));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A claimed coupon's button turns into the "use" label in the same row, with no reload.
        assertEquals("去使用", text(row, R.id.item_coupon_getting_tv));
        GoodsDetailsActivity again = again(a);
        tap(again.layCoupon);
        row = dialog(ChooseCouponDialog.class).<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0);
        assertEquals("去使用", text(row, R.id.item_coupon_getting_tv));
        tap(row.findViewById(R.id.item_coupon_getting_tv));
        // Tapping "use" on a claimed coupon opens goods search with the coupon's id in the
        // "CouponId" extra.
        assertEquals(2, follow(again, GoodsSearchActivity.class).getIntent().getIntExtra("CouponId", 0));
    }

    @Test
    public void sameStyleGoodsSwitchInPlaceAndRecommendedOnesOpenAnew() {
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        tapRow(a.mRecyclerVieMoreGoods, 0, R.id.lay_all);
        // A same-style tile replaces the goods inside this activity and starts no new one.
        assertEquals("吊带针织连衣裙", a.tvGoodsName.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        tapRow(a.mRecyclerView, 0, R.id.lay_all);
        String first = ((GoodsGridAdapter) a.mRecyclerView.getAdapter()).getData().get(0).getProductName();
        // A recommended tile starts a new detail screen, whose name matches the grid adapter's
        // first item.
        assertEquals(first, follow(a, GoodsDetailsActivity.class).tvGoodsName.getText().toString());
    }

    @Test
    public void quickMenuSharesOrOpensItsScreens() {
        GoodsDetailsActivity a = openGoods("法式碎花", false);
        tap(a.findViewById(R.id.iv_more));
        // In the quick menu, row 2 shows the share dialog and row 3 starts the order list.
        tapRow(dialog(QuickNavigationDialog.class).findViewById(R.id.recycler_view_fast), 2, R.id.lay_all);
        assertNotNull(dialog(GoodsShareDialog.class));
        tap(a.findViewById(R.id.iv_more));
        tapRow(dialog(QuickNavigationDialog.class).findViewById(R.id.recycler_view_fast), 3, R.id.lay_all);
        assertEquals(OrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClearanceGoodsShowsItsClearancePriceAndTheTimeLeft() {
        // A clearance goods is reached from the search results filtered to source tab 1.
        GoodsSearchActivity list = GoodsSearchActivityTest.searchFromStart("冰丝", 1); // 广州
        Ui.tapRow(list.findViewById(R.id.recycler_view), 0, R.id.lay_all);
        GoodsDetailsActivity details = Ui.follow(list, GoodsDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.lay_clearance).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lay_price).getVisibility());
        // The clearance block replaces the normal price block and shows the clearance price and
        // the hours left.
        assertEquals("22.00|47", Ui.text(details, R.id.tv_clearance_price) + "|" + Ui.text(details, R.id.tv_time_h));
    }
}
