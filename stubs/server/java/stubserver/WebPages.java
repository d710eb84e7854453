/*
 * Stand-in for the maker's web pages the app opens in WebViewActivity: the H5 site at
 * Api.H5_BASE_URL, whose pages are hash routes ("#/privacyStatement"), all served at "/" as one
 * plain page whose script shows the title of the page its hash names; and a platform's
 * authorisation page "/auth/ETP?callback=URL", naming the platform, with a link back to the
 * callback. It records no authorisation.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class WebPages {

    private WebPages() {
    }

    /** Hash route → title of the H5 pages the app links to. */
    static final Map<String, String> H5 = new LinkedHashMap<>();

    static {
        H5.put("userAgreementUntitled", "用户协议");
        H5.put("privacyStatement", "隐私政策");
        H5.put("applicationUntitled", "商家入驻");
        H5.put("iwdServiceExplain", "仓配服务说明");
        H5.put("messageBoxUntitled", "消息中心");
        H5.put("AuthCallBack", "授权结果");
    }

    private static final Map<String, String> PLATFORMS = Map.of("top", "淘宝", "toporder", "淘宝", "pinduoduo", "拼多多",
            "doudian", "抖音", "weidian", "微店", "alibaba", "阿里巴巴");

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The H5 site's page: its script reads the hash route and shows that page's title. */
    static String h5() {
        StringBuilder titles = new StringBuilder();
        for (Map.Entry<String, String> e : H5.entrySet()) {
            titles.append(titles.length() == 0 ? "" : ",").append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>云车拼</title></head><body><h1 id=\"title\"></h1>"
                + "<script>var titles={" + titles + "};"
                + "function show(){var route=location.hash.replace(/^#\\/?/,'').split('?')[0];"
                + "var t=titles[route]||'页面不存在';document.title=t;document.getElementById('title').textContent=t;}"
                + "window.onhashchange=show;show();</script></body></html>";
    }

    /** A platform's authorisation page for ETP, or null for a platform the app does not know. */
    static String auth(String etp, String callback) {
        String name = PLATFORMS.get(etp);
        if (name == null) return null;
        String title = name + "店铺授权";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + "<p>授权云车拼访问您的" + name + "店铺，用于一键上传商品和同步店铺订单。</p>"
                + "<a href=\"" + esc(callback == null ? "" : callback) + "\">同意授权</a></body></html>";
    }
}
