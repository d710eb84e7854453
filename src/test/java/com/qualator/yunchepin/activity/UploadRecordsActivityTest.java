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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadRecordsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static UploadRecordsActivity open() {
        Backend.login(RuntimeEnvironment.getApplication(), "13800000003");
        MainActivity main = Ui.mineTab().get();
        Ui.tap(Ui.minePage(main).findViewById(R.id.lay_upload_records));
        return Ui.follow(main, UploadRecordsActivity.class);
    }

    @Test
    public void filtersNarrowTheRecordsAndARowOpensItsGoods() {
        UploadRecordsActivity screen = open();
        RecyclerView tabs = screen.findViewById(R.id.recycler_view_title);
        Ui.tap(tabs.getChildAt(2).findViewById(R.id.lay_all));
        assertEquals(8, Ui.rows(screen, R.id.recycler_view).size());
        Ui.tap(screen.findViewById(R.id.lay_goods_source));
        Ui.pick(3);
        assertEquals(6, Ui.rows(screen, R.id.recycler_view).size());
        Ui.tap(screen.findViewById(R.id.tv_classify));
        Ui.pick(6);
        UploadRecordsBean row = (UploadRecordsBean) Ui.rows(screen, R.id.recycler_view).get(0);
        assertEquals("卫衣|2", row.getProductInfo().getClassName() + "|" + Ui.rows(screen, R.id.recycler_view).size());
        assertEquals("拼多多", row.getUpLogInfo().getUploadTypeName());

        Ui.tap(tabs.getChildAt(0).findViewById(R.id.lay_all));
        Ui.tap(screen.findViewById(R.id.tv_classify));
        Ui.pick(0);
        Ui.tap(screen.findViewById(R.id.lay_goods_source));
        Ui.pick(0);
        Ui.tap(screen.findViewById(R.id.lay_goods));
        Ui.pick(1);
        row = (UploadRecordsBean) Ui.rows(screen, R.id.recycler_view).get(0);
        assertEquals("1010|1", row.getProductInfo().getPro_ID() + "|" + Ui.rows(screen, R.id.recycler_view).size());
        Ui.tap(((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        assertEquals(1010, Ui.follow(screen, GoodsDetailsActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void pagesLoadAsTheListScrollsAndStopAfterTheLast() {
        UploadRecordsActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(20, Ui.rows(screen, R.id.recycler_view).size());
        Ui.scrollToEnd(list);
        assertEquals(24, Ui.rows(screen, R.id.recycler_view).size());
        int requests = Backend.start().hits("/server/Product/UploadProductList");
        Ui.scrollToEnd(list);
        assertEquals(requests, Backend.start().hits("/server/Product/UploadProductList"));
    }
}
