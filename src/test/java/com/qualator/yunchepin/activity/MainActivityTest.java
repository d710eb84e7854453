/*
 * Robolectric tests cover the main screen: the bottom bar's tabs against the pager and the page
 * shown, the version check's update dialogs, and the back key. The version check answers with the
 * latest and minimum versions held by the backend server. Tests that raise these rely on
 * resetVersions() after each test to restore 2.1.0 and 1.0.0. Each page's fragment is found by its
 * pager tag, and the bar is found by position, because the pages reuse the bar's view ids.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    /**
     * Runs after every test, so a version raised in one test cannot bring up update dialogs in the
     * next.
     */
    @After
    public void resetVersions() {
        server.setLatestVersion("2.1.0");
        server.setMinVersion("1.0.0");
    }

    /** The bottom bar; the pages hold views with the same ids. */
    private static ViewGroup bottomBar(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Takes the bar to be the child right after the pager in their shared parent.
        return (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1);
    }

    private static Fragment page(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so the current position yields the fragment on screen.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
    }

    @Test
    public void eachTabSwitchesThePagerAndBarAndShowsServerData() {
        MainActivity activity = Ui.main(null);
        ViewGroup bar = bottomBar(activity);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The arrays line up by index: tapping tabs[i] must select page pages[i], colour only
        // labels[i], and show shown[i] on that page. Home comes last, so the loop also checks
        // returning to page 0 from another tab.
        int[] tabs = {R.id.lay_classify, R.id.lay_message, R.id.lay_shopping_cart, R.id.lay_mine, R.id.lay_home};
        int[] labels = {R.id.tv_classify, R.id.tv_message, R.id.tv_shopping_cart, R.id.tv_mine, R.id.tv_home};
        int[] pages = {1, 2, 3, 4, 0};
        String[] shown = {"女装", "播放", "已选件数：0", "登录/注册", "热门市场"};
        int gray = ContextCompat.getColor(activity, R.color.all_text6_color);
        for (int i = 0; i < tabs.length; i++) {
            bar.findViewById(tabs[i]).performClick();
            Backend.settle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(pages[i], activity.indexTag);
            for (int label : labels) {
                int color = ((TextView) bar.findViewById(label)).getCurrentTextColor();
                // Only the tapped tab's label may differ from the gray colour; every other label
                // must be gray.
                assertEquals(label == labels[i], color != gray);
            }
            String texts = String.join("|", Backend.texts(page(activity).getView()));
            // The failure message carries the page's joined texts, so a miss shows what the page
            // actually held.
            assertTrue(shown[i] + " in " + texts, texts.contains(shown[i]));
        }
    }

    @Test
    public void noNewerVersionShowsNoDialog() {
        Ui.main(null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersTheUpdateAndOpensTheDownload() {
        // The latest version is above the installed one while the minimum stays low. The offer can
        // be declined, so cancel stays visible.
        server.setLatestVersion("3.0.0");
        Ui.main(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        TextView ok = dialog.findViewById(R.id.tv_ok);
        assertEquals("立即更新", ok.getText().toString());
        // Accepting replaces the offer with a separate download dialog whose link starts with the
        // server's address.
        ok.performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download != dialog && download.isShowing());
        assertTrue(((TextView) download.findViewById(R.id.tv_url)).getText().toString().startsWith(server.url()));
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdate() {
        // The installed version is below the minimum, so the dialog hides cancel and stays open
        // when back is pressed.
        server.setMinVersion("2.5.0");
        server.setLatestVersion("3.0.0");
        Ui.main(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backReturnsHomeThenNeedsASecondPressToLeave() {
        MainActivity activity = Ui.main(null);
        bottomBar(activity).findViewById(R.id.lay_mine).performClick();
        Backend.settle();
        // The first back press from another tab only returns to page 0 and leaves the activity
        // running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(0, activity.indexTag);
        assertFalse(activity.isFinishing());

        // On home, the second press only warns with a toast. The third, with no looper time
        // passing in between, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
