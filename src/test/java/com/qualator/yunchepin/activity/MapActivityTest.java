/*
 * Robolectric tests for the map screen. One opens it from a goods page's stall address, checks the
 * stall's marker and the map centre, and hands a route to a navigation app. The other opens it for
 * an address the place search cannot find. The place search replies off the main thread, so each
 * test polls with waitFor before asserting on the map or on toasts.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.dialog.ChooseNavigationDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The place search answers on its own thread: runs the main looper until done (5 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps so the search thread can post its result, then drains the main looper
        // to run what was posted. The final assert fails the test if the rounds ran out first.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theStallIsMarkedOnTheMapAndTheNavigationChooserRoutesThere() throws InterruptedException {
        GoodsDetailsActivity a = openGoods("法式碎花", true);
        tap(a.findViewById(R.id.lay_add_address));
        MapActivity map = follow(a, MapActivity.class);
        assertEquals("杭州四季青服装大厦3F3A-018", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The first overlay is taken as the stall's marker, and the map's centre must sit on the
        // same coordinates.
        waitFor(() -> !baidu.getOverlays().isEmpty());
        MarkerOptions marker = (MarkerOptions) baidu.getOverlays().get(0);
        assertEquals(30.261, marker.getPosition().latitude, 1e-9);
        assertEquals(120.195, baidu.getMapStatus().target.longitude, 1e-9);
        tap(map.findViewById(R.id.tv_navigation));
        // Choosing the Baidu option starts a view intent with a baidumap direction URI that
        // carries the stall's latitude and longitude.
        tap(dialog(ChooseNavigationDialog.class).findViewById(R.id.tv_baidu));
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString(), route.getDataString().startsWith("baidumap://map/direction?destination=latlng:30.261,120.195|name:"));
    }

    @Test
    public void anAddressNotFoundLeavesNothingToNavigateTo() throws InterruptedException {
        // Built directly with an address and a city in the extras, with no goods page before it.
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("address", "杭州滨江某仓库").putExtra("city", "杭州")).setup().get();
        waitFor(() -> "没有找到相关位置".equals(ShadowToast.getTextOfLatestToast()));
        // Clears toasts so the one checked after tapping navigation is new, not the one left by
        // the failed search.
        ShadowToast.reset();
        tap(map.findViewById(R.id.tv_navigation));
        assertEquals("没有找到相关位置", ShadowToast.getTextOfLatestToast());
        // With no place found, tapping navigation only repeats the toast and opens no navigation
        // chooser.
        assertNull(dialog(ChooseNavigationDialog.class));
    }
}
