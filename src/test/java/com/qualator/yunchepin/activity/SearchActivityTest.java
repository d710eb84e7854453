/*
 * Exercises the search screen opened from the home search box. It covers hot keywords per tab,
 * live suggestions while typing, and goods or shop searches started with the term as the "key"
 * extra. It also covers a search history that survives reopening the screen until it is cleared.
 * The open and type helpers wrap the shared Ui and Backend helpers, so each test starts from home
 * and drains pending backend work after every change.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The search screen, opened from the home search box. */
    static SearchActivity open() {
        Ui.tap(Ui.home().findViewById(R.id.lay_content_search));
        return Ui.follow(null, SearchActivity.class);
    }

    /** Types into the search box, and with go true presses the keyboard's search key. */
    static void type(SearchActivity search, String text, boolean go) {
        EditText box = search.findViewById(R.id.et_search);
        // Settling after setText lets the suggestion request caused by the text change finish
        // before the search key is pressed and before any list is read.
        box.setText(text);
        Backend.settle();
        // onEditorAction stands in for the keyboard's search key. The settle after it waits for
        // the history write and for the launched screen.
        if (go) box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
    }

    @Test
    public void termsOpenTheirSearchWithTheKeyAndAreKeptInHistory() {
        SearchActivity search = open();
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot);
        RecyclerView history = search.findViewById(R.id.recycler_view_history);
        RecyclerView suggestions = search.findViewById(R.id.recycler_view_search);
        // The goods tab is tapped before the hot terms are read. The last test shows the page
        // already opens on this tab.
        Ui.tap(search.findViewById(R.id.lay_goods));
        assertEquals(Arrays.asList("连衣裙", "T恤", "外套"), Backend.texts(hot)); // 杭州's, most sold first
        type(search, "卫衣", false);
        assertEquals(Arrays.asList("卫衣", "连帽加绒卫衣", "圆领情侣卫衣"), Backend.texts(suggestions));
        type(search, "卫衣", true);
        assertEquals("卫衣", Ui.opened(GoodsSearchActivity.class).getStringExtra("key"));
        // A hot term and then history row 1 each open a goods search. At that point the history is
        // the hot term followed by the typed term, so row 1 is the typed term. The assertion after
        // it shows that searching it again neither duplicates it nor moves it up.
        Ui.tapRow(hot, 0, R.id.tv_title);
        assertEquals("连衣裙", Ui.opened(GoodsSearchActivity.class).getStringExtra("key"));
        Ui.tapRow(history, 1, R.id.tv_title);
        assertEquals("卫衣", Ui.opened(GoodsSearchActivity.class).getStringExtra("key"));
        assertEquals(Arrays.asList("连衣裙", "卫衣"), Backend.texts(history));

        // On the shop tab the suggestions are shop names. Tapping one searches for the full shop
        // name rather than the typed fragment, and that full name is what history keeps.
        Ui.tap(search.findViewById(R.id.lay_shop));
        type(search, "南风", false);
        Ui.tapRow(suggestions, 0, R.id.lay_all);
        assertEquals("南风男装", Ui.opened(ShopSearchActivity.class).getStringExtra("key"));

        // Cancelling and reopening builds a new screen, so the history read afterwards comes from
        // stored preferences. The shop name is first because it was added last.
        Ui.tap(search.findViewById(R.id.tv_cancel));
        search = open();
        history = search.findViewById(R.id.recycler_view_history);
        assertEquals(Arrays.asList("南风男装", "连衣裙", "卫衣"), Backend.texts(history));
        Ui.tap(search.findViewById(R.id.tv_clear));
        assertEquals(Collections.emptyList(), Backend.texts(history));
        // Reading SPUtils as well confirms that clear empties the stored history, not only the
        // visible list.
        assertTrue(SPUtils.getSearchHistory(search).isEmpty());
    }

    @Test
    public void anEmptyTermStartsNoSearch() {
        SearchActivity search = open();
        // An empty term with the search key pressed must start no activity and must leave the
        // history empty.
        type(search, "", true);
        assertNull(Ui.opened());
        assertEquals(Collections.emptyList(), Backend.texts(search.findViewById(R.id.recycler_view_history)));
    }

    @Test
    public void thePageOpensOnTheGoodsTabsHotKeywords() {
        SearchActivity search = open();
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot);
        assertEquals(Arrays.asList("连衣裙", "T恤", "外套"), Backend.texts(hot));
        Ui.tapRow(hot, 1, R.id.tv_title);
        assertEquals("T恤", Ui.opened(GoodsSearchActivity.class).getStringExtra("key"));
    }
}
