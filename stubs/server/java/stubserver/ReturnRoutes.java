/*
 * Stand-in for the app's backend: after-sales tickets. How many pieces of each order line may
 * still be returned, applying (refund only, or goods sent back with the courier and tracking
 * number), editing and withdrawing a ticket, a ticket with its order and goods, the list, the
 * return parcel's logistics and the warehouses goods go back to. A ticket moves on only when
 * staff act, which tests do through Store.setReturnStatus.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ReturnRoutes {

    /** Causes of a refund only (DealType 1). */
    private static final List<Integer> REFUND_CAUSES = Arrays.asList(51, 52, 53, 54, 55);
    /** Causes of goods sent back (DealType 2); those with proof need pictures. */
    private static final List<Integer> RETURN_CAUSES = Arrays.asList(1, 2, 11, 12, 21, 31);
    private static final List<Integer> NEED_PICTURES = Arrays.asList(11, 12, 21);

    private ReturnRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Return/ReturnProductNumList", ReturnRoutes::leftNums);
        s.add("/server/Return/DeliverList", ReturnRoutes::couriers);
        s.add("/server/Return/Submit", ReturnRoutes::submit);
        s.add("/server/Return/Get", ReturnRoutes::get);
        s.add("/server/Return/Cancel", ReturnRoutes::cancel);
        s.add("/server/Return/List", ReturnRoutes::list);
        s.add("/server/Return/ExpressLogistics", ReturnRoutes::logistics);
        s.add("/server/Return/ReturnStorages", ReturnRoutes::storages);
    }

    static String causeName(int cause) {
        switch (cause) {
            case 51:
                return "货物破损已拒签";
            case 52:
                return "多拍/拍错/不想要";
            case 53:
                return "快递一直未送到";
            case 54:
                return "快递无跟踪记录";
            case 55:
                return "空包/少货";
            case 1:
                return "七天无理由";
            case 2:
                return "拍错/不喜欢/效果不好";
            case 11:
                return "平台发错货";
            case 12:
                return "商品质量问题";
            case 21:
                return "商品与描述不符";
            case 31:
                return "其他";
            default:
                return "";
        }
    }

    static String statusName(int status) {
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "商品寄回中";
            case 5:
                return "审核中";
            case 2:
                return "已完成";
            case 3:
                return "已拒绝";
            case 4:
                return "已撤销";
            default:
                return "";
        }
    }

    /** Step of the progress bar: 0 applied, 1 goods on the way, 2 checking, 3 done, 4 closed. */
    private static int gathered(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 5:
                return 2;
            case 2:
                return 3;
            default:
                return 4;
        }
    }

    private static String description(Store st, Store.Ticket t) {
        switch (t.Status) {
            case 0:
                return "您的售后申请已提交，等待审核";
            case 1:
                return "请等待仓库签收寄回的商品";
            case 5:
                return "仓库已收到商品，正在审核";
            case 2:
                return "售后已完成，¥" + String.format(Locale.ROOT, "%.2f", st.returnMoney(t)) + "已退回预存款";
            case 3:
                return "售后申请未通过：" + t.Remark;
            default:
                return "您已撤销售后申请";
        }
    }

    /** The user's ticket ReturnId, or null. */
    private static Store.Ticket mine(Req r) {
        Store.Ticket t = r.store.ticket(r.integer("ReturnId", 0));
        return t == null || r.user == null || t.UserId != r.user.UserId ? null : t;
    }

    /** ServiceOrderBean: ReturnInfo, the order (OrderBean) and the goods of the ticket (ReturnProBean). */
    static JsonObject ticketJson(Store st, Store.Ticket t) {
        Store.Order o = st.order(t.OrderId);
        JsonObject info = new JsonObject();
        info.addProperty("Id", t.Id);
        info.addProperty("ReturnCode", Store.returnCode(t));
        info.addProperty("OrderId", t.OrderId);
        info.addProperty("OrderCode", Store.orderCode(o));
        info.addProperty("DealType", t.DealType);
        info.addProperty("CauseDescribe", causeName(t.NewCause));
        info.addProperty("NewCause", String.valueOf(t.NewCause));
        info.addProperty("NewCauseDescribe", causeName(t.NewCause));
        info.addProperty("IsBackExpress", 0);
        info.addProperty("Express", t.Express);
        info.addProperty("ExpressCode", t.ExpressCode);
        info.addProperty("SendDate", t.DealType == 2 ? Store.time(new Date(t.Applied)) : "");
        info.addProperty("Status", t.Status);
        info.addProperty("StatusName", statusName(t.Status));
        info.addProperty("StatusDescription", description(st, t));
        info.addProperty("UserId", String.valueOf(t.UserId));
        info.addProperty("ApplyDate", Store.time(new Date(t.Applied)));
        info.addProperty("AboutExpressFee", t.AboutMoreInfo);
        info.addProperty("Remark", t.Remark);
        info.addProperty("PaymentType", String.valueOf(o.PaymentType));
        info.addProperty("ReturnMoney", st.returnMoney(t));
        info.addProperty("TheShop", o.Place);
        info.addProperty("PicPath", t.PicPath);
        info.addProperty("ModifyDate", Store.time(new Date(t.Modified)));
        info.addProperty("ConsigneeRealName", o.Consignee.Name);
        info.addProperty("GatheredStatus", gathered(t.Status));
        info.addProperty("GatheredStatusName", statusName(t.Status));
        JsonArray pros = new JsonArray();
        int n = 1;
        for (Store.ReturnItem i : t.Items) {
            Store.OrderLine l = Store.line(o, i.OrderItemId);
            if (l == null) continue;
            Store.Goods g = st.goods(l.ProId);
            JsonObject p = new JsonObject();
            p.addProperty("Id", t.Id * 100 + n++);
            p.addProperty("ReturnId", t.Id);
            p.addProperty("OrderId", o.OrderId);
            p.addProperty("ProId", l.ProId);
            p.addProperty("ProName", g == null ? "" : g.Name);
            p.addProperty("ProSpec", l.Spec);
            p.addProperty("ProPrice", l.Price);
            p.addProperty("ProNum", i.Num);
            p.addProperty("OrderDetailId", l.Id);
            p.addProperty("ProductCode", g == null ? "" : g.No);
            p.addProperty("ProductImgUrl", st.img("goods", l.ProId));
            p.addProperty("ReturnFee", t.DealType == 2 ? st.returnFee(l) : 0);
            pros.add(p);
        }
        JsonObject x = new JsonObject();
        x.add("ReturnInfo", info);
        x.add("OrderInfo", OrderListRoutes.orderJson(st, o));
        x.add("ReturnProList", pros);
        return x;
    }

    /** ServiceCanReturnNumBean per goods line of the user's order OrderId: bought, shipped, in tickets, still returnable. */
    private static JsonObject leftNums(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Order o = OrderListRoutes.mine(r);
        if (o == null) return Reply.fail("订单不存在");
        JsonArray a = new JsonArray();
        for (Store.OrderLine l : o.Lines) {
            if (l.IsGift == 1) continue;
            JsonObject x = new JsonObject();
            x.addProperty("OrderProductId", l.Id);
            x.addProperty("OrderId", o.OrderId);
            x.addProperty("goodsCount", l.Quantity);
            x.addProperty("DeliveryCount", o.Status == 2 || o.Status == 3 ? l.Quantity : 0);
            x.addProperty("ReturnNum", st.inTickets(o, l.Id, 0));
            x.addProperty("ReturnLeftNum", OrderListRoutes.returnLeft(st, o, l, 0));
            a.add(x);
        }
        return Reply.list(a);
    }

    /** DeliverBean: the couriers goods may be sent back with. */
    private static JsonObject couriers(Req r) {
        JsonArray a = new JsonArray();
        for (Store.Express e : r.store.seed.expresses) {
            JsonObject x = new JsonObject();
            x.addProperty("Id", e.DeliverID);
            x.addProperty("Distributionname", e.Name);
            a.add(x);
        }
        return Reply.list(a);
    }

    /**
     * Applies for after-sales (or with ReturnId edits a ticket still submitted or on its way):
     * OrderId, OrderItemIds + ReturnProNums (lines of the order and how many of each, at most what
     * is left), NewCause (51-55 with DealType 1 refund only; 1-31 with DealType 2 goods sent back,
     * which needs Express and an 8-20 character ExpressCode; causes 11, 12, 21 need PicPath),
     * AboutMoreInfo. Answers the ticket id.
     */
    private static JsonObject submit(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Order o = OrderListRoutes.mine(r);
        if (o == null) return Reply.fail("订单不存在");
        Store.Ticket old = null;
        if (r.integer("ReturnId", 0) != 0) {
            old = mine(r);
            if (old == null || old.OrderId != o.OrderId) return Reply.fail("售后单不存在");
            if (old.Status != 0 && old.Status != 1) return Reply.fail("售后单已在处理，不能修改");
        }
        if (o.Status != 2 && o.Status != 3) return Reply.fail("订单发货后才能申请售后");
        int deal = r.integer("DealType", 0);
        int cause = r.integer("NewCause", -1);
        if (deal == 1 ? !REFUND_CAUSES.contains(cause) : deal != 2 || !RETURN_CAUSES.contains(cause)) return Reply.fail("请选择原因");
        String express = r.str("Express", "");
        String code = r.str("ExpressCode", "");
        if (deal == 2) {
            boolean known = false;
            for (Store.Express e : st.seed.expresses) known |= e.Name.equals(express);
            if (!known) return Reply.fail("请选择快递公司");
            if (!code.matches("[0-9A-Za-z]{8,20}")) return Reply.fail("快递单号应为8-20位");
        }
        String pics = r.str("PicPath", "");
        if (NEED_PICTURES.contains(cause) && pics.isEmpty()) return Reply.fail("请上传图片证据");
        List<Integer> lines = GoodsRoutes.ids(r.str("OrderItemIds", ""));
        List<Integer> nums = GoodsRoutes.ids(r.str("ReturnProNums", ""));
        if (lines.isEmpty() || lines.size() != nums.size()) return Reply.fail("请选择售后商品");
        List<Store.ReturnItem> items = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Store.OrderLine l = Store.line(o, lines.get(i));
            if (l == null || l.IsGift == 1) return Reply.fail("售后商品不存在");
            int left = OrderListRoutes.returnLeft(st, o, l, old == null ? 0 : old.Id);
            if (nums.get(i) <= 0 || nums.get(i) > left) return Reply.fail("售后数量超出可申请数量");
            Store.ReturnItem x = new Store.ReturnItem();
            x.OrderItemId = l.Id;
            x.Num = nums.get(i);
            items.add(x);
        }
        Store.Ticket t = old;
        if (t == null) {
            t = new Store.Ticket();
            t.Id = st.newTicketId();
            t.OrderId = o.OrderId;
            t.UserId = r.user.UserId;
            t.Applied = System.currentTimeMillis();
            st.seed.returns.add(t);
        }
        t.DealType = deal;
        t.NewCause = cause;
        t.Express = deal == 2 ? express : "";
        t.ExpressCode = deal == 2 ? code : "";
        t.AboutMoreInfo = r.str("AboutMoreInfo", "");
        t.PicPath = pics;
        t.Items = items;
        t.Status = deal == 2 ? 1 : 0;
        t.Modified = System.currentTimeMillis();
        return Reply.data(t.Id);
    }

    private static JsonObject get(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Ticket t = mine(r);
        if (t == null) return Reply.fail("售后单不存在");
        return Reply.data(ticketJson(r.store, t));
    }

    /** Withdraws a ticket not yet checked (submitted, or goods on the way). */
    private static JsonObject cancel(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Ticket t = mine(r);
        if (t == null) return Reply.fail("售后单不存在");
        if (t.Status != 0 && t.Status != 1) return Reply.fail("售后单" + statusName(t.Status) + "，不能撤销");
        t.Status = 4;
        t.Modified = System.currentTimeMillis();
        return Reply.data(true);
    }

    /** The user's tickets (ServiceOrderBean, in Items), newest first, matching SearchKey (ticket or order code, goods name); paged. */
    private static JsonObject list(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        String key = r.str("SearchKey", "").toLowerCase(Locale.ROOT);
        List<Store.Ticket> list = new ArrayList<>();
        for (Store.Ticket t : st.seed.returns) {
            if (t.UserId != r.user.UserId) continue;
            Store.Order o = st.order(t.OrderId);
            String hay = Store.returnCode(t) + " " + Store.orderCode(o);
            for (Store.ReturnItem i : t.Items) {
                Store.OrderLine l = Store.line(o, i.OrderItemId);
                Store.Goods g = l == null ? null : st.goods(l.ProId);
                if (g != null) hay += " " + g.Name;
            }
            if (!key.isEmpty() && !hay.toLowerCase(Locale.ROOT).contains(key)) continue;
            list.add(t);
        }
        list.sort(Comparator.comparingLong((Store.Ticket t) -> t.Applied).thenComparingInt(t -> t.Id).reversed());
        List<JsonObject> all = new ArrayList<>();
        for (Store.Ticket t : list) all.add(ticketJson(st, t));
        int pi = r.pageIndex(), ps = r.pageSize();
        return Reply.list(Store.page(all, pi, ps), all.size(), pi * ps < all.size());
    }

    /** LogisticsBean of the parcel sent back (goods sent back only): sent, on the way, and signed once the warehouse has it. */
    private static JsonObject logistics(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Ticket t = mine(r);
        if (t == null) return Reply.fail("售后单不存在");
        Store.Order o = st.order(t.OrderId);
        JsonObject x = new JsonObject();
        x.addProperty("OrderCode", Store.orderCode(o));
        x.addProperty("ShipperCode", t.Express);
        x.addProperty("LogisticCode", t.ExpressCode);
        JsonArray traces = new JsonArray();
        if (t.DealType == 2 && !t.ExpressCode.isEmpty()) {
            long now = System.currentTimeMillis();
            String storage = "";
            for (Store.ReturnStorage s : st.seed.returnStorages) if (s.Place == o.Place) storage = s.Name;
            List<JsonObject> steps = new ArrayList<>();
            steps.add(OrderListRoutes.trace(t.Applied, "【" + st.regionName(o.Consignee.City) + "】" + t.Express + "已揽收"));
            if (t.Applied + 10 * 3600_000L <= now) steps.add(OrderListRoutes.trace(t.Applied + 10 * 3600_000L, "快件运输中，发往【" + storage + "】"));
            if (t.Status == 5 || t.Status == 2 || t.Status == 3) {
                steps.add(OrderListRoutes.trace(Math.max(t.Modified, t.Applied), "已签收，签收人：" + storage));
            }
            for (int i = steps.size() - 1; i >= 0; i--) traces.add(steps.get(i));
        }
        x.add("Traces", traces);
        return Reply.data(x);
    }

    /** ReturnAddressBean per goods source's warehouse (Id is the source, as the order's TheShop). */
    private static JsonObject storages(Req r) {
        JsonArray a = new JsonArray();
        for (Store.ReturnStorage s : r.store.seed.returnStorages) {
            JsonObject x = new JsonObject();
            x.addProperty("Id", s.Place);
            x.addProperty("Name", s.Name);
            x.addProperty("ReceiverName", s.ReceiverName);
            x.addProperty("ReceiverPhone", s.ReceiverPhone);
            x.addProperty("ReceiverCity", s.ReceiverCity);
            x.addProperty("ReceiverAddr", s.ReceiverAddr);
            x.addProperty("ReceiverPost", s.ReceiverPost);
            a.add(x);
        }
        return Reply.list(a);
    }
}
