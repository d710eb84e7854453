package com.qualator.yunchepin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.UserInfoBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/**
 * Test helper: starts the backend stand-in once, points the app at it through the
 * "yunchepin.server" setting that MyApplication reads, and lets the app's requests finish.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    /**
     * Starts the stand-in once and sets the settings. Call it from @BeforeClass, which runs before
     * Robolectric creates MyApplication for each test.
     */
    public static BackendServer start() {
        // each test class starts on the goods source a new process starts on
        Constant.THE_SHOP_ID = 1;
        Constant.HOME_THE_SHOP_ID = 1;
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("yunchepin.server", server.url());
            // the map's place search (the Baidu SDK stand-in) asks the stand-in too
            System.setProperty("baidu.map.server", server.url());
        }
        return server;
    }

    /**
     * Within a test: puts back the app state that outlives a test in this JVM as a new process
     * would have it: the goods source, and ButterKnife's tap guard open (its reopening is posted to
     * the main looper, which a test's end clears).
     */
    public static void newProcess() {
        Constant.THE_SHOP_ID = 1;
        Constant.HOME_THE_SHOP_ID = 1;
        openTapGuard();
    }

    /** Reopens ButterKnife's tap guard, whose reopening is posted to the main looper. */
    static void openTapGuard() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Replaces the stand-in by a fresh one read from the seed, for tests that change its state, and
     * points the app already created for the test at it, as MyApplication does from the setting.
     */
    public static BackendServer restart() {
        if (server != null) {
            server.stop();
            server = null;
        }
        start();
        Api.BASE_URL = server.url();
        Api.H5_BASE_URL = server.url();
        return server;
    }

    /** Runs the main looper until no request is in flight and nothing more is posted. */
    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the seeded user in without the login screens (whose own test goes through them): the
     * code the stand-in "sends" is exchanged for the user info, saved as CodeVerifyActivity does.
     */
    public static void login(Context context, String phone) {
        try {
            post("/server/CheckCode/SendCodeForLoginNew", new FormBody.Builder()
                    .add("Receiver", phone).add("CodeType", "1").build());
            String json = post("/server/User/GetToken", new FormBody.Builder().add("username", phone)
                    .add("password", server.lastCode(phone)).add("loginway", "2").build());
            BaseResult<UserInfoBean> result = new Gson().fromJson(json,
                    new TypeToken<BaseResult<UserInfoBean>>() { }.getType());
            SPUtils.updateUserInfo(context, result.getData());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String path, FormBody body) throws IOException {
        Request request = new Request.Builder().url(server.url() + path).post(body).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
