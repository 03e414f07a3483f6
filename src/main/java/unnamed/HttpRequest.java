/*
 * Builds and sends one OkHttp call, then turns the response into a typed callback. execute builds
 * the request from HttpClient's settings and enqueues it. The OkHttp callback retries IOExceptions
 * up to the client's retry count, and parses a successful body against the type argument that
 * typeOf finds. Every outcome ends in finish, which on the main thread calls onError or onSuccess
 * and then onCompleted. Subclasses supply an upload body by overriding body() and share params.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一个请求：路径相对 HttpClient 的地址。POST 没有 JSON 体（或上传的文件）时参数作为表单，
 * 其他情况参数进查询串；公共参数都进查询串。
 */
public class HttpRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final String method;
    private final String path;
    /**
     * LinkedHashMap keeps fields in insertion order; a repeated key keeps its first position but
     * takes the latest value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private String jsonBody;

    HttpRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest params(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequest setJsonBody(String json) {
        jsonBody = json;
        return this;
    }

    public <T> void subscribe(HttpCallback<T> callback) {
        execute(callback);
    }

    /** 异步发出；回调在主线程 */
    public <T> void execute(HttpCallback<T> callback) {
        HttpClient client = HttpClient.getInstance();
        // Built on the caller's thread, so a bad or missing base URL throws here, before onStart.
        Request request = build(client);
        // Queued before the call is enqueued, so on the main looper onStart runs ahead of the
        // result runnable.
        client.runOnMain(callback::onStart);
        client.okHttp().newCall(request).enqueue(new Callback() {
            // One counter serves all the clones, because each retry re-enqueues this same callback
            // object.
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                // With a retry count of 2, a request is sent at most three times; a cancelled call
                // fails at once.
                if (retries < client.getRetryCount() && !call.isCanceled()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                // A null message falls back to toString, which then gives the exception's class
                // name.
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                finish(client, callback, null, new ApiException(message, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body; a read failure goes through onFailure, so it
                // is retried like a network failure.
                try (ResponseBody b = response.body()) {
                    body = b == null ? "" : b.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (client.isLogging()) {
                    Logger.d(request.method() + " " + request.url() + " -> " + response.code() + "\n" + body);
                }
                // A non-2xx status fails with the server's msg when the body carries one, else
                // with e.g. "HTTP 404".
                if (!response.isSuccessful()) {
                    String msg = envelopeMessage(body);
                    finish(client, callback, null,
                            new ApiException(msg != null ? msg : "HTTP " + response.code()));
                    return;
                }
                Object result;
                try {
                    result = parse(body, typeOf(callback));
                } catch (ApiException e) {
                    finish(client, callback, null, e);
                    return;
                }
                finish(client, callback, result, null);
            }
        });
    }

    Request build(HttpClient client) {
        HttpUrl parsed = HttpUrl.parse(client.url(path));
        if (parsed == null) {
            throw new IllegalArgumentException("bad URL: " + client.url(path));
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> e : client.getCommonParams().getUrlParamsMap().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        RequestBody body = null;
        boolean form = false;
        // Precedence: body() beats jsonBody, which beats the form. With either of the first two,
        // params fall through to the query string below.
        if ("POST".equals(method)) {
            body = body();
            if (body == null && jsonBody != null) {
                body = RequestBody.create(JSON, jsonBody);
            }
            if (body == null) {
                FormBody.Builder formBody = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    formBody.add(e.getKey(), e.getValue());
                }
                // An empty params map still yields an empty form, since OkHttp requires a body for
                // POST.
                body = formBody.build();
                form = true;
            }
        }
        if (!form) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // GET keeps a null body, which OkHttp requires for GET.
        Request.Builder builder = new Request.Builder().url(url.build()).method(method, body);
        client.addHeaders(builder);
        return builder.build();
    }

    /** 子类的请求体（上传）；null 时用 JSON 体或表单 */
    RequestBody body() {
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> void finish(HttpClient client, HttpCallback<T> callback, Object result, ApiException error) {
        // onCompleted runs after onError or onSuccess in the same main-thread runnable.
        client.runOnMain(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess((T) result);
            }
            callback.onCompleted();
        });
    }

    /** String 得到整个响应体；其他类型得到 data（success 为 false 时以 msg 失败） */
    private static Object parse(String body, Type type) throws ApiException {
        // Identity check: only a callback typed exactly String, or one with no concrete type
        // argument, receives the raw body.
        if (type == String.class) {
            return body;
        }
        JsonObject envelope;
        try {
            // A body that is not JSON, or is not a JSON object (e.g. an array), fails as a parse
            // error.
            envelope = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException("数据解析错误", e);
        }
        JsonElement success = envelope.get("success");
        // A missing, null, non-primitive or false success fails; the server's msg is preferred
        // over the generic text.
        if (success == null || !success.isJsonPrimitive() || !success.getAsBoolean()) {
            String msg = envelopeMessage(body);
            throw new ApiException(msg != null ? msg : "请求失败");
        }
        try {
            // When data is missing, Gson returns null, so onSuccess receives null.
            return GSON.fromJson(envelope.get("data"), type);
        } catch (RuntimeException e) {
            throw new ApiException("数据解析错误", e);
        }
    }

    /**
     * Any parse or conversion failure yields null, so callers fall back to their own text.
     */
    private static String envelopeMessage(String body) {
        try {
            JsonElement msg = JsonParser.parseString(body).getAsJsonObject().get("msg");
            return msg == null || msg.isJsonNull() ? null : msg.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 回调的类型参数（匿名子类声明的那个） */
    private static Type typeOf(HttpCallback<?> callback) {
        // Walks up from the concrete class and stops before HttpCallback; e.g. new
        // HttpCallback<List<Foo>>() {} yields List<Foo> from its first type argument.
        for (Class<?> c = callback.getClass(); c != null && c != HttpCallback.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                // A type variable, as in class MyCallback<T> extends HttpCallback<T>, is skipped
                // and the search continues upward.
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        // When no concrete type is found, parse hands back the raw body.
        return String.class;
    }
}
