package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Screens;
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
        Screens.tap(Screens.page(Screens.main().findViewById(R.id.view_pager), 0).findViewById(R.id.lay_content_search));
        return Screens.follow(SearchActivity.class);
    }

    private static void search(SearchActivity search, String term) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(term);
        Backend.settle();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        Backend.settle();
    }

    @Test
    public void termsOpenTheirSearchWithTheKeyAndAreKeptInHistory() {
        SearchActivity search = open();
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot);
        RecyclerView history = search.findViewById(R.id.recycler_view_history);
        RecyclerView suggestions = search.findViewById(R.id.recycler_view_search);
        Screens.tap(search.findViewById(R.id.lay_goods));
        assertEquals(Arrays.asList("连衣裙", "T恤", "外套"), Backend.texts(hot));           // 杭州's, most sold first
        type(search, "卫衣");
        assertEquals(Arrays.asList("卫衣", "连帽加绒卫衣", "圆领情侣卫衣"), Backend.texts(suggestions));
        search(search, "卫衣");
        assertOpened(GoodsSearchActivity.class, "卫衣");
        Screens.tapRow(hot, 0, R.id.tv_title);
        assertOpened(GoodsSearchActivity.class, "连衣裙");
        Screens.tapRow(history, 1, R.id.tv_title);
        assertOpened(GoodsSearchActivity.class, "卫衣");
        assertEquals(Arrays.asList("连衣裙", "卫衣"), Backend.texts(history));

        Screens.tap(search.findViewById(R.id.lay_shop));
        type(search, "南风");
        Screens.tapRow(suggestions, 0, R.id.lay_all);
        assertOpened(ShopSearchActivity.class, "南风男装");

        Screens.tap(search.findViewById(R.id.tv_cancel));
        search = open();
        history = search.findViewById(R.id.recycler_view_history);
        assertEquals(Arrays.asList("南风男装", "连衣裙", "卫衣"), Backend.texts(history));
        Screens.tap(search.findViewById(R.id.tv_clear));
        assertEquals(Collections.emptyList(), Backend.texts(history));
        assertTrue(SPUtils.getSearchHistory(search).isEmpty());
    }

    private static void assertOpened(Class<?> screen, String key) {
        Intent opened = Screens.opened();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(key, opened.getStringExtra("key"));
    }

    @Test
    public void anEmptyTermStartsNoSearch() {
        SearchActivity search = open();
        search(search, "");
        assertNull(Screens.opened());
        assertEquals(Collections.emptyList(), Backend.texts(search.findViewById(R.id.recycler_view_history)));
    }
}
