package unnamed;

import com.beldavio.base.base.BaseApplication;

/**
 * 应用级操作。
 */
public final class AppUtils {

    private static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    public static AppUtils get() {
        return INSTANCE;
    }

    /** 用户同意隐私政策后：运行各模块的授权后初始化 */
    public void initApp(BaseApplication application) {
        application.initAfterAuthorization();
    }
}
