/*
 * Stand-in for the app's backend: the cart and order paths. They are bound to the account named
 * by the "Token" header and keep every change in the Store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CartRoutes {

    private CartRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/ShoppingCart/NewList", CartRoutes::list);
        s.add("/server/ShoppingCart/BatchAdd", CartRoutes::batchAdd);
        s.add("/server/ShoppingCart/ShoppingCartDelete", CartRoutes::delete);
        s.add("/server/ShoppingCart/ShoppingCartDeleteByExpires", CartRoutes::deleteInvalid);
        s.add("/server/ShoppingCart/ShoppingCartUpdate", CartRoutes::update);
        s.add("/server/Order/StatusCount", CartRoutes::orderCounts);
    }

    /**
     * NewShoppingCartBean: the user's lines, newest first, each as ShoppingCartOriginalBean
     * {ProductInfo: GoodsBean, ShoppingCartInfo}; ProSpecStatus "0" marks a line whose goods is
     * delisted or sold out. TheShopId other than 0 keeps only that source's lines. The goods is
     * priced as it is bought (GoodsRoutes.boughtGoodsJson).
     */
    private static JsonObject list(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        List<Store.CartLine> lines = st.cartOf(r.user.UserId);
        lines.sort(Comparator.comparingInt((Store.CartLine l) -> l.Id).reversed());
        JsonArray a = new JsonArray();
        for (Store.CartLine l : lines) {
            Store.Goods g = st.goods(l.ProId);
            if (g == null || !st.inPlace(g, placeId)) continue;
            JsonObject info = new JsonObject();
            info.addProperty("ShoppingcartId", l.Id);
            info.addProperty("Quantity", l.Quantity);
            info.addProperty("Specification", l.Spec);
            info.addProperty("IsStockOut", st.specStock(g, l.Spec) < l.Quantity ? 1 : 0);
            info.addProperty("ArrivalDate", "");
            info.addProperty("ProSpecStatus", st.cartLineValid(l) ? "1" : "0");
            JsonObject o = new JsonObject();
            o.add("ProductInfo", GoodsRoutes.boughtGoodsJson(st, g));
            o.add("ShoppingCartInfo", info);
            a.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsShowKeFu", 1);
        data.add("ShoppingCartProductList", a);
        return Reply.data(data);
    }

    static String spec(String color, String size) {
        color = color == null ? "" : color.trim();
        size = size == null ? "" : size.trim();
        return size.isEmpty() ? color : color + "," + size;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Null when the spec is one the goods has, else the reason. */
    private static String checkSpec(Store.Goods g, String color, String size) {
        if (!g.Colors.contains(color)) return "请选择规格";
        if (size.isEmpty() ? !g.Sizes.isEmpty() && !(g.Sizes.size() == 1 && g.Sizes.get(0).isEmpty())
                : !g.Sizes.contains(size)) {
            return "请选择规格";
        }
        return null;
    }

    /**
     * ShoppingCartAddRequestJson: [{ProductId, Color, Size, Quantity, SpecId}]. Without IsUpdate
     * each entry adds its quantity to the line of that goods and spec (made if missing). With
     * IsUpdate 1 an entry with SpecId (a cart line id) sets that line's spec and quantity, 0
     * removing it; one without SpecId adds. Every entry is checked (goods on sale, spec of the
     * goods, stock of that spec) before anything changes. Answers the number of lines touched.
     */
    private static JsonObject batchAdd(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        JsonArray entries;
        try {
            entries = JsonParser.parseString(r.str("ShoppingCartAddRequestJson", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        boolean update = r.integer("IsUpdate", 0) == 1;
        int uid = r.user.UserId;
        List<Runnable> changes = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            int qty = num(o, "Quantity");
            int lineId = update ? num(o, "SpecId") : 0;
            String color = str(o, "Color").trim();
            String size = str(o, "Size").trim();
            Store.CartLine line = lineId != 0 ? st.cartLine(uid, lineId) : null;
            if (lineId != 0 && line == null) return Reply.fail("购物车商品不存在");
            if (update && line == null && qty <= 0) continue;
            Store.Goods g = st.goods(line != null ? line.ProId : num(o, "ProductId"));
            if (g == null) return Reply.fail("商品不存在");
            if (line != null && qty <= 0) {
                changes.add(() -> st.removeCartLine(line));
                continue;
            }
            if (qty <= 0) {
                if (update) continue;
                return Reply.fail("请选择规格");
            }
            if (!st.onSale(g)) return Reply.fail("商品已下架");
            String why = checkSpec(g, color, size);
            if (why != null) return Reply.fail(why);
            String spec = spec(color, size);
            int already = 0;
            if (line == null) {
                for (Store.CartLine l : st.cartOf(uid)) if (l.ProId == g.Id && l.Spec.equals(spec)) already += l.Quantity;
            }
            if (already + qty > st.specStock(g, spec)) return Reply.fail("库存不足");
            if (line != null) {
                changes.add(() -> {
                    line.Spec = spec;
                    line.Quantity = qty;
                });
            } else {
                changes.add(() -> st.addCartLine(uid, g.Id, spec, qty));
            }
        }
        if (changes.isEmpty()) return Reply.fail("请选择规格");
        for (Runnable c : changes) c.run();
        return Reply.data(changes.size());
    }

    /** ShoppingCartIds: comma-separated line ids of the user's cart. True when any was removed. */
    private static JsonObject delete(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int removed = 0;
        for (String id : r.str("ShoppingCartIds", "").split(",")) {
            try {
                Store.CartLine l = st.cartLine(r.user.UserId, Integer.parseInt(id.trim()));
                if (l != null) {
                    st.removeCartLine(l);
                    removed++;
                }
            } catch (NumberFormatException ignored) {
                // not a line id
            }
        }
        return removed > 0 ? Reply.data(true) : Reply.fail("购物车商品不存在");
    }

    /** Removes the user's invalid lines (goods delisted or sold out); answers how many. */
    private static JsonObject deleteInvalid(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int removed = 0;
        for (Store.CartLine l : st.cartOf(r.user.UserId)) {
            if (!st.cartLineValid(l)) {
                st.removeCartLine(l);
                removed++;
            }
        }
        return Reply.data(removed);
    }

    /**
     * OrderCountBean per status 0-4 of the user's orders: unpaid, to ship, shipped, done, and
     * orders with an after-sales ticket still open.
     */
    private static JsonObject orderCounts(Req r) {
        if (r.user == null) return Reply.needLogin();
        int[] counts = new int[5];
        for (Store.Order o : r.store.seed.orders) {
            if (o.UserId != r.user.UserId) continue;
            if (o.Status >= 0 && o.Status <= 3) counts[o.Status]++;
            for (Store.Ticket t : r.store.seed.returns) {
                if (t.OrderId == o.OrderId && Store.ticketOpen(t)) {
                    counts[4]++;
                    break;
                }
            }
        }
        JsonArray a = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("OrderStatus", i);
            o.addProperty("Quantity", counts[i]);
            a.add(o);
        }
        return Reply.list(a);
    }

    /**
     * Sets one cart line (ShoppingCartId) to Quantity pieces (0 removes it), optionally of another
     * spec (Specification "颜色,尺码"); the spec must be the goods' and in stock.
     */
    private static JsonObject update(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.CartLine line = st.cartLine(r.user.UserId, r.integer("ShoppingCartId", r.integer("ShoppingcartId", 0)));
        if (line == null) return Reply.fail("购物车商品不存在");
        int qty = r.integer("Quantity", -1);
        if (qty < 0) return Reply.fail("参数错误");
        if (qty == 0) {
            st.removeCartLine(line);
            return Reply.data(true);
        }
        Store.Goods g = st.goods(line.ProId);
        String spec = r.str("Specification", line.Spec);
        if (g == null || !st.onSale(g)) return Reply.fail("商品已下架");
        if (!Store.specs(g).contains(spec)) return Reply.fail("请选择规格");
        if (qty > st.specStock(g, spec)) return Reply.fail("库存不足");
        line.Spec = spec;
        line.Quantity = qty;
        return Reply.data(true);
    }
}
