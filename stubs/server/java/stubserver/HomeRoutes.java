/*
 * Stand-in for the app's backend: home, classify, search and goods-list paths. Every answer is
 * computed from the request's params and the Store's goods, classes, banners and menus.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Home/CheckAndroidVersions", HomeRoutes::checkVersion);
        s.add("/server/Home/ServerTime", r -> Reply.data(Store.time(new Date())));
        s.add("/server/Home/IndexConfigData", HomeRoutes::indexConfig);
        s.add("/server/Advertising/IndexListType", HomeRoutes::homeTabs);
        s.add("/server/Home/HighpickList", HomeRoutes::highpick);
        s.add("/server/Search/ClearanceProductsList", HomeRoutes::clearance);
        s.add("/server/Search/VideoList", HomeRoutes::videos);
        s.add("/server/Search/NewYouLikeList", HomeRoutes::youLike);
        s.add("/server/Class/TopClassList", HomeRoutes::topClasses);
        s.add("/server/Class/ProductClassSubRequest", HomeRoutes::subClasses);
        s.add("/server/Search/StyleList", HomeRoutes::styles);
        s.add("/server/Search/ProductList", r -> goodsList(r, false));
        s.add("/server/Search/PotentialList", r -> goodsList(r, true));
        s.add("/server/Advertising/HotKeywordsList", HomeRoutes::hotKeywords);
        s.add("/server/Search/SearchKeyword", HomeRoutes::suggestions);
        s.add("/server/Advertising/ProductSubClassA", HomeRoutes::searchBanners);
        s.add("/server/Common/UploadFile", HomeRoutes::upload);
        s.add("/server/Search/ProductSimilarListGet", HomeRoutes::pictureSearch);
    }

    // ---- version ----

    /** -1, 0 or 1 as a is older than, equal to or newer than b, comparing dotted numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /** CheckResult 2 below the minimum (forced), 1 below the latest, 0 when up to date. */
    private static JsonObject checkVersion(Req r) {
        String current = r.str("currVersionString", "");
        if (current.isEmpty()) return Reply.fail("缺少版本号");
        Store st = r.store;
        int result = compareVersions(current, st.minVersion()) < 0 ? 2
                : compareVersions(current, st.latestVersion()) < 0 ? 1 : 0;
        JsonObject o = new JsonObject();
        o.addProperty("CheckResult", result);
        o.addProperty("VersionName", st.latestVersion());
        o.addProperty("DownloadUrl", st.base + st.seed.version.DownloadUrl);
        return Reply.data(o);
    }

    // ---- home ----

    /** Colour of a served picture: the seed's colour for the goods, place, banner or menu it shows. */
    static String pictureColour(Store st, String kind, int id) {
        switch (kind) {
            case "goods":
                Store.Goods g = st.goods(id);
                return g == null ? null : g.Color;
            case "place":
                Store.Place p = st.place(id);
                return p == null ? null : p.Color;
            case "mall":
                Store.Mall m = st.mall(id);
                Store.Place mp = m == null ? null : st.place(m.Place);
                return mp == null ? null : mp.Color;
            case "banner":
                for (Store.Banner b : st.seed.banners) if (b.Id == id) return b.Color;
                return null;
            case "menu":
                return id >= 1 && id <= st.seed.menus.size() ? st.seed.menus.get(id - 1).Color : null;
            case "bg":
                return id == 1 ? "#E62129" : "#FFF3F3";
            case "album":
            case "detail":
                Store.Goods ag = st.goods(id / 10);
                return ag == null ? null : shade(ag.Color, id % 10);
            case "cert":
                Store.Shop cs = st.shop(id / 10);
                Store.Place cp = cs == null ? null : st.place(cs.Place);
                return cp == null ? null : shade(cp.Color, id % 10);
            case "gift":
                Store.Gift gift = st.gift(id);
                return gift == null ? null : gift.Color;
            case "quick":
                return id >= 1 && id <= st.seed.quickMenus.size() ? st.seed.quickMenus.get(id - 1).Color : null;
            default:
                return null;
        }
    }

    /** The colour "#RRGGBB" made step × 12 darker per channel (step 0: itself), so a goods' pictures differ. */
    static String shade(String hex, int step) {
        int[] c = Png.rgb(hex);
        for (int i = 0; i < 3; i++) c[i] = Math.max(0, c[i] - step * 12);
        return String.format(Locale.ROOT, "#%02X%02X%02X", c[0], c[1], c[2]);
    }

    private static List<Store.Goods> onSaleIn(Store st, int placeId) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) {
            if (st.onSale(g) && st.inPlace(g, placeId)) list.add(g);
        }
        return list;
    }

    /** Screens of one goods source: a route to one of them without a parameter gets the asked source's id. */
    private static final Set<String> PLACE_SCREENS = Set.of("HotMarketActivity", "ClearanceActivity", "PotentialGoodsActivity");

    static String routePara(String routeUrl, String routePara, int placeId) {
        if (routePara != null && !routePara.isEmpty()) return routePara;
        return routeUrl != null && PLACE_SCREENS.contains(routeUrl) && !Store.isAllPlaces(placeId) ? String.valueOf(placeId) : "";
    }

    private static JsonObject bannerJson(Store st, Store.Banner b, int placeId) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", b.Name);
        o.addProperty("ImgUrl", st.img("banner", b.Id));
        o.addProperty("TheShopId", b.Place);
        o.addProperty("AdType", "banner");
        o.addProperty("ReferenceValue", b.RoutePara);
        o.addProperty("RouteUrl", b.RouteUrl);
        o.addProperty("RoutePara", routePara(b.RouteUrl, b.RoutePara, placeId));
        return o;
    }

    private static JsonArray banners(Store st, int placeId) {
        JsonArray a = new JsonArray();
        for (Store.Banner b : st.seed.banners) {
            if (b.Place == 0 || Store.isAllPlaces(placeId) || b.Place == placeId) a.add(bannerJson(st, b, placeId));
        }
        return a;
    }

    /** Goods of a home module: "goods:new", "goods:clearance", "goods:potential" or "goods:sendfast". */
    private static List<Store.Goods> moduleGoods(Store st, String kind, int placeId) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : onSaleIn(st, placeId)) {
            if (kind.equals("clearance") && g.ClearancePrice == null) continue;
            if (kind.equals("potential") && g.Potential != 1) continue;
            if (kind.equals("sendfast") && g.SendFast != 1) continue;
            list.add(g);
        }
        Store.sort(list, kind.equals("new") ? 4 : 1, 0);
        return list;
    }

    private static JsonObject clearanceGoodsJson(Store st, Store.Goods g) {
        JsonObject o = st.goodsJson(g);
        o.addProperty("Id", g.Id);
        o.addProperty("TakePrice", g.ClearancePrice);
        o.addProperty("ActivityPrice", g.ClearancePrice);
        return o;
    }

    /** The home modules (IndexConfigBean) for a goods source; a module with nothing to show is left out. */
    private static JsonObject indexConfig(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        if (!Store.isAllPlaces(placeId) && st.place(placeId) == null) return Reply.fail("货源地不存在");
        JsonArray items = new JsonArray();
        for (Store.Module m : st.seed.homeModules) {
            JsonObject o = new JsonObject();
            o.addProperty("ConfigName", m.ConfigName);
            o.addProperty("ConfigTitle", m.ConfigTitle);
            o.addProperty("ModuleType", m.ModuleType);
            o.addProperty("TopBannerImage", st.img("bg", 1));
            o.addProperty("BackgroundImage", st.img("bg", 2));
            o.addProperty("RouteUrl", m.RouteUrl == null ? "" : m.RouteUrl);
            o.addProperty("RoutePara", routePara(m.RouteUrl, m.RoutePara, placeId));
            JsonArray data = new JsonArray();
            if (m.Data.equals("banners")) {
                data = banners(st, placeId);
            } else if (m.Data.equals("menus")) {
                for (int i = 0; i < st.seed.menus.size(); i++) {
                    Store.Menu menu = st.seed.menus.get(i);
                    JsonObject mo = new JsonObject();
                    mo.addProperty("Name", menu.Name);
                    mo.addProperty("AppIcon", st.img("menu", i + 1));
                    mo.addProperty("RouteUrl", menu.RouteUrl);
                    mo.addProperty("RoutePara", routePara(menu.RouteUrl, menu.RoutePara, placeId));
                    data.add(mo);
                }
                o.addProperty("ColumnCount", Math.min(5, data.size()));
            } else if (m.Data.startsWith("goods:")) {
                String kind = m.Data.substring(6);
                List<Store.Goods> goods = moduleGoods(st, kind, placeId);
                for (int i = 0; i < goods.size() && i < m.Count; i++) {
                    Store.Goods g = goods.get(i);
                    if (kind.equals("clearance")) {
                        data.add(clearanceGoodsJson(st, g));
                    } else if (m.ModuleType.equals("Carousel_Product_A")) {
                        JsonObject wrap = new JsonObject();   // CollectGoodsBean
                        wrap.add("ProductInfo", st.goodsJson(g));
                        data.add(wrap);
                    } else {
                        data.add(st.goodsJson(g));
                    }
                }
                if (kind.equals("clearance")) {
                    JsonObject ext = new JsonObject();
                    ext.addProperty("ToEndSecond", st.clearanceToEndSecond());
                    o.add("ExtendDataValue", ext);
                }
            }
            if (data.size() == 0) continue;
            o.add("DataValue", data);
            items.add(o);
        }
        return Reply.list(items);
    }

    /** The title tabs (HomeTitleBean); a class tab shows only when the source has goods of that class. */
    private static JsonObject homeTabs(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        List<Store.Goods> goods = onSaleIn(st, placeId);
        JsonArray a = new JsonArray();
        int sort = 1;
        for (Store.Tab t : st.seed.homeTabs) {
            int cid = 0;
            if (t.ReferenceValue.startsWith("class:")) {
                cid = Integer.parseInt(t.ReferenceValue.substring(6));
                boolean any = false;
                for (Store.Goods g : goods) any |= st.inClass(g, cid);
                if (!any) continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Name", t.Name);
            o.addProperty("ReferenceValue", t.ReferenceValue);
            o.addProperty("Sort", sort++);
            o.addProperty("Cid", cid);
            o.addProperty("Icon", "");
            a.add(o);
        }
        return Reply.list(a);
    }

    private static JsonObject pageOf(Store st, List<Store.Goods> list, Req r, boolean clearancePrices) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : list) all.add(clearancePrices ? clearanceGoodsJson(st, g) : st.goodsJson(g));
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    /** Goods of one home title tab (ListType = its ReferenceValue), paged. */
    private static JsonObject highpick(Req r) {
        Store st = r.store;
        String type = r.str("ListType", "recommend");
        List<Store.Goods> list = onSaleIn(st, r.integer("TheShopId", 0));
        if (type.startsWith("class:")) {
            int cid;
            try {
                cid = Integer.parseInt(type.substring(6));
            } catch (NumberFormatException e) {
                return Reply.fail("未知列表");
            }
            list.removeIf(g -> !st.inClass(g, cid));
            Store.sort(list, 1, 0);
        } else if (type.equals("new")) {
            Store.sort(list, 4, 0);
        } else if (type.equals("hot")) {
            Store.sort(list, 2, 0);
        } else {
            Store.sort(list, 1, 0);
        }
        return pageOf(st, list, r, false);
    }

    /** The clearance screen's class tabs send ids of their own, each naming the top class of that name. */
    private static final Map<Integer, String> CLEARANCE_TABS = Map.of(150, "女装", 151, "男装", 152, "童装");

    /** ClearanceBean: the clearance goods of a source (TheShop) and top class (TopCid), paged, with the time left. */
    private static JsonObject clearance(Req r) {
        Store st = r.store;
        int topCid = r.integer("TopCid", 0);
        for (Store.Clazz c : st.seed.classes) if (c.Name.equals(CLEARANCE_TABS.get(topCid))) topCid = c.Cid;
        final int cid = topCid;
        List<Store.Goods> list = moduleGoods(st, "clearance", r.integer("TheShop", 0));
        list.removeIf(g -> !st.inClass(g, cid));
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : list) all.add(clearanceGoodsJson(st, g));
        int pi = r.pageIndex(), ps = r.pageSize();
        JsonObject data = new JsonObject();
        data.add("ClearanceProductList", Store.page(all, pi, ps));
        JsonObject timer = new JsonObject();
        timer.addProperty("ToEndSecond", st.clearanceToEndSecond());
        data.add("ClearanceTimerInfo", timer);
        JsonObject o = Reply.data(data);
        o.addProperty("TotalCount", all.size());
        o.addProperty("HasNext", pi * ps < all.size() ? 1 : 0);
        return o;
    }

    /** Short videos: goods with a video, by source, top class and keyword, sorted as asked, paged. */
    private static JsonObject videos(Req r) {
        Store st = r.store;
        int cid = r.integer("ClassId", 0);
        String key = r.str("SelectKeyword", "");
        List<Store.Goods> list = onSaleIn(st, r.integer("TheShopId", 0));
        list.removeIf(g -> !g.Video || !st.inClass(g, cid) || !st.matches(g, key));
        Store.sort(list, r.integer("OrderFiled", 1), r.integer("OrderType", 0));
        return pageOf(st, list, r, false);
    }

    /**
     * "Guess you like": for a logged-in user, goods of the classes in the user's cart and collects
     * (not already in the cart) first, then the best of the rest; 20 at most.
     */
    private static JsonObject youLike(Req r) {
        Store st = r.store;
        List<Store.Goods> all = onSaleIn(st, 0);
        Store.sort(all, 1, 0);
        List<Store.Goods> result = new ArrayList<>();
        if (r.user != null) {
            Set<Integer> liked = new LinkedHashSet<>();
            Set<Integer> inCart = new LinkedHashSet<>();
            for (Store.CartLine l : st.cartOf(r.user.UserId)) inCart.add(l.ProId);
            List<Integer> seen = new ArrayList<>(inCart);
            seen.addAll(st.refIds(r.user.UserId, 2));
            for (int id : seen) {
                Store.Goods g = st.goods(id);
                Store.Clazz c = g == null ? null : st.topClass(g.Cid);
                if (c != null) liked.add(c.Cid);
            }
            for (Store.Goods g : all) {
                Store.Clazz c = st.topClass(g.Cid);
                if (c != null && liked.contains(c.Cid) && !inCart.contains(g.Id)) result.add(g);
            }
        }
        for (Store.Goods g : all) if (!result.contains(g)) result.add(g);
        JsonArray a = new JsonArray();
        for (int i = 0; i < result.size() && i < 20; i++) a.add(st.goodsJson(result.get(i)));
        return Reply.list(a);
    }

    // ---- classify ----

    /** ClassifyLeftBean per real source, with the top classes it has goods in. */
    private static JsonObject topClasses(Req r) {
        Store st = r.store;
        JsonArray a = new JsonArray();
        for (Store.Place p : st.seed.places) {
            if (p.All) continue;
            List<Store.Goods> goods = onSaleIn(st, p.Id);
            JsonArray tops = new JsonArray();
            for (Store.Clazz c : st.seed.classes) {
                boolean any = false;
                for (Store.Goods g : goods) any |= st.inClass(g, c.Cid);
                if (!any) continue;
                JsonObject t = new JsonObject();
                t.addProperty("Cid", c.Cid);
                t.addProperty("Id", c.Cid);
                t.addProperty("Name", c.Name);
                t.addProperty("TheShopId", p.Id);
                t.addProperty("TheShopName", p.Name);
                tops.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.Id);
            o.addProperty("Name", p.Name);
            o.addProperty("TheShopId", p.Id);
            o.addProperty("TheShopName", p.Name);
            o.add("TopClassItems", tops);
            a.add(o);
        }
        return Reply.list(a);
    }

    /**
     * Subclasses of ParentClassId (ClassifyRightBean / ClassifyLeftBean), only those with goods in
     * the source unless the source is "all". Parent 99999 is the app's own "日韩女装" entry: the
     * 女装 subclasses that have 韩版 goods.
     */
    private static JsonObject subClasses(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        int parent = r.integer("ParentClassId", 0);
        boolean korean = parent == 99999;
        Store.Clazz c = st.topClass(korean ? 1 : parent);
        if (c == null || c.Cid != (korean ? 1 : parent)) return Reply.list(new JsonArray());
        List<Store.Goods> goods = onSaleIn(st, placeId);
        JsonArray a = new JsonArray();
        for (Store.Sub s : c.Subs) {
            boolean any = Store.isAllPlaces(placeId) && !korean;
            for (Store.Goods g : goods) any |= g.Cid == s.Cid && (!korean || g.Style == 1);
            if (!any) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Cid", s.Cid);
            o.addProperty("Id", s.Cid);
            o.addProperty("Name", s.Name);
            o.addProperty("ClassName", s.Name);
            o.addProperty("AppIcon", st.img("class", s.Cid));
            o.addProperty("TheShopId", placeId);
            a.add(o);
        }
        return Reply.list(a);
    }

    /** Styles found among the source's goods of a class (ClassifyLeftBean: Id, Name). */
    private static JsonObject styles(Req r) {
        Store st = r.store;
        int cid = r.integer("ClassId", 0);
        Set<Integer> ids = new LinkedHashSet<>();
        for (Store.Goods g : onSaleIn(st, r.integer("TheShopId", 0))) {
            if (st.inClass(g, cid)) ids.add(g.Style);
        }
        JsonArray a = new JsonArray();
        for (Store.Style s : st.seed.styles) {
            if (!ids.contains(s.Id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", s.Id);
            o.addProperty("Name", s.Name);
            a.add(o);
        }
        return Reply.list(a);
    }

    // ---- search ----

    /**
     * The goods search (GoodsSearchActivity, PotentialGoodsActivity): every filter the app sends
     * is applied, then the sort (OrderFiled 1 overall, 2 sales, 3 price, 4 newest; OrderType 0
     * descending, 1 ascending), then "top" (a cap on the count) and the paging. DTC30Day (hours)
     * keeps goods of shops whose 30-day dispatch time is at most that, as for the shop lists.
     */
    private static JsonObject goodsList(Req r, boolean potentialOnly) {
        Store st = r.store;
        int cid = r.integer("ClassId", 0);
        boolean korean = r.integer("IsBaoTaiHe", 0) == 1 || cid == 99999;
        int style = r.integer("styleId", 0) != 0 ? r.integer("styleId", 0) : r.integer("StyleType", 0);
        String key = r.str("SelectKeyword", "");
        int season = r.integer("SeasonType", 0);
        Double min = r.dbl("MinPrice");
        Double max = r.dbl("MaxPrice");
        int hours = r.integer("DTC30Day", 0);
        int brand = r.integer("BrandId", 0);
        int couponId = r.integer("BrandCouponId", 0);
        int couponShop = -1;
        if (couponId != 0) {
            couponShop = 0;
            for (Store.Coupon c : st.seed.coupons) if (c.CouponId == couponId) couponShop = c.Shop;
        }
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : onSaleIn(st, r.integer("TheShopId", 0))) {
            Store.Shop s = st.shop(g.Shop);
            if (potentialOnly && g.Potential != 1) continue;
            if (korean ? !(st.inClass(g, 1) && g.Style == 1) : !st.inClass(g, cid)) continue;
            if (style != 0 && g.Style != style) continue;
            if (!st.matches(g, key)) continue;
            if (season >= 1 && season <= 3 && g.Season != season) continue;
            if (min != null && g.Price < min) continue;
            if (max != null && g.Price > max) continue;
            if (hours > 0 && (s.DtcHours == null || s.DtcHours.size() < 3 || s.DtcHours.get(2) > hours)) continue;
            if (r.integer("IsRefund", 0) == 1 && s.IsRefund != 1) continue;
            if (r.integer("IsPowerBrand", 0) == 1 && s.IsPowerBrand != 1) continue;
            if (r.integer("IsOriginalImg", 0) == 1 && s.IsOriginalImg != 1) continue;
            if (r.integer("IsFactory", 0) == 1 && s.IsFactory != 1) continue;
            if (r.integer("IsSendFast", 0) == 1 && g.SendFast != 1) continue;
            if (r.integer("IsYunChang", 0) == 1 && g.CloudStorage != 1) continue;
            if ((r.integer("IsVideo", 0) == 1 || r.integer("IsVerticalVideo", 0) == 1) && !g.Video) continue;
            if (r.integer("IsBrandCoupon", 0) == 1 && st.shopCoupon(s.Id) == null) continue;
            if (brand != 0 && g.Shop != brand) continue;
            if (couponShop > 0 && g.Shop != couponShop) continue;
            list.add(g);
        }
        Store.sort(list, r.integer("OrderFiled", 1), r.integer("OrderType", 0));
        int top = r.integer("top", 0);
        if (top > 0 && list.size() > top) list = new ArrayList<>(list.subList(0, top));
        return pageOf(st, list, r, false);
    }

    /** Hot keywords of a source (BannerBean), most sold first; a keyword with no goods there is left out. */
    private static JsonObject hotKeywords(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        List<Store.Goods> goods = onSaleIn(st, placeId);
        List<Object[]> ranked = new ArrayList<>();
        for (Store.Keyword k : st.seed.hotKeywords) {
            if (k.Place != 0 && !Store.isAllPlaces(placeId) && k.Place != placeId) continue;
            int sales = 0;
            int n = 0;
            for (Store.Goods g : goods) {
                if (st.matches(g, k.Name)) {
                    sales += g.Sales;
                    n++;
                }
            }
            if (n > 0) ranked.add(new Object[]{k.Name, sales});
        }
        ranked.sort((a, b) -> Integer.compare((Integer) b[1], (Integer) a[1]));
        JsonArray a = new JsonArray();
        for (Object[] k : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", (String) k[0]);
            o.addProperty("ReferenceValue", (String) k[0]);
            o.addProperty("AdType", "keyword");
            o.addProperty("TheShopId", placeId);
            o.addProperty("RouteUrl", "GoodsSearchActivity");
            o.addProperty("RoutePara", (String) k[0]);
            a.add(o);
        }
        return Reply.list(a);
    }

    /**
     * Suggestions while typing (SearchBean): SearchKeyWordType 1 gives goods terms (goods names,
     * class names and keywords containing the text, most matching goods first), 2 gives shops
     * whose name contains it, with the shop in BrandDetail. RecordCount caps the count.
     */
    private static JsonObject suggestions(Req r) {
        Store st = r.store;
        String key = r.str("SearchKeyWord", "").toLowerCase(Locale.ROOT);
        int limit = r.integer("RecordCount", 50);
        JsonArray a = new JsonArray();
        if (key.isEmpty()) return Reply.list(a);
        if (r.integer("SearchKeyWordType", 1) == 2) {
            for (Store.Shop s : st.seed.shops) {
                if (a.size() >= limit) break;
                if (!s.Name.toLowerCase(Locale.ROOT).contains(key)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Name", s.Name);
                o.addProperty("IsAd", 0);
                o.add("BrandDetail", ShopRoutes.shopCommendJson(st, s, r.user, 3));
                a.add(o);
            }
            return Reply.list(a);
        }
        Map<String, Integer> terms = new LinkedHashMap<>();
        List<Store.Goods> goods = onSaleIn(st, 0);
        for (Store.Goods g : goods) {
            List<String> candidates = new ArrayList<>();
            candidates.add(g.Name);
            candidates.add(st.className(g.Cid));
            Collections.addAll(candidates, g.Keywords.split("\\s+"));
            for (String t : candidates) {
                if (t.toLowerCase(Locale.ROOT).contains(key)) terms.putIfAbsent(t, 0);
            }
        }
        for (Map.Entry<String, Integer> e : terms.entrySet()) {
            int n = 0;
            for (Store.Goods g : goods) if (st.matches(g, e.getKey())) n++;
            e.setValue(n);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(terms.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder())
                .thenComparing(e -> e.getKey().length()));
        for (Map.Entry<String, Integer> e : sorted) {
            if (a.size() >= limit) break;
            JsonObject o = new JsonObject();
            o.addProperty("Name", e.getKey());
            o.addProperty("IsAd", 0);
            a.add(o);
        }
        return Reply.list(a);
    }

    /** Banners over the search results (BannerBean) for a source; IsRandom 1 shuffles them. */
    private static JsonObject searchBanners(Req r) {
        Store st = r.store;
        JsonArray a = banners(st, r.integer("TheShopId", 0));
        if (r.integer("IsRandom", 0) == 1) {
            List<com.google.gson.JsonElement> l = new ArrayList<>();
            a.forEach(l::add);
            Collections.shuffle(l, new Random());
            a = new JsonArray();
            for (com.google.gson.JsonElement e : l) a.add(e);
        }
        return Reply.list(a);
    }

    // ---- pictures ----

    /** Keeps the uploaded "Filedata" and answers FileBean {FullUrlPath} pointing back at this server. */
    private static JsonObject upload(Req r) {
        byte[] data = r.file("Filedata");
        if (data == null || data.length == 0) return Reply.fail("请选择文件");
        int id = r.store.addUpload(data);
        JsonObject o = new JsonObject();
        o.addProperty("FullUrlPath", r.store.base + "/upload/" + id + ".png");
        o.addProperty("FilePath", "/upload/" + id + ".png");
        return Reply.data(o);
    }

    /**
     * Picture search (GoodsPictureSearchBean). The picture is an upload or a goods picture of
     * this server (ProductImgUrl), or the picture of goods ProductId. It is split into regions
     * (0 whole, 1 upper half, 2 lower half, in CoordinateList); the chosen Region's average
     * colour is compared with each goods picture's colour: near-identical ones are SameList, the
     * nearest (near-identical ones first, 12 at most) SimilarList. With ProductId and IsSameProductNo 1 (the details page's "same
     * goods"), SameList is the goods of the same subclass and style, SimilarList the nearest others.
     */
    private static JsonObject pictureSearch(Req r) {
        Store st = r.store;
        int selfId = 0;
        BufferedImage img = null;
        int[] colour = null;
        if (r.has("ProductImgUrl")) {
            String url = r.str("ProductImgUrl", "");
            String path = url.startsWith(st.base) ? url.substring(st.base.length()) : url;
            if (path.startsWith("/upload/")) {
                byte[] data = st.upload(idIn(path));
                img = data == null ? null : Png.read(data);
            } else if (path.startsWith("/img/goods/")) {
                Store.Goods g = st.goods(idIn(path));
                if (g != null) {
                    colour = Png.rgb(g.Color);
                    selfId = g.Id;
                }
            }
        } else if (r.has("ProductId")) {
            Store.Goods g = st.goods(r.integer("ProductId", 0));
            if (g != null) {
                colour = Png.rgb(g.Color);
                selfId = g.Id;
            }
        }
        JsonArray coords = new JsonArray();
        if (img != null) {
            int w = img.getWidth(), h = img.getHeight();
            int[][] boxes = {{1, 1, w - 1, h - 1}, {1, 1, w - 1, h / 2}, {1, h / 2, w - 1, h - 1}};
            int region = Math.max(0, Math.min(2, r.integer("Region", 0)));
            for (int i = 0; i < boxes.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("Region", String.valueOf(i));
                c.addProperty("X1", boxes[i][0]);
                c.addProperty("Y1", boxes[i][1]);
                c.addProperty("X2", boxes[i][2]);
                c.addProperty("Y2", boxes[i][3]);
                coords.add(c);
            }
            int[] b = boxes[region];
            colour = Png.average(img, Math.max(0, b[0] - 1), Math.max(0, b[1] - 1), Math.max(b[0], b[2]), Math.max(b[1], b[3]));
        }
        if (colour == null) return Reply.fail("图片地址无效");
        final int[] target = colour;
        List<Store.Goods> goods = onSaleIn(st, 0);
        goods.sort(Comparator.comparingDouble((Store.Goods g) -> Png.distance(target, Png.rgb(g.Color)))
                .thenComparingInt(g -> g.Id));
        JsonArray same = new JsonArray();
        JsonArray similar = new JsonArray();
        Store.Goods self = st.goods(selfId);
        boolean sameStyle = self != null && r.integer("IsSameProductNo", 0) == 1;
        if (sameStyle) {
            // "一样货": the same style of goods (same subclass and style) from any shop, nearest colour first.
            for (Store.Goods g : goods) {
                if (g.Id != selfId && g.Cid == self.Cid && g.Style == self.Style) same.add(st.goodsJson(g));
            }
        }
        for (Store.Goods g : goods) {
            if (g.Id == selfId) continue;
            if (sameStyle) {
                if (g.Cid != self.Cid || g.Style != self.Style) {
                    if (similar.size() < 12 && Png.distance(target, Png.rgb(g.Color)) < 160) similar.add(st.goodsJson(g));
                }
                continue;
            }
            double d = Png.distance(target, Png.rgb(g.Color));
            if (d < 12) same.add(st.goodsJson(g));
            if (similar.size() < 12 && d < 160) similar.add(st.goodsJson(g));
        }
        JsonObject o = new JsonObject();
        o.add("CoordinateList", coords);
        o.add("SameList", same);
        o.add("SimilarList", similar);
        return Reply.data(o);
    }

    private static int idIn(String path) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        int dot = file.indexOf('.');
        try {
            return Integer.parseInt(dot < 0 ? file : file.substring(0, dot));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
