/*
 * Stand-in for the app's backend: the sender (name and phone) a user has printed on the parcels
 * drop-shipped for them, set from ShippingInfoActivity and kept per user.
 */
package stubserver;

import com.google.gson.JsonObject;

final class ShippingRoutes {

    private ShippingRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/User/DeliverInfoUpdate", ShippingRoutes::update);
    }

    /** DeliverName and DeliverPhone (digits, may hold "-", 7-20 characters), both required. */
    private static JsonObject update(Req r) {
        if (r.user == null) return Reply.needLogin();
        String name = r.str("DeliverName", "");
        String phone = r.str("DeliverPhone", "");
        if (name.isEmpty()) return Reply.fail("请输入发货人");
        if (!phone.matches("[0-9-]{7,20}")) return Reply.fail("发货电话格式不正确");
        r.store.deliverInfo.put(r.user.UserId, new String[]{name, phone});
        return Reply.data(true);
    }
}
