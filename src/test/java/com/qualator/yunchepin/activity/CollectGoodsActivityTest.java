/*
 * Checks the favourites screen of the mine tab. Each test logs in a phone of its own, favourites
 * seven goods through the batch collection endpoint, and then opens the screen. The first test
 * covers a debounced search, the goods, source and category filters, and a batch unfavourite.
 * After the filter is reset, the server must still show the deletion. The second test checks that
 * deleting with nothing selected is refused and leaves every row in place.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class CollectGoodsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A new user who favourited these goods, on the favourites screen of the mine tab. */
    private static CollectGoodsActivity open(String phone) {
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        // Seven ids are favourited, but the default list shows six, newest first; 1010 appears
        // only under the second goods filter.
        Ui.post("/server/Collection/BatchCollectionOper", "CollectionIds", "1001,1005,1008,1010,1013,1021,1023",
                "CollectionType", "2", "OperationType", "1");
        return Ui.fromMine(phone, R.id.lay_follow_goods, CollectGoodsActivity.class);
    }

    private static String ids(CollectGoodsActivity screen) {
        StringBuilder ids = new StringBuilder();
        // Joins each row bean's product id in display order, separated by spaces.
        for (Object goods : Ui.rows(screen, R.id.recycler_view)) ids.append(((GoodsBean) goods).getPro_ID()).append(' ');
        return ids.toString().trim();
    }

    private static void filter(CollectGoodsActivity screen, int by, int row) {
        Ui.tap(screen.findViewById(by));
        // The tap opens the filter's option list, and `Ui.pick` chooses the zero-based row in it.
        Ui.pick(row);
    }

    private static void waitForTheSearch() {
        // Advances the main looper 500 ms to pass the search debounce, then lets backend calls
        // settle so the filtered list arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.settle();
    }

    @Test
    public void filtersADebouncedSearchAndABatchUnfavouriteKeptByTheServer() {
        CollectGoodsActivity screen = open("13900000031");
        assertEquals("1023 1021 1013 1008 1005 1001", ids(screen));
        Ui.tap(screen.findViewById(R.id.iv_right_img));
        Ui.type(screen, R.id.et_search, "羊");
        Ui.type(screen, R.id.et_search, "毛衣");
        Backend.settle();
        // Two quick entries and a settle alone leave the list unchanged, because the search waits
        // for the debounce; only the last text, 毛衣, is searched.
        assertEquals("1023 1021 1013 1008 1005 1001", ids(screen));
        waitForTheSearch();
        assertEquals("1021", ids(screen));
        // Clearing the search and waiting restores the full list before the filters are tried.
        Ui.type(screen, R.id.et_search, "");
        waitForTheSearch();

        filter(screen, R.id.lay_goods, 1);
        assertEquals("下架商品 1010", Ui.text(screen, R.id.tv_goods) + " " + ids(screen));
        // The goods filter goes back to its first row before the source filter is applied; the
        // source filter then stays on while the category is set and reset.
        filter(screen, R.id.lay_goods, 0);
        filter(screen, R.id.lay_goods_source, 1);
        assertEquals("杭州 1008 1005 1001", Ui.text(screen, R.id.tv_goods_source) + " " + ids(screen));
        filter(screen, R.id.tv_classify, 4);
        assertEquals("连衣裙 1001", Ui.text(screen, R.id.tv_classify) + " " + ids(screen));
        filter(screen, R.id.tv_classify, 0);

        // Enters edit mode. Select-all followed by a tap on the first row leaves 1005 and 1001
        // selected under the source filter, so the confirmed delete leaves only 1008. With the
        // filter reset, the server-side list confirms those two are gone.
        Ui.tap(screen.findViewById(R.id.tv_right));
        Ui.tap(screen.findViewById(R.id.iv_all_select));
        assertEquals("取消全选", Ui.text(screen, R.id.tv_all_select));
        Ui.tap(((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lay_all));
        assertEquals("全选", Ui.text(screen, R.id.tv_all_select));
        Ui.tap(screen.findViewById(R.id.tv_delete));
        Ui.confirm();
        assertEquals("1008", ids(screen));
        filter(screen, R.id.lay_goods_source, 0);
        assertEquals("1023 1021 1013 1008", ids(screen));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        CollectGoodsActivity screen = open("13900000032");
        Ui.tap(screen.findViewById(R.id.tv_right));
        Ui.tap(screen.findViewById(R.id.tv_delete));
        Ui.confirm();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // The refused delete keeps all six default rows.
        assertEquals(6, Ui.rows(screen, R.id.recycler_view).size());
    }
}
