/*
 * Stand-in for the app's backend: the user's orders. The list (status tabs, dates, keyword,
 * source, paging), one order's details with the actions it allows (OrderOper, computed from its
 * status, stock and after-sales tickets), and the actions: cancel, refund of a paid order,
 * ship-what-is-in-stock, confirm receipt, change of address, logistics. Every change is kept.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderListRoutes {

    private OrderListRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Order/List_NewApp", OrderListRoutes::list);
        s.add("/server/Order/GetOrder", OrderListRoutes::get);
        s.add("/server/Order/Cancel", OrderListRoutes::cancel);
        s.add("/server/Order/AvailableSend", OrderListRoutes::availableSend);
        s.add("/server/Order/OrderComplete", OrderListRoutes::complete);
        s.add("/server/Order/ModifyAddress", OrderListRoutes::modifyAddress);
        s.add("/server/Order/OrderLogistics", OrderListRoutes::logistics);
        s.add("/server/Refund/Apply", OrderListRoutes::refundApply);
        s.add("/server/Refund/Get", OrderListRoutes::refundGet);
        s.add("/server/Advertising/OrderList_A", OrderListRoutes::adverts);
    }

    static String statusName(Store.Order o) {
        switch (o.Status) {
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "已发货";
            case 3:
                return "已完成";
            default:
                return o.Refund != null ? "已退款" : "已取消";
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The user's order OrderId, or null. */
    static Store.Order mine(Req r) {
        Store.Order o = r.store.order(r.integer("OrderId", 0));
        return o == null || r.user == null || o.UserId != r.user.UserId ? null : o;
    }

    static List<Store.Ticket> tickets(Store st, Store.Order o) {
        List<Store.Ticket> out = new ArrayList<>();
        for (Store.Ticket t : st.seed.returns) if (t.OrderId == o.OrderId) out.add(t);
        out.sort(Comparator.comparingLong((Store.Ticket t) -> t.Applied).thenComparingInt(t -> t.Id));
        return out;
    }

    /** Pieces of a line that may still go into an after-sales ticket (only once shipped). */
    static int returnLeft(Store st, Store.Order o, Store.OrderLine l, int exceptTicket) {
        if (l.IsGift == 1 || (o.Status != 2 && o.Status != 3)) return 0;
        return Math.max(0, l.Quantity - st.inTickets(o, l.Id, exceptTicket));
    }

    private static boolean stockout(Store st, Store.Order o, Store.OrderLine l) {
        Store.Goods g = st.goods(l.ProId);
        return o.Status == 1 && l.IsGift == 0 && g != null && st.specStock(g, l.Spec) <= 0;
    }

    /** OrderBean: core, money, post, params, remark, the actions allowed and the items. */
    static JsonObject orderJson(Store st, Store.Order o) {
        Store.Place p = st.place(o.Place);
        JsonObject x = new JsonObject();
        x.addProperty("OrderId", o.OrderId);
        x.addProperty("IsZeroGroup", 0);
        x.addProperty("NewTheShopIcon", st.img("place", o.Place));
        JsonObject core = new JsonObject();
        core.addProperty("OrderCode", Store.orderCode(o));
        core.addProperty("GatheredStatusName", statusName(o));
        core.addProperty("TheShop", o.Place);
        x.add("OrderCore", core);
        JsonObject data = new JsonObject();
        data.addProperty("FactPrice", o.FactPrice);
        data.addProperty("ProCount", Store.pieces(o));
        data.addProperty("Courier", o.Courier);
        data.addProperty("TotalServiceFee", o.ServiceFee);
        data.addProperty("SeniorQCFee", o.QcFee);
        data.addProperty("PackFee", o.PackFee);
        data.addProperty("CouponFee", o.CouponFee);
        data.addProperty("OtherFee", o.OtherFee);
        data.addProperty("BrandCoupon", o.BrandCoupon);
        data.addProperty("InnerPackFee", o.InnerPackFee);
        x.add("OrderData", data);
        Store.Consignee c = o.Consignee;
        JsonObject post = new JsonObject();
        post.addProperty("ConsigneeRealName", nz(c.Name));
        post.addProperty("ConsigneePhone", nz(c.Phone));
        post.addProperty("ConsigneeTel", nz(c.Tel));
        post.addProperty("ConsigneeProvince", nz(c.Province) + "," + nz(c.City) + "," + nz(c.District));
        post.addProperty("ConsigneeAddress", (st.regionName(c.Province) + " " + st.regionName(c.City) + " "
                + (nz(c.District).isEmpty() ? "" : st.regionName(c.District) + " ") + nz(c.Detail)).trim());
        post.addProperty("ConsigneeZip", nz(c.Zip));
        post.addProperty("ConsigneeInfoType", 0);
        post.addProperty("EncryptConsignee", 0);
        post.addProperty("ExpressCode", o.Status >= 2 && o.Status <= 3 ? nz(o.ExpressCode) : "");
        Store.Express e = OrderRoutes.express(st, o.DeliverID);
        post.addProperty("DeliveryModeName", e == null ? "" : e.Name);
        post.addProperty("PackageNum", o.PackNum);
        Store.Pack pack = OrderRoutes.pack(st.seed.packages, o.PackageType);
        Store.Pack inner = OrderRoutes.pack(st.seed.innerPackages, o.InnerPackageType);
        post.addProperty("PackageTypeName", pack == null ? "不需要" : pack.PackName);
        post.addProperty("InnerPackageTypeName", inner == null ? "不需要" : inner.PackName);
        x.add("OrderPost", post);
        JsonObject param = new JsonObject();
        param.addProperty("FavourCommonCard", o.FavourCommonCard);
        param.addProperty("PaymentType", o.PaymentType);
        x.add("OrderParam", param);
        JsonObject remark = new JsonObject();
        remark.addProperty("Remark", nz(o.Remark));
        x.add("OrderRemark", remark);
        x.add("OrderOper", operJson(st, o));
        JsonArray items = new JsonArray();
        double couponShare = Store.couponPerPiece(o);
        String arrival = Store.time(new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L)).substring(0, 10);
        for (Store.OrderLine l : o.Lines) {
            JsonObject i = new JsonObject();
            Store.Goods g = st.goods(l.ProId);
            Store.Gift gift = st.gift(l.ProId);
            i.addProperty("Id", l.Id);
            i.addProperty("ProId", l.ProId);
            i.addProperty("ProName", g != null ? g.Name : gift != null ? gift.Name : "");
            i.addProperty("ProImg", g != null ? st.img("goods", g.Id) : st.img("gift", l.ProId));
            i.addProperty("ProPrice", l.Price);
            i.addProperty("ProNum", l.Quantity);
            i.addProperty("Specification", l.Spec);
            i.addProperty("IsGift", l.IsGift);
            i.addProperty("IsPresell", 0);
            i.addProperty("IsYC", 0);
            i.addProperty("SendFast", g == null ? 0 : g.SendFast);
            boolean out = stockout(st, o, l);
            i.addProperty("IsStockout", out ? 1 : 0);
            i.addProperty("ArrivalDate", out ? arrival : "");
            i.addProperty("OutCause", out ? "档口缺货" : "");
            i.addProperty("IsDown", g != null && !st.onSale(g) ? 1 : 0);
            boolean picked = o.Status >= 1 && o.Status <= 3 && !out;
            i.addProperty("IsPicked", picked ? 1 : 0);
            i.addProperty("PickedCount", picked ? l.Quantity : 0);
            i.addProperty("IsCheckBack", 0);
            i.addProperty("DeliveryCount", o.Status == 2 || o.Status == 3 ? l.Quantity : 0);
            i.addProperty("ReturnFee", l.IsGift == 1 ? 0 : st.returnFee(l));
            i.addProperty("ReturnCouponFee", l.IsGift == 1 ? 0 : couponShare);
            if (g != null) {
                Store.Shop s = st.shop(g.Shop);
                JsonObject state = new JsonObject();
                state.addProperty("IsPowerBrand", s.IsPowerBrand);
                state.addProperty("IsRefund", s.IsRefund);
                state.addProperty("IsFactory", s.IsFactory);
                state.addProperty("IsOriginalImg", s.IsOriginalImg);
                state.addProperty("IsCloseouts", g.ClearancePrice != null ? 1 : 0);
                state.addProperty("IsNiceBigImg", s.IsOriginalImg);
                i.add("ProductStateInfo", state);
            }
            items.add(i);
        }
        x.add("OrderItems", items);
        return x;
    }

    /** OrderOper: which actions the order allows now. */
    static JsonObject operJson(Store st, Store.Order o) {
        boolean anyLeft = false;
        boolean anyOut = false;
        for (Store.OrderLine l : o.Lines) {
            anyLeft |= returnLeft(st, o, l, 0) > 0;
            anyOut |= stockout(st, o, l);
        }
        List<Store.Ticket> ts = tickets(st, o);
        Store.Ticket last = ts.isEmpty() ? null : ts.get(ts.size() - 1);
        for (Store.Ticket t : ts) if (Store.ticketOpen(t)) last = t;   // the latest still open one, if any
        JsonObject x = new JsonObject();
        x.addProperty("Allow_pay", o.Status == 0 ? 1 : 0);
        x.addProperty("Allow_cancel", o.Status == 0 ? 1 : 0);
        x.addProperty("Apply_refund", o.Status == 1 ? 1 : 0);
        x.addProperty("Apply_return", anyLeft ? 1 : 0);
        x.addProperty("Modify_address", o.Status == 0 || o.Status == 1 ? 1 : 0);
        x.addProperty("Allow_partial", o.Status == 1 && anyOut && o.PartialSend == 0 ? 1 : 0);
        x.addProperty("View_refund", o.Refund != null ? 1 : 0);
        x.addProperty("Confirm_receive", o.Status == 2 ? 1 : 0);
        x.addProperty("Modify_return", last != null && (last.Status == 0 || last.Status == 1) ? 1 : 0);
        x.addProperty("Wait_money", last != null && last.Status == 5 ? 1 : 0);
        x.addProperty("Return_count", ts.size());
        x.addProperty("Apply_id", last == null ? 0 : last.Id);
        x.addProperty("Return_text", last == null ? "" : ReturnRoutes.statusName(last.Status));
        x.addProperty("Allow_logistic", o.Status == 2 || o.Status == 3 ? 1 : 0);
        x.addProperty("Allow_repurchase", o.Status >= 2 ? 1 : 0);
        return x;
    }

    private static long day(String s, boolean end) {
        if (s == null || s.isEmpty()) return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(s.substring(0, Math.min(10, s.length()))).getTime();
            return end ? t + 24 * 3600_000L - 1 : t;
        } catch (ParseException e) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
    }

    /** Whether an order is in a status tab: 0 all, 1 unpaid, 8 to ship, 4 shipped, 5 done, 9 with after-sales or refund. */
    private static boolean inTab(Store st, Store.Order o, String tab) {
        switch (tab) {
            case "1":
                return o.Status == 0;
            case "8":
                return o.Status == 1;
            case "4":
                return o.Status == 2;
            case "5":
                return o.Status == 3;
            case "9":
                return o.Refund != null || !tickets(st, o).isEmpty();
            default:
                return true;
        }
    }

    private static boolean has(String hay, String key) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    /**
     * The user's orders (OrderBean, in Items) of tab OrderStatus, made between BeginDate and
     * EndDate (yyyy-MM-dd), of source TheShopId (0 all), matching SelectKeyword (order code,
     * goods name or number, receiver) and the exact fields OrderCode, Receiver, MobilePhone,
     * ExpressCode, ProductNo when given; newest first (OrderSort other than 11: oldest first); paged.
     */
    private static JsonObject list(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        String tab = r.str("OrderStatus", "0");
        long from = day(r.str("BeginDate", ""), false);
        long to = day(r.str("EndDate", ""), true);
        int place = r.integer("TheShopId", 0);
        String key = r.str("SelectKeyword", "");
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.seed.orders) {
            if (o.UserId != r.user.UserId || !inTab(st, o, tab) || o.Created < from || o.Created > to) continue;
            if (!Store.isAllPlaces(place) && o.Place != place) continue;
            String names = "";
            String nos = "";
            for (Store.OrderLine l : o.Lines) {
                Store.Goods g = st.goods(l.ProId);
                if (g != null) {
                    names += g.Name + " ";
                    nos += g.No + " ";
                }
            }
            String code = Store.orderCode(o);
            if (!key.isEmpty() && !has(code, key) && !has(names, key) && !has(nos, key) && !has(o.Consignee.Name, key)) continue;
            if (r.has("OrderCode") && !has(code, r.str("OrderCode", ""))) continue;
            if (r.has("Receiver") && !has(o.Consignee.Name, r.str("Receiver", ""))) continue;
            if (r.has("MobilePhone") && !has(o.Consignee.Phone, r.str("MobilePhone", ""))) continue;
            if (r.has("ExpressCode") && !has(o.ExpressCode, r.str("ExpressCode", ""))) continue;
            if (r.has("ProductNo") && !has(nos, r.str("ProductNo", ""))) continue;
            list.add(o);
        }
        Comparator<Store.Order> c = Comparator.comparingLong((Store.Order o) -> o.Created).thenComparingInt(o -> o.OrderId);
        if (r.str("OrderSort", "11").equals("11")) c = c.reversed();
        list.sort(c);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Order o : list) all.add(orderJson(st, o));
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    private static JsonObject get(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        return Reply.data(orderJson(r.store, o));
    }

    /** Puts back what an order took: its stock and its coupons. */
    private static void release(Store st, Store.Order o) {
        for (Store.OrderLine l : o.Lines) {
            Store.Goods g = st.goods(l.ProId);
            if (g != null && l.IsGift == 0) st.takeStock(g, l.Spec, -l.Quantity);
        }
        for (Store.UserCoupon uc : st.seed.userCoupons) {
            if (uc.OrderId == o.OrderId && o.Coupons.contains(uc.Id)) {
                uc.Used = 0;
                uc.OrderId = 0;
            }
        }
    }

    /** Cancels an unpaid order (a paid one is refunded through Refund/Apply). */
    private static JsonObject cancel(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.Status != 0) return Reply.fail(o.Status == 5 ? "订单已取消" : "订单已支付，请申请退款");
        o.Status = 5;
        release(r.store, o);
        return Reply.data(true);
    }

    /** A paid order not shipped yet: ship what is in stock first (once). */
    private static JsonObject availableSend(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        if (operJson(r.store, o).get("Allow_partial").getAsInt() != 1) return Reply.fail("该订单不能申请有货先发");
        o.PartialSend = 1;
        return Reply.data(true);
    }

    /** Confirms receipt of a shipped order: it is done. */
    private static JsonObject complete(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.Status != 2) return Reply.fail("订单未发货或已完成");
        o.Status = 3;
        o.Done = System.currentTimeMillis();
        return Reply.data(true);
    }

    /** Changes the receiver of an order not shipped yet (the fields of an address, as AddressAdd). */
    private static JsonObject modifyAddress(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.Status != 0 && o.Status != 1) return Reply.fail("订单已发货，不能修改地址");
        Store.Address a = new Store.Address();
        String why = AddressRoutes.fill(st, r, a);
        if (why != null) return Reply.fail(why);
        Store.Express e = OrderRoutes.express(st, o.DeliverID);
        if (e != null && e.Excluded.contains(a.Province)) return Reply.fail("该地区不支持" + e.Name + "配送");
        o.Consignee = Store.Consignee.of(a);
        return Reply.data(true);
    }

    static JsonObject trace(long at, String station) {
        JsonObject t = new JsonObject();
        t.addProperty("AcceptTime", Store.time(new Date(at)));
        t.addProperty("AcceptStation", station);
        return t;
    }

    /**
     * LogisticsBean of a shipped order: the way of delivery, the tracking number and the steps
     * reached by now (newest first), from its shipping time to its receiver's city; signed when done.
     */
    private static JsonObject logistics(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        Store.Express e = OrderRoutes.express(st, o.DeliverID);
        JsonObject x = new JsonObject();
        x.addProperty("OrderCode", Store.orderCode(o));
        x.addProperty("ShipperCode", e == null ? "" : e.Name);
        x.addProperty("LogisticCode", o.Shipped == 0 ? "" : nz(o.ExpressCode));
        JsonArray traces = new JsonArray();
        if (o.Shipped != 0 && (o.Status == 2 || o.Status == 3)) {
            long now = System.currentTimeMillis();
            Store.Place p = st.place(o.Place);
            String city = st.regionName(o.Consignee.City);
            List<JsonObject> steps = new ArrayList<>();
            steps.add(trace(o.Shipped, "【" + p.Name + "】" + (e == null ? "快递" : e.Name) + "已揽收"));
            if (o.Shipped + 8 * 3600_000L <= now) steps.add(trace(o.Shipped + 8 * 3600_000L, "快件已从【" + p.Name + "】发出，发往【" + city + "】"));
            if (o.Shipped + 20 * 3600_000L <= now) steps.add(trace(o.Shipped + 20 * 3600_000L, "快件已到达【" + city + "】转运中心"));
            if (o.Shipped + 30 * 3600_000L <= now) {
                steps.add(trace(o.Shipped + 30 * 3600_000L, "【" + city + st.regionName(o.Consignee.District) + "】派件员正在派件"));
            }
            if (o.Status == 3) steps.add(trace(Math.max(o.Done, o.Shipped), "已签收，签收人：" + nz(o.Consignee.Name)));
            for (int i = steps.size() - 1; i >= 0; i--) traces.add(steps.get(i));
        }
        x.add("Traces", traces);
        return Reply.data(x);
    }

    /**
     * Cancels a paid order not shipped yet and refunds it: paid from the balance, the money goes
     * straight back to it (Status 1); otherwise the refund waits for the payment channel (Status 0).
     */
    private static JsonObject refundApply(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.Status != 1) return Reply.fail(o.Status == 0 ? "订单未支付，请直接取消" : "订单已发货，请申请售后");
        Store.Refund f = new Store.Refund();
        f.Cause = r.str("Cause", "");
        f.Applied = System.currentTimeMillis();
        f.Money = o.FactPrice;
        f.Status = o.PaymentType == 51 ? 1 : 0;
        if (f.Status == 1) r.store.changeBalance(r.user, o.FactPrice, 3, Store.orderCode(o), "订单退款");
        o.Refund = f;
        o.Status = 5;
        release(r.store, o);
        return Reply.data(true);
    }

    /** RefundInfoBean of an order's refund. */
    private static JsonObject refundGet(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Order o = mine(r);
        if (o == null) return Reply.fail("订单不存在");
        if (o.Refund == null) return Reply.fail("该订单没有退款");
        JsonObject x = new JsonObject();
        x.addProperty("OrderCode", Store.orderCode(o));
        x.addProperty("Cause", nz(o.Refund.Cause));
        x.addProperty("ApplyDate", Store.time(new Date(o.Refund.Applied)));
        x.addProperty("Status", o.Refund.Status);
        x.addProperty("RefundMoney", o.Refund.Money);
        return Reply.data(x);
    }

    /** The banners shown over the order list (BannerBean): those for every source. */
    private static JsonObject adverts(Req r) {
        Store st = r.store;
        JsonArray a = new JsonArray();
        for (Store.Banner b : st.seed.banners) {
            if (b.Place != 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Name", b.Name);
            o.addProperty("ImgUrl", st.img("banner", b.Id));
            o.addProperty("TheShopId", b.Place);
            o.addProperty("AdType", "banner");
            o.addProperty("ReferenceValue", b.RoutePara);
            o.addProperty("RouteUrl", b.RouteUrl);
            o.addProperty("RoutePara", b.RoutePara);
            a.add(o);
        }
        return Reply.list(a);
    }
}
