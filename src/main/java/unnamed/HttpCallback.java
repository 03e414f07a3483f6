package unnamed;

/**
 * 请求回调，全部在主线程调用：onStart，然后 onSuccess 或 onError，最后 onCompleted。
 * 类型参数为 String 时 onSuccess 得到整个响应体；其他类型得到响应 {success, msg, data} 的 data，
 * success 为 false 时以服务器的 msg 调 onError。
 * SimpleCallback、JsonCallback 是它的子类，ApiCallback、MyCommonCallBack 是它的别名。
 */
public abstract class HttpCallback<T> {

    private final boolean showError;

    public HttpCallback() {
        this(true);
    }

    /**
     * @param showError false 时失败不走 HttpClient 的默认处理（提示），由回调自己处理
     */
    public HttpCallback(boolean showError) {
        this.showError = showError;
    }

    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
        if (showError) {
            HttpClient.getInstance().getCallback().onError(e);
        }
    }

    public void onCompleted() {
    }
}
