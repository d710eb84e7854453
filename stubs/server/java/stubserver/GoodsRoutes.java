/*
 * Stand-in for the app's backend: the goods details page and what hangs off it (specs and their
 * stock, album, video, content, props, sales records, recommendations, browse and upload counts,
 * quick menu, collect state), a shop's delisted goods, the coupons one claims from goods and shop
 * pages, and the one-key upload authorisation the share dialog checks. Computed from the Store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Search/ProductDetail", GoodsRoutes::detail);
        s.add("/server/Product/StockOutList", GoodsRoutes::stockOut);
        s.add("/server/Search/ProductSales", GoodsRoutes::salesRecords);
        s.add("/server/Search/YouListList", GoodsRoutes::recommend);
        s.add("/server/Common/ScanlogAdd", GoodsRoutes::browse);
        s.add("/server/Search/ProductUploadanddownloadCount", GoodsRoutes::uploadCounts);
        s.add("/server/Advertising/ProductTopMenu", GoodsRoutes::quickMenu);
        s.add("/server/Collection/CollectionInfoListGet", GoodsRoutes::collectState);
        s.add("/server/Collection/Cancel", GoodsRoutes::collectCancel);
        s.add("/server/Search/BrandOutLogList", GoodsRoutes::delisted);
        s.add("/server/Coupon/CouponPickList", GoodsRoutes::couponPickList);
        s.add("/server/Coupon/PickCoupon", GoodsRoutes::pickCoupon);
        s.add("/server/Coupon/PickCouponInfo", GoodsRoutes::pickCouponInfo);
        s.add("/server/Coupon/AutoPickCoupon", GoodsRoutes::autoPickCoupon);
        s.add("/server/Auth/GetOneKeyAuthResult", GoodsRoutes::authResult);
    }

    // ---- details ----

    /** Album picture ids: goods id × 10 + 0..2 for the main pictures, + 3.. for the colours. */
    static int albumId(Store.Goods g, int index) {
        return g.Id * 10 + index;
    }

    /**
     * GoodsBean of the details page: the list view plus the fields only the details read. A goods
     * on clearance (IsTailBrand 1) is priced at its clearance price; BrandIsCollected 1 when the
     * viewer follows its shop.
     */
    static JsonObject detailGoodsJson(Store st, Store.Goods g, Store.User viewer) {
        JsonObject o = boughtGoodsJson(st, g);
        Store.Shop s = st.shop(g.Shop);
        o.addProperty("AutoUpDate", Store.time(st.updateTime(g)));
        int begin = g.Sales / 50 * 50;
        o.addProperty("Sale1MonthBegin", begin);
        o.addProperty("Sale1MonthEnd", begin + 50);
        o.addProperty("BrandHotSaleImages", st.img("album", albumId(g, 1)));
        o.addProperty("BrandIsCollected", viewer != null && st.hasRef(viewer.UserId, 1, s.Id) ? 1 : 0);
        o.addProperty("IsGift", 0);
        o.addProperty("IsTailBrand", onClearance(st, g) ? 1 : 0);
        o.addProperty("LowestPriceLimit", 0);
        o.addProperty("IsNiceBigImg", s.IsOriginalImg);
        return o;
    }

    /** GoodsBean priced as the goods is bought (OrderRoutes.price). */
    static JsonObject boughtGoodsJson(Store st, Store.Goods g) {
        JsonObject o = st.goodsJson(g);
        o.addProperty("TakePrice", OrderRoutes.price(st, g));
        o.addProperty("ActivityPrice", OrderRoutes.price(st, g));
        return o;
    }

    /** A goods with a clearance price while the clearance runs. */
    static boolean onClearance(Store st, Store.Goods g) {
        return g.ClearancePrice != null && st.clearanceToEndSecond() > 0;
    }

    /**
     * GoodsDetailBean of ProId (or of the goods of the group-buy ActivityProdId, with its
     * ZeroGroupActivityDetail); each part only when its IsWant* flag is 1. Specs are every colour ×
     * size with Status 0 when that spec is out of stock; the album has three main pictures and one
     * per colour (the spec pictures); the content is HTML with two detail pictures. The specs are
     * priced as they are bought (OrderRoutes.price), a clearance for every spec alike.
     */
    private static JsonObject detail(Req r) {
        Store st = r.store;
        Store.Goods g = st.goods(r.has("ActivityProdId") ? PromotionRoutes.activityGoods(r) : r.integer("ProId", 0));
        if (g == null) return Reply.fail("商品不存在");
        JsonObject data = new JsonObject();
        data.add("ProductInfo", detailGoodsJson(st, g, r.user));
        if (onClearance(st, g)) {
            JsonObject timer = new JsonObject();
            timer.addProperty("ToEndSecond", st.clearanceToEndSecond());
            data.add("ClearanceTimerInfo", timer);
        }
        if (r.has("ActivityProdId")) data.add("ZeroGroupActivityDetail", PromotionRoutes.activityDetail(r));
        if (r.integer("IsWantSpec", 0) == 1) {
            JsonArray specs = new JsonArray();
            for (String spec : Store.specs(g)) {
                JsonObject o = new JsonObject();
                o.addProperty("ProductId", g.Id);
                o.addProperty("Specifications", spec);
                o.addProperty("Status", st.onSale(g) && st.specStock(g, spec) > 0 ? 1 : 0);
                o.addProperty("TakePrice", OrderRoutes.price(st, g));
                specs.add(o);
            }
            data.add("ProductSpecList", specs);
        }
        if (r.integer("IsWantAlbum", 0) == 1) {
            JsonArray album = new JsonArray();
            for (int i = 0; i < 3 + g.Colors.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", albumId(g, i));
                o.addProperty("OriginalAddress", st.img("album", albumId(g, i)));
                o.addProperty("IsSpecialspecificationsSign", i < 3 ? 0 : 1);
                album.add(o);
            }
            data.add("ProductAlbumList", album);
        }
        if (r.integer("IsWantSpecImg", 0) == 1) {
            JsonArray imgs = new JsonArray();
            for (int i = 0; i < g.Colors.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("ProductImgId", albumId(g, 3 + i));
                o.addProperty("Spec", g.Colors.get(i));
                imgs.add(o);
            }
            data.add("ProductSpecImgList", imgs);
        }
        if (r.integer("IsWantVideo", 0) == 1 && g.Video) {
            JsonObject v = new JsonObject();
            v.addProperty("VideoUrl", st.base + "/video/" + g.Id + ".mp4");
            data.add("ProductVideo", v);
        }
        if (r.integer("IsWantContent", 0) == 1) {
            JsonObject c = new JsonObject();
            c.addProperty("Pro_ID", g.Id);
            c.addProperty("Content", "<p>" + g.Name + "，" + String.join("、", g.Colors) + "可选。</p>"
                    + "<p><img src=\"" + st.img("detail", g.Id * 10 + 1) + "\"/></p>"
                    + "<p><img src=\"" + st.img("detail", g.Id * 10 + 2) + "\"/></p>");
            data.add("ProductContent", c);
        }
        if (r.integer("IsWantProps", 0) == 1) {
            JsonArray props = new JsonArray();
            props.add(prop("类目", st.className(g.Cid)));
            Store.Style style = st.style(g.Style);
            if (style != null) props.add(prop("风格", style.Name));
            props.add(prop("颜色", String.join(",", g.Colors)));
            props.add(prop("尺码", String.join(",", g.Sizes)));
            props.add(prop("货号", g.No));
            data.addProperty("ProductPropsJson", props.toString());
        }
        return Reply.data(data);
    }

    private static JsonObject prop(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("PropName", name);
        o.addProperty("VName", value);
        return o;
    }

    /**
     * GoodsSpecShortageBean list of ProductId: one entry with SpecId "-1" when the whole goods is
     * sold out or delisted, else one per spec out of stock (none when all are in stock).
     */
    private static JsonObject stockOut(Req r) {
        Store st = r.store;
        Store.Goods g = st.goods(r.integer("ProductId", 0));
        if (g == null) return Reply.fail("商品不存在");
        String arrival = Store.time(new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L)).substring(0, 10);
        JsonArray a = new JsonArray();
        if (!st.onSale(g) || g.Stock <= 0) {
            a.add(shortage("-1", "", arrival, st.onSale(g) ? "档口缺货" : "商品已下架"));
        } else {
            List<String> specs = Store.specs(g);
            for (int i = 0; i < specs.size(); i++) {
                if (st.specStock(g, specs.get(i)) <= 0) a.add(shortage(String.valueOf(i + 1), specs.get(i), arrival, "档口缺货"));
            }
        }
        return Reply.list(a);
    }

    private static JsonObject shortage(String id, String spec, String arrival, String cause) {
        JsonObject o = new JsonObject();
        o.addProperty("SpecId", id);
        o.addProperty("Specifications", spec);
        o.addProperty("ArrivalDate", arrival);
        o.addProperty("OutCause", cause);
        return o;
    }

    /** GoodsSalesRecordBean list of ProductId: its lines in paid orders, newest first. */
    private static JsonObject salesRecords(Req r) {
        Store st = r.store;
        int id = r.integer("ProductId", 0);
        Store.Goods g = st.goods(id);
        if (g == null) return Reply.fail("商品不存在");
        List<Store.Order> orders = new ArrayList<>(st.seed.orders);
        orders.sort(Comparator.comparingLong((Store.Order o) -> o.Created).reversed());
        JsonArray a = new JsonArray();
        for (Store.Order o : orders) {
            if (o.Status < 1 || o.Status > 3) continue;
            for (Store.OrderLine l : o.Lines) {
                if (l.ProId != id || l.IsGift == 1) continue;
                JsonObject x = new JsonObject();
                x.addProperty("ProName", g.Name);
                x.addProperty("Specification", l.Spec);
                x.addProperty("ProNum", l.Quantity);
                x.addProperty("OrderDate", Store.time(new Date(o.Paid == 0 ? o.Created : o.Paid)));
                a.add(x);
            }
        }
        return Reply.list(a);
    }

    /** Goods like ProductId_Exclude (same top class first, best first), pageSize of them. */
    private static JsonObject recommend(Req r) {
        Store st = r.store;
        int exclude = r.integer("ProductId_Exclude", 0);
        Store.Goods self = st.goods(exclude);
        Store.Clazz top = self == null ? null : st.topClass(self.Cid);
        List<Store.Goods> all = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) if (st.onSale(g) && g.Id != exclude) all.add(g);
        Store.sort(all, 1, 0);
        List<Store.Goods> out = new ArrayList<>();
        for (Store.Goods g : all) if (top != null && st.inClass(g, top.Cid)) out.add(g);
        for (Store.Goods g : all) if (!out.contains(g)) out.add(g);
        int n = r.integer("pageSize", 10);
        JsonArray a = new JsonArray();
        for (int i = 0; i < out.size() && i < n; i++) a.add(st.goodsJson(out.get(i)));
        return Reply.list(a);
    }

    /** Records a view of ProductId; answers its view count. */
    private static JsonObject browse(Req r) {
        Store.Goods g = r.store.goods(r.integer("ProductId", 0));
        if (g == null) return Reply.fail("商品不存在");
        g.Clicks++;
        return Reply.data(g.Clicks);
    }

    private static int uploads(Store.Goods g, String k) {
        Integer n = g.Uploads.get(k);
        return n == null ? 0 : n;
    }

    /** GoodsUploadDownloadCountBean of ProductId from the goods' upload (per platform) and download counts. */
    private static JsonObject uploadCounts(Req r) {
        Store.Goods g = r.store.goods(r.integer("ProductId", 0));
        if (g == null) return Reply.fail("商品不存在");
        String[][] keys = {{"UploadCountTB", "TB"}, {"UploadCountTM", "TM"}, {"UploadCount1688", "1688"},
                {"UploadCountWD", "WD"}, {"UploadCountYZ", "YZ"}, {"UploadCountPYQ", "PYQ"}, {"UploadCountMGJ", "MGJ"},
                {"UploadCountPDD", "PDD"}};
        JsonObject o = new JsonObject();
        int all = 0;
        for (String[] k : keys) {
            o.addProperty(k[0], uploads(g, k[1]));
            all += uploads(g, k[1]);
        }
        o.addProperty("AllUploadCount", all);
        o.addProperty("AllDownloadCount", g.Downloads);
        o.addProperty("LinkSum", uploads(g, "Link"));
        o.addProperty("VideoSum", uploads(g, "Video"));
        return Reply.data(o);
    }

    private static JsonObject menuJson(Store st, Store.Menu m, String kind, int n) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", m.Name);
        o.addProperty("ImgUrl", st.img(kind, n));
        o.addProperty("RouteUrl", m.RouteUrl);
        o.addProperty("RoutePara", m.RoutePara);
        return o;
    }

    /** QuickNavigationBean: the quick menu of the seed and the home menus as the hot ones. */
    private static JsonObject quickMenu(Req r) {
        Store st = r.store;
        JsonArray fast = new JsonArray();
        for (int i = 0; i < st.seed.quickMenus.size(); i++) fast.add(menuJson(st, st.seed.quickMenus.get(i), "quick", i + 1));
        JsonArray hot = new JsonArray();
        for (int i = 0; i < st.seed.menus.size(); i++) hot.add(menuJson(st, st.seed.menus.get(i), "menu", i + 1));
        JsonObject o = new JsonObject();
        o.add("FastMenuList", fast);
        o.add("HotMenuList", hot);
        return Reply.data(o);
    }

    static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split(",")) {
            try {
                if (!p.trim().isEmpty()) out.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    /** GoodsCollectionStateBean per id of CollectionIds: followed (type 1) or collected (type 2) by the user. */
    private static JsonObject collectState(Req r) {
        int type = r.integer("CollectionType", 0);
        JsonArray a = new JsonArray();
        for (int id : ids(r.str("CollectionIds", ""))) {
            JsonObject o = new JsonObject();
            o.addProperty("CollectionId", id);
            o.addProperty("IsCollected", r.user != null && r.store.hasRef(r.user.UserId, type, id) ? 1 : 0);
            a.add(o);
        }
        return Reply.list(a);
    }

    /** Drops the user's follows/collects of CollectionType for CollectionIds; answers how many went. */
    private static JsonObject collectCancel(Req r) {
        if (r.user == null) return Reply.needLogin();
        int type = r.integer("CollectionType", 0);
        int n = 0;
        for (int id : ids(r.str("CollectionIds", ""))) {
            if (r.store.hasRef(r.user.UserId, type, id)) {
                r.store.removeRef(r.user.UserId, type, id);
                n++;
            }
        }
        return Reply.data(n);
    }

    /**
     * A shop's (BrandId) delisted goods, most recently delisted first, with OutLogInfo (when and
     * which spec); keyword and class filters apply; paged.
     */
    private static JsonObject delisted(Req r) {
        Store st = r.store;
        int brand = r.integer("BrandId", 0);
        String key = r.str("SelectKeyword", "");
        int cid = r.integer("ClassId", 0);
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) {
            if (st.onSale(g) || (brand != 0 && g.Shop != brand) || !st.matches(g, key) || !st.inClass(g, cid)) continue;
            list.add(g);
        }
        list.sort(Comparator.comparingInt((Store.Goods g) -> downHours(g)).thenComparingInt(g -> g.Id));
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : list) {
            JsonObject o = st.goodsJson(g);
            JsonObject log = new JsonObject();
            log.addProperty("OperDate", Store.time(new Date(st.startMillis - downHours(g) * 3600_000L)));
            log.addProperty("Spec", g.DownSpec == null ? String.join(",", g.Colors) : g.DownSpec);
            o.add("OutLogInfo", log);
            all.add(o);
        }
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    private static int downHours(Store.Goods g) {
        return g.DownHoursAgo == null ? g.HoursAgo : g.DownHoursAgo;
    }

    // ---- coupons ----

    /**
     * A CouponBean. For a coupon to claim, code "CP" + id and GetStatus 0 (can claim) or 1 (the
     * user has claimed as many as allowed); GetNumLimit is how many more the user may claim.
     */
    static JsonObject couponJson(Store.Coupon c, String code, int getStatus, int left, int productId) {
        JsonObject o = new JsonObject();
        o.addProperty("CouponId", c.CouponId);
        o.addProperty("CouponCode", code);
        o.addProperty("CouponName", c.Name);
        o.addProperty("CouponDisplayType", c.Shop == 0 ? 6 : 5);
        o.addProperty("BrandId", c.Shop);
        o.addProperty("ProductId", productId);
        o.addProperty("SenderType", c.Shop == 0 ? 1 : 2);
        o.addProperty("TheMoney", (int) c.TheMoney);
        o.addProperty("MoneyLimit", (int) c.MoneyLimit);
        o.addProperty("GetStatus", getStatus);
        o.addProperty("GetNumLimit", left);
        o.addProperty("IsOptimal", 0);
        o.addProperty("CouponCode_MergeNo", "");
        return o;
    }

    /** Coupons one may claim on a goods page (the platform's and its shop's) or a shop page (BrandId). */
    private static List<Store.Coupon> claimable(Store st, int productId, int brandId) {
        Store.Goods g = productId == 0 ? null : st.goods(productId);
        List<Store.Coupon> out = new ArrayList<>();
        for (Store.Coupon c : st.seed.coupons) {
            if (c.FirstOrder) continue;
            if (g != null ? (c.Shop == 0 || c.Shop == g.Shop) : (brandId != 0 && c.Shop == brandId)) out.add(c);
        }
        out.sort(Comparator.comparingDouble((Store.Coupon c) -> -c.TheMoney).thenComparingInt(c -> c.CouponId));
        return out;
    }

    private static int left(Req r, Store.Coupon c) {
        return Store.perUser(c) - (r.user == null ? 0 : r.store.claimed(r.user.UserId, c.CouponId));
    }

    /** CouponBean list (in Items) for ProductId or BrandId, with the user's claim state. */
    private static JsonObject couponPickList(Req r) {
        int productId = r.integer("ProductId", 0);
        JsonArray a = new JsonArray();
        for (Store.Coupon c : claimable(r.store, productId, r.integer("BrandId", 0))) {
            int left = Math.max(0, left(r, c));
            a.add(couponJson(c, "CP" + c.CouponId, left > 0 ? 0 : 1, left, productId));
        }
        return Reply.list(a);
    }

    /** Claims CouponId for the user: true (Msg 领取成功) or false when the user has as many as allowed. */
    private static JsonObject pickCoupon(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Coupon c = r.store.coupon(r.integer("CouponId", 0));
        if (c == null || c.FirstOrder) return Reply.fail("优惠券不存在");
        JsonObject o;
        if (left(r, c) <= 0) {
            o = Reply.data(false);
            o.addProperty("Msg", "您已领取过该优惠券");
        } else {
            r.store.giveCoupon(r.user.UserId, c.CouponId);
            o = Reply.data(true);
            o.addProperty("Msg", "领取成功");
        }
        return o;
    }

    /**
     * The best coupon of the goods' shop (brand) or the platform whose threshold total reaches,
     * among those the user can still claim, or (owned) also those the user has unused.
     */
    private static Store.Coupon best(Req r, int productId, double total, boolean brand, boolean owned) {
        Store.Coupon best = null;
        for (Store.Coupon c : claimable(r.store, productId, 0)) {
            if ((c.Shop != 0) != brand || c.MoneyLimit > total) continue;
            boolean ok = left(r, c) > 0;
            if (!ok && owned && r.user != null) {
                for (Store.UserCoupon uc : r.store.seed.userCoupons) {
                    ok |= uc.UserId == r.user.UserId && uc.CouponId == c.CouponId && uc.Used == 0;
                }
            }
            if (ok && (best == null || c.TheMoney > best.TheMoney)) best = c;
        }
        return best;
    }

    private static String title(Store.Coupon c) {
        return String.format(Locale.ROOT, "满%d减%d", (int) c.MoneyLimit, (int) c.TheMoney);
    }

    /**
     * PickCouponInfoBean for ProductId at TotalPrice: the best shop and platform coupons usable at
     * that money (ones the user can claim or has unused; "满X减Y", null when none); SatisfyStatus 1
     * when one the user can still claim reaches it (the app then offers to grab it).
     */
    private static JsonObject pickCouponInfo(Req r) {
        int productId = r.integer("ProductId", 0);
        double total = r.dbl("TotalPrice") == null ? 0 : r.dbl("TotalPrice");
        if (r.store.goods(productId) == null) return Reply.fail("商品不存在");
        Store.Coupon brand = best(r, productId, total, true, true);
        Store.Coupon platform = best(r, productId, total, false, true);
        boolean grab = best(r, productId, total, true, false) != null || best(r, productId, total, false, false) != null;
        JsonObject o = new JsonObject();
        o.addProperty("SatisfyStatus", grab ? 1 : 0);
        if (brand != null) o.addProperty("BrandCouponPickInfo", title(brand));
        if (platform != null) o.addProperty("PlatformCouponPickInfo", title(platform));
        return Reply.data(o);
    }

    /** Claims for the user every coupon of ProductId whose threshold TotalPrice reaches; answers what was done ("" for nothing). */
    private static JsonObject autoPickCoupon(Req r) {
        if (r.user == null) return Reply.needLogin();
        int productId = r.integer("ProductId", 0);
        Double total = r.dbl("TotalPrice");
        if (r.store.goods(productId) == null) return Reply.fail("商品不存在");
        int n = 0;
        for (Store.Coupon c : claimable(r.store, productId, 0)) {
            if (left(r, c) > 0 && c.MoneyLimit <= (total == null ? 0 : total)) {
                r.store.giveCoupon(r.user.UserId, c.CouponId);
                n++;
            }
        }
        return Reply.data(n == 0 ? "" : "已为您自动领取" + n + "张优惠券");
    }

    // ---- one-key upload ----

    /**
     * AuthResultBean for platform Etp: when the user has authorised it, WantToAuth 0 and the
     * authorisation; else WantToAuth 1 and WantToOrder 1 (the authorisation to make also takes in
     * the shop's orders, which SynchroOrderActivity then syncs). With IsAnewAuth 1, or without an
     * authorisation, AuthUrl is the platform's page to authorise at (CallBackUrl rides along).
     */
    private static JsonObject authResult(Req r) {
        if (r.user == null) return Reply.needLogin();
        String etp = r.str("Etp", "");
        if (etp.isEmpty()) return Reply.fail("缺少平台");
        JsonObject o = new JsonObject();
        o.addProperty("Etp", etp);
        o.addProperty("View", r.str("View", "wap"));
        Store.Auth auth = null;
        for (Store.Auth a : r.store.seed.auths) if (a.UserId == r.user.UserId && a.Etp.equals(etp)) auth = a;
        o.addProperty("WantToOrder", auth == null ? 1 : 0);
        if (auth == null || r.integer("IsAnewAuth", 0) == 1) {
            o.addProperty("AuthUrl", r.store.base + "/auth/" + etp + "?callback="
                    + URLEncoder.encode(r.str("CallBackUrl", ""), StandardCharsets.UTF_8));
        }
        if (auth == null) {
            o.addProperty("WantToAuth", 1);
        } else {
            o.addProperty("WantToAuth", 0);
            JsonObject info = new JsonObject();
            info.addProperty("uid", r.user.UserId);
            info.addProperty("etp", etp);
            info.addProperty("etp_user_id", String.valueOf(r.user.UserId));
            info.addProperty("etp_user_name", auth.Nick);
            info.addProperty("etp_token", UserRoutes.md5(etp + r.user.UID));
            info.addProperty("etp_token_isexpire", 0);
            o.add("OnekeyAuthInfo", info);
        }
        return Reply.data(o);
    }
}
