/*
 * A module that registers LoadSir's state pages as the default configuration at startup.
 */
package unnamed;

import android.app.Application;

import com.kingja.loadsir.core.LoadSir;

/**
 * 界面：注册 LoadSir 的状态页（内容、加载中、空、搜索无结果、超时、错误、失败）。
 */
public final class ThemeModule extends AppModule {

    public ThemeModule(int level) {
        super(level);
    }

    @Override
    public void onCreate(Application application) {
        // commit makes these callbacks the default for later LoadSir registrations. Pages are
        // shown by callback class, so each class is added once.
        LoadSir.beginBuilder()
                .addCallback(new ContentCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new SearchEmptyCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new FailureCallback())
                .commit();
    }
}
