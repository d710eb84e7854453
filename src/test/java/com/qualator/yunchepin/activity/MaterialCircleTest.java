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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialCircleTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The goods of the first posts a list shows. */
    private static String goods(android.app.Activity screen, int first) {
        List<String> ids = new ArrayList<>();
        List<?> rows = Ui.rows(screen, R.id.recycler_view);
        for (int i = 0; i < first && i < rows.size(); i++) {
            ids.add(String.valueOf(((MaterialCircleBean) rows.get(i)).getWechatBusinessInfo().getProductId()));
        }
        return String.join(",", ids);
    }

    private static List<?> history(MaterialCircleSearchActivity search) {
        return Ui.rows(search, R.id.recycler_view_history);
    }

    @Test
    public void theHomeMenuLeadsToTheSortedFeedAndItsSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        Ui.tap(((View) withText(main.getWindow().getDecorView(), "素材圈").getParent()).findViewById(R.id.iv_img));
        MaterialCircleActivity circle = Ui.follow(main, MaterialCircleActivity.class);
        assertEquals(15, Ui.rows(circle, R.id.recycler_view).size());
        assertEquals("1003,1003,1018", goods(circle, 3));
        Ui.tap(circle.findViewById(R.id.lay_up_to_date));
        assertEquals("1003,1023,1003", goods(circle, 3));
        Ui.tap(circle.findViewById(R.id.lay_sales_volume));
        assertEquals("1003,1003,1013", goods(circle, 3));

        Ui.tap(circle.findViewById(R.id.lay_search));
        MaterialCircleSearchActivity search = Ui.follow(circle, MaterialCircleSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("热");
        Backend.settle();
        RecyclerView suggestions = search.findViewById(R.id.recycler_view_search);
        assertEquals("热卖", ((TextView) suggestions.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        Ui.tap(suggestions.getChildAt(0).findViewById(R.id.lay_all));
        MaterialCircleSearchResultActivity results = Ui.follow(search, MaterialCircleSearchResultActivity.class);
        assertEquals("热卖|17", ((TextView) results.findViewById(R.id.tv_title)).getHint() + "|" + Ui.rows(results, R.id.recycler_view).size());
        assertEquals("[热卖]", history(search).toString());
    }

    @Test
    public void aClearedHistoryStaysClearedAndResultsLoadPageByPage() {
        MaterialCircleSearchActivity search = Robolectric.buildActivity(MaterialCircleSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("毛衣");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        box.setText("开衫");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals("[开衫, 毛衣]", history(search).toString());
        Ui.tap(search.findViewById(R.id.iv_clear));
        assertEquals(View.GONE, search.findViewById(R.id.scroll_view).getVisibility());
        box.setText("装");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals("[装]", history(search).toString());
        MaterialCircleSearchResultActivity results = Ui.follow(search, MaterialCircleSearchResultActivity.class);
        assertEquals(20, Ui.rows(results, R.id.recycler_view).size());
        Ui.scrollToEnd(results.findViewById(R.id.recycler_view));
        assertEquals(24, Ui.rows(results, R.id.recycler_view).size());
    }
}
