package com.qualator.yunchepin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.network.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

/** Test helper for the cart, order and payment screens: taps, navigation and stand-in look-ups. */
public final class Steps {

    private Steps() {
    }

    /** Taps a view after ClickUtils' half second, as a user's second tap comes. */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        Backend.settle();
    }

    /** The first shown view with this id under root, depth first. */
    public static View find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    /** The latest dialog shown, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String texts(Activity activity) {
        return String.join("|", Backend.texts(activity.getWindow().getDecorView()));
    }

    public static String texts(View view) {
        return String.join("|", Backend.texts(view));
    }

    /**
     * Starts the screen the activity opens next (waiting up to 5 s, as a payment SDK answers from
     * its own thread), as Android would, and lets its requests finish.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Backend.settle();
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be opened, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        Backend.settle();
        return activity;
    }

    /** The item of a list (a RecyclerView) whose texts contain text. */
    public static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Hands the result the callee finished with back to the screen that started it for one. */
    public static void returnTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Backend.settle();
    }

    /**
     * Buys one piece of the goods' first spec at once, as from its details page and specs dialog:
     * the order confirmation it opens (type 0).
     */
    public static OrderConfirmActivity buyNow(int goodsId) {
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", goodsId)).setup().get();
        Backend.settle();
        tap(details.findViewById(R.id.tv_buy));
        Dialog specs = dialog();
        find(specs.findViewById(R.id.recycler_view_size), R.id.tv_add).performClick();
        tap(specs.findViewById(R.id.tv_buy));
        return follow(details, OrderConfirmActivity.class);
    }

    /** Posts to a stand-in path as the logged-in user (the app's client adds the token); the answer's JSON. */
    public static String ask(String path, String... namesAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(Api.getUrlFilter(path)).post(form.build()).build();
        try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
