package com.qualator.yunchepin;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): the host's part only. Launches MainActivity through the real
 * MyApplication against the backend stand-in, lets its requests finish, taps each bottom tab and
 * prints what the screen shows. Run through JUnitCore; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int[] TABS = {R.id.lay_home, R.id.lay_classify, R.id.lay_message,
            R.id.lay_shopping_cart, R.id.lay_mine};

    @BeforeClass
    public static void backend() {
        System.out.println("backend stand-in at " + Backend.start().url());
    }

    @Test
    public void start() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Backend.settle();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            // the pages hold views with the same ids, so the tabs are looked up in the bar itself
            ViewGroup bottomBar = (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1);
            for (int tab : TABS) {
                bottomBar.findViewById(tab).performClick();
                Backend.settle();
                Fragment page = activity.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
                System.out.println("== " + activity.getResources().getResourceEntryName(tab)
                        + ": page " + pager.getCurrentItem() + " " + page.getClass().getSimpleName());
                for (String text : Backend.texts(page.getView())) {
                    System.out.println("  " + text);
                }
                System.out.println("  -- bottom bar: " + Backend.texts(bottomBar));
            }
        }
    }
}
