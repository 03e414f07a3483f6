package unnamed;

/**
 * 服务配置：应用的服务（IProvider）都经 ARouter 按路径取得，由 RouterModule 注册的路由表提供。
 */
public final class ServiceConfig {
    private ServiceConfig() {
    }
}
