/*
 * Creates a request for a path by delegating to Http.postRequest.
 */
package unnamed;

/**
 * 带参数的请求（POST 表单，见 HttpRequest）。
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static HttpRequest create(String path) {
        return Http.postRequest(path);
    }
}
