/*
 * Stand-in for the Baidu map place-suggestion service the app's map reaches through the Baidu SDK
 * stand-in (SuggestionSearch): GET /place/v2/suggestion?query=&region= answers, in the service's
 * shape {status, message, result: [{name, city, location: {lat, lng}}]}, the seed's malls of the
 * region (a place's name; all when empty) whose name is in the query or holds it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MapRoutes {

    private MapRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/place/v2/suggestion", MapRoutes::suggestion);
    }

    private static JsonObject suggestion(Req r) {
        Store st = r.store;
        String query = r.str("query", "");
        String region = r.str("region", "");
        JsonArray result = new JsonArray();
        for (Store.Mall m : st.seed.malls) {
            Store.Place p = st.place(m.Place);
            if (!region.isEmpty() && (p == null || !region.contains(p.Name))) continue;
            if (query.isEmpty() || !(query.contains(m.Name) || m.Name.contains(query))) continue;
            JsonObject location = new JsonObject();
            location.addProperty("lat", m.Lat);
            location.addProperty("lng", m.Lng);
            JsonObject o = new JsonObject();
            o.addProperty("name", m.Name);
            o.addProperty("city", p == null ? "" : p.Name);
            o.add("location", location);
            result.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "ok");
        o.add("result", result);
        return o;
    }
}
