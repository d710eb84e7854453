/*
 * Opens the classify tab of the main screen, where the left list holds places and the right list
 * holds subclasses. Picking a place and then a group nested under it changes the right list.
 * Tapping a subclass opens a goods search that lists only that subclass's goods for the chosen
 * place.
 */
package com.qualator.yunchepin.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aClassShowsItsSubclassesAndASubclassOpensItsGoods() {
        MainActivity activity = Ui.main(null);
        Ui.tap(Ui.bar(activity).findViewById(R.id.lay_classify));
        // The classify tab is page 1 of the main view pager.
        View classify = Ui.page(activity.findViewById(R.id.view_pager), 1);
        RecyclerView left = classify.findViewById(R.id.recycler_view_left);
        RecyclerView right = classify.findViewById(R.id.recycler_view_right);
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙", "外套"), Backend.texts(right)); // 杭州 女装

        Ui.tapRow(left, 1, R.id.tv_title); // 广州
        // 广州 has only T恤 under its default group.
        assertEquals(Collections.singletonList("T恤"), Backend.texts(right)); // its 女装
        // Each left row holds its own nested list of groups; row 1 of 广州's list is 男装.
        Ui.tapRow(Ui.row(left, 1).findViewById(R.id.recycler_view), 1, R.id.tv_title); // 男装
        assertEquals(Arrays.asList("衬衫", "卫衣", "休闲裤"), Backend.texts(right));

        // Taps subclass row 1, 卫衣, of 广州's 男装.
        Ui.tapRow(right, 1, 0);
        RecyclerView goods = Ui.follow(null, GoodsSearchActivity.class).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("连帽加绒卫衣", "圆领情侣卫衣"), Ui.goods(goods)); // the 卫衣 of 广州
    }
}
