/*
 * Keeps login data, browse history and two search histories in one SharedPreferences file, with
 * objects stored as Gson JSON. Every read goes through sp() and turns empty or corrupt JSON into
 * null or an empty list. Every write rewrites the whole value with apply(). Browse history is
 * read, changed in memory and written back, so the list methods depend on getBrowse returning a
 * mutable list.
 */
package com.qualator.yunchepin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.UserBean;
import com.qualator.yunchepin.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 本地存储：SharedPreferences，对象用 Gson 存成 JSON。
 */
public class SPUtils {

    /**
     * Renaming this file or the keys below makes existing saved data unreachable.
     */
    private static final String PREF_NAME = "yunchepin";

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_FIRST_LOGIN = "is_first_login";
    private static final String KEY_BROWSE = "browse_history";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_MATERIAL_CIRCLE_SEARCH_HISTORY = "material_circle_search_history";

    /**
     * 浏览记录最多保留的条数，超出时丢掉最早的。
     */
    private static final int MAX_BROWSE = 200;

    private static final Gson GSON = new Gson();

    /**
     * Uses the application context so a passed Activity is not held by the preferences.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but later reads in the process see the value at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- 登录信息

    /**
     * 登录时保存的会话 token；未登录为 ""。
     */
    public static String getToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void setIsFirstLogin(Context context, boolean isFirstLogin) {
        sp(context).edit().putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin).apply();
    }

    /**
     * 保存的登录信息，未登录为 null。
     */
    public static UserInfoBean getUserInfo(Context context) {
        String json = sp(context).getString(KEY_USER_INFO, "");
        // Missing or unparsable JSON both yield null, the same result as logged out.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, UserInfoBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 登录成功后保存登录信息，连同其中的 Token（登录接口返回的会话 token）。
     * 传 null 清除登录信息和 token（退出登录）。
     */
    public static void updateUserInfo(Context context, UserInfoBean userInfo) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (userInfo == null) {
            // Removes the info and the token in one edit, so they are cleared together.
            editor.remove(KEY_USER_INFO).remove(KEY_TOKEN).apply();
            return;
        }
        editor.putString(KEY_USER_INFO, GSON.toJson(userInfo));
        // A null token in the new info leaves the stored token as it was.
        if (userInfo.getToken() != null) editor.putString(KEY_TOKEN, userInfo.getToken());
        editor.apply();
    }

    /**
     * 同 updateUserInfo（两种拼写都有调用）。
     */
    public static void updataUserInfo(Context context, UserInfoBean userInfo) {
        updateUserInfo(context, userInfo);
    }

    /**
     * 用用户接口的最新数据替换保存的登录信息里的 User，token 不变。
     */
    public static void updateUser(Context context, UserBean user) {
        String saved = sp(context).getString(KEY_USER_INFO, "");
        JsonObject json;
        try {
            // Unparsable saved JSON is discarded and replaced by an empty object.
            json = TextUtils.isEmpty(saved) ? new JsonObject() : JsonParser.parseString(saved).getAsJsonObject();
        } catch (RuntimeException e) {
            json = new JsonObject();
        }
        // Replaces only the "User" member and keeps the others. If nothing was saved, the stored
        // object holds just User.
        json.add("User", GSON.toJsonTree(user));
        sp(context).edit().putString(KEY_USER_INFO, json.toString()).apply();
    }

    // ---------------------------------------------------------------- 浏览记录

    /**
     * 记一条浏览记录。同一商品（Pro_ID）只保留最新的一条，最新的在最前。
     */
    public static void addBrowse(Context context, GoodsBean goods) {
        if (goods == null) return;
        // getBrowse returns a new mutable list, so it can be changed here and written back.
        List<GoodsBean> list = getBrowse(context);
        removeGoods(list, goods);
        list.add(0, goods);
        while (list.size() > MAX_BROWSE) list.remove(list.size() - 1);
        sp(context).edit().putString(KEY_BROWSE, GSON.toJson(list)).apply();
    }

    /**
     * 删除一条浏览记录（按 Pro_ID）。
     */
    public static void deleteBrowse(Context context, GoodsBean goods) {
        if (goods == null) return;
        List<GoodsBean> list = getBrowse(context);
        removeGoods(list, goods);
        sp(context).edit().putString(KEY_BROWSE, GSON.toJson(list)).apply();
    }

    /**
     * 浏览记录，最新的在最前（同一天的记录相邻，供浏览记录页按日期分组）。
     */
    public static List<GoodsBean> getBrowse(Context context) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds GoodsBean
        // objects, not maps.
        List<GoodsBean> list = fromJsonList(sp(context).getString(KEY_BROWSE, ""), new TypeToken<ArrayList<GoodsBean>>() {
        });
        return list;
    }

    private static void removeGoods(List<GoodsBean> list, GoodsBean goods) {
        Iterator<GoodsBean> it = list.iterator();
        while (it.hasNext()) {
            // Removes every entry with a matching Pro_ID, not only the first, so duplicates
            // already stored are also cleared.
            if (it.next().getPro_ID() == goods.getPro_ID()) it.remove();
        }
    }

    // ---------------------------------------------------------------- 搜索历史

    /**
     * 商品/店铺搜索历史，最早的在前。
     */
    public static List<String> getSearchHistory(Context context) {
        return fromJsonList(sp(context).getString(KEY_SEARCH_HISTORY, ""), new TypeToken<ArrayList<String>>() {
        });
    }

    /**
     * 保存搜索历史。重复的词只保留第一次出现的位置，页面去重后的显示与不去重时相同。
     */
    public static void updataSearchHistory(Context context, List<String> list) {
        // Example: ["a", "b", "a"] is saved as ["a", "b"].
        sp(context).edit().putString(KEY_SEARCH_HISTORY, GSON.toJson(distinct(list))).apply();
    }

    public static void cleanSearchHistory(Context context) {
        sp(context).edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    /**
     * 素材圈搜索历史，规则同商品搜索历史。
     */
    public static List<String> getMaterialCircleSearchHistory(Context context) {
        return fromJsonList(sp(context).getString(KEY_MATERIAL_CIRCLE_SEARCH_HISTORY, ""), new TypeToken<ArrayList<String>>() {
        });
    }

    public static void updataMaterialCircleSearchHistory(Context context, List<String> list) {
        sp(context).edit().putString(KEY_MATERIAL_CIRCLE_SEARCH_HISTORY, GSON.toJson(distinct(list))).apply();
    }

    public static void cleanMaterialCircleSearchHistory(Context context) {
        sp(context).edit().remove(KEY_MATERIAL_CIRCLE_SEARCH_HISTORY).apply();
    }

    /**
     * A null list is saved as an empty JSON array.
     */
    private static List<String> distinct(List<String> list) {
        if (list == null) return new ArrayList<>();
        // LinkedHashSet keeps the first occurrence of each word in its original order.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * 解析 JSON 数组；为空或坏数据时返回空的可改列表。
     */
    private static <T> List<T> fromJsonList(String json, TypeToken<ArrayList<T>> type) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<T> list = GSON.fromJson(json, type.getType());
                // JSON that parses to null falls through to the fresh empty list, like bad data.
                if (list != null) return list;
            } catch (RuntimeException ignored) {
            }
        }
        return new ArrayList<>();
    }
}
