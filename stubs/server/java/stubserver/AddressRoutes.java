/*
 * Stand-in for the app's backend: the user's address book (list, add, edit, delete, default), the
 * province/city/district tree, and the recognition of a pasted address. The pasted text comes
 * DES-encrypted in EncryptSubmitInfo as the protocol has it (the app's utils/DESUtil: DES/CBC/
 * PKCS5Padding, the 8-byte key also the IV, Base64), so it is decrypted here with the same key.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class AddressRoutes {

    /** The key the app's DESUtil encrypts request fields with. */
    private static final String DES_KEY = "Ycp#2k8x";

    private AddressRoutes() {
    }

    static void register(BackendServer s) {
        s.add("/server/Address/AddressList", AddressRoutes::list);
        s.add("/server/Address/AddressAdd", r -> save(r, false));
        s.add("/server/Address/AddressUpdate", r -> save(r, true));
        s.add("/server/Address/AddressDelete", AddressRoutes::delete);
        s.add("/server/Address/AddressDefaultSet", AddressRoutes::setDefault);
        s.add("/server/Common/ProvincesAllList", AddressRoutes::regions);
        s.add("/server/Address/Analysis", AddressRoutes::analysis);
    }

    /** Decrypts an EncryptSubmitInfo field; null when it is not one. */
    static String decrypt(String base64) {
        try {
            byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** AddressManagementBean. */
    static JsonObject addressJson(Store.Address a, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", a.Id);
        o.addProperty("UserId", a.UserId);
        o.addProperty("UserAccount", u == null ? "" : u.Phone);
        o.addProperty("Receiver", nz(a.UserName));
        o.addProperty("UserName", nz(a.UserName));
        o.addProperty("Phone", nz(a.Phone));
        o.addProperty("Tel", nz(a.Tel));
        o.addProperty("Province", nz(a.Province));
        o.addProperty("ProvinceName", nz(a.ProvinceName));
        o.addProperty("City", nz(a.City));
        o.addProperty("CityName", nz(a.CityName));
        o.addProperty("Area", nz(a.Area));
        o.addProperty("AreaName", nz(a.AreaName));
        o.addProperty("District", nz(a.Area));
        o.addProperty("AddressDetail", nz(a.AddressDetail));
        o.addProperty("Address", nz(a.ProvinceName) + nz(a.CityName) + nz(a.AreaName) + nz(a.AddressDetail));
        o.addProperty("Zip", nz(a.Zip));
        o.addProperty("Stat", a.Stat);
        o.addProperty("IsCollect", 0);
        return o;
    }

    /** The user's addresses (in Items), the default one first. */
    private static JsonObject list(Req r) {
        if (r.user == null) return Reply.needLogin();
        List<Store.Address> all = r.store.addressesOf(r.user.UserId);
        JsonArray a = new JsonArray();
        for (Store.Address x : all) if (x.Stat == 1) a.add(addressJson(x, r.user));
        for (Store.Address x : all) if (x.Stat != 1) a.add(addressJson(x, r.user));
        return Reply.list(a);
    }

    /**
     * Checks the address fields of a request (UserName, Phone, Province, City, Area and their
     * names, AddressDetail, Zip) and writes them into a; null when fine, else the reason. Codes
     * must be regions of the tree, each inside the one before; names not sent are taken from it.
     */
    static String fill(Store st, Req r, Store.Address a) {
        String name = r.str("UserName", "");
        String phone = r.str("Phone", "");
        String detail = r.str("AddressDetail", "");
        if (name.isEmpty()) return "请输入收货人";
        if (!UserRoutes.isPhone(phone)) return "手机号格式不正确";
        Store.Region p = st.region(r.str("Province", ""));
        Store.Region c = st.region(r.str("City", ""));
        String areaCode = r.str("Area", "");
        Store.Region d = areaCode.isEmpty() ? null : st.region(areaCode);
        if (p == null || c == null || !p.Children.contains(c) || (!areaCode.isEmpty() && (d == null || !c.Children.contains(d)))) {
            return "请选择正确的所在地区";
        }
        if (detail.isEmpty()) return "请输入详细地址";
        String zip = r.str("Zip", "");
        if (!zip.isEmpty() && !zip.matches("\\d{6}")) return "邮编格式不正确";
        a.UserName = name;
        a.Phone = phone;
        a.Province = p.Id;
        a.ProvinceName = r.str("ProvinceName", p.Name).isEmpty() ? p.Name : r.str("ProvinceName", p.Name);
        a.City = c.Id;
        a.CityName = r.str("CityName", c.Name).isEmpty() ? c.Name : r.str("CityName", c.Name);
        a.Area = d == null ? "" : d.Id;
        a.AreaName = d == null ? "" : (r.str("AreaName", d.Name).isEmpty() ? d.Name : r.str("AreaName", d.Name));
        a.AddressDetail = detail;
        a.Zip = zip;
        return null;
    }

    private static void makeDefault(Store st, int userId, Store.Address a) {
        for (Store.Address x : st.addressesOf(userId)) x.Stat = x == a ? 1 : 0;
    }

    /** Adds an address (or with Id edits one); Stat 1 makes it the default, as is a user's first address. Answers its id. */
    private static JsonObject save(Req r, boolean edit) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Address a;
        if (edit) {
            a = st.address(r.user.UserId, r.integer("Id", 0));
            if (a == null) return Reply.fail("地址不存在");
            Store.Address copy = new Store.Address();
            String why = fill(st, r, copy);
            if (why != null) return Reply.fail(why);
            fill(st, r, a);
        } else {
            a = new Store.Address();
            String why = fill(st, r, a);
            if (why != null) return Reply.fail(why);
            if (st.addressesOf(r.user.UserId).size() >= 20) return Reply.fail("最多保存20个地址");
            a.Id = st.newAddressId();
            a.UserId = r.user.UserId;
            st.seed.addresses.add(a);
        }
        if (r.integer("Stat", 0) == 1 || st.addressesOf(r.user.UserId).size() == 1) {
            makeDefault(st, r.user.UserId, a);
        } else {
            a.Stat = 0;
            boolean any = false;
            for (Store.Address x : st.addressesOf(r.user.UserId)) any |= x.Stat == 1;
            if (!any) makeDefault(st, r.user.UserId, st.addressesOf(r.user.UserId).get(0));
        }
        return Reply.data(a.Id);
    }

    /** Deletes address Id; when it was the default, the first one left becomes it. */
    private static JsonObject delete(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store st = r.store;
        Store.Address a = st.address(r.user.UserId, r.integer("Id", 0));
        if (a == null) return Reply.fail("地址不存在");
        st.seed.addresses.remove(a);
        List<Store.Address> left = st.addressesOf(r.user.UserId);
        if (a.Stat == 1 && !left.isEmpty()) makeDefault(st, r.user.UserId, left.get(0));
        return Reply.data(true);
    }

    private static JsonObject setDefault(Req r) {
        if (r.user == null) return Reply.needLogin();
        Store.Address a = r.store.address(r.user.UserId, r.integer("Id", 0));
        if (a == null) return Reply.fail("地址不存在");
        makeDefault(r.store, r.user.UserId, a);
        return Reply.data(true);
    }

    private static JsonObject regionJson(Store.Region g) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", g.Id);
        o.addProperty("Name", g.Name);
        JsonArray children = new JsonArray();
        for (Store.Region c : g.Children) children.add(regionJson(c));
        o.add("Children", children);
        return o;
    }

    /** RegionBean tree (in Items): provinces, their cities, their districts. */
    private static JsonObject regions(Req r) {
        JsonArray a = new JsonArray();
        for (Store.Region g : r.store.seed.regions) a.add(regionJson(g));
        return Reply.list(a);
    }

    /** Where the region's name (or its short form, without 省/市/区/县/自治区) first occurs in text at or after from; -1 if not. */
    private static int[] find(String text, Store.Region g, int from) {
        String shortName = g.Name.replaceAll("(维吾尔自治区|壮族自治区|回族自治区|自治区|特别行政区|省|市|区|县)$", "");
        int i = text.indexOf(g.Name, from);
        if (i >= 0) return new int[]{i, i + g.Name.length()};
        if (shortName.length() >= 2) {
            i = text.indexOf(shortName, from);
            if (i >= 0) return new int[]{i, i + shortName.length()};
        }
        return null;
    }

    private static final Pattern PHONE = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)");
    private static final Pattern ZIP = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private static final Pattern LABELS = Pattern.compile("(收货人|收件人|姓名|联系电话|手机号码|手机号|电话|所在地区|详细地址|地址|邮编)[:：]?");
    private static final String SEPARATORS = "[\\s,，;；:：]+";

    /**
     * EncryptSubmitInfo: the DES-encrypted {"Address": text}. Finds in the text the phone, the zip,
     * the province, city and district (by the region tree), the detail after the district (or
     * city) up to the next separator, and takes what is left as the receiver's name. Answers an
     * AddressManagementBean with what was found; fails when neither a phone nor a province was.
     */
    private static JsonObject analysis(Req r) {
        String plain = decrypt(r.str("EncryptSubmitInfo", ""));
        String text;
        try {
            text = plain == null ? null : JsonParser.parseString(plain).getAsJsonObject().get("Address").getAsString();
        } catch (RuntimeException e) {
            text = null;
        }
        if (text == null) return Reply.fail("参数错误");
        text = LABELS.matcher(text).replaceAll(" ");
        Store.Address a = new Store.Address();
        Matcher m = PHONE.matcher(text);
        if (m.find()) {
            a.Phone = m.group();
            text = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        m = ZIP.matcher(text);
        if (m.find()) {
            a.Zip = m.group();
            text = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        Store.Region province = null, city = null, district = null;
        int start = -1, end = -1;
        for (Store.Region p : r.store.seed.regions) {
            int[] at = find(text, p, 0);
            if (at != null && (start < 0 || at[0] < start)) {
                province = p;
                start = at[0];
                end = at[1];
            }
        }
        if (province != null) {
            for (Store.Region c : province.Children) {
                if (c.Name.equals(province.Name)) {
                    city = c;   // a city-province: its one city bears its name
                    break;
                }
                int[] at = find(text, c, end);
                if (at != null) {
                    city = c;
                    end = at[1];
                    break;
                }
            }
        }
        if (city != null) {
            for (Store.Region d : city.Children) {
                int[] at = find(text, d, end);
                if (at != null) {
                    district = d;
                    end = at[1];
                    break;
                }
            }
        }
        String rest = text;
        if (province != null) {
            String after = text.substring(end).replaceFirst("^" + SEPARATORS, "");
            String[] parts = after.split(SEPARATORS, 2);
            a.AddressDetail = parts[0];
            rest = text.substring(0, start) + " " + (parts.length > 1 ? parts[1] : "");
            a.Province = province.Id;
            a.ProvinceName = province.Name;
            if (city != null) {
                a.City = city.Id;
                a.CityName = city.Name;
            }
            if (district != null) {
                a.Area = district.Id;
                a.AreaName = district.Name;
            }
        }
        List<String> tokens = new ArrayList<>();
        for (String t : rest.split(SEPARATORS)) if (!t.isEmpty()) tokens.add(t);
        for (String t : tokens) {
            if (t.length() <= 6 && !t.matches(".*\\d.*")) {
                a.UserName = t;
                break;
            }
        }
        if (a.Phone == null && a.Province == null) return Reply.fail("未能识别地址");
        JsonObject o = addressJson(a, r.user);
        o.remove("Id");
        return Reply.data(o);
    }
}
