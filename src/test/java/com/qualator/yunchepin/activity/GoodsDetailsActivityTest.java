package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Screens.dialog;
import static com.qualator.yunchepin.Screens.follow;
import static com.qualator.yunchepin.Screens.goods;
import static com.qualator.yunchepin.Screens.tap;
import static com.qualator.yunchepin.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.bean.GoodsBean;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static String texts(GoodsDetailsActivity a) {
        return String.join("|", Backend.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void tileOpensTheGoodsWithVideoFirstThenImagesPricesTagsAndShop() {
        GoodsDetailsActivity a = goods("法式碎花", true);
        ViewPager pager = a.findViewById(R.id.view_pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof GoodsVideoFragment);
        assertTrue(pages.getItem(3) instanceof GoodsImageFragment);
        TextView index = a.findViewById(R.id.tv_img_index);
        assertEquals(View.INVISIBLE, index.getVisibility());
        pager.setCurrentItem(2);
        assertEquals("2/3", index.getText().toString());
        String texts = texts(a);
        for (String shown : new String[]{"法式碎花连衣裙", "88.00", "实力商家", "青禾女装", "四季青服装大厦3F3A-018"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        tap(a.layTag);
        assertTrue(Backend.texts(dialog(MedalExplainDialog.class).getWindow().getDecorView()).contains("实力商家"));
        tap(a.findViewById(R.id.lay_shop_details));
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(11, shop.getIntExtra("id", 0));
    }

    @Test
    public void withoutVideoTheGalleryCountsImagesFromTheFirst() {
        GoodsDetailsActivity a = goods("纯棉印花");
        assertEquals(3, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("1/3", ((TextView) a.findViewById(R.id.tv_img_index)).getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_cut_video).getVisibility());
    }

    @Test
    public void tappingAnImageOpensTheGalleryWhereALongPressSavesIt() {
        GoodsDetailsActivity a = goods("法式碎花");
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        tap(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.iv_img));
        GalleryActivity gallery = follow(a, GalleryActivity.class);
        ViewPager photos = gallery.findViewById(com.yanzhenjie.album.R.id.view_pager);
        assertEquals(1, photos.getCurrentItem());
        gallery.longClickItem(photos.getCurrentItem());
        tap(dialog(HintDialog.class).findViewById(R.id.tv_ok));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("ycp") && saved[0].length() > 0);
    }

    @Test
    public void parametersDialogShowsTheGoodsProps() {
        GoodsDetailsActivity a = goods("法式碎花");
        tap(a.findViewById(R.id.lay_explain));
        String texts = String.join("|", Backend.texts(dialog(GoodsParameterDialog.class).getWindow().getDecorView()));
        assertTrue(texts, texts.contains("颜色|白色,蓝色") && texts.contains("尺码|S,M,L,XL"));
    }

    private static int collectIcon(GoodsDetailsActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectAndUncollectAreKeptByTheServer() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000401");
        GoodsDetailsActivity a = goods("法式碎花");
        assertEquals(R.mipmap.icon_goods_details_collection, collectIcon(a));
        tap(a.findViewById(R.id.iv_collection));
        GoodsDetailsActivity again = Robolectric.buildActivity(GoodsDetailsActivity.class, a.getIntent()).setup().get();
        Backend.settle();
        assertEquals(R.mipmap.icon_goods_details_collection_a, collectIcon(again));
        tap(again.findViewById(R.id.iv_collection));
        assertEquals(R.mipmap.icon_goods_details_collection, collectIcon(again));
        again = Robolectric.buildActivity(GoodsDetailsActivity.class, a.getIntent()).setup().get();
        Backend.settle();
        assertEquals(R.mipmap.icon_goods_details_collection, collectIcon(again));
    }

    @Test
    public void collectingWithoutLoginOpensTheLogin() {
        GoodsDetailsActivity a = goods("法式碎花");
        tap(a.findViewById(R.id.iv_collection));
        follow(a, LoginActivity.class);
    }

    @Test
    public void couponClaimedInTheDialogStaysClaimed() {
        Backend.login(RuntimeEnvironment.getApplication(), "13900000402");
        GoodsDetailsActivity a = goods("法式碎花");
        tap(a.findViewById(R.id.lay_coupon));
        RecyclerView list = dialog(ChooseCouponDialog.class).findViewById(R.id.recycler_view);
        assertEquals("[¥30, 满200元可用, 青禾女装满200减30, 立即领取]", Backend.texts(list.getChildAt(0)).toString());
        tapRow(list, 0, R.id.item_coupon_getting_tv);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("去使用", ((TextView) list.getChildAt(0).findViewById(R.id.item_coupon_getting_tv)).getText().toString());
        GoodsDetailsActivity again = Robolectric.buildActivity(GoodsDetailsActivity.class, a.getIntent()).setup().get();
        Backend.settle();
        tap(again.findViewById(R.id.lay_coupon));
        list = dialog(ChooseCouponDialog.class).findViewById(R.id.recycler_view);
        assertEquals("去使用", ((TextView) list.getChildAt(0).findViewById(R.id.item_coupon_getting_tv)).getText().toString());
        tapRow(list, 0, R.id.item_coupon_getting_tv);
        assertEquals(2, follow(again, GoodsSearchActivity.class).getIntent().getIntExtra("CouponId", 0));
    }

    @Test
    public void sameStyleGoodsSwitchInPlaceAndRecommendedOnesOpenAnew() {
        GoodsDetailsActivity a = goods("法式碎花");
        tapRow(a.findViewById(R.id.recycler_view_more_goods), 0, R.id.lay_all);
        assertEquals("吊带针织连衣裙", ((TextView) a.findViewById(R.id.tv_goods_name)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        RecyclerView recommended = a.findViewById(R.id.recycler_view);
        tapRow(recommended, 0, R.id.lay_all);
        GoodsBean first = ((GoodsGridAdapter) recommended.getAdapter()).getData().get(0);
        GoodsDetailsActivity other = follow(a, GoodsDetailsActivity.class);
        assertEquals(first.getProductName(), ((TextView) other.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void quickMenuSharesOrOpensItsScreens() {
        GoodsDetailsActivity a = goods("法式碎花");
        tap(a.findViewById(R.id.iv_more));
        tapRow(dialog(QuickNavigationDialog.class).findViewById(R.id.recycler_view_fast), 2, R.id.lay_all);
        assertNotNull(dialog(GoodsShareDialog.class));
        tap(a.findViewById(R.id.iv_more));
        tapRow(dialog(QuickNavigationDialog.class).findViewById(R.id.recycler_view_fast), 3, R.id.lay_all);
        assertEquals(OrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
