package unnamed;

/**
 * 上传请求的回调（见 HttpCallback）。
 */
public abstract class JsonCallback<T> extends HttpCallback<T> {
}
