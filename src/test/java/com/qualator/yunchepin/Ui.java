package com.qualator.yunchepin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualator.yunchepin.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helper: taps as a user makes them, one after another, and follows the screens they open. */
public final class Ui {

    private Ui() {
    }

    /** Taps a view and lets the requests it starts finish. The app drops taps within 500 ms of the last one. */
    public static void tap(View view) {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        Backend.settle();
    }

    /** The screen `from` started last, which must be a `type`, created and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return next;
    }

    /** The visible texts under root, joined by "|". */
    public static String texts(View root) {
        return String.join("|", Backend.texts(root));
    }

    /** MainActivity on its mine tab. */
    public static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Backend.settle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ((ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1)).findViewById(R.id.lay_mine).performClick();
        Backend.settle();
        return controller;
    }

    /** Logs in with phone, taps the mine tab's entry and answers the screen it opens, a `type`. */
    public static <T extends Activity> T fromMine(String phone, int entry, Class<T> type) {
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        MainActivity main = mineTab().get();
        tap(minePage(main).findViewById(entry));
        return follow(main, type);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The mine tab's own view (the other pages hold views with the same ids). */
    public static View minePage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4").getView();
    }

    /** In the picker shown last, chooses the row at index and confirms. */
    public static void pick(int index) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(index);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Confirms the dialog shown last (its tv_ok). */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /** The rows a list shows (its adapter's data). */
    public static List<?> rows(Activity activity, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    /** Posts to the stand-in as the logged-in app would (the user's earlier doings), answering its JSON. */
    public static String post(String path, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(Backend.start().url() + path).post(body.build())
                .header("Token", SPUtils.getToken(RuntimeEnvironment.getApplication())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls a list to its end, as a user does to load the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        Backend.settle();
    }
}
