/*
 * Stand-in for the app's backend: SMS codes, login and the account paths (user info, wallet,
 * counts, messages, follows and collects, passwords, phone and Alipay binding, closing). A code "sent" is printed to stdout as
 * "SMS to <phone>: <code>", standing in for the SMS gateway.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/CheckCode/SendCodeForLoginNew", UserRoutes::sendCode);
        s.add("/server/CheckCode/FindPwdCodeSend", UserRoutes::sendCodeKnownUser);
        s.add("/server/CheckCode/BindMobileSend", UserRoutes::sendCode);
        s.add("/server/CheckCode/ChangeMobileSend", UserRoutes::sendCode);
        s.add("/server/Checkcode/ChangeAlipaySend", UserRoutes::sendCode);
        s.add("/server/User/GetToken", UserRoutes::login);
        s.add("/server/User/LoginOut", UserRoutes::logout);
        s.add("/server/User/FindPasswordApply", UserRoutes::findPassword);
        s.add("/server/User/GetInfo", UserRoutes::info);
        s.add("/server/Deposit/Get", UserRoutes::wallet);
        s.add("/server/User/InfoCount", UserRoutes::infoCount);
        s.add("/server/Message/UserMessageNoReadCount", UserRoutes::unread);
        s.add("/server/Collection/CollectionAddRequest", UserRoutes::collect);
        s.add("/server/Collection/BatchCollectionOper", UserRoutes::batchCollect);
        s.add("/server/User/Update", UserRoutes::update);
        s.add("/server/User/NewUserPasswordUpdate", UserRoutes::setPassword);
        s.add("/server/User/NewPasswordSet", UserRoutes::resetPassword);
        s.add("/server/User/MobilePhoneUpdate", UserRoutes::changePhone);
        s.add("/server/User/MobilePhoneApplyUpdate", UserRoutes::changePhone);
        s.add("/server/Alibaba/AlipayBind", UserRoutes::bindAlipay);
        s.add("/server/User/WriteOff", UserRoutes::writeOff);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Receiver: the phone. Makes a 6-digit code, keeps it for the phone and "sends" it. */
    private static JsonObject sendCode(Req r) {
        String phone = r.str("Receiver", "");
        if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
        r.store.sendCode(phone);
        return Reply.data(true);
    }

    /** As sendCode, for password recovery: only to a registered phone. */
    private static JsonObject sendCodeKnownUser(Req r) {
        String phone = r.str("Receiver", "");
        if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
        if (r.store.userByPhone(phone) == null) return Reply.fail("该手机号未注册");
        r.store.sendCode(phone);
        return Reply.data(true);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * username + password + loginway. loginway 2: password is the SMS code last sent to the
     * phone (a new phone becomes a new account). loginway 4 (one-key login): username is the
     * carrier's token, which this stand-in takes to be the phone of a registered account.
     * Otherwise: the account's password, plain or as its MD5. Answers UserInfoBean
     * {Token, Logintimes, User: UserBean}; the app then sends "Token: <Token>".
     */
    private static JsonObject login(Req r) {
        Store st = r.store;
        String phone = r.str("username", "");
        String password = r.str("password", "");
        String way = r.str("loginway", "1");
        Store.User u;
        if (way.equals("2")) {
            if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
            if (password.isEmpty()) return Reply.fail("请输入验证码");
            if (!st.useCode(phone, password)) return Reply.fail("验证码错误");
            u = st.userByPhone(phone);
            if (u == null) u = st.addUser(phone);
        } else if (way.equals("4")) {
            u = st.userByPhone(phone);
            if (u == null) return Reply.fail("一键登录失败");
        } else {
            u = st.userByPhone(phone);
            if (u == null || u.Password == null || u.Password.isEmpty()
                    || !(u.Password.equals(password) || md5(u.Password).equalsIgnoreCase(password))) {
                return Reply.fail("账号或密码错误");
            }
        }
        u.Logintimes++;
        JsonObject o = new JsonObject();
        o.addProperty("Token", st.newToken(u));
        o.addProperty("Logintimes", u.Logintimes);
        o.addProperty("UserId", u.UserId);
        o.add("User", st.userJson(u));
        return Reply.data(o);
    }

    private static JsonObject logout(Req r) {
        if (r.user == null) return Reply.needLogin();
        r.store.dropToken(r.token);
        return Reply.data(true);
    }

    /** PhoneOrEmail + CheckCode (from FindPwdCodeSend) → FindPasswordBean {AppGuid, AppId}. */
    private static JsonObject findPassword(Req r) {
        String phone = r.str("PhoneOrEmail", "");
        Store.User u = r.store.userByPhone(phone);
        if (u == null) return Reply.fail("该手机号未注册");
        if (!r.store.useCode(phone, r.str("CheckCode", ""))) return Reply.fail("验证码错误");
        JsonObject o = new JsonObject();
        String guid = UUID.randomUUID().toString();
        r.store.resetGuids.put(guid, u.UserId);
        o.addProperty("AppGuid", guid);
        o.addProperty("AppId", String.valueOf(u.UserId));
        return Reply.data(o);
    }

    /** DisplayName: the logged-in user's new nickname. */
    private static JsonObject update(Req r) {
        if (r.user == null) return Reply.needLogin();
        String name = r.str("DisplayName", "");
        if (name.isEmpty()) return Reply.fail("请输入昵称");
        r.user.DisplayName = name;
        return Reply.data(true);
    }

    /** NewPassword (the app sends its MD5): the password of the logged-in user, set after a first login. */
    private static JsonObject setPassword(Req r) {
        if (r.user == null) return Reply.needLogin();
        String password = r.str("NewPassword", "");
        if (password.isEmpty()) return Reply.fail("请输入密码");
        r.user.Password = password;
        return Reply.data(true);
    }

    /** PhoneOrEmail + AppGuid (from FindPasswordApply, usable once) + NewPassword. */
    private static JsonObject resetPassword(Req r) {
        Store.User u = r.store.userByPhone(r.str("PhoneOrEmail", ""));
        Integer granted = r.store.resetGuids.get(r.str("AppGuid", ""));
        if (u == null || granted == null || granted != u.UserId) return Reply.fail("验证已失效，请重新获取验证码");
        String password = r.str("NewPassword", "");
        if (password.isEmpty()) return Reply.fail("请输入密码");
        r.store.resetGuids.remove(r.str("AppGuid", ""));
        u.Password = password;
        return Reply.data(true);
    }

    /** The app's DESUtil key: EncryptSubmitInfo is DES/CBC (key as IV) of a JSON object, in Base64. */
    private static final String DES_KEY = "Ycp#2k8x";

    static JsonObject decrypt(Req r) {
        try {
            byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(r.str("EncryptSubmitInfo", "")));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : "";
    }

    /** EncryptSubmitInfo {MobilePhone, CheckCode (sent to that phone)}: binds or changes the user's phone. */
    private static JsonObject changePhone(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonObject o = decrypt(r);
        if (o == null) return Reply.fail("参数错误");
        String phone = field(o, "MobilePhone");
        if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
        Store.User other = r.store.userByPhone(phone);
        if (other != null && other != r.user) return Reply.fail("该手机号已被使用");
        if (!r.store.useCode(phone, field(o, "CheckCode"))) return Reply.fail("验证码错误");
        r.user.Phone = phone;
        return Reply.data(true);
    }

    /** EncryptSubmitInfo {alipay_name, alipay, CheckCode (sent to the user's phone)}. */
    private static JsonObject bindAlipay(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonObject o = decrypt(r);
        if (o == null) return Reply.fail("参数错误");
        if (field(o, "alipay_name").isEmpty() || field(o, "alipay").isEmpty()) return Reply.fail("请输入支付宝信息");
        if (!r.store.useCode(r.user.Phone, field(o, "CheckCode"))) return Reply.fail("验证码错误");
        r.user.Alipay = field(o, "alipay");
        return Reply.data(true);
    }

    /** Closes the logged-in account: the user and this login are gone; the phone may register anew. */
    private static JsonObject writeOff(Req r) {
        if (r.user == null) return Reply.needLogin();
        r.store.dropToken(r.token);
        r.store.seed.users.remove(r.user);
        return Reply.data(true);
    }

    private static JsonObject info(Req r) {
        if (r.user == null) return Reply.needLogin();
        return Reply.data(r.store.userJson(r.user));
    }

    /** WalletInfoBean {RemainMoney}. */
    private static JsonObject wallet(Req r) {
        if (r.user == null) return Reply.needLogin();
        JsonObject o = new JsonObject();
        o.addProperty("RemainMoney", r.user.Balance);
        return Reply.data(o);
    }

    private static JsonObject count(int type, int quantity) {
        JsonObject o = new JsonObject();
        o.addProperty("CountType", type);
        o.addProperty("Quantity", quantity);
        return o;
    }

    /**
     * UserInfoCountBean list: 1 followed shops, 2 collected goods, 3 unused coupons, 4 goods put
     * up in the last 72 hours by followed shops.
     */
    private static JsonObject infoCount(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int uid = r.user.UserId;
        int coupons = 0;
        for (Store.UserCoupon c : st.seed.userCoupons) if (c.UserId == uid && c.Used == 0 && !st.expired(c)) coupons++;
        int fresh = 0;
        for (int shopId : st.refIds(uid, 1)) {
            for (Store.Goods g : st.seed.goods) if (g.Shop == shopId && st.onSale(g) && g.HoursAgo <= 72) fresh++;
        }
        JsonArray a = new JsonArray();
        a.add(count(1, st.refIds(uid, 1).size()));
        a.add(count(2, st.refIds(uid, 2).size()));
        a.add(count(3, coupons));
        a.add(count(4, fresh));
        return Reply.list(a);
    }

    /** MessageNoReadCountBean. */
    private static JsonObject unread(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Unread u = r.user.Unread;
        JsonObject o = new JsonObject();
        o.addProperty("NoticeNoReadCount", u.Notice);
        o.addProperty("OrderNoReadCount", u.Order);
        o.addProperty("ProductNoReadCount", u.Product);
        o.addProperty("ReturnNoReadCount", u.Return);
        return Reply.data(o);
    }

    /** Null when the id names a shop (type 1) or goods (type 2), else the reason. */
    private static String checkTarget(Store st, int type, int id) {
        if (type == 1) return st.shop(id) == null ? "店铺不存在" : null;
        if (type == 2) return st.goods(id) == null ? "商品不存在" : null;
        return "收藏类型错误";
    }

    /**
     * CollectionType (1 shop, 2 goods) + CollectionId: follows or collects it, or when the user
     * already does, unfollows or uncollects it (the app sends this one request for both and flips
     * its own state on true).
     */
    private static JsonObject collect(Req r) {
        if (r.user == null) return Reply.needLogin();
        int type = r.integer("CollectionType", 0);
        int id = r.integer("CollectionId", 0);
        String why = checkTarget(r.store, type, id);
        if (why != null) return Reply.fail(why);
        if (r.store.hasRef(r.user.UserId, type, id)) {
            r.store.removeRef(r.user.UserId, type, id);
        } else {
            r.store.addRef(r.user.UserId, type, id);
        }
        return Reply.data(true);
    }

    /** CollectionIds (comma-separated), CollectionType (1 shop, 2 goods), OperationType (1 add, other remove). */
    private static JsonObject batchCollect(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        int type = r.integer("CollectionType", 0);
        boolean add = r.integer("OperationType", 1) == 1;
        String[] ids = r.str("CollectionIds", "").split(",");
        int[] parsed = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            try {
                parsed[i] = Integer.parseInt(ids[i].trim());
            } catch (NumberFormatException e) {
                return Reply.fail("参数错误");
            }
            String why = checkTarget(st, type, parsed[i]);
            if (why != null) return Reply.fail(why);
        }
        for (int id : parsed) {
            if (add) {
                st.addRef(r.user.UserId, type, id);
            } else {
                st.removeRef(r.user.UserId, type, id);
            }
        }
        return Reply.data(true);
    }
}
