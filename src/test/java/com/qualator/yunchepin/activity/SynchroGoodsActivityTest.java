/*
 * Checks that a synced listing with no link can be linked to goods. The unrelated tab lists it,
 * and its refresh button opens the relation screen with candidate goods. Tapping the first
 * candidate reports success and drops the listing from the unrelated list. The related tab then
 * shows the listing with the linked product name.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.SynchroGoodsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SynchroGoodsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Scans the adapter rows for the first listing whose title matches and returns its Pro_Name;
     * it returns null when no row matches, so the assertion then fails on null.
     */
    private static String related(SynchroGoodsActivity sync, String title) {
        for (Object row : Ui.rows(sync, R.id.recycler_view)) {
            if (title.equals(((SynchroGoodsBean) row).getTitle())) return ((SynchroGoodsBean) row).getPro_Name();
        }
        return null;
    }

    @Test
    public void anUnrelatedListingIsRelatedToLikeGoods() {
        SynchroGoodsActivity sync = Ui.fromMine("13800000003", R.id.lay_synchro_goods, SynchroGoodsActivity.class);
        Ui.tap(sync.findViewById(R.id.tv_tab_unrelated));
        assertEquals("夏季法式碎花连衣裙女中长款", ((SynchroGoodsBean) Ui.rows(sync, R.id.recycler_view).get(0)).getTitle());
        Ui.tap(((RecyclerView) sync.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.sync_goods_taobao_refresh_tv));
        SynchroGoodsDetailRelationActivity relation = Ui.follow(sync, SynchroGoodsDetailRelationActivity.class);
        assertEquals("法式碎花连衣裙", ((GoodsBean) Ui.rows(relation, R.id.recycler_view).get(0)).getProductName());

        Ui.tap(((RecyclerView) relation.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.sync_goods_detail_relation_taobao_tv));
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        // The sync screen's list now holds 1 row, one fewer than before, once the linked listing
        // has moved off the unrelated tab.
        assertEquals(1, Ui.rows(sync, R.id.recycler_view).size());
        Ui.tap(sync.findViewById(R.id.tv_tab_related));
        assertEquals("法式碎花连衣裙", related(sync, "夏季法式碎花连衣裙女中长款"));
    }
}
