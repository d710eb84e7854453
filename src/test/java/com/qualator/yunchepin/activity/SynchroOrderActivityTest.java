package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.SynchroOrderBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SynchroOrderActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static SynchroOrderActivity open(String phone) {
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        MainActivity main = Ui.mineTab().get();
        Ui.tap(Ui.minePage(main).findViewById(R.id.lay_synchro_order));
        return Ui.follow(main, SynchroOrderActivity.class);
    }

    private static String hint(SynchroOrderActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString();
    }

    /** The order numbers the status tab shows. */
    private static String tids(SynchroOrderActivity screen, int tab) {
        View page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
        List<String> tids = new ArrayList<>();
        for (Object order : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            tids.add(((SynchroOrderBean) order).getTid());
        }
        return String.join(",", tids);
    }

    @Test
    public void syncBringsInTheOrdersThatTabsAndFiltersNarrow() {
        SynchroOrderActivity screen = open("13800000003");
        assertEquals("成功同步新订单7个，失败1个", hint(screen));
        Ui.tap(screen.findViewById(R.id.tv_refresh));
        assertEquals("3301001,3301008,3301002,3301003,3301004,3301005,3301006", tids(screen, 0));
        int[] tabs = {R.id.lay_tag_unpaid, R.id.lay_tag_to_be_shipped, R.id.lay_tag_shipped, R.id.lay_tag_complete};
        for (int i = 0; i < tabs.length; i++) {
            Ui.tap(screen.findViewById(tabs[i]));
            assertEquals(i + 1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
            assertEquals("330100" + (i + 3), tids(screen, i + 1));
        }

        Ui.tap(screen.findViewById(R.id.tv_screen));
        View drawer = (View) screen.findViewById(R.id.scroll_view).getParent();
        Ui.tap(screen.findViewById(R.id.lay_screen_panel));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("阿木");
        Ui.tap(screen.findViewById(R.id.tv_ok));
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("3301002|", tids(screen, 0) + "|" + tids(screen, 1));
        Ui.tap(screen.findViewById(R.id.tv_screen));
        Ui.tap(screen.findViewById(R.id.tv_reset));
        assertEquals(7, tids(screen, 0).split(",").length);

        Ui.tap(screen.findViewById(R.id.lat_cut));
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View taobao = ((RecyclerView) platforms.getContentView().findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("淘宝|已授权", Ui.texts(taobao));
        int loads = Backend.start().hits("/server/TaobaoOrder/OrderList");
        Ui.tap(taobao.findViewById(R.id.lay_all));
        assertEquals("淘宝订单|false", ((TextView) screen.findViewById(R.id.tv_title)).getText() + "|" + platforms.isShowing());
        assertEquals(loads + 5, Backend.start().hits("/server/TaobaoOrder/OrderList"));
        Ui.tap(screen.findViewById(R.id.tv_synchro));
        assertEquals(" 暂无新订单", hint(screen));
    }

    @Test
    public void withoutAuthorisationTheSyncFailsAndTheAuthPageOpens() {
        SynchroOrderActivity screen = open("13900000051");
        assertEquals("同步失败", hint(screen));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("授权无效"));
        Ui.confirm();
        WebViewActivity auth = Ui.follow(screen, WebViewActivity.class);
        assertTrue(auth.getIntent().getStringExtra("url").contains("/auth/toporder"));
    }
}
