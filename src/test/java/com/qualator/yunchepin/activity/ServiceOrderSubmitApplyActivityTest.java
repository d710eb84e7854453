package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.activity.OrderTestKit.mineTab;
import static com.qualator.yunchepin.activity.OrderTestKit.newUser;
import static com.qualator.yunchepin.activity.OrderTestKit.next;
import static com.qualator.yunchepin.activity.OrderTestKit.page;
import static com.qualator.yunchepin.activity.OrderTestKit.row;
import static com.qualator.yunchepin.activity.OrderTestKit.server;
import static com.qualator.yunchepin.activity.OrderTestKit.tap;
import static com.qualator.yunchepin.activity.OrderTestKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.Store;

/** Applying for after-sales: the goods and type, then reason, courier, number, photos and note. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderSubmitApplyActivityTest {

    private static Store store;
    private int orderId;
    private OrderActivity orders;

    @BeforeClass
    public static void backend() {
        store = server().store();
    }

    /** A shipped order's after-sales button in My orders: the goods and type screen. */
    private ServiceOrderSubmitActivity goodsAndType() {
        orderId = store.copyOrder(newUser(), 5007);
        View mine = mineTab();
        tap(mine.findViewById(R.id.lay_yifahuo));
        orders = next((Activity) mine.getContext(), OrderActivity.class);
        tap(row(page(orders, 3).getView().findViewById(R.id.recycler_view), orderId + "|").findViewById(R.id.tv_refund));
        return next(orders, ServiceOrderSubmitActivity.class);
    }

    /** Picks the entry of the choice sheet the tap opened. */
    private static void choose(View opener, String entry) {
        tap(opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(row(sheet.findViewById(R.id.recycler_view), entry).findViewById(R.id.lay_all));
    }

    private static void refused(View submit, String why) {
        ShadowToast.reset();
        tap(submit);
        assertEquals(why, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Activity) submit.getContext()).getNextStartedActivity());
    }

    /** Two pieces of the first spec of the order's goods, sent back. */
    private ServiceOrderSubmitApplyActivity returnTwoPieces() {
        ServiceOrderSubmitActivity submit = goodsAndType();
        RecyclerView goods = submit.findViewById(R.id.recycler_view);
        assertTrue(texts(goods), texts(goods).contains("连帽加绒卫衣|规格：黑色/S；灰色/M|共3件"));
        refused(submit.findViewById(R.id.tv_submit), "请选择售后类型");
        tap(submit.findViewById(R.id.lay_service_return));
        refused(submit.findViewById(R.id.tv_submit), "请选择售后商品");
        tap(goods.getChildAt(0).findViewById(R.id.tv_open));
        RecyclerView specs = goods.getChildAt(0).findViewById(R.id.recycler_view);
        tap(row(specs, "黑色/S").findViewById(R.id.lay_all_select));
        tap(row(specs, "黑色/S").findViewById(R.id.tv_add));
        assertEquals("已选2件", ((TextView) submit.findViewById(R.id.tv_goods_sum)).getText().toString());
        tap(submit.findViewById(R.id.tv_submit));
        return next(submit, ServiceOrderSubmitApplyActivity.class);
    }

    @Test
    public void aReturnWithReasonCourierNumberPhotoAndNoteBecomesATicket() throws IOException {
        ServiceOrderSubmitApplyActivity apply = returnTwoPieces();
        String shown = texts(apply.getWindow().getDecorView());
        assertTrue(shown, shown.contains("共2件|") && shown.contains("¥76.66|已扣除优惠券¥3.34元、退货费¥10.00元"));
        choose(apply.findViewById(R.id.lay_account), "商品质量问题");
        choose(apply.findViewById(R.id.lay_express), "顺丰速运");
        ((EditText) apply.findViewById(R.id.et_express)).setText("SF1234567890");
        ((EditText) apply.findViewById(R.id.et_explain)).setText("袖口开线");
        RecyclerView photos = apply.findViewById(R.id.recycler_view);
        tap(photos.getChildAt(0).findViewById(R.id.image));
        Intent album = shadowOf(apply).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        File picked = new File(apply.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        AlbumActivity.sResult.onAction(result);
        Backend.settle();
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.show_delete).getVisibility());

        tap(apply.findViewById(R.id.tv_submit));
        ServiceOrderInfoActivity ticket = next(apply, ServiceOrderInfoActivity.class);
        assertEquals(1, store.returnStatus(ticket.getIntent().getIntExtra("id", 0)));
        tap(ticket.findViewById(R.id.tv_address_title));
        shown = texts(ticket.getWindow().getDecorView());
        for (String part : new String[]{"商品寄回中", "商品质量问题", "¥76.66", "顺丰速运", "SF1234567890", "袖口开线",
                "广州售后组|020-81001000|广东省广州市越秀区十三行路1号售后仓", "我的订单", "售后列表"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // the goods strip's rows hold views with the same id, so the photos are looked up among the note's siblings
        ViewGroup content = (ViewGroup) ticket.findViewById(R.id.tv_footnote).getParent();
        View photosShown = content.getChildAt(content.indexOfChild(ticket.findViewById(R.id.tv_footnote)) + 1);
        assertEquals(R.id.lay_img, photosShown.getId());
        assertEquals(1, ((ViewGroup) photosShown).getChildCount());
    }

    @Test
    public void aReturnMissingWhatTheFormRequiresIsRefusedStepByStep() {
        ServiceOrderSubmitApplyActivity apply = returnTwoPieces();
        View submit = apply.findViewById(R.id.tv_submit);
        refused(submit, "请选择原因");
        choose(apply.findViewById(R.id.lay_account), "平台发错货");
        refused(submit, "请选择快递公司");
        choose(apply.findViewById(R.id.lay_express), "中通快递");
        refused(submit, "请填写快递单号");
        ((EditText) apply.findViewById(R.id.et_express)).setText("ZT12345");
        refused(submit, "快递单号应为8-20位");
        ((EditText) apply.findViewById(R.id.et_express)).setText("ZT12345678");
        refused(submit, "请上传图片证据");
        choose(apply.findViewById(R.id.lay_account), "七天无理由");
        tap(submit);
        assertEquals(1, store.returnStatus(next(apply, ServiceOrderInfoActivity.class).getIntent().getIntExtra("id", 0)));
    }

    @Test
    public void aRefundOnlyNeedsNoCourierAndWaitsForReview() {
        ServiceOrderSubmitActivity submit = goodsAndType();
        tap(submit.findViewById(R.id.lay_service_refund));
        tap(submit.findViewById(R.id.lay_select_all));
        assertEquals("已选2件", ((TextView) submit.findViewById(R.id.tv_goods_sum)).getText().toString());
        tap(submit.findViewById(R.id.tv_submit));
        ServiceOrderSubmitApplyActivity apply = next(submit, ServiceOrderSubmitApplyActivity.class);
        assertEquals(View.GONE, apply.findViewById(R.id.lay_express).getVisibility());
        choose(apply.findViewById(R.id.lay_account), "空包/少货");
        tap(apply.findViewById(R.id.tv_submit));
        ServiceOrderInfoActivity ticket = next(apply, ServiceOrderInfoActivity.class);
        assertEquals(0, store.returnStatus(ticket.getIntent().getIntExtra("id", 0)));
        assertTrue(texts(ticket.getWindow().getDecorView()).contains("待审核"));
    }
}
