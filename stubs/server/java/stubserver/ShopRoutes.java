/*
 * Stand-in for the app's backend: goods sources (places/markets), malls and shops. Answers are
 * computed from the Store's places, malls, shops and goods.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Common/IndexTheShopList", r -> places(r, true));
        s.add("/server/Common/TheShopList", r -> places(r, false));
        s.add("/server/Common/MallList", ShopRoutes::malls);
        s.add("/server/Brand/BrandList", ShopRoutes::shops);
        s.add("/server/Advertising/HotBrandList", ShopRoutes::hotShops);
        s.add("/server/Common/BrandGet", ShopRoutes::shopDetails);
        s.add("/server/Collection/BrandCollectionListGet", ShopRoutes::followedShops);
        s.add("/server/Brand/BrandInfoImgList", ShopRoutes::certificates);
        s.add("/server/Common/BrandDeliverInfoList", ShopRoutes::deliverInfo);
    }

    /** Goods sources (HomeCutLocationBean): for home with the "all" entry, elsewhere only real places. */
    private static JsonObject places(Req r, boolean forHome) {
        JsonArray a = new JsonArray();
        for (Store.Place p : r.store.seed.places) {
            if (p.All && !forHome) continue;
            a.add(r.store.placeJson(p));
        }
        return Reply.list(a);
    }

    /** MallBean list of a source (all sources for 0), each with its floors. */
    private static JsonObject malls(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        JsonArray a = new JsonArray();
        for (Store.Mall m : st.seed.malls) {
            if (!Store.isAllPlaces(placeId) && m.Place != placeId) continue;
            JsonObject o = new JsonObject();
            o.add("MallInfo", st.mallJson(m));
            JsonArray floors = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (Store.Shop s : st.seed.shops) {
                if (s.MallId != m.MallId || seen.contains(s.Floor)) continue;
                seen.add(s.Floor);
                floors.add(floorJson(m, s, seen.size()));
            }
            o.add("MallFloorList", floors);
            a.add(o);
        }
        return Reply.list(a);
    }

    private static JsonObject floorJson(Store.Mall m, Store.Shop s, int floorId) {
        JsonObject f = new JsonObject();
        f.addProperty("FloorId", m.MallId * 100 + floorId);
        f.addProperty("MallID", m.MallId);
        f.addProperty("FloorName", s.Floor);
        return f;
    }

    /** Share (0-100) of a shop's on-sale goods that are out of stock. */
    static int lackRate(Store st, Store.Shop s) {
        int n = 0, out = 0;
        for (Store.Goods g : st.seed.goods) {
            if (g.Shop != s.Id || !st.onSale(g)) continue;
            n++;
            if (g.Stock <= 0) out++;
        }
        return n == 0 ? 0 : out * 100 / n;
    }

    static int sales(Store st, Store.Shop s) {
        int n = 0;
        for (Store.Goods g : st.seed.goods) if (g.Shop == s.Id) n += g.Sales;
        return n;
    }

    /** Hours since the shop's newest goods went up. */
    static int newestHours(Store st, Store.Shop s) {
        int h = Integer.MAX_VALUE;
        for (Store.Goods g : st.seed.goods) if (g.Shop == s.Id && st.onSale(g)) h = Math.min(h, g.HoursAgo);
        return h;
    }

    /** ShopCommendBean: the shop, its mall and stall, and its newest goods (count of them: productCount). */
    static JsonObject shopCommendJson(Store st, Store.Shop s, Store.User viewer, int productCount) {
        Store.Mall m = st.mall(s.MallId);
        JsonObject o = new JsonObject();
        JsonObject info = st.shopJson(s, viewer);
        info.addProperty("LackRate90Day", lackRate(st, s) + "%");
        info.addProperty("ReturnRate1Month", s.ReturnRate + "%");
        info.addProperty("ReturnRate7Day", s.ReturnRate + "%");
        o.add("ProductBrandInfo", info);
        o.add("MallInfo", st.mallJson(m));
        o.add("MallFloor", floorJson(m, s, 1));
        o.add("BrandRefStallList", stallsJson(st, s));
        List<Store.Goods> goods = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) if (g.Shop == s.Id && st.onSale(g)) goods.add(g);
        Store.sort(goods, 4, 0);
        JsonArray list = new JsonArray();
        int fresh = 0;
        for (Store.Goods g : goods) {
            if (list.size() < productCount) list.add(st.goodsJson(g));
            if (g.HoursAgo <= 24 * 7) fresh++;
        }
        o.add("ProductList", list);
        o.addProperty("ProductNewCount", String.valueOf(fresh));
        if (!goods.isEmpty()) {
            o.addProperty("UploadDate", Store.time(st.updateTime(goods.get(0))));
            Store.sort(goods, 2, 0);
            o.addProperty("TopSalesProductImgUrl", st.img("goods", goods.get(0).Id));
        }
        return o;
    }

    /**
     * Shops of a source (HotMarketActivity, ShopSearchActivity): filtered by mall, keyword, business
     * scope (a top class id), services, return rate and lack rate limits (percent), dispatch hours
     * (DTC30Day: the shop's 30-day dispatch time at most that), style (goods of styleId) and
     * regular supply (new goods in the last 72 hours), sorted by OrderFiled (1
     * sales, 2 newest goods, 3 lack rate, 4 return rate; OrderType 0 descending, 1 ascending;
     * the rates sort best-first when descending), paged. ProductCount goods ride along with each.
     */
    private static JsonObject shops(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        int mallId = r.integer("MallId", 0);
        String key = r.str("SelectKeyword", "");
        int scope = r.integer("BizScope", 0);
        int returnLimit = r.integer("ReturnRateLimit", 0);
        int lackLimit = r.integer("LackRateLimit", 0);
        int dtc = r.integer("DTC30Day", 0);
        int style = r.integer("styleId", 0);
        List<Store.Shop> list = new ArrayList<>();
        for (Store.Shop s : st.seed.shops) {
            if (!Store.isAllPlaces(placeId) && s.Place != placeId) continue;
            if (mallId != 0 && s.MallId != mallId) continue;
            if (!key.isEmpty() && !s.Name.contains(key) && !s.BizScope.contains(key)) continue;
            if (scope != 0) {
                boolean any = false;
                for (Store.Goods g : st.seed.goods) any |= g.Shop == s.Id && st.inClass(g, scope);
                if (!any) continue;
            }
            if (r.integer("IsRefund", 0) == 1 && s.IsRefund != 1) continue;
            if (r.integer("IsPowerBrand", 0) == 1 && s.IsPowerBrand != 1) continue;
            if (r.integer("IsOriginalImg", 0) == 1 && s.IsOriginalImg != 1) continue;
            if (r.integer("IsFactory", 0) == 1 && s.IsFactory != 1) continue;
            if (returnLimit > 0 && s.ReturnRate >= returnLimit) continue;
            if (lackLimit > 0 && lackRate(st, s) >= lackLimit) continue;
            if (dtc > 0 && (s.DtcHours == null || s.DtcHours.size() < 3 || s.DtcHours.get(2) > dtc)) continue;
            if (r.integer("IsRegularSupply", 0) == 1 && newestHours(st, s) > 72) continue;
            if (style != 0) {
                boolean any = false;
                for (Store.Goods g : st.seed.goods) any |= g.Shop == s.Id && st.onSale(g) && g.Style == style;
                if (!any) continue;
            }
            list.add(s);
        }
        Comparator<Store.Shop> c;
        switch (r.integer("OrderFiled", 2)) {
            case 1:
                c = Comparator.comparingInt(s -> sales(st, s));
                break;
            case 3:
                c = Comparator.comparingInt(s -> -lackRate(st, s));
                break;
            case 4:
                c = Comparator.comparingInt(s -> -s.ReturnRate);
                break;
            default:
                c = Comparator.comparingInt(s -> -newestHours(st, s));
                break;
        }
        if (r.integer("OrderType", 0) != 1) c = c.reversed();
        list.sort(c.thenComparingInt(s -> s.Id));
        int count = r.integer("ProductCount", 3);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Shop s : list) all.add(shopCommendJson(st, s, r.user, count));
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    /** Hot shops of a source for the search page (BannerBean), best-selling first. */
    private static JsonObject hotShops(Req r) {
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        List<Store.Shop> list = new ArrayList<>();
        for (int id : st.seed.hotShops) {
            Store.Shop s = st.shop(id);
            if (s != null && (Store.isAllPlaces(placeId) || s.Place == placeId)) list.add(s);
        }
        list.sort(Comparator.comparingInt((Store.Shop s) -> -sales(st, s)));
        JsonArray a = new JsonArray();
        for (Store.Shop s : list) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", s.Name);
            o.addProperty("ImgUrl", st.img("place", s.Place));
            o.addProperty("TheShopId", s.Place);
            o.addProperty("AdType", "brand");
            o.addProperty("ReferenceValue", String.valueOf(s.Id));
            o.addProperty("RouteUrl", "ShopDetailsActivity");
            o.addProperty("RoutePara", String.valueOf(s.Id));
            a.add(o);
        }
        return Reply.list(a);
    }

    /** BrandRefStallBean list: the shop's main stall and its MoreStalls. */
    static JsonArray stallsJson(Store st, Store.Shop s) {
        List<Store.StallInfo> all = new ArrayList<>();
        Store.StallInfo main = new Store.StallInfo();
        main.MallId = s.MallId;
        main.Floor = s.Floor;
        main.Stall = s.Stall;
        all.add(main);
        if (s.MoreStalls != null) all.addAll(s.MoreStalls);
        Store.Place p = st.place(s.Place);
        JsonArray stalls = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            Store.StallInfo x = all.get(i);
            Store.Mall m = st.mall(x.MallId);
            JsonObject stall = new JsonObject();
            stall.addProperty("Id", s.Id * 10 + i);
            stall.addProperty("BrandId", s.Id);
            stall.addProperty("MallId", m.MallId);
            stall.addProperty("FloorId", m.MallId * 100 + 1);
            stall.addProperty("IsChief", i == 0 ? 1 : 0);
            stall.addProperty("State", 1);
            stall.addProperty("NavigationState", 1);
            stall.addProperty("BrandCode", x.Stall);
            stall.addProperty("MallName", m.Name);
            stall.addProperty("MallCnName", m.Name);
            stall.addProperty("FloorName", x.Floor);
            stall.addProperty("FullName", m.Name + x.Floor + x.Stall);
            stall.addProperty("FullCnName", m.Name + x.Floor + x.Stall);
            stall.addProperty("FullAddress", p.Name + m.Name + x.Floor + x.Stall);
            stall.addProperty("TheShopName", p.Name);
            stalls.add(stall);
        }
        return stalls;
    }

    /** ShopDetailsBean: the shop with its rates, sales range, services, phone, dispatch hours and stalls. */
    static JsonObject shopDetailsJson(Store st, Store.Shop s, Store.User viewer) {
        Store.Mall m = st.mall(s.MallId);
        JsonObject info = st.shopJson(s, viewer);
        info.addProperty("CheckInDate", s.CheckInDate == null ? Store.time(new java.util.Date(st.startMillis)) : s.CheckInDate);
        info.addProperty("ReturnRate1Year", String.valueOf(s.ReturnRate));
        info.addProperty("ReturnRate1Month", String.valueOf(s.ReturnRate));
        info.addProperty("LackRate7Day", String.valueOf(lackRate(st, s)));
        info.addProperty("LackRate90Day", String.valueOf(lackRate(st, s)));
        int begin = sales(st, s) / 100 * 100;
        info.addProperty("Sale1YearBegin", begin);
        info.addProperty("Sale1YearEnd", begin + 100);
        int fast = 0, clearance = 0, potential = 0;
        List<Store.Goods> goods = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) {
            if (g.Shop != s.Id || !st.onSale(g)) continue;
            goods.add(g);
            fast |= g.SendFast;
            clearance |= g.ClearancePrice != null ? 1 : 0;
            potential |= g.Potential;
        }
        info.addProperty("IsSendFast", fast);
        info.addProperty("IsCloseouts", clearance);
        info.addProperty("IsRecommendProduct", potential);
        info.addProperty("IsNiceBigImg", s.IsOriginalImg);
        if (!goods.isEmpty()) {
            Store.sort(goods, 4, 0);
            info.addProperty("UploadDate", Store.time(st.updateTime(goods.get(0))));
        }
        info.addProperty("IsStopBusiness", s.IsStopBusiness);
        info.addProperty("BeginBusinessDate", s.BeginBusinessDate == null ? "" : s.BeginBusinessDate);
        info.addProperty("StopBusinessCause", s.StopBusinessCause == null ? "" : s.StopBusinessCause);
        info.addProperty("IsNotDropShipping", s.IsNotDropShipping);
        JsonObject o = new JsonObject();
        o.add("ProductBrandInfo", info);
        o.add("MallInfo", st.mallJson(m));
        o.add("MallFloor", floorJson(m, s, 1));
        JsonObject phone = new JsonObject();
        phone.addProperty("MainNum", s.Phone == null ? "" : s.Phone);
        phone.addProperty("ExtensionNum", s.Ext == null ? "" : s.Ext);
        o.add("Phone400Info", phone);
        if (s.DtcHours != null && s.DtcHours.size() >= 3) {
            JsonObject dtc = new JsonObject();
            dtc.addProperty("BrandId", s.Id);
            dtc.addProperty("DTC7Day_Hours", s.DtcHours.get(0));
            dtc.addProperty("DTC15Day_Hours", s.DtcHours.get(1));
            dtc.addProperty("DTC30Day_Hours", s.DtcHours.get(2));
            o.add("BrandDtcInfo", dtc);
        }
        o.addProperty("IsHaveCertificatesImage", s.Certs > 0 ? 1 : 0);
        o.add("BrandRefStallList", stallsJson(st, s));
        return o;
    }

    /** ShopDetailsBean of BrandId (follow state of the user in ProductBrandInfo.IsCollected). */
    private static JsonObject shopDetails(Req r) {
        Store.Shop s = r.store.shop(r.integer("BrandId", 0));
        if (s == null) return Reply.fail("店铺不存在");
        return Reply.data(shopDetailsJson(r.store, s, r.user));
    }

    /**
     * The user's followed shops (ShopCollectionBean) of a source (TheShopId, 0 all) whose name or
     * scope has SelectKeyword, sorted by OrderFiled (1 when followed, 2 newest goods, 3 sales;
     * OrderType 0 descending, 1 ascending), paged, ProductCount newest goods with each.
     */
    private static JsonObject followedShops(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int placeId = r.integer("TheShopId", 0);
        String key = r.str("SelectKeyword", "");
        List<Integer> followed = st.refIds(r.user.UserId, 1);
        List<Store.Shop> list = new ArrayList<>();
        for (int id : followed) {
            Store.Shop s = st.shop(id);
            if (s == null || (!Store.isAllPlaces(placeId) && s.Place != placeId)) continue;
            if (!key.isEmpty() && !s.Name.contains(key) && !s.BizScope.contains(key)) continue;
            list.add(s);
        }
        Comparator<Store.Shop> c;
        switch (r.integer("OrderFiled", 1)) {
            case 2:
                c = Comparator.comparingInt(s -> -newestHours(st, s));
                break;
            case 3:
                c = Comparator.comparingInt(s -> sales(st, s));
                break;
            default:
                c = Comparator.comparingInt(s -> followed.indexOf(s.Id));
                break;
        }
        if (r.integer("OrderType", 0) != 1) c = c.reversed();
        list.sort(c.thenComparingInt(s -> s.Id));
        int count = r.integer("ProductCount", 3);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Shop s : list) {
            JsonObject o = new JsonObject();
            JsonObject detail = shopCommendJson(st, s, r.user, count);
            o.add("ProductBrandDetail", detail);
            JsonObject ci = new JsonObject();
            ci.addProperty("CollectionCount", detail.getAsJsonObject("ProductBrandInfo").get("CollectionCount").getAsInt());
            o.add("CollectionInfo", ci);
            all.add(o);
        }
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    /**
     * The watermarked certificate pictures (ShopEnterpriseBean) of BrandId, for a logged-in user
     * who passed the picture code: CheckCode is the code typed (4 letters or digits, lower case)
     * and CheckToken must be MD5(CheckCode + the user's token), as DrawVerifyCodeActivity makes it.
     */
    private static JsonObject certificates(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Shop s = r.store.shop(r.integer("BrandId", 0));
        if (s == null) return Reply.fail("店铺不存在");
        String code = r.str("CheckCode", "");
        String token = r.str("CheckToken", "");
        if (!code.matches("[0-9a-z]{4}") || !UserRoutes.md5(code + r.token).equalsIgnoreCase(token)) {
            return Reply.fail("验证码校验失败，请重新验证");
        }
        JsonArray a = new JsonArray();
        for (int i = 1; i <= s.Certs; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("WatermarkImgUrl", r.store.img("cert", s.Id * 10 + i));
            a.add(o);
        }
        return Reply.list(a);
    }

    /**
     * BrandDeliverInfoBean per id of BrandIds that names a shop: its delivery templates (each way
     * of delivery, with its first-kg fee) to the whole country.
     */
    private static JsonObject deliverInfo(Req r) {
        Store st = r.store;
        JsonArray a = new JsonArray();
        for (int id : GoodsRoutes.ids(r.str("BrandIds", ""))) {
            if (st.shop(id) == null) continue;
            JsonArray list = new JsonArray();
            for (Store.Express e : st.seed.expresses) {
                JsonObject t = new JsonObject();
                t.addProperty("BrandId", id);
                t.addProperty("TemplateId", e.DeliverID);
                t.addProperty("DeliverArea", e.Name + "：全国");
                t.addProperty("DeliverFee", String.format(java.util.Locale.ROOT, "%.2f", e.FirstFee));
                list.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("BrandId", id);
            o.add("BrandDeliverInfoList", list);
            a.add(o);
        }
        return Reply.list(a);
    }
}
