package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The shop tests' way through the app: taps as a user makes them and follows the screens they open. */
final class ShopFlow {

    private ShopFlow() {
    }

    /** Clicks v past the app's double-tap guard, then lets the app settle. */
    static void tap(View v) {
        Ui.tap(v);
    }

    /** The activity that from has just started, built as Android would, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return next;
    }

    /** From the app's start: the home's search box, then the search page's shop tab. */
    static SearchActivity shopSearchPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        tap(pager.findViewById(R.id.lay_search));
        SearchActivity search = follow(main, SearchActivity.class);
        tap(search.findViewById(R.id.lay_shop));
        return search;
    }

    /** The shop search page's results for key (typed, then the keyboard's search key). */
    static ShopSearchActivity searchShops(String key) {
        SearchActivity search = shopSearchPage();
        EditText box = search.findViewById(R.id.et_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(search, ShopSearchActivity.class);
    }

    /** The shop home opened from the row-th result of a shop search for key. */
    static ShopDetailsActivity openShop(String key, int row) {
        ShopSearchActivity results = searchShops(key);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        tap(list.getChildAt(row).findViewById(R.id.lay_all));
        return follow(results, ShopDetailsActivity.class);
    }

    /** The titles (tv_title) a list shows, top to bottom, without the digits that stand for tag icons. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) out.add(title.getText().toString().replaceAll("^[0-9]+", ""));
        }
        return out;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }
}
