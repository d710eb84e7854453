package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.UploadRecordsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadRecordsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static UploadRecordsActivity open() {
        return Ui.fromMine("13800000003", R.id.lay_upload_records, UploadRecordsActivity.class);
    }

    private static void filter(UploadRecordsActivity screen, int by, int row) {
        Ui.tap(screen.findViewById(by));
        Ui.pick(row);
    }

    private static String first(UploadRecordsActivity screen) {
        UploadRecordsBean row = (UploadRecordsBean) Ui.rows(screen, R.id.recycler_view).get(0);
        return row.getProductInfo().getPro_ID() + " " + row.getUpLogInfo().getUploadTypeName() + " " + Ui.rows(screen, R.id.recycler_view).size();
    }

    @Test
    public void filtersNarrowTheRecordsAndARowOpensItsGoods() {
        UploadRecordsActivity screen = open();
        RecyclerView places = screen.findViewById(R.id.recycler_view_title);
        Ui.tap(places.getChildAt(2).findViewById(R.id.lay_all));
        assertEquals("1011 拼多多 8", first(screen));
        filter(screen, R.id.lay_goods_source, 4);
        assertEquals("1017 淘宝 2", first(screen));
        filter(screen, R.id.lay_goods_source, 3);
        filter(screen, R.id.tv_classify, 6);
        assertEquals("1013 拼多多 2", first(screen));

        Ui.tap(places.getChildAt(0).findViewById(R.id.lay_all));
        filter(screen, R.id.tv_classify, 0);
        filter(screen, R.id.lay_goods_source, 0);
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
        assertEquals(24, Ui.rows(screen, R.id.recycler_view).size());
        int requests = Backend.start().hits("/server/Product/UploadProductList");
        Ui.scrollToEnd(screen.findViewById(R.id.recycler_view));
        assertEquals(requests, Backend.start().hits("/server/Product/UploadProductList"));
    }
}
