/*
 * Stand-in for the app's backend: the promotions. The new-user area (its claim card by the user's
 * state, the first-order coupons claimed there, its goods sections and lottery ticker), the coupon
 * centres (shops with their coupons, goods of shops with coupons, every coupon and the recommended
 * strip; a claim itself goes through /server/Coupon/PickCoupon), the Double 11 page (base info,
 * festival coupons picked once a day, the activity goods at the festival discount and their
 * classes), 云仓严选 (the same for the cloud warehouse goods, with their top classes) and the
 * zero-price group buy (activity goods by phase, groups opened at the stand-in, their members, the
 * lottery at the activity's end, prize tips and start reminders).
 * Seeded from seed.json's "promotions"; seed times are hours from the server's start (negative:
 * before it). Every claim, pick, trace, group, reminder and read mark is kept for the life of the
 * server, and every answer is computed from the request and that state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PromotionRoutes {

    private PromotionRoutes() {
    }

    // ---- seed ("promotions" in seed.json) and state ----

    static class Seed {
        NewPeople newPeople = new NewPeople();
        Festival doubleEleven = new Festival();
        GroupBuy groupBuy = new GroupBuy();
        /** 云仓严选 (ActivityType 2). */
        Festival yunCang = new Festival();
    }

    /**
     * The new-user area: a user with no paid order may claim the first-order coupons within
     * ClaimHours of registering (Registered dates seeded users; others count from their first
     * visit); the claimed coupons last CouponDays. Exclusive goods have a new-user Price.
     */
    static class NewPeople {
        int ClaimHours = 72;
        int CouponDays = 7;
        List<Registered> Registered = new ArrayList<>();
        List<Exclusive> Exclusive = new ArrayList<>();
        List<Tip> LotteryTips = new ArrayList<>();
        transient Map<Integer, Long> seen = new HashMap<>();
        transient Map<Integer, Long> claimedAt = new HashMap<>();
        /** Operation traces: user id, type, value. */
        transient List<int[]> traces = new ArrayList<>();
    }

    static class Registered { int UserId; double HoursAgo; }

    static class Exclusive { int Goods; double Price; }

    static class Tip { String Name; String Prize; int MinutesAgo; }

    /** Double 11 (ActivityType 1) or 云仓严选 (2): from Begin to End, every goods at Discount; coupon groups give a seed coupon PerDay times a day. */
    static class Festival {
        String Desc = "";
        double Discount = 1;
        double Begin;
        double End;
        List<FestivalCoupon> Coupons = new ArrayList<>();
        /** 1: only the fast-sending (cloud warehouse) goods take part. */
        int SendFast;
        /** Picks: user id, coupon group, day (yyyyMMdd). */
        transient List<int[]> picks = new ArrayList<>();
    }

    static class FestivalCoupon { int Group; int Coupon; int PerDay = 1; String Remark = ""; }

    /**
     * Zero-price group buy. A product runs from Start to End; a group of Size members is open
     * GroupHours (not past the End); a full group enters the lottery drawn at the End, won by its
     * member at index Winner. A user leads at most OpensPerUser groups of a product, and opens one
     * only while in no unfilled group of it.
     */
    static class GroupBuy {
        int GroupHours = 24;
        int OpensPerUser = 3;
        List<Product> Products = new ArrayList<>();
        List<Group> Groups = new ArrayList<>();
        List<Reminder> Reminders = new ArrayList<>();
        /** Prize tips read: user id → activity product ids. */
        transient Map<Integer, Set<Integer>> read = new HashMap<>();
    }

    static class Product { int Id; int Goods; int Size; double Start; double End; }

    static class Group {
        int Id; int Product; double HoursAgo; int Winner; String Spec = "";
        List<Member> Members = new ArrayList<>();
        Store.Consignee Consignee = new Store.Consignee();
        transient long created;
        /** The winner's order, made by the draw. */
        transient int orderId;
    }

    /** A member: an app user (UserId) or someone who joined through the mini program (Name). */
    static class Member { int UserId; String Name; double HoursAgo; transient long joined; }

    static class Reminder { int UserId; int Product; }

    static void register(BackendServer s) {
        s.add("/server/User/FirstOrderArea", PromotionRoutes::firstOrderArea);
        s.add("/server/User/FirstOrderAreaReceiveCoupon", PromotionRoutes::receiveFirstOrderCoupons);
        s.add("/server/Message/FirstOrderLotteryTips", PromotionRoutes::lotteryTips);
        s.add("/server/User/SetUserOperationRrace", PromotionRoutes::trace);
        s.add("/server/Coupon/BrandCouponList", PromotionRoutes::shopCoupons);
        s.add("/server/Coupon/BrandCouponSpecifyList", PromotionRoutes::couponGoods);
        s.add("/server/Coupon/CenterCouponsList", PromotionRoutes::centreCoupons);
        s.add("/server/Coupon/CenterAdCouponsList", PromotionRoutes::recommendedCoupons);
        s.add("/server/Search/ActivityBaseInfo", PromotionRoutes::festivalInfo);
        s.add("/server/User/PickFestivalCoupon", PromotionRoutes::pickFestivalCoupon);
        s.add("/server/Search/ActivityList", PromotionRoutes::festivalGoods);
        s.add("/server/Search/ActivityClassList", PromotionRoutes::festivalClasses);
        s.add("/server/Class/ActivityTopClassList", PromotionRoutes::festivalTopClasses);
        s.add("/server/Search/ZeroGroupProductList", PromotionRoutes::groupProducts);
        s.add("/server/Search/ZeroGroupProductWaitingList", PromotionRoutes::waitingGroups);
        s.add("/server/Search/JoinGroupMembers", PromotionRoutes::formedMembers);
        s.add("/server/Search/ShowLotteryTips", PromotionRoutes::prizeTips);
        s.add("/server/Search/RemoveLotteryTips", PromotionRoutes::readPrizeTips);
        s.add("/server/Search/ZeroGroupActivityProductInfo", PromotionRoutes::productInfo);
        s.add("/server/Search/ZeroGroupActivityProductLotteryUser", PromotionRoutes::winners);
        s.add("/server/Search/WaitingForGroupProductDetail", PromotionRoutes::groupDetail);
        s.add("/server/Search/StartGroupActivity", PromotionRoutes::openGroup);
        s.add("/server/Search/PorductSpecStatusInfo", PromotionRoutes::specStatus);
        s.add("/server/Search/GroupSubscribeMessage", PromotionRoutes::remind);
        s.add("/server/Search/MyGroupBuyList", PromotionRoutes::myGroups);
    }

    private static long at(Store st, double hours) {
        return st.startMillis + (long) (hours * 3600_000L);
    }

    private static long secondsTo(long when) {
        return Math.max(0, (when - System.currentTimeMillis()) / 1000);
    }

    private static String time(long millis) {
        return Store.time(new Date(millis));
    }

    private static JsonObject paged(Req r, List<JsonObject> all) {
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- new users ----

    private static boolean hasPaidOrder(Store st, int userId) {
        for (Store.Order o : st.seed.orders) if (o.UserId == userId && o.Paid != 0) return true;
        return false;
    }

    /** When the user's claim window opened: the seeded registration, else the first visit. */
    private static long registered(Store st, int userId) {
        NewPeople np = st.seed.promotions.newPeople;
        for (Registered g : np.Registered) if (g.UserId == userId) return at(st, -g.HoursAgo);
        Long seen = np.seen.get(userId);
        if (seen == null) {
            seen = System.currentTimeMillis();
            np.seen.put(userId, seen);
        }
        return seen;
    }

    private static long claimEnd(Store st, int userId) {
        return registered(st, userId) + st.seed.promotions.newPeople.ClaimHours * 3600_000L;
    }

    private static JsonObject couponCard(Store.Coupon c, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("couponPrice", c.TheMoney);
        o.addProperty("limitPrice", c.MoneyLimit);
        o.addProperty("status", status);
        return o;
    }

    /** The first-order coupons the user claimed: status 1 to use, 2 used, 3 expired; with their end. */
    private static JsonObject specialCoupons(Store st, int userId) {
        NewPeople np = st.seed.promotions.newPeople;
        Long claimed = np.claimedAt.get(userId);
        if (claimed == null) {
            claimed = System.currentTimeMillis();
            np.claimedAt.put(userId, claimed);
        }
        long end = claimed + np.CouponDays * 24 * 3600_000L;
        boolean expired = System.currentTimeMillis() >= end;
        JsonArray list = new JsonArray();
        for (Store.UserCoupon uc : st.seed.userCoupons) {
            if (uc.UserId != userId || !st.seed.firstOrderCoupons.contains(uc.CouponId)) continue;
            list.add(couponCard(st.coupon(uc.CouponId), uc.Used == 1 ? 2 : expired ? 3 : 1));
        }
        JsonObject o = new JsonObject();
        o.addProperty("endDate", time(end));
        o.addProperty("timeToExpired", secondsTo(end));
        o.add("couponList", list);
        return o;
    }

    /** The platform's coupons with the user's state: 1 held, 2 used, 0 not claimed. */
    private static JsonArray commonCoupons(Store st, Store.User u) {
        JsonArray a = new JsonArray();
        for (Store.Coupon c : st.seed.coupons) {
            if (c.Shop != 0 || c.FirstOrder) continue;
            int status = 0;
            for (Store.UserCoupon uc : st.seed.userCoupons) {
                if (u != null && uc.UserId == u.UserId && uc.CouponId == c.CouponId) status = uc.Used == 1 && status == 0 ? 2 : 1;
            }
            a.add(couponCard(c, status));
        }
        return a;
    }

    private static JsonObject newPeopleGoods(Store st, Store.Goods g, double price, double original) {
        JsonObject o = new JsonObject();
        o.addProperty("ProductId", g.Id);
        o.addProperty("Name", g.Name);
        o.addProperty("Keywords", g.Keywords);
        o.addProperty("BrandName", st.shop(g.Shop).Name);
        o.addProperty("Image", st.img("goods", g.Id));
        o.addProperty("MarketPrice", price);
        o.addProperty("ShopPrice", original);
        o.addProperty("Discount", original > 0 && price < original ? Math.round(price / original * 100) / 10.0 : 0);
        return o;
    }

    /** Up to four on-sale goods that pass the filter, by the app's OrderFiled. */
    private static JsonArray section(Store st, java.util.function.Predicate<Store.Goods> filter, int orderFiled, boolean clearance) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) if (st.onSale(g) && filter.test(g)) list.add(g);
        Store.sort(list, orderFiled, 0);
        JsonArray a = new JsonArray();
        for (Store.Goods g : list.subList(0, Math.min(4, list.size()))) {
            a.add(clearance ? newPeopleGoods(st, g, g.ClearancePrice, g.Price) : newPeopleGoods(st, g, g.Price, g.SalePrice));
        }
        return a;
    }

    /**
     * NewPeopleBean. state: 1 not logged in; 2 may claim (timeToExpired to the window's end);
     * 3 the window passed; 4 claimed, a first-order coupon still to use (its countdown);
     * 5 claimed, none left to use; 6 not a new user (has paid orders). Goods: the exclusive ones
     * at the new-user price, the newest, the fast-sending (cloud warehouse) and the clearance ones.
     */
    private static JsonObject firstOrderArea(Req r) {
        Store st = r.store;
        NewPeople np = st.seed.promotions.newPeople;
        JsonObject o = new JsonObject();
        int state;
        long toExpired = 0;
        double all = 0;
        for (int id : st.seed.firstOrderCoupons) all += st.coupon(id).TheMoney;
        if (r.user == null) {
            state = 1;
        } else if (st.firstOrderCouponTaken.contains(r.user.UserId)) {
            JsonObject special = specialCoupons(st, r.user.UserId);
            boolean left = false;
            for (int i = 0; i < special.getAsJsonArray("couponList").size(); i++) {
                left |= special.getAsJsonArray("couponList").get(i).getAsJsonObject().get("status").getAsInt() == 1;
            }
            state = left ? 4 : 5;
            toExpired = special.get("timeToExpired").getAsLong();
            o.add("specialCouponMap", special);
        } else if (hasPaidOrder(st, r.user.UserId)) {
            state = 6;
        } else {
            toExpired = secondsTo(claimEnd(st, r.user.UserId));
            state = toExpired > 0 ? 2 : 3;
            o.addProperty("endDate", time(claimEnd(st, r.user.UserId)));
        }
        o.addProperty("state", state);
        o.addProperty("allPrice", all);
        o.addProperty("timeToExpired", toExpired);
        o.add("commonCouponList", commonCoupons(st, r.user));
        JsonArray exclusive = new JsonArray();
        for (Exclusive e : np.Exclusive) {
            Store.Goods g = st.goods(e.Goods);
            if (g != null && st.onSale(g)) exclusive.add(newPeopleGoods(st, g, e.Price, g.Price));
        }
        o.add("newcomerExclusiveList", exclusive);
        o.add("newDailyList", section(st, g -> true, 4, false));
        o.add("ycList", section(st, g -> g.SendFast == 1, 2, false));
        o.add("whList", section(st, g -> g.ClearancePrice != null, 2, true));
        return Reply.data(o);
    }

    /** Gives a new user in the claim window the first-order coupons, once; answers them (ReceiveFirstOrderCouponBean). */
    private static JsonObject receiveFirstOrderCoupons(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int uid = r.user.UserId;
        if (st.firstOrderCouponTaken.contains(uid)) return Reply.fail("新人优惠券已领取");
        if (hasPaidOrder(st, uid)) return Reply.fail("仅限新用户领取");
        if (System.currentTimeMillis() >= claimEnd(st, uid)) return Reply.fail("领取时间已过");
        st.firstOrderCouponTaken.add(uid);
        st.seed.promotions.newPeople.claimedAt.put(uid, System.currentTimeMillis());
        for (int id : st.seed.firstOrderCoupons) st.giveCoupon(uid, id);
        JsonObject o = new JsonObject();
        o.add("specialCouponMap", specialCoupons(st, uid));
        o.add("commonCouponList", commonCoupons(st, r.user));
        return Reply.data(o);
    }

    /** FirstOrderLotteryBean list (Items), the latest first. */
    private static JsonObject lotteryTips(Req r) {
        List<Tip> tips = new ArrayList<>(r.store.seed.promotions.newPeople.LotteryTips);
        tips.sort(Comparator.comparingInt(t -> t.MinutesAgo));
        JsonArray a = new JsonArray();
        for (int i = 0; i < tips.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("UserImage", r.store.img("avatar", i + 1));
            o.addProperty("Message", tips.get(i).Name + " " + tips.get(i).MinutesAgo + "分钟前抽中了" + tips.get(i).Prize);
            a.add(o);
        }
        return Reply.list(a);
    }

    /** Records an operation trace (OperationRraceType, RraceValue) of the user. */
    private static JsonObject trace(Req r) {
        if (r.user == null) return Reply.needLogin();
        r.store.seed.promotions.newPeople.traces.add(new int[]{r.user.UserId, r.integer("OperationRraceType", 0), r.integer("RraceValue", 0)});
        return Reply.data(true);
    }

    // ---- coupon centres ----

    private static int left(Req r, Store.Coupon c) {
        return Math.max(0, Store.perUser(c) - (r.user == null ? 0 : r.store.claimed(r.user.UserId, c.CouponId)));
    }

    /** A CouponBean with the user's claim state (GetStatus 0 may claim, 1 claimed as many as allowed). */
    private static JsonObject coupon(Req r, Store.Coupon c) {
        int left = left(r, c);
        return GoodsRoutes.couponJson(c, "CP" + c.CouponId, left > 0 ? 0 : 1, left, 0);
    }

    /** Coupons of the centre for a place (TheShop): the platform's and those of shops there, biggest first. */
    private static List<Store.Coupon> centre(Store st, int place) {
        List<Store.Coupon> out = new ArrayList<>();
        for (Store.Coupon c : st.seed.coupons) {
            if (c.FirstOrder) continue;
            if (c.Shop == 0 || Store.isAllPlaces(place) || st.shop(c.Shop).Place == place) out.add(c);
        }
        out.sort(Comparator.comparingDouble((Store.Coupon c) -> -c.TheMoney).thenComparingInt(c -> c.CouponId));
        return out;
    }

    /** CouponCollectionShopBean pages: the shops of the place that give coupons, with them. */
    private static JsonObject shopCoupons(Req r) {
        Store st = r.store;
        int place = r.integer("TheShop", 0);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Shop s : st.seed.shops) {
            if (!Store.isAllPlaces(place) && s.Place != place) continue;
            JsonArray coupons = new JsonArray();
            for (Store.Coupon c : centre(st, place)) if (c.Shop == s.Id) coupons.add(coupon(r, c));
            if (coupons.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("BrandId", s.Id);
            o.addProperty("BrandName", s.Name);
            o.addProperty("BrandLogo", st.img("place", s.Place));
            o.add("CouponList", coupons);
            all.add(o);
        }
        return paged(r, all);
    }

    /** CouponCollectionGoodsBean pages: on-sale goods of the place whose shop gives a coupon, best sellers first. */
    private static JsonObject couponGoods(Req r) {
        Store st = r.store;
        int place = r.integer("TheShop", 0);
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) {
            if (!st.onSale(g) || !st.inPlace(g, place)) continue;
            for (Store.Coupon c : centre(st, place)) {
                if (c.Shop == g.Shop) {
                    list.add(g);
                    break;
                }
            }
        }
        Store.sort(list, 2, 0);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : list) {
            JsonObject o = new JsonObject();
            o.add("ProductInfo", st.goodsJson(g));
            all.add(o);
        }
        return paged(r, all);
    }

    /** CouponBean pages of every coupon of the centre. */
    private static JsonObject centreCoupons(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Coupon c : centre(r.store, r.integer("TheShop", 0))) all.add(coupon(r, c));
        return paged(r, all);
    }

    /** The recommended strip: the three biggest coupons of the centre the user may still claim. */
    private static JsonObject recommendedCoupons(Req r) {
        JsonArray a = new JsonArray();
        for (Store.Coupon c : centre(r.store, r.integer("TheShop", 0))) {
            if (a.size() < 3 && left(r, c) > 0) a.add(coupon(r, c));
        }
        return Reply.list(a);
    }

    // ---- Double 11 ----

    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int pickedToday(Festival f, int userId, int group) {
        int n = 0;
        for (int[] p : f.picks) if (p[0] == userId && p[1] == group && p[2] == today()) n++;
        return n;
    }

    private static Festival festival(Req r) {
        int type = r.integer("ActivityType", 1);
        return type == 1 ? r.store.seed.promotions.doubleEleven : type == 2 ? r.store.seed.promotions.yunCang : null;
    }

    /** SinglesDayBean: banner and medal pictures, the description, the coupon groups with the user's picks today, the places. */
    private static JsonObject festivalInfo(Req r) {
        Store st = r.store;
        Festival f = festival(r);
        if (f == null) return Reply.fail("活动不存在");
        JsonObject o = new JsonObject();
        o.addProperty("ActivityTopBanner", st.img("bg", 1));
        o.addProperty("ActivityListMedal", st.img("bg", 2));
        o.addProperty("ActivityDesc", f.Desc);
        JsonArray coupons = new JsonArray();
        for (FestivalCoupon fc : f.Coupons) {
            Store.Coupon c = st.coupon(fc.Coupon);
            JsonObject x = new JsonObject();
            x.addProperty("CouponGroup", fc.Group);
            x.addProperty("TheMoney", String.valueOf((int) c.TheMoney));
            x.addProperty("MoneyLimit", (int) c.MoneyLimit);
            x.addProperty("Remark", fc.Remark);
            x.addProperty("GetNumLimit", fc.PerDay);
            x.addProperty("BeginTime", time(at(st, f.Begin)));
            x.addProperty("EndTime", time(at(st, f.End)));
            x.addProperty("IsPicked", r.user != null && pickedToday(f, r.user.UserId, fc.Group) >= fc.PerDay ? 1 : 0);
            coupons.add(x);
        }
        o.add("CouponTypeList", coupons);
        JsonArray places = new JsonArray();
        for (Store.Place p : st.seed.places) {
            JsonObject x = new JsonObject();
            x.addProperty("TheShopId", p.Id);
            x.addProperty("TheShopName", p.Name);
            x.addProperty("ParentClassId", 0);
            places.add(x);
        }
        o.add("TheShopList", places);
        return Reply.data(o);
    }

    /** Gives the user the coupon of CouponGroupId while the festival runs, PerDay times a day. */
    private static JsonObject pickFestivalCoupon(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Festival f = st.seed.promotions.doubleEleven;
        FestivalCoupon fc = null;
        for (FestivalCoupon x : f.Coupons) if (x.Group == r.integer("CouponGroupId", 0)) fc = x;
        if (fc == null) return Reply.fail("优惠券不存在");
        long now = System.currentTimeMillis();
        if (now < at(st, f.Begin) || now >= at(st, f.End)) return Reply.fail("不在活动时间内");
        if (pickedToday(f, r.user.UserId, fc.Group) >= fc.PerDay) return Reply.fail("今日已领取，明天再来");
        f.picks.add(new int[]{r.user.UserId, fc.Group, today()});
        st.giveCoupon(r.user.UserId, fc.Coupon);
        return Reply.data("领取成功");
    }

    private static double festivalPrice(Festival f, Store.Goods g) {
        return Store.money(g.Price * f.Discount);
    }

    /** The activity's on-sale goods of a place (TheShopId) in a class (ClassId, 0 all) matching SelectKeyword. */
    private static List<Store.Goods> festivalList(Req r, int classId) {
        List<Store.Goods> list = new ArrayList<>();
        Festival f = festival(r);
        for (Store.Goods g : r.store.seed.goods) {
            if (r.store.onSale(g) && (f.SendFast == 0 || g.SendFast == 1) && r.store.inPlace(g, r.integer("TheShopId", 0)) && r.store.inClass(g, classId)
                    && r.store.matches(g, r.str("SelectKeyword", ""))) list.add(g);
        }
        return list;
    }

    /**
     * CollectGoodsBean pages of the activity goods at the festival price. OrderFiled: 1 popularity
     * (clicks), 4 sales, 5 price, else overall; OrderType 1 ascending, else descending.
     */
    private static JsonObject festivalGoods(Req r) {
        Festival f = festival(r);
        if (f == null) return Reply.fail("活动不存在");
        List<Store.Goods> list = festivalList(r, r.integer("ClassId", 0));
        Comparator<Store.Goods> c;
        switch (r.integer("OrderFiled", 3)) {
            case 1:
                c = Comparator.comparingInt(g -> g.Clicks);
                break;
            case 4:
                c = Comparator.comparingInt(g -> g.Sales);
                break;
            case 5:
                c = Comparator.comparingDouble(g -> g.Price);
                break;
            default:
                c = Comparator.comparingDouble(Store::score);
                break;
        }
        if (r.integer("OrderType", 0) != 1) c = c.reversed();
        list.sort(c.thenComparingInt(g -> g.Id));
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : list) {
            JsonObject info = r.store.goodsJson(g);
            info.addProperty("ActivityPrice", festivalPrice(f, g));
            info.addProperty("TakePrice", festivalPrice(f, g));
            JsonObject o = new JsonObject();
            o.add("ProductInfo", info);
            all.add(o);
        }
        return paged(r, all);
    }

    /** HomeTitleBean list of the classes (sub-classes, under ParentClassId when given) the place's activity goods are in. */
    private static JsonObject festivalClasses(Req r) {
        if (festival(r) == null) return Reply.fail("活动不存在");
        Set<Integer> used = new HashSet<>();
        for (Store.Goods g : festivalList(r, r.integer("ParentClassId", 0))) used.add(g.Cid);
        JsonArray a = new JsonArray();
        for (Store.Clazz top : r.store.seed.classes) {
            for (Store.Sub sub : top.Subs) {
                if (!used.contains(sub.Cid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Cid", sub.Cid);
                o.addProperty("Name", sub.Name);
                a.add(o);
            }
        }
        return Reply.list(a);
    }

    /** HomeTitleBean list of the top classes the place's activity goods are in. */
    private static JsonObject festivalTopClasses(Req r) {
        if (festival(r) == null) return Reply.fail("活动不存在");
        Set<Integer> used = new HashSet<>();
        for (Store.Goods g : festivalList(r, 0)) used.add(r.store.topClass(g.Cid).Cid);
        JsonArray a = new JsonArray();
        for (Store.Clazz top : r.store.seed.classes) {
            if (!used.contains(top.Cid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Cid", top.Cid);
            o.addProperty("Name", top.Name);
            a.add(o);
        }
        return Reply.list(a);
    }

    // ---- group buy ----

    private static GroupBuy gb(Store st) {
        return st.seed.promotions.groupBuy;
    }

    private static Product product(Store st, int id) {
        for (Product p : gb(st).Products) if (p.Id == id) return p;
        return null;
    }

    private static Group group(Store st, int id) {
        for (Group g : gb(st).Groups) if (g.Id == id) return g;
        return null;
    }

    /** 2 coming, 1 ongoing, 3 finished (the list Types of the app). */
    private static int phase(Store st, Product p) {
        long now = System.currentTimeMillis();
        return now < at(st, p.Start) ? 2 : now < at(st, p.End) ? 1 : 3;
    }

    private static long created(Store st, Group g) {
        return g.created != 0 ? g.created : at(st, -g.HoursAgo);
    }

    private static long joined(Store st, Member m) {
        return m.joined != 0 ? m.joined : at(st, -m.HoursAgo);
    }

    private static long expiry(Store st, Group g) {
        Product p = product(st, g.Product);
        return Math.min(created(st, g) + gb(st).GroupHours * 3600_000L, at(st, p.End));
    }

    private static boolean full(Store st, Group g) {
        return g.Members.size() >= product(st, g.Product).Size;
    }

    /** 2 still filling, 1 formed (full), 3 closed unfilled. */
    private static int groupState(Store st, Group g) {
        return full(st, g) ? 1 : System.currentTimeMillis() < expiry(st, g) ? 2 : 3;
    }

    private static boolean drawn(Store st, Group g) {
        return full(st, g) && System.currentTimeMillis() >= at(st, product(st, g.Product).End);
    }

    /**
     * The order of a drawn group's prize when an app user won it: made once, when the draw is
     * first seen, as a free order of the goods in the group's spec (else its first) to the group's
     * consignee (else the winner's default address), paid and waiting to ship. 0 when there is none.
     */
    private static int prizeOrder(Store st, Group g) {
        if (g.orderId != 0 || !drawn(st, g) || g.Winner >= g.Members.size() || st.user(g.Members.get(g.Winner).UserId) == null) return g.orderId;
        Store.Goods goods = st.goods(product(st, g.Product).Goods);
        Store.Order o = new Store.Order();
        o.OrderId = st.newOrderId();
        o.UserId = g.Members.get(g.Winner).UserId;
        o.Status = 1;
        o.Place = st.placeOf(goods);
        o.Created = at(st, product(st, g.Product).End);
        o.Paid = o.Created;
        Store.OrderLine l = new Store.OrderLine();
        l.Id = o.OrderId * 100 + 1;
        l.ProId = goods.Id;
        l.Spec = g.Spec.isEmpty() ? Store.specs(goods).get(0) : g.Spec;
        l.Quantity = 1;
        o.Lines.add(l);
        o.Consignee = g.Consignee;
        if (o.Consignee.Name == null || o.Consignee.Name.isEmpty()) {
            List<Store.Address> addresses = st.addressesOf(o.UserId);
            Store.Address a = addresses.isEmpty() ? null : addresses.get(0);
            for (Store.Address x : addresses) if (x.Stat == 1) a = x;
            if (a != null) o.Consignee = Store.Consignee.of(a);
        }
        st.takeStock(goods, l.Spec, 1);
        st.seed.orders.add(o);
        g.orderId = o.OrderId;
        return g.orderId;
    }

    private static boolean isMember(Group g, int userId) {
        for (Member m : g.Members) if (m.UserId == userId) return true;
        return false;
    }

    private static boolean won(Store st, Group g, int userId) {
        return drawn(st, g) && g.Winner < g.Members.size() && g.Members.get(g.Winner).UserId == userId;
    }

    private static int led(Store st, Product p, int userId) {
        int n = 0;
        for (Group g : gb(st).Groups) if (g.Product == p.Id && g.Members.get(0).UserId == userId) n++;
        return n;
    }

    /** The user's group of the product still filling, or null. */
    private static Group filling(Store st, Product p, Store.User u) {
        if (u == null) return null;
        for (Group g : gb(st).Groups) {
            if (g.Product == p.Id && isMember(g, u.UserId) && groupState(st, g) == 2) return g;
        }
        return null;
    }

    private static boolean canOpen(Store st, Product p, Store.User u) {
        return u != null && phase(st, p) == 1 && led(st, p, u.UserId) < gb(st).OpensPerUser && filling(st, p, u) == null;
    }

    private static String memberName(Store st, Member m) {
        Store.User u = m.UserId == 0 ? null : st.user(m.UserId);
        return u != null ? u.DisplayName : m.Name;
    }

    private static String memberImage(Store st, Group g, int index) {
        Member m = g.Members.get(index);
        return st.img("avatar", m.UserId != 0 ? m.UserId : 1000 + g.Id * 10 + index);
    }

    private static JsonArray membersJson(Store st, Group g) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < g.Members.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", memberName(st, g.Members.get(i)));
            o.addProperty("Image", memberImage(st, g, i));
            o.addProperty("Level", i == 0 ? "团长" : "团员");
            o.addProperty("CreateTime", time(joined(st, g.Members.get(i))));
            a.add(o);
        }
        return a;
    }

    /** GroupBuyHomeGoodsBean of a product: countdown to its end while on, to its start while coming. */
    private static JsonObject productJson(Store st, Product p, Store.User u) {
        Store.Goods g = st.goods(p.Goods);
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.Id);
        o.addProperty("ProName", g.Name);
        o.addProperty("Keyword", "");
        o.addProperty("ProImage", st.img("goods", g.Id));
        o.addProperty("GroupPrice", 0);
        o.addProperty("FakePrice", g.Price);
        o.addProperty("GroupMemberNum", p.Size);
        o.addProperty("SuccessGroupPersonNum", p.Size);
        o.addProperty("OpenGroupFlag", u == null || canOpen(st, p, u) ? 1 : 0);
        o.addProperty("IsDown", g.IsDown);
        boolean reminded = false;
        for (Reminder m : gb(st).Reminders) reminded |= u != null && m.UserId == u.UserId && m.Product == p.Id;
        o.addProperty("IsSubscribeMessage", reminded ? 2 : 1);
        int phase = phase(st, p);
        long target = phase == 2 ? at(st, p.Start) : at(st, p.End);
        o.addProperty("Countdown", phase == 3 ? 0 : secondsTo(target));
        o.addProperty("CountdownStartTimeStr", time(target));
        return o;
    }

    /** A group as GroupBuyHomeGoodsBean (the waiting list and prize tips): its product plus the group's members and countdown. */
    private static JsonObject groupJson(Store st, Group gr, Store.User u) {
        JsonObject o = productJson(st, product(st, gr.Product), u);
        o.addProperty("GroupItemId", gr.Id);
        o.addProperty("GroupingMemberNum", gr.Members.size());
        o.addProperty("GroupMemberDiffNum", Math.max(0, product(st, gr.Product).Size - gr.Members.size()));
        o.add("GroupMembers", membersJson(st, gr));
        if (groupState(st, gr) == 2) {
            o.addProperty("Countdown", secondsTo(expiry(st, gr)));
            o.addProperty("CountdownStartTimeStr", time(expiry(st, gr)));
        }
        return o;
    }

    /** GroupBuyHomeGoodsBean pages of the products of a Type: 1 ongoing (ending first), 2 coming (starting first), 3 finished (latest first). */
    private static JsonObject groupProducts(Req r) {
        Store st = r.store;
        int type = r.integer("Type", 1);
        List<Product> list = new ArrayList<>();
        for (Product p : gb(st).Products) if (phase(st, p) == type) list.add(p);
        list.sort(Comparator.comparingDouble((Product p) -> type == 2 ? p.Start : type == 3 ? -p.End : p.End).thenComparingInt(p -> p.Id));
        List<JsonObject> all = new ArrayList<>();
        for (Product p : list) all.add(productJson(st, p, r.user));
        return paged(r, all);
    }

    /** The user's groups still filling (to invite friends to); none without a login. */
    private static JsonObject waitingGroups(Req r) {
        JsonArray a = new JsonArray();
        if (r.user != null) {
            for (Group g : gb(r.store).Groups) {
                if (isMember(g, r.user.UserId) && groupState(r.store, g) == 2) a.add(groupJson(r.store, g, r.user));
            }
        }
        return Reply.list(a);
    }

    /** GroupBuyMemberBean pages of the members of formed groups, the latest joined first. */
    private static JsonObject formedMembers(Req r) {
        Store st = r.store;
        List<long[]> refs = new ArrayList<>();
        for (Group g : gb(st).Groups) {
            if (!full(st, g)) continue;
            for (int i = 0; i < g.Members.size(); i++) refs.add(new long[]{joined(st, g.Members.get(i)), g.Id, i});
        }
        refs.sort(Comparator.comparingLong((long[] x) -> -x[0]));
        List<JsonObject> all = new ArrayList<>();
        for (long[] x : refs) {
            Group g = group(st, (int) x[1]);
            JsonObject o = new JsonObject();
            o.addProperty("Name", memberName(st, g.Members.get((int) x[2])));
            o.addProperty("Image", memberImage(st, g, (int) x[2]));
            all.add(o);
        }
        return paged(r, all);
    }

    /** The groups the user won whose tip the user has not read (Id: the product, GroupItemId: the group). */
    private static JsonObject prizeTips(Req r) {
        if (r.user == null) return Reply.needLogin();
        Set<Integer> read = gb(r.store).read.getOrDefault(r.user.UserId, new HashSet<>());
        JsonArray a = new JsonArray();
        for (Group g : gb(r.store).Groups) {
            if (won(r.store, g, r.user.UserId) && !read.contains(g.Product)) a.add(groupJson(r.store, g, r.user));
        }
        return Reply.list(a);
    }

    /** Marks the prize tips of the products Ids ("1,2") read. */
    private static JsonObject readPrizeTips(Req r) {
        if (r.user == null) return Reply.needLogin();
        Set<Integer> read = gb(r.store).read.computeIfAbsent(r.user.UserId, k -> new HashSet<>());
        read.addAll(GoodsRoutes.ids(r.str("Ids", "")));
        return Reply.data(true);
    }

    /** GroupBuyInfoBean of a product (Id): its goods and group size. */
    private static JsonObject productInfo(Req r) {
        Product p = product(r.store, r.integer("Id", 0));
        if (p == null) return Reply.fail("活动商品不存在");
        Store.Goods g = r.store.goods(p.Goods);
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.Id);
        o.addProperty("ProId", g.Id);
        o.addProperty("ProName", g.Name);
        o.addProperty("Keyword", "");
        o.addProperty("ProImage", r.store.img("goods", g.Id));
        o.addProperty("FakePrice", g.Price);
        o.addProperty("GroupMemberNum", p.Size);
        o.addProperty("SuccessGroupPersonNum", p.Size);
        return Reply.data(o);
    }

    /** GroupBuyWinningBean list of the drawn groups of the goods ProductId, the latest drawn first. */
    private static JsonObject winners(Req r) {
        Store st = r.store;
        int goods = r.integer("ProductId", 0);
        List<Group> list = new ArrayList<>();
        for (Group g : gb(st).Groups) if (product(st, g.Product).Goods == goods && drawn(st, g)) list.add(g);
        list.sort(Comparator.comparingDouble((Group g) -> -product(st, g.Product).End).thenComparingInt(g -> g.Id));
        JsonArray a = new JsonArray();
        for (Group g : list) {
            if (g.Winner >= g.Members.size()) continue;
            Member m = g.Members.get(g.Winner);
            Store.User u = m.UserId == 0 ? null : st.user(m.UserId);
            JsonObject o = new JsonObject();
            o.addProperty("WxName", memberName(st, m));
            o.addProperty("WxImage", memberImage(st, g, g.Winner));
            o.addProperty("Phone", u == null ? "" : masked(u.Phone));
            o.addProperty("Level", g.Winner == 0 ? "团长" : "团员");
            o.addProperty("LotteryTimeStr", time(at(st, product(st, g.Product).End)));
            a.add(o);
        }
        return Reply.list(a);
    }

    /**
     * GroupBuyInfoBean of a group (GroupItemId) as the user sees it. StateMap: GroupState 2
     * filling, 1 formed, 3 closed unfilled; IsLottery 1 drawn, 2 not yet; WonLottery 1 the user
     * won; CanOpenGroup 1 the user may open a group of the product, 2 not; IsLeader 1 the user
     * leads it, 2 not; LotteryState 3 drawn and the user did not win, 4 closed unfilled.
     */
    private static JsonObject groupDetail(Req r) {
        Store st = r.store;
        Group gr = group(st, r.integer("GroupItemId", 0));
        if (gr == null) return Reply.fail("拼团不存在");
        Product p = product(st, gr.Product);
        Store.Goods g = st.goods(p.Goods);
        int state = groupState(st, gr);
        boolean drawn = drawn(st, gr);
        int uid = r.user == null ? -1 : r.user.UserId;
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.Id);
        o.addProperty("ProId", g.Id);
        o.addProperty("OrderId", won(st, gr, uid) ? prizeOrder(st, gr) : 0);
        o.addProperty("ProName", g.Name);
        o.addProperty("Keyword", "");
        o.addProperty("ProImage", st.img("goods", g.Id));
        o.addProperty("FakePrice", g.Price);
        o.addProperty("GroupMemberNum", p.Size);
        o.addProperty("GroupingMemberNum", gr.Members.size());
        o.addProperty("GroupMemberDiffNum", Math.max(0, p.Size - gr.Members.size()));
        o.addProperty("SuccessGroupPersonNum", p.Size);
        o.add("GroupMembers", membersJson(st, gr));
        long target = state == 2 ? expiry(st, gr) : at(st, p.End);
        o.addProperty("Countdown", state == 3 || drawn ? 0 : secondsTo(target));
        o.addProperty("CountdownStartTimeStr", time(target));
        JsonObject m = new JsonObject();
        m.addProperty("GroupState", state);
        m.addProperty("IsLottery", drawn ? 1 : 2);
        m.addProperty("WonLottery", won(st, gr, uid) ? 1 : 0);
        m.addProperty("CanOpenGroup", canOpen(st, p, r.user) ? 1 : 2);
        m.addProperty("IsLeader", gr.Members.get(0).UserId == uid ? 1 : 2);
        m.addProperty("LotteryState", drawn && !won(st, gr, uid) ? 3 : state == 3 ? 4 : 0);
        o.add("StateMap", m);
        return Reply.data(o);
    }

    /**
     * Opens a group of activityProdId led by the user, for proSpec of the goods, sent to the
     * consignee. Refused without a login, outside the activity, while the user is in a group of it
     * still filling or has no opens left, for a spec the goods has not (or has none of) and
     * without a full consignee. Answers the new group (GroupBuyStartActivityBean).
     */
    private static JsonObject openGroup(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Product p = product(st, r.integer("activityProdId", 0));
        if (p == null) return Reply.fail("活动商品不存在");
        if (phase(st, p) != 1) return Reply.fail(phase(st, p) == 2 ? "活动还未开始" : "活动已结束");
        if (filling(st, p, r.user) != null) return Reply.fail("您已开团，快邀请好友参团吧");
        if (led(st, p, r.user.UserId) >= gb(st).OpensPerUser) return Reply.fail("开团次数已用完");
        Store.Goods g = st.goods(p.Goods);
        String spec = r.str("proSpec", "");
        if (!Store.specs(g).contains(spec)) return Reply.fail("请选择规格");
        if (!st.onSale(g) || st.specStock(g, spec) <= 0) return Reply.fail("该规格已售罄");
        Store.Consignee c = new Store.Consignee();
        c.Name = r.str("consigneeRealName", "");
        c.Phone = r.str("consigneePhone", "");
        c.Province = r.str("consigneeProvince", "");
        c.City = r.str("city", "");
        c.District = r.str("area", "");
        c.Detail = r.str("consigneeAddress", "");
        c.Zip = r.str("consigneeZip", "");
        if (c.Name.isEmpty() || c.Phone.isEmpty() || c.Province.isEmpty() || c.Detail.isEmpty()) return Reply.fail("请选择地址");
        Group gr = new Group();
        for (Group x : gb(st).Groups) gr.Id = Math.max(gr.Id, x.Id);
        gr.Id++;
        gr.Product = p.Id;
        gr.Spec = spec;
        gr.Consignee = c;
        gr.created = System.currentTimeMillis();
        Member m = new Member();
        m.UserId = r.user.UserId;
        m.joined = gr.created;
        gr.Members.add(m);
        gb(st).Groups.add(gr);
        JsonObject o = new JsonObject();
        o.addProperty("GroupItemId", gr.Id);
        return Reply.data(o);
    }

    /** GroupBuyGoodsSukCheckBean of a spec (Specifications) of the goods ProductId: Status 1 on sale and in stock. */
    private static JsonObject specStatus(Req r) {
        Store st = r.store;
        Store.Goods g = st.goods(r.integer("ProductId", 0));
        if (g == null) return Reply.fail("商品不存在");
        String spec = r.str("Specifications", "");
        JsonObject o = new JsonObject();
        o.addProperty("Status", Store.specs(g).contains(spec) && st.onSale(g) && st.specStock(g, spec) > 0 ? 1 : 0);
        o.addProperty("ActivityPrice", g.Price);
        o.addProperty("ImageAddress", "");
        return Reply.data(o);
    }

    /** Sets (SubscribeOpt 1) or drops (2) the user's reminder of a coming product (ActivityProId). */
    private static JsonObject remind(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Product p = product(st, r.integer("ActivityProId", 0));
        if (p == null) return Reply.fail("活动商品不存在");
        if (phase(st, p) != 2) return Reply.fail("活动已开始");
        int uid = r.user.UserId;
        gb(st).Reminders.removeIf(m -> m.UserId == uid && m.Product == p.Id);
        if (r.integer("SubscribeOpt", 0) == 1) {
            Reminder m = new Reminder();
            m.UserId = uid;
            m.Product = p.Id;
            gb(st).Reminders.add(m);
        }
        return Reply.data(true);
    }

    /**
     * GroupBuyMineOrderBean pages of the user's groups of a Type: 1 filling, 2 formed and waiting
     * for the lottery, 3 won, 4 not won, 5 closed unfilled; the latest first.
     */
    private static JsonObject myGroups(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int type = r.integer("Type", 1);
        int uid = r.user.UserId;
        List<Group> list = new ArrayList<>();
        for (Group g : gb(st).Groups) {
            if (!isMember(g, uid)) continue;
            int state = groupState(st, g);
            int t = state == 2 ? 1 : state == 3 ? 5 : !drawn(st, g) ? 2 : won(st, g, uid) ? 3 : 4;
            if (t == type) list.add(g);
        }
        list.sort(Comparator.comparingLong((Group g) -> -created(st, g)));
        List<JsonObject> all = new ArrayList<>();
        for (Group gr : list) {
            Product p = product(st, gr.Product);
            Store.Goods g = st.goods(p.Goods);
            JsonObject o = new JsonObject();
            o.addProperty("Id", gr.Id);
            o.addProperty("OrderId", won(st, gr, uid) ? prizeOrder(st, gr) : 0);
            o.addProperty("ActivityProdId", p.Id);
            o.addProperty("ProName", g.Name);
            o.addProperty("Keywords", "");
            o.addProperty("Image", st.img("goods", g.Id));
            o.addProperty("GroupPrice", 0);
            o.addProperty("FakePrice", g.Price);
            o.addProperty("Message", type == 5 ? "有效期内未成团，团单已关闭" : "");
            o.addProperty("RemainingNumber", Math.max(0, p.Size - gr.Members.size()));
            o.addProperty("IsDown", g.IsDown);
            o.addProperty("TimeToFinish", type == 1 ? secondsTo(expiry(st, gr)) : 0);
            o.addProperty("TimeToDraw", type <= 2 ? secondsTo(at(st, p.End)) : 0);
            o.addProperty("CountdownStartTimeStr", time(type == 1 ? expiry(st, gr) : at(st, p.End)));
            all.add(o);
        }
        return paged(r, all);
    }

    // ---- the group-buy goods page (ProductDetail with ActivityProdId) ----

    /** The goods of the activity product ActivityProdId, 0 when there is none. */
    static int activityGoods(Req r) {
        Product p = product(r.store, r.integer("ActivityProdId", 0));
        return p == null ? 0 : p.Goods;
    }

    /**
     * ZeroGroupActivityDetailBean of ActivityProdId for the user. State: 0 coming, 1 the user is in
     * a group of it still filling (GroupItemId), 2 on, 4 finished; LeftStartTimes: opens left.
     */
    static JsonObject activityDetail(Req r) {
        Store st = r.store;
        Product p = product(st, r.integer("ActivityProdId", 0));
        Group mine = filling(st, p, r.user);
        int phase = phase(st, p);
        JsonObject o = new JsonObject();
        o.addProperty("GroupItemId", mine == null ? 0 : mine.Id);
        o.addProperty("State", phase == 2 ? 0 : phase == 3 ? 4 : mine != null ? 1 : 2);
        o.addProperty("FakePrice", st.goods(p.Goods).Price);
        o.addProperty("LeftStartTimes", r.user == null ? gb(st).OpensPerUser : Math.max(0, gb(st).OpensPerUser - led(st, p, r.user.UserId)));
        o.addProperty("LeftStartTime", secondsTo(at(st, p.Start)));
        o.addProperty("LeftEndTime", secondsTo(at(st, p.End)));
        return o;
    }
}
