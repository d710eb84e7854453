package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** Stand-in for OkGo's GetRequest: a GET with the params added to the query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) httpUrl.addQueryParameter(entry.getKey(), value);
        }
        // Sets no headers, unlike OkGo's GetRequest, which adds the request's headers.
        return new okhttp3.Request.Builder().url(httpUrl.build()).tag(tag).get().build();
    }
}
