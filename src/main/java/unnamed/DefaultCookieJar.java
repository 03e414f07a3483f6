/*
 * Keeps OkHttp cookies in memory, keyed by name, domain and path. Saving overwrites by key.
 * Loading scans every stored cookie, removes expired ones and returns those that match the request
 * URL. Both methods lock the jar, so concurrent OkHttp threads share the map in turn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存中的 cookie：按名称、域和路径替换，过期的丢弃，只带回与请求地址相符的。
 */
public class DefaultCookieJar implements CookieJar {

    private final Map<String, Cookie> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            // An equal key replaces the old cookie; e.g. a renewed session cookie overwrites the
            // previous one.
            cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                out.add(cookie);
            }
        }
        return out;
    }
}
