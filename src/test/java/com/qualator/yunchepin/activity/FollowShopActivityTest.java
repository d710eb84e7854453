/*
 * Robolectric tests drive the followed-shops screen from the app's start against a backend
 * restarted around the class. They cover the goods-source filter, the two sort headers, the
 * delayed search, opening a shop from a row, unfollowing two rows quickly one after the other, and
 * the redirect to login for a guest. Each test reaches the screen through tapFollowedShopsInMine
 * and reads the list through shops, which returns the row titles of its recycler view. The
 * accounts' follows change during the run, so the backend is reset both before and after the
 * class.
 */
package com.qualator.yunchepin.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.lzy.okgo.OkGo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class FollowShopActivityTest {

    @BeforeClass
    public static void backend() {
        // A fresh backend makes the followed lists start from the seeded data, whatever earlier
        // classes followed or unfollowed.
        Backend.restart();
    }

    @AfterClass
    public static void seedStateForOthers() {
        // The tests here add and remove follows, so the backend is restarted again and later
        // classes see the seeded follows.
        Backend.restart();
    }

    /** From the app's start: taps the mine tab, then its followed-shops entry. */
    private static MainActivity tapFollowedShopsInMine() {
        MainActivity main = Ui.main(null);
        Ui.tap(Ui.tab(main, R.id.lay_mine, 4).findViewById(R.id.lay_follow_shop));
        return main;
    }

    private static List<String> shops(FollowShopActivity activity) {
        // Titles come back in on-screen order, so the assertions check both which shops are listed
        // and how they are sorted.
        return Ui.titles(activity.findViewById(R.id.recycler_view));
    }

    @Test
    public void sourceSortsAndSearchNarrowTheFollowedShopsAndARowOpensOne() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        // Following a second shop from its detail screen makes the followed list hold two rows.
        ShopDetailsActivity second = Ui.openShop("女装", 1);
        Ui.tap(second.findViewById(R.id.tv_follow));

        FollowShopActivity activity = Ui.follow(tapFollowedShopsInMine(), FollowShopActivity.class);
        assertEquals(asList("木槿时装", "青禾女装"), shops(activity));

        Ui.tap(activity.findViewById(R.id.lay_goods_source));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The choice takes effect only when the positive button is pressed; item 2 matches neither
        // followed shop and empties the list, and item 1 brings both back.
        shadowOf(picker).clickOnItem(2);
        Ui.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("广州", Ui.text(activity, R.id.tv_goods_source));
        assertEquals(asList(), shops(activity));
        Ui.tap(activity.findViewById(R.id.lay_goods_source));
        picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(1);
        Ui.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(asList("木槿时装", "青禾女装"), shops(activity));

        // The first tap on a sort header gives one order and a second tap on the same header
        // reverses it; the new-arrivals header behaves the same way.
        Ui.tap(activity.findViewById(R.id.tv_sales_volume));
        assertEquals(asList("木槿时装", "青禾女装"), shops(activity));
        Ui.tap(activity.findViewById(R.id.tv_sales_volume));
        assertEquals(asList("青禾女装", "木槿时装"), shops(activity));
        Ui.tap(activity.findViewById(R.id.lay_new));
        assertEquals(asList("木槿时装", "青禾女装"), shops(activity));
        Ui.tap(activity.findViewById(R.id.lay_new));
        assertEquals(asList("青禾女装", "木槿时装"), shops(activity));

        Ui.tap(activity.findViewById(R.id.iv_right_img));
        EditText search = activity.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Two edits in a row, then a settle, still leave the list unfiltered; only after 500 ms of
        // main-looper time does the search run, and it uses the last text.
        search.setText("青");
        search.setText("木槿");
        Backend.settle();
        assertEquals(asList("青禾女装", "木槿时装"), shops(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.settle();
        assertEquals(asList("木槿时装"), shops(activity));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Ui.tap(list.getChildAt(0).findViewById(R.id.lay_all));
        ShopDetailsActivity shop = Ui.follow(activity, ShopDetailsActivity.class);
        // The shop detail is opened with the row's shop id in the "id" extra.
        assertEquals(12, shop.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void unfollowingTwoRowsInQuickSuccessionTakesOutTheTwoTapped() throws InterruptedException {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000003");
        // Following a third shop through a direct request gives this account three rows.
        Ui.post("/server/Collection/CollectionAddRequest", "CollectionType", "1", "CollectionId", "13");
        FollowShopActivity activity = Ui.follow(tapFollowedShopsInMine(), FollowShopActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The third title and the second row's follow icon are read before any unfollow, because
        // removing row 0 moves the later rows up.
        String third = Ui.text(Ui.row(list, 2), R.id.tv_title);
        View second = Ui.row(list, 1).findViewById(R.id.iv_follow);
        Ui.row(list, 0).findViewById(R.id.iv_follow).performClick();
        // The first reply is in, waiting for the main thread, when the second row is tapped.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) Thread.sleep(20);
        // The view still belongs to the row that was second when the test began, so the assertion
        // shows that only the two tapped shops went and the third stayed.
        second.performClick();
        Backend.settle();
        assertEquals(asList(third), shops(activity));
    }

    @Test
    public void withoutLoginTheEntryAsksToLogIn() {
        MainActivity main = tapFollowedShopsInMine();
        // With no login, the entry starts the login screen instead of the followed-shops list.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
