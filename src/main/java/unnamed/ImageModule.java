/*
 * A module whose onCreate does nothing, since Glide sets itself up on first use.
 */
package unnamed;

import android.app.Application;

/**
 * 图片：Glide 在第一次使用时自行初始化，这里没有别的要做。
 */
public final class ImageModule extends AppModule {

    public ImageModule(int level) {
        super(level);
    }

    @Override
    public void onCreate(Application application) {
    }
}
