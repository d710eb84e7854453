/*
 * Stand-in for the app's backend: the mine tab's paths. The wallet ledger, upload records,
 * favourite goods, shop news, coupons, push settings, invites (拉新), style preferences, the
 * material circle (posts made from the goods, one per colour), platform authorisations, one-key
 * uploads, and the user's third-party (Taobao) orders and listings that the order/goods sync
 * brings in (a listing is related to like goods). Data comes
 * from seed.json's "mine" part and the Store; every change is kept in it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MineRoutes {

    private MineRoutes() {
    }

    // ---- seed entities (keys of seed.json's "mine") ----

    /** A wallet ledger line; Type is the app's DepositType (1 recharge, 2 balance payment, 3 refund, 4 withdrawal, 9 bonus, 12 platform credit). */
    static class Bill { int UserId; int Type; double HoursAgo; double In; double Out; String Code; String Remark; }

    /** One upload of goods to a platform (Type: 1 淘宝, 2 微店, 3 有赞, 9 拼多多) under the user's shop Nick there. */
    static class Upload { int UserId; int Type; String Nick; double HoursAgo; List<Integer> ProIds = new ArrayList<>(); }

    /** A user someone invited; Bonus for the Inviter, Status 1 to settle, 2 settled, 3 lapsed. */
    static class Invite { int Inviter; String NickName; String Phone; double HoursAgo; double Bonus; int Status; }

    static class PrefItem { int Id; String Name; int Input; }

    /** A preference group; ShowType is the app's SubImgShowType. Items with Input 1 take free text. */
    static class PrefGroup { String Name; int ShowType; List<PrefItem> Items = new ArrayList<>(); }

    /** Done: the users who set or skipped their preferences before the store was seeded. */
    static class Preferences { int SetLimitNum; List<PrefGroup> Groups = new ArrayList<>(); List<Integer> Done = new ArrayList<>(); }

    static class TbItem { String Title; int Num; double Price; int ProId; String Spec = ""; }

    /**
     * A Taobao order of a user's shop. State is its purchase in the app: -1 not placed, 0 unpaid,
     * 1 to ship, 2 shipped, 3 done. It reaches the app only when a sync brings it in.
     */
    static class TbOrder {
        String Tid; int UserId; String Buyer; double HoursAgo; String TbStatus; int State; int Encrypted;
        String Name = ""; String Mobile = ""; String Province = ""; String City = ""; String District = ""; String Address = "";
        List<TbItem> Items = new ArrayList<>();
        /** 0 not synced, 1 synced, 2 refused by the sync (no receiver). */
        transient int Synced; transient boolean Deleted; transient boolean SendFirst; transient boolean ShipSynced;
    }

    static class PushType { int Id; String Name; }

    /** A Taobao listing brought in by the goods sync; ProId 0 until it is related to goods. */
    static class Listing { long NumIid; int UserId; int ProId; String Title; String OuterId; double Price; long Listed; boolean Instock; boolean Dealt; }

    /** A listing of the user's Taobao shop that no upload from the app made (the goods sync brings it in unrelated). */
    static class ShopListing { int UserId; String Title; double Price; String OuterId; double HoursAgo; }

    static class Data {
        List<Bill> bills = new ArrayList<>(); List<Upload> uploads = new ArrayList<>(); double bonusAmount;
        List<Invite> invites = new ArrayList<>(); Preferences preferences = new Preferences();
        List<TbOrder> taobaoOrders = new ArrayList<>(); List<PushType> pushTypes = new ArrayList<>();
        List<ShopListing> shopListings = new ArrayList<>();
        // state
        transient Map<Integer, Map<Integer, String>> prefSaved = new HashMap<>();
        transient Set<Integer> prefSkipped = new HashSet<>();
        transient Map<Integer, Long> orderSyncedTo = new HashMap<>();
        transient Map<Integer, Long> goodsSyncedTo = new HashMap<>();
        transient List<Listing> listings = new ArrayList<>();
        transient Map<String, Integer> pushOff = new HashMap<>();
        transient Map<String, JsonObject> profits = new HashMap<>();
    }

    static void register(BackendServer s) {
        s.add("/server/DepositHis/List", MineRoutes::bills);
        s.add("/server/Product/UploadProductList", MineRoutes::uploadRecords);
        s.add("/server/Product/UploadProductClassList", MineRoutes::uploadClasses);
        s.add("/server/Collection/ProductCollectionListGet", MineRoutes::collectedGoods);
        s.add("/server/Collection/ProductClassList", MineRoutes::collectedClasses);
        s.add("/server/Search/BrandUploadList", MineRoutes::shopNews);
        s.add("/server/Coupon/NewCouponList", MineRoutes::myCoupons);
        s.add("/server/Message/PushMessageRoleList", MineRoutes::pushSettings);
        s.add("/server/Message/UserMessageRoleSet", MineRoutes::setPush);
        s.add("/server/User/BonusAmountConfig", MineRoutes::bonusConfig);
        s.add("/server/User/LaXinQrCodeCommon", MineRoutes::inviteInfo);
        s.add("/server/User/MyBonusList", MineRoutes::bonusList);
        s.add("/server/User/MyLaXinList", MineRoutes::inviteList);
        s.add("/server/User/PullNewBonusRank", MineRoutes::bonusRank);
        s.add("/server/User/PullNewBonusTips", MineRoutes::bonusTips);
        s.add("/server/User/PreferenceManageList", MineRoutes::preferences);
        s.add("/server/User/UserPreferenceSave", MineRoutes::savePreferences);
        s.add("/server/User/UserPreferenceJump", MineRoutes::skipPreferences);
        s.add("/server/User/HomeJumpUserPreference", MineRoutes::offerPreferences);
        s.add("/server/Search/WechatBusinessList", MineRoutes::circle);
        s.add("/server/Auth/OneKeyAuthInfoList", MineRoutes::authList);
        s.add("/server/Auth/GetOneKeyAuthInfo", MineRoutes::authInfo);
        s.add("/server/Auth/CancelAuth", MineRoutes::cancelAuth);
        s.add("/server/Auth/SetProfitType", MineRoutes::setProfit);
        s.add("/server/TaobaoOrder/IncrementSyncOrderInfo", MineRoutes::orderSyncInfo);
        s.add("/server/TaobaoOrder/SyncOrder", MineRoutes::syncOrders);
        s.add("/server/TaobaoOrder/OrderList", MineRoutes::orders);
        s.add("/server/TaobaoOrder/OrderBatchPlace", r -> orderAction(r, -1, 0, "SuccCount"));
        s.add("/server/TaobaoOrder/BatchCancelOrder", r -> orderAction(r, 0, -1, "SuccessCount"));
        s.add("/server/TaobaoOrder/OrderDelete", r -> orderAction(r, -1, -2, "SuccessCount"));
        s.add("/server/TaobaoOrder/BatchSetComplete", r -> orderAction(r, 2, 3, null));
        s.add("/server/TaobaoOrder/BatchSetSendAvailable", r -> orderAction(r, 1, 1, null));
        s.add("/server/TaobaoOrder/OrderSyncSend", MineRoutes::syncShipping);
        s.add("/server/Search/ProductListByIds", MineRoutes::goodsByIds);
        s.add("/server/TaobaoProduct/IncrementSyncProInfo", MineRoutes::goodsSyncInfo);
        s.add("/server/TaobaoProduct/SyncPro", MineRoutes::syncGoods);
        s.add("/server/TaobaoProduct/TapbaoProductList", MineRoutes::listings);
        s.add("/server/TaobaoProduct/ProductInstock", r -> listingAction(r, true));
        s.add("/server/TaobaoProduct/ProductDealed", r -> listingAction(r, false));
        s.add("/server/TaobaoProduct/GetTaobaoProduct", MineRoutes::listingDetail);
        s.add("/server/TaobaoProduct/ProductRelation", MineRoutes::relate);
        s.add("/server/Upload/NewOneKeyUpload_Android", MineRoutes::upload);
        s.add("/server/Search/GetProductUpLogRemindInfo", MineRoutes::uploadRemind);
    }

    // ---- helpers ----

    private static long at(Store st, double hoursAgo) {
        return st.startMillis - (long) (hoursAgo * 3600_000L);
    }

    private static String time(long millis) {
        return Store.time(new Date(millis));
    }

    /** Start of the day "yyyy-MM-dd" (plus days), or def when empty or unreadable. */
    private static long day(String text, int plusDays, long def) {
        if (text == null || text.trim().isEmpty()) return def;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text.trim()).getTime() + plusDays * 86_400_000L;
        } catch (ParseException e) {
            return def;
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or a day), def when empty or unreadable. */
    private static long moment(String text, long def) {
        if (text == null || text.trim().isEmpty()) return def;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return day(text, 0, def);
        }
    }

    private static JsonObject paged(Req r, List<JsonObject> all) {
        int pi = r.pageIndex();
        int ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    private static Data data(Req r) {
        return r.store.seed.mine;
    }

    private static List<String> ids(Req r, String name) {
        List<String> out = new ArrayList<>();
        for (String s : r.str(name, "").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- wallet ledger ----

    private static final Map<Integer, String> DEPOSIT_TYPES = new HashMap<>();

    static {
        DEPOSIT_TYPES.put(1, "即时到帐充值");
        DEPOSIT_TYPES.put(2, "预存款支付");
        DEPOSIT_TYPES.put(3, "订单退款");
        DEPOSIT_TYPES.put(4, "预存款提现");
        DEPOSIT_TYPES.put(5, "提现失败返款");
        DEPOSIT_TYPES.put(8, "COD返款");
        DEPOSIT_TYPES.put(9, "奖励金结算");
        DEPOSIT_TYPES.put(11, "返利充值");
        DEPOSIT_TYPES.put(12, "后台充值");
        DEPOSIT_TYPES.put(31, "汇商通退款");
    }

    /**
     * BillBean list, newest first: FromDate..ToDate (days, inclusive), InOrOutType (1 income, 2
     * expense), DepositType (0 all); paged. RemainMoney is the balance after each line, counted
     * back from the user's balance now.
     */
    private static JsonObject bills(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        List<Bill> mine = new ArrayList<>();
        for (Bill b : data(r).bills) if (b.UserId == r.user.UserId) mine.add(b);
        mine.sort(Comparator.comparingDouble(b -> b.HoursAgo));
        long from = day(r.str("FromDate", ""), 0, Long.MIN_VALUE);
        long to = day(r.str("ToDate", ""), 1, Long.MAX_VALUE);
        int inOut = r.integer("InOrOutType", 0);
        int type = r.integer("DepositType", 0);
        double remain = r.user.Balance;
        List<JsonObject> all = new ArrayList<>();
        int id = 0;
        for (Bill b : mine) {
            double after = Store.money(remain);
            remain -= b.In - b.Out;
            id++;
            long t = at(st, b.HoursAgo);
            if (t < from || t >= to || (inOut == 1 && b.In <= 0) || (inOut == 2 && b.Out <= 0) || (type != 0 && b.Type != type)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", r.user.UserId * 10000 + mine.size() - id + 1);
            o.addProperty("DepositDate", time(t));
            o.addProperty("DepositType", b.Type);
            o.addProperty("DepositTypeName", DEPOSIT_TYPES.getOrDefault(b.Type, ""));
            o.addProperty("ObjectCode", b.Code);
            o.addProperty("InCome", b.In);
            o.addProperty("OutCome", b.Out);
            o.addProperty("RemainMoney", after);
            o.addProperty("Remark", b.Remark);
            all.add(o);
        }
        return paged(r, all);
    }

    // ---- upload records ----

    private static final Map<Integer, String> PLATFORMS = new HashMap<>();

    static {
        PLATFORMS.put(1, "淘宝");
        PLATFORMS.put(2, "微店");
        PLATFORMS.put(3, "有赞");
        PLATFORMS.put(9, "拼多多");
    }

    /** The user's uploads, newest first, as (upload, goods) pairs whose goods still exist. */
    private static List<Object[]> uploadsOf(Req r) {
        List<Upload> ups = new ArrayList<>();
        for (Upload u : data(r).uploads) if (u.UserId == r.user.UserId) ups.add(u);
        ups.sort(Comparator.comparingDouble(u -> u.HoursAgo));
        List<Object[]> out = new ArrayList<>();
        for (Upload u : ups) {
            for (int id : u.ProIds) {
                Store.Goods g = r.store.goods(id);
                if (g != null) out.add(new Object[]{u, g});
            }
        }
        return out;
    }

    /**
     * UploadRecordsBean {ProductInfo, UpLogInfo}: TheShopId (goods source, 0 all), ClassId,
     * OnSaleType (0 goods on sale, 1 delisted), UploadType (platform, 0 all); paged.
     */
    private static JsonObject uploadRecords(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int place = r.integer("TheShopId", 0);
        int cid = r.integer("ClassId", 0);
        boolean down = r.integer("OnSaleType", 0) == 1;
        int platform = r.integer("UploadType", 0);
        List<JsonObject> all = new ArrayList<>();
        for (Object[] pair : uploadsOf(r)) {
            Upload u = (Upload) pair[0];
            Store.Goods g = (Store.Goods) pair[1];
            if (!st.inPlace(g, place) || !st.inClass(g, cid) || st.onSale(g) == down || (platform != 0 && u.Type != platform)) continue;
            JsonObject log = new JsonObject();
            log.addProperty("Pro_ID", g.Id);
            log.addProperty("BrandId", g.Shop);
            log.addProperty("UserID", String.valueOf(r.user.UserId));
            log.addProperty("Nick", u.Nick);
            log.addProperty("UploadDate", time(at(st, u.HoursAgo)));
            log.addProperty("Status", 1);
            log.addProperty("StatusName", "上传成功");
            log.addProperty("UploadType", u.Type);
            log.addProperty("UploadTypeName", PLATFORMS.getOrDefault(u.Type, ""));
            JsonObject o = new JsonObject();
            o.add("ProductInfo", st.goodsJson(g));
            o.add("UpLogInfo", log);
            all.add(o);
        }
        return paged(r, all);
    }

    private static JsonObject classJson(Store st, int cid) {
        JsonObject o = new JsonObject();
        o.addProperty("Cid", cid);
        o.addProperty("Name", st.className(cid));
        o.addProperty("ClassName", st.className(cid));
        return o;
    }

    /** ClassifyRightBean list: the classes of the goods the user uploaded. */
    private static JsonObject uploadClasses(Req r) {
        if (r.user == null) return Reply.needLogin();
        Set<Integer> seen = new HashSet<>();
        JsonArray a = new JsonArray();
        for (Object[] pair : uploadsOf(r)) {
            Store.Goods g = (Store.Goods) pair[1];
            if (seen.add(g.Cid)) a.add(classJson(r.store, g.Cid));
        }
        return Reply.list(a);
    }

    // ---- favourite goods and shop news ----

    private static List<Store.Goods> collectedOf(Req r) {
        List<Integer> ids = r.store.refIds(r.user.UserId, 2);
        List<Store.Goods> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            Store.Goods g = r.store.goods(ids.get(i));
            if (g != null) out.add(g);
        }
        return out;
    }

    /**
     * CollectGoodsBean {ProductInfo} of the user's favourite goods, last favourited first:
     * TheShopId (goods source), ClassId, SelectKeyword, IsDown (0 on sale, 1 delisted); paged.
     */
    private static JsonObject collectedGoods(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int place = r.integer("TheShopId", 0);
        int cid = r.integer("ClassId", 0);
        String key = r.str("SelectKeyword", "");
        boolean down = r.integer("IsDown", 0) == 1;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : collectedOf(r)) {
            if (!st.inPlace(g, place) || !st.inClass(g, cid) || !st.matches(g, key) || st.onSale(g) == down) continue;
            JsonObject o = new JsonObject();
            o.add("ProductInfo", st.goodsJson(g));
            all.add(o);
        }
        return paged(r, all);
    }

    /** ClassifyRightBean list: the classes of the user's favourite goods. */
    private static JsonObject collectedClasses(Req r) {
        if (r.user == null) return Reply.needLogin();
        Set<Integer> seen = new HashSet<>();
        JsonArray a = new JsonArray();
        for (Store.Goods g : collectedOf(r)) if (seen.add(g.Cid)) a.add(classJson(r.store, g.Cid));
        return Reply.list(a);
    }

    /** GoodsBean list: goods put up in the last 72 hours by the shops the user follows, newest first; paged. */
    private static JsonObject shopNews(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        List<Integer> shops = st.refIds(r.user.UserId, 1);
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) if (shops.contains(g.Shop) && st.onSale(g) && g.HoursAgo <= 72) list.add(g);
        list.sort(Comparator.comparingInt((Store.Goods g) -> g.HoursAgo).thenComparingInt(g -> g.Id));
        List<JsonObject> all = new ArrayList<>();
        for (Store.Goods g : list) all.add(st.goodsJson(g));
        return paged(r, all);
    }

    /** CouponBean list of the user's coupons by Status: 0 unused, 1 used, 2 expired (unused past its end); paged. */
    private static JsonObject myCoupons(Req r) {
        if (r.user == null) return Reply.needLogin();
        int status = r.integer("Status", 0);
        List<JsonObject> all = new ArrayList<>();
        for (Store.UserCoupon uc : r.store.seed.userCoupons) {
            Store.Coupon c = r.store.coupon(uc.CouponId);
            if (uc.UserId != r.user.UserId || c == null || (r.store.expired(uc) ? 2 : uc.Used) != status) continue;
            all.add(GoodsRoutes.couponJson(c, "UC" + uc.Id, 1, 0, 0));
        }
        return paged(r, all);
    }

    // ---- push settings ----

    /** SetMessageBean list: each message type with the user's switch (1 on unless turned off). */
    private static JsonObject pushSettings(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonArray a = new JsonArray();
        for (PushType t : data(r).pushTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("MsgTypeId", t.Id);
            o.addProperty("MsgTypeName", t.Name);
            o.addProperty("PushStatus", data(r).pushOff.getOrDefault(r.user.UserId + ":" + t.Id, 1));
            a.add(o);
        }
        return Reply.list(a);
    }

    /** MsgTypeId + PushStatus (0 off, 1 on). */
    private static JsonObject setPush(Req r) {
        if (r.user == null) return Reply.needLogin();
        int id = r.integer("MsgTypeId", 0);
        int status = r.integer("PushStatus", -1);
        boolean known = false;
        for (PushType t : data(r).pushTypes) known |= t.Id == id;
        if (!known || (status != 0 && status != 1)) return Reply.fail("参数错误");
        data(r).pushOff.put(r.user.UserId + ":" + id, status);
        return Reply.data(true);
    }

    // ---- invites (拉新) ----

    private static String inviteCode(Store.User u) {
        return "YQ" + u.UID;
    }

    /** PullNewInfoBean: the bonus per invited user and the user's invite code. */
    private static JsonObject bonusConfig(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonObject o = new JsonObject();
        o.addProperty("BonusAmount", data(r).bonusAmount);
        o.addProperty("Code", inviteCode(r.user));
        return Reply.data(o);
    }

    private static List<Invite> invitesOf(Req r, int inviter) {
        List<Invite> out = new ArrayList<>();
        for (Invite i : data(r).invites) if (i.Inviter == inviter) out.add(i);
        out.sort(Comparator.comparingDouble(i -> i.HoursAgo));
        return out;
    }

    private static double sum(List<Invite> list, boolean settledOnly) {
        double s = 0;
        for (Invite i : list) if (i.Status == 2 || (!settledOnly && i.Status == 1)) s += i.Bonus;
        return Store.money(s);
    }

    /** PullNewInfoBean: the user's QR code picture (carrying the invite code) and bonus settled so far. */
    private static JsonObject inviteInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonObject o = new JsonObject();
        o.addProperty("QrCodeUrl", r.store.img("qr", r.user.UserId) + "?scene=" + inviteCode(r.user));
        o.addProperty("TotalAmount", sum(invitesOf(r, r.user.UserId), true));
        o.addProperty("Code", inviteCode(r.user));
        return Reply.data(o);
    }

    /** PullNewBillBean list of the user's bonuses, newest first; type 0 all, else that Status; paged. */
    private static JsonObject bonusList(Req r) {
        if (r.user == null) return Reply.needLogin();
        int type = r.integer("type", 0);
        List<JsonObject> all = new ArrayList<>();
        for (Invite i : invitesOf(r, r.user.UserId)) {
            if (type != 0 && i.Status != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("NickName", i.NickName);
            o.addProperty("Amount", i.Bonus);
            o.addProperty("CreateTime", time(at(r.store, i.HoursAgo)));
            o.addProperty("Status", i.Status);
            all.add(o);
        }
        return paged(r, all);
    }

    /** PullNewInviteBean list of the users the user invited, newest first; paged. */
    private static JsonObject inviteList(Req r) {
        if (r.user == null) return Reply.needLogin();
        List<JsonObject> all = new ArrayList<>();
        int n = 0;
        for (Invite i : invitesOf(r, r.user.UserId)) {
            JsonObject o = new JsonObject();
            o.addProperty("NickName", i.NickName);
            o.addProperty("WxImg", r.store.img("avatar", r.user.UserId * 100 + ++n));
            o.addProperty("NewBorn", mask(i.Phone));
            o.addProperty("CreateTime", time(at(r.store, i.HoursAgo)));
            all.add(o);
        }
        return paged(r, all);
    }

    private static JsonObject barrage(Req r, Store.User u, double amount, double deposit) {
        JsonObject o = new JsonObject();
        o.addProperty("UserName", u.DisplayName);
        o.addProperty("WxImg", r.store.img("avatar", u.UserId));
        o.addProperty("Amount", amount);
        o.addProperty("DepositAmount", deposit);
        return o;
    }

    /** PullNewBarrageBean list: the inviters by bonus earned (to settle and settled), most first. */
    private static JsonObject bonusRank(Req r) {
        Map<Integer, List<Invite>> by = new LinkedHashMap<>();
        for (Invite i : data(r).invites) by.computeIfAbsent(i.Inviter, k -> new ArrayList<>()).add(i);
        List<Map.Entry<Integer, List<Invite>>> rank = new ArrayList<>(by.entrySet());
        rank.sort(Comparator.comparingDouble((Map.Entry<Integer, List<Invite>> e) -> -sum(e.getValue(), false))
                .thenComparingInt(Map.Entry::getKey));
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, List<Invite>> e : rank) {
            Store.User u = r.store.user(e.getKey());
            if (u != null) a.add(barrage(r, u, sum(e.getValue(), false), sum(e.getValue(), true)));
        }
        return Reply.list(a);
    }

    /** PullNewBarrageBean list: the latest settled bonuses, newest first. */
    private static JsonObject bonusTips(Req r) {
        List<Invite> settled = new ArrayList<>();
        for (Invite i : data(r).invites) if (i.Status == 2) settled.add(i);
        settled.sort(Comparator.comparingDouble(i -> i.HoursAgo));
        JsonArray a = new JsonArray();
        for (Invite i : settled) {
            Store.User u = r.store.user(i.Inviter);
            if (u != null) a.add(barrage(r, u, i.Bonus, i.Bonus));
        }
        return Reply.list(a);
    }

    // ---- style preferences ----

    /** PreferenceSetBean: SetLimitNum and the groups, each item marked Selected as the user saved it. */
    private static JsonObject preferences(Req r) {
        if (r.user == null) return Reply.needLogin();
        Preferences p = data(r).preferences;
        Map<Integer, String> saved = data(r).prefSaved.getOrDefault(r.user.UserId, new HashMap<>());
        JsonArray groups = new JsonArray();
        for (PrefGroup g : p.Groups) {
            JsonArray images = new JsonArray();
            JsonArray texts = new JsonArray();
            for (PrefItem i : g.Items) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", i.Id);
                o.addProperty("ShowName", i.Name);
                o.addProperty("Icon", r.store.img("pref", i.Id));
                o.addProperty("InputType", i.Input);
                o.addProperty("CustomInput", i.Input == 1 ? saved.getOrDefault(i.Id, "") : "");
                o.addProperty("Selected", saved.containsKey(i.Id) ? 1 : 0);
                (i.Input == 1 ? texts : images).add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Name", g.Name);
            o.addProperty("SubImgShowType", g.ShowType);
            o.add("ImageSubList", images);
            o.add("TextSubList", texts);
            groups.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("SetLimitNum", p.SetLimitNum);
        o.add("ManageList", groups);
        return Reply.data(o);
    }

    /** listJson: [{Id, InputType, CustomInput}], at least SetLimitNum known items; replaces the user's choice. */
    private static JsonObject savePreferences(Req r) {
        if (r.user == null) return Reply.needLogin();
        Map<Integer, PrefItem> known = new HashMap<>();
        for (PrefGroup g : data(r).preferences.Groups) for (PrefItem i : g.Items) known.put(i.Id, i);
        Map<Integer, String> chosen = new LinkedHashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("listJson", "")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                PrefItem item = known.get(o.get("Id").getAsInt());
                if (item == null) return Reply.fail("偏好选项不存在");
                String input = o.has("CustomInput") && !o.get("CustomInput").isJsonNull() ? o.get("CustomInput").getAsString().trim() : "";
                if (item.Input == 1 && input.isEmpty()) continue;
                chosen.put(item.Id, input);
            }
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        int limit = data(r).preferences.SetLimitNum;
        if (chosen.size() < limit) return Reply.fail("至少关注" + limit + "个风格");
        data(r).prefSaved.put(r.user.UserId, chosen);
        return Reply.data(true);
    }

    /** Notes that the user was offered the preferences (the guide is not offered again). */
    private static JsonObject skipPreferences(Req r) {
        if (r.user == null) return Reply.needLogin();
        data(r).prefSkipped.add(r.user.UserId);
        return Reply.data(true);
    }

    /** Whether home is to open the preferences guide: true until the user has set or skipped them. */
    private static JsonObject offerPreferences(Req r) {
        if (r.user == null) return Reply.needLogin();
        int id = r.user.UserId;
        return Reply.data(!data(r).prefSaved.containsKey(id) && !data(r).prefSkipped.contains(id) && !data(r).preferences.Done.contains(id));
    }

    // ---- material circle ----

    /** Shares of a goods' materials: its uploads to every channel. */
    private static int shares(Store.Goods g) {
        int n = 0;
        for (int v : g.Uploads.values()) n += v;
        return n;
    }

    /**
     * MaterialCircleBean list. Each on-sale goods has one post per colour, put up an hour apart
     * from the goods' own time. Filters: TheShopId (goods source), ClassId, SelectKeyword,
     * IsIsRecommend 1 (recommended goods only). OrderFiled: 1 clicks, 2 newest, 3 sales, 4 shares;
     * OrderType 1 ascending. Paged.
     */
    private static JsonObject circle(Req r) {
        Store st = r.store;
        int place = r.integer("TheShopId", 0);
        int cid = r.integer("ClassId", 0);
        String key = r.str("SelectKeyword", "");
        if ("null".equals(key)) key = "";
        boolean recommended = r.integer("IsIsRecommend", 0) == 1;
        int field = r.integer("OrderFiled", 1);
        List<Object[]> posts = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) {
            if (!st.onSale(g) || !st.inPlace(g, place) || !st.inClass(g, cid) || !st.matches(g, key) || (recommended && g.Potential != 1)) continue;
            for (int c = 0; c < g.Colors.size(); c++) posts.add(new Object[]{g, c});
        }
        Comparator<Object[]> order;
        switch (field) {
            case 2:
                order = Comparator.comparingDouble(p -> -(((Store.Goods) p[0]).HoursAgo + (int) p[1]));
                break;
            case 3:
                order = Comparator.comparingInt(p -> ((Store.Goods) p[0]).Sales);
                break;
            case 4:
                order = Comparator.comparingInt(p -> shares((Store.Goods) p[0]));
                break;
            default:
                order = Comparator.comparingInt(p -> ((Store.Goods) p[0]).Clicks);
                break;
        }
        if (r.integer("OrderType", 0) != 1) order = order.reversed();
        posts.sort(order.thenComparingInt(p -> ((Store.Goods) p[0]).Id * 10 + (int) p[1]));
        List<JsonObject> all = new ArrayList<>();
        for (Object[] p : posts) all.add(postJson(st, (Store.Goods) p[0], (int) p[1]));
        return paged(r, all);
    }

    private static JsonObject postJson(Store st, Store.Goods g, int colour) {
        JsonObject info = new JsonObject();
        info.addProperty("Id", g.Id * 10 + colour + 1);
        info.addProperty("BrandId", g.Shop);
        info.addProperty("BrandName", st.shop(g.Shop).Name);
        info.addProperty("ProductId", g.Id);
        info.addProperty("ReleaseTime", time(at(st, g.HoursAgo + colour)));
        info.addProperty("Clicks", g.Clicks);
        info.addProperty("SellingPoints", g.Name + "（" + g.Colors.get(colour) + "）" + g.Keywords.replace(g.Name, "").trim()
                + " ¥" + g.Price);
        info.addProperty("Materials", String.join(",", g.Sizes));
        info.addProperty("SaleNum", g.Sales);
        JsonArray album = new JsonArray();
        int[] pictures = {GoodsRoutes.albumId(g, 3 + colour), GoodsRoutes.albumId(g, 0)};
        for (int i = 0; i < pictures.length; i++) {
            JsonObject a = new JsonObject();
            String url = st.img("album", pictures[i]);
            a.addProperty("Id", pictures[i]);
            a.addProperty("ProductId", g.Id);
            a.addProperty("OriginalAddress", url);
            a.addProperty("HrThumbnail", url);
            a.addProperty("ImageAddress", url);
            a.addProperty("ThumbnailAddress", url);
            a.addProperty("Sort", i);
            album.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("WechatBusinessInfo", info);
        o.add("AlbumList", album);
        return o;
    }

    // ---- platform authorisations ----

    private static JsonObject tokenJson(Req r, Store.Auth a) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.UserId);
        o.addProperty("etp", a.Etp);
        o.addProperty("etp_user_id", String.valueOf(a.UserId));
        o.addProperty("etp_user_name", a.Nick);
        o.addProperty("etp_token", UserRoutes.md5(a.Etp + r.user.UID));
        o.addProperty("etp_token_isexpire", 0);
        o.addProperty("etp_order_end_isexpire", 0);
        JsonObject profit = data(r).profits.get(a.UserId + ":" + a.Etp);
        o.addProperty("profit_set_type", profit == null ? "" : profit.get("type").getAsString());
        o.addProperty("fix_profit", profit == null ? "" : profit.get("fix").getAsString());
        o.addProperty("profit_rate", profit == null ? "" : profit.get("rate").getAsString());
        return o;
    }

    private static Store.Auth auth(Req r, String etp) {
        for (Store.Auth a : r.store.seed.auths) if (a.UserId == r.user.UserId && a.Etp.equals(etp)) return a;
        return null;
    }

    /** OnekeyAccessToken list: the platforms the user has authorised. */
    private static JsonObject authList(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonArray a = new JsonArray();
        for (Store.Auth au : r.store.seed.auths) if (au.UserId == r.user.UserId) a.add(tokenJson(r, au));
        return Reply.list(a);
    }

    /** Etp: the user's authorisation on that platform, Data null when there is none. */
    private static JsonObject authInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Auth a = auth(r, r.str("Etp", ""));
        return Reply.data(a == null ? JsonNull.INSTANCE : tokenJson(r, a));
    }

    private static JsonObject cancelAuth(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Auth a = auth(r, r.str("Etp", ""));
        if (a == null) return Reply.fail("未授权该平台");
        r.store.seed.auths.remove(a);
        return Reply.data(true);
    }

    /** Etp, ProfitSetType (1 fixed amount, 2 rate), FixProfit, ProfitRate: the mark-up used when uploading. */
    private static JsonObject setProfit(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Auth a = auth(r, r.str("Etp", ""));
        if (a == null) return Reply.fail("未授权该平台");
        int type = r.integer("ProfitSetType", 0);
        Double fix = r.dbl("FixProfit");
        Double rate = r.dbl("ProfitRate");
        if ((type != 1 && type != 2) || fix == null || rate == null || fix < 0 || rate < 0) return Reply.fail("参数错误");
        JsonObject p = new JsonObject();
        p.addProperty("type", String.valueOf(type));
        p.addProperty("fix", String.valueOf(fix));
        p.addProperty("rate", String.valueOf(rate));
        data(r).profits.put(a.UserId + ":" + a.Etp, p);
        return Reply.data(true);
    }

    // ---- third-party orders ----

    private static final int SYNC_PAGE = 30;
    /** A first sync reaches back this far. */
    private static final long FIRST_SYNC = 90L * 86_400_000L;

    private static List<TbOrder> platformOrders(Req r, long from, long to) {
        List<TbOrder> out = new ArrayList<>();
        for (TbOrder o : data(r).taobaoOrders) {
            long t = at(r.store, o.HoursAgo);
            if (o.UserId == r.user.UserId && t > from && t <= to) out.add(o);
        }
        out.sort(Comparator.comparingDouble((TbOrder o) -> o.HoursAgo).thenComparing(o -> o.Tid));
        return out;
    }

    private static long syncedTo(Req r, Map<Integer, Long> marks) {
        Long t = marks.get(r.user.UserId);
        return t != null ? t : System.currentTimeMillis() - FIRST_SYNC;
    }

    /**
     * OrderTaobaoIncrementSyncproBean: the window since the last sync (BeginTime..EndTime, now) and
     * how many pages of 30 its orders fill. Needs the order authorisation (toporder).
     */
    private static JsonObject orderSyncInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (auth(r, "toporder") == null) return Reply.fail("授权无效，请先去授权");
        long from = syncedTo(r, data(r).orderSyncedTo);
        long to = System.currentTimeMillis();
        int n = platformOrders(r, from, to).size();
        JsonObject o = new JsonObject();
        o.addProperty("PageCount", (n + SYNC_PAGE - 1) / SYNC_PAGE);
        o.addProperty("BeginTime", time(from));
        o.addProperty("EndTime", time(to));
        return Reply.data(o);
    }

    /**
     * PageIndex of the window BeginTime..EndTime: brings that page's orders in. SuccessCount counts
     * the orders new to the app, FailCount those without a receiver; orders already brought in count
     * in neither. The next window starts at EndTime.
     */
    private static JsonObject syncOrders(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (auth(r, "toporder") == null) return Reply.fail("授权无效，请先去授权");
        long from = moment(r.str("BeginTime", ""), syncedTo(r, data(r).orderSyncedTo));
        long to = moment(r.str("EndTime", ""), System.currentTimeMillis());
        List<TbOrder> window = platformOrders(r, from, to);
        int page = r.integer("PageIndex", 1);
        int ok = 0;
        int fail = 0;
        for (int i = (page - 1) * SYNC_PAGE; page >= 1 && i < window.size() && i < page * SYNC_PAGE; i++) {
            TbOrder o = window.get(i);
            if (o.Synced != 0) continue;
            if (o.Name.isEmpty() || o.Address.isEmpty()) {
                o.Synced = 2;
                fail++;
            } else {
                o.Synced = 1;
                ok++;
            }
        }
        data(r).orderSyncedTo.put(r.user.UserId, Math.max(to, syncedTo(r, data(r).orderSyncedTo)));
        JsonObject o = new JsonObject();
        o.addProperty("SuccessCount", ok);
        o.addProperty("FailCount", fail);
        return Reply.data(o);
    }

    private static final String[] STATE_QUERY = {"2", "3", "4", "6"};

    private static boolean has(String value, String part) {
        return part.isEmpty() || (value != null && value.contains(part));
    }

    private static String expressCode(TbOrder o) {
        return o.State >= 2 ? "YT" + o.Tid : "";
    }

    /**
     * SynchroOrderBean list of the orders brought in, newest first. QueryType 0 all, 2 unpaid,
     * 3 to ship, 4 shipped, 6 done (the purchase in the app); TheShop (goods source of an item),
     * BeginDate..EndDate, and the BuyerNick, OrderCode, ExpressCode, Receiver, ReMobilePhone parts.
     * Paged.
     */
    private static JsonObject orders(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        String query = r.str("QueryType", "0");
        int place = r.integer("TheShop", 0);
        long from = day(r.str("BeginDate", ""), 0, Long.MIN_VALUE);
        long to = day(r.str("EndDate", ""), 1, Long.MAX_VALUE);
        List<JsonObject> all = new ArrayList<>();
        for (TbOrder o : platformOrders(r, Long.MIN_VALUE, Long.MAX_VALUE)) {
            if (o.Synced != 1 || o.Deleted) continue;
            if (!query.equals("0") && (o.State < 0 || !STATE_QUERY[o.State].equals(query))) continue;
            long t = at(st, o.HoursAgo);
            if (t < from || t >= to) continue;
            if (!has(o.Buyer, r.str("BuyerNick", "")) || !has(o.Tid, r.str("OrderCode", "")) || !has(expressCode(o), r.str("ExpressCode", ""))
                    || !has(o.Name, r.str("Receiver", "")) || !has(o.Mobile, r.str("ReMobilePhone", ""))) continue;
            boolean inPlace = Store.isAllPlaces(place);
            for (TbItem i : o.Items) inPlace |= st.goods(i.ProId) != null && st.inPlace(st.goods(i.ProId), place);
            if (!inPlace) continue;
            all.add(orderJson(st, o));
        }
        return paged(r, all);
    }

    private static JsonObject orderJson(Store st, TbOrder o) {
        JsonObject j = new JsonObject();
        j.addProperty("Tid", o.Tid);
        j.addProperty("Buyer_nick", o.Buyer);
        j.addProperty("TaoBaoStatusName", o.TbStatus);
        j.addProperty("Created", time(at(st, o.HoursAgo)));
        int num = 0;
        double total = 0;
        JsonArray items = new JsonArray();
        int n = 0;
        for (TbItem i : o.Items) {
            num += i.Num;
            total += i.Num * i.Price;
            JsonObject it = new JsonObject();
            it.addProperty("Oid", o.Tid + (++n));
            it.addProperty("Title", i.Title);
            it.addProperty("Num", i.Num);
            Store.Goods g = st.goods(i.ProId);
            it.addProperty("Pic_path", g == null ? st.img("tb", n) : st.img("goods", g.Id));
            if (g != null) {
                JsonObject p = new JsonObject();
                p.addProperty("Pro_id", g.Id);
                p.addProperty("Pro_spec", i.Spec);
                p.addProperty("Cost_price", OrderRoutes.price(st, g));
                p.addProperty("The_shop", st.placeOf(g));
                p.addProperty("IsDouble11", 0);
                it.add("AsynHZNZCNProduct", p);
            }
            items.add(it);
        }
        j.addProperty("Num", num);
        j.addProperty("Total_fee", Store.money(total));
        j.addProperty("Is_order", o.State >= 0 ? 1 : 0);
        j.addProperty("IsWantDecrypt", o.Encrypted);
        j.addProperty("ConsigneeInfoType", o.Encrypted == 1 ? 2 : 1);
        j.addProperty("Receiver_name", o.Name);
        j.addProperty("Receiver_mobile", o.Mobile);
        j.addProperty("Receiver_phone", "");
        j.addProperty("Receiver_state", o.Province);
        j.addProperty("Receiver_city", o.City);
        j.addProperty("Receiver_district", o.District);
        j.addProperty("Receiver_address", o.Address);
        j.add("ItemList", items);
        JsonObject oper = new JsonObject();
        oper.addProperty("Allow_pay", o.State == 0 ? 1 : 0);
        oper.addProperty("Allow_cancel", o.State == 0 ? 1 : 0);
        oper.addProperty("Apply_refund", 0);
        oper.addProperty("Apply_return", 0);
        oper.addProperty("Allow_partial", o.State == 1 && !o.SendFirst ? 1 : 0);
        oper.addProperty("Confirm_receive", o.State == 2 ? 1 : 0);
        j.add("OrderOper", oper);
        return j;
    }

    /**
     * Tids: moves each order brought in from state `from` to `to` (-2 deletes it). Placing (from -1)
     * needs every item matched to goods. With a count key, answers the counts; otherwise fails when
     * no order could move.
     */
    private static JsonObject orderAction(Req r, int from, int to, String countKey) {
        if (r.user == null) return Reply.needLogin();
        List<String> tids = ids(r, "Tids");
        if (tids.isEmpty()) return Reply.fail("请先选择订单");
        int ok = 0;
        int fail = 0;
        for (String tid : tids) {
            TbOrder o = null;
            for (TbOrder t : data(r).taobaoOrders) if (t.UserId == r.user.UserId && t.Tid.equals(tid) && t.Synced == 1 && !t.Deleted) o = t;
            boolean matched = o != null;
            if (o != null && from == -1 && to == 0) for (TbItem i : o.Items) matched &= r.store.goods(i.ProId) != null;
            if (!matched || o.State != from || (from == 1 && o.SendFirst)) {
                fail++;
                continue;
            }
            ok++;
            if (to == -2) {
                o.Deleted = true;
            } else if (from == 1 && to == 1) {
                o.SendFirst = true;
            } else {
                o.State = to;
            }
        }
        if (countKey == null) return ok == 0 ? Reply.fail("订单状态已变化，操作失败") : Reply.data("成功" + ok + "个");
        JsonObject o = new JsonObject();
        o.addProperty(countKey, ok);
        o.addProperty("FailCount", fail);
        return Reply.data(o);
    }

    /** Reports the shipments of shipped orders back to the platform: SendCount those not reported yet. */
    private static JsonObject syncShipping(Req r) {
        if (r.user == null) return Reply.needLogin();
        int n = 0;
        for (TbOrder o : data(r).taobaoOrders) {
            if (o.UserId != r.user.UserId || o.Synced != 1 || o.Deleted || o.State < 2 || o.ShipSynced) continue;
            o.ShipSynced = true;
            n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("SendCount", n);
        o.addProperty("FailCount", 0);
        return Reply.data(o);
    }

    /** GoodsBean list of ProductIds (comma-separated), in that order. */
    private static JsonObject goodsByIds(Req r) {
        JsonArray a = new JsonArray();
        for (String id : ids(r, "ProductIds")) {
            try {
                Store.Goods g = r.store.goods(Integer.parseInt(id));
                if (g != null) a.add(r.store.goodsJson(g));
            } catch (NumberFormatException e) {
                return Reply.fail("参数错误");
            }
        }
        return Reply.list(a);
    }

    // ---- third-party listings (goods sync) ----

    /** The window since the last goods sync (BeginTime..EndTime, now). Needs the goods authorisation (top). */
    private static JsonObject goodsSyncInfo(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (auth(r, "top") == null) return Reply.fail("授权无效，请先去授权");
        JsonObject o = new JsonObject();
        o.addProperty("BeginTime", time(syncedTo(r, data(r).goodsSyncedTo)));
        o.addProperty("EndTime", time(System.currentTimeMillis()));
        return Reply.data(o);
    }

    /** Brings in the Taobao listings the user's uploads to Taobao made in BeginTime..EndTime. */
    private static JsonObject syncGoods(Req r) {
        if (r.user == null) return Reply.needLogin();
        if (auth(r, "top") == null) return Reply.fail("授权无效，请先去授权");
        Data d = data(r);
        long from = moment(r.str("BeginTime", ""), syncedTo(r, d.goodsSyncedTo));
        long to = moment(r.str("EndTime", ""), System.currentTimeMillis());
        int ok = 0;
        int batch = 0;
        for (Upload u : d.uploads) {
            batch++;
            long t = at(r.store, u.HoursAgo);
            if (u.UserId != r.user.UserId || u.Type != 1 || t <= from || t > to) continue;
            for (int id : u.ProIds) {
                long numIid = 600_000_000L + batch * 10_000L + id;
                boolean known = false;
                for (Listing l : d.listings) known |= l.NumIid == numIid;
                Store.Goods g = r.store.goods(id);
                if (known || g == null) continue;
                Listing l = new Listing();
                l.NumIid = numIid;
                l.UserId = r.user.UserId;
                l.ProId = id;
                l.Title = g.Name;
                l.OuterId = g.No;
                l.Price = Store.money(g.Price * 1.5);
                l.Listed = t;
                d.listings.add(l);
                ok++;
            }
        }
        for (int i = 0; i < d.shopListings.size(); i++) {
            ShopListing s = d.shopListings.get(i);
            long t = at(r.store, s.HoursAgo);
            if (s.UserId != r.user.UserId || t <= from || t > to) continue;
            Listing l = new Listing();
            l.NumIid = 700_000_000L + i;
            l.UserId = r.user.UserId;
            l.Title = s.Title;
            l.OuterId = s.OuterId;
            l.Price = s.Price;
            l.Listed = t;
            d.listings.add(l);
            ok++;
        }
        d.goodsSyncedTo.put(r.user.UserId, Math.max(to, syncedTo(r, d.goodsSyncedTo)));
        JsonObject o = new JsonObject();
        o.addProperty("SuccessCount", ok);
        o.addProperty("FailCount", 0);
        return Reply.data(o);
    }

    /** SynchroGoodsBean list of the listings on sale: QueryType 0 all, 1 linked to goods, 2 not; Title part; paged. */
    private static JsonObject listings(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int query = r.integer("QueryType", 0);
        String title = r.str("Title", "");
        List<Listing> list = new ArrayList<>();
        for (Listing l : data(r).listings) if (l.UserId == r.user.UserId && !l.Instock) list.add(l);
        list.sort(Comparator.comparingLong((Listing l) -> -l.Listed).thenComparingLong(l -> l.NumIid));
        List<JsonObject> all = new ArrayList<>();
        for (Listing l : list) {
            Store.Goods g = st.goods(l.ProId);
            boolean linked = g != null;
            if ((query == 1 && !linked) || (query == 2 && linked)) continue;
            if (!has(l.Title, title)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("num_iid", l.NumIid);
            o.addProperty("title", l.Title);
            o.addProperty("price", String.valueOf(l.Price));
            o.addProperty("pic_url", st.img("goods", l.ProId));
            o.addProperty("outer_id", l.OuterId);
            o.addProperty("list_time", time(l.Listed));
            o.addProperty("pro_ID", linked ? g.Id : 0);
            if (linked) {
                o.addProperty("pro_Name", g.Name);
                o.addProperty("pro_Images", st.img("goods", g.Id));
                o.addProperty("pro_MarketPrice", String.valueOf(g.Price));
                o.addProperty("profitSpace", String.valueOf(Store.money(l.Price - g.Price)));
                o.addProperty("proTheShopName", st.place(st.placeOf(g)).Name);
                o.addProperty("proTheShopIcon", st.img("place", st.placeOf(g)));
                Store.Shop s = st.shop(g.Shop);
                o.addProperty("IsFactory", s.IsFactory);
                o.addProperty("IsPowerBrand", s.IsPowerBrand);
                o.addProperty("IsRefund", s.IsRefund);
            }
            o.addProperty("changeTypeName", linked && !st.onSale(g) && !l.Dealt ? "货源已下架" : "");
            all.add(o);
        }
        return paged(r, all);
    }

    /** Num_iids: takes the listings off sale (instock), or marks their change as dealt with. */
    private static JsonObject listingAction(Req r, boolean instock) {
        if (r.user == null) return Reply.needLogin();
        int n = 0;
        for (String id : ids(r, "Num_iids")) {
            for (Listing l : data(r).listings) {
                if (l.UserId != r.user.UserId || !String.valueOf(l.NumIid).equals(id)) continue;
                if (instock) l.Instock = true;
                else l.Dealt = true;
                n++;
            }
        }
        return n == 0 ? Reply.fail("商品不存在") : Reply.data(true);
    }

    private static Listing listing(Req r) {
        for (Listing l : data(r).listings) if (l.UserId == r.user.UserId && String.valueOf(l.NumIid).equals(r.str("Num_iid", ""))) return l;
        return null;
    }

    /** Two-character pieces of a title, for likeness. */
    private static Set<String> pieces(String s) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i + 2 <= s.length(); i++) out.add(s.substring(i, i + 2));
        return out;
    }

    /**
     * GoodsDetailTaoBaoBean of the listing Num_iid; with IsWantProductList 1 its SimilarProductList:
     * the goods on sale sharing two-character pieces with its title, most shared first, each with
     * Hznzcn_ProductId the goods the listing is related to.
     */
    private static JsonObject listingDetail(Req r) {
        if (r.user == null) return Reply.needLogin();
        Listing l = listing(r);
        if (l == null) return Reply.fail("商品不存在");
        JsonObject o = new JsonObject();
        if (r.integer("IsWantProductList", 0) == 1) {
            Set<String> mine = pieces(l.Title);
            Map<Store.Goods, Integer> shared = new HashMap<>();
            for (Store.Goods g : r.store.seed.goods) {
                Set<String> p = pieces(g.Name + " " + g.Keywords);
                p.retainAll(mine);
                if (r.store.onSale(g) && !p.isEmpty()) shared.put(g, p.size());
            }
            List<Store.Goods> like = new ArrayList<>(shared.keySet());
            like.sort(Comparator.comparingInt((Store.Goods g) -> -shared.get(g)).thenComparingInt(g -> g.Id));
            JsonArray a = new JsonArray();
            for (Store.Goods g : like) {
                JsonObject x = r.store.goodsJson(g);
                x.addProperty("Hznzcn_ProductId", l.ProId);
                a.add(x);
            }
            o.add("SimilarProductList", a);
        }
        return Reply.data(o);
    }

    /** Relates the listing Num_iid to the goods ProId. */
    private static JsonObject relate(Req r) {
        if (r.user == null) return Reply.needLogin();
        Listing l = listing(r);
        Store.Goods g = r.store.goods(r.integer("ProId", 0));
        if (l == null || g == null || !r.store.onSale(g)) return Reply.fail("商品不存在");
        l.ProId = g.Id;
        l.Dealt = false;
        return Reply.data(true);
    }

    // ---- one-key upload ----

    /** The upload record platform (Upload.Type) of an authorisation platform (Etp), 0 when uploads there are not kept. */
    private static int uploadType(String etp) {
        return "top".equals(etp) ? 1 : "weidian".equals(etp) ? 2 : "pinduoduo".equals(etp) ? 9 : 0;
    }

    /** Uploads ProId to the user's shop on platform Etp: an upload record, and one more upload of the goods there. */
    private static JsonObject upload(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Goods g = r.store.goods(r.integer("ProId", 0));
        if (g == null || !r.store.onSale(g)) return Reply.fail("商品不存在或已下架");
        int type = uploadType(r.str("Etp", ""));
        if (type == 0) return Reply.fail("暂不支持上传到该平台");
        Store.Auth a = auth(r, r.str("Etp", ""));
        if (a == null) return Reply.fail("请先授权店铺");
        Upload u = new Upload();
        u.UserId = r.user.UserId;
        u.Type = type;
        u.Nick = a.Nick;
        u.HoursAgo = (r.store.startMillis - System.currentTimeMillis()) / 3600_000.0;
        u.ProIds.add(g.Id);
        data(r).uploads.add(u);
        g.Uploads.merge(type == 1 ? "TB" : type == 2 ? "WD" : "PDD", 1, Integer::sum);
        JsonObject o = Reply.data(true);
        o.addProperty("Msg", "已提交上传到" + PLATFORMS.get(type) + "店铺" + a.Nick);
        return o;
    }

    /** The notice on uploading ProId to the shop Nick on Etp: when the user uploaded it there before, and when; else "". */
    private static JsonObject uploadRemind(Req r) {
        if (r.user == null) return Reply.needLogin();
        int type = uploadType(r.str("Etp", ""));
        for (Object[] pair : uploadsOf(r)) {
            Upload u = (Upload) pair[0];
            if (u.Type == type && u.Nick.equals(r.str("Nick", "")) && ((Store.Goods) pair[1]).Id == r.integer("ProId", 0)) {
                return Reply.data("该商品已于" + time(at(r.store, u.HoursAgo)) + "上传到店铺" + u.Nick + "，再次上传将重复铺货");
            }
        }
        return Reply.data("");
    }
}
