package com.qualator.yunchepin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.activity.SearchActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: a user's way through the screens (taps, the screens they open, the dialogs shown). */
public final class GoodsScreens {

    private GoodsScreens() {
    }

    /** Starts the screen the given one started last, as the system would, and lets its requests finish. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * A user's tap: ClickUtils drops a tap within 0.5 s of the previous one (1.5 s for the share
     * items) by the wall clock, so this waits that long first.
     */
    public static void tap(View view) {
        tap(view, 510);
    }

    public static void tapSlowly(View view) {
        tap(view, 1510);
    }

    private static void tap(View view, long wait) {
        try {
            Thread.sleep(wait);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
        Backend.settle();
    }

    /** Taps the view of this id in the row at position of a list. */
    public static void tapRow(RecyclerView list, int position, int id) {
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** The texts a window shows, in layout order, joined by "|". */
    public static String shown(Window window) {
        return String.join("|", Backend.texts(window.getDecorView()));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last dialog of this type that is showing, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /**
     * From the app's start (fromStart) or from the search screen the home page's search box opens
     * (quicker, for the tests of details): the keyword searched, then the first goods tile.
     */
    public static GoodsDetailsActivity goods(String keyword, boolean fromStart) {
        SearchActivity search;
        if (fromStart) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Backend.settle();
            tap(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0")
                    .getView().findViewById(R.id.lay_search));
            search = follow(main, SearchActivity.class);
        } else {
            search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        }
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsSearchActivity list = follow(search, GoodsSearchActivity.class);
        tapRow(list.findViewById(R.id.recycler_view), 0, R.id.lay_all);
        return follow(list, GoodsDetailsActivity.class);
    }

    public static GoodsDetailsActivity goods(String keyword) {
        return goods(keyword, false);
    }
}
