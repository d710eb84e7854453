package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Stand-in for OkGo's request base: the builder members this app calls (tag, params, execute).
 * execute enqueues the built OkHttp request on OkGo's client and delivers on the main thread.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    /**
     * Unlike OkGo's base request, this constructor copies no common params or headers from OkGo
     * and sets no retry count, so each call is sent once.
     */
    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
            boolean replace = true;
            for (String value : entry.getValue()) {
                params.put(entry.getKey(), value, replace);
                replace = false;
            }
        }
        for (Map.Entry<String, List<java.io.File>> entry : httpParams.fileParamsMap.entrySet()) {
            for (java.io.File file : entry.getValue()) params.put(entry.getKey(), file);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<T>error(e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through OkGo.cancelTag reports nothing.
                if (call.isCanceled()) return;
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message());
                    }
                    response = Response.success(callback.convertResponse(rawResponse));
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    rawResponse.close();
                }
                deliver(callback, response);
            }
        });
    }

    /**
     * Only onSuccess or onError is called here, while OkGo also calls the callback's onStart
     * before the request and onFinish after either result.
     */
    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
