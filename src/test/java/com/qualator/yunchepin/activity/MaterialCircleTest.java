/*
 * Robolectric tests for the material circle feed and its search. They reach the feed from the home
 * menu, check the order of posts under each sort, check search suggestions and history, and load
 * results page by page. goods() sums up a sort as the product ids of the first three posts, read
 * from the list's bound data. search() submits a term as the keyboard's search key would, then
 * waits for the backend.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.MaterialCircleBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialCircleTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The goods of the first three posts. */
    private static String goods(MaterialCircleActivity circle) {
        List<?> rows = Ui.rows(circle, R.id.recycler_view);
        StringBuilder ids = new StringBuilder();
        // Needs at least three posts, or get(i) throws. Ids are joined with spaces and the
        // trailing one is trimmed, giving for example "1003 1003 1018".
        for (int i = 0; i < 3; i++) ids.append(((MaterialCircleBean) rows.get(i)).getWechatBusinessInfo().getProductId()).append(' ');
        return ids.toString().trim();
    }

    private static void search(EditText box, String term) {
        box.setText(term);
        // Sends the IME search action directly, then settles so the results and history have
        // arrived before the caller asserts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
    }

    @Test
    public void theHomeMenuLeadsToTheSortedFeedAndItsSearch() {
        MainActivity main = Ui.main(null);
        // The menu entry is found by its label, and the icon to tap sits in the label's parent.
        Ui.tap(((View) Ui.withText(main.getWindow().getDecorView(), "素材圈").getParent()).findViewById(R.id.iv_img));
        MaterialCircleActivity circle = Ui.follow(main, MaterialCircleActivity.class);
        assertEquals(15, Ui.rows(circle, R.id.recycler_view).size());
        assertEquals("1003 1003 1018", goods(circle));
        // The latest and sales tabs reorder the same feed, which shows in the changed leading
        // product ids.
        Ui.tap(circle.findViewById(R.id.lay_up_to_date));
        assertEquals("1003 1023 1003", goods(circle));
        Ui.tap(circle.findViewById(R.id.lay_sales_volume));
        assertEquals("1003 1003 1013", goods(circle));

        Ui.tap(circle.findViewById(R.id.lay_search));
        MaterialCircleSearchActivity search = Ui.follow(circle, MaterialCircleSearchActivity.class);
        // Typing brings suggestions. Tapping the first one opens its results and records it as the
        // only history entry.
        Ui.type(search, R.id.et_search, "热");
        Backend.settle();
        View suggestion = ((RecyclerView) search.findViewById(R.id.recycler_view_search)).getChildAt(0);
        assertEquals("热卖", Ui.text(suggestion, R.id.tv_title));
        Ui.tap(suggestion.findViewById(R.id.lay_all));
        MaterialCircleSearchResultActivity results = Ui.follow(search, MaterialCircleSearchResultActivity.class);
        assertEquals(17, Ui.rows(results, R.id.recycler_view).size());
        assertEquals("[热卖]", Ui.rows(search, R.id.recycler_view_history).toString());
    }

    @Test
    public void aClearedHistoryStaysClearedAndResultsLoadPageByPage() {
        MaterialCircleSearchActivity search = Robolectric.buildActivity(MaterialCircleSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        search(box, "毛衣");
        search(box, "开衫");
        // History lists the most recent search first.
        assertEquals("[开衫, 毛衣]", Ui.rows(search, R.id.recycler_view_history).toString());
        // Clearing hides the history area. A later search starts a fresh history holding only that
        // term.
        Ui.tap(search.findViewById(R.id.iv_clear));
        assertEquals(View.GONE, search.findViewById(R.id.scroll_view).getVisibility());
        search(box, "装");
        assertEquals("[装]", Ui.rows(search, R.id.recycler_view_history).toString());
        MaterialCircleSearchResultActivity results = Ui.follow(search, MaterialCircleSearchResultActivity.class);
        // The first page holds 20 results. Scrolling to the end loads the next page, which brings
        // the count to 24.
        assertEquals(20, Ui.rows(results, R.id.recycler_view).size());
        Ui.scrollToEnd(results.findViewById(R.id.recycler_view));
        assertEquals(24, Ui.rows(results, R.id.recycler_view).size());
    }
}
