/*
 * A catalogue of fire-and-forget POST calls to the app's server. Every method builds its request
 * the same way: the server path goes through Api.getUrlFilter, OkGo.post creates the request, the
 * caller's tag is attached, form fields are added, and execute hands the call to OkGo
 * asynchronously. Because every method returns void, results reach the caller only through the
 * JsonCallback it passed in. A few methods do not send their fields as plain form values. Some
 * serialise a map to JSON, pass it through DESUtil and send the result as one EncryptSubmitInfo
 * field; others pass a password through MD5Util first. No state is kept between calls, so the
 * methods can be called in any order and from any caller holding a tag.
 */
package com.qualator.yunchepin.network;

import android.text.TextUtils;

import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.DESUtil;
import com.qualator.yunchepin.utils.MD5Util;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so it is never instantiated and no request depends on
 * an earlier one. A method's server path and field names are its whole contract with the server,
 * and a typo in either fails only at run time.
 */
public class NetWorkRequest {

    /**
     * Posts with no form fields, so the server can only identify the user from whatever OkGo or
     * Api.getUrlFilter attach to every request.
     */
    public static <T> void getUserInfo(Object tag, JsonCallback<T> callback) {
        // Assigning to a PostRequest<T> variable lets Java infer OkGo.post's type argument from
        // the target. That is why this method needs no cast while the chained calls below do.
        PostRequest<T> postRequest = OkGo.post(Api.getUrlFilter("/server/User/GetInfo"));
        // The tag is the handle OkGo uses to cancel all requests that share it, such as a screen's
        // pending calls. Passing an unrelated or shared tag would make those cancellations hit the
        // wrong requests.
        postRequest.tag(tag).execute(callback);

    }

    /**
     * Sends the two device ids and two caller-chosen type codes in one activation-log post, with
     * two more fields filled in by the method itself.
     */
    public static <T> void channelCensus(Object tag, String DeviceId, String TempDeviceId,
                                         int ChannelType, int ActivateType,
                                         JsonCallback<T> callback) {
        // An HttpParams form is built first so the whole set can be attached in one params call.
        // The put order is the order the fields appear in the form.
        HttpParams params = new HttpParams();
        params.put("DeviceId", DeviceId);
        params.put("TempDeviceId", TempDeviceId);
        params.put("ChannelType", ChannelType);
        params.put("ActivateType", ActivateType);
        // DeviceType is hard-coded rather than taken from an argument, so callers cannot vary it.
        params.put("DeviceType", 2);
        // app_package_no is always present in the form, set from a literal instead of a parameter.
        params.put("app_package_no", "");

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/AddActivateLog"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }


    /**
     * Requests a code for the given receiver. CodeType is fixed here as the string "5", so this
     * method and changeMobileSendRequest differ only in that value and the server path.
     */
    public static <T> void getBInDingCode(Object tag, String Receiver, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("CodeType", "5");
        params.put("Receiver", Receiver);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/CheckCode/BindMobileSend"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Builds the three values into a map and sends them encrypted instead of as separate form
     * fields.
     */
    public static <T> void getBInDingPhone(Object tag, String RealIp, String CheckCode, String MobilePhone, JsonCallback<T> callback) {
        // The map exists only to be turned into JSON. Gson writes a HashMap in its iteration
        // order, not put order, so the key order in the JSON is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("RealIp", RealIp);
        map.put("CheckCode", CheckCode);
        map.put("MobilePhone", MobilePhone);
        // The JSON text is passed through DESUtil.encryptByDes, and only the returned string goes
        // out as the single field EncryptSubmitInfo. The server must decrypt and parse it to
        // recover RealIp, CheckCode and MobilePhone.
        String params = DESUtil.encryptByDes(new Gson().toJson(map));

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/MobilePhoneUpdate"))
                .tag(tag)
                .params("EncryptSubmitInfo", params)
        ).execute(callback);
    }

    /**
     * Unlike getBInDingCode, the CodeType here is supplied by the caller, and RealIp is optional.
     */
    public static <T> void getBInDingAliPayCode(Object tag, String Receiver, String RealIp, String CodeType, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Receiver", Receiver);
        // TextUtils.isEmpty is true for both null and "", so in either case RealIp is left out of
        // the form rather than sent blank. For example, RealIp "" yields a form of just Receiver
        // and CodeType.
        if (!TextUtils.isEmpty(RealIp)) {
            params.put("RealIp", RealIp);
        }
        // CodeType is sent as a string, exactly as the caller gives it.
        params.put("CodeType", CodeType);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Checkcode/ChangeAlipaySend"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Sends the four account and check-code values in one encrypted field, the same way as
     * getBInDingPhone.
     */
    public static <T> void getBInDingAliPay(Object tag, String alipay_name, String alipay, String alipay_id, String CheckCode, JsonCallback<T> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("alipay_name", alipay_name);
        map.put("alipay", alipay);
        map.put("alipay_id", alipay_id);
        map.put("CheckCode", CheckCode);
        // As above, the JSON of the map is passed through DESUtil.encryptByDes, and only that
        // string goes out, under EncryptSubmitInfo. None of the four keys appears as its own form
        // field.
        String params = DESUtil.encryptByDes(new Gson().toJson(map));

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Alibaba/AlipayBind"))
                .tag(tag)
                .params("EncryptSubmitInfo", params)
        ).execute(callback);
    }

    /**
     * Same shape as getBInDingCode but with a different code type and path. Here the fields go in
     * a plain HashMap instead of HttpParams.
     */
    public static <T> void changeMobileSendRequest(Object tag, String Receiver, JsonCallback<T> callback) {
        // OkGo's params(Map) adds each entry as a form field. Because HashMap has no defined
        // order, the field order in the form is not fixed, which matters only if the server is
        // order-sensitive.
        HashMap<String, String> map = new HashMap<>();
        // CodeType is fixed as the string "6" for this flow.
        map.put("CodeType", "6");
        map.put("Receiver", Receiver);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/CheckCode/ChangeMobileSend"))
                .tag(tag)
                .params(map)
        ).execute(callback);
    }

    /**
     * Carries the same three fields as getBInDingPhone, encrypted the same way, but posts them to
     * a different server path.
     */
    public static <T> void mobilePhoneApplyUpdateRequest(Object tag, String RealIp, String CheckCode, String MobilePhone, JsonCallback<T> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("RealIp", RealIp);
        map.put("CheckCode", CheckCode);
        map.put("MobilePhone", MobilePhone);
        // Serialise, encrypt, then send as the lone EncryptSubmitInfo field. Changing a map key
        // changes what the server finds after decrypting.
        String params = DESUtil.encryptByDes(new Gson().toJson(map));

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/MobilePhoneApplyUpdate"))
                .tag(tag)
                .params("EncryptSubmitInfo", params)
        ).execute(callback);
    }

    //首页配置
    public static <T> void getIndexConfig(Object tag, int TheShopId, JsonCallback<T> callback) {
        // A single int field selects the shop whose configuration is requested. The shop id is the
        // only input.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Home/IndexConfigData"))
                .tag(tag)
                .params(params)
        ).execute(callback);

    }

    //双十一金额
    public static <T> void getShuangShiYi(Object tag, int ActivityType, JsonCallback<T> callback) {
        // ActivityType is passed through as an int with no checking. The server decides what each
        // value means.
        HttpParams params = new HttpParams();
        params.put("ActivityType", ActivityType);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ActivityBaseInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);

    }

    //领取双十一红包
    public static <T> void getCoupon(Object tag, int CouponGroupId, JsonCallback<T> callback) {
        // The coupon group id is the only field, so which coupon is picked depends entirely on the
        // server.
        HttpParams params = new HttpParams();
        params.put("CouponGroupId", CouponGroupId);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/PickFestivalCoupon"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /*订单*/
    //淘宝订单列表
    public static <T> void getOrderListTaoBao(Object tag, int TheShop, int PageIndex, int PageSize,
                                              String BeginDate, String EndDate,
                                              String QueryType, String BuyerNick, String OrderCode,
                                              String ExpressCode, String Receiver,
                                              String ReMobilePhone, JsonCallback<T> callback) {
        // The form is filled in a different order from the signature; TheShop goes in after
        // OrderCode. Reordering these puts changes only the form's field order, not which values
        // are sent.
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);
        params.put("QueryType", QueryType);
        params.put("BuyerNick", BuyerNick);
        params.put("OrderCode", OrderCode);
        params.put("TheShop", TheShop);
        params.put("ExpressCode", ExpressCode);
        params.put("Receiver", Receiver);
        params.put("ReMobilePhone", ReMobilePhone);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/OrderList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * QueryType is an int here, while getOrderListTaoBao takes it as a String. Both reach the form
     * as text, so the server sees the same kind of value either way.
     */
    public static <T> void getGoodsListTaoBao(Object tag, int QueryType, int PageIndex, int PageSize,
                                              String BeginDate, String EndDate,
                                              String ProductCode, String Title, int TheShopId,
                                              JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("QueryType", QueryType);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);
        params.put("ProductCode", ProductCode);
        params.put("Title", Title);
        params.put("TheShopId", TheShopId);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/TapbaoProductList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Num_iids is one string carrying whatever list of ids the caller has built. No splitting or
     * joining happens here.
     */
    public static <T> void goodsListTaoBaoInstock(Object tag, String Num_iids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Num_iids", Num_iids);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/ProductInstock"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    //出售中商品处理
    public static <T> void goodsListTaoBaoDealed(Object tag, String Num_iids, JsonCallback<T> callback) {
        // Takes the same single Num_iids string as goodsListTaoBaoInstock but posts to a different
        // server action.
        HttpParams params = new HttpParams();
        params.put("Num_iids", Num_iids);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/ProductDealed"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /*淘宝商品详情*/
    public static <T> void getTaobaoGoodsDetail(Object tag, String Num_iid, int IsWantProductList, JsonCallback<T> callback) {
        // IsWantProductList is sent as the caller's int, so the caller decides whether the related
        // list is requested.
        HttpParams params = new HttpParams();
        params.put("Num_iid", Num_iid);
        params.put("IsWantProductList", IsWantProductList);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/GetTaobaoProduct"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    //淘宝商品详情有关联
    public static <T> void goodsTaobaoGoodsDetailRelation(Object tag, String Num_iid, int ProId, JsonCallback<T> callback) {
        // Pairs one Num_iid string with one ProId int in a single request.
        HttpParams params = new HttpParams();
        params.put("Num_iid", Num_iid);
        params.put("ProId", ProId);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/ProductRelation"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Almost every filter arrives as a String, including the shop id and prices, so callers must
     * pre-format numbers. Only PageIndex and PageSize are ints.
     */
    public static <T> void getSearchList(
            Object tag,
            String SelectKeyword,
            String TheShopId,
            int PageIndex,
            int PageSize,
            String ClassId,
            String OrderFiled,
            String OrderType,
            String styleId,
            String IsBaoTaiHe,
            String top,
            String SeasonType,
            String MinPrice,
            String MaxPrice,
            String IsRefund,
            String IsPowerBrand,
            String IsOriginalImg,
            String IsFactory,
            String AgeGroupType,
            JsonCallback<T> callback) {
        // Eighteen fields are always put into the form, one per filter argument. Their order here
        // follows neither the signature nor any sort, and only the keys matter to the form.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("ClassId", ClassId);
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", OrderType);
        params.put("styleId", styleId);
        params.put("top", top);
        params.put("IsBaoTaiHe", IsBaoTaiHe);
        params.put("SelectKeyword", SelectKeyword);
        params.put("SeasonType", SeasonType);
        params.put("MinPrice", MinPrice);
        params.put("MaxPrice", MaxPrice);
        params.put("IsRefund", IsRefund);
        params.put("IsPowerBrand", IsPowerBrand);
        params.put("IsOriginalImg", IsOriginalImg);
        params.put("IsFactory", IsFactory);
        params.put("AgeGroupType", AgeGroupType);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ProductList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /*订单*/
    //淘宝订单增量更新
    public static <T> void orderTaobaoIncrementSyncpro(Object tag, JsonCallback<T> callback) {
        // Takes no paging arguments from the caller. Only the fixed page size below is sent.
        HttpParams params = new HttpParams();
        // PageSize is hard-coded to 30, here and in orderTaobaoSyncpro, so the server returns at
        // most that many orders per call.
        params.put("PageSize", 30);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/IncrementSyncOrderInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    //淘宝订单定时同步
    public static <T> void orderTaobaoSyncpro(Object tag, int PageIndex, String BeginTime, String EndTime, JsonCallback<T> callback) {
        // The caller chooses the page and time window, but the page size is fixed at 30. So page N
        // covers orders 30·(N−1)+1 to 30·N in the server's ordering, for example 31–60 for page 2.
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", 30);
        params.put("BeginTime", BeginTime);
        params.put("EndTime", EndTime);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/SyncOrder"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Posts without any form fields, leaving the server to work from the caller's session alone.
     */
    public static <T> void orderTaobaoSyncproSend(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/OrderSyncSend"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Places one order from the caller's prepared values. The item and gift lists arrive as
     * already-built strings, and the money as a double.
     */
    public static <T> void orderTaobaoPlace(Object tag
            , String Tid, String OrderTaobaoItemList, String GiftList, String DeliveryAreaID, String LcCode
            , double LcMoney, int PackageType, int PackNum, int FavourCommonCard, int NeedSeniorQc
            , int NeedTicket, String CouponCode, int InnerPackageType
            , JsonCallback<T> callback) {
        // Every argument becomes a form field under a key with the same name, so renaming a
        // parameter here does not change the wire format, but renaming a key does.
        HttpParams params = new HttpParams();
        params.put("Tid", Tid);
        params.put("OrderTaobaoItemList", OrderTaobaoItemList);
        params.put("GiftList", GiftList);
        params.put("DeliveryAreaID", DeliveryAreaID);
        params.put("LcCode", LcCode);
        // LcMoney is put as a raw double, so its text form is Java's default double formatting.
        // This differs from the payment methods, which pass amounts through CommonUtil.decimal
        // first.
        params.put("LcMoney", LcMoney);
        params.put("PackageType", PackageType);
        params.put("PackNum", PackNum);
        params.put("FavourCommonCard", FavourCommonCard);
        params.put("NeedSeniorQc", NeedSeniorQc);
        params.put("NeedTicket", NeedTicket);
        params.put("CouponCode", CouponCode);
        params.put("InnerPackageType", InnerPackageType);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/OrderPlace"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Tids carries all the orders as one caller-built string. This and the next several order
     * actions share that single-field shape and differ only in server path.
     */
    public static <T> void orderTaobaoBatchPlace(Object tag, String Tids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Tids", Tids);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/OrderBatchPlace"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * This cancel takes one int order id, while orderTaobaoCancels takes a Tids string for many
     * orders.
     */
    public static <T> void orderTaobaoCancel(Object tag, int Hznzcn_OrderId, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Hznzcn_OrderId", Hznzcn_OrderId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/OrderCancel"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * The batch form of cancel: the same Tids string shape as orderTaobaoBatchPlace, posted to the
     * batch-cancel path.
     */
    public static <T> void orderTaobaoCancels(Object tag, String Tids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Tids", Tids);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/BatchCancelOrder"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Deletes by the caller's Tids string. Nothing here checks that it is empty or well formed.
     */
    public static <T> void orderTaobaoDelete(Object tag, String Tids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Tids", Tids);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/OrderDelete"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Asks the payment side for batch pay info covering the orders in Tids. Paying itself happens
     * through other calls.
     */
    public static <T> void orderTaobaoPayment(Object tag, String Tids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Tids", Tids);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/GetTaoBaoOrderBatchPayInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Marks the orders in Tids through the batch set-send path. It has the same one-field form as
     * its neighbours.
     */
    public static <T> void orderTaobaoHaveSend(Object tag, String Tids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Tids", Tids);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/BatchSetSendAvailable"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Marks the orders in Tids as complete through the batch path. The form again carries only
     * Tids.
     */
    public static <T> void orderTaobaoTakeDelivery(Object tag, String Tids, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Tids", Tids);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoOrder/BatchSetComplete"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Posts to the same path as getEmpowerCheckList, with no fields. The two methods differ only
     * in name.
     */
    public static <T> void getPlatformAuthorizedList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Auth/OneKeyAuthInfoList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Etp is the single key used to select platform auth info. The same key is reused by
     * setAuthProfitType and AuthCancel.
     */
    public static <T> void getPlatformAuthInfo(Object tag, String Etp, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Etp", Etp);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Auth/GetOneKeyAuthInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * ProfitSetType is sent along with both FixProfit and ProfitRate whatever its value. The
     * server must ignore whichever amount does not apply.
     */
    public static <T> void setAuthProfitType(Object tag, String Etp, int ProfitSetType
            , double FixProfit, double ProfitRate, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("Etp", Etp);
        params.put("ProfitSetType", ProfitSetType);
        params.put("FixProfit", FixProfit);
        params.put("ProfitRate", ProfitRate);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Auth/SetProfitType"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 取消授权
     *
     * @param tag
     * @param Etp
     * @param callback
     * @param <T>
     */
    public static <T> void AuthCancel(Object tag, String Etp, JsonCallback<T> callback) {
        // Only Etp is sent, so the cancellation is scoped by that one value plus the caller's
        // session.
        HttpParams params = new HttpParams();
        params.put("Etp", Etp);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Auth/CancelAuth"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 商品上传
     *
     * @param tag
     * @param beginTime
     * @param endTime
     * @param callback
     * @param <T>
     */
    public static <T> void taobaoGoodsSyncPro(Object tag, String beginTime, String endTime, JsonCallback<T> callback) {
        // Passes the caller's time-window strings through unchanged under capitalised keys
        // BeginTime and EndTime.
        HttpParams params = new HttpParams();
        params.put("BeginTime", beginTime);
        params.put("EndTime", endTime);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/SyncPro"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * A fieldless post, used alongside taobaoGoodsSyncPro, which sends a time window.
     */
    public static <T> void taobaoGoodsSyncProInfo(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/TaobaoProduct/IncrementSyncProInfo"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * ProductIds is one caller-built string, so several products are fetched in one request.
     */
    public static <T> void getGoodsLists(Object tag, String ProductIds, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("ProductIds", ProductIds);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ProductListByIds"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * The Java parameters are lower-case but the form keys are ProductId and BrandId. The keys,
     * not the parameter names, are what the server reads.
     */
    public static <T> void getCouponPickList(Object tag, int productId, int brandId, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("ProductId", productId);
        params.put("BrandId", brandId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/CouponPickList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Three ints identify which coupon to pick and for which product and sender type. They are
     * sent exactly as given.
     */
    public static <T> void getCouponPick(Object tag, int productId, int senderType, int couponId, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("ProductId", productId);
        params.put("SenderType", senderType);
        params.put("CouponId", couponId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/PickCoupon"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * TotalPrice and ProductId both arrive as strings here, while getAutoCouponPick takes the
     * product id as an int.
     */
    public static <T> void getCouponPickInfo(Object tag, String TotalPrice, String ProductId, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("TotalPrice", TotalPrice);
        params.put("ProductId", ProductId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/PickCouponInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    //补货后,自动匹配优惠券
    public static <T> void getAutoCouponPick(Object tag, int productId, String TotalPrice, JsonCallback<T> callback) {
        // The auto-pick variant of getCouponPickInfo: the same two keys, but ProductId comes in as
        // an int and the server path differs.
        HttpParams params = new HttpParams();
        params.put("ProductId", productId);
        params.put("TotalPrice", TotalPrice);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/AutoPickCoupon"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 消息列表
     *
     * @param tag
     * @param callback
     * @param <T>
     */
    public static <T> void getPushMsgSetList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Message/PushMessageRoleList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 消息设置
     *
     * @param tag
     * @param callback
     * @param <T>
     */
    public static <T> void setSwitchState(Object tag, int MsgTypeId, int PushStatus, JsonCallback<T> callback) {
        // Both values are sent as ints. Toggling a switch means calling again with the other
        // PushStatus, since nothing here reads the current state.
        HttpParams params = new HttpParams();
        params.put("MsgTypeId", MsgTypeId);
        params.put("PushStatus", PushStatus);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Message/UserMessageRoleSet"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * A single shop field is sent through params(key, value) directly, without building an
     * HttpParams first.
     */
    public static <T> void getRecommendCouponList(Object tag, int TheShop, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/CenterAdCouponsList"))
                .tag(tag)
                .params("TheShop", TheShop)
        ).execute(callback);
    }

    /**
     * Standard paging trio. PageIndex and PageSize pass through unchecked, so zero or negative
     * values reach the server as they are.
     */
    public static <T> void getAllCouponList(Object tag, int PageIndex, int PageSize, int TheShop, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("TheShop", TheShop);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/CenterCouponsList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Fieldless post. The list returned depends only on the caller's session.
     */
    public static <T> void getNewCouponList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/RegisterCouponList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Fieldless post like getNewCouponList, but to a different coupon-list path.
     */
    public static <T> void getWorkNewCouponList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/FuGongCouponList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Sends shop and activity ids together. Either one alone is not enough for this path.
     */
    public static <T> void getYunCangOneClassList(Object tag, int TheShopId, int ActivityType, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);
        params.put("ActivityType", ActivityType);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Class/ActivityTopClassList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Reads the stored operation trace with no fields; setUserOperationTrace writes it.
     */
    public static <T> void getUserOperationTrace(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/GetUserOperationRrace"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Writes one trace value under one trace type. The key spellings must match the server's
     * exactly, so they are left as they are.
     */
    public static <T> void setUserOperationTrace(Object tag, int OperationRraceType, int RraceValue, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("OperationRraceType", OperationRraceType);
        params.put("RraceValue", RraceValue);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/SetUserOperationRrace"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * TemplateId goes straight onto the request through params(key, int), with no HttpParams
     * object.
     */
    public static <T> void getSpecialAreaInfo(Object tag, int TemplateId, JsonCallback<T> callback) {

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/MarketingH5TemplateInfo"))
                .tag(tag)
                .params("TemplateId", TemplateId)
        ).execute(callback);
    }

    /**
     * 快速登录
     *
     * @param tag
     * @param UserName
     * @param callback
     * @param <T>
     */
    public static <T> void quickLogin(Object tag, String UserName, JsonCallback<T> callback) {
        // Logs in by user name only. The form key is the lower-case username, whatever the
        // parameter is called.
        HttpParams params = new HttpParams();
        params.put("username", UserName);
        // loginway is fixed to the string "4" for this quick-login path, so callers cannot pick
        // another way through this method.
        params.put("loginway", "4");
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/GetToken"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Same paging and shop fields as getAllCouponList, posted to the brand coupon path.
     */
    public static <T> void getShopCouponList(Object tag, int PageIndex, int PageSize, int TheShop, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("TheShop", TheShop);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/BrandCouponList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Identical form to getShopCouponList. Only the server path differs.
     */
    public static <T> void getGoodsCouponList(Object tag, int PageIndex, int PageSize, int TheShop, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("TheShop", TheShop);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Coupon/BrandCouponSpecifyList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Fieldless post. What comes back depends on the server and the session.
     */
    public static <T> void getGoodsRecommendList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/NewYouLikeList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Fieldless post for the order-list advertisement.
     */
    public static <T> void getOrderAdvertisement(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Advertising/OrderList_A"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * Every filter here is an int except SelectKeyword, unlike getSearchList, where most filters
     * are strings.
     */
    public static <T> void getMaterialCircleList(Object tag, int PageIndex, int PageSize,
                                                 int TheShopId, int ClassId, int OrderFiled,
                                                 int OrderType, int IsIsRecommend,
                                                 String SelectKeyword, JsonCallback<T> callback) {
        // ClassId is put last although it comes earlier in the signature. This affects only field
        // order in the form.
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("TheShopId", TheShopId);
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", OrderType);
        params.put("IsIsRecommend", IsIsRecommend);
        params.put("SelectKeyword", SelectKeyword);
        params.put("ClassId", ClassId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/WechatBusinessList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * Records one click for one product, sent through params(key, int) with no other fields.
     */
    public static <T> void postGoodsAddWechatClick(Object tag, int productId, JsonCallback<T> callback) {

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/AddWechatBusinessClick"))
                .tag(tag)
                .params("ProductId", productId)
        ).execute(callback);
    }

    /**
     * 品牌货源
     */
    public static <T> void getHomeGoodsSource(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Common/IndexTheShopList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 清仓
     */
    public static <T> void getClearanceList(Object tag, int PageIndex, int PageSize,
                                            int TheShop, int TopCid, JsonCallback<T> callback){
        // Adds TopCid to the usual paging trio. All four values are sent unchecked.
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("TheShop", TheShop);
        params.put("TopCid", TopCid);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ClearanceProductsList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取首页广告
     */
    public static <T> void getOpenScreenAdvertising(Object tag, boolean ShowFlag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Advertising/PopupAdvertisementList"))
                .tag(tag)
                .params("showFlag", ShowFlag ? 1 : 0)
        ).execute(callback);
    }

    /**
     * 记录倒计时广告图标点击数
     */
    public static <T> void postRecordOpenScreenAdvertising(Object tag,int type,int adId, JsonCallback<T> callback) {
        // The ad id is sent under the key id, not adId. Changing the key breaks the server's
        // lookup.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("id", adId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Advertising/AdPopupAdClick"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取当前服务器时间
     */
    public static <T> void getServerTime(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Home/ServerTime"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 获取拼团商品列表
     */
    public static <T> void getGroupBuyGoodsList(Object tag, int PageIndex,int PageSize,int Type, JsonCallback<T> callback) {
        // Type is put ahead of the paging fields. It selects which list the server returns for the
        // page.
        HttpParams params = new HttpParams();
        params.put("Type", Type);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ZeroGroupProductList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取拼团订单列表
     */
    public static <T> void getGroupBuyOrderList(Object tag, int PageIndex,int PageSize,int Type, JsonCallback<T> callback) {
        // Uses the same three keys as getGroupBuyGoodsList but reads the caller's own group-buy
        // records.
        HttpParams params = new HttpParams();
        params.put("Type", Type);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/MyGroupBuyList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取等待参团信息
     */
    public static <T> void getGroupBuyGoodsWaitingList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ZeroGroupProductWaitingList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 获取参团成员列表
     */
    public static <T> void getJoinGroupBuyMembersList(Object tag, JsonCallback<T> callback) {
        // The page is fixed to index 1 with size 20. Callers cannot reach members beyond the first
        // 20 through this method.
        HttpParams params = new HttpParams();
        params.put("PageIndex", 1);
        params.put("PageSize", 20);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/JoinGroupMembers"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取拼团中奖信息列表
     */
    public static <T> void getGroupBuyPrizeList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ShowLotteryTips"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 中奖信息已读
     */
    public static <T> void getGroupBuyPrizeRead(Object tag, String Ids, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/RemoveLotteryTips"))
                .tag(tag)
                .params("Ids", Ids)
        ).execute(callback);
    }

    /**
     * 获取中奖商品信息
     */
    public static <T> void getGroupBuyPrizeGoodsInfo(Object tag, int Id, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ZeroGroupActivityProductInfo"))
                .tag(tag)
                .params("Id", Id)
        ).execute(callback);
    }

    /**
     * 获取拼团往期中奖名单
     */
    public static <T> void getGroupBuyWinningList(Object tag, int ProductId, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ZeroGroupActivityProductLotteryUser"))
                .tag(tag)
                .params("ProductId", ProductId)
        ).execute(callback);
    }

    /**
     * 获取拼团视图信息
     */
    public static <T> void getGroupBuyInfo(Object tag, int GroupItemId, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/WaitingForGroupProductDetail"))
                .tag(tag)
                .params("GroupItemId", GroupItemId)
        ).execute(callback);
    }

    /**
     * 拼团发起开团
     */
    public static <T> void getGroupBuyStartActivity(Object tag
            , int activityProdId, int proId, String proSpec
            , String consigneePhone, String consigneeProvince, String city
            , String area, String consigneeAddress, String consigneeRealName
            , String consigneeZip, JsonCallback<T> callback) {

        // Ten delivery and product fields are each sent under a camel-case key that matches its
        // parameter. Unlike other methods here, no key is capitalised.
        HttpParams params = new HttpParams();
        params.put("activityProdId", activityProdId);
        params.put("proId", proId);
        params.put("proSpec", proSpec);
        params.put("consigneePhone", consigneePhone);
        params.put("consigneeProvince", consigneeProvince);
        params.put("city", city);
        params.put("area", area);
        params.put("consigneeAddress", consigneeAddress);
        params.put("consigneeRealName", consigneeRealName);
        params.put("consigneeZip", consigneeZip);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/StartGroupActivity"))
                .tag(tag)
                .params(params)
        ).execute(callback);

    }

    /**
     * 获取拼团商品库存
     */
    public static <T> void getGroupBuyGoodsSukCheck(Object tag, int ProductId, String Specifications, int PageType, JsonCallback<T> callback) {

        // Asks for stock status of one product spec. Specifications is a caller-built string and
        // PageType an int, both passed through unchanged.
        HttpParams params = new HttpParams();
        params.put("ProductId", ProductId);
        params.put("Specifications", Specifications);
        params.put("PageType", PageType);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/PorductSpecStatusInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取首单抽奖记录
     */
    public static <T> void getFirstOrderLotteryList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Message/FirstOrderLotteryTips"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 查询下单首领券是否成功
     */
    public static <T> void getFirstOrderArea(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/FirstOrderArea"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 手动领取首单抽奖优惠券
     */
    public static <T> void postReceiveFirstOrderCoupon(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/FirstOrderAreaReceiveCoupon"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 支付成功领取首单抽奖优惠券
     */
    public static <T> void postPayReceiveFirstOrderCoupon(Object tag, String OrderIds, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Order/ReceiveFirstOrderCoupon"))
                .params("OrderIds", OrderIds)
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 支付成功查询领取首单抽奖优惠券
     */
    public static <T> void getPayResultQuery(Object tag, String OrderIds, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Order/FirstOrderActivity"))
                .params("OrderIds", OrderIds)
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 获取首单抽奖结果
     */
    public static <T> void getFirstOrderDrawLottery(Object tag, String OrderIds, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Order/FirstOrderDrawLottery"))
                .params("OrderIds", OrderIds)
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 首页二级分类信息
     */
    public static <T> void getHomeSecondaryClassify(Object tag, int TheShopId, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Advertising/IndexListType"))
                .params("TheShopId", TheShopId)
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 新版本获取专场信息
     */
    public static <T> void getNewSpecialAreaInfo(Object tag, int TheShopId, String TopicPageType, JsonCallback<T> callback) {
        // TopicPageType is a String while TheShopId is an int. Both go into one HttpParams form.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);
        params.put("TopicPageType", TopicPageType);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/GetTopicPagesInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取一键传刊文案
     */
    public static <T> void getOneClickUploadTips(Object tag, int ProId, String Etp, String Nick, JsonCallback<T> callback) {
        // Three values, product id, Etp and Nick, select the upload tip text together.
        HttpParams params = new HttpParams();
        params.put("ProId", ProId);
        params.put("Etp", Etp);
        params.put("Nick", Nick);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/GetProductUpLogRemindInfo"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取用户偏好配置信息
     */
    public static <T> void getPreferenceSetConfig(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/PreferenceManageList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 忽略偏好配置
     */
    public static <T> void postSkipPreferenceSet(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/UserPreferenceJump"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 判断是否要弹出偏好设置
     */
    public static <T> void getPreferenceSetPopup(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/HomeJumpUserPreference"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 偏好设置
     */
    public static <T> void postPreferenceSet(Object tag, String listJson, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/UserPreferenceSave"))
                .tag(tag)
                .params("listJson", listJson)
        ).execute(callback);
    }

    /**
     * 试驾赚红包——驾享人生
     */
    public static <T> void getPullNewInfo(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/LaXinQrCodeCommon"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 试驾赚红包——红包规则
     */
    public static <T> void getPullNewConfig(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/BonusAmountConfig"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 试乘赚红包——红包收益
     */
    public static <T> void getPullNewBonus(Object tag,int type, int PageIndex, int PageSize, JsonCallback<T> callback) {
        // Takes a type and paging pair. The lower-case key type differs in style from the
        // capitalised paging keys.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/MyBonusList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 试乘赚红包——邀请记录
     */
    public static <T> void getPullNewInviteList(Object tag, int PageIndex, int PageSize, JsonCallback<T> callback) {
        // Paging only. The session identifies whose invite records come back.
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/MyLaXinList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取短视频列表
     */
    public static <T> void getShortVideoList(Object tag
            , int PageIndex, int PageSize, int TheShopId, int ClassId
            , int OrderFiled, int OrderType, String SelectKeyword
            , JsonCallback<T> callback) {
        // The keys below repeat the signature's names, so the wire format follows the parameter
        // names exactly.
        HttpParams params = new HttpParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);
        params.put("TheShopId", TheShopId);
        params.put("SelectKeyword", SelectKeyword);  //搜索关键字
        params.put("ClassId", ClassId);            //一级分类选择
        params.put("OrderFiled", OrderFiled);        //排序字段
        params.put("OrderType", OrderType);         //排序方式
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/VideoList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取商品信息
     */
    public static <T> void getGoodsDetail(Object tag, int ProId, JsonCallback<T> callback) {
        // Six IsWant flags are fixed to 1, so every call asks for spec, album, spec images, video,
        // content and props at once. There is no way to request less through this method.
        HttpParams params = new HttpParams();
        params.put("ProId", ProId);
        params.put("IsWantSpec", 1);
        params.put("IsWantAlbum", 1);
        params.put("IsWantSpecImg", 1);
        params.put("IsWantVideo", 1);
        params.put("IsWantContent", 1);
        params.put("IsWantProps", 1);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 关注商家/取消商家
     */
    public static <T> void postShopCollection(Object tag, int CollectionId, JsonCallback<T> callback) {
        // CollectionType is fixed to 1 here, so this method only sends that one collection type.
        // The same call is used to add or remove, and the server decides which.
        HttpParams params = new HttpParams();
        params.put("CollectionType", 1);
        params.put("CollectionId", CollectionId);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }
    /**
     * 获取收藏商家/取消商家状态
     */
    public static <T> void getCollectionState(Object tag, int CollectionType,int CollectionIds, JsonCallback<T> callback) {
        // Unlike postShopCollection, the caller chooses CollectionType. CollectionIds carries a
        // single int.
        HttpParams params = new HttpParams();
        params.put("CollectionType", CollectionType);
        params.put("CollectionIds", CollectionIds);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Collection/CollectionInfoListGet"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 记录浏览商品量
     */
    public static <T> void postAddBrowse(Object tag, int ProductId, int ScanType, JsonCallback<T> callback) {
        // ScanType lets the same log path record different kinds of views for one product.
        HttpParams params = new HttpParams();
        params.put("ProductId", ProductId);
        params.put("ScanType", ScanType);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Common/ScanlogAdd"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取货号分类接口
     */
    public static <T> void getGoodsStyleList(Object tag, int TheShopId,int ClassId, JsonCallback<T> callback) {
        // Sends the shop and class ids to fetch the style list for that pair.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);
        params.put("ClassId", ClassId);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/StyleList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 拼团消息订阅
     */
    public static <T> void postGroupBuySubscribeMessage(Object tag, int  ActivityProId, int SubscribeOpt, JsonCallback<T> callback) {
        // SubscribeOpt is passed as given, so subscribing and unsubscribing differ only in that
        // int.
        HttpParams params = new HttpParams();
        params.put("ActivityProId", ActivityProId);
        params.put("SubscribeOpt", SubscribeOpt);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/GroupSubscribeMessage"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     *获取一二级分类列表
     */
    public static <T> void getOneTwoClassify(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Class/TopClassList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     *弹幕展示
     */
    public static <T> void getPullNewBarrageList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/PullNewBonusTips"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 拉新排行版
     */
    public static <T> void getPullNewBonusRank(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/PullNewBonusRank"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 商家企业形象照列表
     */
    public static <T> void getShopEnterpriseImgs(Object tag,int brandId,String checkCode,String checkToken,JsonCallback<T> callback) {
        // Sends the brand id together with a check code and token pair, all as plain form fields.
        HttpParams params = new HttpParams();
        params.put("BrandId", brandId);
        params.put("CheckCode", checkCode);
        params.put("CheckToken", checkToken);

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Brand/BrandInfoImgList"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }
    /**
     * 经销商企微/微信客服
     */
    public static <T> void getPayWechatService(Object tag,JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/MemberCSM"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 经销商企微分组列表
     */
    public static <T> void getGroupServiceId(Object tag,JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/CSMGroupList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 消息设置已读
     */
    public static <T> void postMessageReadFlag(Object tag, String MsgId, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Message/SetUserMessageReader"))
                .params("MsgId", MsgId)
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 授权信息列表
     */
    public static <T> void getEmpowerCheckList(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Auth/OneKeyAuthInfoList"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 获取商品以图搜款/一样货
     */
    public static <T> void getGoodsPictureSearchLsit(Object tag, int ProductId, int IsSameProductNo
            , JsonCallback<T> callback) {
        // IsSameProductNo is an int switch passed through as given. The server decides what it
        // changes.
        HttpParams params = new HttpParams();
        params.put("ProductId", ProductId);
        params.put("IsSameProductNo", IsSameProductNo);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Search/ProductSimilarListGet"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 用户注销掉
     */
    public static <T> void postUserUnsubscribe(Object tag, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/User/WriteOff"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 首页快捷导航
     */
    public static <T> void getQuickNavigation(Object tag,  JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Advertising/ProductTopMenu"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 地址解析
     */
    public static <T> void getAddressAnalysis(Object tag,String address,  JsonCallback<T> callback) {

        // One key, Address, goes into the map that is encrypted below.
        Map<String,String> map = new HashMap<>();
        map.put("Address",address);
        // As with the other encrypted methods, the Gson JSON of the map is passed through
        // DESUtil.encryptByDes and sent as the lone EncryptSubmitInfo field.
        String encryptByDes =  DESUtil.encryptByDes(new Gson().toJson(map));

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Address/Analysis"))
                .tag(tag)
                .params("EncryptSubmitInfo",encryptByDes)
        ).execute(callback);
    }

    /**
     * 支付校验（设置\重置）
     */
    public static <T> void getCheckPayPassword(Object tag,String  PayPassword, JsonCallback<T> callback) {
        // Only the transformed password goes into the form; the raw argument is never added as its
        // own field.
        HttpParams params = new HttpParams();
        // The value sent is what MD5Util.encodeByMD5 returns for PayPassword. It must match the
        // transform the server compares against, which is the same one postAlipayNew and
        // postWechatPay use.
        params.put("PayPassword", MD5Util.encodeByMD5(PayPassword));

        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/CheckPayPassWord"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取订单详情
     */
    public static <T> void getOrderInfo(Object tag,int  OrderId, JsonCallback<T> callback) {
        // Nine IsWant flags are fixed as the string "1", unlike getGoodsDetail, which puts them as
        // ints. Every part of the order is requested on each call.
        HttpParams params = new HttpParams();
        params.put("IsWantOrderCore", "1");
        params.put("IsWantOrderPost", "1");
        params.put("IsWantOrderRemark", "1");
        params.put("IsWantOrderItems", "1");
        params.put("IsWantOrderData", "1");
        params.put("IsWantOrderMemoMember", "1");
        params.put("IsWantOrderOuter", "1");
        params.put("IsWantOrderParam", "1");
        params.put("IsWantProductState", "1");
        // OrderId is added last and is the only caller-supplied value.
        params.put("OrderId", OrderId);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Order/GetOrder"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 获取未读消息数量
     */
    public static <T> void getMessageNoReadCount(Object tag,JsonCallback<T>callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Message/UserMessageNoReadCount"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 批量更新商品信息至购物车
     */
    public static <T> void getUpdateShoppingCart(Object tag, String ShoppingCartAddRequestJson,JsonCallback<T> callback) {
        // The cart items arrive as one JSON string built by the caller and are sent unchanged.
        HttpParams params = new HttpParams();
        params.put("ShoppingCartAddRequestJson", ShoppingCartAddRequestJson);
        // IsUpdate is fixed to 1, so this batch-add path is always asked to update rather than
        // just add.
        params.put("IsUpdate", 1);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/ShoppingCart/BatchAdd"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 新版支付宝接口
     * @param AppScheme Android/AlipayEntryActivity:ios自己给我的标识
     */
    public static <T> void postAlipayNew(Object tag, int PayType, String  OrderIds,int chargeType,double rechargeMoney,String payPassword,String AppScheme,String request_device_id,JsonCallback<T> callback) {
        // OrderIds, AppScheme, PayType and the device id are always sent. The recharge amount and
        // password are added only for certain chargeType values.
        HttpParams params = new HttpParams();
        params.put("OrderIds", OrderIds);
        params.put("AppScheme", AppScheme);
        params.put("PayType", PayType);
        params.put("request_device_id", request_device_id);
        // Only chargeType 1 or 3 adds RechargeMoney, formatted by CommonUtil.decimal, and the
        // MD5Util-encoded password. For example, chargeType 2 sends just the four base fields.
        // postWechatPay uses 2 and 4 for the same switch.
        if(chargeType == 1 || chargeType ==3){
            params.put("RechargeMoney", CommonUtil.decimal(rechargeMoney));
            params.put("PayPassword", MD5Util.encodeByMD5(payPassword));
        }
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/UpbcAlipayApp"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 充值支付宝
     * @param AppScheme Android/AlipayEntryActivity:ios自己给我的标识
     */
    public static <T> void postRechargeAlipayNew(Object tag, int PayType,double rechargeMoney,String AppScheme,String request_device_id,JsonCallback<T> callback) {
        // A recharge-only call: no OrderIds, no password, and RechargeMoney always sent after
        // CommonUtil.decimal formatting.
        HttpParams params = new HttpParams();
        params.put("RechargeMoney", CommonUtil.decimal(rechargeMoney));
        params.put("AppScheme", AppScheme);
        params.put("PayType", PayType);
        params.put("request_device_id", request_device_id);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/UpbcAlipayDepositRecharge"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 充值微信
     */
    public static <T> void postRechargeWechatNew(Object tag, int PayType,double rechargeMoney,String request_device_id,JsonCallback<T> callback) {
        // The WeChat recharge form matches postRechargeAlipayNew minus AppScheme.
        HttpParams params = new HttpParams();
        params.put("RechargeMoney", CommonUtil.decimal(rechargeMoney));
        params.put("PayType", PayType);
        params.put("request_device_id", request_device_id);
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/UpbcWxpayDepositRecharge"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * 新版微信支付
     * @param PayType 请求方支付通道，1：聚合支付二合一，2：富友支付
     */
    public static <T> void postWechatPay(Object tag, int PayType,String  OrderIds,int chargeType,double rechargeMoney,String payPassword,String request_device_id, JsonCallback<T> callback) {
        // Mirrors postAlipayNew without AppScheme. The base fields are OrderIds, PayType and the
        // device id.
        HttpParams params = new HttpParams();
        params.put("OrderIds", OrderIds);
        params.put("PayType", PayType);
        params.put("request_device_id", request_device_id);
        // Here chargeType 2 or 4 adds the formatted RechargeMoney and the encoded password.
        // chargeType 1 or 3, which trigger these fields in postAlipayNew, send only the base
        // fields in this method.
        if(chargeType ==2 || chargeType ==4){
            params.put("RechargeMoney", CommonUtil.decimal(rechargeMoney));
            params.put("PayPassword", MD5Util.encodeByMD5(payPassword));
        }
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/UpbcWxpayApp"))
                .tag(tag)
                .params(params)
        ).execute(callback);
    }

    /**
     * DSC每个支付方式开关状态（订单）
     */
    public static <T> void getPayTypeSwitch(Object tag,JsonCallback<T>callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/PayTypeSwitch"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * DSC每个支付方式开关状态（充值）
     */
    public static <T> void getRechargePayTypeSwitch(Object tag,JsonCallback<T>callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/RechargePayTypeSwitch"))
                .tag(tag)
        ).execute(callback);
    }

    /**
     * 获取充值相关信息
     */
    public static <T> void getPayInfo(Object tag, String DepositOrderId, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Payment/GetDepositOrderInfo"))
                .tag(tag)
                .params("DepositOrderId", DepositOrderId)
        ).execute(callback);
    }

    /**
     * 获取品牌配送信息列表
     * @param BrandIds	string	品牌id，逗号分割
     * @param callback
     * @param <T>
     */
    public static <T> void getBrandDeliverInfoList(Object tag, String BrandIds, JsonCallback<T> callback) {
        ((PostRequest<T>) OkGo
                .post(Api.getUrlFilter("/server/Common/BrandDeliverInfoList"))
                .tag(tag)
                .params("BrandIds", BrandIds)
        ).execute(callback);
    }
}
