/*
 * Process-wide HTTP settings held by one eagerly created instance, whose setters chain and lock on
 * it. HttpRequest reads these settings while building and sending: url resolves the address,
 * addHeaders and getCommonParams decorate the request, okHttp supplies a cached OkHttpClient,
 * getRetryCount bounds retries and runOnMain delivers callbacks. Timeouts and the cookie jar are
 * baked into the OkHttpClient, so their setters discard the cached client; the other settings are
 * read per request. init should run first, or getContext returns null and DefaultCallback shows no
 * toasts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldavio.network.cache.model.CacheMode;
import com.beldavio.network.model.HttpHeaders;
import com.beldavio.network.model.HttpParams;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 全局的 HTTP 客户端（OkHttp）：地址、超时、重试次数、公共头和参数、cookie、默认失败处理。
 * 系统属性 {@value #BASE_URL_PROPERTY} 设置时取代 setBaseUrl 的地址（运行和测试用它指向本机的服务器）。
 * 登录保存的 token（键值存储的 Authorization）在每个请求发出时读取并放进 Authorization 头。
 */
public final class HttpClient {

    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    private static final HttpClient INSTANCE = new HttpClient();
    private static Application application;

    /**
     * Named boolean flags; isLogging reads only PRETTY_LOGGER, and an absent flag counts as false
     * through Boolean.TRUE.equals.
     */
    private final Map<String, Boolean> options = new HashMap<>();
    private String baseUrl;
    /**
     * All three timeouts default to 60 000 ms and are applied only when okHttp builds the client.
     */
    private long readTimeout = 60 * 1000L;
    private long writeTimeout = 60 * 1000L;
    private long connectTimeout = 60 * 1000L;
    /**
     * Extra attempts after an IOException; the default of 0 means a single try.
     */
    private int retryCount;
    private HttpHeaders commonHeaders = new HttpHeaders();
    private HttpParams commonParams = new HttpParams();
    /**
     * NO_COOKIES by default, so nothing is stored or sent until setCookieJar installs a jar.
     */
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    /**
     * HttpCallback.onError forwards here through getCallback when its showError flag is true.
     */
    private DefaultCallback callback = new DefaultCallback();
    /**
     * Null means okHttp must build a new client from the current settings.
     */
    private OkHttpClient okHttpClient;

    private HttpClient() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    static Context getContext() {
        return application;
    }

    /** 上传文件（multipart POST） */
    public static UploadRequest post(String path) {
        return new UploadRequest(path);
    }

    /** PRETTY_LOGGER：记录每个请求的地址和结果 */
    public synchronized HttpClient setOption(String name, boolean value) {
        options.put(name, value);
        return this;
    }

    public synchronized HttpClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized HttpClient setReadTimeout(long millis) {
        readTimeout = millis;
        // Dropping the cached client makes the next okHttp call rebuild with the new timeout;
        // calls already enqueued keep the old client.
        okHttpClient = null;
        return this;
    }

    public synchronized HttpClient setWriteTimeout(long millis) {
        writeTimeout = millis;
        okHttpClient = null;
        return this;
    }

    public synchronized HttpClient setConnectTimeout(long millis) {
        connectTimeout = millis;
        okHttpClient = null;
        return this;
    }

    /** 连接失败后再试的次数 */
    public synchronized HttpClient setRetryCount(int retryCount) {
        // Each failure reads this again, so a change also affects requests that are already
        // running.
        this.retryCount = retryCount;
        return this;
    }

    public synchronized HttpClient setCommonHeaders(HttpHeaders headers) {
        commonHeaders = headers;
        return this;
    }

    public synchronized HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized HttpClient setCookieJar(DefaultCookieJar cookieJar) {
        this.cookieJar = cookieJar;
        // The jar is part of the built OkHttpClient, so the cached client must be rebuilt as well.
        okHttpClient = null;
        return this;
    }

    public synchronized HttpClient setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public synchronized HttpClient setCommonParams(HttpParams params) {
        commonParams = params;
        return this;
    }

    public synchronized HttpClient setCallback(DefaultCallback callback) {
        this.callback = callback;
        return this;
    }

    synchronized DefaultCallback getCallback() {
        return callback;
    }

    synchronized int getRetryCount() {
        return retryCount;
    }

    synchronized HttpParams getCommonParams() {
        return commonParams;
    }

    synchronized boolean isLogging() {
        return Boolean.TRUE.equals(options.get("PRETTY_LOGGER"));
    }

    /** 相对路径接在 base URL 后（系统属性优先），完整地址原样返回 */
    synchronized String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // An empty or unset property falls back to setBaseUrl.
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            base = baseUrl;
        }
        if (TextUtils.isEmpty(base)) {
            // Thrown on the caller's thread from HttpRequest.build, before any callback runs.
            throw new IllegalStateException("HttpClient has no base URL");
        }
        // Exactly one slash joins the two parts: "/api/" + "/user" drops one, "/api" + "user"
        // inserts one, and a slash on only one side concatenates as is.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    /** 公共头（空值不发），再加上已保存的 token */
    void addHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> e : getCommonHeaders().getHeadersMap().entrySet()) {
            if (!TextUtils.isEmpty(e.getValue())) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        // Read from MMKV each time a request is built, so a login or logout applies to the next
        // request. header() replaces any common Authorization value. MMKV must be initialized
        // before the first request.
        String token = MMKV.defaultMMKV().decodeString("Authorization");
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
    }

    synchronized OkHttpClient okHttp() {
        // Built lazily under the lock, so concurrent first callers share one client.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar)
                    .build();
        }
        return okHttpClient;
    }

    /** 在主线程运行（已在主线程时立即运行） */
    void runOnMain(Runnable r) {
        // On the main thread the runnable runs synchronously; e.g. onStart then fires inside
        // execute, before the call is enqueued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // A fresh Handler on the main looper each time; runnables posted from one thread run
            // in posting order.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
