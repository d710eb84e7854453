/*
 * Covers the upload records screen for a user with existing records. Its place tabs, source
 * filter, class filter and goods filter combine to narrow the list, and a row opens its goods
 * details. The list pages 20 rows at a time and stops requesting after the last page. The last
 * test uploads a collected item to 淘宝 from its share sheet, then checks the repeat warning and the
 * new record. first() turns the list into a short "id type count" string that each test asserts.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.UploadRecordsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UploadRecordsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static UploadRecordsActivity open() {
        return Ui.fromMine("13800000003", R.id.lay_upload_records, UploadRecordsActivity.class);
    }

    /**
     * Taps the filter control `by` and then picks entry `row` in the list it opens; entry 0 is
     * used below to undo a filter.
     */
    private static void filter(UploadRecordsActivity screen, int by, int row) {
        Ui.tap(screen.findViewById(by));
        Ui.pick(row);
    }

    /**
     * For example "1011 拼多多 8": first row's product id, its upload type name and the total row
     * count. An empty list throws on get(0).
     */
    private static String first(UploadRecordsActivity screen) {
        UploadRecordsBean row = (UploadRecordsBean) Ui.rows(screen, R.id.recycler_view).get(0);
        return row.getProductInfo().getPro_ID() + " " + row.getUpLogInfo().getUploadTypeName() + " " + Ui.rows(screen, R.id.recycler_view).size();
    }

    @Test
    public void filtersNarrowTheRecordsAndARowOpensItsGoods() {
        UploadRecordsActivity screen = open();
        RecyclerView places = screen.findViewById(R.id.recycler_view_title);
        // The third place tab (index 2) narrows the records to 8, with 1011 first.
        Ui.tap(places.getChildAt(2).findViewById(R.id.lay_all));
        assertEquals("1011 拼多多 8", first(screen));
        filter(screen, R.id.lay_goods_source, 4);
        assertEquals("1017 淘宝 2", first(screen));
        // Source entry 3 combined with class entry 6 leaves 2 records, which shows that the
        // filters add up rather than replace each other.
        filter(screen, R.id.lay_goods_source, 3);
        filter(screen, R.id.tv_classify, 6);
        assertEquals("1013 拼多多 2", first(screen));

        Ui.tap(places.getChildAt(0).findViewById(R.id.lay_all));
        filter(screen, R.id.tv_classify, 0);
        filter(screen, R.id.lay_goods_source, 0);
        // With place, class and source back at their first entries, goods entry 1 leaves the
        // single record of goods 1010.
        filter(screen, R.id.lay_goods, 1);
        assertEquals("1010 淘宝 1", first(screen));
        Ui.tap(((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        assertEquals(1010, Ui.follow(screen, GoodsDetailsActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void pagesLoadAsTheListScrollsAndNoneAfterTheLast() {
        UploadRecordsActivity screen = open();
        assertEquals(20, Ui.rows(screen, R.id.recycler_view).size());
        Ui.scrollToEnd(screen.findViewById(R.id.recycler_view));
        // The first page holds 20 rows; reaching the end loads the remaining 4.
        assertEquals(24, Ui.rows(screen, R.id.recycler_view).size());
        // The count is read before the second scroll, so an equal count afterwards shows that no
        // request follows the last page.
        int requests = Backend.start().hits("/server/Product/UploadProductList");
        Ui.scrollToEnd(screen.findViewById(R.id.recycler_view));
        assertEquals(requests, Backend.start().hits("/server/Product/UploadProductList"));
    }

    /** 分享 → 淘宝 on the goods details: the upload sheet. */
    private static Dialog uploadSheet(GoodsDetailsActivity details) {
        Ui.tap(details.findViewById(R.id.iv_share));
        Ui.tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_upload)).getChildAt(0).findViewById(R.id.lay_all));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aOneKeyUploadToTaobaoIsListedAndNoticedNextTime() {
        CollectGoodsActivity collected = Ui.fromMine("13800000001", R.id.lay_follow_goods, CollectGoodsActivity.class);
        Ui.tap(((RecyclerView) collected.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        GoodsDetailsActivity details = Ui.follow(collected, GoodsDetailsActivity.class);
        Dialog upload = uploadSheet(details);
        // The first upload shows no repeat warning.
        assertEquals(View.GONE, upload.findViewById(R.id.tv_tips).getVisibility());
        Ui.tap(upload.findViewById(R.id.tv_ok));
        String tips = Ui.text(uploadSheet(details).getWindow().getDecorView(), R.id.tv_tips);
        // The pattern allows only digits, dashes, spaces and colons for the upload time, so the
        // check does not depend on the clock.
        assertTrue(tips, tips.matches("该商品已于[-\\d :]+上传到店铺小云的淘宝店，再次上传将重复铺货"));

        UploadRecordsActivity screen = Ui.fromMine("13800000001", R.id.lay_upload_records, UploadRecordsActivity.class);
        // The new record heads the list with the detailed goods' id, 淘宝 and a count of 1.
        assertEquals(details.getIntent().getIntExtra("id", 0) + " 淘宝 1", first(screen));
    }
}
