/*
 * Single factory that delegates to Http.getRequest, building a GET request.
 */
package unnamed;

/**
 * 查询请求（GET，见 HttpRequest）。
 */
public final class HttpManager {

    private HttpManager() {
    }

    public static HttpRequest request(String path) {
        return Http.getRequest(path);
    }
}
