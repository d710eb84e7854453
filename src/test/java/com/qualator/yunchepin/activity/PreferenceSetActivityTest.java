/*
 * Saves a user's style preferences from the mine tab and reads them back on a second visit, and
 * checks the guide home opens for a new user. The first test shows that two tapped tiles are
 * refused without a save call, and that a typed custom style then makes the save go through. Both
 * tests use fresh phone numbers, so they do not share preferences.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.bean.PreferenceSetListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceSetActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The view at index of a group's grid or input list. */
    private static View item(PreferenceSetActivity screen, int group, int list, int index) {
        // getChildAt counts only the rows laid out on screen, so the group and item indexes assume
        // every one of them is visible.
        View row = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(group);
        return ((RecyclerView) row.findViewById(list)).getChildAt(index);
    }

    @Test
    public void atLeastTheRequiredStylesAreSavedAndShownOnReturn() {
        PreferenceSetActivity screen = Ui.fromMine("13900000041", R.id.lay_preference_set, PreferenceSetActivity.class);
        int saves = Backend.start().hits("/server/User/UserPreferenceSave");
        assertEquals(View.GONE, screen.findViewById(R.id.tv_skip).getVisibility());
        assertEquals("选择至少3个风格，为您推荐更喜欢的内容", Ui.text(screen, R.id.tv_hint));
        Ui.tap(item(screen, 0, R.id.recycler_view_role, 2).findViewById(R.id.lay_content));
        Ui.tap(item(screen, 1, R.id.recycler_view_classify, 1).findViewById(R.id.lay_content));
        Ui.tap(screen.findViewById(R.id.lay_next));
        assertEquals("至少关注3个风格", ShadowToast.getTextOfLatestToast());
        // The refused save never reaches the backend.
        assertEquals(saves, Backend.start().hits("/server/User/UserPreferenceSave"));

        ((EditText) item(screen, 1, R.id.recycler_view_input, 0).findViewById(R.id.et_input)).setText("森系");
        Ui.tap(screen.findViewById(R.id.lay_next));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The screen stays open after saving when it was opened from the mine tab.
        assertFalse(screen.isFinishing());

        PreferenceSetActivity again = Ui.fromMine("13900000041", R.id.lay_preference_set, PreferenceSetActivity.class);
        PreferenceSetListBean styles = (PreferenceSetListBean) Ui.rows(again, R.id.recycler_view).get(1);
        // The style group shows the tapped 通勤 ticked, 甜美 unticked and the custom entry ticked with
        // its text.
        assertEquals("通勤1 甜美0 其他风格1森系", styles.getImageSubList().get(1).getShowName() + styles.getImageSubList().get(1).getSelected()
                + " " + styles.getImageSubList().get(4).getShowName() + styles.getImageSubList().get(4).getSelected()
                + " " + styles.getTextSubList().get(0).getShowName() + styles.getTextSubList().get(0).getSelected()
                + styles.getTextSubList().get(0).getCustomInput());
    }

    @Test
    public void homeGuidesANewUserToThePreferencesUntilSkipped() {
        Ui.main("13900000042");
        PreferenceSetActivity guide = Ui.follow(null, PreferenceSetActivity.class);
        // The skip button appears only on the guide opened by home, not on the one opened from the
        // mine tab.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_skip).getVisibility());
        Ui.tap(guide.findViewById(R.id.tv_skip));
        assertTrue(guide.isFinishing());
        Ui.main(null);
        // Once skipped, opening home again starts no further activity.
        assertNull(Ui.opened());
    }
}
