package com.qualator.yunchepin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the promotion screens: reaching them from the app's start, and tapping about. */
final class Promo {

    private Promo() {
    }

    /** Starts the app, logged in as phone first unless it is null. */
    static MainActivity start(String phone) {
        if (phone != null) {
            Backend.login(RuntimeEnvironment.getApplication(), phone);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return main;
    }

    /** Taps a bottom tab of the app and answers the page (0 home ... 4 mine) it shows. */
    static View tab(MainActivity main, int tab, int page) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        tap(((ViewGroup) pager.getParent()).getChildAt(1).findViewById(tab));
        return page(pager, page);
    }

    /** Taps the home menu entry with this name and opens the screen it leads to. */
    static <T extends Activity> T menu(MainActivity main, String name) {
        View title = text(tab(main, R.id.lay_home, 0), name);
        tap(((View) title.getParent()).findViewById(R.id.lay_all));
        return follow(main);
    }

    /** Opens the screen the activity started last and lets its requests finish. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            T activity = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            Backend.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of a page of the fragment pager view_pager under root (or root itself). */
    static View page(View root, int index) {
        ViewPager pager = root.getId() == R.id.view_pager ? (ViewPager) root : (ViewPager) root.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Scrolls the list recycler_view under root to the row showing text; answers the row. */
    static View row(View root, String text) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        for (int i = 0; text(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Backend.settle();
        }
        return (View) text(list, text).getParent();
    }

    /** Taps as a user would, some time after the last tap (ClickUtils drops taps within 0.5 s / 1.5 s). */
    static void tap(View view) {
        try {
            for (String name : new String[]{"lastClickTime", "lastClickTimeLong"}) {
                Field f = ClickUtils.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        Backend.settle();
    }

    /** The visible TextView under root showing exactly text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts under root joined with "|". */
    static String texts(View root) {
        return String.join("|", Backend.texts(root));
    }

    /** The dialogs of a type shown so far, the last shown last. */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> List<T> dialogs(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) out.add((T) d);
        }
        return out;
    }

    /** The class name of the screen the activity started last. */
    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
