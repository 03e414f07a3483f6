/*
 * Static factories that create an HttpRequest for GET or POST; get and post are aliases of
 * getRequest and postRequest. Nothing is sent until execute or subscribe runs.
 */
package unnamed;

/**
 * 请求的入口：GET 与 POST（见 HttpRequest）。
 */
public final class Http {

    private Http() {
    }

    public static HttpRequest getRequest(String path) {
        return new HttpRequest("GET", path);
    }

    public static HttpRequest postRequest(String path) {
        return new HttpRequest("POST", path);
    }

    public static HttpRequest get(String path) {
        return getRequest(path);
    }

    public static HttpRequest post(String path) {
        return postRequest(path);
    }
}
