package unnamed;

import com.beldavio.base.base.BaseApplication;

/**
 * 模块初始化：BaseApplication 在启动时调用 onInitAhead，在用户同意隐私政策后
 * （以及启动时已同意）调用 onInitAfterAuthorization。
 */
public interface ModuleInit {

    /** 启动时 */
    boolean onInitAhead(BaseApplication application);

    /** 同意隐私政策后 */
    boolean onInitAfterAuthorization(BaseApplication application);

    /** 延后的初始化 */
    boolean onInitLow(BaseApplication application);

    /** 退出登录时 */
    boolean signOut(BaseApplication application);
}
