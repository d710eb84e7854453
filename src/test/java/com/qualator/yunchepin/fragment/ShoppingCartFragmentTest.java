/*
 * Tests of one seeded account's cart tab under Robolectric. Before each test the backend is
 * restarted, the account logged in and the main activity taken to its fourth page, so every test
 * starts from the same seeded cart even though several change it on the server. line and lineIn
 * find one cart line by its spec text, and total reads the selection summary that the tests
 * compare after each tap.
 */
package com.qualator.yunchepin.fragment;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart tab of user 13800000001, whose seeded cart holds 法式碎花连衣裙 白色/S x2 (¥88, 杭州),
 * 商务长袖衬衫 卡其/S x1 (¥45, 广州) and the delisted 牛仔连衣裙 黑色/S.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    private MainActivity activity;
    private View page;

    @Before
    public void openCart() {
        // Restarting first undoes whatever an earlier test deleted, cleared or changed in the
        // server's cart.
        Backend.restart();
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        activity = main(null);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ((ViewGroup) pager.getParent()).getChildAt(1).findViewById(R.id.lay_shopping_cart).performClick();
        Backend.settle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", so :3 is
        // the fragment at item 3.
        page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
    }

    @AfterClass
    public static void freshBackend() {
        // Restarted again so classes run later see the seeded cart.
        Backend.restart();
    }

    /** The spec line's row whose text contains spec. */
    private View line(String spec) {
        RecyclerView shops = page.findViewById(R.id.recycler_view);
        return lineIn(shops, spec);
    }

    private static View lineIn(View view, String spec) {
        // The first group found, parents before children, that holds a tv_edit, holds no
        // recycler_view and whose texts contain spec; the recycler_view check rejects the
        // enclosing lists and rows that hold several lines.
        if (view instanceof ViewGroup && view.findViewById(R.id.tv_edit) != null && view.findViewById(R.id.recycler_view) == null
                && texts(view).contains(spec)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = lineIn(((ViewGroup) view).getChildAt(i), spec);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String total() {
        View bar = page.findViewById(R.id.lay_balance_info);
        return ((TextView) bar.findViewById(R.id.tv_total)).getText() + " " + ((TextView) bar.findViewById(R.id.tv_amount)).getText();
    }

    @Test
    public void showsShopsGoodsAndLinesAndTheTotalFollowsTheSelection() {
        String shown = texts(page);
        assertTrue(shown, shown.contains("杭州|法式碎花连衣裙|共2件"));
        assertTrue(shown, shown.contains("规格：白色/S|¥88.00|x2"));
        assertTrue(shown, shown.contains("广州|商务长袖衬衫"));
        assertTrue(shown, texts(page.findViewById(R.id.lay_invalid)).contains("牛仔连衣裙|规格：黑色/S|失效规格1个"));
        // Every valid line starts selected: 2 × 88 + 45 = 221.00 over 3 pieces, and the delisted
        // line counts toward neither.
        assertEquals("已选件数：3 221.00", total());

        line("白色/S").findViewById(R.id.iv_select).performClick();
        assertEquals("已选件数：1 45.00", total());
        tap(page.findViewById(R.id.lay_all_select));
        assertEquals("已选件数：3 221.00", total());
        tap(page.findViewById(R.id.lay_all_select));
        // From a partial selection lay_all_select selects every line, and from a full one it
        // clears them all.
        assertEquals("已选件数：0 0.00", total());
    }

    @Test
    public void changingALinesQuantityInTheSpecsDialogUpdatesTheCart() {
        line("白色/S").findViewById(R.id.tv_edit).performClick();
        Backend.settle();
        Dialog specs = dialog(Dialog.class);
        View sizes = specs.findViewById(R.id.recycler_view_size);
        // The dialog's quantity field starts at the line's 2, and tv_add raises it to 3 before the
        // change is sent.
        assertEquals("2", ((TextView) find(sizes, R.id.et_num)).getText().toString());
        find(sizes, R.id.tv_add).performClick();
        tap(specs.findViewById(R.id.tv_alter_shop_cart));
        // The server stores the spec as "白色,S" while the screen shows 白色/S; the failure message is
        // the cart itself.
        assertTrue(post("/server/ShoppingCart/NewList"), post("/server/ShoppingCart/NewList").contains("\"Quantity\":3,\"Specification\":\"白色,S\""));
        assertTrue(texts(line("白色/S")).contains("x3"));
    }

    @Test
    public void deleteRemovesTheSelectedLinesOnly() {
        // Deselecting 白色/S leaves only 卡其/S selected, so only that line may be deleted.
        line("白色/S").findViewById(R.id.iv_select).performClick();
        tap(find(page.findViewById(R.id.lay_title), R.id.tv_edit));
        TextView button = page.findViewById(R.id.tv_to_balance);
        assertEquals("删除", button.getText().toString());
        tap(button);
        tap(dialog(Dialog.class).findViewById(R.id.tv_ok));
        String cart = post("/server/ShoppingCart/NewList");
        assertFalse(cart, cart.contains("商务长袖衬衫"));
        assertTrue(cart, cart.contains("法式碎花连衣裙"));
        assertFalse(texts(page).contains("商务长袖衬衫"));
    }

    @Test
    public void clearingInvalidGoodsEmptiesTheInvalidSection() {
        tap(page.findViewById(R.id.tv_clear_invalid));
        assertFalse(post("/server/ShoppingCart/NewList").contains("牛仔连衣裙"));
        // Clearing must hide the invalid section, not just empty it, and must leave the valid
        // lines in place.
        assertEquals(View.GONE, page.findViewById(R.id.lay_invalid).getVisibility());
        assertTrue(texts(page).contains("法式碎花连衣裙"));
    }

    @Test
    public void settleOpensTheOrderConfirmationWithTheSelectedLines() {
        // Deselecting 卡其/S leaves only the 杭州 line, with 2 pieces, for the confirmation screen.
        line("卡其/S").findViewById(R.id.iv_select).performClick();
        tap(page.findViewById(R.id.tv_to_balance));
        OrderConfirmActivity confirm = follow(activity, OrderConfirmActivity.class);
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("杭州|共2件|共1个商品2件"));
        assertFalse(shown, shown.contains("广州"));
    }

    @Test
    public void settlingWithNothingSelectedIsRefused() {
        // Every line starts selected, so one tap clears the selection.
        tap(page.findViewById(R.id.lay_all_select));
        tap(page.findViewById(R.id.tv_to_balance));
        assertEquals("还没有选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
