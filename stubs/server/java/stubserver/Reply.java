/*
 * Stand-in for the app's backend: builds answers in the shape of the app's bean/BaseResult
 * (keys Code, Msg, Data, Items, TotalCount, HasNext, IsEncrypt, EncryptInfo).
 * Code OK (1) is success; FAIL (0) carries the reason in Msg. Answers are never encrypted.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class Reply {

    public static final int OK = 1;
    public static final int FAIL = 0;
    /** Msg of the answer to an account-bound path called without a known token. */
    public static final String NOT_LOGGED_IN = "请先登录";

    private Reply() {
    }

    private static JsonObject base(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        o.addProperty("IsEncrypt", 0);
        return o;
    }

    /** Success with Data. */
    static JsonObject data(JsonElement data) {
        JsonObject o = base(OK, "");
        o.add("Data", data);
        return o;
    }

    static JsonObject data(boolean b) {
        return data(new JsonPrimitive(b));
    }

    static JsonObject data(Number n) {
        return data(new JsonPrimitive(n));
    }

    static JsonObject data(String s) {
        return data(new JsonPrimitive(s));
    }

    /**
     * Success with a list. The app reads a list from Items on some paths and from Data on others,
     * so both carry it; TotalCount and HasNext (0/1) describe the paging.
     */
    static JsonObject list(JsonArray page, int totalCount, boolean hasNext) {
        JsonObject o = base(OK, "");
        o.add("Data", page);
        o.add("Items", page);
        o.addProperty("TotalCount", totalCount);
        o.addProperty("HasNext", hasNext ? 1 : 0);
        return o;
    }

    /** Success with a whole (unpaged) list. */
    static JsonObject list(JsonArray all) {
        return list(all, all.size(), false);
    }

    static JsonObject fail(String msg) {
        return base(FAIL, msg);
    }

    static JsonObject needLogin() {
        return fail(NOT_LOGGED_IN);
    }
}
