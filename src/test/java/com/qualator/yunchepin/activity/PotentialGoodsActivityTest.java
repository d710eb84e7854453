/*
 * Opens the potential goods list from the more button of a home module and checks its goods, then
 * that the right toolbar icon switches the grid to a list adapter.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.adapter.GoodsLinearAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PotentialGoodsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void theSourcesPotentialGoodsShowInAGridOrAList() {
        RecyclerView modules = Ui.home().findViewById(R.id.recycler_view_layout);
        // Module index 4 of the home list is the 杭州 potential goods module.
        Ui.tap(Ui.row(modules, 4).findViewById(R.id.tv_more)); // 潜力爆款 of 杭州
        PotentialGoodsActivity potential = Ui.follow(null, PotentialGoodsActivity.class);
        RecyclerView list = potential.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("纯棉印花T恤", "宽松字母T恤"), Ui.goods(list));
        Ui.tap(potential.findViewById(R.id.iv_right_img));
        assertTrue(list.getAdapter() instanceof GoodsLinearAdapter);
    }
}
