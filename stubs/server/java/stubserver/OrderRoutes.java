/*
 * Stand-in for the app's backend: order confirmation and payment. PlaceInfo prices the goods
 * chosen (from the cart or bought at once) per goods source with its gifts, services, packages and
 * the user's usable coupons; DeliverList prices each way of delivery for the address and weight;
 * BatchPlace checks every choice again, computes each order's fees from it, keeps the orders,
 * takes the stock, uses the coupons and removes the cart lines. Balance pay takes the balance
 * (checking the pay password, sent as its MD5); a third-party payment is only recorded and never
 * completes here, so it stays unpaid. The first-order coupons and lottery go with a first payment.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Order/PlaceInfo", OrderRoutes::placeInfo);
        s.add("/server/Order/PlaceConfig", OrderRoutes::placeConfig);
        s.add("/server/Common/DeliverList", OrderRoutes::deliverList);
        s.add("/server/Common/BrandDeliverInfoList", OrderRoutes::brandDeliverList);
        s.add("/server/Order/BatchPlace", OrderRoutes::batchPlace);
        s.add("/server/Payment/PayTypeSwitch", OrderRoutes::payTypeSwitch);
        s.add("/server/Payment/CheckPayPassWord", OrderRoutes::checkPayPassword);
        s.add("/server/Payment/GetBatchPayInfo", OrderRoutes::batchPayInfo);
        s.add("/server/Payment/BatchDepositPay", OrderRoutes::balancePay);
        s.add("/server/Payment/NewAlipayApp", r -> thirdPartyPay(r, 4));
        s.add("/server/Payment/UpbcAlipayApp", r -> thirdPartyPay(r, 24));
        s.add("/server/Payment/NewWxpayApp", r -> thirdPartyPay(r, 1));
        s.add("/server/Payment/UpbcWxpayApp", r -> thirdPartyPay(r, 21));
        s.add("/server/Payment/GetDepositOrderInfo", OrderRoutes::paymentInfo);
        s.add("/server/Order/FirstOrderActivity", OrderRoutes::firstOrderActivity);
        s.add("/server/Order/ReceiveFirstOrderCoupon", OrderRoutes::firstOrderCoupons);
        s.add("/server/Order/FirstOrderDrawLottery", OrderRoutes::firstOrderLottery);
    }

    /** One goods line being ordered. */
    static final class Item {
        Store.Goods goods;
        String spec;
        int num;
        int cartLineId;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Null when the user may order num of this spec, else the reason. */
    private static String checkGoods(Store st, Store.Goods g, String spec, int num) {
        if (g == null) return "商品不存在";
        if (!st.onSale(g)) return "商品已下架：" + g.Name;
        if (!Store.specs(g).contains(spec)) return "商品规格不存在：" + g.Name + " " + spec;
        if (num <= 0) return "请选择商品数量";
        if (num > st.specStock(g, spec)) return "库存不足：" + g.Name + " " + spec;
        return null;
    }

    // ---- prices ----

    /** The price one piece is bought at: the clearance price while the goods is on clearance. */
    static double price(Store st, Store.Goods g) {
        return GoodsRoutes.onClearance(st, g) ? g.ClearancePrice : g.Price;
    }

    /** The agency fee of one piece: by its weight class. */
    static double serviceFee(Store st, Store.Goods g) {
        Store.Services sv = st.seed.services;
        double grams = Store.grams(g.Weight);
        for (int i = 0; i < sv.ServiceFees.size(); i++) {
            if (i >= sv.ServiceWeights.size() || grams <= sv.ServiceWeights.get(i)) return sv.ServiceFees.get(i);
        }
        return 0;
    }

    /** Freight of a way of delivery to a province for grams of chargeable weight; -1 when it does not go there. */
    static double freight(Store.Express e, String province, double grams) {
        if (province != null && e.Excluded.contains(province)) return -1;
        if (grams <= 0) return 0;
        int kg = (int) Math.ceil(grams / 1000.0);
        double fee = e.FirstFee + (kg - 1) * e.ExtraFee;
        if (province != null && e.Far.contains(province)) fee += e.FarFee;
        return Store.money(fee);
    }

    static Store.Express express(Store st, int id) {
        for (Store.Express e : st.seed.expresses) if (e.DeliverID == id) return e;
        return null;
    }

    static Store.Pack pack(List<Store.Pack> list, int id) {
        for (Store.Pack p : list) if (p.PackId == id) return p;
        return null;
    }

    static Store.FavourCard card(Store st, int id) {
        for (Store.FavourCard c : st.seed.favourCards) if (c.Id == id) return c;
        return null;
    }

    static Store.PlaceConfig config(Store st, int userId, int place, boolean create) {
        for (Store.PlaceConfig c : st.seed.placeConfigs) if (c.UserId == userId && c.Place == place) return c;
        Store.PlaceConfig c = new Store.PlaceConfig();
        c.UserId = userId;
        c.Place = place;
        if (create) st.seed.placeConfigs.add(c);
        return c;
    }

    /** Money of the items that a coupon applies to (all for the platform's, its shop's goods for a shop's). */
    static double couponBase(Store st, Store.Coupon c, List<Item> items) {
        double sum = 0;
        for (Item i : items) if (c.Shop == 0 || i.goods.Shop == c.Shop) sum += price(st, i.goods) * i.num;
        return sum;
    }

    /** The user's unused coupons whose threshold these items reach. */
    static List<Store.UserCoupon> usableCoupons(Store st, int userId, List<Item> items) {
        List<Store.UserCoupon> out = new ArrayList<>();
        for (Store.UserCoupon uc : st.seed.userCoupons) {
            if (uc.UserId != userId || uc.Used != 0 || st.expired(uc)) continue;
            Store.Coupon c = st.coupon(uc.CouponId);
            double base = couponBase(st, c, items);
            if (c != null && base > 0 && base >= c.MoneyLimit) out.add(uc);
        }
        return out;
    }

    // ---- place info ----

    /** The items of PlaceOrderProductList (buy at once, by spec) or ShoppingCartIds (from the cart); a String is the reason they cannot be. */
    private static Object items(Req r) {
        Store st = r.store;
        List<Item> items = new ArrayList<>();
        if (r.has("ShoppingCartIds")) {
            for (int id : GoodsRoutes.ids(r.str("ShoppingCartIds", ""))) {
                Store.CartLine l = st.cartLine(r.user.UserId, id);
                if (l == null) return "购物车商品不存在";
                Item i = new Item();
                i.goods = st.goods(l.ProId);
                i.spec = l.Spec;
                i.num = l.Quantity;
                i.cartLineId = l.Id;
                items.add(i);
            }
        } else {
            JsonArray list;
            try {
                list = JsonParser.parseString(r.str("PlaceOrderProductList", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                return "参数错误";
            }
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                Item i = new Item();
                i.goods = st.goods(num(o, "ProId"));
                i.spec = str(o, "ProSpecifications");
                i.num = num(o, "ProNum");
                items.add(i);
            }
        }
        if (items.isEmpty()) return "请选择商品";
        for (Item i : items) {
            String why = checkGoods(st, i.goods, i.spec, i.num);
            if (why != null) return why;
        }
        return items;
    }

    private static Map<Integer, List<Item>> byPlace(Store st, List<Item> items) {
        Map<Integer, List<Item>> map = new LinkedHashMap<>();
        for (Item i : items) map.computeIfAbsent(st.placeOf(i.goods), k -> new ArrayList<>()).add(i);
        return map;
    }

    static JsonArray packsJson(List<Store.Pack> list) {
        JsonArray a = new JsonArray();
        for (Store.Pack p : list) {
            JsonObject o = new JsonObject();
            o.addProperty("PackId", p.PackId);
            o.addProperty("PackName", p.PackName);
            o.addProperty("PackFee", p.PackFee);
            o.addProperty("PackWeight", p.PackWeight);
            a.add(o);
        }
        return a;
    }

    /** GoodsBean of a gift with its specs (ProductSpecListBean, weight in grams). */
    static JsonObject giftJson(Store st, Store.Gift g) {
        JsonObject o = new JsonObject();
        double min = g.Specs.isEmpty() ? 0 : Double.MAX_VALUE;
        JsonArray specs = new JsonArray();
        for (Store.GiftSpec s : g.Specs) {
            min = Math.min(min, s.Price);
            JsonObject x = new JsonObject();
            x.addProperty("Id", s.Id);
            x.addProperty("ProductId", g.Id);
            x.addProperty("Specifications", s.Spec);
            x.addProperty("TakePrice", s.Price);
            x.addProperty("Weight", Store.grams(g.Weight));
            x.addProperty("Sum", 0);
            specs.add(x);
        }
        String img = st.img("gift", g.Id);
        o.addProperty("Pro_ID", g.Id);
        o.addProperty("ProId", g.Id);
        o.addProperty("ProductName", g.Name);
        o.addProperty("TheShop", String.valueOf(g.Place));
        o.addProperty("TakePrice", min);
        o.addProperty("ActivityPrice", min);
        o.addProperty("Weight", Store.grams(g.Weight));
        o.addProperty("IsGift", 1);
        o.addProperty("IsPostFree", 0);
        o.addProperty("Original", img);
        o.addProperty("Thumbnail", img);
        o.addProperty("Images", img);
        o.add("ProductSpecList", specs);
        return o;
    }

    /**
     * PlaceInfoBean for PlaceOrderProductList or ShoppingCartIds: one ShoppingAreaList entry per
     * goods source with its goods (TakePrice, weight in grams), gifts, the user's usable coupons
     * (IsOptimal: the best of each kind; MergeNo: the ones of the same kind, of which one may be
     * used), packages, hang tag, senior-check and agency fees, and the user's defaults (*_Custom).
     */
    private static JsonObject placeInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Object got = items(r);
        if (got instanceof String) return Reply.fail((String) got);
        @SuppressWarnings("unchecked")
        List<Item> items = (List<Item>) got;
        JsonArray areas = new JsonArray();
        for (Map.Entry<Integer, List<Item>> e : byPlace(st, items).entrySet()) {
            Store.Place p = st.place(e.getKey());
            List<Item> list = e.getValue();
            JsonObject area = new JsonObject();
            area.addProperty("TheShopId", String.valueOf(p.Id));
            area.addProperty("TheShopName", p.Name);
            area.addProperty("TheShopIcon", st.img("place", p.Id));
            area.addProperty("TheShopType", p.Type);
            JsonArray products = new JsonArray();
            int pieces = 0;
            double service = 0;
            for (Item i : list) {
                JsonObject g = st.goodsJson(i.goods);
                g.addProperty("ProId", i.goods.Id);
                g.addProperty("ProSpecifications", i.spec);
                g.addProperty("ProNum", i.num);
                g.addProperty("TakePrice", price(st, i.goods));
                g.addProperty("ActivityPrice", price(st, i.goods));
                products.add(g);
                pieces += i.num;
                service += serviceFee(st, i.goods) * i.num;
            }
            area.add("ProductList", products);
            JsonArray gifts = new JsonArray();
            for (Store.Gift g : st.seed.gifts) if (g.Place == p.Id) gifts.add(giftJson(st, g));
            area.add("GiftList", gifts);
            area.add("CouponList", areaCoupons(st, r.user.UserId, list));
            area.add("PackageList", packsJson(st.seed.packages));
            area.add("InnerPackageList", packsJson(st.seed.innerPackages));
            Store.Services sv = st.seed.services;
            if (sv.TagName != null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("TrademarkTagStock", sv.TagStock);
                tag.addProperty("TrademarkTagName", sv.TagName);
                tag.addProperty("TrademarkTagFee", sv.TagFee);
                tag.addProperty("TotalTrademarkTagFee", Store.money(sv.TagFee * pieces));
                area.add("TrademarkTag", tag);
            }
            area.addProperty("TotalSeniorQCFee", Store.money(sv.SeniorQcFee * pieces));
            area.addProperty("TotalServiceFee", Store.money(service));
            area.addProperty("IsBrandSend", p.Type == 1 ? 1 : 0);
            Store.PlaceConfig c = config(st, r.user.UserId, p.Id, false);
            area.addProperty("DeliveryMode_Custom", lastDeliver(st, r.user.UserId, p.Id));
            area.addProperty("FavourCardId_Custom", c.FavourCommonCard);
            area.addProperty("PacketId_Custom", c.PackMode);
            area.addProperty("InnerPacketId_Custom", c.InnerPackMode);
            area.addProperty("IsSeniorQC_Custom", c.CheckMode == 1 ? 1 : 0);
            area.addProperty("IsNeedTicketing_Custom", c.NeedTicketing == 1 ? 1 : 0);
            areas.add(area);
        }
        JsonArray cards = new JsonArray();
        for (Store.FavourCard c : st.seed.favourCards) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.Id);
            o.addProperty("Name", c.Name);
            o.addProperty("FavourCardFee", c.Fee);
            cards.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ShoppingAreaList", areas);
        data.add("FavourCommonCardList", cards);
        return Reply.data(data);
    }

    /** The way of delivery of the user's latest order from this source (0 when none). */
    private static int lastDeliver(Store st, int userId, int place) {
        int id = 0;
        long at = 0;
        for (Store.Order o : st.seed.orders) {
            if (o.UserId == userId && o.Place == place && o.DeliverID != 0 && o.Created >= at) {
                id = o.DeliverID;
                at = o.Created;
            }
        }
        return id;
    }

    private static JsonArray areaCoupons(Store st, int userId, List<Item> items) {
        List<Store.UserCoupon> usable = usableCoupons(st, userId, items);
        JsonArray a = new JsonArray();
        for (Store.UserCoupon uc : usable) {
            Store.Coupon c = st.coupon(uc.CouponId);
            List<String> same = new ArrayList<>();
            boolean optimal = true;
            for (Store.UserCoupon other : usable) {
                Store.Coupon oc = st.coupon(other.CouponId);
                if (oc.Shop != c.Shop) continue;
                same.add("UC" + other.Id);
                if (oc.TheMoney > c.TheMoney || (oc.TheMoney == c.TheMoney && other.Id < uc.Id)) optimal = false;
            }
            JsonObject o = GoodsRoutes.couponJson(c, "UC" + uc.Id, 1, 0, 0);
            o.addProperty("IsOptimal", optimal ? 1 : 0);
            o.addProperty("CouponCode_MergeNo", String.join(",", same));
            a.add(o);
        }
        return a;
    }

    /**
     * Saves a default of the user's order services for a source (theShopId): configName CheckMode
     * (configValue 1 senior check, "" or 0 plain), PackMode / InnerPackMode (a package id, 0 none),
     * FavourCommonCard (a card id, 0 none), NeedTicketing (1 hang tag, 0 none).
     */
    private static JsonObject placeConfig(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int place = r.integer("theShopId", 0);
        if (st.place(place) == null || Store.isAllPlaces(place)) return Reply.fail("货源地不存在");
        String name = r.str("configName", "");
        int value = r.integer("configValue", 0);
        Store.PlaceConfig c = config(st, r.user.UserId, place, true);
        switch (name) {
            case "CheckMode":
                if (value != 0 && value != 1) return Reply.fail("参数错误");
                c.CheckMode = value;
                break;
            case "PackMode":
                if (value != 0 && pack(st.seed.packages, value) == null) return Reply.fail("包装不存在");
                c.PackMode = value;
                break;
            case "InnerPackMode":
                if (value != 0 && pack(st.seed.innerPackages, value) == null) return Reply.fail("包装不存在");
                c.InnerPackMode = value;
                break;
            case "FavourCommonCard":
                if (value != 0 && card(st, value) == null) return Reply.fail("售后卡不存在");
                c.FavourCommonCard = value;
                break;
            case "NeedTicketing":
                if (value != 0 && value != 1) return Reply.fail("参数错误");
                c.NeedTicketing = value;
                break;
            default:
                return Reply.fail("参数错误");
        }
        return Reply.data(true);
    }

    /**
     * ChooseExpressBean list: each way of delivery that goes to Province, priced for AllWeight
     * grams less the post-free AllPostFreeWeight. DeliveryAreaID names the way and the province
     * ("DeliverID-Province"), which BatchPlace reads back.
     */
    private static JsonObject deliverList(Req r) {
        Store st = r.store;
        int place = r.integer("TheShopId", 0);
        if (st.place(place) == null) return Reply.fail("货源地不存在");
        String province = r.str("Province", "");
        double weight = Math.max(0, r.integer("AllWeight", 0) - r.integer("AllPostFreeWeight", 0));
        JsonArray a = new JsonArray();
        for (Store.Express e : st.seed.expresses) {
            double fee = freight(e, province.isEmpty() ? null : province, weight);
            if (fee < 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("DeliverID", e.DeliverID);
            o.addProperty("DeliveryAreaID", e.DeliverID + "-" + (province.isEmpty() ? "0" : province));
            o.addProperty("DeliveryFee", fee);
            o.addProperty("DistributionName", e.Name);
            o.addProperty("IsLc", String.valueOf(e.IsLc));
            o.addProperty("LcMoney", "");
            o.addProperty("LcNum", "");
            a.add(o);
        }
        return Reply.list(a);
    }

    /** BrandDeliverInfoBean list: the freight template of each brand hall among BrandIds (goods source ids, comma-separated). */
    private static JsonObject brandDeliverList(Req r) {
        JsonArray a = new JsonArray();
        for (int id : GoodsRoutes.ids(r.str("BrandIds", ""))) {
            Store.Place p = r.store.place(id);
            if (p == null || p.Type != 1) continue;
            JsonArray lines = new JsonArray();
            for (Store.Deliver d : p.Deliver) {
                JsonObject o = new JsonObject();
                o.addProperty("BrandId", p.Id);
                o.addProperty("TemplateId", d.TemplateId);
                o.addProperty("DeliverArea", d.Area);
                o.addProperty("DeliverFee", d.Fee);
                lines.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("BrandId", p.Id);
            o.add("BrandDeliverInfoList", lines);
            a.add(o);
        }
        return Reply.list(a);
    }

    // ---- placing ----

    /** One order being placed, checked. */
    private static final class Draft {
        List<Item> items = new ArrayList<>();
        List<Store.OrderLine> gifts = new ArrayList<>();
        Store.Consignee to = new Store.Consignee();
        Store.Express express;
        Store.Pack pack;
        Store.Pack inner;
        Store.FavourCard card;
        List<Store.UserCoupon> coupons = new ArrayList<>();
        List<Integer> cartLines = new ArrayList<>();
        JsonObject req;
        int place;
    }

    private static Object draft(Req r, JsonObject o, Map<String, Integer> taken, List<Store.UserCoupon> usedCoupons) {
        Store st = r.store;
        Draft d = new Draft();
        d.req = o;
        JsonArray lines;
        JsonObject to;
        try {
            lines = JsonParser.parseString(str(o, "OrderDetailList")).getAsJsonArray();
            to = JsonParser.parseString(str(o, "ConsigneeAddress")).getAsJsonObject();
        } catch (RuntimeException e) {
            return "参数错误";
        }
        d.to.Name = str(to, "Receiver");
        d.to.Phone = str(to, "Phone");
        d.to.Tel = str(to, "Tel");
        d.to.Province = str(to, "Province");
        d.to.City = str(to, "City");
        d.to.District = str(to, "District");
        d.to.Detail = str(to, "AddressDetail");
        d.to.Zip = str(to, "Zip");
        if (d.to.Name.isEmpty() || (d.to.Phone.isEmpty() && d.to.Tel.isEmpty()) || d.to.Province.isEmpty()
                || d.to.City.isEmpty() || d.to.Detail.isEmpty()) {
            return "请先添加收货地址";
        }
        for (JsonElement e : lines) {
            JsonObject x = e.getAsJsonObject();
            int id = num(x, "ProId");
            String spec = str(x, "ProSpecifications");
            int n = num(x, "ProNum");
            Store.Gift gift = st.gift(id);
            if (gift != null) {
                if (Store.giftSpec(gift, spec) == null || n <= 0) return "礼品规格不存在";
                Store.OrderLine l = new Store.OrderLine();
                l.ProId = id;
                l.Spec = spec;
                l.Quantity = n;
                l.Price = Store.giftSpec(gift, spec).Price;
                l.IsGift = 1;
                d.gifts.add(l);
                continue;
            }
            Item i = new Item();
            i.goods = st.goods(id);
            i.spec = spec;
            i.num = n;
            String key = id + "|" + spec;
            String why = checkGoods(st, i.goods, spec, n + taken.getOrDefault(key, 0));
            if (why != null) return why;
            taken.merge(key, n, Integer::sum);
            d.items.add(i);
        }
        if (d.items.isEmpty()) return "请选择商品";
        d.place = st.placeOf(d.items.get(0).goods);
        for (Item i : d.items) if (st.placeOf(i.goods) != d.place) return "不同货源地的商品请分开下单";
        for (Store.OrderLine g : d.gifts) if (st.gift(g.ProId).Place != d.place) return "礼品不属于该货源地";
        String area = str(o, "DeliveryAreaID");
        int dash = area.indexOf('-');
        try {
            d.express = express(st, Integer.parseInt(dash < 0 ? area : area.substring(0, dash)));
        } catch (NumberFormatException e) {
            d.express = null;
        }
        if (d.express == null) return "请选择配送方式";
        if (dash < 0 || !area.substring(dash + 1).equals(d.to.Province)) return "配送方式与收货地址不符，请重新选择";
        if (d.express.Excluded.contains(d.to.Province)) return "该地区不支持配送";
        int packId = num(o, "PackageType");
        int innerId = num(o, "InnerPackageType");
        int cardId = num(o, "FavourCommonCard");
        d.pack = pack(st.seed.packages, packId);
        d.inner = pack(st.seed.innerPackages, innerId);
        d.card = card(st, cardId);
        if ((packId != 0 && d.pack == null) || (innerId != 0 && d.inner == null)) return "包装不存在";
        if (cardId != 0 && d.card == null) return "售后卡不存在";
        if (num(o, "PackNum") < 0) return "参数错误";
        List<Integer> kinds = new ArrayList<>();
        for (String code : str(o, "CouponCode").split(",")) {
            if (code.trim().isEmpty()) continue;
            Store.UserCoupon uc = st.userCoupon(r.user.UserId, code.trim());
            if (uc == null || uc.Used != 0 || st.expired(uc) || usedCoupons.contains(uc)) return "优惠券不可用";
            Store.Coupon c = st.coupon(uc.CouponId);
            double base = couponBase(st, c, d.items);
            if (base <= 0 || base < c.MoneyLimit) return "未达到优惠券使用条件：" + c.Name;
            if (kinds.contains(c.Shop)) return "同类优惠券只能使用一张";
            kinds.add(c.Shop);
            usedCoupons.add(uc);
            d.coupons.add(uc);
        }
        for (int id : GoodsRoutes.ids(str(o, "ShoppingCartIds"))) {
            if (st.cartLine(r.user.UserId, id) == null) return "购物车商品不存在";
            d.cartLines.add(id);
        }
        return d;
    }

    /** Makes and keeps the order of a checked draft, with its fees computed from the choices. */
    private static Store.Order place(Req r, Draft d) {
        Store st = r.store;
        Store.Services sv = st.seed.services;
        Store.Order o = new Store.Order();
        o.OrderId = st.newOrderId();
        o.UserId = r.user.UserId;
        o.Status = 0;
        o.Place = d.place;
        o.Created = System.currentTimeMillis();
        o.Consignee = d.to;
        o.DeliverID = d.express.DeliverID;
        o.Remark = str(d.req, "Remark");
        o.PackageType = d.pack == null ? 0 : d.pack.PackId;
        o.PackNum = num(d.req, "PackNum");
        o.InnerPackageType = d.inner == null ? 0 : d.inner.PackId;
        o.FavourCommonCard = d.card == null ? 0 : d.card.Id;
        o.NeedSeniorQc = num(d.req, "NeedSeniorQc") == 1 ? 1 : 0;
        o.NeedTicket = num(d.req, "NeedTicket") == 1 && sv.TagName != null ? 1 : 0;
        double goods = 0, gifts = 0, weight = 0, service = 0;
        int pieces = 0;
        int n = 1;
        for (Item i : d.items) {
            Store.OrderLine l = new Store.OrderLine();
            l.Id = o.OrderId * 100 + n++;
            l.ProId = i.goods.Id;
            l.Spec = i.spec;
            l.Quantity = i.num;
            l.Price = price(st, i.goods);
            o.Lines.add(l);
            goods += l.Price * l.Quantity;
            pieces += i.num;
            service += serviceFee(st, i.goods) * i.num;
            if (i.goods.PostFree != 1) weight += Store.grams(i.goods.Weight) * i.num;
            st.takeStock(i.goods, i.spec, i.num);
        }
        for (Store.OrderLine g : d.gifts) {
            g.Id = o.OrderId * 100 + n++;
            o.Lines.add(g);
            gifts += g.Price * g.Quantity;
            weight += Store.grams(st.gift(g.ProId).Weight) * g.Quantity;
        }
        if (d.pack != null) weight += d.pack.PackWeight * o.PackNum;
        if (d.inner != null) weight += d.inner.PackWeight * pieces;
        o.Courier = freight(d.express, d.to.Province, weight);
        o.ServiceFee = st.place(d.place).Type == 1 && d.gifts.isEmpty() ? 0 : Store.money(service);
        o.QcFee = o.NeedSeniorQc == 1 ? Store.money(sv.SeniorQcFee * pieces) : 0;
        o.PackFee = d.pack == null ? 0 : Store.money(d.pack.PackFee * o.PackNum);
        o.InnerPackFee = d.inner == null ? 0 : Store.money(d.inner.PackFee * pieces);
        o.OtherFee = Store.money((o.NeedTicket == 1 ? sv.TagFee * pieces : 0) + (d.card == null ? 0 : d.card.Fee));
        for (Store.UserCoupon uc : d.coupons) {
            Store.Coupon c = st.coupon(uc.CouponId);
            if (c.Shop == 0) {
                o.CouponFee += c.TheMoney;
            } else {
                o.BrandCoupon += c.TheMoney;
            }
            uc.Used = 1;
            uc.OrderId = o.OrderId;
            o.Coupons.add(uc.Id);
        }
        o.FactPrice = Store.money(Math.max(0, goods + gifts + o.Courier + o.ServiceFee + o.QcFee + o.PackFee
                + o.InnerPackFee + o.OtherFee - o.CouponFee - o.BrandCoupon));
        for (int id : d.cartLines) {
            Store.CartLine l = st.cartLine(r.user.UserId, id);
            if (l != null) st.removeCartLine(l);
        }
        st.seed.orders.add(o);
        return o;
    }

    /**
     * OrderDetailAddRequestJson: one OrderDetailAddRequestBean per goods source. Every one is
     * checked (address, goods and stock, gifts, delivery way for the address's province, packages,
     * card, coupons, cart lines) before any order is made. Answers the new order ids, comma-separated.
     */
    private static JsonObject batchPlace(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonArray list;
        try {
            list = JsonParser.parseString(r.str("OrderDetailAddRequestJson", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        if (list.size() == 0) return Reply.fail("请选择商品");
        Map<String, Integer> taken = new HashMap<>();
        List<Store.UserCoupon> used = new ArrayList<>();
        List<Draft> drafts = new ArrayList<>();
        for (JsonElement e : list) {
            Object d = draft(r, e.getAsJsonObject(), taken, used);
            if (d instanceof String) return Reply.fail((String) d);
            drafts.add((Draft) d);
        }
        List<String> ids = new ArrayList<>();
        for (Draft d : drafts) ids.add(String.valueOf(place(r, d).OrderId));
        return Reply.data(String.join(",", ids));
    }

    // ---- paying ----

    private static JsonObject payTypeSwitch(Req r) {
        Store.PaySwitch p = r.store.seed.payTypeSwitch;
        JsonObject o = new JsonObject();
        o.addProperty("AlipaySwitch_Tailong", p.AlipaySwitch_Tailong);
        o.addProperty("AlipayMinpgSwitch", p.AlipayMinpgSwitch);
        o.addProperty("AlipayAppSwitch", p.AlipayAppSwitch);
        o.addProperty("WxMinipgSwitch_Tailong", p.WxMinipgSwitch_Tailong);
        o.addProperty("WxMinipgSwitch", p.WxMinipgSwitch);
        o.addProperty("TenpayAppSwitch", p.TenpayAppSwitch);
        return Reply.data(o);
    }

    static boolean hasPayPassword(Store.User u) {
        return u.PayPassword != null && !u.PayPassword.isEmpty();
    }

    /** Whether the PayPassword sent (the MD5 of what the user typed, as the app sends it) is the user's. */
    static boolean payPasswordOk(Store.User u, String sent) {
        return hasPayPassword(u) && UserRoutes.md5(u.PayPassword).equalsIgnoreCase(sent);
    }

    /** PayPassword (MD5): true when it is the user's pay password, else false with the reason in Msg. */
    private static JsonObject checkPayPassword(Req r) {
        if (r.user == null) return Reply.needLogin();
        boolean ok = payPasswordOk(r.user, r.str("PayPassword", ""));
        JsonObject o = Reply.data(ok);
        if (!ok) o.addProperty("Msg", hasPayPassword(r.user) ? "支付密码错误" : "您还没有设置支付密码");
        return o;
    }

    /** The user's orders of OrderIds, all waiting for payment; a String is why they cannot be paid. */
    private static Object unpaid(Req r) {
        List<Store.Order> out = new ArrayList<>();
        for (int id : GoodsRoutes.ids(r.str("OrderIds", ""))) {
            Store.Order o = r.store.order(id);
            if (o == null || o.UserId != r.user.UserId) return "订单不存在";
            if (o.Status == 5) return "订单已取消";
            if (o.Status != 0) return "订单已支付";
            out.add(o);
        }
        if (out.isEmpty()) return "订单不存在";
        return out;
    }

    private static double total(List<Store.Order> orders) {
        double sum = 0;
        for (Store.Order o : orders) sum += o.FactPrice;
        return Store.money(sum);
    }

    /** BalanceInfoBean for OrderIds (all unpaid): their total, the balance and whether a pay password is set. */
    @SuppressWarnings("unchecked")
    private static JsonObject batchPayInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        Object got = unpaid(r);
        if (got instanceof String) return Reply.fail((String) got);
        JsonObject o = new JsonObject();
        o.addProperty("OrderIds", r.str("OrderIds", ""));
        o.addProperty("TotalFactPrice", total((List<Store.Order>) got));
        o.addProperty("IsPayPassword", hasPayPassword(r.user) ? 1 : 0);
        o.addProperty("RemainMoney", r.user.Balance);
        return Reply.data(o);
    }

    /**
     * Pays OrderIds from the balance: with a pay password set, PayPassword (MD5) must be it; the
     * balance must cover the total. The orders become paid (to ship); Msg carries the payment code.
     */
    @SuppressWarnings("unchecked")
    private static JsonObject balancePay(Req r) {
        if (r.user == null) return Reply.needLogin();
        Object got = unpaid(r);
        if (got instanceof String) return Reply.fail((String) got);
        List<Store.Order> orders = (List<Store.Order>) got;
        if (hasPayPassword(r.user) && !payPasswordOk(r.user, r.str("PayPassword", ""))) return Reply.fail("支付密码错误");
        double sum = total(orders);
        if (r.user.Balance < sum) return Reply.fail("预存款余额不足");
        long now = System.currentTimeMillis();
        for (Store.Order o : orders) {
            r.store.changeBalance(r.user, -o.FactPrice, 2, Store.orderCode(o), "订单支付");
            o.Status = 1;
            o.Paid = now;
            o.PaymentType = 51;
        }
        Store.Payment p = new Store.Payment();
        p.Code = r.store.newPaymentCode();
        p.UserId = r.user.UserId;
        p.OrderIds = r.str("OrderIds", "");
        p.Amount = sum;
        p.Channel = 51;
        p.Status = 3;
        r.store.payments.add(p);
        JsonObject o = Reply.data(true);
        o.addProperty("Msg", p.Code);
        return o;
    }

    /**
     * Starts an Alipay (4, 24) or WeChat (1, 21) payment of OrderIds: the part RechargeMoney (the
     * app sends the whole total there too when the balance pays nothing), else the total. When the
     * part is less than the total the balance pays the rest, so PayPassword (MD5) must then be the
     * user's when one is set. The payment is recorded as waiting and Data is what the payment SDK
     * is handed; no payment completes in this stand-in, so the orders stay unpaid. Msg carries the
     * payment code.
     */
    @SuppressWarnings("unchecked")
    private static JsonObject thirdPartyPay(Req r, int channel) {
        if (r.user == null) return Reply.needLogin();
        Object got = unpaid(r);
        if (got instanceof String) return Reply.fail((String) got);
        double sum = total((List<Store.Order>) got);
        Double part = r.dbl("RechargeMoney");
        if (part != null && (part <= 0 || part > sum)) return Reply.fail("支付金额不正确");
        if (part != null && part < sum && hasPayPassword(r.user) && !payPasswordOk(r.user, r.str("PayPassword", ""))) {
            return Reply.fail("支付密码错误");
        }
        Store.Payment p = new Store.Payment();
        p.Code = r.store.newPaymentCode();
        p.UserId = r.user.UserId;
        p.OrderIds = r.str("OrderIds", "");
        p.Amount = part == null ? sum : part;
        p.Channel = channel;
        p.Status = 0;
        r.store.payments.add(p);
        String amount = String.format(Locale.ROOT, "%.2f", p.Amount);
        String data;
        if (channel == 4) {
            data = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + p.Code + "&total_amount=" + amount;
        } else if (channel == 1) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "stand-in");
            w.addProperty("partnerid", "stand-in");
            w.addProperty("prepayid", p.Code);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", UserRoutes.md5(p.Code).substring(0, 16));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", UserRoutes.md5(p.Code + amount));
            data = w.toString();
        } else {
            data = "pages/pay/index?payCode=" + p.Code + "&amount=" + amount;
        }
        JsonObject o = Reply.data(data);
        o.addProperty("Msg", p.Code);
        return o;
    }

    /** PayInfoBean of the payment DepositOrderId: OrderStatus 3 when paid, 0 while waiting. */
    private static JsonObject paymentInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Payment p = r.store.payment(r.str("DepositOrderId", ""));
        if (p == null || p.UserId != r.user.UserId) return Reply.fail("支付单不存在");
        JsonObject o = new JsonObject();
        o.addProperty("OrderStatus", p.Status);
        return Reply.data(o);
    }

    // ---- first order ----

    /** Whether OrderIds are the user's first paid orders: all paid, and no other order of the user ever was. */
    private static boolean firstOrder(Req r) {
        List<Integer> ids = GoodsRoutes.ids(r.str("OrderIds", ""));
        if (ids.isEmpty()) return false;
        for (int id : ids) {
            Store.Order o = r.store.order(id);
            if (o == null || o.UserId != r.user.UserId || o.Paid == 0) return false;
        }
        for (Store.Order o : r.store.seed.orders) {
            if (o.UserId == r.user.UserId && o.Paid != 0 && !ids.contains(o.OrderId)) return false;
        }
        return true;
    }

    /** Data (the orders) when OrderIds are the user's first paid orders, so the first-order page shows; else null. */
    private static JsonObject firstOrderActivity(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (!firstOrder(r)) return Reply.data(JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.addProperty("OrderIds", r.str("OrderIds", ""));
        o.addProperty("IsFirstOrder", 1);
        o.addProperty("CanReceiveCoupon", r.store.firstOrderCouponTaken.contains(r.user.UserId) ? 0 : 1);
        o.addProperty("CanDrawLottery", r.store.firstOrderDrawn.contains(r.user.UserId) ? 0 : 1);
        return Reply.data(o);
    }

    /** Gives the first-order coupons once, for the user's first paid orders; answers them (CouponBean). */
    private static JsonObject firstOrderCoupons(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (!firstOrder(r)) return Reply.fail("仅首单支付后可领取");
        if (r.store.firstOrderCouponTaken.contains(r.user.UserId)) return Reply.fail("首单优惠券已领取");
        r.store.firstOrderCouponTaken.add(r.user.UserId);
        JsonArray a = new JsonArray();
        for (int id : r.store.seed.firstOrderCoupons) {
            Store.Coupon c = r.store.coupon(id);
            if (c == null) continue;
            Store.UserCoupon uc = r.store.giveCoupon(r.user.UserId, id);
            a.add(GoodsRoutes.couponJson(c, "UC" + uc.Id, 1, 0, 0));
        }
        return Reply.list(a);
    }

    /**
     * The first-order lottery, once, for the user's first paid orders: the prize is picked by the
     * order ids (their sum modulo the prizes); a prize with Balance adds it to the user's balance.
     */
    private static JsonObject firstOrderLottery(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (!firstOrder(r)) return Reply.fail("仅首单支付后可抽奖");
        if (r.store.firstOrderDrawn.contains(r.user.UserId)) return Reply.fail("您已抽过奖了");
        List<Store.Prize> prizes = r.store.seed.lotteryPrizes;
        if (prizes.isEmpty()) return Reply.fail("活动已结束");
        r.store.firstOrderDrawn.add(r.user.UserId);
        int sum = 0;
        for (int id : GoodsRoutes.ids(r.str("OrderIds", ""))) sum += id;
        Store.Prize p = prizes.get(Math.floorMod(sum, prizes.size()));
        if (p.Balance > 0) {
            r.store.changeBalance(r.user, p.Balance, 12, "", "首单抽奖：" + p.Name);
            return Reply.data("恭喜抽中" + p.Name + "，已存入预存款");
        }
        return Reply.data(p.Name);
    }
}
