package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request as the routes see it: method, normalized path, and the parameters merged from the
 * query string and the body (multipart/form-data as Spring's FormHttpMessageConverter writes it,
 * or application/x-www-form-urlencoded as Retrofit's @Field writes it). Body fields win over
 * query fields of the same name.
 */
final class Request {

    final HttpExchange exchange;
    final String method;
    /** The path with "//" collapsed and the leading "/api" removed: "/v3/driver/login". */
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = normalize(exchange.getRequestURI().getRawPath());
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, param(type, "boundary"));
            } else if (lower.startsWith("application/json")) {
                parseJson(new String(body, StandardCharsets.UTF_8));
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1));
            }
        }
    }

    static String normalize(String rawPath) {
        String p = rawPath == null ? "/" : URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        p = p.replaceAll("/{2,}", "/");
        if (p.equals("/api")) {
            return "/";
        }
        if (p.startsWith("/api/")) {
            p = p.substring(4);
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    String get(String name) {
        return params.get(name);
    }

    /** The parameter, trimmed, or "" when absent. */
    String text(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String host() {
        String h = header("Host");
        return h == null || h.isEmpty() ? "127.0.0.1" : h;
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private void parseJson(String s) {
        try {
            Map<String, Object> m = DataStore.GSON.fromJson(s, Map.class);
            if (m != null) {
                for (Map.Entry<String, Object> e : m.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : DataStore.text(e.getValue()));
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no body parameters
        }
    }

    /** Splits a multipart body into its named text parts. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null || boundary.isEmpty()) {
            return;
        }
        // ISO-8859-1 maps bytes 1:1 to chars, so part contents can be turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break; // closing delimiter
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? part : part.substring(0, split);
            String content = split < 0 ? "" : part.substring(split + 4);
            String name = null;
            Charset charset = StandardCharsets.UTF_8;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                } else if (lower.startsWith("content-type:")) {
                    String cs = param(line, "charset");
                    if (cs != null) {
                        try {
                            charset = Charset.forName(cs);
                        } catch (RuntimeException ignored) {
                            // keep UTF-8
                        }
                    }
                }
            }
            if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), charset));
            }
            pos = next + 2;
        }
    }

    /** A parameter of a header value: boundary=..., name="...", charset=... */
    static String param(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
