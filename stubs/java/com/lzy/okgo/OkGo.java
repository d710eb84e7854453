package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo (com.lzy.okgo): only the members this app calls. Requests hand on to
 * OkHttp 3 (enqueued on the client's own dispatcher); results come back on the main thread.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mOkHttpClient;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    /** The client all requests go through; a default one is made when none was set. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    /** Cancels every queued or running call whose request was built with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Posts to the main thread. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }
}
