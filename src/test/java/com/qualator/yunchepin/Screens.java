package com.qualator.yunchepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.bean.GoodsBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the taps and screen changes a user makes, on top of Backend. */
public final class Screens {

    private static long lastTap;

    private Screens() {
    }

    /** Starts the app as a new process and lets it load. */
    public static MainActivity main() {
        Backend.newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return activity;
    }

    public static View home() {
        return page(main().findViewById(R.id.view_pager), 0);
    }

    /** The bottom bar (the pages hold views with the same ids). */
    public static View bar(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.view_pager).getParent()).getChildAt(1);
    }

    /** The view of a page of a pager. */
    public static View page(ViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** A tap, 510 ms at least after the last (the app drops taps within 500 ms by the wall clock). */
    public static void tap(View view) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Backend.settle();
    }

    /** The row at an adapter position, scrolled to. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps view id in the row at position (the row itself for id 0). */
    public static void tapRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        tap(id == 0 ? row : row.findViewById(id));
    }

    /** The names of the goods a goods list holds, in its order. */
    @SuppressWarnings("unchecked")
    public static List<String> goods(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (GoodsBean goods : ((BaseQuickAdapter<GoodsBean, ?>) list.getAdapter()).getData()) {
            names.add(goods.getProductName());
        }
        return names;
    }

    /** The intent of the screen the last tap opened, or null. */
    public static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the screen the last tap opened, which must be of this class. */
    public static Intent opened(Class<? extends Activity> type) {
        Intent next = opened();
        assertNotNull("nothing was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the last tap opened, from the intent it was given. */
    public static <T extends Activity> T follow(Class<T> type) {
        T activity = Robolectric.buildActivity(type, opened(type)).setup().get();
        Backend.settle();
        return activity;
    }
}
