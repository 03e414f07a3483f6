package unnamed

/** 请求失败 */
typealias HttpError = ApiException
typealias RequestException = ApiException

/** 请求回调（见 HttpCallback） */
typealias ApiCallback<T> = HttpCallback<T>

/** 全局的 HTTP 客户端 */
typealias HttpClientManager = HttpClient
