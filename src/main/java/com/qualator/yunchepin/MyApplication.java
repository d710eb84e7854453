/*
 * Sets up the app's shared services when the process starts. onCreate stores the instance for the
 * static getApplication accessor. It then lets a system property redirect the API and H5 base
 * addresses, and gives OkGo an OkHttp client whose interceptor attaches the saved login token to
 * requests. The video cache proxy is built on the first getProxy call and kept on the application
 * object. The map SDK is set up only when initBaiDuMap is called.
 */
package com.qualator.yunchepin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lzy.okgo.OkGo;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用入口：初始化网络请求（每个请求带上登录 token），提供视频缓存代理与百度地图初始化。
 * <p>
 * 服务器地址可用系统属性 "yunchepin.server" 指定（如测试时指向本地服务），设置后替换 Api.BASE_URL 和 Api.H5_BASE_URL。
 * 应用创建时读取一次。
 */
public class MyApplication extends Application {

    /**
     * 指定服务器地址的系统属性名。
     */
    public static final String SERVER_PROPERTY = "yunchepin.server";

    /**
     * Assigned at the start of onCreate, so getApplication returns null until the application has
     * been created.
     */
    private static MyApplication sInstance;

    private HttpProxyCacheServer mProxy;

    public static MyApplication getApplication() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Runs before OkGo is configured, so the base address fields already hold any override
        // when the rest of the app starts.
        applyServerSetting();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(this))
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }

    /**
     * 初始化百度地图 SDK（地图页之前调用）。
     */
    public void initBaiDuMap() {
        SDKInitializer.initialize(this);
    }

    /**
     * 视频边下边播的本地缓存代理，整个应用共用一个。
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        // Built on the first call and reused afterwards; the cast requires the application context
        // to be this class.
        if (app.mProxy == null) {
            app.mProxy = new HttpProxyCacheServer(app);
        }
        return app.mProxy;
    }

    /**
     * 系统属性 "yunchepin.server" 有值时，把接口与 H5 地址都指向它（去掉末尾的 "/"）。
     */
    private static void applyServerSetting() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) return;
        while (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        Api.BASE_URL = server;
        Api.H5_BASE_URL = server;
    }

    /**
     * 给每个请求加上登录时保存的 token（请求头 "Token"）。每次请求时读取，登录或退出后立即生效。
     */
    private static class TokenInterceptor implements Interceptor {

        private final Context context;

        TokenInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = SPUtils.getToken(context);
            // A missing or empty token leaves the request as it was, so requests made while logged
            // out carry no Token header.
            if (!TextUtils.isEmpty(token)) {
                // header() replaces any existing "Token" header instead of adding a second one.
                request = request.newBuilder().header("Token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
