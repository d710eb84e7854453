package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.GoodsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectGoodsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static String ids(CollectGoodsActivity screen) {
        List<String> ids = new ArrayList<>();
        for (Object goods : Ui.rows(screen, R.id.recycler_view)) ids.add(String.valueOf(((GoodsBean) goods).getPro_ID()));
        return String.join(",", ids);
    }

    /** A new user who favourited these goods, on the favourites screen opened from the mine tab. */
    private static CollectGoodsActivity open(String phone) {
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        Ui.post("/server/Collection/BatchCollectionOper", "CollectionIds", "1001,1005,1008,1010,1013,1021,1023",
                "CollectionType", "2", "OperationType", "1");
        MainActivity main = Ui.mineTab().get();
        Ui.tap(Ui.minePage(main).findViewById(R.id.lay_follow_goods));
        return Ui.follow(main, CollectGoodsActivity.class);
    }

    @Test
    public void filtersSearchAndBatchUnfavouriteKeptByTheServer() {
        CollectGoodsActivity screen = open("13900000031");
        assertEquals("1023,1021,1013,1008,1005,1001", ids(screen));

        Ui.tap(screen.findViewById(R.id.iv_right_img));
        EditText search = screen.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("羊");
        search.setText("毛衣");
        Backend.settle();
        assertEquals("1023,1021,1013,1008,1005,1001", ids(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.settle();
        assertEquals("1021", ids(screen));
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.settle();

        Ui.tap(screen.findViewById(R.id.lay_goods));
        Ui.pick(1);
        assertEquals("下架商品|1010", ((TextView) screen.findViewById(R.id.tv_goods)).getText() + "|" + ids(screen));
        Ui.tap(screen.findViewById(R.id.lay_goods));
        Ui.pick(0);
        Ui.tap(screen.findViewById(R.id.lay_goods_source));
        Ui.pick(1);
        assertEquals("杭州|1008,1005,1001", ((TextView) screen.findViewById(R.id.tv_goods_source)).getText() + "|" + ids(screen));
        Ui.tap(screen.findViewById(R.id.tv_classify));
        Ui.pick(4);
        assertEquals("连衣裙|1001", ((TextView) screen.findViewById(R.id.tv_classify)).getText() + "|" + ids(screen));
        Ui.tap(screen.findViewById(R.id.tv_classify));
        Ui.pick(0);

        Ui.tap(screen.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_edit).getVisibility());
        Ui.tap(screen.findViewById(R.id.iv_all_select));
        assertEquals("取消全选", ((TextView) screen.findViewById(R.id.tv_all_select)).getText().toString());
        View firstRow = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0);
        Ui.tap(firstRow.findViewById(R.id.lay_all));
        assertEquals("全选", ((TextView) screen.findViewById(R.id.tv_all_select)).getText().toString());
        Ui.tap(screen.findViewById(R.id.tv_delete));
        Ui.confirm();
        assertEquals("1008", ids(screen));
        assertTrue(Ui.post("/server/User/InfoCount").contains("\"CountType\":2,\"Quantity\":5"));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        CollectGoodsActivity screen = open("13900000032");
        Ui.tap(screen.findViewById(R.id.tv_right));
        Ui.tap(screen.findViewById(R.id.tv_delete));
        Ui.confirm();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(6, Ui.rows(screen, R.id.recycler_view).size());
    }
}
