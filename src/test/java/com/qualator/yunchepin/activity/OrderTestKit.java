package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;

/** Test helper for the order and after-sales screens: new accounts, taps and the hops between screens. */
final class OrderTestKit {

    /** The mine tab's order entries, one per tab of My orders. */
    static final int[] ENTRIES = {R.id.lay_all_order, R.id.lay_mine_weifukuan, R.id.lay_daifahuo,
            R.id.lay_yifahuo, R.id.lay_wancheng};
    private static int accounts = 0;

    private OrderTestKit() {
    }

    static Store store() {
        return Backend.start().store();
    }

    /** Logs a new account in; the stand-in makes it at its first code login. */
    static String newUser() {
        String phone = String.format("1397%07d", ++accounts);
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        return phone;
    }

    /** The app's start, on the mine tab. */
    static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        tap(((ViewGroup) pager.getParent()).getChildAt(1).findViewById(R.id.lay_mine));
        return page(main, 4);
    }

    /** Taps a mine tab entry and follows the screen it opens. */
    static <T extends Activity> T fromMine(int entry, Class<T> type) {
        View mine = mineTab();
        tap(mine.findViewById(entry));
        return next((Activity) mine.getContext(), type);
    }

    /** My orders, opened on a tab by the mine tab's entry for it. */
    static OrderActivity orders(int tab) {
        return fromMine(ENTRIES[tab], OrderActivity.class);
    }

    static RecyclerView list(OrderActivity orders, int tab) {
        return page(orders, tab).findViewById(R.id.recycler_view);
    }

    static View orderRow(OrderActivity orders, int tab, int orderId) {
        return row(list(orders, tab), orderId + "|");
    }

    /** Taps a view as a user who waited out the double-tap guard, then lets requests finish. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, view.getVisibility());
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        Backend.settle();
    }

    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /** Picks an entry of the choice sheet the tap opens. */
    static void choose(View opener, String entry) {
        tap(opener);
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), entry).findViewById(R.id.lay_all));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Follows the screen the activity started last; checks its type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    static String texts(View view) {
        return String.join("|", Backend.texts(view));
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The laid-out row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    /** Asks the stand-in, as the signed-in user, for a refund of pieces of an order line; answers the ticket id. */
    static int refundTicket(int orderId, int line, int num) {
        FormBody body = new FormBody.Builder().add("OrderId", "" + orderId).add("OrderItemIds", "" + line)
                .add("ReturnProNums", "" + num).add("DealType", "1").add("NewCause", "52").add("AboutMoreInfo", "不想要了").build();
        Request request = new Request.Builder().url(Backend.start().url() + "/server/Return/Submit").post(body)
                .header("Token", SPUtils.getToken(RuntimeEnvironment.getApplication())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("Data").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
