/*
 * Walks the two-screen after-sales application that starts from a shipped order in My orders. The
 * first screen picks the service type and the goods pieces. The second collects reason, courier,
 * tracking number, photos and note, and a valid submit opens the detail of the new ticket.
 * goodsAndType copies the order to a new account on every call, and returnTwoPieces continues it
 * along the return path, checking the refusals on the way. The refused helper checks that an
 * invalid submit only shows a toast. The status of the new ticket, read back from the stub store,
 * shows which path was taken: 1 for a return, 0 for a refund only.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.Store;

/** Applying for after-sales: goods and type, then reason, courier, tracking number, photos and note. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderSubmitApplyActivityTest {

    private static Store store;

    @BeforeClass
    public static void backend() {
        store = Backend.start().store();
    }

    /** The after-sales button of a shipped order in My orders: the goods and type screen. */
    private static ServiceOrderSubmitActivity goodsAndType() {
        int id = store.copyOrder(newUser(), 5007);
        Ui.post("/server/User/UserPreferenceJump"); // past the preferences guide new users get
        // orders(3) opens My orders on the tab with index 3, and orderRow finds the copied order's
        // row on that tab by its id.
        OrderActivity orders = orders(3);
        tap(orderRow(orders, 3, id).findViewById(R.id.tv_refund));
        return follow(orders, ServiceOrderSubmitActivity.class);
    }

    private static void refused(View submit, String why) {
        // Resetting first makes the asserted toast come from this tap and not from an earlier one.
        ShadowToast.reset();
        tap(submit);
        assertEquals(why, ShadowToast.getTextOfLatestToast());
        // A refused submit must start no activity. getNextStartedActivity also removes the intent
        // it returns, so a later follow is not confused by it.
        assertNull(shadowOf((Activity) submit.getContext()).getNextStartedActivity());
    }

    private static int ticketOpened(Activity apply) {
        // The ticket id is read from the extra of the intent that opened the detail, and 0 means
        // the extra is absent.
        return follow(apply, ServiceOrderInfoActivity.class).getIntent().getIntExtra("id", 0);
    }

    /** Two pieces of the first spec of the order's one goods, to be sent back. */
    private static ServiceOrderSubmitApplyActivity returnTwoPieces() {
        ServiceOrderSubmitActivity submit = goodsAndType();
        RecyclerView goods = submit.findViewById(R.id.recycler_view);
        assertTrue(texts(goods), texts(goods).contains("连帽加绒卫衣|规格：黑色/S；灰色/M|共3件|货号:K1013"));
        // The type is checked before the goods, so a submit with neither chosen asks for the type
        // first.
        refused(submit.findViewById(R.id.tv_submit), "请选择售后类型");
        tap(submit.findViewById(R.id.lay_service_return));
        refused(submit.findViewById(R.id.tv_submit), "请选择售后商品");
        tap(goods.getChildAt(0).findViewById(R.id.tv_open));
        RecyclerView specs = goods.getChildAt(0).findViewById(R.id.recycler_view);
        // Selecting the spec and then tapping add gives the two pieces the summary reports.
        tap(row(specs, "黑色/S").findViewById(R.id.lay_all_select));
        tap(row(specs, "黑色/S").findViewById(R.id.tv_add));
        assertEquals("已选2件", ((TextView) submit.findViewById(R.id.tv_goods_sum)).getText().toString());
        tap(submit.findViewById(R.id.tv_submit));
        return follow(submit, ServiceOrderSubmitApplyActivity.class);
    }

    @Test
    public void aReturnWithReasonCourierNumberPhotoAndNoteBecomesATicket() throws IOException {
        ServiceOrderSubmitApplyActivity apply = returnTwoPieces();
        // The amount is what remains after the deductions: 2 pieces at 45.00 make 90.00, minus the
        // 3.34 coupon share and the 10.00 return fee, which leaves 76.66.
        assertTrue(texts(apply), texts(apply).contains("¥76.66|已扣除优惠券¥3.34元、退货费¥10.00元"));
        // Tapping the mask over the goods strip opens the list of goods in this application.
        tap(apply.findViewById(R.id.mask));
        String shown = texts(follow(apply, ServiceApplyGoodsActivity.class));
        assertTrue(shown, shown.contains("共2件") && shown.contains("连帽加绒卫衣|黑色,S    x2|¥45.00|¥10.00|2|2|2"));
        choose(apply.findViewById(R.id.lay_account), "商品质量问题");
        choose(apply.findViewById(R.id.lay_express), "顺丰速运");
        type(apply, R.id.et_express, "SF1234567890");
        type(apply, R.id.et_explain, "袖口开线");
        RecyclerView photos = apply.findViewById(R.id.recycler_view);
        // The first photo cell is the add slot. Tapping it starts the album picker, which is
        // checked through the intent it started.
        tap(photos.getChildAt(0).findViewById(R.id.image));
        assertEquals(AlbumActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(new File(apply.getCacheDir(), "picked.png").getPath());
        try (FileOutputStream out = new FileOutputStream(picked.getPath())) {
            // A real PNG is written to the cache so that loading the picked path works.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        AlbumActivity.sResult.onAction(result);    // the album hands back the photo the user picked
        Backend.settle();
        // The delete badge becomes visible once the cell holds a photo.
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.show_delete).getVisibility());

        tap(apply.findViewById(R.id.tv_submit));
        ServiceOrderInfoActivity ticket = follow(apply, ServiceOrderInfoActivity.class);
        assertEquals(1, store.returnStatus(ticket.getIntent().getIntExtra("id", 0)));
        tap(ticket.findViewById(R.id.tv_address_title));
        shown = texts(ticket);
        for (String part : new String[]{"商品寄回中", "商品质量问题", "¥76.66", "顺丰速运", "SF1234567890", "袖口开线",
                "广州售后组|020-81001000|广东省广州市越秀区十三行路1号售后仓", "我的订单", "售后列表"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // the goods strip's rows hold views with the same id, so the photos are found next to the note
        ViewGroup content = (ViewGroup) ticket.findViewById(R.id.tv_footnote).getParent();
        View shownPhotos = content.getChildAt(content.indexOfChild(ticket.findViewById(R.id.tv_footnote)) + 1);
        assertEquals(R.id.lay_img, shownPhotos.getId());
        // One child matches the single photo picked above.
        assertEquals(1, ((ViewGroup) shownPhotos).getChildCount());
    }

    @Test
    public void aReturnMissingWhatTheFormRequiresIsRefusedStepByStep() {
        ServiceOrderSubmitApplyActivity apply = returnTwoPieces();
        View submit = apply.findViewById(R.id.tv_submit);
        // The form checks reason, then courier, then tracking number, then number length, then
        // photo evidence, and each refusal names only the first thing missing.
        refused(submit, "请选择原因");
        choose(apply.findViewById(R.id.lay_account), "平台发错货");
        refused(submit, "请选择快递公司");
        choose(apply.findViewById(R.id.lay_express), "中通快递");
        refused(submit, "请填写快递单号");
        type(apply, R.id.et_express, "ZT12345");
        // A 7-character number is refused for being outside the 8 to 20 range. The 10-character
        // number typed next passes.
        refused(submit, "快递单号应为8-20位");
        type(apply, R.id.et_express, "ZT12345678");
        refused(submit, "请上传图片证据");
        // Switching to the no-reason-needed reason drops the photo requirement, so the submit now
        // succeeds without a photo.
        choose(apply.findViewById(R.id.lay_account), "七天无理由");
        tap(submit);
        assertEquals(1, store.returnStatus(ticketOpened(apply)));
    }

    @Test
    public void aRefundOnlyNeedsNoCourierAndWaitsForReview() {
        ServiceOrderSubmitActivity submit = goodsAndType();
        tap(submit.findViewById(R.id.lay_service_refund));
        tap(submit.findViewById(R.id.lay_select_all));
        assertEquals("已选2件", ((TextView) submit.findViewById(R.id.tv_goods_sum)).getText().toString());
        tap(submit.findViewById(R.id.tv_submit));
        ServiceOrderSubmitApplyActivity apply = follow(submit, ServiceOrderSubmitApplyActivity.class);
        // For a refund only, the courier section is hidden and a reason alone is enough to submit.
        assertEquals(View.GONE, apply.findViewById(R.id.lay_express).getVisibility());
        choose(apply.findViewById(R.id.lay_account), "空包/少货");
        tap(apply.findViewById(R.id.tv_submit));
        assertEquals(0, store.returnStatus(ticketOpened(apply)));
    }
}
