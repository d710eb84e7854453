/*
 * Stand-in for the app's backend: the in-memory store behind BackendServer. It is seeded from
 * stubs/data/seed.json and keeps every state change (logins, SMS codes, cart lines, follows,
 * collects, coupons claimed and used, addresses, order-service defaults, orders and their stock,
 * payments, balances, refunds, after-sales tickets) for the life of the server. Answers are
 * computed from it, never canned. Weights are kept in kg as the seed has them and answered in
 * grams, the unit the app reads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Ids of the home "goods source" entries that stand for every place (HomeFragment maps both to THE_SHOP_ID 1). */
    public static final int ALL_PLACES = 99998;
    public static final int ALL_PLACES_2 = 999;

    // ---- seed entities: field names are the seed's keys ----

    /** A goods source; Type 1 a brand hall, which ships itself (no agency fee) by its freight template Deliver. */
    public static class Place { int Id; String Name; String Description; String Color; boolean Index; boolean All; int Type; List<Deliver> Deliver = new ArrayList<>(); }

    /** A line of a brand hall's freight template: the areas it covers and the fee there. */
    public static class Deliver { int TemplateId; String Area; String Fee; }

    public static class Mall { int MallId; String Name; int Place; double Lat; double Lng; }

    public static class Sub { int Cid; String Name; }

    public static class Clazz { int Cid; String Name; List<Sub> Subs = new ArrayList<>(); }

    public static class Style { int Id; String Name; }

    /** One stall of a shop; a shop's first stall is its MallId/Floor/Stall. */
    public static class StallInfo { int MallId; String Floor; String Stall; }

    public static class Shop {
        int Id; String Name; int Place; int MallId; String Floor; String Stall; String Phone; String BizScope;
        int IsFactory; int IsPowerBrand; int IsRefund; int IsOriginalImg; int ReturnRate;
        String CheckInDate; String Ext; List<Integer> DtcHours; int Certs; List<StallInfo> MoreStalls;
        int IsStopBusiness; String BeginBusinessDate; String StopBusinessCause; int IsNotDropShipping;
    }

    public static class Goods {
        int Id; String Name; String No; int Shop; int Cid; int Style; int Season;
        double Price; double SalePrice; int Sales; int Clicks; int HoursAgo;
        String Keywords; List<String> Colors = new ArrayList<>(); List<String> Sizes = new ArrayList<>();
        int Stock; double Weight; boolean Video; int SendFast; int Potential; String Color;
        Double ClearancePrice; int IsDown;
        /** Stock of single specs ("颜色,尺码"); a spec not listed has Stock. */
        Map<String, Integer> SpecStock = new HashMap<>();
        Integer DownHoursAgo; String DownSpec; Map<String, Integer> Uploads = new HashMap<>(); int Downloads; int PostFree;
        /** 1: stocked in the cloud warehouse (云仓/云厂). */
        int CloudStorage;
    }

    public static class Banner { int Id; String Name; int Place; String RouteUrl; String RoutePara; String Color; }

    public static class Menu { String Name; String RouteUrl; String RoutePara; String Color; }

    public static class Module {
        String ModuleType; String ConfigName; String ConfigTitle; String Data; int Count;
        String RouteUrl; String RoutePara;
    }

    public static class Tab { String Name; String ReferenceValue; }

    public static class Keyword { String Name; int Place; }

    public static class Unread { int Notice; int Order; int Product; int Return; }

    public static class User {
        int UserId; String UID; String Phone; String DisplayName; String Password; int Logintimes;
        double Balance; String Alipay; String PayPassword; Unread Unread = new Unread();
    }

    public static class CartLine { int Id; int UserId; int ProId; String Spec; int Quantity; }

    /** A follow (Type 1, Id = shop id) or a collect (Type 2, Id = goods id). */
    public static class Ref { int UserId; int Type; int Id; }

    /**
     * A coupon (Shop 0: the platform's, for any goods; else only that shop's goods). PerUser is how
     * many one user may claim (1 when absent); FirstOrder ones are given only for a first order.
     */
    public static class Coupon { int CouponId; String Name; double TheMoney; double MoneyLimit; int Shop; int PerUser; boolean FirstOrder; }

    /**
     * A claimed coupon; its code in answers is "UC" + Id. Used 1 with the OrderId it went to.
     * EndHours: its end, in hours from the store's start (negative: already ended); none when absent.
     */
    public static class UserCoupon { int Id; int UserId; int CouponId; int Used; int OrderId; Double EndHours; }

    public static class Address {
        int Id; int UserId; String UserName; String Phone; String Tel; String Province; String ProvinceName; String City;
        String CityName; String Area; String AreaName; String AddressDetail; String Zip; int Stat;
    }

    public static class Region { String Id; String Name; List<Region> Children = new ArrayList<>(); }

    /**
     * A delivery way: FirstFee for the first kg, ExtraFee each further kg, FarFee more to the Far
     * provinces; none to Excluded. IsLc 1: a logistics line the buyer picks up from (LC number and money asked).
     */
    public static class Express { int DeliverID; String Name; double FirstFee; double ExtraFee; double FarFee; List<String> Far = new ArrayList<>(); List<String> Excluded = new ArrayList<>(); int IsLc; }

    public static class Pack { int PackId; String PackName; double PackFee; double PackWeight; }

    public static class FavourCard { int Id; String Name; double Fee; }

    public static class GiftSpec { int Id; String Spec; double Price; }

    public static class Gift { int Id; String Name; int Place; String Color; double Weight; List<GiftSpec> Specs = new ArrayList<>(); }

    /**
     * Order services: SeniorQcFee per piece; the agency fee per piece is ServiceFees[i] for the
     * first ServiceWeights[i] (grams) the piece fits under; ReturnFee per piece when the shop does
     * not take returns freely; the hang tag.
     */
    public static class Services {
        double SeniorQcFee; List<Double> ServiceFees = new ArrayList<>(); List<Integer> ServiceWeights = new ArrayList<>();
        double ReturnFee; String TagName; double TagFee; int TagStock;
    }

    /** A user's default order services for a goods source (set from ChooseGoodsServiceDialog). */
    public static class PlaceConfig { int UserId; int Place; int CheckMode; int PackMode; int FavourCommonCard; int InnerPackMode; int NeedTicketing; }

    public static class PaySwitch { int AlipaySwitch_Tailong; int AlipayMinpgSwitch; int AlipayAppSwitch; int WxMinipgSwitch_Tailong; int WxMinipgSwitch; int TenpayAppSwitch; }

    public static class OrderLine { int Id; int ProId; String Spec; int Quantity; double Price; int IsGift; }

    public static class Consignee {
        String Name; String Phone; String Tel; String Province; String City; String District; String Detail; String Zip;

        /** The receiver an address names. */
        static Consignee of(Address a) {
            Consignee c = new Consignee();
            c.Name = a.UserName;
            c.Phone = a.Phone;
            c.Tel = a.Tel;
            c.Province = a.Province;
            c.City = a.City;
            c.District = a.Area;
            c.Detail = a.AddressDetail;
            c.Zip = a.Zip;
            return c;
        }
    }

    public static class Refund { String Cause; long Applied; double Money; int Status; }

    /**
     * An order. Status: 0 unpaid, 1 paid (to ship), 2 shipped, 3 done, 5 cancelled. The seed's
     * *HoursAgo give its times; fees not given are 0 and FactPrice is computed when absent.
     */
    public static class Order {
        int OrderId; int UserId; int Status; int Place; List<OrderLine> Lines = new ArrayList<>();
        double HoursAgo; Double PaidHoursAgo; Double ShippedHoursAgo; Double DoneHoursAgo;
        int DeliverID; String ExpressCode; Consignee Consignee = new Consignee();
        double Courier; double ServiceFee; double QcFee; double PackFee; double InnerPackFee; double OtherFee;
        double CouponFee; double BrandCoupon; double FactPrice; int PaymentType; String Remark = "";
        int FavourCommonCard; int PackageType; int PackNum; int InnerPackageType; int NeedSeniorQc; int NeedTicket;
        int PartialSend; List<Integer> Coupons = new ArrayList<>(); Refund Refund;
        transient long Created; transient long Paid; transient long Shipped; transient long Done;
    }

    public static class ReturnItem { int OrderItemId; int Num; }

    /**
     * An after-sales ticket. DealType 1 refund only, 2 goods sent back. Status: 0 submitted,
     * 1 goods on the way back, 5 checking, 2 done (refunded), 3 refused, 4 withdrawn.
     */
    public static class Ticket {
        int Id; int OrderId; int UserId; int DealType; int NewCause; String Express = ""; String ExpressCode = "";
        int Status; String AboutMoreInfo = ""; String PicPath = ""; String Remark = ""; List<ReturnItem> Items = new ArrayList<>();
        double HoursAgo; transient long Applied; transient long Modified;
    }

    public static class ReturnStorage { int Place; String Name; String ReceiverName; String ReceiverPhone; String ReceiverCity; String ReceiverAddr; String ReceiverPost; }

    public static class Prize { String Name; double Balance; }

    /** A one-key upload authorisation of a user on a platform (Etp). */
    public static class Auth { int UserId; String Etp; String Nick; }

    /** A payment: Status 3 paid, 0 waiting (a third-party payment, which the stand-in never completes). */
    public static class Payment { String Code; int UserId; String OrderIds; double Amount; int Channel; int Status; }

    public static class Version { String Latest; String Min; String DownloadUrl; }

    static class Seed {
        Version version; List<Place> places; List<Mall> malls; List<Clazz> classes; List<Style> styles;
        List<Shop> shops; List<Goods> goods; List<Tab> homeTabs; List<Banner> banners; List<Menu> menus;
        List<Module> homeModules; int clearanceEndHours; List<Keyword> hotKeywords; List<Integer> hotShops;
        List<User> users; List<CartLine> cart; List<Ref> collects; List<Ref> follows; List<Coupon> coupons;
        List<UserCoupon> userCoupons; List<Order> orders;
        List<Address> addresses = new ArrayList<>(); List<Region> regions = new ArrayList<>();
        List<Express> expresses = new ArrayList<>(); List<Pack> packages = new ArrayList<>(); List<Pack> innerPackages = new ArrayList<>();
        List<FavourCard> favourCards = new ArrayList<>(); List<Gift> gifts = new ArrayList<>(); Services services = new Services();
        List<PlaceConfig> placeConfigs = new ArrayList<>(); PaySwitch payTypeSwitch = new PaySwitch();
        List<Ticket> returns = new ArrayList<>(); List<ReturnStorage> returnStorages = new ArrayList<>();
        List<Integer> firstOrderCoupons = new ArrayList<>(); List<Prize> lotteryPrizes = new ArrayList<>();
        List<Auth> auths = new ArrayList<>(); List<Menu> quickMenus = new ArrayList<>();
        /** The mine tab's data: ledger, upload records, invites, preferences, platform orders (see MineRoutes). */
        MineRoutes.Data mine = new MineRoutes.Data();
        PromotionRoutes.Seed promotions = new PromotionRoutes.Seed();
    }

    // ---- state ----

    final Seed seed;
    /** Moment the seed's relative times ("HoursAgo", clearance end) are counted from. */
    final long startMillis = System.currentTimeMillis();
    String base = "";
    private String latestVersion;
    private String minVersion;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Password-reset grants (AppGuid handed out by FindPasswordApply) to the user id they are for. */
    final Map<String, Integer> resetGuids = new HashMap<>();
    private final Map<Integer, byte[]> uploads = new HashMap<>();
    private final List<Ref> refs = new ArrayList<>();
    private int nextCartId = 1;
    private int nextUserId = 1;
    private int nextUserCouponId = 1;
    private int nextAddressId = 1;
    private int nextOrderId = 1;
    private int nextTicketId = 1;
    final List<Payment> payments = new ArrayList<>();
    /** Users who took their first-order coupons, and who drew their first-order lottery. */
    final List<Integer> firstOrderCouponTaken = new ArrayList<>();
    final List<Integer> firstOrderDrawn = new ArrayList<>();
    /** Sender name and phone printed on a user's drop-shipped parcels, by user id. */
    final Map<Integer, String[]> deliverInfo = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(Seed seed) {
        this.seed = seed;
        latestVersion = seed.version.Latest;
        minVersion = seed.version.Min;
        for (CartLine line : seed.cart) {
            line.Id = nextCartId++;
        }
        for (User u : seed.users) {
            nextUserId = Math.max(nextUserId, u.UserId + 1);
        }
        for (Ref r : seed.collects) refs.add(r);
        for (Ref r : seed.follows) refs.add(r);
        for (UserCoupon c : seed.userCoupons) nextUserCouponId = Math.max(nextUserCouponId, c.Id + 1);
        for (UserCoupon c : seed.userCoupons) if (c.Id == 0) c.Id = nextUserCouponId++;
        for (Address a : seed.addresses) nextAddressId = Math.max(nextAddressId, a.Id + 1);
        for (Order o : seed.orders) {
            nextOrderId = Math.max(nextOrderId, o.OrderId + 1);
            o.Created = ago(o.HoursAgo);
            o.Paid = o.PaidHoursAgo == null ? 0 : ago(o.PaidHoursAgo);
            o.Shipped = o.ShippedHoursAgo == null ? 0 : ago(o.ShippedHoursAgo);
            o.Done = o.DoneHoursAgo == null ? 0 : ago(o.DoneHoursAgo);
            int n = 1;
            for (OrderLine l : o.Lines) {
                if (l.Id == 0) l.Id = o.OrderId * 100 + n;
                n++;
                if (l.Price == 0) {
                    Goods g = goods(l.ProId);
                    Gift gift = gift(l.ProId);
                    if (g != null) l.Price = g.Price;
                    if (gift != null) l.Price = giftSpec(gift, l.Spec) == null ? 0 : giftSpec(gift, l.Spec).Price;
                }
            }
            if (o.Place == 0 && !o.Lines.isEmpty() && goods(o.Lines.get(0).ProId) != null) o.Place = placeOf(goods(o.Lines.get(0).ProId));
            if (o.FactPrice == 0) {
                double sum = 0;
                for (OrderLine l : o.Lines) sum += l.Price * l.Quantity;
                o.FactPrice = money(sum + o.Courier + o.ServiceFee + o.QcFee + o.PackFee + o.InnerPackFee + o.OtherFee
                        - o.CouponFee - o.BrandCoupon);
            }
            if (o.Refund != null && o.Refund.Applied == 0) o.Refund.Applied = o.Paid;
        }
        for (Ticket t : seed.returns) {
            nextTicketId = Math.max(nextTicketId, t.Id + 1);
            t.Applied = ago(t.HoursAgo);
            t.Modified = t.Applied;
        }
        nextOrderId = Math.max(nextOrderId, 6001);
    }

    private long ago(double hours) {
        return startMillis - (long) (hours * 3600_000L);
    }

    /** Rounds to cents. */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Reads the seed from the system property "stubserver.seed" if set, else from the class path
     * resource /seed.json, else from stubs/data/seed.json found from the working directory up.
     */
    public static Store load() {
        String path = System.getProperty("stubserver.seed");
        try {
            if (path != null) {
                return load(new FileInputStream(path));
            }
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in != null) {
                return load(in);
            }
            for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/data/seed.json");
                if (f.isFile()) {
                    return load(new FileInputStream(f));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstubserver.seed=...)");
    }

    public static Store load(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(r, Seed.class));
        }
    }

    // ---- setters and readers for tests ----

    public synchronized void setLatestVersion(String v) { latestVersion = v; }

    public synchronized void setMinVersion(String v) { minVersion = v; }

    public synchronized String latestVersion() { return latestVersion; }

    public synchronized String minVersion() { return minVersion; }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Sets a goods' stock (e.g. to 0 to test the out-of-stock answer). */
    public synchronized void setStock(int goodsId, int stock) { goods(goodsId).Stock = stock; }

    /** Sets the stock of one spec ("颜色,尺码", e.g. "白色,S") of a goods. */
    public synchronized void setSpecStock(int goodsId, String spec, int stock) { goods(goodsId).SpecStock.put(spec, stock); }

    /** The stock of one spec of a goods. */
    public synchronized int specStock(int goodsId, String spec) { return specStock(goods(goodsId), spec); }

    /** Sets (or with null/"" clears) the pay password of the user with this phone. */
    public synchronized void setPayPassword(String phone, String password) { userByPhone(phone).PayPassword = password; }

    public synchronized void setBalance(String phone, double balance) { userByPhone(phone).Balance = balance; }

    public synchronized double balance(String phone) { return userByPhone(phone).Balance; }

    /** "name phone" of the sender the user with this phone set for drop-shipped parcels, or null. */
    public synchronized String deliverInfo(String phone) {
        String[] d = deliverInfo.get(userByPhone(phone).UserId);
        return d == null ? null : d[0] + " " + d[1];
    }

    /** Ids of the orders of the user with this phone, oldest first. */
    public synchronized List<Integer> orderIds(String phone) {
        List<Integer> ids = new ArrayList<>();
        User u = userByPhone(phone);
        for (Order o : seed.orders) if (u != null && o.UserId == u.UserId) ids.add(o.OrderId);
        return ids;
    }

    /** An order's status (0 unpaid, 1 paid, 2 shipped, 3 done, 5 cancelled), -1 when there is none. */
    public synchronized int orderStatus(int orderId) {
        Order o = order(orderId);
        return o == null ? -1 : o.Status;
    }

    public synchronized double orderAmount(int orderId) { return order(orderId).FactPrice; }

    /** Ships a paid order (as the warehouse would), giving it a tracking number. */
    public synchronized void shipOrder(int orderId) {
        Order o = order(orderId);
        if (o.Status != 1) throw new IllegalStateException("order " + orderId + " is not waiting to ship");
        o.Status = 2;
        o.Shipped = System.currentTimeMillis();
        o.ExpressCode = String.format(Locale.ROOT, "YT%010d", o.OrderId * 7919L);
    }

    /**
     * Gives the user with this phone a copy of an order (goods, fees, receiver, status and times;
     * no coupons, refund or tickets), taking its stock when not shipped yet, so a test can act on
     * orders no other test touches. The seed's order 5007 belongs to no user and is only such a
     * pattern (one goods in two specs, a gift and every kind of fee). Answers the new order's id.
     */
    public synchronized int copyOrder(String phone, int orderId) {
        Gson gson = new Gson();
        Order from = order(orderId);
        Order o = gson.fromJson(gson.toJson(from), Order.class);
        o.OrderId = newOrderId();
        o.UserId = userByPhone(phone).UserId;
        o.Created = from.Created;
        o.Paid = from.Paid;
        o.Shipped = from.Shipped;
        o.Done = from.Done;
        o.Coupons = new ArrayList<>();
        o.Refund = null;
        int n = 1;
        for (OrderLine l : o.Lines) {
            l.Id = o.OrderId * 100 + n++;
            if (o.Status <= 1 && l.IsGift == 0 && goods(l.ProId) != null) takeStock(goods(l.ProId), l.Spec, l.Quantity);
        }
        seed.orders.add(o);
        return o.OrderId;
    }

    /** An after-sales ticket's status (see Ticket), -1 when there is none. */
    public synchronized int returnStatus(int returnId) {
        Ticket t = ticket(returnId);
        return t == null ? -1 : t.Status;
    }

    /**
     * Moves an after-sales ticket on as the staff would: 5 checking, 2 done (the money goes back
     * to the user's balance), 3 refused (with remark).
     */
    public synchronized void setReturnStatus(int returnId, int status, String remark) {
        Ticket t = ticket(returnId);
        if (t.Status != 2 && status == 2) changeBalance(user(t.UserId), returnMoney(t), 3, returnCode(t), "售后退款");
        t.Status = status;
        t.Remark = remark == null ? "" : remark;
        t.Modified = System.currentTimeMillis();
    }

    /** Number of unused coupons of the user with this phone. */
    public synchronized int unusedCouponCount(String phone) {
        User u = userByPhone(phone);
        int n = 0;
        for (UserCoupon c : seed.userCoupons) if (u != null && c.UserId == u.UserId && c.Used == 0 && !expired(c)) n++;
        return n;
    }

    /** Number of addresses of the user with this phone. */
    public synchronized int addressCount(String phone) {
        User u = userByPhone(phone);
        return u == null ? 0 : addressesOf(u.UserId).size();
    }

    /** Number of cart lines the user with this phone has. */
    public synchronized int cartLineCount(String phone) {
        User u = userByPhone(phone);
        return u == null ? 0 : cartOf(u.UserId).size();
    }

    /** Makes a token for the user with this phone as a login would, so a test can skip the SMS step. */
    public synchronized String tokenFor(String phone) {
        User u = userByPhone(phone);
        return u == null ? null : newToken(u);
    }

    // ---- codes and tokens ----

    synchronized String sendCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** True and forgets the code when it matches the last one sent to this phone. */
    synchronized boolean useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent != null && sent.equals(code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.UserId);
        return token;
    }

    synchronized void dropToken(String token) { tokens.remove(token); }

    synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    synchronized User userByPhone(String phone) {
        for (User u : seed.users) if (u.Phone.equals(phone)) return u;
        return null;
    }

    synchronized User user(int id) {
        for (User u : seed.users) if (u.UserId == id) return u;
        return null;
    }

    synchronized User addUser(String phone) {
        User u = new User();
        u.UserId = nextUserId++;
        u.UID = "U" + (10000 + u.UserId);
        u.Phone = phone;
        u.DisplayName = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        u.Alipay = "";
        seed.users.add(u);
        return u;
    }

    // ---- lookups ----

    Goods goods(int id) {
        for (Goods g : seed.goods) if (g.Id == id) return g;
        return null;
    }

    Shop shop(int id) {
        for (Shop s : seed.shops) if (s.Id == id) return s;
        return null;
    }

    Place place(int id) {
        for (Place p : seed.places) if (p.Id == id) return p;
        return null;
    }

    Mall mall(int id) {
        for (Mall m : seed.malls) if (m.MallId == id) return m;
        return null;
    }

    /** The top class a class id belongs to (itself for a top class), or null. */
    Clazz topClass(int cid) {
        for (Clazz c : seed.classes) {
            if (c.Cid == cid) return c;
            for (Sub s : c.Subs) if (s.Cid == cid) return c;
        }
        return null;
    }

    String className(int cid) {
        for (Clazz c : seed.classes) {
            if (c.Cid == cid) return c.Name;
            for (Sub s : c.Subs) if (s.Cid == cid) return s.Name;
        }
        return "";
    }

    Style style(int id) {
        for (Style s : seed.styles) if (s.Id == id) return s;
        return null;
    }

    int placeOf(Goods g) { return shop(g.Shop).Place; }

    /** True when the place id names every place (0, 99998, 999) or is the goods' place. */
    boolean inPlace(Goods g, int placeId) {
        return isAllPlaces(placeId) || placeOf(g) == placeId;
    }

    static boolean isAllPlaces(int placeId) {
        return placeId == 0 || placeId == ALL_PLACES || placeId == ALL_PLACES_2;
    }

    boolean onSale(Goods g) { return g.IsDown == 0; }

    /** "Overall" ranking used for the default sort and the recommend lists. */
    static double score(Goods g) { return g.Sales * 2 + g.Clicks / 10.0 - g.HoursAgo / 24.0; }

    Date updateTime(Goods g) { return new Date(startMillis - g.HoursAgo * 3600_000L); }

    long clearanceToEndSecond() {
        long end = startMillis + seed.clearanceEndHours * 3600_000L;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d);
    }

    // ---- uploads ----

    synchronized int addUpload(byte[] data) {
        int id = uploads.size() + 1;
        uploads.put(id, data);
        return id;
    }

    synchronized byte[] upload(int id) { return uploads.get(id); }

    // ---- follows and collects ----

    synchronized boolean hasRef(int userId, int type, int id) {
        for (Ref r : refs) if (r.UserId == userId && r.Type == type && r.Id == id) return true;
        return false;
    }

    synchronized void addRef(int userId, int type, int id) {
        if (hasRef(userId, type, id)) return;
        Ref r = new Ref();
        r.UserId = userId;
        r.Type = type;
        r.Id = id;
        refs.add(r);
    }

    synchronized void removeRef(int userId, int type, int id) {
        refs.removeIf(r -> r.UserId == userId && r.Type == type && r.Id == id);
    }

    synchronized List<Integer> refIds(int userId, int type) {
        List<Integer> ids = new ArrayList<>();
        for (Ref r : refs) if (r.UserId == userId && r.Type == type) ids.add(r.Id);
        return ids;
    }

    // ---- cart ----

    synchronized List<CartLine> cartOf(int userId) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine l : seed.cart) if (l.UserId == userId) lines.add(l);
        return lines;
    }

    synchronized CartLine cartLine(int userId, int lineId) {
        for (CartLine l : seed.cart) if (l.UserId == userId && l.Id == lineId) return l;
        return null;
    }

    synchronized CartLine addCartLine(int userId, int proId, String spec, int quantity) {
        for (CartLine l : seed.cart) {
            if (l.UserId == userId && l.ProId == proId && l.Spec.equals(spec)) {
                l.Quantity += quantity;
                return l;
            }
        }
        CartLine l = new CartLine();
        l.Id = nextCartId++;
        l.UserId = userId;
        l.ProId = proId;
        l.Spec = spec;
        l.Quantity = quantity;
        seed.cart.add(l);
        return l;
    }

    synchronized void removeCartLine(CartLine l) { seed.cart.remove(l); }

    /** A line is invalid when its goods is delisted or its spec out of stock. */
    boolean cartLineValid(CartLine l) {
        Goods g = goods(l.ProId);
        return g != null && onSale(g) && specStock(g, l.Spec) > 0;
    }

    // ---- JSON views (keys are the app beans' field names) ----

    String img(String kind, int id) { return base + "/img/" + kind + "/" + id + ".png"; }

    /** A GoodsBean. */
    JsonObject goodsJson(Goods g) {
        Shop s = shop(g.Shop);
        Place p = place(s.Place);
        JsonObject o = new JsonObject();
        o.addProperty("Pro_ID", g.Id);
        o.addProperty("ProductName", g.Name);
        o.addProperty("ProductNO", g.No);
        o.addProperty("TheShop", String.valueOf(p.Id));
        o.addProperty("TheShopName", p.Name);
        o.addProperty("TheShopIcon", img("place", p.Id));
        o.addProperty("TheShopType", p.Type);
        o.addProperty("BrandID", s.Id);
        o.addProperty("BrandName", s.Name);
        Clazz top = topClass(g.Cid);
        o.addProperty("ClassId", String.valueOf(g.Cid));
        o.addProperty("ClassName", className(g.Cid));
        o.addProperty("ClassPath", (top == null ? "" : top.Cid + ",") + g.Cid);
        o.addProperty("SalePrice", g.SalePrice);
        o.addProperty("discount", Math.round(g.Price * 100 / g.SalePrice) / 10.0);
        o.addProperty("ProPrice", g.Price);
        o.addProperty("TakePrice", g.Price);
        o.addProperty("ActivityPrice", g.Price);
        JsonObject dict = new JsonObject();
        dict.addProperty("颜色", String.join(",", g.Colors));
        dict.addProperty("尺码", String.join(",", g.Sizes));
        o.add("SpecificationsDictionary", dict);
        o.addProperty("Season", String.valueOf(g.Season));
        o.addProperty("SeasonName", g.Season == 1 ? "春秋装" : g.Season == 2 ? "夏装" : g.Season == 3 ? "冬装" : "其他");
        Style st = style(g.Style);
        o.addProperty("StylesName", st == null ? "" : st.Name);
        String image = img("goods", g.Id);
        o.addProperty("Images", image);
        o.addProperty("Thumbnail", image);
        o.addProperty("HrThumbnail", image);
        o.addProperty("Original", image);
        o.addProperty("Weight", grams(g.Weight));
        o.addProperty("Stock", g.Stock);
        o.addProperty("OnClicks", g.Clicks);
        o.addProperty("Keywords", g.Keywords);
        o.addProperty("IsVideo", g.Video ? 1 : 0);
        if (g.Video) {
            JsonObject v = new JsonObject();
            v.addProperty("VideoUrl", base + "/video/" + g.Id + ".mp4");
            o.add("VideoInfo", v);
            o.addProperty("VideoOnClicks", g.Clicks / 3);
        }
        o.addProperty("IsDown", g.IsDown);
        o.addProperty("Audit", 1);
        o.addProperty("IsPostFree", g.PostFree);
        o.addProperty("State", onSale(g) ? 1 : 0);
        o.addProperty("IsSendFast", g.SendFast);
        o.addProperty("IsFactory", s.IsFactory);
        o.addProperty("IsPowerBrand", s.IsPowerBrand);
        o.addProperty("IsRefund", s.IsRefund);
        o.addProperty("IsOriginalImg", s.IsOriginalImg);
        o.addProperty("IsCloseouts", g.ClearancePrice != null ? 1 : 0);
        o.addProperty("IsCloudStorage", g.CloudStorage);
        o.addProperty("IsRecommendProduct", g.Potential);
        o.addProperty("CanOneKey", 1);
        o.addProperty("LastUpdateTime", time(updateTime(g)));
        Coupon c = shopCoupon(s.Id);
        if (c != null) o.addProperty("CouponTitle", c.Name);
        return o;
    }

    Coupon shopCoupon(int shopId) {
        for (Coupon c : seed.coupons) if (c.Shop == shopId) return c;
        return null;
    }

    /** A HomeCutLocationBean. */
    JsonObject placeJson(Place p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.Id);
        o.addProperty("Name", p.Name);
        o.addProperty("Description", p.Description);
        o.addProperty("IconUrl", img("place", p.Id));
        return o;
    }

    /** A ShopBean. */
    JsonObject shopJson(Shop s, User viewer) {
        Place p = place(s.Place);
        JsonObject o = new JsonObject();
        o.addProperty("Bid", s.Id);
        o.addProperty("Name", s.Name);
        o.addProperty("MallId", String.valueOf(s.MallId));
        o.addProperty("BizScope", s.BizScope);
        o.addProperty("MainProduct", s.BizScope);
        int count = 0;
        for (Goods g : seed.goods) if (g.Shop == s.Id && onSale(g)) count++;
        o.addProperty("ProductCount", count);
        o.addProperty("TheShop", p.Id);
        o.addProperty("TheShopName", p.Name);
        o.addProperty("TheShopIcon", img("place", p.Id));
        o.addProperty("IsFactory", s.IsFactory);
        o.addProperty("IsPowerBrand", s.IsPowerBrand);
        o.addProperty("IsOriginalImg", s.IsOriginalImg);
        o.addProperty("IsRefund", s.IsRefund);
        int followers = 0;
        synchronized (this) {
            for (Ref r : refs) if (r.Type == 1 && r.Id == s.Id) followers++;
        }
        o.addProperty("CollectionCount", followers);
        o.addProperty("IsCollected", viewer != null && hasRef(viewer.UserId, 1, s.Id) ? 1 : 0);
        return o;
    }

    /** A MallInfoBean. */
    JsonObject mallJson(Mall m) {
        Place p = place(m.Place);
        JsonObject o = new JsonObject();
        o.addProperty("MallID", m.MallId);
        o.addProperty("MallId", m.MallId);
        o.addProperty("MallName", m.Name);
        o.addProperty("CnName", m.Name);
        o.addProperty("TheShop", p.Id);
        o.addProperty("TheShopName", p.Name);
        o.addProperty("MallPicturePath", img("mall", m.MallId));
        int brands = 0;
        int newGoods = 0;
        for (Shop s : seed.shops) {
            if (s.MallId != m.MallId) continue;
            brands++;
            for (Goods g : seed.goods) if (g.Shop == s.Id && g.HoursAgo <= 24 * 7) newGoods++;
        }
        o.addProperty("BrandCount", brands);
        o.addProperty("ProductCountWeek", newGoods);
        return o;
    }

    /** A UserBean (GetInfo, and "User" inside the login answer). */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UID", u.UID);
        o.addProperty("UserId", String.valueOf(u.UserId));
        o.addProperty("UserType", 1);
        o.addProperty("UserGroup", 1);
        o.addProperty("State", 1);
        o.addProperty("IsPayPassword", u.PayPassword == null || u.PayPassword.isEmpty() ? 0 : 1);
        JsonObject sub = new JsonObject();
        sub.addProperty("DisplayName", u.DisplayName);
        sub.addProperty("Phone", u.Phone);
        sub.addProperty("Alipay", u.Alipay == null ? "" : u.Alipay);
        o.add("userInfo", sub);
        return o;
    }

    // ---- goods queries ----

    /** Sorts by the app's OrderFiled (1 overall, 2 sales, 3 price, 4 newest) and OrderType (0 descending, 1 ascending). */
    static void sort(List<Goods> list, int orderFiled, int orderType) {
        Comparator<Goods> c;
        switch (orderFiled) {
            case 2:
                c = Comparator.comparingInt(g -> g.Sales);
                break;
            case 3:
                c = Comparator.comparingDouble(g -> g.Price);
                break;
            case 4:
                c = Comparator.comparingInt(g -> -g.HoursAgo);
                break;
            default:
                c = Comparator.comparingDouble(Store::score);
                break;
        }
        if (orderType != 1) c = c.reversed();
        list.sort(c.thenComparingInt(g -> g.Id));
    }

    static JsonArray page(List<JsonObject> all, int pageIndex, int pageSize) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (Math.max(1, pageIndex) - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) a.add(all.get(i));
        return a;
    }

    /** Keyword match (substring, case-insensitive) over the goods' name, number, keywords, class and shop. */
    boolean matches(Goods g, String key) {
        if (key == null || key.trim().isEmpty()) return true;
        String k = key.trim().toLowerCase(Locale.ROOT);
        String hay = (g.Name + " " + g.No + " " + g.Keywords + " " + className(g.Cid) + " "
                + shop(g.Shop).Name).toLowerCase(Locale.ROOT);
        return hay.contains(k);
    }

    boolean inClass(Goods g, int cid) {
        if (cid == 0) return true;
        if (g.Cid == cid) return true;
        Clazz top = topClass(g.Cid);
        return top != null && top.Cid == cid;
    }

    /** Kilograms (the seed's unit) to the grams the app reads. */
    static double grams(double kg) {
        return Math.round(kg * 1000);
    }

    // ---- stock and specs ----

    /** The specs a goods is sold in: "颜色,尺码", or the colour alone when it has no size. */
    static List<String> specs(Goods g) {
        List<String> out = new ArrayList<>();
        for (String c : g.Colors) {
            if (g.Sizes.isEmpty()) out.add(c);
            for (String s : g.Sizes) out.add(s.isEmpty() ? c : c + "," + s);
        }
        return out;
    }

    /** Stock of one spec: 0 when the goods is sold out, else its SpecStock entry or Stock. */
    int specStock(Goods g, String spec) {
        if (g.Stock <= 0) return 0;
        Integer s = g.SpecStock.get(spec);
        return s == null ? g.Stock : Math.max(0, s);
    }

    /** Takes n pieces of a spec from stock (negative n puts them back). */
    void takeStock(Goods g, String spec, int n) {
        Integer s = g.SpecStock.get(spec);
        g.SpecStock.put(spec, (s == null ? g.Stock : s) - n);
    }

    Gift gift(int id) {
        for (Gift g : seed.gifts) if (g.Id == id) return g;
        return null;
    }

    static GiftSpec giftSpec(Gift g, String spec) {
        for (GiftSpec s : g.Specs) if (s.Spec.equals(spec)) return s;
        return null;
    }

    // ---- addresses and regions ----

    List<Address> addressesOf(int userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : seed.addresses) if (a.UserId == userId) out.add(a);
        return out;
    }

    Address address(int userId, int id) {
        for (Address a : seed.addresses) if (a.UserId == userId && a.Id == id) return a;
        return null;
    }

    int newAddressId() { return nextAddressId++; }

    /** A region (province, city or district) by code, or null. */
    Region region(String code) {
        return code == null ? null : findRegion(seed.regions, code);
    }

    private static Region findRegion(List<Region> list, String code) {
        for (Region r : list) {
            if (r.Id.equals(code)) return r;
            Region in = findRegion(r.Children, code);
            if (in != null) return in;
        }
        return null;
    }

    /** The region's name, or the code itself when it names no region. */
    String regionName(String code) {
        Region r = region(code);
        return r == null ? (code == null ? "" : code) : r.Name;
    }

    // ---- coupons ----

    Coupon coupon(int id) {
        for (Coupon c : seed.coupons) if (c.CouponId == id) return c;
        return null;
    }

    static int perUser(Coupon c) { return c.PerUser <= 0 ? 1 : c.PerUser; }

    /** True when an unused coupon's end has passed. */
    boolean expired(UserCoupon c) {
        return c.Used == 0 && c.EndHours != null && System.currentTimeMillis() >= startMillis + (long) (c.EndHours * 3600_000L);
    }

    int claimed(int userId, int couponId) {
        int n = 0;
        for (UserCoupon c : seed.userCoupons) if (c.UserId == userId && c.CouponId == couponId) n++;
        return n;
    }

    UserCoupon giveCoupon(int userId, int couponId) {
        UserCoupon c = new UserCoupon();
        c.Id = nextUserCouponId++;
        c.UserId = userId;
        c.CouponId = couponId;
        seed.userCoupons.add(c);
        return c;
    }

    /** A claimed coupon by its code ("UC" + id), or null. */
    UserCoupon userCoupon(int userId, String code) {
        for (UserCoupon c : seed.userCoupons) if (c.UserId == userId && ("UC" + c.Id).equals(code)) return c;
        return null;
    }

    // ---- orders ----

    Order order(int id) {
        for (Order o : seed.orders) if (o.OrderId == id) return o;
        return null;
    }

    int newOrderId() { return nextOrderId++; }

    static String orderCode(Order o) {
        return "YC" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(o.Created)) + o.OrderId;
    }

    /** Pieces of an order's goods (gifts not counted). */
    static int pieces(Order o) {
        int n = 0;
        for (OrderLine l : o.Lines) if (l.IsGift == 0) n += l.Quantity;
        return n;
    }

    /** The coupon money one piece of the order carries back when returned. */
    static double couponPerPiece(Order o) {
        int n = pieces(o);
        return n == 0 ? 0 : money((o.CouponFee + o.BrandCoupon) / n);
    }

    /** Fee per piece a return of this line costs: none when its shop takes returns freely. */
    double returnFee(OrderLine l) {
        Goods g = goods(l.ProId);
        return g != null && shop(g.Shop).IsRefund == 1 ? 0 : seed.services.ReturnFee;
    }

    static OrderLine line(Order o, int lineId) {
        for (OrderLine l : o.Lines) if (l.Id == lineId) return l;
        return null;
    }

    // ---- after-sales ----

    Ticket ticket(int id) {
        for (Ticket t : seed.returns) if (t.Id == id) return t;
        return null;
    }

    int newTicketId() { return nextTicketId++; }

    static boolean ticketOpen(Ticket t) { return t.Status == 0 || t.Status == 1 || t.Status == 5; }

    static String returnCode(Ticket t) {
        return "SH" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(t.Applied)) + t.Id;
    }

    /** Money a ticket gives back: price less the return fee (goods sent back only) and the coupon share, per piece. */
    double returnMoney(Ticket t) {
        Order o = order(t.OrderId);
        double sum = 0;
        for (ReturnItem i : t.Items) {
            OrderLine l = line(o, i.OrderItemId);
            if (l == null) continue;
            double fee = t.DealType == 2 ? returnFee(l) : 0;
            sum += (l.Price - fee - couponPerPiece(o)) * i.Num;
        }
        return money(Math.max(0, sum));
    }

    /** Pieces of an order line already in tickets that are not withdrawn or refused, leaving out one ticket. */
    int inTickets(Order o, int lineId, int exceptTicket) {
        int n = 0;
        for (Ticket t : seed.returns) {
            if (t.OrderId != o.OrderId || t.Id == exceptTicket || t.Status == 3 || t.Status == 4) continue;
            for (ReturnItem i : t.Items) if (i.OrderItemId == lineId) n += i.Num;
        }
        return n;
    }

    // ---- payments ----

    String newPaymentCode() {
        return String.format(Locale.ROOT, "P%d%04d", System.currentTimeMillis(), payments.size() + 1);
    }

    Payment payment(String code) {
        for (Payment p : payments) if (p.Code.equals(code)) return p;
        return null;
    }

    /**
     * Adds amount (negative: takes it) to the user's balance and writes its wallet ledger line:
     * Type as MineRoutes.Bill's, Code the order or after-sales number, dated now.
     */
    void changeBalance(User u, double amount, int type, String code, String remark) {
        u.Balance = money(u.Balance + amount);
        MineRoutes.Bill b = new MineRoutes.Bill();
        b.UserId = u.UserId;
        b.Type = type;
        b.HoursAgo = (startMillis - System.currentTimeMillis()) / 3600_000.0;
        b.In = amount > 0 ? money(amount) : 0;
        b.Out = amount < 0 ? money(-amount) : 0;
        b.Code = code;
        b.Remark = remark;
        seed.mine.bills.add(b);
    }
}
