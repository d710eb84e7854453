package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer: only the constructor and getProxyUrl.
 * There is no local caching proxy here: getProxyUrl hands back the url unchanged, so the player
 * streams straight from the source.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
