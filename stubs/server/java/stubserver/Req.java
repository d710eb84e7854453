/*
 * Stand-in for the app's backend: one parsed request. Params come from the query string and the
 * form-encoded or multipart body; names are matched without regard to case or surrounding blanks
 * (the app sends e.g. "AllChildren " and "currVersionString"). The "Token" header names the user.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Req {

    final String path;
    final String token;
    final Store.User user;
    final Store store;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        this.path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) parseForm(raw);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String t = ex.getRequestHeaders().getFirst("Token");
        this.token = t == null || t.isEmpty() ? null : t;
        this.user = store.userByToken(token);
    }

    private static String key(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(key(URLDecoder.decode(k, StandardCharsets.UTF_8)), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attr(headers, "name");
            if (name != null) {
                if (attr(headers, "filename") != null) {
                    files.put(key(name), content);
                } else {
                    params.put(key(name), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String name) {
        String lower = headers.toLowerCase(Locale.ROOT);
        int i = lower.indexOf("; " + name + "=\"");
        if (i < 0) i = lower.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = headers.indexOf('"', i) + 1;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- accessors ----

    boolean has(String name) {
        String v = params.get(key(name));
        return v != null && !v.trim().isEmpty();
    }

    String str(String name, String def) {
        String v = params.get(key(name));
        return v == null ? def : v.trim();
    }

    int integer(String name, int def) {
        String v = str(name, null);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            if ("true".equalsIgnoreCase(v)) return 1;
            if ("false".equalsIgnoreCase(v)) return 0;
            return def;
        }
    }

    Double dbl(String name) {
        String v = str(name, null);
        if (v == null || v.isEmpty()) return null;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    byte[] file(String name) {
        return files.get(key(name));
    }

    int pageIndex() {
        return Math.max(1, integer("PageIndex", 1));
    }

    int pageSize() {
        int s = integer("PageSize", 20);
        return s <= 0 ? 20 : s;
    }
}
