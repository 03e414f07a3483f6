package unnamed;

/**
 * 请求失败：连不上、超时、HTTP 状态错误、服务器返回 success=false（消息为服务器的 msg）或数据解析失败。
 * HttpError、RequestException 是它的别名（HttpAliases.kt）。
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
