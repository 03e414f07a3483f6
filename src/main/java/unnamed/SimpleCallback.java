/*
 * A request callback built on HttpCallback that passes the optional showError flag through to it.
 */
package unnamed;

/**
 * 请求回调（见 HttpCallback）。
 */
public abstract class SimpleCallback<T> extends HttpCallback<T> {

    public SimpleCallback() {
        super();
    }

    public SimpleCallback(boolean showError) {
        super(showError);
    }
}
