/*
 * Static helpers grouped by use: text and money formatting, goods-status resources and hints,
 * screen and badge helpers, login checks with route-based navigation, and system and payment
 * calls. Navigation runs activityJump, then putRoutePara, then putExtra, then start. A route
 * string picks a web page or an activity class, the parameter string becomes Intent extras through
 * ROUTE_PARA_KEY and INT_EXTRAS, and start launches the Intent. The two getActivtyTag overloads
 * share addTags, whose flag order must match TAG_NAMES. The only shared value written is
 * Constant.SEARCH_HINT.
 */
package com.qualator.yunchepin.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.activity.LoginActivity;
import com.qualator.yunchepin.activity.ShopSearchActivity;
import com.qualator.yunchepin.activity.WebViewActivity;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.SearchBean;
import com.qualator.yunchepin.bean.ShopBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通用工具：文本与金额、商品状态、屏幕、登录判断与页面跳转、系统与支付。
 */
public class CommonUtil {

    // ================================================================ 文本与数字

    /**
     * null 转为 ""。
     */
    public static String stringEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 金额保留两位小数（四舍五入），如 12.5 → "12.50"。
     */
    public static String decimal(double d) {
        // Going through Double.toString rounds the printed decimal rather than the binary value.
        // For example, 2.675 gives "2.68", while new BigDecimal(2.675) holds 2.67499… and would
        // give "2.67".
        return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 同 decimal，小数点及小数部分字号缩小，如 "12<small>.50</small>"。
     */
    public static CharSequence decimalSmall(double d) {
        String text = decimal(d);
        SpannableString s = new SpannableString(text);
        // decimal always has two decimal places, so the dot is present. For "12.50" the span
        // covers index 2 to 5, that is ".50".
        int dot = text.indexOf('.');
        if (dot >= 0) {
            s.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 去掉拼接 id 串末尾的逗号，如 "1,2,3," → "1,2,3"；null 或 "" 返回 ""。
     */
    public static String cutStringTail(String s) {
        if (TextUtils.isEmpty(s)) return "";
        // Only one trailing comma is removed: "1,2,," becomes "1,2,".
        return s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * 从 "时:分:秒"（XDateUtils.format 的结果）取出一段：0 时、1 分、2 秒。没有这一段时为 "00"。
     */
    public static String cutTimeHMS(String hms, int part) {
        if (TextUtils.isEmpty(hms)) return "00";
        String[] parts = hms.split(":");
        // "05:30:07" with part 1 gives "30"; part 3, a negative part, or a string with fewer
        // segments gives "00".
        return part >= 0 && part < parts.length ? parts[part] : "00";
    }

    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 成团人数转为 "X人团"，数字用中文，如 3 → "三人团"，12 → "十二人团"；100 及以上用阿拉伯数字。
     */
    public static String intChange2Str(int num) {
        String n;
        if (num >= 0 && num < 10) {
            n = CN_DIGITS[num];
        } else if (num >= 10 && num < 100) {
            int tens = num / 10;
            int ones = num % 10;
            // A leading 一 is dropped for the tens and a zero units digit is omitted: 15 gives
            // "十五", 20 gives "二十", 32 gives "三十二".
            n = (tens == 1 ? "" : CN_DIGITS[tens]) + "十" + (ones == 0 ? "" : CN_DIGITS[ones]);
        } else {
            // Negative numbers also land here, so -3 gives "-3人团".
            n = String.valueOf(num);
        }
        return n + "人团";
    }

    /**
     * 商品季节代码转名称（0 其他、1 春秋装、2 夏装、3 冬装，与商品搜索的 SeasonType 一致），多个以逗号分隔时用 "、" 连接。
     * 不认识的代码原样显示。
     */
    public static String seasonChange(String season) {
        if (TextUtils.isEmpty(season)) return "";
        StringBuilder sb = new StringBuilder();
        for (String code : season.split(",")) {
            code = code.trim();
            // Codes are trimmed and empty segments skipped, so "1, ,3" gives "春秋装、冬装".
            if (code.isEmpty()) continue;
            String name;
            switch (code) {
                case "0":
                    name = "其他";
                    break;
                case "1":
                    name = "春秋装";
                    break;
                case "2":
                    name = "夏装";
                    break;
                case "3":
                    name = "冬装";
                    break;
                default:
                    // An unknown code such as "5" is shown as it is, keeping the separator between
                    // names.
                    name = code;
                    break;
            }
            if (sb.length() > 0) sb.append("、");
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * 售后原因代码转文字，代码与售后申请页提交的 NewCause 相同。不认识的代码原样显示。
     */
    public static String serviceCauseChange(String cause) {
        if (TextUtils.isEmpty(cause)) return "";
        // Matching uses the trimmed code, but an unknown code is returned untrimmed, exactly as
        // passed in.
        switch (cause.trim()) {
            case "1":
                return "七天无理由";
            case "2":
                return "拍错/不喜欢/效果不好";
            case "11":
                return "平台发错货";
            case "12":
                return "商品质量问题";
            case "21":
                return "商品与描述不符";
            case "31":
                return "其他";
            case "51":
                return "货物破损已拒签";
            case "52":
                return "多拍/拍错/不想要";
            case "53":
                return "快递一直未送到";
            case "54":
                return "快递无跟踪记录";
            case "55":
                return "空包/少货";
            default:
                return cause;
        }
    }

    /**
     * 服务端返回的链接整理成可加载的地址：还原 "&amp;"，"//" 开头的补上 https。
     */
    public static String stringUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // Only the exact entity "&amp;" is restored. A value starting with "//" gets the "https:"
        // scheme, and other values are kept apart from trimming.
        String u = url.trim().replace("&amp;", "&");
        if (u.startsWith("//")) u = "https:" + u;
        return u;
    }

    /**
     * 统计用的供货主体标识：货源 id 的文本。
     */
    public static String getGioShop(int shopId) {
        return String.valueOf(shopId);
    }

    // ================================================================ 商品经营状态（0 正常，1、2 暂停发货等）

    /**
     * 状态文字的颜色（color 资源）。
     */
    public static int getGoodsStateColor(int status) {
        switch (status) {
            case 1:
                return R.color.all_red_color;
            case 2:
                return R.color.theme_assist_color_722ED1;
            default:
                return R.color.all_text9_color;
        }
    }

    /**
     * 状态标签的圆角底（drawable 资源）。
     */
    public static int getGoodsStateCircularBg(int status) {
        switch (status) {
            case 1:
                return R.drawable.layout_red_circular_btn;
            case 2:
                return R.drawable.layout_violet_circular_btn;
            default:
                return R.drawable.layout_gray_circular_btn;
        }
    }

    /**
     * 商品详情里状态提示条的浅色底（color 资源，可直接 setBackgroundResource）。
     */
    public static int getGoodsStateBgColor(int status) {
        // Only status 1 gets the light red background; status 2 and every other value get gray.
        return status == 1 ? R.color.all_light_red_color : R.color.gray_94;
    }

    /**
     * 状态说明，如 "预计2024-05-06恢复发货，原因：工厂放假"。没有日期时只有原因。
     */
    public static String getGoodsHintTextChange(int status, String date, String cause) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(date)) {
            // The date goes through XDateUtils.timeStamp with "yyyy-MM-dd". With no date the text
            // is only "原因：…", and with neither date nor cause the result is "".
            sb.append("预计").append(XDateUtils.timeStamp(date, "yyyy-MM-dd")).append("恢复发货");
        }
        if (!TextUtils.isEmpty(cause)) {
            if (sb.length() > 0) sb.append("，");
            sb.append("原因：").append(cause);
        }
        return sb.toString();
    }

    /**
     * 规格行的状态说明，日期标红，原因接在同一行。
     */
    public static CharSequence getGoodsSkuHintTextChange(int status, String date, String cause) {
        return skuHint(date, cause, "，");
    }

    /**
     * 同 getGoodsSkuHintTextChange，原因另起一行（选规格弹窗里与到货提示同样排版）。
     */
    public static CharSequence getGoodsSkuHintTextChanges(int status, String date, String cause) {
        return skuHint(date, cause, "<br>");
    }

    @SuppressWarnings("deprecation")
    private static CharSequence skuHint(String date, String cause, String separator) {
        StringBuilder html = new StringBuilder();
        if (!TextUtils.isEmpty(date)) {
            // Both the date and the cause are HTML-encoded before being placed in the markup, so
            // characters like < or & in them show as text.
            html.append("预计<font color='#FF414D'>")
                    .append(TextUtils.htmlEncode(XDateUtils.timeStamp(date, "yyyy-MM-dd")))
                    .append("</font>恢复发货");
        }
        if (!TextUtils.isEmpty(cause)) {
            // The separator is added only when a date part precedes the cause. "<br>" turns into a
            // line break through Html.fromHtml.
            if (html.length() > 0) html.append(separator);
            html.append("原因：").append(TextUtils.htmlEncode(cause));
        }
        return Html.fromHtml(html.toString());
    }

    /**
     * 商品标签名对应的标签图（mipmap 资源 id）；没有对应图片的名称返回 null。
     */
    public static Object getGoodsTagImage(String tagName) {
        // Its cases cover every name in TAG_NAMES, so each tag produced by getActivtyTag has an
        // image here.
        if (tagName == null) return null;
        switch (tagName) {
            case "推广":
                return R.mipmap.icon_tag_promotion;
            case "闪电发货":
                return R.mipmap.icon_lightnings;
            case "大货专区":
                return R.mipmap.icon_tag_big_cargo;
            case "云仓直发":
                return R.mipmap.icon_cloud_storage;
            case "实力商家":
                return R.mipmap.icon_tag_power_brand;
            case "8天包退":
                return R.mipmap.icon_tag_refund;
            case "工厂认证":
                return R.mipmap.icon_tag_factory;
            case "原图保证":
                return R.mipmap.icon_tag_original_img;
            case "特价":
                return R.mipmap.icon_special_offer;
            case "清仓":
                return R.mipmap.icon_closeouts;
            case "合作":
                return R.mipmap.icon_tag_cooperation;
            case "只换不退":
                return R.mipmap.icon_tag_change_no_return;
            case "不退不换":
                return R.mipmap.icon_tag_no_change_no_return;
            case "精修大图":
                return R.mipmap.wei_jingxiu;
            default:
                return null;
        }
    }

    /**
     * 上传/下载统计项名称对应的平台图标（mipmap 资源 id）；没有对应图标的名称返回 null。
     */
    public static Object getGoodsUploadImage(String name) {
        if (name == null) return null;
        switch (name) {
            case "数据包下载":
                return R.mipmap.icon_upload_download;
            case "传淘宝":
                return R.mipmap.icon_upload_taobao;
            case "传天猫":
                return R.mipmap.icon_upload_tmall;
            case "传阿里":
                return R.mipmap.icon_upload_ali;
            case "传微店":
                return R.mipmap.icon_upload_weidian;
            case "传有赞":
                return R.mipmap.icon_upload_youzan;
            case "传朋友圈":
                return R.mipmap.icon_share_pengyouquan;
            case "传蘑菇街":
                return R.mipmap.icon_upload_mogujie;
            case "传拼多多":
                return R.mipmap.icon_upload_pinduoduo;
            case "外链代码":
                return R.mipmap.icon_upload_link;
            case "短视频":
                return R.mipmap.icon_upload_video;
            default:
                return null;
        }
    }

    /**
     * 商品的服务标签，顺序与商品详情页一致。type 为调用处的种类（1 订单商品行），各种类标签相同。
     */
    public static List<HomeTitleBean> getActivtyTag(GoodsBean goods, int type) {
        List<HomeTitleBean> list = new ArrayList<>();
        if (goods == null) return list;
        addTags(list, goods.getIsRecommendProduct(), goods.getIsSendFast(), goods.getIsBigCargo(),
                goods.getIsCloudStorage(), goods.getIsPowerBrand(), goods.getIsRefund(), goods.getIsFactory(),
                goods.getIsOriginalImg(), goods.getIsSpecialOffer(), goods.getIsCloseouts(),
                goods.getIsCooperationBrand(), goods.getIsChangeNoReturn(), goods.getIsNoChangeNoReturn(),
                goods.getIsNiceBigImg());
        return list;
    }

    /**
     * 搜索联想里店铺的服务标签，取自店铺信息，顺序同上。
     */
    public static List<HomeTitleBean> getActivtyTag(SearchBean bean) {
        List<HomeTitleBean> list = new ArrayList<>();
        if (bean == null || bean.getBrandDetail() == null || bean.getBrandDetail().getProductBrandInfo() == null) {
            return list;
        }
        ShopBean shop = bean.getBrandDetail().getProductBrandInfo();
        addTags(list, shop.getIsRecommendProduct(), shop.getIsSendFast(), shop.getIsBigCargo(),
                shop.getIsCloudStorage(), shop.getIsPowerBrand(), shop.getIsRefund(), shop.getIsFactory(),
                shop.getIsOriginalImg(), shop.getIsSpecialOffer(), shop.getIsCloseouts(),
                shop.getIsCooperationBrand(), shop.getIsChangeNoReturn(), shop.getIsNoChangeNoReturn(),
                shop.getIsNiceBigImg());
        return list;
    }

    /**
     * Indexed by position: the flag arguments passed to addTags must follow this order exactly,
     * and there can be at most 14 of them.
     */
    private static final String[] TAG_NAMES = {"推广", "闪电发货", "大货专区", "云仓直发", "实力商家", "8天包退",
            "工厂认证", "原图保证", "特价", "清仓", "合作", "只换不退", "不退不换", "精修大图"};

    private static void addTags(List<HomeTitleBean> list, int... flags) {
        for (int i = 0; i < flags.length; i++) {
            // Only a flag equal to 1 adds a tag. For example, flags where only the 2nd and 9th are
            // 1 give ["闪电发货", "特价"].
            if (flags[i] == 1) list.add(new HomeTitleBean(TAG_NAMES[i]));
        }
    }

    /**
     * 同步订单平台对应的图标（mipmap 资源 id），默认淘宝。
     */
    public static int synchroTitleIcon(String platform) {
        // Only the exact string "pinduoduo" selects Pinduoduo; null or any other value falls back
        // to Taobao.
        if ("pinduoduo".equals(platform)) return R.mipmap.icon_upload_pinduoduo;
        return R.mipmap.icon_upload_taobao;
    }

    /**
     * 同步订单平台对应的标题，默认淘宝。
     */
    public static String synchroTitleText(String platform) {
        if ("pinduoduo".equals(platform)) return "拼多多订单";
        return "淘宝订单";
    }

    // ================================================================ 屏幕与界面

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive results to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 收起软键盘。
     */
    public static void changeKeybroad(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || activity == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so the keyboard can
        // be hidden.
        if (focus == null) focus = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * 把已布局的 view 画成图片；尚未布局（宽或高为 0）时返回 null。
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        // The bitmap is full size at 4 bytes per pixel: a 1080×1920 view needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 数量角标：大于 0 时显示数字（超过 99 显示 "99+"），否则隐藏。
     */
    public static void setMsgCountIsShow(TextView textView, int count) {
        showCount(textView, count);
    }

    /**
     * 未读消息角标，规则同 setMsgCountIsShow。
     */
    public static void updateUnreadCount(TextView textView, int count) {
        showCount(textView, count);
    }

    private static void showCount(TextView textView, int count) {
        if (textView == null) return;
        if (count > 0) {
            // 100 and above show "99+". A count of 0 or below hides the badge and leaves its text
            // unchanged.
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    // ================================================================ 登录与跳转

    /**
     * 是否已登录（保存了登录 token）。未登录时打开登录页。
     */
    public static boolean isLogin(Context context) {
        return isLogin(context, true);
    }

    /**
     * 是否已登录（保存了登录 token）。
     *
     * @param toLogin 未登录时是否打开登录页
     */
    public static boolean isLogin(Context context, boolean toLogin) {
        // Being logged in means only that a non-empty token is saved; it is not checked with the
        // server here.
        if (!TextUtils.isEmpty(SPUtils.getToken(context))) return true;
        if (toLogin) start(context, new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * "我的" 页各入口的登录判断：未登录时打开登录页。
     */
    public static boolean isMineLogin(Context context) {
        return isLogin(context, true);
    }

    /**
     * 取值为整数的 Intent 附加参数名（各页面用 getIntExtra 读取的）。
     */
    private static final Set<String> INT_EXTRAS = new HashSet<>(Arrays.asList(
            "id", "TheShopId", "index", "mallID", "type", "styleId", "IsBaoTaiHe", "OrderFiled",
            "CouponId", "CouponDisplayType", "BrandId", "oneClassId", "Cid"));

    /**
     * 路由参数只有一个值时，它在目标页面上对应的附加参数名。
     */
    private static final Map<String, String> ROUTE_PARA_KEY = new HashMap<>();

    static {
        // Used only when routePara is a single value. A page missing from this map gets no extra
        // from a single value.
        ROUTE_PARA_KEY.put("GoodsDetailsActivity", "id");
        ROUTE_PARA_KEY.put("GroupBuyGoodsDetailsActivity", "id");
        ROUTE_PARA_KEY.put("GroupBuyInfoActivity", "id");
        ROUTE_PARA_KEY.put("GroupBuyPrizeActivity", "id");
        ROUTE_PARA_KEY.put("ShopDetailsActivity", "id");
        ROUTE_PARA_KEY.put("ClearanceActivity", "TheShopId");
        ROUTE_PARA_KEY.put("PotentialGoodsActivity", "TheShopId");
        ROUTE_PARA_KEY.put("HotMarketActivity", "TheShopId");
        ROUTE_PARA_KEY.put("CouponCollectionActivity", "TheShopId");
        ROUTE_PARA_KEY.put("GoodsSearchActivity", "key");
        ROUTE_PARA_KEY.put("ShopSearchActivity", "key");
        ROUTE_PARA_KEY.put("MaterialCircleSearchResultActivity", "key");
        ROUTE_PARA_KEY.put("PictureSearchActivity", "url");
        ROUTE_PARA_KEY.put("WebViewActivity", "url");
        ROUTE_PARA_KEY.put("OrderActivity", "index");
        ROUTE_PARA_KEY.put("SynchroOrderActivity", "index");
    }

    /**
     * 按路由打开页面（首页菜单、专区、快捷导航等配置的跳转）。
     * <ul>
     * <li>routeUrl 是页面类名，如 "com.qualator.yunchepin.activity.MessageActivity"（不带包名时按 activity 包补全）；</li>
     * <li>routeUrl 以 http(s):// 开头时用网页页打开，以 "#/" 开头的是 H5 页面路由，拼上 H5 地址后用网页页打开；</li>
     * <li>routePara 是传给目标页面的参数：单个值时放进该页面读取的附加参数（如商品详情的 "id"、专区的 "TheShopId"、
     * 搜索的 "key"）；"名=值&名=值" 的形式时逐个放入，页面按整数读取的参数（id、TheShopId、index 等）放成整数。</li>
     * </ul>
     * 路由为空或应用里没有该页面时什么也不做。
     *
     * @param needLogin 为 true 时先判断登录，未登录则打开登录页而不跳转
     */
    public static void activityJump(Context context, String routeUrl, String routePara, boolean needLogin) {
        // Example: routeUrl "GoodsDetailsActivity" with routePara "123" opens
        // com.qualator.yunchepin.activity.GoodsDetailsActivity with the int extra id=123.
        // "OrderActivity" with "index=2&type=1" sets the int extras index=2 and type=1.
        if (context == null || TextUtils.isEmpty(routeUrl)) return;
        if (needLogin && !isLogin(context, true)) return;
        String route = routeUrl.trim();
        Intent intent;
        String simpleName;
        // Web and "#/" routes go to WebViewActivity with an empty title. Their simpleName stays
        // null, so routePara is ignored for them.
        if (route.startsWith("http://") || route.startsWith("https://") || route.startsWith("#/")) {
            String url = route.startsWith("#/") ? Api.getH5UrlFilter(route) : route;
            intent = new Intent(context, WebViewActivity.class).putExtra("title", "").putExtra("url", url);
            simpleName = null;
        } else {
            // A route containing a dot is taken as a full class name. In either case the class is
            // looked up within this app's own package, and a missing class ends in start's
            // ActivityNotFoundException handler.
            String className = route.contains(".") ? route : "com.qualator.yunchepin.activity." + route;
            intent = new Intent().setClassName(context.getPackageName(), className);
            simpleName = className.substring(className.lastIndexOf('.') + 1);
        }
        if (!TextUtils.isEmpty(routePara) && simpleName != null) {
            putRoutePara(intent, simpleName, routePara.trim());
        }
        start(context, intent);
    }

    private static void putRoutePara(Intent intent, String simpleName, String para) {
        String key = ROUTE_PARA_KEY.get(simpleName);
        // For pages whose key is "url", a parameter that is itself a web address (http:, https: or
        // //, any case) may carry "=" in its query. It is therefore kept whole instead of being
        // split into pairs.
        boolean urlValue = "url".equals(key) && para.matches("(?i)(https?:)?//.*");
        if (para.contains("=") && !urlValue) {
            for (String pair : para.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without "=" or with an empty name, such as "=5", are skipped.
                if (eq <= 0) continue;
                // Pair values are URL-decoded and names are only trimmed. A single value is passed
                // on as given.
                putExtra(intent, pair.substring(0, eq).trim(), Uri.decode(pair.substring(eq + 1).trim()));
            }
        } else {
            if (key != null) putExtra(intent, key, para);
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (INT_EXTRAS.contains(key)) {
            // At most nine digits always fit in an int. A non-numeric or longer value for an int
            // key is dropped, and the page then sees its getIntExtra default.
            if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /**
     * 广告/轮播图点击：按它配置的路由跳转；没有路由时不跳转。
     */
    public static void beanJump(Context context, BannerBean bean) {
        if (bean == null) return;
        // needLogin is false, so banners open their route without a login check.
        activityJump(context, bean.getRouteUrl(), bean.getRoutePara(), false);
    }

    /**
     * 热门搜索词点击：配置了路由时按路由跳转，否则按词搜索（searchType 0 商品、1 店铺）。
     */
    public static void hotSearchJump(Context context, BannerBean bean, int searchType) {
        if (bean == null) return;
        if (!TextUtils.isEmpty(bean.getRouteUrl())) {
            activityJump(context, bean.getRouteUrl(), bean.getRoutePara(), false);
            return;
        }
        // searchType 0 opens goods search and any other value opens shop search. A null name
        // searches with "".
        Class<?> target = searchType == 0 ? GoodsSearchActivity.class : ShopSearchActivity.class;
        start(context, new Intent(context, target).putExtra("key", stringEmpty(bean.getName())));
    }

    /**
     * 打开拨号界面（不直接拨出），号码可带 "," 分机号。
     */
    public static void CALL(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        // Keeps ",", ";" and "-" so pause and wait characters reach the dialer; other characters
        // such as spaces or # are percent-encoded.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone, ",;-"))));
    }

    /**
     * 货源切换后更新搜索框提示语。
     */
    public static void searchHintChange() {
        // Sets the same fixed hint text whichever goods source is chosen.
        Constant.SEARCH_HINT = "请输入关键字（如：坐垫、脚垫）";
    }

    // ================================================================ 系统与支付

    /**
     * 图片压缩后的存放目录（应用缓存目录下），不存在时创建。
     */
    public static String getPath(Context context) {
        File base = context.getExternalCacheDir();
        // Uses the internal cache when external storage is unavailable.
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "compress");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为 ""。
     */
    public static String getDeviceTag(Context context) {
        return stringEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 应用版本名，取不到时为 ""。
     */
    public static String versionName(Context context) {
        try {
            return stringEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 用支付宝小程序支付：服务端返回的是拉起支付宝的地址，交给系统打开。没有能打开它的应用时提示。
     * 支付结果由调用页回到前台时向服务端查询。
     */
    public static void payAliPayMini(Context context, String data) {
        if (TextUtils.isEmpty(data)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        // Starting an activity from a non-Activity context requires NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Unlike start, a missing handler is shown to the user here rather than only logged.
            XToast.toast(context, "请先安装支付宝");
        }
    }

    /**
     * 打开页面；context 不是 Activity 时加 NEW_TASK。没有能处理的页面时忽略。
     */
    private static void start(Context context, Intent intent) {
        // Shared by the login and navigation helpers. A missing target is only logged, so callers
        // get no error.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XLog.d(XLog.LOG_TAG, "no activity for " + intent);
        }
    }
}
