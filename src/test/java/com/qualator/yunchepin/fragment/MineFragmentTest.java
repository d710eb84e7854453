/*
 * Robolectric tests of the mine tab for one seeded account, logged in at the start of each test
 * against a backend started once for the class. They check the figures the tab shows, that each
 * entry starts its screen with the right extras, that those screens show the account's data, and
 * that the shop entry loads a page the server serves.
 */
package com.qualator.yunchepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.activity.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void showsTheAccountFromTheServerAndEachEntryOpensItsScreen() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000003");
        MainActivity main = Ui.mineTab().get();
        View page = Ui.minePage(main);
        int[] shown = {R.id.nickname, R.id.tv_balance, R.id.tv_follow_shop, R.id.tv_follow_goods, R.id.tv_coupon,
                R.id.tv_weifukuan_count, R.id.tv_daifahuo_count, R.id.tv_shop_new_count};
        StringBuilder texts = new StringBuilder();
        for (int id : shown) texts.append(Ui.text(page, id)).append(' ');
        // Each id's text is followed by a space, hence the trailing one; in order: nickname 青青小铺,
        // balance 356.80, 2 shops and 7 goods followed, 2 coupons, then the counts 1, 2 and 10.
        assertEquals("青青小铺 356.80 2 7 2 1 2 10 ", texts.toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_yifahuo_count).getVisibility());

        // Pairs of a tapped view id and the activity that tap must start, checked in this order.
        Object[][] entries = {{R.id.iv_set, SetActivity.class}, {R.id.lay_user_info, UserInfoActivity.class},
                {R.id.lay_balance, WalletActivity.class}, {R.id.lay_follow_shop, FollowShopActivity.class},
                {R.id.lay_follow_goods, CollectGoodsActivity.class}, {R.id.lay_coupon, CouponActivity.class},
                {R.id.lay_msg, MessageActivity.class}, {R.id.lay_all_order, OrderActivity.class},
                {R.id.lay_yifahuo, OrderActivity.class}, {R.id.lay_shouhou, ServiceOrderActivity.class},
                {R.id.lay_upload_records, UploadRecordsActivity.class}, {R.id.lay_goods_record, GoodRecordActivity.class},
                {R.id.lay_shop, WebViewActivity.class}, {R.id.lay_preference_set, PreferenceSetActivity.class},
                {R.id.lay_invitation, PullNewActivity.class}, {R.id.lay_definition, ShippingInfoActivity.class},
                {R.id.lay_address, AddressManagementActivity.class}, {R.id.lay_shop_new, ShopMessageActivity.class},
                {R.id.lay_synchro_goods, SynchroGoodsActivity.class}, {R.id.lay_synchro_order, SynchroOrderActivity.class},
                {R.id.lay_account_security, AccountSecurityActivity.class}, {R.id.lay_empower, EmpowerManagementActivity.class},
                {R.id.iv_mine_new_people, NewPeopleActivity.class}};
        for (Object[] entry : entries) {
            Ui.tap(page.findViewById((Integer) entry[0]));
            // getNextStartedActivity takes the oldest intent not yet read, so each tap must start
            // exactly one activity: none gives null here and fails, and two would shift every
            // later check.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if (entry[1] == PreferenceSetActivity.class) assertTrue(next.getBooleanExtra("isEdit", false));
            // lay_yifahuo opens OrderActivity with index 3; lay_all_order also opens
            // OrderActivity, but its index is not checked.
            if (entry[0].equals(R.id.lay_yifahuo)) assertEquals(3, next.getIntExtra("index", 0));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theEntryScreensShowTheAccountsData() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000003");
        Object[][] shown = {{WalletActivity.class, "356.80"}, {UserInfoActivity.class, "U10003|13800000003"},
                {CouponActivity.class, "满100减10"}, {MessageActivity.class, "1"}, {ShopMessageActivity.class, "复古格纹连衣裙"},
                {SynchroGoodsActivity.class, "成功同步14个商品"}, {AccountSecurityActivity.class, "13800000003"},
                {EmpowerManagementActivity.class, "青青小铺"}, {SetActivity.class, "店铺上新"}};
        for (Object[] screen : shown) {
            // Each screen is built and set up on its own, then settled, before its texts are
            // searched; the failure message carries the class and all texts to show what was
            // there.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            Backend.settle();
            String texts = Ui.texts(activity);
            assertTrue(screen[0] + ": " + texts, texts.contains((String) screen[1]));
        }
    }

    @Test
    public void theShopEntryOpensTheMakersPageForIt() throws IOException {
        WebViewActivity web = Ui.fromMine("13800000003", R.id.lay_shop, WebViewActivity.class);
        // The URL last loaded into the web view, read from Robolectric's shadow.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("#/applicationUntitled"));
        // A separate OkHttp client fetches that URL outside the app; the part after # is not sent,
        // so the server answers with the page itself, whose data must hold the applicationUntitled
        // value.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("\"applicationUntitled\":\"商家入驻\""));
        }
    }
}
