/*
 * Robolectric tests of the group-buy goods detail screen, reached from the ongoing tab of the
 * group-buy home. Opening a group goes through a dialog that needs a chosen color and size, and
 * for this account a delivery address. Once both are there it starts the new group's detail with
 * an invite dialog. Another test drives the detail's lifecycle directly to check that pausing and
 * coming back keeps its pictures.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.dialog.GroupBuyGoodsDialog;
import com.qualator.yunchepin.dialog.GroupBuyGoodsOpeningDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyGoodsDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static View ongoing(GroupBuyActivity a) {
        // The ongoing goods are tab 1 of the home page's inner pager.
        return Ui.page(Ui.page(a.findViewById(R.id.view_pager), 0), 1);
    }

    private static void chooseSpecs(Dialog dialog) {
        // A color and a size are chosen by the visible text of their option rows.
        Ui.tap(Ui.withText(dialog.findViewById(R.id.recycler_view_color), "白色"));
        Ui.tap(Ui.withText(dialog.findViewById(R.id.recycler_view_size), "120"));
    }

    @Test
    public void theDetailOpensAGroupOnceASpecIsChosen() {
        GroupBuyActivity home = Ui.menu(Ui.main("13800000001"), "0元拼团", GroupBuyActivity.class);
        Ui.tap(Ui.row(ongoing(home).findViewById(R.id.recycler_view), "男童冲锋外套").findViewById(R.id.lay_all));
        GroupBuyGoodsDetailsActivity detail = Ui.follow(home, GroupBuyGoodsDetailsActivity.class);
        // The bottom button offers the goods for free.
        assertEquals("0元免费拿", Ui.texts(detail.findViewById(R.id.tv_free)));

        Ui.tap(detail.findViewById(R.id.lay_free));
        GroupBuyGoodsDialog dialog = Ui.dialogs(GroupBuyGoodsDialog.class).get(0);
        // The dialog's name field shows the receiver from the account's address.
        assertEquals("王小云", Ui.texts(dialog.findViewById(R.id.tv_name)));
        Ui.tap(dialog.findViewById(R.id.lay_ok));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // Without chosen specs the OK button only shows a toast and starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());

        chooseSpecs(dialog);
        // The chosen specs appear quoted and comma-joined.
        assertEquals("“白色,120”", Ui.texts(dialog.findViewById(R.id.tv_original_num)));
        Ui.tap(dialog.findViewById(R.id.lay_ok));
        GroupBuyInfoActivity group = Ui.follow(detail, GroupBuyInfoActivity.class);
        String texts = Ui.texts(group);
        // A five-person group just opened has only its leader, so four more are needed.
        assertTrue(texts, texts.contains("男童冲锋外套|五人团|¥39.00|查看商品|5人成团，还差4人"));
        assertTrue(texts, texts.contains("小云|团长|"));
        // The invite dialog gives the same count of four.
        assertEquals("再邀请4人超值商品立马到手", Ui.texts(Ui.dialogs(GroupBuyGoodsOpeningDialog.class).get(0).findViewById(R.id.tv_content)));
    }

    @Test
    public void withoutAnAddressOpeningAGroupIsRefused() {
        // This account has no delivery address.
        Backend.login(RuntimeEnvironment.getApplication(), "13900090007");
        Ui.post("/server/User/UserPreferenceJump"); // past the preferences guide new users get
        GroupBuyActivity home = Ui.menu(Ui.main(null), "0元拼团", GroupBuyActivity.class);
        Ui.tap(Ui.withText(ongoing(home), "开团免费拿"));
        GroupBuyGoodsDialog dialog = Ui.dialogs(GroupBuyGoodsDialog.class).get(0);
        // With no address, the name field shows a prompt to add one.
        assertEquals("请添加收货地址", Ui.texts(dialog.findViewById(R.id.tv_name)));
        chooseSpecs(dialog);
        Ui.tap(dialog.findViewById(R.id.lay_ok));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Even with specs chosen, the missing address makes OK show a toast and keep the dialog
        // open, starting nothing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void comingBackToTheDetailKeepsItsPictures() {
        GroupBuyActivity home = Ui.menu(Ui.main("13800000001"), "0元拼团", GroupBuyActivity.class);
        Ui.tap(Ui.row(ongoing(home).findViewById(R.id.recycler_view), "男童冲锋外套").findViewById(R.id.lay_all));
        // The detail is built by hand from the intent the home started, so the test keeps the
        // controller and can drive its lifecycle.
        ActivityController<GroupBuyGoodsDetailsActivity> detail = Robolectric.buildActivity(GroupBuyGoodsDetailsActivity.class,
                Ui.opened(GroupBuyGoodsDetailsActivity.class)).setup();
        Backend.settle();
        ViewPager pictures = detail.get().findViewById(R.id.view_pager);
        int pages = pictures.getAdapter().getCount();
        String index = Ui.text(detail.get(), R.id.tv_img_index);
        // The index label starts at the first picture out of all pages.
        assertEquals("1/" + pages, index);

        detail.pause().stop().restart().resume(); // the user went to another screen and came back
        Backend.settle();
        // Coming back must neither add pages to the pager nor move the label.
        assertEquals(pages, pictures.getAdapter().getCount());
        assertEquals(index, Ui.text(detail.get(), R.id.tv_img_index));
    }
}
