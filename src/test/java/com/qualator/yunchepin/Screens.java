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

import com.qualator.yunchepin.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: taps and navigation as a user makes them, on top of Backend. */
public final class Screens {

    private Screens() {
    }

    /** Starts the app on MainActivity and lets its first requests finish. */
    public static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return activity;
    }

    /** The bottom bar (the pages hold views with the same ids). */
    public static View bar(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.view_pager).getParent()).getChildAt(1);
    }

    /** The view of a page of a pager (main tabs, home title tabs). */
    public static View page(ViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Taps a bottom tab and gives its page. */
    public static View tab(MainActivity activity, int tabId, int page) {
        tap(bar(activity).findViewById(tabId));
        return page(activity.findViewById(R.id.view_pager), page);
    }

    private static long lastTap;

    /**
     * A tap, at least the time a user takes after the previous one: the app drops taps within
     * 500 ms (by the wall clock, and ButterKnife until the next main-loop turn).
     */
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

    /** The row at an adapter position, scrolled into view. */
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

    /** The texts each row of a list shows, joined per row (rows laid out so far). */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", Backend.texts(list.getChildAt(i))));
        }
        return out;
    }

    /** The screen the last tap opened: checks its class and starts it from the intent it was given. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        Backend.settle();
        return activity;
    }

    /** The intent of the screen the last tap opened, or null. */
    public static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
