/*
 * Checks the captcha that guards a shop's enterprise certificates. `openCheck` goes from the shop
 * page's info tab to the certificate entry and opens the check screen. The code drawn by
 * `VerifyCodeView` is read back and typed in upper case; it must pass, finish the screen, and open
 * the certificate list. That list must show the two watermark image URLs under the configured
 * server base. An empty entry and a wrong entry are each refused with a toast, and a wrong entry
 * also redraws the code, starts nothing and keeps the screen open.
 */
package com.qualator.yunchepin.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.adapter.ShopEnterpriseAdapter;
import com.qualator.yunchepin.bean.ShopEnterpriseBean;
import com.qualator.yunchepin.views.VerifyCodeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawVerifyCodeActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** From the shop page: its info tab, then the certificate entry. */
    private static DrawVerifyCodeActivity openCheck(ShopDetailsActivity shop) {
        Ui.tap(shop.findViewById(R.id.lay_title_info));
        // `FragmentPagerAdapter` tags its pages `android:switcher:<pagerId>:<position>`, so this
        // finds the info page at position 1 and its certificate entry, which must be visible.
        View entry = shop.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView().findViewById(R.id.lay_enterprise);
        assertEquals(View.VISIBLE, entry.getVisibility());
        Ui.tap(entry);
        return Ui.follow(shop, DrawVerifyCodeActivity.class);
    }

    @Test
    public void theShownCodeOpensTheCertificatesOfTheShop() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        DrawVerifyCodeActivity check = openCheck(Ui.openShop("女装", 0));
        String shown = ((VerifyCodeView) check.findViewById(R.id.verify_code_view)).getCheckCode();
        ((EditText) check.findViewById(R.id.et_verift_code)).setText(shown.toUpperCase());
        Ui.tap(check.findViewById(R.id.tv_submit));
        assertTrue(check.isFinishing());

        ShopEnterpriseActivity certificates = Ui.follow(check, ShopEnterpriseActivity.class);
        RecyclerView list = certificates.findViewById(R.id.recycler_view);
        List<String> urls = new ArrayList<>();
        for (ShopEnterpriseBean bean : ((ShopEnterpriseAdapter) list.getAdapter()).getData()) {
            urls.add(bean.getWatermarkImgUrl());
        }
        // The URLs are expected under the base address given by the `yunchepin.server` system
        // property.
        String base = System.getProperty("yunchepin.server");
        assertEquals(asList(base + "/img/cert/111.png", base + "/img/cert/112.png"), urls);
        // Two child views confirm that both certificates were bound, not only held in the adapter.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void anEmptyOrWrongCodeIsRefusedAndAWrongOneReplaced() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000001");
        DrawVerifyCodeActivity check = openCheck(Ui.openShop("女装", 0));
        // Submitting with nothing typed is refused before any comparison takes place.
        Ui.tap(check.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        VerifyCodeView picture = check.findViewById(R.id.verify_code_view);
        String shown = picture.getCheckCode();
        ((EditText) check.findViewById(R.id.et_verift_code)).setText(shown.substring(1) + "1");
        Ui.tap(check.findViewById(R.id.tv_submit));
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        // A wrong entry must replace the drawn code; the assertions below check that nothing was
        // started and the screen is still open.
        assertNotEquals(shown, picture.getCheckCode());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }
}
